/*
 * Reads a text file line by line: strNext yields each trimmed line, and astrNext splits a raw line
 * into fields with a CsvTokenizer whose setup depends on the intThisCsvIn mode. voidOpen must run
 * first because it creates the reader that both next methods use, and it also skips the first
 * intThisSkip lines.
 */
package OblaLor;

import java.io.BufferedReader;
import java.io.FileReader;

public class InputIteratorFile extends InputIterator {

    public InputIteratorFile (String strpFileName, int intpSkip, int intpCsvIn) {
	this.strThisFileName = strpFileName;
	this.intThisSkip = intpSkip;
	this.intThisCsvIn = intpCsvIn;
    }

    public InputIteratorFile (String strpFileName, int intpSkip) {
	this.strThisFileName = strpFileName;
	this.intThisSkip = intpSkip;
	this.intThisCsvIn = 0;
    }

    public InputIteratorFile (String strpFileName) {
	this.strThisFileName = strpFileName;
	this.intThisSkip = 0;
	this.intThisCsvIn = 0;
    }

    public void voidOpen () throws Exception {
	this.objThisReaderData = new BufferedReader (new FileReader (this.strThisFileName));
	// Skipped lines pass through strNext and so raise the position, which is why it is set back to
	// 0 afterwards; the first data line then counts as 1.
	for (int intAkt=0; intAkt<this.intThisSkip; intAkt++) {
	    this.strNext();
	}
	this.intThisPosition = 0;
    }

    public String strNext () throws Exception {
	String strLine = null;
	if ((strLine = this.objThisReaderData.readLine()) != null) {
	    // Only strNext trims; astrNext hands the untrimmed line to the tokenizer.
	    strLine = strLine.trim();
	    intThisPosition ++;
	}
	return strLine;
    }

    public String [] astrNext () throws Exception {
	String strLine = null;
	String [] astrRet = null;
	if ((strLine = this.objThisReaderData.readLine()) != null) {
	    CsvTokenizer objCsvTmp = null;
	    // Modes 1, 2, 3 and 11, 12, 13 all use ';' with one of three separator sets, the 1x
	    // variants passing false instead of true as the last flag; mode 0 and any other value use
	    // the tokenizer's single-argument constructor.
	    if (this.intThisCsvIn == 0) {
		objCsvTmp = new CsvTokenizer (strLine);
	    } else if (this.intThisCsvIn == 1) {
		objCsvTmp = new CsvTokenizer (strLine, ';', CsvTokenizer.scachrTrenn_E_D_HK, false, true);
	    } else if (this.intThisCsvIn == 11) {
		objCsvTmp = new CsvTokenizer (strLine, ';', CsvTokenizer.scachrTrenn_E_D_HK, false, false);
	    } else if (this.intThisCsvIn == 12) {
		objCsvTmp = new CsvTokenizer (strLine, ';', CsvTokenizer.scachrTrenn_D_HK, false, false);
	    } else if (this.intThisCsvIn == 13) {
		objCsvTmp = new CsvTokenizer (strLine, ';', CsvTokenizer.scachrTrenn_E_HK, false, false);
	    } else if (this.intThisCsvIn == 2) {
		objCsvTmp = new CsvTokenizer (strLine, ';', CsvTokenizer.scachrTrenn_D_HK, false, true);
	    } else if (this.intThisCsvIn == 3) {
		objCsvTmp = new CsvTokenizer (strLine, ';', CsvTokenizer.scachrTrenn_E_HK, false, true);
	    } else {
		objCsvTmp = new CsvTokenizer (strLine);
	    }
	    astrRet = objCsvTmp.astrGetStringArray();
	    intThisPosition ++;
	}
	return astrRet;
    }

    public void voidClose () throws Exception {
	// Sets the position back to BOF after closing the reader, so a later voidOpen opens the file
	// afresh.
	this.objThisReaderData.close();
	this.voidResetPosition();
    }

    int	    intThisSkip			= 0;
    int	    intThisCsvIn		= 0;
    String  strThisFileName;
    BufferedReader objThisReaderData;
}
