package OblaLor;

/**
  * Sucht Platzhalter wie "%heute<t>t<m>m<j>j%" in einem Text: die Teile stehen wörtlich
  * in dieser Reihenfolge im Text, die Lücken zwischen ihnen sind die Werte.
  * Beispiel: {"%heute", "t", "m", "j%"} in "%Heute-12T+03M-45J%" liefert -12, 3, -45.
  */
public class HitXnMatcher {

    /**
     * Both fields keep the last successful match. A failed search leaves them unchanged.
     */
    private String[]	astrThisMatch = null;
    private String	strThisSource = null;

    /**
      * Sucht vom Textanfang die erste Fundstelle, deren Lücken ganze Zahlen sind
      * (mit Vorzeichen, leer gilt als 0).
      * @param chrpFrei wird nicht ausgewertet (alle Aufrufer geben 0)
      */
    public boolean blnContainsInt (String strpSrc, String[] astrpTeile, char chrpFrei, boolean blnpIgnoreCase) {
	return blnContains (strpSrc, astrpTeile, blnpIgnoreCase, true);
    }

    /**
      * Wie blnContainsInt, die Lücken dürfen aber beliebiger Text sein.
      */
    public boolean blnContainsString (String strpSrc, String[] astrpTeile, char chrpFrei, boolean blnpIgnoreCase) {
	return blnContains (strpSrc, astrpTeile, blnpIgnoreCase, false);
    }

    private boolean blnContains (String strpSrc, String[] astrpTeile, boolean blnpIgnoreCase, boolean blnpInt) {
	String strSuch = blnpIgnoreCase ? strpSrc.toLowerCase () : strpSrc;
	String[] astrTeile = new String[astrpTeile.length];
	for (int i = 0; i < astrTeile.length; i++)
	    astrTeile[i] = blnpIgnoreCase ? astrpTeile[i].toLowerCase () : astrpTeile[i];
	// On any failure the search restarts one character after the previous start of the first part.
	// astrpTeile needs at least one element.
	for (int intStart = strSuch.indexOf (astrTeile[0]); intStart >= 0; intStart = strSuch.indexOf (astrTeile[0], intStart + 1)) {
	    String[] astrMatch = new String[astrTeile.length - 1];
	    int intPos = intStart + astrTeile[0].length ();
	    int i = 1;
	    for (; i < astrTeile.length; i++) {
		int intEnde = strSuch.indexOf (astrTeile[i], intPos);
		if (intEnde < 0)
		    break;
		// Gaps are cut from the original text, so case is kept, while positions come from the
		// lower-cased copy.
		astrMatch[i - 1] = strpSrc.substring (intPos, intEnde);
		// Empty, "+" and "-" pass here, and aintGetMatch counts them as 0.
		if (blnpInt && !astrMatch[i - 1].matches ("[+-]?[0-9]*"))
		    break;
		intPos = intEnde + astrTeile[i].length ();
	    }
	    if (i == astrTeile.length) {
		astrThisMatch = astrMatch;
		// Runs from the first part through the end of the last, e.g. the whole
		// "%Heute-12T+03M-45J%".
		strThisSource = strpSrc.substring (intStart, intPos);
		return true;
	    }
	}
	return false;
    }

    /** Die Lücken der letzten Fundstelle als Zahlen (leer = 0) */
    public int[] aintGetMatch () {
	// Needs a preceding successful search with blnContainsInt. Gaps outside the int range throw
	// NumberFormatException.
	int[] aintMatch = new int[astrThisMatch.length];
	for (int i = 0; i < aintMatch.length; i++)
	    aintMatch[i] = astrThisMatch[i].matches ("[+-]?") ? 0 : Integer.parseInt (astrThisMatch[i]);
	return aintMatch;
    }

    /** Die Lücken der letzten Fundstelle als Text */
    public String[] astrGetMatch () {
	return astrThisMatch;
    }

    /** Der gefundene Platzhalter, so wie er im Text steht */
    public String strGetSource () {
	return strThisSource;
    }
}
