/*
 * Processes seven script files in sequence through the inherited voidProcessFileRel within a
 * single test method.
 */
package Javatest.tests;

import Javatest.ServerTestCase;

/**
* TESTCASES für (VV|VO)_XXX; Transit etc. pp...
* 
* Entwicklungs-Notizen...
*/
public class ServerDbAdapterVVVO_XXXTest extends ServerTestCase
{
   /**
    * Nothing is asserted here; whether the test passes depends on what voidProcessFileRel checks
    * for each file.
    */
   public void testWorking()
   {
       // ************************************************************************
       // ************************************************************************
       // ************************************************************************
       // AB HIER Haupt - PERSISTENT nicht mehr löschen...

       voidProcessFileRel("ServerDbAdapterSCHLACHTUNTest.txt");
       // The files run in the listed order, and the three GEBURT files come last: the one without
       // a suffix, then 0, then 1.
       voidProcessFileRel("ServerDbAdapterSCHL_IMPTest.txt");
       voidProcessFileRel("ServerDbAdapterTRANSITTest.txt");
       voidProcessFileRel("ServerDbAdapterTODTest.txt");
       voidProcessFileRel("ServerDbAdapterGEBURTTest.txt");
       voidProcessFileRel("ServerDbAdapterGEBURTTest0.txt");
       voidProcessFileRel("ServerDbAdapterGEBURTTest1.txt");
       
   } // testWorking
   
} // class ServerDbAdapterVVVO_XXXTest
