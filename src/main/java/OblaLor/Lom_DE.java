package OblaLor;

import java.sql.Date;

/**
  * Behandlungsroutinen für Lombard-Nummern Deutschlands:
  * 2 Ziffern Bundesland (01-16) + 8 Ziffern, Darstellung "DE 09 177 00001".
  */
public final class Lom_DE extends LomEU {

    public Lom_DE () {
	super();
	this.setCountryParameters ("DE", 276, 276);
    }

    public int isCountryEU (Date objpPitDate) {
	return 1;
    }

    /**
      * Bundesland einer deutschen Lombard-Nummer.
      * @return Bundesland 1-16 oder Fehlercode (-5 kein deutsches Land, -12 Bundesland unbekannt)
      */
    public static int intBundesland (LomNumber objpLomNumeric, Date objpPitDate) {
	// Only country 276 has Bundesland digits; any other country returns -5.
	if (objpLomNumeric.getCountry() != 276) {
	    return -5;
	}
	String strLom = objpLomNumeric.getLom();
	// In the 15-digit form, positions 3-4 must be "00" and the Bundesland sits at 5-6. For
	// example, "276000917700001" gives 9.
	int intBL = strLom.startsWith("00", 3) ? Integer.parseInt(strLom.substring(5, 7)) : 0;
	return (intBL >= 1 && intBL <= 16) ? intBL : -12;
    }

    /**
      * Lombard-Nummer interpretieren, HIT-interne Lom bauen.
      * @return Programmrückgabecode (0 für Erfolg)
      */
    protected int encodeLomDigits (String strpNumericLom, LomNumber objpLomNumeric, Date objpPitDate) {
	// Input that is not a number returns -9 before the length check.
	try { Long.parseLong(strpNumericLom); } catch (NumberFormatException objException) {
	    return -9;
	}
	int intRet = this.pruefeLomLaenge (strpNumericLom, 10);
	if (intRet == 0) {
	    // Only the last 10 digits are kept. For example, "0917700001" has Bundesland 09, which
	    // passes the 1-16 check.
	    String strNorm = strpNumericLom.substring(strpNumericLom.length() - 10);
	    int intBL = Integer.parseInt(strNorm.substring(0, 2));
	    if (intBL < 1 || intBL > 16) {
		intRet = -12;		// Bundesland unbekannt
	    } else if (!this.objBaueLom(objpLomNumeric, strNorm, this.getCountryCode())) {
		intRet = -7;
	    }
	}
	return intRet;
    }

    /**
      * Darstellung "DE 09 177 00001"; ist die Nummer nicht 10-stellig: "#" + 15 Ziffern.
      */
    protected String decodeLomDigits (LomNumber objpLomNumeric) {
	String strLom = this.sstrToString(objpLomNumeric);
	// Digits 3-4 other than "00" mean the number is not 10 digits long, so it is shown raw as "#"
	// plus the 15 digits.
	if (!strLom.startsWith("00", 3)) {
	    return "#" + strLom;
	}
	// "276000917700001" splits into "09", "177" and "00001", giving "DE 09 177 00001".
	return this.getCountryId() + " " + strLom.substring(5, 7) + " " + strLom.substring(7, 10) + " " + strLom.substring(10);
    }
}
