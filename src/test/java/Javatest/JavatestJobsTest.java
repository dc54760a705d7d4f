package Javatest;

import HitStub.HitStubStart;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

import junit.framework.TestCase;

/**
 * Die Jobs von Javatest von ihrem echten Start aus (main in einer eigenen JVM). Der Stand-in-HIT-Server
 * HitStub.HitStubServer läuft hier im Prozess auf 127.0.0.1:2223 (den Port legt HitDbConnectionTest fest)
 * mit frischem Datenordner; Arbeitsordner der Läufe ist eine Kopie von examples/javatest mit einer
 * Derby-Datenbank (Schema src/main/sql/hit.sql), denn ServerTestCase und HitDbConnectionTest suchen
 * ihre Dateien relativ zum Arbeitsordner.
 */
public class JavatestJobsTest extends TestCase {

    private static File sobjOrdner = null;

    /** Arbeitsordner, Stand-in-Server und Datenbank, einmal je Lauf */
    private static synchronized File sobjUmgebung() throws Exception {
        if (sobjOrdner != null) {
            return sobjOrdner;
        }
        final File objOrdner = Files.createTempDirectory("javatest").toFile();
        final Path objQuelle = new File("examples/javatest").toPath();
        try (Stream<Path> objPfade = Files.walk(objQuelle)) {
            for (Iterator<Path> it = objPfade.iterator(); it.hasNext();) {
                Path objPfad = it.next();
                Path objZiel = objOrdner.toPath().resolve(objQuelle.relativize(objPfad).toString());
                if (Files.isDirectory(objPfad)) {
                    Files.createDirectories(objZiel);
                } else {
                    Files.copy(objPfad, objZiel, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        final File objDaten = new File(objOrdner, "hitstub");
        objDaten.mkdirs();
        Files.copy(new File(objOrdner, "BTR_D.csv").toPath(), new File(objDaten, "BTR_D.csv").toPath());
        HitStubStart.voidStarte(2223, objDaten);
        strStarte(objOrdner, null, "-Dderby.system.home=derby", "-Dij.database=jdbc:derby:HITDB2;create=true",
                "org.apache.derby.tools.ij", new File("src/main/sql/hit.sql").getAbsolutePath());
        sobjOrdner = objOrdner;
        return objOrdner;
    }

    private static void voidWarteAuf(int intpPort) throws Exception {
        for (int i = 0; i < 100; i++) {
            try (Socket objSocket = new Socket("127.0.0.1", intpPort)) {
                return;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        fail("Port " + intpPort + " antwortet nicht");
    }

    /** startet java mit dem Test-Klassenpfad im Ordner; liefert die Ausgabe, der Rückgabewert muss 0 sein */
    private static String strStarte(File objpOrdner, String strpWebPort, String... astrpArgs) throws Exception {
        Process objProzess = objStarte(objpOrdner, strpWebPort, astrpArgs);
        ByteArrayOutputStream objAusgabe = new ByteArrayOutputStream();
        try (InputStream objIn = objProzess.getInputStream()) {
            objIn.transferTo(objAusgabe);
        }
        String strAusgabe = objAusgabe.toString();
        assertEquals(strAusgabe, 0, objProzess.waitFor());
        return strAusgabe;
    }

    private static Process objStarte(File objpOrdner, String strpWebPort, String... astrpArgs) throws Exception {
        List<String> objBefehl = new ArrayList<String>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(), "-Duser.timezone=Europe/Berlin", "-cp",
                System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"))));
        objBefehl.addAll(Arrays.asList(astrpArgs));
        ProcessBuilder objBuilder = new ProcessBuilder(objBefehl).directory(objpOrdner).redirectErrorStream(true);
        if (strpWebPort != null) {
            objBuilder.environment().put("WEB_PORT", strpWebPort);
        }
        return objBuilder.start();
    }

    /**
     * _OneTest mit demo.hit über NoGuiLaeufer; die Befehlsgruppen prüft HitScriptGroupsTest. Die letzte
     * Ausgabe des Skripts (HTTP über WEB_PORT) zeigt, dass es bis zum Ende lief.
     */
    public void testOneTestSkript() throws Exception {
        File objOrdner = sobjUmgebung();
        int intPort;
        try (ServerSocket objFrei = new ServerSocket(0)) {
            intPort = objFrei.getLocalPort();
        }
        Process objWeb = objStarte(objOrdner, null, "WebServer.java", "" + intPort, "www");
        try {
            voidWarteAuf(intPort);
            String strAusgabe = strStarte(objOrdner, "" + intPort, "-Dderby.system.home=derby",
                    "Javatest.NoGuiLaeufer", "Javatest.tests._OneTest", "javatest.ini");
            assertTrue(strAusgabe, strAusgabe.contains("OK (1 test)"));
            assertTrue(strAusgabe, strAusgabe.contains("q => 1 value:\tneu"));
        } finally {
            objWeb.destroy();
        }
    }

    /** die Suite AllHelperTests des ersten Standes, HitDbConnectionTest gegen localhost:2223 */
    public void testAllHelperTests() throws Exception {
        String strAusgabe = strStarte(sobjUmgebung(), null, "-Dderby.system.home=derby",
                "Javatest.NoGuiLaeufer", "Javatest.tests.AllHelperTests", "javatest.ini");
        assertTrue(strAusgabe, strAusgabe.contains("OK (90 tests)"));
    }

    /** HitWorkbench, TestMemUsage und HttpHelpers starten und drucken ihre Ergebnisse */
    public void testProgrammeDrucken() throws Exception {
        File objOrdner = sobjUmgebung();
        String strAusgabe = strStarte(objOrdner, null, "Javatest.misc.HitWorkbench");
        assertTrue(strAusgabe, strAusgabe.startsWith("abcXYZdef"));
        strAusgabe = strStarte(objOrdner, null, "Javatest.misc.TestMemUsage");
        assertTrue(strAusgabe, strAusgabe.contains("1000000 BNRs belegen"));
        strAusgabe = strStarte(objOrdner, null, "Javatest.hitscript.http.HttpHelpers");
        assertTrue(strAusgabe, strAusgabe.startsWith("epoqueDate = 1970-01-01"));
    }

    /** Basic-Authorization des HTTP-Testers: ein Passwort mit Zeichen über 255 geht als UTF-8 */
    public void testBasicAuthKodierung() throws Exception {
        Javatest.hitscript.http.HttpRequest objAnfrage = new Javatest.hitscript.http.HttpRequest(new java.net.URL("http://127.0.0.1/"), 0, null);
        objAnfrage.setBasicAuth("nutzer", "\u20ac");
        assertEquals("Basic bnV0emVyOuKCrA==", objAnfrage.getHeaders().get("Authorization"));
    }
}
