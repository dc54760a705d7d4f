package OblaLor;

import java.math.BigDecimal;

/**
 *	Umwandlung der Betriebsnummer (BNR) und Lombard-Nummer (LOM) zwischen alphanumerischer Eingabeform
 *	(z.B. "09 177 000 0001", "DE 09 177 00001") und numerischer 15-stelliger HIT-Form.
 *	Die Laendertabelle (Alpha-2-Kennung, ISO-Code) ist die der Lombard-Codierer in LomCoder2.
 */
public class HitAlpha
{
	private static final String sstrThisFalscheLaenge = "Betriebsnummer muss genau 12 oder 15 Stellen haben";

	/** Buchstabe A-Z, a-z */
	public static boolean sblnIsChar26(char charTest)
	{
		return ( 'A' <= charTest && charTest <= 'Z' ) || ( 'a' <= charTest && charTest <= 'z' );
	}

	/** Buchstabe einschliesslich Umlaute und &szlig; */
	public static boolean sblnIsChar30(char charTest)
	{
		return sblnIsChar26(charTest) || "\u00c4\u00d6\u00dc\u00e4\u00f6\u00fc\u00df".indexOf(charTest) >= 0;
	}

	/** 
	 *	Staat einer Lombard-Nummer: Alpha-2-Kennung zu ISO-Code
	 *	@return dreistelliger ISO-Code (z.B. "276" zu 'D','E'), null wenn unbekannt
	 */
	public static String sstrLomStaatAlpha2Num(char charAlpha1, char charAlpha2)
	{
		LomEU objCoder = LomCoder2.sobjGetCoder(("" + charAlpha1 + charAlpha2).toUpperCase());
		if ( objCoder == null ) return null;
		String strCode = "00" + objCoder.getCountryCode();
		// The country code is padded to three digits, so 40 becomes "040".
		return strCode.substring(strCode.length() - 3);
	}

	/** Nur Ziffern: Blanks und Punkte werden entfernt */
	private static String sstrZiffern(String strBnr) throws HitException
	{
		// Only blanks and dots are removed. Any other non-digit character is rejected, while an
		// empty result passes and fails later on its length.
		String strZiffern = strBnr.replace(" ", "").replace(".", "");
		for ( int i=0; i < strZiffern.length(); i++ ) 
		{
			if ( strZiffern.charAt(i) < '0' || strZiffern.charAt(i) > '9' )
				throw new HitException("Betriebsnummer darf nur Ziffern enthalten");
		}
		return strZiffern;
	}

	/** 
	 *	Alphanumerische BNR in die numerische 15-stellige Form: 12 Stellen (deutsch, ohne 276), 14 oder 15 Stellen (mit Land)
	 *	@throws HitException bei falscher Laenge; Hinweis bei den internen Zusatzziffern von Baden-Wuerttemberg und Rheinland-Pfalz
	 */
	public static String strBnrAlpha2Num(String strBnr) throws HitException
	{
		String strZiffern = sstrZiffern(strBnr);
		int sintLen = strZiffern.length();
		
		// deutsche Nummer mit Land und zu vielen Ziffern
		if ( sintLen > 15 ) 
		{
			if ( strZiffern.startsWith("276") )
				svoidPruefeBwRp(strZiffern.substring(3));
			throw new HitException("Betriebsnummer zu lang");
		}
		if ( sintLen == 14 ) 
		{
			// 14 digits get a leading zero to reach 15, after the Baden-Württemberg and
			// Rheinland-Pfalz check.
			svoidPruefeBwRp(strZiffern);
			strZiffern = "0" + strZiffern;
		}
		else if ( sintLen == 12 ) 
		{
			// 12 digits are taken as German and returned with 276 in front, without a country
			// check.
			return "276" + strZiffern;
		}
		// Every length other than 12, 14 or 15, and any unknown country in the first three digits,
		// ends here.
		if ( strZiffern.length() != 15 || LomCoder2.sobjGetCoder(Integer.parseInt(strZiffern.substring(0, 3)), false) == null )
			throw new HitException(sstrThisFalscheLaenge);
		return strZiffern;
	}

	/** 14 Ziffern: Zusatzziffern von Baden-Wuerttemberg (08, 2 Ziffern hinten) bzw. Rheinland-Pfalz (07, Stellen 6 und 7) */
	private static void svoidPruefeBwRp(String strZiffern) throws HitException
	{
		// Only 14-digit numbers are checked.
		if ( strZiffern.length() != 14 ) return;
		if ( strZiffern.startsWith("08") )
			throw new HitException("Baden-W\u00fcrttemberg h\u00e4ngt intern 2 Ziffern an. Diese d\u00fcrfen hier nicht mit angegeben werden. Wahrscheinlich lautet Ihre Betriebsnummer " 
				+ strBnrNum2Alpha("276" + strZiffern.substring(0, 12)));
		if ( strZiffern.startsWith("07") )
			throw new HitException("Rheinland-Pfalz f\u00fcgt intern Ziffern an der 6. und 7. Position ein. Diese d\u00fcrfen hier nicht mit angegeben werden. Wahrscheinlich lautet Ihre Betriebsnummer " 
				+ strBnrNum2Alpha("276" + strZiffern.substring(0, 5) + strZiffern.substring(7)));
	}

	/** 
	 *	Numerischer Anfang einer unvollstaendigen deutschen BNR (z.B. "09 177" zu "27609177")
	 *	@param blnMitLand mit Staat 276 vorn
	 *	@throws HitException wenn kein Bundesland (2 Ziffern) oder schon 12 Stellen
	 */
	public static String strBnrAlpha2NumX(String strBnrTeil, boolean blnMitLand) throws HitException
	{
		String strZiffern = sstrZiffern(strBnrTeil);
		// 276 is removed only for 5 to 14 digits, so "27609" becomes "09" while "276" alone stays.
		if ( strZiffern.startsWith("276") && strZiffern.length() > 4 && strZiffern.length() < 15 )
			strZiffern = strZiffern.substring(3);
		if ( strZiffern.length() < 2 || strZiffern.length() > 11 )
			throw new HitException("Ung\u00fcltige Betriebsnummer, Nummer muss genau 12 oder 15 Stellen haben");
		return ( blnMitLand ? "276" + strZiffern : strZiffern );
	}

	/** 
	 *	Numerische BNR (bis 15 Stellen) in die alphanumerische Form: deutsch "09 177 000 0001", sonst die 15 Ziffern
	 */
	public static String strBnrNum2Alpha(String strBnr15) throws HitException
	{
		String strZiffern = sstrZiffern(strBnr15);
		if ( strZiffern.length() == 0 || strZiffern.length() > 15 )
			throw new HitException("Ung\u00fcltige Betriebsnummer, Nummer muss genau 12 oder 15 Stellen haben");
		// Pads with leading zeros to 15 digits. Only a padded result starting with 276 gets the
		// grouped form.
		strZiffern = "000000000000000".substring(strZiffern.length()) + strZiffern;
		if ( ! strZiffern.startsWith("276") ) return strZiffern;
		// Groups the digits 2-3-3-4 after 276: "276091770000001" becomes "09 177 000 0001".
		return strZiffern.substring(3, 5) + " " + strZiffern.substring(5, 8) + " " + strZiffern.substring(8, 11) + " " + strZiffern.substring(11);
	}

	/** wie strBnrNum2Alpha(String) */
	public static String strBnrNum2Alpha(BigDecimal objBnr15) throws HitException
	{
		// toPlainString keeps large values free of exponent notation, which sstrZiffern would
		// reject.
		return strBnrNum2Alpha(objBnr15.toPlainString());
	}

	/** 
	 *	Alphanumerische LOM (z.B. "DE 09 177 00001", "276.000.917.700.001") in die numerische 15-stellige Form
	 *	@throws HitException wenn LomCoder2 die Nummer nicht codieren kann
	 */
	public static String strLomAlpha2Num(String strLom) throws HitException
	{
		LomNumber objLom = new LomNumber();
		// Dots are removed but blanks are kept for the coder.
		int sintRet = LomCoder2.sintEncodeLom(strLom.replace(".", ""), objLom, LomCoder2.scobjDateNoSerCheck);
		// Severities below 2 are accepted, so the number is still returned.
		if ( LomCoderErrors.sintGetFehlerSchwere(sintRet) >= 2 )
			throw new HitException(LomCoderErrors.sstrGetError(sintRet));
		return LomCoder2.sstrToString(objLom);
	}

	/** Numerische LOM in die Darstellungsform, z.B. "DE 09 177 00001" */
	public static String strLomNum2Alpha(String strLom15)
	{
		return LomCoder2.sstrToFormattedString(new LomNumber(strLom15.trim()));
	}
}
