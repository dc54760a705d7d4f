package OblaLor;

/**
  * Betriebs-Lombard-Nummer Schweine (gewählte Form, gilt auch für Schafe/Ziegen):
  * Bundeslandkürzel + 7 Ziffern, normiert "BY1234567", Darstellung "DE BY 1234567".
  */
public class LomSchweine {

    /** Bundeslandkürzel, Index = Bundesland-Nummer */
    private static final String[] scastrBundesland = {
	"", "SH", "HH", "NI", "HB", "NW", "HE", "RP", "BW", "BY", "SL", "BE", "BB", "MV", "SN", "ST", "TH"
    };

    private final String strThisBetrieb;		// normierte Betriebs-Lom oder null

    private LomSchweine (String strpBetrieb) {
	this.strThisBetrieb = strpBetrieb;
    }

    public static LomSchweine fuerBetrieb (String strpInput) {
	return new LomSchweine (sstrNormiereBetrieb (strpInput));
    }

    public boolean istBetriebsLom () {
	return this.strThisBetrieb != null;
    }

    /** normierte Form (Datenbank) oder null */
    public String getNormalizedBetrieb () {
	return this.strThisBetrieb;
    }

    /** Darstellungsform oder null */
    public String getDenormalizedBetrieb () {
	return sstrDenormiereBetrieb (this.strThisBetrieb);
    }

    /**
      * Betriebs-Lom normieren: Leerzeichen entfernen, "DE" vorn optional.
      * @return "BY1234567" oder null, wenn ungültig
      */
    static String sstrNormiereBetrieb (String strpInput) {
	// The input must not be null; replaceAll on null throws NullPointerException.
	String strLom = strpInput.replaceAll(" ", "").toUpperCase();
	// The "DE" prefix is optional, so "DE BY 1234567" and "by1234567" both normalize to
	// "BY1234567".
	if (strLom.startsWith("DE")) {
	    strLom = strLom.substring(2);
	}
	// A normalized Lom is exactly two prefix characters plus 7 digits.
	if (strLom.length() != 9 || !strLom.substring(2).matches("[0-9]{7}")) {
	    return null;
	}
	// The loop starts at 1 because the empty entry at index 0 would match every string.
	for (int intAkt = 1; intAkt < scastrBundesland.length; intAkt++) {
	    if (strLom.startsWith(scastrBundesland[intAkt])) {
		return strLom;
	    }
	}
	return null;
    }

    static String sstrDenormiereBetrieb (String strpBetrieb) {
	// This expects the normalized form, e.g. "BY1234567" becomes "DE BY 1234567".
	return (strpBetrieb == null) ? null : "DE " + strpBetrieb.substring(0, 2) + " " + strpBetrieb.substring(2);
    }
}
