/*
 * Checks HitSimpleDecimal's number formatting and parsing against fixed expectations, including
 * which inputs must raise HitException.
 */
package Javatest.tests;

import OblaLor.HitException;
import OblaLor.HitSimpleDecimal;

import Javatest.ServerTestCase;

/** @@NL_Beschreibung
 *  OblaLor.HitSimpleDecimal
 */
public class HitSimpleDecimalTest extends ServerTestCase {

    /** @@NL_Beschreibung: OblaLor.HitSimpleDecimal.sstrFormatHitNum
     */
    public void testSstrFormatHitNum() {
        try {
            // A dot-decimal input is printed with a comma. "######.##" rounds to two places, a run
            // of "0" pads to the integer width of the format, and an empty format keeps every
            // digit.
            assertEquals(HitSimpleDecimal.sstrFormatHitNum("123.456", "######.##"), "123,46");
            assertEquals(HitSimpleDecimal.sstrFormatHitNum("123.456", "000000.##"), "000123,46");
            assertEquals(HitSimpleDecimal.sstrFormatHitNum("123.456", ""), "123,456");
            assertEquals(HitSimpleDecimal.sstrFormatHitNum("123.456", "??????"), "??????123");
            //---
            assertEquals(HitSimpleDecimal.sstrFormatHitNum(null, null), null);
            assertEquals(HitSimpleDecimal.sstrFormatHitNum(null, "######.##"), null);
            assertEquals(HitSimpleDecimal.sstrFormatHitNum(null, ""), null);
            assertEquals(HitSimpleDecimal.sstrFormatHitNum(null, "??????"), null);
        }
        catch (HitException EHit) {
            EHit.printStackTrace(System.err);
            fail("Unerwartete Exception:" + EHit.toString());
        }

        try {
            // A non-null number with a null format must throw HitException. If it does not,
            // assertEquals or fail ends the test, because their errors are not HitException and
            // escape the catch.
            assertEquals(HitSimpleDecimal.sstrFormatHitNum("123.456", null), "??");
            {
                fail("Warum nicht (1): Invalid Format in HitHelper.sstrFormatHitNum....");
            }
        }
        catch (HitException EHit) {
            //---OK: Die Exception wird erwartet
        }
    }

    /** @@NL_Beschreibung: OblaLor.HitSimpleDecimal.sdblToDouble
     */
    public void testSdblToDouble() {
        try {
            // A comma-decimal text must throw HitException. The catch only prints a note, and
            // returning normally reaches fail.
            assertEquals(HitSimpleDecimal.sdblToDouble("123,456"), 123, 456);
            fail("Why Not HitException Invalid Double");
        }
        catch (HitException EHit) {
            System.out.println("testSdblToDouble: Leider immer noch nicht ganz optimal");
        }
        try {
            // Both the dot form and the exponent form must parse without a HitException.
            assertEquals(HitSimpleDecimal.sdblToDouble("123.456"), 123, 456);
            assertEquals(HitSimpleDecimal.sdblToDouble("123456E-3"), 123, 456);
        }
        catch (HitException EHit) {
            fail("Why: " + EHit.toString());
        }
    }
}
