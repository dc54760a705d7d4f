/*
 * Builds one JUnit 3 suite that bundles ten helper test classes under a single name, so a runner
 * can run them together through the static suite() method. The classes are added, and so run, in
 * the listed order.
 */
package Javatest.tests;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllHelperTests {
    public static Test suite() {
        //--- TEST-SUITE ------------------------------------------
        TestSuite objThisTestSuite;
        objThisTestSuite = new TestSuite("Test for Javatest");
        //--- ADD TEST: Gruppe: OblaLor...
        objThisTestSuite.addTestSuite(ArrayHelperTest.class);
        objThisTestSuite.addTestSuite(NormNameTest.class);
        objThisTestSuite.addTestSuite(HitHelpersTest.class);
        objThisTestSuite.addTestSuite(HitSimpleDTSTest.class);
        objThisTestSuite.addTestSuite(HitSimpleDecimalTest.class);
        objThisTestSuite.addTestSuite(InterneFunktionenTest.class);
        objThisTestSuite.addTestSuite(WhiteAndBlackListTest.class);
        objThisTestSuite.addTestSuite(ZaIntervallTest.class);
        objThisTestSuite.addTestSuite(OblaLorTest.class);
        objThisTestSuite.addTestSuite(HitDbConnectionTest.class);
        return objThisTestSuite;
    }
}
