package OblaLor;

import java.math.BigDecimal;

/**
  * Hilfsroutinen für Transportnummern (TRN).
  */
public class HitTrnHelpers {

    /**
      * Liefert die Gruppe einer 15-stelligen TRN (kürzere werden links mit 0 aufgefüllt).
      * Die Regel ist gewählt, da der Code sie nicht nennt: Gruppe 4, wenn die beiden Stellen
      * nach den ersten fünf 1..16 ergeben (wie ein Bundesland), sonst Gruppe 3.
      */
    public static int sintGetTrnGruppe (BigDecimal objpTrn) {
	// Takes the sixth and seventh of the 15 digits: 276091234567890 becomes 2760912 after the
	// shift, then 12, so group 4.
	int intFeld = objpTrn.movePointLeft (8).intValue () % 100;
	return (intFeld >= 1 && intFeld <= 16) ? 4 : 3;
    }
}
