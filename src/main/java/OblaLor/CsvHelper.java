package OblaLor;

/**
  * Hilfsfunktionen für CSV-Zeilen.
  */
public class CsvHelper {

    /**
      * Füllt eine Vorlage mit den Spalten einer CSV-Zeile: "#[n]" wird durch
      * die n-te Spalte (ab 1) von strpLine ersetzt, der übrige Text bleibt.
      * Beispiel: Vorlage "X;#[2];#[1]" mit Zeile "a;b" ergibt "X;b;a".
      * @throws HitException bei fehlender "]", ungültiger oder fehlender Spalte
      */
    public static String sstrCookWithIterator (String strpTemplate, String strpLine) throws HitException {
	String[] astrCols = new CsvTokenizer (strpLine).astrGetStringArray ();
	StringBuffer objBuf = new StringBuffer (strpTemplate.length () + strpLine.length ());
	int intKopie = 0;
	int intAnfang = strpTemplate.indexOf ("#[");
	while (intAnfang >= 0) {
	    int intEnde = strpTemplate.indexOf (']', intAnfang);
	    if (intEnde < 0)
		throw new HitException (2, "Fehler in Stringersetzung: Klammer-Zu fehlt in: <" + strpTemplate + ">");
	    String strCol = strpTemplate.substring (intAnfang + 2, intEnde);
	    int intCol;
	    try {
		// trim allows "#[ 2 ]".
		intCol = Integer.parseInt (strCol.trim ());
	    } catch (NumberFormatException e) {
		// Non-numeric text becomes 0, which fails the range check, so "#[x]" is reported like a
		// missing column.
		intCol = 0;
	    }
	    if (intCol < 1 || intCol > astrCols.length)
		throw new HitException (2, "Fehler in Stringersetzung: Spalte <" + strCol + "> fehlt in: <" + strpLine + ">");
	    objBuf.append (strpTemplate.substring (intKopie, intAnfang)).append (astrCols[intCol - 1]);
	    // Scanning continues in the template after ']', so "#[" inside an inserted column value is
	    // never expanded.
	    intKopie = intEnde + 1;
	    intAnfang = strpTemplate.indexOf ("#[", intKopie);
	}
	// Adds the text after the last placeholder. A template without "#[" comes back unchanged.
	return objBuf.append (strpTemplate.substring (intKopie)).toString ();
    }
}
