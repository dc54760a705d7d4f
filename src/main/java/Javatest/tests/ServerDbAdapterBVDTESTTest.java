package Javatest.tests;

import Javatest.ServerTestCase;

/**
* TESTCASES für
* 
* Entwicklungs-Notizen...
*/
public class ServerDbAdapterBVDTESTTest extends ServerTestCase
{
   public void testWorking()
   {
       // ************************************************************************
       // ************************************************************************
       // ************************************************************************
       // AB HIER Haupt - PERSISTENT nicht mehr löschen...
       
       // Hauptfile
       voidProcessFileRel("ServerDbAdapterBVDTESTTest.txt");

       // ************************************************************************
       // ************************************************************************
       // ************************************************************************
       // TESTCASE Re-Run direkt für Fehlerauffindung in der Testcaseverarbeitung bzw.
       // in der Datenbank...
       
       // 1.) Testdatei zum Re-Run, THEMA LGL...
       voidProcessFileRel("ServerDbAdapterBVDTESTTest-LGL.txt");

       // 2.) identische testdatei zum Re-Run, THEMA LGL...
       // hierbei muß ein fehler entstehen.
       voidProcessFileRel("ServerDbAdapterBVDTESTTest-LGL-138.txt");

       // ************************************************************************
       // ************************************************************************
       // ************************************************************************
       // SONDERTESTCASES weg vom ServerDbAdapterBVDTEST...
       // Rückwärts BVD berechnen
        voidProcessFileRel("EpiBerechnen.txt");
        
        // LGL - direkt aus testdatei...
        voidProcessFileRel("BVD-Betriebsstatus.txt");
        
        // ONLINE VERSION; BHV1-Schnittstelle...
        voidProcessFileRel("BHV1-Betriebsstatus.txt");
        
   } // testWorking
   
} // class ServerDbAdapterBVDTESTTest
