/*
 * Drives the Lombard number code through its public entry points. LomCoder2 encodes a text into a
 * LomNumber, which is then rendered in both internal and display form. The LomSchweine and
 * LomSchafeZiegen factories normalize and denormalize holding and single-animal numbers.
 * LomCoderErrors turns a returned error code into a severity and a message.
 */
package OblaLor;

import junit.framework.TestCase;

/**
  * Lombard-Codierer: Länder (DE, IE, IT), Tierarten (Schweine, Schafe/Ziegen), Fehlertext.
  */
public class LomCoderTest extends TestCase {

    /** codiert strpLom, prüft interne Form und Darstellung */
    private void voidPruefe (String strpLom, String strpIntern, String strpDarstellung) throws HitException {
	LomNumber objLom = new LomNumber();
	// A return of 0 means the text was accepted; the same filled LomNumber then feeds both string
	// forms checked below.
	assertEquals(0, LomCoder2.sintEncodeLom(strpLom, objLom));
	assertEquals(strpIntern, LomCoder2.sstrToString(objLom));
	assertEquals(strpDarstellung, LomCoder2.sstrToFormattedString(objLom));
    }

    public void testLaender () throws HitException {
	voidPruefe("09 177 00001", "276000917700001", "DE 09 177 00001");
	voidPruefe("IE ABCD 1234 Q", "930000731123415", "IE ABCD 1234 Q");
	voidPruefe("IT 001 23 456 7890", "380001234567890", "IT 001 23 456 7890");
    }

    public void testTierarten () {
	LomSchweine objSw = LomSchweine.fuerBetrieb("DE BY 1234567");
	assertTrue(objSw.istBetriebsLom());
	assertEquals("BY1234567", objSw.getNormalizedBetrieb());
	assertEquals("DE BY 1234567", LomSchweine.fuerBetrieb("BY1234567").getDenormalizedBetrieb());

	LomSchafeZiegen objSz = LomSchafeZiegen.fuerEinzeltier("DE 010123456789");
	assertTrue(objSz.istIndividualLom());
	assertEquals("276010123456789", objSz.getNormalizedIndividual());
	assertEquals("DE 010123456789", LomSchafeZiegen.fuerEinzeltier("276010123456789").getDenormalizedIndividual());
	assertEquals("NI7654321", LomSchafeZiegen.fuerBetrieb("NI 7654321").getNormalizedBetrieb());
    }

    public void testFehler () throws HitException {
	// The input has one digit fewer than the DE example in testLaender, and the resulting code -2
	// is then looked up for severity and text.
	int intRet = LomCoder2.sintEncodeLom("09 177 0000", new LomNumber());
	assertEquals(-2, intRet);
	assertEquals(3, LomCoderErrors.sintGetFehlerSchwere(intRet));
	assertEquals("Lombard-Nummer zu kurz", LomCoderErrors.sstrGetError(intRet));
    }
}
