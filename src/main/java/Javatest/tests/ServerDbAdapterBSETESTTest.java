/*
 * Runs a fixed sequence of script files through the inherited voidProcessFileRel inside one test
 * method: one preparation file first, then the main files in the listed order. Nothing is asserted
 * here directly, so whether the test passes depends on what voidProcessFileRel checks for each
 * file.
 */
package Javatest.tests;

import Javatest.ServerTestCase;

/**
* TESTCASES für
* 
* Entwicklungs-Notizen...
*/
public class ServerDbAdapterBSETESTTest extends ServerTestCase
{
   /**
    * All files run one after another inside this single method, so the test runner cannot reorder
    * them; only the order of these calls sets the sequence.
    */
   public void testWorking()
   {
       // ************************************************************************
       // ************************************************************************
       // ************************************************************************
       // BASIS! (TESTCASE-LÄUFE!)
       // Pre - Testcase, also alle tbs vorher löschen und dann einspielen...
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Pre001.txt");

       // ************************************************************************
       // ************************************************************************
       // ************************************************************************
       // AB HIER Haupt - PERSISTENT nicht mehr löschen...
       
       // Hauptfile
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Main001.txt");
       // The main files after Main001 follow the listed order, not their numbers: 018 to 020, 038
       // to 041 and 058 to 059 all run before 012 and 013.
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Main002.txt");
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Main003.txt");
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Main004.txt");
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Main005.txt");
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Main006.txt");
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Main007.txt");
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Main008.txt");
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Main009.txt");
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Main010.txt");
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Main011.txt");
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Main018.txt");
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Main019.txt");
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Main020.txt");
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Main038.txt");
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Main039.txt");
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Main040.txt");
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Main041.txt");
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Main058.txt");
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Main059.txt");
       // Main012 and Main013 run here, after Main059, then 060 and 070 close the list. A file
       // added to this list runs at whatever position its call is placed.
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Main012.txt");
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Main013.txt");
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Main060.txt");
       voidProcessFileRel("ServerDbAdapterBSETESTTest_Main070.txt");

   } // testWorking

} // class ServerDbAdapterBSETESTTest
