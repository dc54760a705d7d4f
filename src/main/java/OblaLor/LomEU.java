package OblaLor;

import java.math.BigInteger;
import java.sql.Date;

/**
  * Länder-Codierer für Lombard-Nummern; allgemeine EU-Regel: nationale Nummer aus
  * bis zu 12 Ziffern hinter dem Land. Oberklasse von Lom_DE, Lom_IE, Lom_IT.
  */
public class LomEU extends LomCoder2 {

    private String strThisCountryId;
    private int intThisCountryCode;
    private int intThisCountryHIT;
    private int intThisEU;

    /**
     * Leaves all country fields unset until setCountryParameters is called.
     */
    public LomEU () {
    }

    /** Land mit allgemeiner EU-Regel */
    LomEU (String strpCountryId, int intpIsoCode, int intpEU) {
	// General countries use the ISO code as the HIT-internal code too.
	this.setCountryParameters (strpCountryId, intpIsoCode, intpIsoCode);
	this.intThisEU = intpEU;
    }

    protected void setCountryParameters (String strpCountryId, int intpIsoCode, int intpHitCode) {
	this.strThisCountryId = strpCountryId;
	this.intThisCountryCode = intpIsoCode;
	this.intThisCountryHIT = intpHitCode;
    }

    /** Alpha-2-Kennung, z.B. "IE" */
    protected String getCountryId () {
	return this.strThisCountryId;
    }

    /** ISO-Ländercode, z.B. 372 */
    protected int getCountryCode () {
	return this.intThisCountryCode;
    }

    /** HIT-interner Ländercode alphanumerischer Lombards (allgemein = ISO-Code) */
    protected int getCountryHIT () {
	return this.intThisCountryHIT;
    }

    /** EU-Status (siehe LomCoder2.sintIsEU) */
    public int isCountryEU (Date objpPitDate) {
	// The date is ignored here, and the status is fixed per country.
	return this.intThisEU;
    }

    /**
      * Länge der nationalen Nummer prüfen; zusätzliche führende Nullen sind erlaubt.
      * @return 0 oder Fehlercode (-2 zu kurz, -3 zu lang)
      */
    protected int pruefeLomLaenge (String strpDigits, int intpLen) {
	// ("0012345", 5) gives 0, ("1012345", 5) gives -3 and ("1234", 5) gives -2.
	if (strpDigits.length() < intpLen) {
	    return -2;
	}
	for (int intAkt = 0; intAkt < strpDigits.length() - intpLen; intAkt++) {
	    if (strpDigits.charAt(intAkt) != '0') {
		return -3;
	    }
	}
	return 0;
    }

    /**
      * HIT-interne Lom bauen: 3-stelliger Ländercode + nationale Nummer auf 12 Stellen.
      * @return false, wenn die Nummer nicht numerisch oder länger als 12 Stellen ist
      */
    protected boolean objBaueLom (LomNumber objpLomNumeric, String strpDigits, int intpIsoCode) {
	if (strpDigits.length() > 12) {
	    return false;
	}
	// Pads the country to 3 digits and the number to 12: ISO 40 and "123" give "040000000000123".
	String strLom = ("00" + intpIsoCode).substring(("00" + intpIsoCode).length() - 3)
	    + ("000000000000" + strpDigits).substring(strpDigits.length());
	try {
	    objpLomNumeric.set(new BigInteger(strLom));
	} catch (NumberFormatException objException) {
	    // Non-digits end here as false rather than as an exception.
	    return false;
	}
	return true;
    }

    /**
      * Nationale Nummer (bis 12 Ziffern) codieren.
      * @return 0 bei Erfolg, sonst negativer Fehlercode
      */
    protected int encodeLomDigits (String strpNumericLom, LomNumber objpLomNumeric, Date objpPitDate) {
	// Checked before building, so input that is too long reports -3 rather than -9.
	if (strpNumericLom.length() > 12) {
	    return -3;
	}
	if (strpNumericLom.length() == 0 || !this.objBaueLom(objpLomNumeric, strpNumericLom, this.getCountryCode())) {
	    return -9;
	}
	return 0;
    }

    /** Darstellung "AT 123456789" (nationale Nummer ohne führende Nullen) */
    protected String decodeLomDigits (LomNumber objpLomNumeric) {
	// BigInteger drops the leading zeros: "040000123456789" gives "AT 123456789". The country id
	// comes from this coder, not from the number.
	return this.getCountryId() + " " + new BigInteger(this.sstrToString(objpLomNumeric).substring(3));
    }
}
