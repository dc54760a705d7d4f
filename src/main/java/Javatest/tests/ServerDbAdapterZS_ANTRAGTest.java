package Javatest.tests;

import Javatest.ServerTestCase;

/**
 * TESTCASES für Entwicklungs-Notizen...
 */
public class ServerDbAdapterZS_ANTRAGTest extends ServerTestCase
{
   public void testWorking()
   {
        // ************************************************************************
        // ************************************************************************
        // ************************************************************************
        // AB HIER Haupt - PERSISTENT nicht mehr löschen...

        // 1.) Testdatei insgesamt (auch Methode, Fremdschlüssel prüfen)
        voidProcessFileRel("ServerDbAdapterZS_ANTRAGTest.txt");

   } // testWorking

} // class ServerDbAdapterZS_ANTRAGTest
