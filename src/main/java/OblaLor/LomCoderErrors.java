package OblaLor;

/**
  * Fehlercodes der Lombard-Codierer: Fehlerprüfung, Schwere und Text.
  */
public class LomCoderErrors {

    /** Fehlertexte zu den Codes 0 bis -13 (Index = -Code) */
    private static final String[] scastrFehler = {
	"Lombard-Nummer in Ordnung",
	null,
	"Lombard-Nummer zu kurz",
	"Lombard-Nummer zu lang",
	"Lombard-Nummer hat falsche Länge",
	"Land der Lombard-Nummer unbekannt",
	"Prüfziffer der Lombard-Nummer falsch",
	"Fehler bei der internen Lombard-Bildung",
	null,
	"Aufbaufehler der Lombard-Nummer",
	null,
	null,
	"Bundesland bzw. Region der Lombard-Nummer unbekannt",
	"Lombard-Nummer liegt in keiner zugelassenen Nummernserie"
    };

    /** Fehler sind die negativen Codes */
    public static boolean isError (int intpCode) {
	return intpCode < 0;
    }

    /**
      * Schwere eines Rückgabecodes: 0 in Ordnung, 3 Fehler (unter 2 ist die Lom verwendbar).
      */
    public static int sintGetFehlerSchwere (int intpCode) {
	// Returns only 0 or 3. Positive codes count as in order.
	return isError(intpCode) ? 3 : 0;
    }

    /** Fehlertext zu einem Rückgabecode */
    public static String sstrGetError (int intpCode) {
	// Codes -1, -8, -10 and -11 and all positive codes have no entry and get the generic text.
	if (intpCode <= 0 && -intpCode < scastrFehler.length && scastrFehler[-intpCode] != null) {
	    return scastrFehler[-intpCode];
	}
	return "Unbekannter Fehler " + intpCode + " bei Lombard-Nummer";
    }
}
