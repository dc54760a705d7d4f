package Javatest.tests;

import Javatest.ServerTestCase;

/**
* TESTCASES für TestTage etc.
* 
* Entwicklungs-Notizen...
*/
public class ServerDbAdapterZA_XXXTest extends ServerTestCase
{
   public void testWorking()
   {
       // ************************************************************************
       // ************************************************************************
       // ************************************************************************
       // AB HIER Haupt - PERSISTENT nicht mehr löschen...

       // 1.) neue Entwertung (rechenmethode)
        voidProcessFileRel("ZA_Test_03_Entwertung.txt");
   
        // 2.) HitWorkshopHack - ausverbum korrektur
        voidProcessFileRel("WorkshopARD.txt");
        
        // 3.) neue Dekoder - Version bis g10/g11 / mast/min...
        voidProcessFileRel("ZA_Test_03_G10-G11.txt");
        
        // 4.) detail bearbeitung...
        voidProcessFileRel("ZA_Test_03_Zucker2007b.txt");
        
        // 5.) Korrektur der Transaktionen...
        voidProcessFileRel("ZA_Test_08_Transaktionen.txt");       
        
        // ************************************************************************
        // ************************************************************************
        // ************************************************************************
        // TESTCASE Re-Run direkt für Fehlerauffindung in der Testcaseverarbeitung bzw.
        // in der Datenbank...
        
        // a.) für runde Buchstabenzahlen...
        voidProcessFileRel("ServerDbAdapterZA_xxxTest-RY.txt");
        
        // Grundfunktionen...
        voidProcessFileRel("ServerDbAdapterZA_xxxTest.txt");
   } // testWorking
   
} // class ServerDbAdapterZA_XXXTest
