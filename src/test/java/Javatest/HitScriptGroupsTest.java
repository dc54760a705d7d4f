package Javatest;

import HitStub.HitStubStart;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Random;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import junit.framework.AssertionFailedError;

/**
 * Je Befehlsgruppe des HitScript-Interpreters ein Skript aus
 * src/test/resources/hitscript, ausgeführt wie ServerTestCase es tut (Ini über die Läufer-Argumente,
 * init, runScript). Die Skripte prüfen mit ihren eigenen Befehlen und schreiben ihre Ergebnisse mit
 * #WRITE_OUTFILE; der Test prüft, dass der Lauf gelingt (oder wie erwartet scheitert) und was in der
 * Ausgabedatei steht. Der Stand-in-HIT-Server läuft im Prozess auf einem freien Port; die Ini nennt
 * als Primary einen toten Port und als Backup "primaryserver" (der Name des Primary), ohne ProxyHost.
 * Jeder Lauf schreibt zuerst umgebung.hit (Ordner, Ports, Fall, Ausgabedatei), die die Skripte
 * mit #INCLUDE lesen.
 */
public class HitScriptGroupsTest extends ServerTestCase {

    /**
     * Set only after server and schema are ready, so an exception leaves it null and the next test
     * repeats the setup.
     */
    private static File sobjDir = null;
    private static int sintHitPort;
    private static int sintTotPort;
    private int intThisWebPort = 0;

    /** Ordner mit den Skripten, Stand-in-HIT-Server, Derby-Datenbank: einmal je Lauf */
    private static synchronized void svoidUmgebung() throws Exception {
        if (sobjDir != null) {
            return;
        }
        File objDir = Files.createTempDirectory("hitscript").toFile();
        // Copied into a fresh folder so the scripts can write next to themselves; Files.copy would
        // fail on an existing target.
        for (File objFile : new File("src/test/resources/hitscript").listFiles()) {
            Files.copy(objFile.toPath(), new File(objDir, objFile.getName()).toPath());
        }
        final File objDaten = new File(objDir, "hitstub");
        sintHitPort = sintFreierPort();
        // No server listens here; it serves as the unreachable primary.
        sintTotPort = sintFreierPort();
        HitStubStart.voidStarte(sintHitPort, objDaten);
        // Must be set before the driver is loaded so the database lands in the temp folder.
        System.setProperty("derby.system.home", objDir.getPath());
        Class.forName("COM.ibm.db2.jdbc.app.DB2Driver");
        try (Connection objCon = DriverManager.getConnection("jdbc:db2:" + new File(objDir, "HITDB2").getAbsolutePath());
                Statement objStmt = objCon.createStatement()) {
            String strSchema = new String(Files.readAllBytes(new File("src/main/sql/hit.sql").toPath()), StandardCharsets.UTF_8);
            // Comment lines go first, so a ';' inside a "--" line does not split a statement. A
            // ';' inside a string literal would still split. Empty pieces, such as after the last
            // ';', are skipped.
            for (String strSql : strSchema.replaceAll("(?m)^--.*$", "").split(";")) {
                if (strSql.trim().length() > 0) {
                    objStmt.execute(strSql);
                }
            }
        }
        sobjDir = objDir;
        // Written after sobjDir is assigned, because svoidSchreibe resolves against sobjDir.
        svoidSchreibe("dravevex.ini", "[Global]\nUserid=276090000000098\nPIN=900098\nPrimaryServer=127.0.0.1\nPrimaryPort=" + sintHitPort
                + "\nBackupServer=127.0.0.1\nBackupPort=" + sintHitPort + "\nMeldeweg=3\nSetCount=1\nStartSet=1\nWriteRestart=0\nProtoFile="
                + objDir + "/dravevex.log\n[Set-1]\nMeldung=BTR_D\nCommand=IS\nVerhaltenBeiNachfrage=1\nInFile=" + objDir
                + "/dravevex_btr.csv\nLogFile=" + objDir + "/dravevex_btr.log\nGoodFile=" + objDir + "/dravevex_btr.good\nBadFile="
                + objDir + "/dravevex_btr.bad\n");
    }

    /** freier Port, den Config.verify (1024..32767) und DraveVexParms (bis 2999) zulassen */
    private static int sintFreierPort() {
        // The start lies in 2300..2899, inside both 1024..32767 and the limit of 2999.
        for (int intPort = 2300 + new Random().nextInt(600);; intPort++) {
            try (ServerSocket objSocket = new ServerSocket(intPort, 1, InetAddress.getByName("127.0.0.1"))) {
                return intPort;
            } catch (IOException e) {
                // belegt, nächster
            }
        }
    }

    private static void svoidSchreibe(String strpName, String strpText) throws IOException {
        Files.write(new File(sobjDir, strpName).toPath(), strpText.getBytes(StandardCharsets.UTF_8));
    }

    private static String sstrLies(String strpName) throws IOException {
        return new String(Files.readAllBytes(new File(sobjDir, strpName).toPath()), StandardCharsets.UTF_8);
    }

    /** Ini mit Protokoll je Testmethode, dann setUp von ServerTestCase (Ini über die Läufer-Argumente) */
    protected void setUp() throws Exception {
        svoidUmgebung();
        // Written fresh per test. ProtoFile is named after the test method, so strLog reads only
        // this test's log.
        svoidSchreibe("test.ini", "[Global]\nPrimaryServer=127.0.0.1\nPrimaryPort=" + sintTotPort
                + "\nBackupServer=primaryserver\nBackupPort=" + sintHitPort + "\nProtoFile="
                + new File(sobjDir, getName() + ".log").getPath() + "\nAllowProd=1\n[Database]\nUseDbAccess=1\n"
                + "JdbcClass=COM.ibm.db2.jdbc.app.DB2Driver\nJdbcService=jdbc:db2:\nSqlDsn="
                + new File(sobjDir, "HITDB2").getAbsolutePath() + "\nSqlQualifier=HIT.\n[Zalteto]\nMinVorgNr=1\nMaxVorgNr=999999\nStartVorgNr=1\n");
        // The runner arguments must name the ini before super.setUp reads it.
        LaeuferProperties.init_main(new String[] {getClass().getName(), new File(sobjDir, "test.ini").getPath()});
        super.setUp();
    }

    protected void tearDown() throws Exception {
        super.tearDown();
        // Reset with empty arguments so a later test does not pick up this ini.
        LaeuferProperties.init_main(new String[0]);
    }

    /**
     * schreibt umgebung.hit und lässt das Skript laufen; liefert die Ausgabedatei, oder bei
     * blnpScheitert die Fehlermeldung (der Lauf muss dann scheitern)
     */
    private String strLauf(String strpSkript, String strpFall, boolean blnpScheitert) throws IOException {
        String strAus = strpSkript + "-" + strpFall + ".out";
        // Rewritten before every run, because the scripts include it and FALL selects the case.
        // The output file is named script-case.out.
        svoidSchreibe("umgebung.hit", "#SETVAR DIR " + sobjDir.getPath() + "\n#SETVAR FALL " + strpFall + "\n#SETVAR HITPORT "
                + sintHitPort + "\n#SETVAR WEB http://127.0.0.1:" + intThisWebPort + "\n#SET_OUTFILE "
                + new File(sobjDir, strAus).getPath() + " 0\n");
        try {
            // Script failures arrive as AssertionFailedError; any other exception propagates
            // unchanged.
            voidProcessFile(new File(sobjDir, strpSkript + ".hit").getPath());
        } catch (AssertionFailedError e) {
            if (blnpScheitert) {
                return e.getMessage();
            }
            throw e;
        }
        // Reached only when the run succeeded.
        assertFalse(strpSkript + " " + strpFall + " hätte scheitern müssen", blnpScheitert);
        return sstrLies(strAus);
    }

    private String strLauf(String strpSkript) throws IOException {
        return strLauf(strpSkript, "0", false);
    }

    private void voidScheitert(String strpSkript, String strpFall, String strpText) throws IOException {
        String strFehler = strLauf(strpSkript, strpFall, true);
        assertTrue(strFehler, strFehler.contains(strpText));
    }

    private String strLog() throws IOException {
        return sstrLies(getName() + ".log");
    }

    /** Ablauf: Bedingungen, Schleifen, Sprünge, Include (setzt das Skript fort), #IFVAR mit #FOR-Zähler, #GOTOLINE hinter das Ende; ein fehlendes Skript scheitert */
    public void testAblauf() throws Exception {
        assertEquals("%Heuer% 0\n$FALL$\nif\nfor 2\n008\n010\n012\nforall a\nforall b\ndatei 1-x\ndatei 2-y\n"
                + "dir teil.hit\nteil 0\nzurück gesetzt\n", strLauf("ablauf"));
        assertEquals("%Heuer% 1\n$FALL$\n", strLauf("ablauf", "1", false));
        voidScheitert("ablauf", "2", "wird nicht mehr unterstützt");
        voidScheitert("fehlt", "0", "fehlt.hit");
        // ein Skript ohne Ordner im Namen: #INCLUDE liest aus dessen Ordner, dem Arbeitsordner
        assertEquals(new File("teil.hit").getCanonicalPath(), Javatest.hitscript.ScriptReader.prepareFilename("teil.hit", "ablauf.hit"));
    }

    /** Ausgabe, Zeit und Dateien: Dauer in Sekunden mit drei Nachkommastellen, Dateivergleich, Löschen */
    public void testAusgabe() throws Exception {
        String strAus = strLauf("ausgabe");
        // For example "0.123s 1234567890\n".
        assertTrue(strAus, strAus.matches("0\\.\\d{3}s \\d{10}\n"));
        String strLog = strLog();
        assertTrue(strLog, strLog.contains("Hallo 0") && strLog.contains("Speicherverbrauch") && strLog.contains("\neins\nzwei 0\n"));
        assertFalse(new File(sobjDir, "kopie.txt").exists());
        voidScheitert("ausgabe", "1", "Wert 1 nicht zwischen 0 und 0");
    }

    /** Variablen: setzen, ändern, anhängen, quoten, HIT-Felder, Bereiche, LOM-Zähler; reservierte Namen */
    public void testVariablen() throws Exception {
        assertEquals("zwei-drei xy neu\na b%3Bc\na b;c\nORT / Bad Aibling\nbetween 276000917700001 and 276000917700009 / "
                + "between 276091441000000 and 276091441009999\n276000917700002\n", strLauf("variablen"));
        voidScheitert("variablen", "1", "reservierte Variable \"LOM\"");
    }

    /** Prüfungen der HIT-Antworten, Vorlagen, BLOB-Marker, #FORALL_HIT, #ALWAYS_BW */
    public void testHitAntworten() throws Exception {
        assertEquals("4 0 Muster\nBNR15;NAME;ORT;\n276091441003000;Muster;Freising;\n276091441003001;Beispiel;Erding;\n"
                + "276091441003000;Muster;Freising / Freising\n276091441003001;Beispiel;Erding / Erding\n"
                + "NAME;ORT;\nNeu;Rosenheim;\nBeispiel;Erding;\ndaten.csv;12;\n", strLauf("antworten"));
        voidScheitert("antworten", "1", "Schwere 3 nicht zwischen 0 und 1");
        voidScheitert("antworten", "2", "Text nicht in Zeilen in Spalte gefunden: Hamburg");
        voidScheitert("antworten", "3", "regulärer Ausdruck nicht in Head gefunden: ;PLZ;");
        voidScheitert("antworten", "4", "regulärer Ausdruck fälschlich in Head gefunden: ^BNR15;");
    }

    /** Verbindung über die Ini (Primary tot, Backup primaryserver), #SET_HITP_SERVER, #CSV_UPLOAD, #DRAVEVEX */
    public void testHitVerbindung() throws Exception {
        assertEquals("BNR15;NAME;\n276091441004000;Upload Eins;\n276091441004001;Upload Zwei;\n276091441004002;Vexhof;\n",
                strLauf("verbindung"));
        voidScheitert("verbindung", "1", "Verbindung konnte nicht aufgebaut werden");
    }

    /** Datenarrays: anlegen, füllen, Zugriffe, speichern, laden, Schleifen, aus der HIT-Antwort; falsche Spaltenzahl */
    public void testDatenArrays() throws Exception {
        String strZeilen = "Anna;1;2.50 / Anna / 3\n- 1 Anna\n- 2 1\n- 3 2.50\nBert;2;3.75 / Bert / 3\n- 1 Bert\n- 2 2\n- 3 3.75\n";
        assertEquals("2 3 NAME;ZAHL;BETRAG ZAHL Bert;2;3.75 2.50\n" + strZeilen + strZeilen + "2 BNR15;NAME Hitfeld\n",
                strLauf("arrays"));
        voidScheitert("arrays", "1", "Daten mit 2 Spalten");
    }

    /** LOM-Prüfungen innerhalb #ALWAYS_BW 0 1: jede falsche Erwartung scheitert, mit Schwere und Fehlertext des Codierers */
    public void testLomPruefungen() throws Exception {
        strLauf("lom");
        voidScheitert("lom", "1", "Die LOM ist ungültig (Schwere 3, Fehler: Lombard-Nummer zu kurz)");
        voidScheitert("lom", "2", "ist doch gültig");
    }

    /** Datenbank und Zalteto: #EXEC_SQL, #FORALL_SELECT über DECIMAL-Spalten, #TEST_LOM und Vorgänge */
    public void testDatenbank() throws Exception {
        assertEquals("276000917700001 276091441002050 01.03.2024 1\n'2024-03-01'\n", strLauf("datenbank"));
        voidScheitert("datenbank", "1", "fehlende Plausis: 1234");
    }

    /** Ersetzer: BNR, LOM, Text, E-Mail; gespeichert und geladen behalten sie Ersetzungen, Wortzahl und Längen */
    public void testErsetzer() throws Exception {
        String strAus = strLauf("ersetzer");
        assertTrue(strAus, strAus.matches("276099900000001\n276091441002050\n276000000000001\nAnna a@b\\.de\n"
                + "(\\w{1,18} \\w+ \\w+\\|\\w{1,15}@\\w{2,}\\.de\\|){2}\\w+@\\w+\\.org\n"));
    }

    /** HTTP gegen einen kleinen Webserver im Prozess: Seite mit Formular und Cookie, Echo, Umleitung, 404 */
    public void testHttp() throws Exception {
        HttpServer objWeb = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        // Port 0 lets the system choose. It is read back before strLauf writes WEB into
        // umgebung.hit.
        intThisWebPort = objWeb.getAddress().getPort();
        objWeb.createContext("/", (HttpExchange objpEx) -> {
            String strPfad = objpEx.getRequestURI().getPath();
            String strText = "<html><body>Hallo Welt, nochmal Hallo<form action=\"/echo\" method=\"post\">"
                    + "<input type=\"hidden\" name=\"sid\" value=\"42\"><input name=\"q\" value=\"alt\">"
                    + "<input type=\"submit\" name=\"los\" value=\"Los\"></form></body></html>";
            int intStatus = 200;
            objpEx.getResponseHeaders().set("Content-Type", "text/html");
            if (strPfad.equals("/index.html")) {
                objpEx.getResponseHeaders().set("Set-Cookie", "sitzung=42; Path=/");
            } else if (strPfad.equals("/echo")) {
                // The echo returns the posted body and the Cookie header, so the script can check
                // form fields and the cookie.
                strText = "<html><body>" + new String(objpEx.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1)
                        + " Cookie: " + objpEx.getRequestHeaders().getFirst("Cookie") + "</body></html>";
            } else if (strPfad.equals("/weiter")) {
                intStatus = 302;
                // Absolute redirect back to /index.html on the same port.
                objpEx.getResponseHeaders().set("Location", "http://127.0.0.1:" + intThisWebPort + "/index.html");
            } else {
                intStatus = 404;
                strText = "<html><body>fehlt</body></html>";
            }
            // ISO-8859-1 on both sides, and the length is given in bytes.
            byte[] abytText = strText.getBytes(StandardCharsets.ISO_8859_1);
            objpEx.sendResponseHeaders(intStatus, abytText.length);
            try (OutputStream objOut = objpEx.getResponseBody()) {
                objOut.write(abytText);
            }
        });
        objWeb.start();
        try {
            strLauf("http");
            String strLog = strLog();
            assertTrue(strLog, strLog.contains("in Ordnung: 200 (OK)") && strLog.contains("q => 1 value:\tneu"));
            voidScheitert("http", "1", "Tschüss");
            voidScheitert("http", "2", "Schwere 3 nicht zwischen 0 und 1");
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            objWeb.stop(0);
        }
    }
}
