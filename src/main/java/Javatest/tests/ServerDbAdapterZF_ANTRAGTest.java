package Javatest.tests;

import Javatest.ServerTestCase;

/**
 * TESTCASES für Entwicklungs-Notizen...
 */
public class ServerDbAdapterZF_ANTRAGTest extends ServerTestCase
{
   public void testWorking()
   {
       // ************************************************************************
       // ************************************************************************
       // ************************************************************************
       // AB HIER Haupt - PERSISTENT nicht mehr löschen...

       // 1.) Testdatei insgesamt (auch Methode, Fremdschlüssel prüfen) 
       voidProcessFileRel("ServerDbAdapterZF_ANTRTest.txt");
       
       // 1.1.) ANTRTest_STL 
       voidProcessFileRel("ServerDbAdapterZF_ANTRTest_STL.txt");

       // 1.2.) ANTRTest_AUM 
       voidProcessFileRel("ServerDbAdapterZF_ANTRTest_AUM.txt");
       
       // The general ANTRAG file runs after the ANTR files.
       voidProcessFileRel("ServerDbAdapterZF_ANTRAGTest.txt");
       
       // Flaechenabgleich
       voidProcessFileRel("Flaechenabgleich.txt");
       
   } // testWorking
   
} // class ServerDbAdapterZF_ANTRAGTest
