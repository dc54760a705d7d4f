/*
 * Runs ten text files, in the listed order, through the inherited voidProcessFileRel within one
 * test method, so JUnit reports them as one result.
 */
package Javatest.tests;

import Javatest.ServerTestCase;

public class Z_Others extends ServerTestCase {

	public void testWorking() {
		voidProcessFileRel("ServerDbAdapterAKHJTest.txt");
		voidProcessFileRel("ServerDbAdapterAKHJTestX3.txt");
		voidProcessFileRel("Bestandsbefunde.txt");
		voidProcessFileRel("ServerDbAdapterBHV1TESTTest.txt");
		voidProcessFileRel("Cookies.txt");
		voidProcessFileRel("Hoftierarzt.txt");
		voidProcessFileRel("ServerDbAdapterIMPFUNGTest.txt");
		voidProcessFileRel("BtvImpfung.txt");
		voidProcessFileRel("Impfstatus.txt");
		voidProcessFileRel("Funktionen.txt");
	}
}
