package OblaLor;

/**
 *	Nachschlagen der Vergleichsoperatoren in Bereichsangaben: Zeichen (= < > [ ] , -) und Worte (ab, bis, größer ...).
 */
public class RangeOperatorLookup
{
	/** Operator-Codes */
	public static final int scintOpGleich = 1;			// =, gleich
	public static final int scintOpGe = 2;				// >=, GE, ab
	public static final int scintOpGt = 3;				// >, GT, größer
	public static final int scintOpLe = 4;				// <=, LE
	public static final int scintOpLt = 5;				// <, LT, kleiner
	public static final int scintOpBis = 6;				// -, bis
	public static final int scintOpListe = 7;			// ,
	public static final int scintOpKlammerAuf = 8;		// [
	public static final int scintOpKlammerZu = 9;		// ]
	public static final int scintOpAls = 10;			// als
	public static final int scintOpInklusive = 11;		// einschließlich, inklusive
	public static final int scintOpExklusive = 12;		// ausschließlich, exklusive

	/**
	 * The position of each character here indexes scaintThisZeichen, so both must keep the same
	 * order. A lone ">" means greater, not greater-or-equal.
	 */
	private static final String sstrThisZeichen = "=><-,[]";
	private static final int[] scaintThisZeichen = { scintOpGleich, scintOpGt, scintOpLt, scintOpBis, scintOpListe, scintOpKlammerAuf, scintOpKlammerZu };

	/**
	 * The words are lowercase because lookups lowercase their input. Spellings with and without
	 * "ß" are both listed.
	 */
	private static final String[] scastrThisWorte = { 
		"gleich", "ge", "ab", "gt", "gr\u00f6\u00dfer", "le", "lt", "kleiner", "bis", "als", 
		"einschlie\u00dflich", "einschlieslich", "inklusiv", "inklusive", 
		"ausschlie\u00dflich", "ausschlieslich", "exklusiv", "exklusive" };
	/**
	 * This array has the same length and order as scastrThisWorte; entry i is the code for word i.
	 */
	private static final int[] scaintThisWorte = { 
		scintOpGleich, scintOpGe, scintOpGe, scintOpGt, scintOpGt, scintOpLe, scintOpLt, scintOpLt, scintOpBis, scintOpAls, 
		scintOpInklusive, scintOpInklusive, scintOpInklusive, scintOpInklusive, 
		scintOpExklusive, scintOpExklusive, scintOpExklusive, scintOpExklusive };

	/** 
	 *	Operator-Zeichen
	 *	@return Code &gt; 0, 0 wenn kein Operator-Zeichen
	 */
	public static int sintGetOpKurz(char charOp)
	{
		int sintPos = sstrThisZeichen.indexOf(charOp);
		// indexOf returns -1 for characters that are not operators, which maps to 0.
		return ( sintPos < 0 ? 0 : scaintThisZeichen[sintPos] );
	}

	/** 
	 *	Kurzform aus Operator-Zeichen (z.B. "&gt;=", "-&lt;="); Blanks am Rand zaehlen nicht
	 *	@return Code des ersten Zeichens &gt; 0, 0 wenn nicht nur aus Operator-Zeichen
	 */
	public static int sintGetOpKurz(String strOp)
	{
		String strTrim = strOp.trim();
		if ( strTrim.length() == 0 ) return 0;
		for ( int i=0; i < strTrim.length(); i++ ) 
		{
			// Any character that is not an operator rejects the whole string, so "<=5" returns 0.
			if ( sintGetOpKurz(strTrim.charAt(i)) == 0 ) return 0;
		}
		// Only the first character's code is returned, so "-<=" gives scintOpBis.
		return sintGetOpKurz(strTrim.charAt(0));
	}

	/** 
	 *	Operator-Wort (Gross-/Kleinschreibung egal) oder einzelner Operator aus Zeichen
	 *	@return Code &gt; 0, 0 wenn unbekannt
	 */
	public static int sintGetOpWort(String strWort)
	{
		// Only ">=" and "<=" are two-character forms. "=>" and "=<" fall through to the word
		// lookup and return 0.
		if ( strWort.equals(">=") ) return scintOpGe;
		if ( strWort.equals("<=") ) return scintOpLe;
		if ( strWort.length() == 1 ) return sintGetOpKurz(strWort.charAt(0));
		String strKlein = strWort.toLowerCase();
		for ( int i=0; i < scastrThisWorte.length; i++ ) 
		{
			if ( scastrThisWorte[i].equals(strKlein) ) return scaintThisWorte[i];
		}
		return 0;
	}
}
