package Javatest.tests;

import Javatest.ServerTestCase;

/**
 * TESTCASES für Entwicklungs-Notizen...
 */
public class ServerDbAdapterTP_ZAHLUNGTest extends ServerTestCase
{
   public void testWorking()
   {
        // ************************************************************************
        // ************************************************************************
        // ************************************************************************
        // AB HIER Haupt - PERSISTENT nicht mehr löschen...

        // Hauptfile
        voidProcessFileRel("ServerDbAdapterTP_ZAHLUNGTest.txt");

   } // testWorking

} // class ServerDbAdapterTP_ZAHLUNGTest
