package OblaLor;

import java.math.BigInteger;
import java.sql.Date;

/**
  * Codierung von Lombard-Nummern (Ohrmarken): externe Darstellung <-> HIT-interne
  * 15-stellige Nummer (LomNumber). Verteilt nach Land auf Lom_DE, Lom_IE, Lom_IT
  * und die allgemeine EU-Regel (LomEU).
  */
public class LomCoder2 {

    /** Relevanzdatum "ohne Prüfung der Nummernserien" (Vergleich über equals) */
    public static final Date scobjDateNoSerCheck = Date.valueOf("1900-01-01");

    /**
      * Länder-Codierer; ISO-Code, Alpha-2-Kennung und EU-Status (1 = EU, 2 = spätere
      * EU-Mitglieder mit Datumsregeln) der übrigen Länder stehen nur hier.
      */
    private static final LomEU[] scaobjCoder = {
	new Lom_DE(), new Lom_IE(), new Lom_IT(),
	new LomEU("AT",  40, 1), new LomEU("BE",  56, 1), new LomEU("DK", 208, 1),
	new LomEU("ES", 724, 1), new LomEU("FI", 246, 1), new LomEU("FR", 250, 1),
	new LomEU("GB", 826, 1), new LomEU("GR", 300, 1), new LomEU("LU", 442, 1),
	new LomEU("NL", 528, 1), new LomEU("PT", 620, 1), new LomEU("SE", 752, 1),
	new LomEU("BG", 100, 2), new LomEU("CY", 196, 2), new LomEU("CZ", 203, 2),
	new LomEU("EE", 233, 2), new LomEU("HR", 191, 2), new LomEU("HU", 348, 2),
	new LomEU("LT", 440, 2), new LomEU("LV", 428, 2), new LomEU("MT", 470, 2),
	new LomEU("PL", 616, 2), new LomEU("RO", 642, 2), new LomEU("SI", 705, 2),
	new LomEU("SK", 703, 2), new LomEU("GG", 831, 2), new LomEU("JE", 832, 2),
	new LomEU("IM", 833, 2)
    };

    /**
      * Lombard-Nummer ohne Relevanzdatum codieren.
      * @throws HitException wird nicht geworfen; Fehler liefert der Rückgabecode (LomCoderErrors)
      */
    public static int sintEncodeLom(String strpLom, LomNumber objpLomNumeric) throws HitException {
	// LomDate.NOT_SET is null, so this variant passes a null date.
	return sintEncodeLom(strpLom, objpLomNumeric, LomDate.NOT_SET);
    }

    /**
      * Externe Lombard-Nummer in die HIT-interne Form codieren. Leerzeichen werden entfernt.
      * Formen: "#" + 15 Ziffern (ungeprüft übernommen); Alpha-2-Land + nationale Nummer;
      * 15 oder 13/14 Ziffern mit 3-stelligem ISO-Land vorn; bis 12 Ziffern: deutsche Nummer.
      * @param objpPitDate Lombard-Relevanzdatum
      * @return 0 bei Erfolg, sonst negativer Fehlercode (LomCoderErrors)
      */
    public static int sintEncodeLom(String strpLom, LomNumber objpLomNumeric, Date objpPitDate) {
	// Only spaces are removed. Upper-casing lets "de" match "DE", since the Alpha-2 lookup
	// compares exactly.
	String strLom = strpLom.replaceAll(" ", "").toUpperCase();
	if (strLom.startsWith("#")) {
	    // Must be '#' plus 15 digits. These are taken unchecked, without a country lookup.
	    if (strLom.length() != 16) {
		return -9;
	    }
	    try {
		objpLomNumeric.set(new BigInteger(strLom.substring(1)));
	    } catch (NumberFormatException objException) {
		return -9;
	    }
	    return 0;
	}

	LomEU objCoder;
	String strDigits;
	// Two leading letters take priority, so Alpha-2 forms are not limited to 15 characters here.
	// The country coder checks their length.
	if (strLom.length() >= 2 && Character.isLetter(strLom.charAt(0)) && Character.isLetter(strLom.charAt(1))) {
	    objCoder = sobjGetCoder(strLom.substring(0, 2));
	    strDigits = strLom.substring(2);
	} else if (strLom.length() > 15) {
	    return -3;
	} else if (strLom.length() > 12) {
	    // For 13 to 15 digits the first three are the ISO code, e.g. "040123456789012" gives the
	    // AT coder and "123456789012". Only ISO codes are looked up here, not HIT-internal ones.
	    try {
		objCoder = sobjGetCoder(Integer.parseInt(strLom.substring(0, 3)), false);
	    } catch (NumberFormatException objException) {
		return -9;
	    }
	    strDigits = strLom.substring(3);
	} else {
	    // Relies on Lom_DE staying first in scaobjCoder.
	    objCoder = scaobjCoder[0];		// Deutschland
	    strDigits = strLom;
	}
	if (objCoder == null) {
	    // Unknown Alpha-2 or ISO code.
	    return -5;
	}
	return objCoder.encodeLomDigits(strDigits, objpLomNumeric, objpPitDate);
    }

    /**
      * EU-Status eines Landes.
      * @param intpIsoCountry ISO-Ländercode
      * @return 0 Drittland, 1 EU, 2 spätere EU-Mitglieder (Datumsregeln beim Aufrufer)
      */
    public static int sintIsEU(int intpIsoCountry, Date objpPitDate) {
	LomEU objCoder = sobjGetCoder(intpIsoCountry, false);
	// Looks up ISO codes only. Unknown countries count as third countries.
	return (objCoder == null) ? 0 : objCoder.isCountryEU(objpPitDate);
    }

    /**
      * Darstellungsform, z.B. "DE 09 177 00001"; nicht decodierbar: "#" + 15 Ziffern.
      */
    public static String sstrToFormattedString(LomNumber objpLomNumeric) {
	// HIT-internal codes are accepted here too. An unknown country falls back to "#" plus 15
	// digits, which sintEncodeLom reads back unchanged.
	LomEU objCoder = sobjGetCoder(objpLomNumeric.getCountry(), true);
	return (objCoder == null) ? "#" + sstrToString(objpLomNumeric) : objCoder.decodeLomDigits(objpLomNumeric);
    }

    /**
      * HIT-interne 15-stellige Form, z.B. "276000917700001".
      */
    public static String sstrToString(LomNumber objpLomNumeric) {
	return objpLomNumeric.getLom();
    }

    /** Codierer zum ISO-Ländercode (mit blnpHIT auch zum HIT-internen Code), null wenn unbekannt */
    static LomEU sobjGetCoder(int intpCountry, boolean blnpHIT) {
	for (int intAkt = 0; intAkt < scaobjCoder.length; intAkt++) {
	    // The first matching entry wins, so the array order decides if an ISO code equals another
	    // coder's HIT code.
	    if (scaobjCoder[intAkt].getCountryCode() == intpCountry || (blnpHIT && scaobjCoder[intAkt].getCountryHIT() == intpCountry)) {
		return scaobjCoder[intAkt];
	    }
	}
	return null;
    }

    /** Codierer zur Alpha-2-Kennung, null wenn unbekannt */
    static LomEU sobjGetCoder(String strpCountryId) {
	for (int intAkt = 0; intAkt < scaobjCoder.length; intAkt++) {
	    // Case-sensitive. sintEncodeLom upper-cases the input before calling this.
	    if (scaobjCoder[intAkt].getCountryId().equals(strpCountryId)) {
		return scaobjCoder[intAkt];
	    }
	}
	return null;
    }
}
