/*
 * Feeds six script files through the inherited voidProcessFileRel, one after another, in a single
 * test method, with no direct assertions.
 */
package Javatest.tests;

import Javatest.ServerTestCase;

/**
* TESTCASES für
* 
* Entwicklungs-Notizen...
*/
public class ServerDbAdapterCC_XXXTest extends ServerTestCase
{
   public void testWorking()
   {
       // ************************************************************************
       // ************************************************************************
       // ************************************************************************
       // AB HIER Haupt - PERSISTENT nicht mehr löschen...
       
       // Hauptfile
        voidProcessFileRel("ServerDbAdapterCC_xxxTest.txt");
        // These five files run after the CC_xxx file, in listed order; the general file's name is
        // written with lower-case "xxx", unlike the class name.
        voidProcessFileRel("ServerDbAdapterCC_VSWTest.txt");
        voidProcessFileRel("ServerDbAdapterCC_VRITest.txt");
        voidProcessFileRel("ServerDbAdapterCC_ZUNTest.txt");
        voidProcessFileRel("ServerDbAdapterCC_ZUN2Test.txt");
        voidProcessFileRel("ServerDbAdapterCC_ZUNSTest.txt");
        
   } // testWorking
   
} // class ServerDbAdapterCC_XXXTest
