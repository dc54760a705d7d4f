package OblaLor;

import DraveVex.HitPopStack;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Vector;

/**
  * Ein POP-Filterschritt für Ausgabezeilen (POP_RDROP = 0 ... POP_CNIF = 22, Reihenfolge
  * wie in HitTest). Die Arbeit macht die Aktion aus DraveVex.HitPopStack.
  */
public class HitPop {

    private HitPopStack.Action	objThisAction;
    private char		chrThisSep;

    /**
      * @param intpBefehl Filterbefehl 0 (POP_RDROP) bis 22 (POP_CNIF)
      * @param strpParameter Parameter ohne Befehlsnamen, getrennt durch chrpSep
      * @throws HitException bei falscher Parameterzahl oder -art
      */
    public HitPop (int intpBefehl, String strpParameter, char chrpSep) throws HitException {
	objThisAction = HitPopStack.sobjGetAction (intpBefehl, strpParameter, chrpSep);
	// The same separator is handed to the action again on every strCook call.
	chrThisSep = chrpSep;
    }

    /** Filtert eine Zeile; null = Zeile weglassen */
    public String strCookString (String strpZeile) throws HitException {
	return objThisAction.strCook (strpZeile, chrThisSep);
    }

    /**
      * Liest eine POP-Datei: je Zeile "POP_xxx Parameter" (Parameter durch ';' getrennt);
      * Leerzeilen und Zeilen mit "--" oder ";" vorn werden übergangen.
      * @param strpDatei die Datei, null = keine
      * @param objpVect hier werden die Filter angehängt (null = neuer Vector)
      * @return objpVect bzw. der neue Vector, ohne Datei unverändert objpVect
      */
    public static Vector sobjVectReadPopFile (String strpDatei, Vector objpVect) throws HitException {
	if (strpDatei == null)
	    return objpVect;
	Vector objVect = objpVect == null ? new Vector () : objpVect;
	String strZeile = null;
	try {
	    BufferedReader objReader = new BufferedReader (new FileReader (strpDatei));
	    while ((strZeile = objReader.readLine ()) != null) {
		strZeile = strZeile.trim ();
		// Lines are trimmed first, so indented comment lines are skipped too.
		if (strZeile.length () == 0 || strZeile.startsWith ("--") || strZeile.startsWith (";"))
		    continue;
		String[] astrTeile = HitPopStack.sstrLineSplitted (strZeile);
		int intBefehl = HitPopStack.sintGetFilterNr (astrTeile[0]);
		// A negative number means the first word names no POP filter.
		if (intBefehl < 0)
		    throw new HitException (2, "Kein POP-Filterbefehl in <" + strpDatei + ">: " + strZeile);
		// Filters from a file always use ';' as separator and are appended in file order.
		objVect.addElement (new HitPop (intBefehl, astrTeile[1], ';'));
	    }
	    objReader.close ();
	} catch (HitException e) {
	    // A HitException keeps its own code. Any other failure, including a missing file, becomes
	    // code 3.
	    throw e;
	} catch (Exception e) {
	    throw new HitException (3, "Kann POP-Datei <" + strpDatei + "> nicht lesen: " + e.toString ());
	}
	return objVect;
    }
}
