package OblaLor;

import DraveVex.DraveVexHelpers;

/**
  * Ersetzt Makros (%Heute%, %Gestern%, %heute<i>t</i>t<i>m</i>m<i>j</i>j% ...) in Eingabewerten
  * für Zeit, Datum und Zeitstempel; die Makros sind die von DraveVexHelpers.sstrReplaceConstants.
  */
public class HitReplaceMakros {

    /**
      * @param strpWert Eingabewert
      * @param intpScope Typ der Spalte: 4 Zeit, 5 Datum, 6 Zeitstempel
      * @return Wert mit ersetzten Makros
      * @throws HitException bei falschen Parametern in den Makros
      */
    public static String sstrReplaceConstants (String strpWert, int intpScope) throws HitException {
	try {
	    return DraveVexHelpers.sstrReplaceConstants (strpWert);
	} catch (Exception objEx) {
	    // Any exception from the replacement becomes a HitException with code 2 and the original
	    // message.
	    throw new HitException (2, objEx.getMessage ());
	}
    }
}
