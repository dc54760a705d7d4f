package Javatest.tests;

import Javatest.ServerTestCase;

/**
 * Runs the configured test files, or _OneTest.txt if none are given.
 *
 */
public class _OneTest extends ServerTestCase
{
	public void testWorking()
	{
		// A missing or empty list of test files falls back to the default file.
		if (getParms().astrThisTestFiles == null || getParms().astrThisTestFiles.length == 0)
		{

			// Default test file 
			voidProcessFileRel("_OneTest.txt") ;
			
		}
		else
		{
			
			for (int inti = 0; inti < getParms().astrThisTestFiles.length; inti++)
			{
				String strFile = getParms().astrThisTestFiles[inti] ;
				// Given test files run in the order they are listed.
				voidProcessFile(strFile) ;
			}
			
		}
		
	}
	
	
}
