package OblaLor;

/**
  * Normierung von Werten der Spalte LOM_E3, die keine gültige Lombard-Nummer sind.
  */
public class LomE3 {

    /** nur Buchstaben und Ziffern, in Großbuchstaben */
    public static String sstrNormiereLomE3 (String strpToken) {
	// Umlauts, spaces and punctuation vanish: "de 09-177" gives "DE09177".
	return strpToken.replaceAll("[^A-Za-z0-9]", "").toUpperCase();
    }
}
