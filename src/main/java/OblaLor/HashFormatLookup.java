package OblaLor;

import java.util.Hashtable;

/**
 *	Formate der Spalten: Formatname zu Formatnummer (wie bei InputCooking: Text = 0 bzw. 10, Dezimal = 1, 8, 9,
 *	Ganzzahl = 2, 3, BOOLEAN (0 oder 1) = 7, Zeit = 4, Datum = 5, Zeitstempel = 6) und Aufbereitung eines Wertes als CSV fuer Excel.
 */
public class HashFormatLookup
{
	private static final String[] scastrThisNamen = { "CHAR", "VARCHAR", "DECIMAL", "SMALLINT", "INTEGER", "TIME", "DATE", "TIMESTAMP", "BOOLEAN", "DOUBLE", "REAL" };
	/**
	 * Parallel to scastrThisNamen: the entry at index i is the format number for the name at the
	 * same index.
	 */
	private static final int[] scaintThisFormate = { 0, 10, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
	private static final Hashtable scobjThisFormate = new Hashtable();

	static
	{
		for ( int i=0; i < scastrThisNamen.length; i++ ) 
		{
			scobjThisFormate.put(scastrThisNamen[i], Integer.valueOf(scaintThisFormate[i]));
		}
	}

	/** 
	 *	@param strFormatName Formatname in Grossbuchstaben (Datentyp der Datenbank, z.B. "DECIMAL", "DATE")
	 *	@return Formatnummer, null wenn unbekannt
	 */
	public static Integer sobjGetFormat(String strFormatName)
	{
		// Hashtable keys are case-sensitive, and a null name makes Hashtable.get throw
		// NullPointerException.
		return (Integer) scobjThisFormate.get(strFormatName);
	}

	/** 
	 *	Wert der HIT-Antwort als CSV-Feld fuer Excel: "%--" (NULL) wird leer, Text wird entquotet und in charTextQuote
	 *	gesetzt, Dezimalzahlen mit Dezimalkomma und Tausenderpunkten, Zeit mit ':', Zeitstempel ohne Nullzeit bzw. Nullbruchteil.
	 */
	public static String sstrCsvOptimize(String strHitValue, int intFormat, char charTextQuote)
	{
		if ( strHitValue == null ) return null;
		if ( strHitValue.equals("%--") ) return "";
		switch ( intFormat ) 
		{
			case  0 :
			case 10 :
				String strQuote = "" + charTextQuote;
				// The quote character inside the text is doubled. With '"', ab"c becomes "ab""c".
				return strQuote + HitHelpers.sstrTranslate(HitHelpers.sstrHexUnquote(strHitValue), strQuote, strQuote + strQuote) + strQuote;
			
			case 1 :
			case 8 :
			case 9 :
				return ( strHitValue.length() == 0 ? "" : HitHelpers.sstrFormatDec4Excel(strHitValue) );
			
			case 4 :
				return strHitValue.replace('.', ':');
			
			case 6 :
				// TT.MM.JJJJ/HH.mm.ss.f
				int intSlash = strHitValue.indexOf('/');
				// A value without '/' is returned unchanged.
				if ( intSlash < 0 ) return strHitValue;
				String strZeit = strHitValue.substring(intSlash + 1);
				int intBruch = strZeit.lastIndexOf('.');
				if ( intBruch < 0 || strZeit.substring(intBruch + 1).replace('0', ' ').trim().length() > 0 ) return strHitValue;
				// A time that is all zeros leaves only the date part.
				if ( strZeit.replace('0', ' ').replace('.', ' ').trim().length() == 0 ) return strHitValue.substring(0, intSlash);
				return strHitValue.substring(0, intSlash) + " " + strZeit.substring(0, intBruch).replace('.', ':');
			
			default :
				return strHitValue;
		}
	}
}
