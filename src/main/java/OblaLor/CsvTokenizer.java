package OblaLor;

/**
  * Zerlegt eine CSV-Zeile in Felder (Standard-Trennzeichen ';').
  */
public class CsvTokenizer {

    public static final char[] scachrTrenn_E_HK   = { '\'' };
    public static final char[] scachrTrenn_D_HK   = { '"' };
    public static final char[] scachrTrenn_E_D_HK = { '\'', '"' };

    private String	strThisLine;
    private String	strThisSeps;
    private char[]	achrThisQuotes;
    private boolean	blnThisUnquote;
    private int		intThisPos;

    public CsvTokenizer (String strpLine) {
	this (strpLine, ';');
    }

    public CsvTokenizer (String strpLine, char chrpSep) {
	this (strpLine, String.valueOf (chrpSep));
    }

    public CsvTokenizer (String strpLine, String strpSeps) {
	this (strpLine, strpSeps, new char[0], false);
    }

    public CsvTokenizer (String strpLine, char chrpSep, char[] achrpQuotes, boolean blnpDummy, boolean blnpUnquote) {
	this (strpLine, String.valueOf (chrpSep), achrpQuotes, blnpUnquote);
    }

    public CsvTokenizer (String strpLine, char chrpSep, String strpQuotes, boolean blnpDummy, boolean blnpUnquote) {
	this (strpLine, String.valueOf (chrpSep), strpQuotes == null ? new char[0] : strpQuotes.toCharArray (), blnpUnquote);
    }

    private CsvTokenizer (String strpLine, String strpSeps, char[] achrpQuotes, boolean blnpUnquote) {
	strThisLine = strpLine;
	strThisSeps = strpSeps;
	achrThisQuotes = achrpQuotes;
	blnThisUnquote = blnpUnquote;
	intThisPos = 0;
    }

    public void voidReset () {
	intThisPos = 0;
    }

    public boolean boolHasMoreTokens () {
	return false;
    }

    public String strNextToken () {
	return null;
    }

    public String strNextTokenFromStrict () {
	return null;
    }

    public String strNextTokenFromReadable () {
	return null;
    }

    public String strNextReststring () throws HitException {
	return null;
    }

    public String strStrictFromReadableCsv () {
	return null;
    }

    public int intCountTokens () {
	return 0;
    }

    public String[] astrGetStringArray () {
	return new String[0];
    }

    public String[] aobjGetStringVector () {
	return astrGetStringArray ();
    }
}
