/*
 * Extends ServerTestCase with one test, testWorking, which performs no checks of its own.
 */
package Javatest.tests;

import Javatest.ServerTestCase;

public class ServerDbAdapterZS_ANT_MPRTest extends ServerTestCase {

	public void testWorking() {
	}
}
