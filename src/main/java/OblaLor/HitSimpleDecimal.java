package OblaLor;

/**
 *	Hilfsfunktionen für Dezimalzahlen (deutsches Format).
 */
public class HitSimpleDecimal {

	public static String sstrFormatHitNum(String strpWert, String strpFormat) throws HitException { return null; }
	public static double sdblToDouble(String strpWert) throws HitException { return 0; }
}
