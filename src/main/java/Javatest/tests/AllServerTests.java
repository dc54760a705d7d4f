/*
 * Builds a JUnit 3 suite of server tests only: the script-driven FeinkonzeptADS run, eleven
 * ServerDbAdapter test classes and four Z_ classes. addTestSuite collects the test methods of each
 * class. suite() returns the combined suite to whichever runner asks for it, and a standard runner
 * executes the classes in the order they are added here.
 */
package Javatest.tests;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllServerTests {
    public static Test suite() {
        //--- TEST-SUITE ------------------------------------------
        TestSuite objThisTestSuite;
        
        objThisTestSuite = new TestSuite("Test for Javatest (only Servertests)");
        objThisTestSuite.addTestSuite(FeinkonzeptADS.class);
        objThisTestSuite.addTestSuite(ServerDbAdapterBSETESTTest.class);
        objThisTestSuite.addTestSuite(ServerDbAdapterTBA_MELDTest.class);
        objThisTestSuite.addTestSuite(ServerDbAdapterTP_ZAHLUNGTest.class);
        objThisTestSuite.addTestSuite(ServerDbAdapterTest.class);
        objThisTestSuite.addTestSuite(ServerDbAdapterZS_ANTRAGTest.class);
        objThisTestSuite.addTestSuite(ServerDbAdapterZS_ANT_MPRTest.class);
        objThisTestSuite.addTestSuite(ServerDbAdapterZF_ANTRAGTest.class);
        objThisTestSuite.addTestSuite(ServerDbAdapterCC_XXXTest.class);
        objThisTestSuite.addTestSuite(ServerDbAdapterZA_XXXTest.class);
        objThisTestSuite.addTestSuite(ServerDbAdapterVVVO_XXXTest.class);
        objThisTestSuite.addTestSuite(ServerDbAdapterBVDTESTTest.class);
        objThisTestSuite.addTestSuite(Z_Others.class);
        objThisTestSuite.addTestSuite(Z_Others1.class);
        objThisTestSuite.addTestSuite(Z_Blob.class);
        objThisTestSuite.addTestSuite(Z_One.class);
        return objThisTestSuite;
    }
}
