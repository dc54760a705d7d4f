/*
 * Runs five script files through voidProcessFileRel in a fixed order, starting with the
 * _createBasis script, as a single test.
 */
package Javatest.tests;

import Javatest.ServerTestCase;

public class FeinkonzeptADS extends ServerTestCase {
    public void testWorking() {
        voidProcessFileRel("_createBasis.txt");
        voidProcessFileRel("FeinkonzeptADS.txt");
        voidProcessFileRel("ServerDbAdapterBTR_YTest.txt");
        voidProcessFileRel("Betriebspruefer.txt");
        voidProcessFileRel("Vollmachten.txt");
    }

}
