package DraveVex;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import junit.framework.TestCase;

/**
 * DraveVexMain, HitTest und HitTestAlt gegen den Stand-in-Server (HitStub.HitStubServer, einmal je
 * Testklasse im Prozess auf einem freien Port 2300..2999 mit frischem Datenordner). Jeder Test nutzt
 * eigene Entitäten, die Reihenfolge der Tests spielt keine Rolle.
 */
public class DraveVexServerTest extends TestCase {

    /**
     * Stays -1 until sintServer has started the server; after that it is the port every generated
     * ini points at.
     */
    private static int sintPort = -1;
    /**
     * Server data folder; tests append to users.txt here and compare table files written by the
     * server, such as ZUGANG.csv.
     */
    private static File sobjDaten;

    /**
     * Per-test working folder; a single '@' in content written by schreibe resolves to this path.
     */
    private File objThisDir;

    /** erster Port ab intpAb, an den sich 127.0.0.1 binden lässt (die Programme erlauben nur &lt;= 2999) */
    private static int sintFreierPort(int intpAb) throws Exception {
        // The loop has no end condition: it ends by returning the first port that binds, or by
        // rethrowing once port 2999 fails too. For example, a start at 2998 with 2998 and 2999
        // both busy throws at 2999.
        for (int intPort = intpAb; ; intPort++) {
            // try-with-resources closes the socket right away, so the port is only probed and
            // stays free for the caller.
            try (ServerSocket objFrei = new ServerSocket(intPort, 1, InetAddress.getByName("127.0.0.1"))) {
                return intPort;
            } catch (java.io.IOException e) {
                if (intPort >= 2999) throw e;
            }
        }
    }

    /** Startet den Server einmal (Daemon-Thread); er schreibt users.txt, serverkey.txt und serverpub.txt. */
    private static synchronized int sintServer() throws Exception {
        // Runs once per JVM; synchronized keeps concurrent setUp calls from starting two servers.
        if (sintPort > 0)
            return sintPort;
        sobjDaten = Files.createTempDirectory("hitstub").toFile();
        // nextInt(600) yields 0..599, so the search starts somewhere in 2300..2899, e.g. 2300 +
        // 417 = 2717.
        final int intPort = sintFreierPort(2300 + new java.util.Random().nextInt(600));
        HitStub.HitStubStart.voidStarte(intPort, sobjDaten);
        // The port is stored only after voidStarte has returned, so a failed start is tried again
        // by the next setUp.
        return sintPort = intPort;
    }

    protected void setUp() throws Exception {
        sintServer();
        objThisDir = Files.createTempDirectory("dravevexsrv").toFile();
    }

    protected void tearDown() {
        loesche(objThisDir);
    }

    /**
     * Deletes depth first, since File.delete fails on a directory that still has entries.
     */
    private static void loesche(File objpDatei) {
        if (objpDatei.isDirectory())
            for (File objFile : objpDatei.listFiles()) loesche(objFile);
        objpDatei.delete();
    }

    /** schreibt eine Datei in den Ordner; '@' steht für den Temp-Ordner, "@@" für '@' */
    private void schreibe(File objpOrdner, String strpName, String strpInhalt) throws Exception {
        // "@@" is parked as NUL before each single '@' becomes the folder path plus separator,
        // then restored as '@'. For example, "OuFile=@bef.csv" becomes "OuFile=<dir>/bef.csv" and
        // "@@/k.txt" becomes "@/k.txt". Without the parking step, "@@" would turn into the path
        // twice.
        strpInhalt = strpInhalt.replace("@@", "\0").replace("@", objThisDir.getPath() + File.separator).replace("\0", "@");
        Files.write(new File(objpOrdner, strpName).toPath(), strpInhalt.getBytes(StandardCharsets.UTF_8));
    }

    /** Inhalt einer Datei, Zeilen mit '|' getrennt */
    private static String lies(File objpOrdner, String strpName) throws Exception {
        // A final newline adds no trailing '|', and an empty file reads as "".
        return String.join("|", Files.readAllLines(new File(objpOrdner, strpName).toPath(), StandardCharsets.UTF_8));
    }

    private String lies(String strpName) throws Exception {
        return lies(objThisDir, strpName);
    }

    /** [Global] gegen den Server; Zeilen in strpGlobal ersetzen gleichnamige Vorgaben. Ruft intDoBatch. */
    private int lauf(String strpGlobal, String... astrpSets) throws Exception {
        // Primary and backup both point at the running server; the protocol goes to proto.txt in
        // the working folder.
        String strGlobal = "Userid=276090000000098\nMBN=0\nPIN=900098\nPrimaryServer=127.0.0.1\nPrimaryPort=" + sintPort
            + "\nBackupServer=127.0.0.1\nBackupPort=" + sintPort + "\nMeldeweg=3\nProtoLevel=4\nProtoFile=@proto.txt\n"
            + "StartSet=1\nWriteRestart=0\n";
        // Each override key removes the default line that starts with that key and '='. For
        // example, "PIN=111111" deletes "PIN=900098", while "PrimaryPort=" leaves "PrimaryServer="
        // alone. Override lines with no '=' after their first character remove nothing.
        for (String strZeile : strpGlobal.split("\n"))
            if (strZeile.indexOf('=') > 0)
                strGlobal = strGlobal.replaceAll("(?m)^" + strZeile.substring(0, strZeile.indexOf('=') + 1) + ".*\n", "");
        // Overrides follow the remaining defaults and must end with a newline, because they are
        // joined without one.
        StringBuilder objIni = new StringBuilder("[Global]\n" + strGlobal + strpGlobal + "SetCount=" + astrpSets.length + "\n");
        // Sets are numbered from 1 in argument order, and each set string must end with its own
        // newline.
        for (int i = 0; i < astrpSets.length; i++)
            objIni.append("[Set-").append(i + 1).append("]\n").append(astrpSets[i]);
        schreibe(objThisDir, "t.ini", objIni.toString());
        return DraveVexMain.intDoBatch(new String[] { new File(objThisDir, "t.ini").getPath() });
    }

    /** Anmeldung und Abmeldung, falsche PIN (Exit 3), automatischer PIN-Wechsel mit Rückschreiben der PIN */
    public void testAnmeldungUndPin() throws Exception {
        String strSet = "Befehl=*1:RS:ANMELD/LOM:\n";
        assertEquals(0, lauf("", strSet));
        String strProto = lies("proto.txt");
        assertTrue(strProto.indexOf("SEND<*1:XS/T:LOGON/BNR15;MBN;PIN;") > 0);
        assertTrue(strProto.indexOf("SEND<*2:XS:LOGOFF:>") > 0);
        assertEquals(3, lauf("PIN=111111\n", strSet));

        // APPEND keeps the users the server wrote when it started.
        Files.write(new File(sobjDaten, "users.txt").toPath(), "276090000000077;0;1453312;1\n".getBytes(StandardCharsets.UTF_8),
            java.nio.file.StandardOpenOption.APPEND);
        assertEquals(0, lauf("Userid=276090000000077\nPIN=1453312\nPinAutomatik=1\n", strSet));
        // Because lies joins lines with '|', the capture is the PIN value in the rewritten t.ini.
        // Without a match, replaceFirst returns the whole text, which contains '|' and so fails
        // the next check.
        String strPin = lies("t.ini").replaceFirst("(?s).*\\|PIN=(\\d+)\\|.*", "$1");
        assertFalse(strPin, strPin.equals("1453312") || strPin.indexOf('|') >= 0);
        // The server's user list must now hold the new PIN for this user.
        assertTrue(lies(sobjDaten, "users.txt").indexOf("|276090000000077;0;" + strPin) > 0);
        // Runs the rewritten t.ini again, bypassing lauf, so the new PIN itself must be accepted.
        assertEquals(0, DraveVexMain.intDoBatch(new String[] { new File(objThisDir, "t.ini").getPath() }));
    }

    /** Befehl-Set, der Primärserver ist nicht erreichbar: der Backup-Server antwortet, Datenzeilen nach OuFile */
    public void testBefehlUeberBackupServer() throws Exception {
        schreibe(sobjDaten, "BEF.csv", "LOM;BNR15\nDE0202;276090000000002\nDE0201;276090000000001\nDE0203;276090000000001\n");
        // The extra port was only probed and then released, so nothing listens on it; the run has
        // to fall back to the backup entry, which is still sintPort.
        assertEquals(0, lauf("PrimaryPort=" + sintFreierPort(sintPort + 1) + "\n",
            "Befehl=*1:RS:BEF/LOM;BNR15:BNR15;EQ;276090000000001;ORDER;LOM\nOuFile=@bef.csv\nLogFile=@bef.log\n"));
        // Only rows whose BNR15 matches are kept, ordered by LOM, with the header first.
        assertEquals("LOM;BNR15|DE0201;276090000000001|DE0203;276090000000001", lies("bef.csv"));
    }

    /**
     * Einzeltransfer (IS) ohne und mit Bestätigung der Nachfrage (VerhaltenBeiNachfrage 0 und 1),
     * dann Blocktransfer (IB, BlockMax=2) in eine neue Entität: der doppelte Schlüssel wird Nachfrage.
     */
    public void testEinzelUndBlockTransfer() throws Exception {
        // Row 3 repeats the LOM and BNR15 of row 1 with a different date.
        schreibe(objThisDir, "zugang.csv", "LOM;BNR15;ZUGA_DAT\nDE0101;276090000000001;01.02.2020\n"
            + "DE0102;276090000000001;02.02.2020\nDE0101;276090000000001;03.02.2020\n");
        String strIn = "InFile=@zugang.csv\nCommand=";
        // Sets run in order. The first two write to the same server table ZUGANG, so the second
        // set meets the rows stored by the first.
        assertEquals(0, lauf("BlockMax=2\n",
            "Meldung=ZUGANG\n" + strIn + "IS\nLogFile=@s.log\nGoodFile=@s.good\nBadFile=@s.bad\n",
            "Meldung=ZUGANG\n" + strIn + "IS\nLogFile=@n.log\nGoodFile=@n.good\nBadFile=@n.bad\nVerhaltenBeiNachfrage=1\n",
            "Meldung=ZUGANGB\n" + strIn + "IB\nLogFile=@b.log\nGoodFile=@b.good\nBadFile=@b.bad\n"));
        assertEquals("DE0101;276090000000001;01.02.2020|DE0102;276090000000001;02.02.2020", lies("s.good"));
        // When the query is not confirmed, the duplicate row lands in the bad file.
        assertEquals("DE0101;276090000000001;03.02.2020", lies("s.bad"));
        assertTrue(lies("s.log").startsWith("*DE0101;276090000000001;03.02.2020|=4:2/"));
        // substring(19) drops the header "LOM;BNR15;ZUGA_DAT" (18 characters) plus its '|', so
        // here all three data rows are good.
        assertEquals(lies("zugang.csv").substring(19), lies("n.good"));
        assertEquals("", lies("n.bad"));
        // The confirmed duplicate replaced the stored DE0101 row in place, keeping its position
        // before DE0102.
        assertEquals("LOM;BNR15;ZUGA_DAT|DE0101;276090000000001;03.02.2020|DE0102;276090000000001;02.02.2020",
            lies(sobjDaten, "ZUGANG.csv"));
        // Block transfer into the fresh table ZUGANGB splits good and bad rows the same way the
        // first set did.
        assertEquals(lies("s.good"), lies("b.good"));
        assertEquals(lies("s.bad"), lies("b.bad"));
        assertTrue(lies("b.log").startsWith("*DE0101;276090000000001;03.02.2020|=4+1:2/"));
        // In ZUGANGB the first DE0101 row stays, since the duplicate was not confirmed.
        assertEquals("LOM;BNR15;ZUGA_DAT|DE0101;276090000000001;01.02.2020|DE0102;276090000000001;02.02.2020",
            lies(sobjDaten, "ZUGANGB.csv"));
    }

    /** Retrieve (RS) je Bedingungszeile in eine CSV-Datei mit Zeilennummer; BLOB-Spalte in eine Datei */
    public void testRetrieveUndBlob() throws Exception {
        schreibe(sobjDaten, "RET.csv", "LOM;BNR15\nDE0301;276090000000001\nDE0302;276090000000002\n");
        schreibe(sobjDaten, "DOK.csv", "NAME;INHALT\nhallo.txt;SGFsbG8gV2VsdA==\n");
        // The condition file holds a header, one condition line and a '*' line.
        schreibe(objThisDir, "q.csv", "LOM;BNR15\nLOM;EQ;DE0302\n*\n");
        schreibe(objThisDir, "d.csv", "NAME;INHALT\n*\n");
        // The BLOB folder must exist before the run.
        new File(objThisDir, "blob").mkdir();
        assertEquals(0, lauf("",
            "Meldung=RET\nCommand=RS\nInFile=@q.csv\nOuFile=@ret.csv\nOutInline=1\n",
            "Meldung=DOK\nCommand=RS\nInFile=@d.csv\nOuFile=@dok.csv\nBlobOutContCol=2\nBlobOutNameCol=1\nBlobOutPath=@blob/\n"));
        // Column 1 holds the number of the condition line: 2 for the LOM condition, and 3 for the
        // '*' line, which returns both rows. The header row gets '*'.
        assertEquals("*;LOM;BNR15|2;DE0302;276090000000002|3;DE0301;276090000000001|3;DE0302;276090000000002", lies("ret.csv"));
        assertEquals("Hallo Welt", lies(new File(objThisDir, "blob"), "hallo.txt"));
        // In the CSV, the BLOB column is replaced by '@' plus the full path of the written file.
        assertEquals("NAME;INHALT|hallo.txt;@" + objThisDir.getPath() + File.separator + "blob" + File.separator + "hallo.txt", lies("dok.csv"));
    }

    /** ADIS: Dateneinträge einfügen, dann eine einzelne Abfrage und ein Abfrageblock (Schwere -2) mit ADIS-Ausgabe */
    public void testAdisAustausch() throws Exception {
        schreibe(objThisDir, "in.ads", "DN9000110080000115000800002150\nVN900011DE0601         276090000000001\n"
            + "VN900011DE0602         276090000000002\nZN\n");
        schreibe(objThisDir, "q.ads", "QN9000110080000115000800002150\nVN900011DE0601\nTN\n"
            + "QN9000110080000115000800002150\nQN9000110080000215000800001150\nVN900011276090000000002\nZN\n");
        // These keys are shared by both sets.
        String strSet = "Meldung=X\nCsvIn=2\nCsvLog=2\n";
        assertEquals(0, lauf("",
            strSet + "Command=IS\nInFile=@in.ads\nLogFile=@in.log\nGoodFile=@in.good\nBadFile=@in.bad\n",
            strSet + "Command=RS\nCsvOut=2\nInFile=@q.ads\nOuFile=@out.ads\nLogFile=@q.log\n"));
        assertEquals("DE0601;276090000000001|DE0602;276090000000002", lies("in.good"));
        // The server stored the inserted entries in its table 900011.csv.
        assertEquals("800001;800002|DE0601;276090000000001|DE0602;276090000000002", lies(sobjDaten, "900011.csv"));
        String strOut = lies("out.ads");
        assertTrue(strOut, strOut.startsWith("DH00000000000001140|VH000000"));
        // Compares from the first "TN|" onward; the +1 skips the '|' in front of it.
        assertEquals("TN|DN9000110080000115000800002150|VN900011DE0601         276090000000001"
            + "|TN|DN9000110080000115000800002150|VN900011DE0601         276090000000001|VN900011DE0602         276090000000002"
            + "|TN|DN9000110080000215000800001150|VN900011276090000000002DE0602         |ZN", strOut.substring(strOut.indexOf("|TN|") + 1));
    }

    /** CipherLevel 2: erste Zeile mit dem öffentlichen Schlüssel des Servers (serverpub.txt), dann Sitzungsschlüssel */
    public void testGesicherteSitzung() throws Exception {
        schreibe(sobjDaten, "SEC.csv", "LOM;BNR15\nDE0701;276090000000001\n");
        // "@@" survives schreibe as one '@', giving "SvrPubKey=@<data folder>/serverpub.txt", an
        // absolute path rather than one in the working folder.
        assertEquals(0, lauf("CipherLevel=2\nSvrPubKey=@@" + new File(sobjDaten, "serverpub.txt").getPath() + "\n",
            "Befehl=*1:RS:SEC/LOM:\nOuFile=@sec.csv\n"));
        assertEquals("LOM|DE0701", lies("sec.csv"));
        // The protocol records the key exchange fields sent when the session starts.
        assertTrue(lies("proto.txt").indexOf(";SVR_HELO;RAND_CLI;SESS_KEY:") > 0);
    }

    /** HitTest: Befehlsdatei mit Anmeldung, LOOPLROW-Schleife und POP-Filter auf der Ausgabedatei */
    public void testHitTestSkript() throws Exception {
        schreibe(sobjDaten, "HT.csv", "LOM;BNR15\nDE0401;276090000000001\nDE0402;276090000000002\nDE0403;276090000000003\n");
        // LOOPLROW runs the RS line once per listed value, putting that value in for #[1].
        schreibe(objThisDir, "script.txt", "-- Anmelden\n*1:XS/T:LOGON/BNR15;MBN;PIN;MELD_WG:276090000000098;0;900098;1\n"
            + "POP_LCASE 1\nOUTFNEW @ht.csv\nLOOPLROW DE0401;DE0403\n*2:RS:HT/LOM;BNR15:LOM;EQ;#[1]\nLOOPNEXT\n*9:XS:LOGOFF:\n");
        schreibe(objThisDir, "ht.ini", "[Global]\nPrimaryServer=127.0.0.1\nPrimaryPort=" + sintPort + "\nEcholev=2\n"
            + "[Set-1]\nInFile=@script.txt\nLogFile=@ht.log\n");
        // Runs directly through main; no exit code is checked, only the files it writes.
        HitTest.main(new String[] { new File(objThisDir, "ht.ini").getPath() });
        // POP_LCASE 1 lowercases column 1, header included; DE0402 is absent because it was never
        // queried.
        assertEquals("lom;BNR15|de0401;276090000000001|de0403;276090000000003", lies("ht.csv"));
        // The second loop pass shows DE0403 substituted into the command.
        assertTrue(lies("ht.log").indexOf("*2:RS:HT/LOM;BNR15:LOM;EQ;DE0403|=2:0/") > 0);
    }

    /** HitTestAlt ohne Anmeldung: BS speichert die Zeile, BF sammelt Feld für Feld bis BF/E */
    public void testHitTestAlt() throws Exception {
        // The line starting with ';' is a comment line.
        schreibe(objThisDir, "alt.txt", "; Test\nBS:ALT/LOM;BNR15:DE0501;276090000000001\nBF:ALT/LOM;BNR15:DE0502;276090000000002\n");
        schreibe(objThisDir, "alt.ini", "[Global]\nPrimaryServer=127.0.0.1\nPrimaryPort=" + sintPort + "\n[Set-1]\nInFile=@alt.txt\n");
        HitTestAlt.main(new String[] { new File(objThisDir, "alt.ini").getPath() });
        // Both the BS row and the BF row end up in the server table ALT.csv.
        assertEquals("LOM;BNR15|DE0501;276090000000001|DE0502;276090000000002", lies(sobjDaten, "ALT.csv"));
    }
}
