package TalvaRel;

/**
 * Namen zu den Nummern der Geburtsmeldungen.
 */
public class DbAdapterGEBURT
{
	/** Buchstabe je Tausender ab 39000; unbekannt ist "?" */
	private static final String scstrBuchstaben = "I?KLMNNOPQR";

	/**
	 * Name zur Nummer: der Buchstabe ihres Tausenders, dann ihre letzten drei Stellen
	 * (39011 ergibt "I011").
	 */
	public static String sstrGetNameForNr01(int intpNr)
	{
		// Thousands 39 to 49 map to the letters; numbers below 39000 or from 50000 on get '?'.
		int intIdx = intpNr / 1000 - 39;
		char chrBuchstabe = intIdx >= 0 && intIdx < scstrBuchstaben.length() ? scstrBuchstaben.charAt(intIdx) : '?';
		// Padding with two zeros and then keeping the last three digits turns 39007 into "007".
		String strRest = "00" + (intpNr % 1000);
		return chrBuchstabe + strRest.substring(strRest.length() - 3);
	}
}
