/*
 * Checks three fixed constant-to-number results of HitPlausi and that sintGetPlausiIdxForNr turns
 * every number from sintGetPlausiNrForConst back into its constant, for all constants 0 to 17191.
 */
package OblaLor;

import junit.framework.TestCase;

/**
  * HitPlausi: feste Plausi-Nummern und Umkehrung der Nummernregel.
  */
public class HitPlausiTest extends TestCase {

    public void testFesteNummern() {
	assertEquals(9000, HitPlausi.sintGetPlausiNrForConst(5797));
	assertEquals(9601, HitPlausi.sintGetPlausiNrForConst(5951));
	assertEquals(32767, HitPlausi.sintGetPlausiNrForConst(17191));
    }

    public void testUmkehrung() {
	for (int intKonst = 0; intKonst <= 17191; intKonst++) {
	    assertEquals(intKonst, HitPlausi.sintGetPlausiIdxForNr(HitPlausi.sintGetPlausiNrForConst(intKonst)));
	}
    }
}
