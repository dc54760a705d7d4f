package OblaLor;

/**
  * Katalog der Plausibilitätsmeldungen: Texttabelle (von HitPlausiTxt gefüllt),
  * Umsetzung interne Konstante <-> externe Plausi-Nummer und Schwere.
  */
public class HitPlausi {

    /** Texttabelle, Index = interne Plausi-Konstante (Texte 5797 bis 6905 aus HitPlausiTxt) */
    protected static String[] scastrThisPlausiText = new String[6906];

    static {
	// Fills scastrThisPlausiText once, when HitPlausi is first used.
	HitPlausiTxt.voidInit_3();
	HitPlausiTxt.voidInit_4();
    }

    /**
      * Gewählte Nummernregel (die einzige Stelle): die Konstanten 0 bis 17191 sind in Abschnitte
      * geteilt, jeder Abschnitt wird um einen festen Betrag verschoben. Jede Zeile: erste Konstante
      * des Abschnitts, ihre Plausi-Nummer. Fest vorgegeben (Versionsprüfung der Aufrufer) sind
      * nur 5797 -> 9000, 5951 -> 9601 und 17191 -> 32767; Abschnitte und Identität für 0 bis 5796
      * sind gewählt. Die Nummernbereiche überschneiden sich nicht, daher ist die Regel umkehrbar.
      * Ebenso gewählt: jede Konstante hat die Schwere scintSchwere.
      */
    private static final int[][] scaintAbschnitt = {
	{     0,     0 },	//     0 -  5796 ->     0 -  5796
	{  5797,  9000 },	//  5797 -  5950 ->  9000 -  9153
	{  5951,  9601 },	//  5951 - 17190 ->  9601 - 20840
	{ 17191, 32767 },	// 17191         -> 32767 (Versionskennung)
	{ 17192,    -1 }	// Ende
    };
    private static final int scintSchwere = 1;	// Hinweis

    /**
      * Externe Plausi-Nummer zu einer internen Konstante.
      * @return Plausi-Nummer oder -1 bei unbekannter Konstante
      */
    public static int sintGetPlausiNrForConst(int intpKonst) {
	// Rows must ascend by constant. The last row only ends the range before it, so the loop stops
	// short of it. Example: 6905 gives 6905 - 5951 + 9601 = 10555.
	for (int intAkt = 0; intAkt < scaintAbschnitt.length - 1; intAkt++) {
	    if (intpKonst >= scaintAbschnitt[intAkt][0] && intpKonst < scaintAbschnitt[intAkt+1][0]) {
		return intpKonst - scaintAbschnitt[intAkt][0] + scaintAbschnitt[intAkt][1];
	    }
	}
	return -1;
    }

    /**
      * Interne Konstante (Index der Texttabelle) zu einer externen Plausi-Nummer.
      * @return Konstante oder -1 bei unbekannter Nummer
      */
    public static int sintGetPlausiIdxForNr(int intpPlausiNr) {
	for (int intAkt = 0; intAkt < scaintAbschnitt.length - 1; intAkt++) {
	    // A range's length comes from the next row's start. For example, 5951 - 5797 = 154
	    // numbers, 9000 to 9153.
	    int intLaenge = scaintAbschnitt[intAkt+1][0] - scaintAbschnitt[intAkt][0];
	    if (intpPlausiNr >= scaintAbschnitt[intAkt][1] && intpPlausiNr < scaintAbschnitt[intAkt][1] + intLaenge) {
		return intpPlausiNr - scaintAbschnitt[intAkt][1] + scaintAbschnitt[intAkt][0];
	    }
	}
	// Negative numbers and numbers in no range, such as 9154 to 9600, give -1.
	return -1;
    }

    /**
      * Schwere der Meldung zu einer internen Konstante.
      */
    public static int sintGetPlausiSchwereForConst(int intpKonst) {
	// Every constant, known or not, gets scintSchwere.
	return scintSchwere;
    }
}
