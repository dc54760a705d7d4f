package OblaLor;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Vector;

/**
 *	Eine Vergleichsangabe einer Spalte: Einzelwert, NULL, Grenze oder Bereich (Untergrenze und Obergrenze).
 *	InputCooking zerlegt die Eingabe in Operatoren und Operanden und uebergibt sie mit voidProcessToken.
 */
public class RangePart
{
	private int intThisScope;
	private String strThisName;
	private String strThisFormat;

	private static final int scintGleich = 0, scintUg = 1, scintOg = 2;
	/** Werte (codiert fuer SQL-Parameter) und Anzeige: Gleichheit, Untergrenze, Obergrenze */
	private String[] astrThisWert = new String[3];
	private String[] astrThisAnzeige = new String[3];
	private boolean blnThisGleichExplizit = false;
	private boolean blnThisUgInkl = true;
	private boolean blnThisOgInkl = true;
	private boolean blnThisNull = false;
	/** Buchstaben in einer BNR-Spalte: Kreiskennzeichen */
	private boolean blnThisKreis = false;

	/** anstehender Operator (Code aus RangeOperatorLookup), 0 keiner */
	private int intThisOp = 0;
	/** Index des zuletzt gesetzten Wertes, solange kein Operator folgte, sonst -1 */
	private int intThisLetzterWert = -1;
	private int intThisTokens = 0;
	private String strThisLetzterOp = "";
	/** unbekanntes Wort; nur als einzige Angabe ein Wert (Code) */
	private String strThisUnbekannt = null;

	/** 
	 *	@param intScope Typ-Indikator wie bei InputCooking.sobjGetRangePart
	 *	@param strAllWerte gesamte Eingabe
	 *	@param strSpaltenName Name fuer die SQL-Bedingung
	 *	@param strLabel Name zur Ausgabe (die Fehlertexte ergaenzt InputCooking)
	 *	@param strFormat Codeset bzw. Zusatz-Information: LOM, BNR
	 */
	public RangePart(int intScope, String strAllWerte, String strSpaltenName, String strLabel, String strFormat)
	{
		intThisScope = intScope;
		strThisName = strSpaltenName;
		strThisFormat = strFormat;
	}

	private static HitException sobjUnbekannt(String strAngabe)
	{
		return new HitException("Angabe unbekannt, Wert oder Vergleichsoperator=" + strAngabe);
	}

	/** 
	 *	Nimmt ein Token auf
	 *	@param strWert Operand (codiert) bzw. Operator-Text; null = NULL
	 *	@param strAnzeige Anzeigeform des Operanden
	 *	@param kv 0 Operator, 1 Operand
	 */
	public void voidProcessToken(String strWert, String strAnzeige, int kv) throws HitException
	{
		if ( strThisUnbekannt != null ) throw sobjUnbekannt(strThisUnbekannt);
		if ( kv == 1 ) 
		{
			if ( strWert == null ) blnThisNull = true;
			else voidWert(strWert, strAnzeige);
			intThisTokens++;
			return;
		}
		strThisLetzterOp = strWert;
		String[] astrWorte = strWert.trim().split(" +");
		for ( int i=0; i < astrWorte.length; i++ ) 
		{
			String strWort = astrWorte[i];
			if ( strWort.length() == 0 ) continue;
			if ( strThisUnbekannt != null ) throw sobjUnbekannt(strThisUnbekannt);
			
			if ( RangeOperatorLookup.sintGetOpKurz(strWort) > 0 ) 
			{
				// Folge von Operator-Zeichen, z.B. "-<="
				for ( int j=0; j < strWort.length(); j++ ) 
				{
					// ">=" und "<=" vor einzelnen Zeichen
					int intOp = ( j + 1 < strWort.length() ? RangeOperatorLookup.sintGetOpWort(strWort.substring(j, j + 2)) : 0 );
					if ( intOp > 0 ) j++;
					else intOp = RangeOperatorLookup.sintGetOpKurz(strWort.charAt(j));
					voidOperator(intOp, strWort);
				}
			}
			else if ( RangeOperatorLookup.sintGetOpWort(strWort) > 0 ) 
			{
				voidOperator(RangeOperatorLookup.sintGetOpWort(strWort), strWort);
			}
			else if ( intThisTokens == 0 && ! blnHatOpZeichen(strWort) ) 
			{
				strThisUnbekannt = strWort;
			}
			else throw sobjUnbekannt(strWort);
		}
	}

	private static boolean blnHatOpZeichen(String strWort)
	{
		for ( int i=0; i < strWort.length(); i++ ) 
		{
			if ( RangeOperatorLookup.sintGetOpKurz(strWort.charAt(i)) > 0 ) return true;
		}
		return false;
	}

	/** Gleichheitswert wird Untergrenze (bei folgendem Bereich oder Obergrenze) */
	private void voidGleichWirdUg()
	{
		if ( astrThisWert[scintGleich] == null ) return;
		astrThisWert[scintUg] = astrThisWert[scintGleich];
		astrThisAnzeige[scintUg] = astrThisAnzeige[scintGleich];
		blnThisUgInkl = true;
		astrThisWert[scintGleich] = null;
	}

	private void voidOperator(int intOp, String strWort) throws HitException
	{
		switch ( intOp ) 
		{
			case RangeOperatorLookup.scintOpGleich :
				if ( intThisOp == RangeOperatorLookup.scintOpGt ) intThisOp = RangeOperatorLookup.scintOpGe;
				else if ( intThisOp == RangeOperatorLookup.scintOpLt ) intThisOp = RangeOperatorLookup.scintOpLe;
				else intThisOp = intOp;
				break;
			
			case RangeOperatorLookup.scintOpLe :
			case RangeOperatorLookup.scintOpLt :
			case RangeOperatorLookup.scintOpBis :
				voidGleichWirdUg();
				// kein break
			case RangeOperatorLookup.scintOpGe :
			case RangeOperatorLookup.scintOpGt :
				intThisOp = intOp;
				break;
			
			case RangeOperatorLookup.scintOpKlammerAuf :
			case RangeOperatorLookup.scintOpKlammerZu :
				boolean blnInkl = ( intOp == RangeOperatorLookup.scintOpKlammerZu );
				// schliessende Klammer nach einem Wert: Obergrenze
				if ( intThisLetzterWert == scintGleich ) 
				{
					astrThisWert[scintOg] = astrThisWert[scintGleich];
					astrThisAnzeige[scintOg] = astrThisAnzeige[scintGleich];
					astrThisWert[scintGleich] = null;
					blnThisOgInkl = blnInkl;
				}
				else if ( intThisLetzterWert == scintOg ) blnThisOgInkl = blnInkl;
				else if ( intThisLetzterWert == scintUg ) throw sobjUnbekannt(strWort);
				// oeffnende Klammer: Untergrenze
				else intThisOp = ( blnInkl ? RangeOperatorLookup.scintOpGt : RangeOperatorLookup.scintOpGe );
				break;
			
			case RangeOperatorLookup.scintOpInklusive :
				if ( intThisOp == RangeOperatorLookup.scintOpGt ) intThisOp = RangeOperatorLookup.scintOpGe;
				else if ( intThisOp == RangeOperatorLookup.scintOpLt ) intThisOp = RangeOperatorLookup.scintOpLe;
				break;
			
			case RangeOperatorLookup.scintOpExklusive :
				if ( intThisOp == RangeOperatorLookup.scintOpGe ) intThisOp = RangeOperatorLookup.scintOpGt;
				else if ( intThisOp == RangeOperatorLookup.scintOpLe || intThisOp == RangeOperatorLookup.scintOpBis ) intThisOp = RangeOperatorLookup.scintOpLt;
				break;
			
			case RangeOperatorLookup.scintOpAls :
				break;
			
			default :
				throw sobjUnbekannt(strWort);
		}
		intThisLetzterWert = -1;
		intThisTokens++;
	}

	private void voidWert(String strWert, String strAnzeige) throws HitException
	{
		boolean blnHatWert = astrThisWert[scintGleich] != null || astrThisWert[scintUg] != null || astrThisWert[scintOg] != null;
		int intIdx;
		switch ( intThisOp ) 
		{
			case 0 :
			case RangeOperatorLookup.scintOpGleich :
				// zwei Werte ohne Operator dazwischen
				if ( blnHatWert ) throw sobjUnbekannt(strThisLetzterOp.trim());
				intIdx = scintGleich;
				blnThisGleichExplizit = ( intThisOp == RangeOperatorLookup.scintOpGleich );
				break;
			
			case RangeOperatorLookup.scintOpGe :
			case RangeOperatorLookup.scintOpGt :
				if ( astrThisWert[scintUg] != null || astrThisWert[scintGleich] != null )
					throw new HitException("Angabe f\u00fcr Untergrenze mehrfach, Vergleichswert=" + strAnzeige);
				intIdx = scintUg;
				blnThisUgInkl = ( intThisOp == RangeOperatorLookup.scintOpGe );
				break;
			
			default :
				if ( astrThisWert[scintOg] != null )
					throw new HitException("Angabe f\u00fcr Obergrenze mehrfach, Vergleichswert=" + strAnzeige);
				intIdx = scintOg;
				blnThisOgInkl = ( intThisOp != RangeOperatorLookup.scintOpLt );
				break;
		}
		astrThisWert[intIdx] = strWert;
		astrThisAnzeige[intIdx] = strAnzeige;
		intThisOp = 0;
		intThisLetzterWert = intIdx;
	}

	/** Schliesst die Angabe ab und prueft die Grenzen */
	public void voidProcessFinal() throws HitException
	{
		if ( strThisUnbekannt != null ) 
		{
			// einzelnes Wort: Code, wenn die Spalte ein Codeset hat
			if ( strThisFormat == null ) throw sobjUnbekannt(strThisUnbekannt);
			astrThisWert[scintGleich] = strThisUnbekannt;
			astrThisAnzeige[scintGleich] = strThisUnbekannt;
			blnThisKreis = strThisFormat.equalsIgnoreCase("<BNR>");
			strThisUnbekannt = null;
		}
		if ( ! blnThisNull && astrThisWert[scintGleich] == null && astrThisWert[scintUg] == null && astrThisWert[scintOg] == null )
			throw sobjUnbekannt(strThisLetzterOp.trim());
		if ( astrThisWert[scintUg] != null && astrThisWert[scintOg] != null && intVergleiche(astrThisWert[scintUg], astrThisWert[scintOg]) > 0 )
			throw new HitException("Angabe f\u00fcr Untergrenze (Wert=" + astrThisAnzeige[scintUg] + ") gr\u00f6\u00dfer als Obergrenze (Wert=" + astrThisAnzeige[scintOg] + ")");
	}

	private boolean blnIsZahl()
	{
		return intThisScope != 0 && intThisScope != 10 && ( intThisScope < 4 || intThisScope > 6 );
	}

	/** Vergleich zweier Werte nach Spaltentyp (Zahl numerisch, sonst SQL-Form) */
	int intVergleiche(String strWert1, String strWert2)
	{
		String strSql1 = InputCooking.sstrCookSqlAlleNachCodesetUndName(intThisScope, strWert1, strThisName, strThisFormat);
		String strSql2 = InputCooking.sstrCookSqlAlleNachCodesetUndName(intThisScope, strWert2, strThisName, strThisFormat);
		if ( strSql1 == null || strSql2 == null ) return 0;
		try {
			if ( blnIsZahl() ) return new BigDecimal(strSql1).compareTo(new BigDecimal(strSql2));
		}
		catch (NumberFormatException e) { }
		return strSql1.compareTo(strSql2);
	}

	/** 
	 *	Normierte Darstellung
	 *	@param blnKurz Kurzform: BNR-Bereich eines Nummernanfangs als "09 177 *"
	 *	@param blnNd6 ohne Wirkung
	 */
	public String strToString(boolean blnKurz, boolean blnNd6)
	{
		if ( blnThisNull ) return "\u0000";
		if ( astrThisWert[scintGleich] != null ) 
			return ( blnThisGleichExplizit ? "= " : "" ) + astrThisAnzeige[scintGleich];
		String strUg = ( blnThisUgInkl ? ">= " : "> " ) + astrThisAnzeige[scintUg];
		String strOg = ( blnThisOgInkl ? "<= " : "< " ) + astrThisAnzeige[scintOg];
		if ( astrThisWert[scintOg] == null ) return strUg;
		if ( astrThisWert[scintUg] == null ) return strOg;
		if ( ! blnThisUgInkl || ! blnThisOgInkl ) return strUg + " - " + strOg;
		String strPrefix = ( blnKurz ? strBnrPrefix() : null );
		return ( strPrefix != null ? strPrefix : astrThisAnzeige[scintUg] + " - " + astrThisAnzeige[scintOg] );
	}

	/** BNR-Bereich 276091770000000 - 276091779999999 als "09 177 *", sonst null */
	private String strBnrPrefix()
	{
		String strUg = astrThisWert[scintUg], strOg = astrThisWert[scintOg];
		if ( strThisFormat == null || ! strThisFormat.equalsIgnoreCase("<BNR>") || strUg.length() != 15 || strOg.length() != 15 || ! strUg.startsWith("276") )
			return null;
		for ( int k=4; k < 15; k++ ) 
		{
			if ( strUg.regionMatches(0, strOg, 0, k) && strUg.substring(k).matches("0+") && strOg.substring(k).matches("9+") ) 
			{
				String strAlpha = astrThisAnzeige[scintUg];
				int intZiffern = 0, i = 0;
				for ( ; intZiffern < k - 3; i++ ) 
				{
					if ( strAlpha.charAt(i) != ' ' ) intZiffern++;
				}
				return strAlpha.substring(0, i) + ( strAlpha.charAt(i) == ' ' ? " *" : "*" );
			}
		}
		return null;
	}

	/** SQL-Bedingung mit ? fuer die Werte (siehe voidAddParmVal) */
	public String strGetSqlPartWithMarker()
	{
		String strName = strThisName;
		if ( blnThisNull ) return "(" + strName + " is NULL)";
		if ( astrThisWert[scintGleich] != null ) return "(" + strName + " = ?)";
		String strUg = strName + ( blnThisUgInkl ? " >= ?" : " > ?" );
		String strOg = strName + ( blnThisOgInkl ? " <= ?" : " < ?" );
		if ( astrThisWert[scintOg] == null ) return "(" + strUg + ")";
		if ( astrThisWert[scintUg] == null ) return "(" + strOg + ")";
		if ( blnThisUgInkl && blnThisOgInkl ) return "(" + strName + " between ? and ?)";
		return "(" + strUg + " and " + strOg + ")";
	}

	/** Haengt die Werte zu den ? der SQL-Bedingung an */
	public void voidAddParmVal(Vector objVect)
	{
		for ( int i=0; i < 3; i++ ) 
		{
			if ( astrThisWert[i] != null ) objVect.addElement(astrThisWert[i]);
		}
	}

	/** Untergrenze bzw. Gleichheitswert, null wenn offen */
	public String strGetUg()
	{
		return ( astrThisWert[scintGleich] != null ? astrThisWert[scintGleich] : astrThisWert[scintUg] );
	}

	/** Obergrenze bzw. Gleichheitswert, null wenn offen */
	public String strGetOg()
	{
		return ( astrThisWert[scintGleich] != null ? astrThisWert[scintGleich] : astrThisWert[scintOg] );
	}

	/** 
	 *	Anzahl der moeglichen Werte: 0 NULL, 1 Einzelwert (Kreiskennzeichen einer BNR: 10^7), 
	 *	Bereich Obergrenze - Untergrenze + 1 (Datum/Zeitstempel in Tagen, Zeit in Sekunden), -1 offen oder Text
	 */
	public long lngGetUmfang()
	{
		if ( blnThisNull ) return 0;
		if ( astrThisWert[scintGleich] != null ) return ( blnThisKreis ? 10000000L : 1 );
		if ( astrThisWert[scintUg] == null || astrThisWert[scintOg] == null ) return -1;
		try {
			switch ( intThisScope ) 
			{
				case 0 :
				case 10 :
					return -1;
				case 4 :
					return ( sobjToTime(astrThisWert[scintOg]).getTime() - sobjToTime(astrThisWert[scintUg]).getTime() ) / 1000 + 1;
				case 5 :
					return HitSimpleDTS.sintTagesDiffenenz(sobjToDate(astrThisWert[scintUg]), sobjToDate(astrThisWert[scintOg])) + 1;
				case 6 :
					return HitSimpleDTS.sintTagesDiffenenz(sobjToTimestamp(astrThisWert[scintUg]), sobjToTimestamp(astrThisWert[scintOg])) + 1;
				default :
					return new BigDecimal(InputCooking.sstrCookSqlAlleNachCodesetUndName(intThisScope, astrThisWert[scintOg], strThisName, strThisFormat))
						.subtract(new BigDecimal(InputCooking.sstrCookSqlAlleNachCodesetUndName(intThisScope, astrThisWert[scintUg], strThisName, strThisFormat)))
						.longValue() + 1;
			}
		}
		catch (Exception e) {
			return -1;
		}
	}

	/** Zerlegt in Zahlen an den Trennern . / : und Blank; null wenn andere Zeichen */
	private static int[] saintZahlen(String strWert, int intMin, int intMax)
	{
		String[] astrTeile = strWert.trim().split("[./: ]", -1);
		if ( astrTeile.length < intMin || astrTeile.length > intMax ) return null;
		int[] aintZahlen = new int[astrTeile.length];
		for ( int i=0; i < astrTeile.length; i++ ) 
		{
			if ( ! astrTeile[i].matches("[0-9]{1," + ( i == 2 ? 4 : i == 6 ? 6 : 2 ) + "}") || ( i == 2 && astrTeile[i].length() == 3 ) ) return null;
			aintZahlen[i] = Integer.parseInt(i == 6 ? ( astrTeile[i] + "00000" ).substring(0, 6) : astrTeile[i]);
		}
		return aintZahlen;
	}

	/** Datum ohne Nachsicht (31.02. ist falsch); Jahr ein- oder zweistellig = 20JJ */
	private static Date sobjDatum(int intTag, int intMonat, int intJahr)
	{
		if ( intJahr < 100 ) intJahr += 2000;
		if ( intMonat < 1 || intMonat > 12 || intTag < 1 || intTag > HitSimpleDTS.sintMonatstage(intJahr, intMonat) ) 
			throw new IllegalArgumentException("falsches Datum");
		return Date.valueOf(intJahr + "-" + intMonat + "-" + intTag);
	}

	/** 
	 *	Datum aus "31.12.2010", "31/12/2010", "31 12 2010", "31.12.10", "2010-12-31", "20101231"
	 *	@throws IllegalArgumentException bei falscher Angabe
	 */
	public static Date sobjToDate(String strWert)
	{
		String strDatum = strWert.trim();
		if ( strDatum.matches("[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}") ) 
		{
			String[] astrTeile = strDatum.split("-");
			return sobjDatum(Integer.parseInt(astrTeile[2]), Integer.parseInt(astrTeile[1]), Integer.parseInt(astrTeile[0]));
		}
		if ( strDatum.matches("[0-9]{8}") ) 
			return sobjDatum(Integer.parseInt(strDatum.substring(6)), Integer.parseInt(strDatum.substring(4, 6)), Integer.parseInt(strDatum.substring(0, 4)));
		int[] aintZahlen = saintZahlen(strDatum, 3, 3);
		if ( aintZahlen == null ) throw new IllegalArgumentException("falsches Datum: " + strWert);
		return sobjDatum(aintZahlen[0], aintZahlen[1], aintZahlen[2]);
	}

	/** 
	 *	Zeit aus "12.45", "12:45", "12/45", "12.45.59"
	 *	@throws IllegalArgumentException bei falscher Angabe
	 */
	public static Time sobjToTime(String strWert)
	{
		String strZeit = strWert.trim();
		int[] aintZahlen = saintZahlen("1.1.2000." + strZeit, 5, 6);
		if ( aintZahlen == null || strZeit.length() == 0 || aintZahlen[3] > 23 || aintZahlen[4] > 59 || ( aintZahlen.length > 5 && aintZahlen[5] > 59 ) ) 
			throw new IllegalArgumentException("falsche Zeit: " + strWert);
		return Time.valueOf(aintZahlen[3] + ":" + aintZahlen[4] + ":" + ( aintZahlen.length > 5 ? aintZahlen[5] : 0 ));
	}

	/** 
	 *	Zeitstempel aus Datum (wie sobjToDate, ohne die Formen mit '-' und 8 Ziffern) und optional Stunde, Minute, Sekunde, Bruchteil,
	 *	z.B. "31.12.2010/12:45.59.123456", "31.1.9:23"
	 *	@throws IllegalArgumentException bei falscher Angabe
	 */
	public static Timestamp sobjToTimestamp(String strWert)
	{
		int[] aintZahlen = saintZahlen(strWert, 3, 7);
		if ( aintZahlen == null ) throw new IllegalArgumentException("falscher Zeitstempel: " + strWert);
		int[] aintZeit = new int[4];
		System.arraycopy(aintZahlen, 3, aintZeit, 0, aintZahlen.length - 3);
		if ( aintZeit[0] > 23 || aintZeit[1] > 59 || aintZeit[2] > 59 ) throw new IllegalArgumentException("falscher Zeitstempel: " + strWert);
		Timestamp objTs = Timestamp.valueOf(sobjDatum(aintZahlen[0], aintZahlen[1], aintZahlen[2]) + " " + aintZeit[0] + ":" + aintZeit[1] + ":" + aintZeit[2]);
		objTs.setNanos(aintZeit[3] * 1000);
		return objTs;
	}
}
