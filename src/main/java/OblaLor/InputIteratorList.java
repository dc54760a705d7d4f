/*
 * Splits a delimited string once at construction and hands its tokens out either singly through
 * strNext or as rows through astrNext, both advancing the shared index intThisAktCol.
 */
package OblaLor;

public class InputIteratorList extends InputIterator {

    public InputIteratorList (String strpList, char chrpTrenn, int intRowLen) {
	this.astrThisList   = new CsvTokenizer(strpList, chrpTrenn).astrGetStringArray();
	this.intThisCols    = intRowLen;
    }

    public InputIteratorList (String strpList, char chrpTrenn) {
	this(strpList, chrpTrenn, 0);
    }

    public void	    voidOpen() {
	this.intThisPosition = 0;
    }

    public String  strNext() {
	if (intThisAktCol < astrThisList.length) {
	    this.intThisPosition ++;
	    return this.astrThisList[this.intThisAktCol++];
	} else {
	    return null;
	}
    }

    public String [] astrNext() {
	String [] astrRet = null;
	// With a row length of 0 the whole list is one row, returned only once.
	if (this.intThisCols == 0) {
	    if (this.intThisAktCol == 0) {
		this.intThisPosition ++;
		this.intThisAktCol = this.astrThisList.length;
		astrRet = this.astrThisList;
	    } else {
		astrRet = null;
	    }
	} else {
	    // Only full rows are returned: for tokens a,b,c,d,e and row length 2 the rows are [a,b]
	    // and [c,d], then null, so e is never returned.
	    if ((this.intThisAktCol + this.intThisCols) <= this.astrThisList.length) {
		this.intThisPosition ++;
		astrRet = new String [intThisCols];
		for (int intCount = 0; intCount < this.intThisCols; intCount ++, this.intThisAktCol ++) {
		    astrRet [intCount] = this.astrThisList [this.intThisAktCol];
		}
	    }
	}
	return astrRet;
    }

    public void    voidClose() {
	this.voidResetPosition();
    }

    String      [] astrThisList	= null;
    int		intThisCols	= 0;
    int		intThisAktCol	= 0;
    String	[] astrThisRow	= null;
}
