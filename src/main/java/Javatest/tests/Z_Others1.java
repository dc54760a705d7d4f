/*
 * Runs nine text files, in the listed order, through the inherited voidProcessFileRel within one
 * test method, so they share one JUnit result.
 */
package Javatest.tests;

import Javatest.ServerTestCase;

public class Z_Others1 extends ServerTestCase {

	public void testWorking() {
		voidProcessFileRel("PotPraemTest.txt");
		voidProcessFileRel("PraemTest.txt");
		voidProcessFileRel("ServerDbAdapterNE_XTest.txt");
		voidProcessFileRel("ServerDbAdapterPROD_RICHTTest.txt");
		voidProcessFileRel("Zirkus.txt");
		voidProcessFileRel("Aquakulturen.txt");
		voidProcessFileRel("BLE_Betr.txt");
		voidProcessFileRel("ServerDbAdapterFM_UNTest.txt");
		voidProcessFileRel("Equiden.txt");
	}
}
