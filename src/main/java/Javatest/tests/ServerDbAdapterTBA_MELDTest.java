package Javatest.tests;

import Javatest.ServerTestCase;

/**
 * TESTCASES für Entwicklungs-Notizen...
 */
public class ServerDbAdapterTBA_MELDTest extends ServerTestCase
{
   public void testWorking()
   {
        // ************************************************************************
        // ************************************************************************
        // ************************************************************************
        // AB HIER Haupt - PERSISTENT nicht mehr löschen...

        // Hauptfile
        voidProcessFileRel("ServerDbAdapterTBA_MELDTest.txt");

   } // testWorking

} // class ServerDbAdapterTBA_MELDTest
