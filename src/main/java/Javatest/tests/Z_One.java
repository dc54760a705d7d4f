/*
 * Passes the file name One.txt to the inherited voidProcessFileRel in its one test.
 */
package Javatest.tests;

import Javatest.ServerTestCase;

public class Z_One extends ServerTestCase {

	public void testWorking() {
		voidProcessFileRel("One.txt");
	}
}
