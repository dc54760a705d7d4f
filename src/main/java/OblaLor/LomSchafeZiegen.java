package OblaLor;

/**
  * Lombard-Nummern Schafe/Ziegen: Betriebs-Lom wie bei Schweinen (LomSchweine),
  * Einzeltier-Lom als Land + bis zu 12 Ziffern (gewählte Form): normiert die 15-stellige
  * Zahl (ISO-Land + 12 Ziffern), Darstellung "DE 010123456789".
  */
public class LomSchafeZiegen {

    private final String strThisBetrieb;		// normierte Betriebs-Lom oder null
    private final LomNumber objThisIndividual;		// Einzeltier-Lom oder null

    private LomSchafeZiegen (String strpBetrieb, LomNumber objpIndividual) {
	this.strThisBetrieb = strpBetrieb;
	this.objThisIndividual = objpIndividual;
    }

    public static LomSchafeZiegen fuerBetrieb (String strpInput) {
	return new LomSchafeZiegen (LomSchweine.sstrNormiereBetrieb (strpInput), null);
    }

    /**
      * Einzeltier-Lom: Alpha-2-Land + Ziffern, 15 Ziffern mit ISO-Land vorn,
      * oder bis zu 12 Ziffern (Deutschland).
      */
    public static LomSchafeZiegen fuerEinzeltier (String strpInput) {
	// Blanks are removed and letters uppercased before matching, so "de 0101 2345 6789" is read in
	// the first form.
	String strLom = strpInput.replaceAll(" ", "").toUpperCase();
	LomEU objCoder = null;
	// The three forms never overlap. Input with 13 or 14 digits, or anything else, matches none of
	// them, so the coder stays null.
	if (strLom.matches("[A-Z]{2}[0-9]{1,12}")) {
	    objCoder = LomCoder2.sobjGetCoder(strLom.substring(0, 2));
	    strLom = strLom.substring(2);
	} else if (strLom.matches("[0-9]{15}")) {
	    // The leading three digits are the numeric country. For example, "276010123456789" gives
	    // coder 276 with the rest "010123456789".
	    objCoder = LomCoder2.sobjGetCoder(Integer.parseInt(strLom.substring(0, 3)), false);
	    strLom = strLom.substring(3);
	} else if (strLom.matches("[0-9]{1,12}")) {
	    objCoder = LomCoder2.sobjGetCoder("DE");
	}
	LomNumber objLom = new LomNumber();
	// An unknown country, no matching form or a rejected build all leave the individual Lom null,
	// so istIndividualLom returns false.
	if (objCoder == null || !objCoder.objBaueLom(objLom, strLom, objCoder.getCountryCode())) {
	    objLom = null;
	}
	// This never returns null; invalid input yields an object with both fields null.
	return new LomSchafeZiegen (null, objLom);
    }

    public boolean istBetriebsLom () {
	return this.strThisBetrieb != null;
    }

    public boolean istIndividualLom () {
	return this.objThisIndividual != null;
    }

    /** normierte Betriebs-Lom (Datenbank) oder null */
    public String getNormalizedBetrieb () {
	return this.strThisBetrieb;
    }

    /** Darstellungsform der Betriebs-Lom oder null */
    public String getDenormalizedBetrieb () {
	return LomSchweine.sstrDenormiereBetrieb (this.strThisBetrieb);
    }

    /** normierte Einzeltier-Lom (15 Ziffern) oder null */
    public String getNormalizedIndividual () {
	return (this.objThisIndividual == null) ? null : this.objThisIndividual.getLom();
    }

    /** Darstellungsform der Einzeltier-Lom oder null */
    public String getDenormalizedIndividual () {
	if (this.objThisIndividual == null) {
	    return null;
	}
	// The stored Lom has the numeric country in its first three digits, and the display swaps them
	// for the letter id: "276010123456789" becomes "DE 010123456789".
	LomEU objCoder = LomCoder2.sobjGetCoder(Integer.parseInt(this.objThisIndividual.getLom().substring(0, 3)), false);
	return objCoder.getCountryId() + " " + this.objThisIndividual.getLom().substring(3);
    }
}
