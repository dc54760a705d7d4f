/*
 * Reads an INI file into two index-aligned lists, one holding each line's text and one holding the
 * line ending it had, so untouched lines are written back unchanged. Every lookup scans the lines
 * from the top, tracking whether the most recent section header matches. All typed getters go
 * through strGetVar, so an empty value counts as missing for each of them. SetVar changes only the
 * in-memory lines; nothing reaches the file until WriteIniFile rewrites the path given to the
 * constructor.
 */
package OblaLor;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;

/**
  * Liest und schreibt INI-Dateien ([Abschnitt], Schlüssel=Wert).
  * Abschnitte und Schlüssel werden ohne Rücksicht auf Groß-/Kleinschreibung
  * gesucht; ein Wert darf ';' enthalten, Listen sind durch ';' getrennt.
  * Ein leerer Wert gilt wie ein fehlender. Beim Zurückschreiben bleiben alle
  * übrigen Zeilen samt Zeilenende erhalten.
  */
public class IniParameter {

    private String		strThisIniFile;
    /** Zeilen der Datei ohne Zeilenende */
    private ArrayList<String>	objThisLines = new ArrayList<String> ();
    /** Zeilenende je Zeile */
    private ArrayList<String>	objThisLineEnds = new ArrayList<String> ();

    public IniParameter (String strpIniFile) throws Exception {
	strThisIniFile = strpIniFile;
	HitLineReader objReader = new HitLineReader (new FileReader (strpIniFile));
	try {
	    for (String strLine = objReader.strReadLine (); strLine != null; strLine = objReader.strReadLine ()) {
		objThisLines.add (strLine);
		// The line end is read right after its line, so both lists keep the same index; every
		// later insert must add to both lists.
		objThisLineEnds.add (objReader.strGetLineEnd ());
	    }
	} finally {
	    objReader.close ();
	}
    }

    /** Abschnittsname einer Zeile "[Name]" oder null */
    private static String sstrSection (String strpLine) {
	// Trimming lets indented headers count, and the inner trim makes "[ Abc ]" match a search for
	// "abc".
	String strLine = strpLine.trim ();
	if (strLine.startsWith ("[") && strLine.endsWith ("]"))
	    return strLine.substring (1, strLine.length () - 1).trim ();
	return null;
    }

    /** Zeilenindex des Schlüssels im Abschnitt, -1 wenn nicht vorhanden */
    private int intFindKey (String strpSection, String strpKey) {
	boolean blnInSection = false;
	for (int i = 0; i < objThisLines.size (); i++) {
	    String strLine = objThisLines.get (i);
	    String strSection = sstrSection (strLine);
	    // blnInSection starts false, so keys above the first header never match. A section name
	    // that appears twice is searched in both places, and the first hit wins. The indexOf check
	    // being > 0 means a line starting with '=' is never a key.
	    if (strSection != null)
		blnInSection = strSection.equalsIgnoreCase (strpSection);
	    else if (blnInSection && strLine.indexOf ('=') > 0
		     && strLine.substring (0, strLine.indexOf ('=')).trim ().equalsIgnoreCase (strpKey))
		return i;
	}
	return -1;
    }

    public String strGetVar (String strpSection, String strpKey, String strpDefault) throws HitException {
	int intIdx = intFindKey (strpSection, strpKey);
	if (intIdx < 0)
	    return strpDefault;
	String strLine = objThisLines.get (intIdx);
	// Only the first '=' splits the line, so a value may itself contain '='.
	String strValue = strLine.substring (strLine.indexOf ('=') + 1).trim ();
	return strValue.length () == 0 ? strpDefault : strValue;
    }

    public int intGetVar (String strpSection, String strpKey, int intpDefault) throws HitException {
	String strValue = strGetVar (strpSection, strpKey, null);
	if (strValue == null)
	    return intpDefault;
	return sintParse (strpSection, strpKey, strValue);
    }

    private static int sintParse (String strpSection, String strpKey, String strpValue) throws HitException {
	try {
	    return Integer.parseInt (strpValue.trim ());
	} catch (NumberFormatException e) {
	    throw new HitException (2, strpSection + '/' + strpKey + ": keine Zahl <" + strpValue + ">");
	}
    }

    /** 1/true oder 0/false */
    public boolean blnGetVar (String strpSection, String strpKey, boolean blnpDefault) throws HitException {
	String strValue = strGetVar (strpSection, strpKey, null);
	if (strValue == null)
	    return blnpDefault;
	if (strValue.equals ("1") || strValue.equalsIgnoreCase ("true"))
	    return true;
	if (strValue.equals ("0") || strValue.equalsIgnoreCase ("false"))
	    return false;
	throw new HitException (2, strpSection + '/' + strpKey + ": kein Wahrheitswert <" + strValue + ">");
    }

    /** durch ';' getrennte Liste */
    public String[] astrGetVar (String strpSection, String strpKey, String[] astrpDefault) throws HitException {
	String strValue = strGetVar (strpSection, strpKey, null);
	if (strValue == null)
	    return astrpDefault;
	return new CsvTokenizer (strValue).astrGetStringArray ();
    }

    public int[] aintGetVar (String strpSection, String strpKey) throws HitException {
	return aintGetVar (strpSection, strpKey, null);
    }

    /** durch ';' getrennte Liste von Zahlen */
    public int[] aintGetVar (String strpSection, String strpKey, int[] aintpDefault) throws HitException {
	String[] astrValues = astrGetVar (strpSection, strpKey, null);
	if (astrValues == null)
	    return aintpDefault;
	int[] aintRet = new int[astrValues.length];
	for (int i = 0; i < astrValues.length; i++)
	    aintRet[i] = sintParse (strpSection, strpKey, astrValues[i]);
	return aintRet;
    }

    /** setzt den Wert; fehlt der Schlüssel, kommt er ans Ende des Abschnitts bzw. in einen neuen Abschnitt */
    public void SetVar (String strpSection, String strpKey, String strpValue) throws HitException {
	String strEntry = strpKey + '=' + (strpValue == null ? "" : strpValue);
	int intIdx = intFindKey (strpSection, strpKey);
	if (intIdx >= 0) {
	    String strLine = objThisLines.get (intIdx);
	    // The text left of '=' is kept as written, including its case and spacing; everything
	    // after '=' is replaced.
	    objThisLines.set (intIdx, strLine.substring (0, strLine.indexOf ('=')) + '=' + (strpValue == null ? "" : strpValue));
	    return;
	}
	int intInsert = -1;
	// Finds the line after the last non-blank line of the first matching section. Example: lines
	// "[A]", "x=1", "", "[B]" give 1 at the header, then 2 after "x=1"; the blank line is skipped
	// and "[B]" stops the loop, so the entry goes in at index 2, before the blank line.
	for (int i = 0; i < objThisLines.size (); i++) {
	    String strSection = sstrSection (objThisLines.get (i));
	    if (strSection != null) {
		if (intInsert >= 0)
		    break;
		if (strSection.equalsIgnoreCase (strpSection))
		    intInsert = i + 1;
	    } else if (intInsert >= 0 && objThisLines.get (i).trim ().length () > 0)
		intInsert = i + 1;
	}
	// The section does not exist, so a header is appended at the end and the entry follows it.
	if (intInsert < 0) {
	    voidInsert (objThisLines.size (), "[" + strpSection + "]");
	    intInsert = objThisLines.size ();
	}
	voidInsert (intInsert, strEntry);
    }

    /** fügt eine Zeile ein; die Zeile davor bekommt nötigenfalls ein Zeilenende */
    private void voidInsert (int intpIdx, String strpLine) {
	// New lines take the first line's ending, or the system separator if there is none, so a file
	// keeps its CRLF or LF style.
	String strLineEnd = objThisLineEnds.isEmpty () || objThisLineEnds.get (0).length () == 0
	    ? System.lineSeparator () : objThisLineEnds.get (0);
	// The previous line may be a last line without an ending; giving it one stops the new line
	// from joining onto it.
	if (intpIdx > 0 && objThisLineEnds.get (intpIdx - 1).length () == 0)
	    objThisLineEnds.set (intpIdx - 1, strLineEnd);
	objThisLines.add (intpIdx, strpLine);
	objThisLineEnds.add (intpIdx, strLineEnd);
    }

    public void SetVar (String strpSection, String strpKey, int intpValue) throws HitException {
	SetVar (strpSection, strpKey, String.valueOf (intpValue));
    }

    /** schreibt die Datei mit den geänderten Werten zurück */
    public void WriteIniFile () throws Exception {
	// FileWriter truncates the file first, and like FileReader it uses the platform default
	// charset.
	Writer objWriter = new FileWriter (strThisIniFile);
	try {
	    for (int i = 0; i < objThisLines.size (); i++)
		objWriter.write (objThisLines.get (i) + objThisLineEnds.get (i));
	} finally {
	    objWriter.close ();
	}
    }
}
