package OblaLor;

/**
  * Hilfsroutinen für int-Arrays.
  */
public class ArrayHelper {

    /**
      * Sucht einen Wert in einem Array.
      * @param intpValue gesuchter Wert
      * @param aintpArray Array
      * @param intpRichtung 1 = aufsteigend sortiert, -1 = absteigend sortiert, 0 = unsortiert
      * @return Index des Wertes oder -1
      */
    public static int sintArrayLookup (int intpValue, int[] aintpArray, int intpRichtung) {
	// Any nonzero direction is treated as sorted. An array not sorted that way can yield -1 for a
	// value it contains.
	if (intpRichtung == 0) {
	    for (int intIdx = 0; intIdx < aintpArray.length; intIdx++) {
		if (aintpArray[intIdx] == intpValue) return intIdx;
	    }
	    return -1;
	}
	// binäre Suche, bei absteigender Sortierung mit umgekehrtem Vergleich
	int intLow = 0;
	int intHigh = aintpArray.length - 1;
	while (intLow <= intHigh) {
	    int intMid = (intLow + intHigh) / 2;
	    // Multiplying by -1 reverses the comparison for descending arrays. With duplicates, any
	    // matching index may be returned.
	    int intCmp = (aintpArray[intMid] - intpValue) * intpRichtung;
	    if (intCmp == 0) return intMid;
	    if (intCmp < 0) intLow = intMid + 1; else intHigh = intMid - 1;
	}
	return -1;
    }
}
