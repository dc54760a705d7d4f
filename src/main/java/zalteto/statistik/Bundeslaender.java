/*
 * Maps a number to a label through inclusive ranges. Each instance holds one range, and the static
 * lookup checks the entries of an array in order, returning the first label found or else a
 * default.
 */
package zalteto.statistik;

/**
 * Strukturdaten für die Übersetzung von BNRTEIL zu Bundesland.<br>
 * 
 */
public class Bundeslaender {

    public long longThisBnrStart;
    public long longThisBnrEnde;
    public String strThisLand;

    public Bundeslaender(long longStart, long longEnde, String strLand) {
        longThisBnrStart = longStart;
        longThisBnrEnde = longEnde;
        strThisLand = strLand;
    }

    public String getLand(long longBnr) {
        return (longThisBnrStart <= longBnr && longBnr <= longThisBnrEnde //
                ? strThisLand //
                : null); // Bnr nicht im angegebenen Range
    }

    public static String getLand(Bundeslaender[] aobjLaender, long longBnr) {
        return getLand(aobjLaender, longBnr, null); // unbekanntes Land
    }

    /**
     * The first matching entry wins when ranges overlap, and an empty array returns strDefault at
     * once.
     */
    public static String getLand(Bundeslaender[] aobjLaender, long longBnr, String strDefault) {
        for (int i = 0; i < aobjLaender.length; i++) {
            String strThisLand = aobjLaender[i].getLand(longBnr);
            if (strThisLand != null)
                return strThisLand; // Bundeslandnummer gefunden
        }
        return strDefault;
    }
}
