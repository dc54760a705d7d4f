package OblaLor;

import java.io.IOException;

/**
  * Liest eine ADIS-Datei Eintrag für Eintrag: Definitionszeilen (D) gelten für die
  * folgenden Wertezeilen (V), jede V-Zeile ist ein Dateneintrag; eine Abfrage (Q, dazu
  * optional eine V-Zeile mit Bedingungen) endet einen Abfrageblock, wenn ihr eine
  * T-Zeile, die Z-Zeile oder das Dateiende folgt. Kommentare (C) und Kopfzeilen
  * (Status H) werden übergangen.
  */
public class HitAdisReader {

    private HitLineReader	objThisReader;
    private String		strThisVorschau = null;
    private HitAdisLine		objThisDefinition = null;
    private HitAdisLine		objThisData = null;
    private HitAdisQuery	objThisQuery = null;
    private boolean		blnThisBlockEnde = true;

    public HitAdisReader (HitLineReader objpReader) {
	objThisReader = objpReader;
    }

    /** Die nächste Zeile, die zählt; null am Dateiende */
    private String strNext () throws IOException {
	String strZeile;
	do {
	    // A line held back by the previous intGetNext call is returned before reading further.
	    strZeile = strThisVorschau != null ? strThisVorschau : objThisReader.strReadLine ();
	    strThisVorschau = null;
	} while (strZeile != null && (strZeile.length () < 2 || strZeile.charAt (0) == 'C' || strZeile.charAt (1) == 'H'));
	return strZeile;
    }

    /**
      * Liest den nächsten Eintrag.
      * @return 1 Dateneintrag (objGetData), 2 Abfrage (objGetQuery), 3 Ende
      */
    public int intGetNext () throws IOException, HitException {
	String strZeile;
	while ((strZeile = strNext ()) != null) {
	    // Line kinds not handled here, such as a T line outside a query, are passed over.
	    switch (strZeile.charAt (0)) {
	    case 'D':
		objThisDefinition = new HitAdisLine (strZeile);
		break;
	    case 'V':
		if (objThisDefinition == null)
		    throw new HitException (3, "ADIS-Wertezeile ohne Definition: <" + strZeile + ">");
		// A fresh entry per V line keeps an entry already returned from being overwritten by the
		// next one.
		objThisData = objThisDefinition.objCloneDefinition ();
		objThisData.voidSetWerte (strZeile);
		return 1;
	    case 'Q':
		objThisQuery = new HitAdisQuery (new HitAdisLine (strZeile));
		strZeile = strNext ();
		if (strZeile != null && strZeile.charAt (0) == 'V') {
		    objThisQuery.voidSetBedingungen (strZeile);
		    strZeile = strNext ();
		}
		// The block ends only when a T line, a Z line or the end of the file follows.
		blnThisBlockEnde = strZeile == null || strZeile.charAt (0) == 'T' || strZeile.charAt (0) == 'Z';
		// A T line is consumed here. Any other line, including Z, is held back, so the next call
		// sees it and Z then returns 3.
		if (strZeile != null && strZeile.charAt (0) != 'T')
		    strThisVorschau = strZeile;
		return 2;
	    case 'Z':
		return 3;
	    }
	}
	return 3;
    }

    public HitAdisLine objGetData () {
	return objThisData;
    }

    public HitAdisQuery objGetQuery () {
	return objThisQuery;
    }

    /** true, wenn mit der zuletzt gelesenen Abfrage der Abfrageblock endet */
    public boolean boolBlockEnded () {
	return blnThisBlockEnde;
    }

    public void close () throws IOException {
	objThisReader.close ();
    }
}
