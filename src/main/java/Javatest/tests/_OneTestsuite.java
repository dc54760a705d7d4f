/*
 * Builds a JUnit suite named "Test for Javatest" holding only _OneTest's cases.
 */
package Javatest.tests;

import junit.framework.Test;
import junit.framework.TestSuite;

public class _OneTestsuite 
{

	public static Test suite() 
	{
		TestSuite suite = new TestSuite("Test for Javatest");
		
		suite.addTestSuite(_OneTest.class);
		
		return suite;
	}

}
