/*
 * Passes the file name BLOB_encryption-Test.txt to the inherited voidProcessFileRel in its one
 * test.
 */
package Javatest.tests;

import Javatest.ServerTestCase;

public class Z_Blob extends ServerTestCase {

	public void testWorking() {
		voidProcessFileRel("BLOB_encryption-Test.txt");
	}
}
