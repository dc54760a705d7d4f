package OblaLor;

/**
  * Fehler der HIT-Bibliotheken mit Fehlernummer
  * (1 Impressum, 2 Parameter, 3 Übertragung/Anmeldung, 4 Server/Verbindung, 5 System).
  */
public class HitException extends Exception {

    private int intThisNumber;

    /** ohne Nummer: -1, DraveVex endet mit Exitcode 2 */
    public HitException (String strpMessage) {
	// -1 marks a missing number.
	this (-1, strpMessage);
    }

    public HitException (int intpNumber) {
	this (intpNumber, null);
    }

    public HitException (int intpNumber, String strpMessage) {
	super (strpMessage);
	intThisNumber = intpNumber;
    }

    /** Fehlernummer (Exitcode von DraveVex) */
    public int intToNumber () {
	return intThisNumber;
    }

    /** nur der Meldungstext */
    public String toString () {
	// Returns null for the HitException(int) constructor, since no message is set there.
	return getMessage ();
    }
}
