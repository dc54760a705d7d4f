package OblaLor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
  * Liest Zeilen und merkt sich das Zeilenende ("\r\n", "\n", "\r" oder ""
  * am Dateiende) der zuletzt gelesenen Zeile.
  */
public class HitLineReader {

    private BufferedReader	objThisReader;
    private String		strThisLineEnd = "";

    public HitLineReader (Reader objpIn) {
	objThisReader = new BufferedReader (objpIn);
    }

    /** Zeile ohne Zeilenende, null am Dateiende */
    public String strReadLine () throws IOException {
	// Reads one character at a time, unlike BufferedReader.readLine, so the line end that was
	// found can be recorded.
	StringBuffer objBuf = new StringBuffer ();
	int intChr;
	strThisLineEnd = "";
	while ((intChr = objThisReader.read ()) >= 0) {
	    if (intChr == '\n') {
		strThisLineEnd = "\n";
		return objBuf.toString ();
	    }
	    if (intChr == '\r') {
		strThisLineEnd = "\r";
		// Looks one character ahead after '\r'. "\r\n" counts as one line end; otherwise reset, so
		// the next line keeps its first character.
		objThisReader.mark (1);
		if (objThisReader.read () == '\n')
		    strThisLineEnd = "\r\n";
		else
		    objThisReader.reset ();
		return objBuf.toString ();
	    }
	    objBuf.append ((char) intChr);
	}
	// Text after the last line end comes back with line end "". For example, "a\r\nb" gives "a"
	// ("\r\n"), then "b" (""), then null.
	return objBuf.length () == 0 ? null : objBuf.toString ();
    }

    /** Zeilenende der zuletzt gelesenen Zeile */
    public String strGetLineEnd () {
	return strThisLineEnd;
    }

    public void close () throws IOException {
	objThisReader.close ();
    }
}
