package OblaLor;

/**
  * Zerlegt eine CSV-Zeile in Felder (Standard-Trennzeichen ';').
  * Ein Feld, das mit einem der erlaubten Hochkommata beginnt, ist ein
  * gequotetes Feld: darin gelten Trennzeichen als Text und ein verdoppeltes
  * Hochkomma steht für eines. Auf Wunsch werden die Hochkommata entfernt.
  * Folgt dem schließenden Hochkomma kein Trennzeichen oder fehlt es, gilt
  * der Rest des Feldes als gewöhnlicher Text.
  */
public class CsvTokenizer {

    /** nur einfaches Hochkomma */
    public static final char[] scachrTrenn_E_HK   = { '\'' };
    /** nur doppeltes Hochkomma */
    public static final char[] scachrTrenn_D_HK   = { '"' };
    /** einfaches und doppeltes Hochkomma */
    public static final char[] scachrTrenn_E_D_HK = { '\'', '"' };

    private String	strThisLine;
    private String	strThisSeps;
    private String	strThisQuotes;
    private boolean	blnThisUnquote;
    private int		intThisPos;
    /** war das zuletzt gelesene Feld gequotet? */
    private boolean	blnThisQuoted;

    public CsvTokenizer (String strpLine) {
	this (strpLine, ';');
    }

    public CsvTokenizer (String strpLine, char chrpSep) {
	this (strpLine, String.valueOf (chrpSep));
    }

    /** jedes Zeichen von strpSeps trennt */
    public CsvTokenizer (String strpLine, String strpSeps) {
	// An empty quote set means no field is ever treated as quoted.
	this (strpLine, strpSeps, "", false);
    }

    public CsvTokenizer (String strpLine, char chrpSep, char[] achrpQuotes, boolean blnpDummy, boolean blnpUnquote) {
	this (strpLine, String.valueOf (chrpSep), new String (achrpQuotes), blnpUnquote);
    }

    public CsvTokenizer (String strpLine, char chrpSep, String strpQuotes, boolean blnpDummy, boolean blnpUnquote) {
	this (strpLine, String.valueOf (chrpSep), strpQuotes, blnpUnquote);
    }

    private CsvTokenizer (String strpLine, String strpSeps, String strpQuotes, boolean blnpUnquote) {
	strThisLine = strpLine;
	strThisSeps = strpSeps;
	strThisQuotes = strpQuotes;
	blnThisUnquote = blnpUnquote;
	intThisPos = 0;
    }

    /** beginnt wieder beim ersten Feld */
    public void voidReset () {
	intThisPos = 0;
    }

    /** eine null-Zeile hat keine Felder */
    public boolean boolHasMoreTokens () {
	// A position equal to the line length still leaves one empty last field, so "a;" gives "a" and
	// "", and "" gives one empty field. Only a position of length + 1 ends the line.
	return strThisLine != null && intThisPos <= strThisLine.length ();
    }

    /** nächstes Feld, null wenn keines mehr da ist */
    public String strNextToken () {
	return strParse (blnThisUnquote);
    }

    /** nächstes Feld einer strikten HIT-CSV-Zeile */
    public String strNextTokenFromStrict () {
	return strNextToken ();
    }

    /** nächstes Feld einer lesbaren (Excel-)CSV-Zeile, in strikte Form gewandelt */
    public String strNextTokenFromReadable () {
	String strToken = strParse (false);
	if (strToken == null)
	    return null;
	// A properly closed quoted field loses its quotes and is then hex-quoted. Any other field goes
	// through the Excel best-guess conversion.
	if (blnThisQuoted)
	    return HitHelpers.sstrHexQuote (strUnquote (strToken));
	return HitHelpers.sstrCsvXlsToHitBestGess (strToken);
    }

    /** ganze (restliche) lesbare CSV-Zeile in strikte HIT-CSV gewandelt */
    public String strStrictFromReadableCsv () {
	StringBuffer objBuf = new StringBuffer ();
	for (int i = 0; boolHasMoreTokens (); i++) {
	    if (i > 0)
		objBuf.append (';');
	    objBuf.append (strNextTokenFromReadable ());
	}
	return objBuf.toString ();
    }

    /** Rest der Zeile hinter den bisher gelesenen Feldern */
    public String strNextReststring () throws HitException {
	if (!boolHasMoreTokens ())
	    throw new HitException (2, "Kein Rest in <" + strThisLine + ">");
	String strRest = strThisLine.substring (intThisPos);
	// Length + 1 marks the line as used up, so later calls to boolHasMoreTokens return false.
	intThisPos = strThisLine.length () + 1;
	return strRest;
    }

    /** Anzahl der restlichen Felder, ohne sie zu verbrauchen */
    public int intCountTokens () {
	int intPos = intThisPos;
	int intCount = 0;
	while (strParse (false) != null)
	    intCount++;
	// Counting parses ahead, so the position is restored to leave the fields unread.
	intThisPos = intPos;
	return intCount;
    }

    /** alle restlichen Felder */
    public String[] astrGetStringArray () {
	// Counting with unquoting off gives the same field boundaries that strNextToken reads, so the
	// array is filled exactly.
	String[] astrRet = new String[intCountTokens ()];
	for (int i = 0; i < astrRet.length; i++)
	    astrRet[i] = strNextToken ();
	return astrRet;
    }

    /** alle restlichen Felder */
    public String[] aobjGetStringVector () {
	return astrGetStringArray ();
    }

    /** entfernt die äußeren Hochkommata eines gequoteten Feldes */
    private String strUnquote (String strpToken) {
	int intPos = intThisPos;
	intThisPos = 0;
	String strLine = strThisLine;
	// This re-parses the token alone with unquoting on. A closed quoted token ends on its quote at
	// the end of the line, so it is taken as cleanly closed.
	strThisLine = strpToken;
	String strRet = strParse (true);
	strThisLine = strLine;
	intThisPos = intPos;
	return strRet;
    }

    private int intFindSep (int intpFrom) {
	int i = intpFrom;
	while (i < strThisLine.length () && strThisSeps.indexOf (strThisLine.charAt (i)) < 0)
	    i++;
	return i;
    }

    /** liest das Feld ab intThisPos und setzt intThisPos hinter das folgende Trennzeichen */
    private String strParse (boolean blnpUnquote) {
	if (!boolHasMoreTokens ())
	    return null;
	int intLen = strThisLine.length ();
	int intStart = intThisPos;
	int intEnd;

	blnThisQuoted = false;
	// The intStart < intLen check is needed because intStart may equal the length when the last
	// field is empty.
	if (intStart < intLen && strThisQuotes.indexOf (strThisLine.charAt (intStart)) >= 0) {
	    char chrQuote = strThisLine.charAt (intStart);
	    StringBuffer objBuf = new StringBuffer ();
	    int i = intStart + 1;
	    while (i < intLen) {
		char chrAkt = strThisLine.charAt (i);
		if (chrAkt != chrQuote) {
		    objBuf.append (chrAkt);
		    i++;
		} else if (i + 1 < intLen && strThisLine.charAt (i + 1) == chrQuote) {
		    // verdoppeltes Hochkomma
		    objBuf.append (chrQuote);
		    i += 2;
		} else if (i + 1 == intLen || strThisSeps.indexOf (strThisLine.charAt (i + 1)) >= 0) {
		    // sauber geschlossen
		    intThisPos = i + 2;
		    blnThisQuoted = true;
		    return blnpUnquote ? objBuf.toString () : strThisLine.substring (intStart, i + 1);
		} else {
		    // kein Feldende hinter dem Hochkomma: der Rest ist Text
		    intEnd = intFindSep (i);
		    intThisPos = intEnd + 1;
		    // With unquoting, doubled quotes in the text before this point are already collapsed,
		    // and the opening quote is put back. "'a''b'c;x" gives "'a'b'c".
		    return blnpUnquote ? chrQuote + objBuf.toString () + strThisLine.substring (i, intEnd)
				       : strThisLine.substring (intStart, intEnd);
		}
	    }
	    // nicht geschlossen: ganzes Feld als Text
	}
	// An unclosed quote is scanned again from its start as plain text, so separators inside it
	// still split: "'a;b" gives "'a" and "b".
	intEnd = intFindSep (intStart);
	intThisPos = intEnd + 1;
	return strThisLine.substring (intStart, intEnd);
    }
}
