package Javatest.tests;

import Javatest.ServerTestCase;

/**
 * TESTCASES für Entwicklungs-Notizen...
 */
public class ServerDbAdapterTest extends ServerTestCase
{
   public void testWorking()
   {
       // Every case lives in this single file.
       voidProcessFileRel("ServerDbAdapterTest.txt");
   } // testWorking
   
} // class ServerDbAdapterTest
