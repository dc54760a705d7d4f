package OblaLor;

import java.util.Random;

/**
  * Zufallszahlen im Bereich [min,max] (beide Grenzen eingeschlossen),
  * wahlweise mit festem Startwert.
  */
public class HitRandom {

    private Random	objThisRandom;
    private int		intThisMin;
    private int		intThisMax;

    public HitRandom (int intpMin, int intpMax) {
	this (System.currentTimeMillis (), intpMin, intpMax);
    }

    public HitRandom (long lngpSeed, int intpMin, int intpMax) {
	// The same seed always gives the same sequence.
	objThisRandom = new Random (lngpSeed);
	intThisMin = intpMin;
	intThisMax = intpMax;
    }

    /** Nächste Zahl über nextInt(Spanne) */
    public int intNext () {
	// max must be at least min, or nextInt gets a bound of 0 or less and throws. Example: min 1,
	// max 6 calls nextInt(6), which gives 0 to 5, so the result is 1 to 6.
	return intThisMin + objThisRandom.nextInt (intThisMax - intThisMin + 1);
    }

    /** Nächste Zahl über nextDouble(), skaliert auf die Spanne */
    public int intNextI () {
	// nextDouble stays below 1, so with min 1 and max 6 the product stays below 6 and the result
	// is also 1 to 6.
	return intThisMin + (int) (objThisRandom.nextDouble () * (intThisMax - intThisMin + 1));
    }
}
