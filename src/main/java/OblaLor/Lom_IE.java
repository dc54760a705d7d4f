/*
 * Checks Irish numbers in two forms, encodes them into a LomNumber and formats them back. A
 * 12-digit numeric form is length-checked, check-digit verified and handed to objBaueLom. A
 * 9-character form of four letters, four digits and a check letter is verified with a modulo-23
 * scheme and packed into a number that starts with getCountryHIT. decodeLomDigits tells the two
 * forms apart by the first three digits of the internal string.
 */
package OblaLor;

import java.math.BigInteger;
import java.sql.Date;

/**
 * Behandlungsroutinen für Lombard-Nummer Irlands
 */
public final class Lom_IE extends LomEU {

    public Lom_IE () {
	super();
	this.setCountryParameters ("IE", 372, LomNumber.COUNTRY_INTERNAL_IE);
    }

    public int isCountryEU (Date objpPitDate) {
	return 1;
    }

    /**
      * Lombard-Nummer interpretieren, HIT-interne Lom bauen.
      * @param objpLomNumeric Lombard-Nummer-Datenobjekt.
      * @param objpPitDate Lombard-Relevanzdatum.
      * @return Programmrückgabecode (i.d.R. 0 für Erfolg)
      */
    protected int encodeLomDigits (String strpNumericLom, LomNumber objpLomNumeric, Date objpPitDate) {

	// crude check for alphanumeric Irish Lombards
	try { Long.parseLong(strpNumericLom); } catch (NumberFormatException objException) {
	    // Any non-numeric input is treated as the alphanumeric form, which must be exactly 9
	    // characters; any other length gives -9.
	    if (strpNumericLom.length() == 9) {
		return encodeAlphaLom (strpNumericLom, objpLomNumeric);
	    } else {
		return -9;
	    }
	}

	// numeric check
	int intRet = this.pruefeLomLaenge (strpNumericLom, 12);
	// pruefeLomLaenge returns 0 when the length fits; any other code is passed through as the
	// result.
	if (intRet == 0) {

	    // --- Checkdigitprüfung und Aufbereitung Lombard-Nummer
	    String strNorm = strpNumericLom.substring(strpNumericLom.length() - 12);
	    // Only the last 12 characters are checked and stored, and in that string the check digit
	    // sits at index 7.
	    int intCD = this.calcCheckdigitFor (strNorm);
	    if (intCD < 0) {
		intRet = intCD;		// invalider Eingabestring
	    } else if (Integer.parseInt(strNorm.substring(7, 8)) != intCD) {
		intRet = -6;		// Checkdigit-Fehler
	    } else if (!this.objBaueLom(objpLomNumeric, strNorm, this.getCountryCode())) {
		intRet = -7;	    // Fehler bei der internen (Short)-Lombard-Generierung
	    }

	}

	return intRet;
    }

    /**
      * Lombard-Nummern-Digits auf extern darstellbare Daten decodieren
      */
    protected String decodeLomDigits (LomNumber objpLomNumeric) {
	String sstrLomInternal = this.sstrToString(objpLomNumeric);
	// The first three digits decide the form: a match with getCountryHIT means the packed
	// alphanumeric form, and anything else the numeric one.
	int intCountry = Integer.parseInt(sstrLomInternal.substring(0, LomNumber.COUNTRY_INTERNAL_SIZE_USUAL));
	String strTilde = sstrLomInternal.substring(LomNumber.COUNTRY_INTERNAL_SIZE_USUAL);
	if (intCountry == this.getCountryHIT()) {
	    String strHash = this.decodeAlphaLom(strTilde);
	    // If the stored check index has no entry in the table, the raw internal string is shown
	    // with a leading '#'.
	    return (strHash == null) ? "#" + this.sstrToString (objpLomNumeric) : strHash;
	} else {
	    String sstrLomDigits = sstrLomInternal.substring(LomNumber.COUNTRY_INTERNAL_SIZE_USUAL);
	    // Groups the 12 digits as 2, 5, 1 and 4, so the check digit stands alone in the third
	    // group.
	    return super.getCountryId() + " "			// z.Z. "IE" voreingestellt
		+ sstrLomDigits.substring(0,2) + " "
		+ sstrLomDigits.substring(2,7) + " "
		+ sstrLomDigits.substring(7,8) + " "
		+ sstrLomDigits.substring(8,12);
	}
    }

    public boolean hasCheckdigit() {
	return true;
    }

    /**
      * Prüfziffer einer 12-stelligen irischen Lombard-Nummer errechnen.
      * @param strpIEfull zu prüfender String
      * @return Prüfziffer (0-9) oder Fehlercode (<0). Ab 0 ist die Operation erfolgreich
      */
    public int calcCheckdigitFor (String strpIEfull) {

	// es gibt 12 Ziffern, inkl. Checkdigit
	if (strpIEfull.length() != 12) {
	    // Returns -4 for a wrong length and -7 for a non-digit.
	    return -4;
	}

	// normalisieren, Prüfsumme bilden ----------------------------------
	int		intSum = 0;
	try {
	    // Weights alternate 1 and 2 over indices 0 to 6 and 8 to 11; index 7, the check digit
	    // itself, is skipped.
	    intSum += Integer.parseInt(strpIEfull.substring(0,1));
	    intSum += 2*Integer.parseInt(strpIEfull.substring(1,2));
	    intSum += Integer.parseInt(strpIEfull.substring(2,3));
	    intSum += 2*Integer.parseInt(strpIEfull.substring(3,4));
	    intSum += Integer.parseInt(strpIEfull.substring(4,5));
	    intSum += 2*Integer.parseInt(strpIEfull.substring(5,6));
	    intSum += Integer.parseInt(strpIEfull.substring(6,7));
	    intSum += 2*Integer.parseInt(strpIEfull.substring(8,9));
	    intSum += Integer.parseInt(strpIEfull.substring(9,10));
	    intSum += 2*Integer.parseInt(strpIEfull.substring(10,11));
	    intSum += Integer.parseInt(strpIEfull.substring(11,12));
	} catch (NumberFormatException objException) {
	    return -7;
	}

	// über alle Stellen aufsummieren
	while (intSum > 9) {
	    // Repeats the digit sum until one digit remains; for example 47 gives 11 and then 2, which
	    // is the check digit.
	    int intNewSum = 0;
	    for (int intAkt = 0; intAkt < Integer.toString(intSum).length(); intAkt++) {
		intNewSum += Integer.parseInt (Integer.toString(intSum).substring(intAkt, intAkt+1));
	    }
	    intSum = intNewSum;
	}

	// Ergebnis liefern
	return intSum;
    }


// ############# Irland: Behandlung alphanumerischer  Lombards

    /**
      * Alphanumerische irische Lombard-Nummer prüfen und HIT-intern codieren.
      *
      * 4 Buchstaben,
      * 4 numerische Ziffern Laufnummer,
      * 1 alphanumerische Prüfziffer
      *
      * @return 0 bei Erfolg, sonst negativer Fehlercode
      */
    private int encodeAlphaLom (String strLom, LomNumber objpLomNumeric) {

	// Upper-casing first lets lower-case letters pass the pattern check and the A-based arithmetic
	// below.
	strLom = strLom.toUpperCase();
	// Positions 0 to 3 and 8 must be letters and positions 4 to 7 non-letters; characters in those
	// positions are not otherwise checked.
	if (   Character.isLetter(strLom.charAt(0)) && Character.isLetter(strLom.charAt(1)) && Character.isLetter(strLom.charAt(2))
	    && Character.isLetter(strLom.charAt(3))						  && !Character.isLetter(strLom.charAt(4))
	    && !Character.isLetter(strLom.charAt(5))						  && !Character.isLetter(strLom.charAt(6))
	    && !Character.isLetter(strLom.charAt(7))						  && Character.isLetter(strLom.charAt(8)) ) {}
	else {
	    return -9;					// Aufbaufehler
	}
	int intAkt          = 0;
	int intAkt2CheckDig = 0;
	// Letters count from A=1 with weights 9 down to 6, and digits with weights 5 down to 2; 23
	// minus the sum modulo 23 gives 1 to 23, an index into caCheckDigits. For ABCD0001 the sum is
	// 9+16+21+24+2=72, and 72 mod 23 is 3, giving index 20 and check letter V.
	intAkt2CheckDig += (strLom.charAt(0) - 65 + 1) * 9;
	intAkt2CheckDig += (strLom.charAt(1) - 65 + 1) * 8;
	intAkt2CheckDig += (strLom.charAt(2) - 65 + 1) * 7;
	intAkt2CheckDig += (strLom.charAt(3) - 65 + 1) * 6;
	intAkt2CheckDig += (strLom.charAt(4) - 48) * 5;
	intAkt2CheckDig += (strLom.charAt(5) - 48) * 4;
	intAkt2CheckDig += (strLom.charAt(6) - 48) * 3;
	intAkt2CheckDig += (strLom.charAt(7) - 48) * 2;
	intAkt2CheckDig  = (23 - (intAkt2CheckDig % 23));
	char chrCheckDigGiven = 0;
	try { chrCheckDigGiven = caCheckDigits[intAkt2CheckDig]; } catch (ArrayIndexOutOfBoundsException objExptn) {};
	if (strLom.charAt(8) != chrCheckDigGiven) {
	    return -6;					// Checkdigit-Fehler
	}

	// HIT-interne Lombard-Bildung
	intAkt = 0;
	// The four letters become a base-26 number with A=0, at most 456975, padded to six digits;
	// ABCD gives 731, i.e. 000731.
	intAkt += (strLom.charAt(0) - 65) * 26 * 26 * 26;
	intAkt += (strLom.charAt(1) - 65) * 26 * 26;
	intAkt += (strLom.charAt(2) - 65) * 26;
	intAkt += (strLom.charAt(3) - 65);
	String sstrInternalShort = "000000" + intAkt; sstrInternalShort = sstrInternalShort.substring (sstrInternalShort.length()-6);
	String sstrCheckDig = "0" + intAkt2CheckDig; sstrCheckDig = sstrCheckDig.substring (sstrCheckDig.length()-2);
	// The result is getCountryHIT, the six letter digits, the four serial digits and the two-digit
	// check index, so ABCD0001V packs as that prefix followed by 000731000120.
	sstrInternalShort = this.getCountryHIT() + sstrInternalShort + strLom.substring(4, 8) + sstrCheckDig;
	objpLomNumeric.set(new BigInteger (sstrInternalShort));
	return 0;
    }

    private static char [] caCheckDigits = {'\0','A','B','C','D','E','F','G','H','J','K','L','M','N','P','Q','R','S','T','U','V','W','X','Y'};

    private String decodeAlphaLom (String strpLom) {
	// Reverses the packing in encodeAlphaLom: digits 0 to 5 become four base-26 letters, 6 to 9
	// the serial and the rest the check index, so 000731000120 decodes to IE ABCD 0001 V.
	int intAkt = Integer.parseInt(strpLom.substring(0, 6));
	String sstrLomName = "";
	int intLoop = intAkt / (26*26*26);
	intAkt -= intLoop * 26 * 26 * 26;
	sstrLomName += (char)(intLoop+65);
	intLoop = intAkt / (      26 * 26);
	intAkt -= intLoop * 26 * 26;
	sstrLomName += (char)(intLoop+65);
	intLoop = intAkt / (         26);
	intAkt -= intLoop * 26;
	sstrLomName += (char)(intLoop+65);
	sstrLomName += (char)(intAkt+65);
	char chrCheckDig = 0;
	// A check index beyond the table yields null, which decodeLomDigits turns into the '#' form.
	try { chrCheckDig = caCheckDigits[Integer.parseInt(strpLom.substring(10))]; } catch (ArrayIndexOutOfBoundsException objExptn) {
	    return null;
	};
	return "IE " + sstrLomName + " " + strpLom.substring(6,10) + " " + chrCheckDig;
    }

}
