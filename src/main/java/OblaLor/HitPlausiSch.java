package OblaLor;

/**
  * Schwere der Plausibilitätsmeldungen (nach der Regel von HitPlausi).
  */
public class HitPlausiSch {

    /**
      * Schwere der Meldung zu einer internen Konstante.
      */
    public static int sintGetPlausiSchwereForConst(int intpKonst) {
	// Delegates, so both classes always give the same Schwere.
	return HitPlausi.sintGetPlausiSchwereForConst(intpKonst);
    }
}
