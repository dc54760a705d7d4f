/*
 * Tests HitConnection against a HitStub server that runs in this JVM on a free local port. It is
 * started once, with a temp data folder holding a fresh RSA key pair and a small codeset table.
 * Each test gets an open or logged-on connection from the helpers and checks return codes, result
 * rows, message fields, secure logon, codeset lookups, clones sharing one socket, crypto round
 * trips and conversion rules. sastrSchluessel is set only inside sintServer, so any test that
 * reads it calls sintServer first; testKrypto does so explicitly.
 */
package PrisaRio;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import OblaLor.HitPlausi;

import junit.framework.TestCase;

/**
 * HitConnection gegen den Stand-in-Server (HitStub.HitStubServer, im Prozess auf freiem Port mit
 * frischem Datenordner): Verbindung, Anmeldung, Befehle, Ergebnisse, Meldungen, Codesets,
 * Klone der Verbindung, dazu die Krypto-Selbsttests und die eigenen Umwandlungsregeln.
 */
public class HitConnectionTest extends TestCase {

    /**
     * Valid credentials for objAngemeldet; testOeffnenUndAnmelden shows that another PIN makes
     * intLogon return 3.
     */
    private static final String scstrBnr = "276090000000098";
    private static final String scstrPin = "900098";

    /**
     * Stays -1 until the server runs; a positive value doubles as the started flag.
     */
    private static int sintPort = -1;
    /** Schlüsselpaar des Servers "privat;öffentlich", von HitConnection.strGenerateKeyPair */
    private static String[] sastrSchluessel;

    /** Startet den Server einmal: Schlüssel und Codesets liegen vorher im Datenordner. */
    private static synchronized int sintServer() throws Exception {
        // Together with synchronized, this check creates the server and key pair only once per
        // JVM.
        if (sintPort > 0)
            return sintPort;
        final File objOrdner = Files.createTempDirectory("hitstub").toFile();
        String strPaar = new HitConnection().strGenerateKeyPair();
        assertNotNull(strPaar);
        // Index 1 goes to intSetPublicKey and strEncodeRSA, index 0 to strDecodeRSA.
        sastrSchluessel = strPaar.split(";");
        Files.write(new File(objOrdner, "serverkey.txt").toPath(), strPaar.getBytes(StandardCharsets.UTF_8));
        // testCodesets relies on these rows: TIERART 1 = RIND/Rind, 2 = SCHF/Schaf, and GESCHL 1 =
        // M/Mann.
        Files.write(new File(objOrdner, "CODES.csv").toPath(),
            "CODESET;CODENR;CODE;CODETEXT\nTIERART;1;RIND;Rind\nTIERART;2;SCHF;Schaf\nGESCHL;1;M;Mann\n".getBytes(StandardCharsets.UTF_8));
        ServerSocket objFrei = new ServerSocket(0);
        final int intPort = objFrei.getLocalPort();
        objFrei.close();
        HitStub.HitStubStart.voidStarte(intPort, objOrdner);
        // The assignment caches the port and also returns it.
        return sintPort = intPort;
    }

    private static HitConnection objVerbunden() throws Exception {
        HitConnection objConn = new HitConnection();
        // The same server is primary and backup; 1 means the primary answered, while 2 (backup)
        // and -1 (neither) appear in testOeffnenUndAnmelden.
        assertEquals(1, objConn.intOpen("127.0.0.1", sintServer(), "127.0.0.1", sintServer(), 10, 60));
        return objConn;
    }

    private static HitConnection objAngemeldet() throws Exception {
        HitConnection objConn = objVerbunden();
        assertEquals(0, objConn.intLogon(scstrBnr, "0", scstrPin, "3"));
        return objConn;
    }

    /** Öffnen (Primär-, sonst Backup-Server), Anmeldung, falsche PIN */
    public void testOeffnenUndAnmelden() throws Exception {
        HitConnection objConn = objVerbunden();
        // After opening, the error string already holds the server greeting; indexOf > 0 requires
        // it to follow a prefix.
        assertTrue(objConn.strGetError().indexOf(":0/6::HELO") > 0);
        assertEquals(3, objConn.intLogon(scstrBnr, "0", "123456", "3"));
        assertEquals("PIN", objConn.strGetErrorFeld(1, 1));
        assertEquals(0, objConn.intLogon(scstrBnr, "0", scstrPin, "3"));
        objConn.intClose();
        assertFalse(objConn.isConnected());

        ServerSocket objFrei = new ServerSocket(0);
        int intTot = objFrei.getLocalPort();
        objFrei.close();
        // Dead primary, live backup: 2.
        assertEquals(2, objConn.intOpen("127.0.0.1", intTot, "127.0.0.1", sintServer(), 10, 60));
        assertEquals(-1, objConn.intOpen("127.0.0.1", intTot, "127.0.0.1", intTot, 10, 60));
    }

    /** Einfügen, dann Retrieve und die Zeilen durchlaufen (die Ausgabeformen prüft HitDbConnectionTest); Retrieve ohne Treffer */
    public void testEinfuegenUndLesen() throws Exception {
        HitConnection objConn = objAngemeldet();
        // Values go out percent-encoded; %3B is an escaped ';', so the name does not split at the
        // field separator.
        assertEquals(0, objConn.intExcecute("IS", "BTR_D", "BNR15;NAME", "276090000000002;Schulz"));
        assertEquals(0, objConn.intExcecute("IS", "BTR_D", "BNR15;NAME", "276090000000001;M%FCller%3B Hans"));
        // The result is sorted by BNR15, so ...001 (the Müller row) comes first.
        assertEquals(0, objConn.intExcecute("RS", "BTR_D", "NAME;BNR15", "BNR15;BW;276090000000001;276090000000002;ORDER;BNR15"));
        assertEquals(2, objConn.intGetRowAnz());
        assertEquals(0, objConn.intMoveNext());
        // By name the value comes back still encoded; strGetColDataX with mode 0 decodes it to
        // "Müller; Hans".
        assertEquals("M%FCller%3B Hans", objConn.strGetColDataByName("NAME"));
        assertEquals("Müller; Hans", objConn.strGetColDataX(1, 0, "?"));
        assertEquals(0, objConn.intMoveNext());
        // intMoveNext gives 0 per row and 1 once past the last of the two rows.
        assertEquals(1, objConn.intMoveNext());
        // A query with no match returns 1 and leaves zero rows.
        assertEquals(1, objConn.intExcecute("RS", "BTR_D", "BNR15", "BNR15;EQ;1"));
        assertEquals(0, objConn.intGetRowAnz());
    }

    /** Block aus Einfügungen: Antworten je Teil, gemeinsames Objekt (BlockEnd) und eigene Objekte (BlockEndX) */
    public void testBlock() throws Exception {
        HitConnection objConn = objAngemeldet();
        objConn.intExcecuteBlockMidRowkey("IS", "B1;1", "r1");
        objConn.intExcecuteBlockMidRowkey("IS", "B2;2", "r2");
        objConn.intExcecuteBlockMidRowkey("IS", "B1;3", "r3");
        // The third part repeats key B1, and only that part gets a message: overall error 2, three
        // messages, part 3 with severity 2 and subnumber 3.
        assertEquals(0, objConn.intExcecuteBlockEnd("BLK", "KEY;WERT"));
        assertEquals(2, objConn.intGetError());
        assertEquals(3, objConn.intGetErrorAnzahl());
        assertEquals(2, objConn.intGetFehlerschwere(3));
        assertEquals(3, objConn.intGetUnterNummer(3));

        // With X3 each part carries its own entity and field list; /S on the existing B1 replaces
        // its value without a message, so B1 ends as "B1;5".
        objConn.intExcecuteBlockMidX3("IS", "BLK/KEY;WERT", "B3;4");
        objConn.intExcecuteBlockMidX3("IS/S", "BLK/KEY;WERT", "B1;5");
        objConn.intExcecuteBlockMidX("IS", "BLK2", "KEY", "C1");
        assertEquals(0, objConn.intExcecuteBlockEndX());
        assertEquals(0, objConn.intExcecute("RS", "BLK", "KEY;WERT", "ORDER;KEY"));
        // Three rows: B1, B2, B3; the row sent to BLK2 is counted separately.
        assertEquals(3, objConn.intGetRowAnz());
        assertEquals(0, objConn.intMoveNext());
        assertEquals("B1;5", objConn.strGetColData_All(';'));
        assertEquals(0, objConn.intExcecute("RS", "BLK2", "KEY", ""));
        assertEquals(1, objConn.intGetRowAnz());
    }

    /** Meldungen: Nachfrage und Fehler mit Plausinummer, Entität und Feld */
    public void testFehlerantwort() throws Exception {
        HitConnection objConn = objAngemeldet();
        assertEquals(0, objConn.intExcecute("IS/S", "FEHL", "KEY;WERT", "K1;1"));
        // Plain IS on an existing key returns 2; the message number is the one HitPlausi maps from
        // constant 5934.
        assertEquals(2, objConn.intExcecute("IS", "FEHL", "KEY;WERT", "K1;2"));
        int intNachfrage = HitPlausi.sintGetPlausiNrForConst(5934);
        assertEquals(intNachfrage, objConn.intGetPlausinummer(1));
        assertTrue(objConn.blnExistPlausinummerAktuell(intNachfrage));
        assertEquals("FEHL", objConn.strGetErrorMeldung(1));
        assertEquals("KEY", objConn.strGetErrorFelder());
        // One value for two fields gives severity 3, and the message text reports "1 Werte zu 2
        // Feldern".
        assertEquals(3, objConn.intExcecuteRowkey("IS", "FEHL", "KEY;WERT", "K2", "z7"));
        assertEquals(HitPlausi.sintGetPlausiNrForConst(5933), objConn.intGetPlausinummer(1));
        assertEquals("" + HitPlausi.sintGetPlausiNrForConst(5933), objConn.strGetPlausinummern());
        assertEquals("3", objConn.strGetFehlerschweren());
        assertTrue(objConn.strGetErrorText(1).indexOf("1 Werte zu 2 Feldern") >= 0);
    }

    /** Gesicherte Anmeldung: öffentlicher Schlüssel des Servers, danach Sitzungsschlüssel für alle Zeilen */
    public void testSichereAnmeldung() throws Exception {
        HitConnection objConn = objVerbunden();
        assertEquals(0, objConn.intSetPublicKey(sastrSchluessel[1]));
        assertEquals(0, objConn.intLogon12(scstrBnr, "0", scstrPin, "3", null, -1, 1200, -1, -1, -1, 1, -1));  //VHWRONGFLD geht doppelt mit
        assertEquals(0, objConn.intExcecute("IS/S", "SICHER", "KEY;WERT", "S1;%C3%A4"));
        assertEquals(0, objConn.intExcecute("RS", "SICHER", "WERT", "KEY;EQ;S1"));
        assertEquals(0, objConn.intMoveNext());
        // The encoded value comes back unchanged after a round trip over encrypted lines.
        assertEquals("%C3%A4", objConn.strGetColData(1));

        HitConnection objFalsch = objVerbunden();
        // A public key without the server's private half still sets fine (0), but logon then fails
        // with 4.
        assertEquals(0, objFalsch.intSetPublicKey(objFalsch.strGenerateKeyPair().split(";")[1]));
        assertEquals(4, objFalsch.intLogon12(scstrBnr, "0", scstrPin, "3", null, -1, 1200, -1, -1, -1, -1, -1));
        assertEquals(-2, objFalsch.intSetPublicKey("kein Schlüssel"));

        // Eine unterwegs veränderte Zeile wird abgewiesen, nicht verändert entschlüsselt
        OblaLor.HitSecurityKey objSitzung = new OblaLor.HitSecurityKey(OblaLor.HitSecurity.getRandomArray(32));
        java.io.ByteArrayOutputStream objZeile = new java.io.ByteArrayOutputStream();
        OblaLor.StreamHelper.sintWriteLineToSocket(0, new java.io.PrintStream(objZeile), null, objSitzung, false, null, "XS LOGOFF", null);
        char[] achrZeile = objZeile.toString().toCharArray();
        // Index 0 is the '$' marker, so index 2 lies in the hex part; toggling it changes the
        // encrypted bytes.
        achrZeile[2] = achrZeile[2] == '0' ? '1' : '0';
        try {
            OblaLor.StreamHelper.sstrReadLineFromSocket(0, null, new java.io.ByteArrayInputStream(new String(achrZeile).getBytes()), objSitzung);
            fail("veränderte Zeile entschlüsselt");
        } catch (OblaLor.HitException e) { }
    }

    /** Codesets vom Server (Entität CODES) und ihre Verwendung bei aufbereiteten Spaltenwerten */
    public void testCodesets() throws Exception {
        HitConnection objConn = objAngemeldet();
        objConn.voidReadCodesets(true);
        assertTrue(objConn.blnIsCodeset("TIERART"));
        assertFalse(objConn.blnIsCodeset("RASSE"));
        // The lookup ignores the leading space and the case: " schf" finds code 2.
        assertEquals(2, objConn.objIntGetCodeFromSet(" schf", "TIERART").intValue());
        // "01" matches code number 1; an unknown number such as 9 throws HitException.
        assertEquals("Rind", objConn.strGetCodetextFromSet("01", "TIERART"));
        assertEquals("M", objConn.strGetCodekurzFromSet("1", "GESCHL"));
        try {
            objConn.strGetCodetextFromSet("9", "TIERART");
            fail();
        } catch (OblaLor.HitException e) { }

        assertEquals(0, objConn.intExcecute("IS/S", "TIER", "BNR15;TIERART;GESCHL", "276091621234567;2;1"));
        assertEquals(0, objConn.intExcecute("RS", "TIER", "BNR15;TIERART;GESCHL", "BNR15;EQ;276091621234567"));
        assertEquals(0, objConn.intMoveNext());
        // Mode 1 formats 276091621234567 as "09 162 123 4567", dropping the leading 276.
        assertEquals("09 162 123 4567", objConn.strGetColDataX(1, 1, "?"));
        // Mode 3 gives the number with the short code in parentheses, mode 4 the text, and mode 2
        // the short code alone.
        assertEquals("2(SCHF)", objConn.strGetColDataX(2, 3, "?"));
        assertEquals("Mann", objConn.strGetColDataX(3, 4, "?"));
        assertEquals("SCHF", objConn.strGetColDataByNameX("TIERART", 2, "?"));
    }

    /** Klon und HitRawConnection teilen den Socket: zeitgesteuertes Lesen, Befehlsnummern, Schließen */
    public void testGeteilteVerbindung() throws Exception {
        HitConnection objConn = objAngemeldet();
        assertEquals(0, objConn.intExcecute("IS/S", "KLON", "KEY", "K1"));
        int intNr = objConn.intGetHauptNummer(1);
        HitConnection objKlon = new HitConnection(objConn);
        assertEquals(0, objKlon.intExcecute("IS/S", "KLON", "KEY", "K2"));
        // The clone shares the command counter, so its next main number is higher than the
        // original's.
        assertTrue(objKlon.intGetHauptNummer(1) > intNr);

        assertEquals(0, objKlon.intWriteln("*90:XS:LOGOFF:"));
        // A raw line with command number 90 gets a reply that echoes "=90"; the argument 5 limits
        // how long strReadln waits.
        assertEquals("=90:0/" + HitPlausi.sintGetPlausiNrForConst(125) + ":LOGOFF:Abmeldung ok", objKlon.strReadln(5));
        assertEquals(0, objKlon.intGetError());
        // The raw connection uses the clone's socket and numbering chosen by the caller, here 91.
        HitRawConnection objRaw = new HitRawConnection(objKlon);
        assertEquals(0, objRaw.intWriteln("*91:XS:LOGOFF:"));
        assertTrue(objRaw.strReadln(5).startsWith("=91:0/"));
        objKlon.intClose();
        // The original logs on again after the clone is closed, so closing the clone leaves the
        // shared connection usable.
        assertEquals(0, objConn.intLogon(scstrBnr, "0", scstrPin, "3"));
    }

    /** Selbsttests der Krypto-Methoden: Digests, RSA, RC4 und Blowfish */
    public void testKrypto() throws Exception {
        HitConnection objConn = new HitConnection();
        // Called only to fill sastrSchluessel.
        sintServer();
        assertEquals(0, objConn.testCrypto());
        StringBuffer objLang = new StringBuffer();
        // Forty lines with umlauts are far longer than one RSA block, so multi-block encoding and
        // UTF-8 both get tested.
        for (int i = 0; i < 40; i++)
            objLang.append("Zeile ").append(i).append(" äöü;");
        String strText = objLang.toString();
        String strRsa = objConn.strEncodeRSA(strText, sastrSchluessel[1]);
        assertEquals(strText, objConn.strDecodeRSA(strRsa, sastrSchluessel[0]));
        // Decrypting with the public half returns null instead of throwing.
        assertNull(objConn.strDecodeRSA(strRsa, sastrSchluessel[1]));
        // The empty string runs through both ciphers too.
        String[] astrRoh = { "", strText };
        for (int i = 0; i < astrRoh.length; i++) {
            String strRc4 = objConn.strEncodeRC4(astrRoh[i], "geheim");
            String strBf = objConn.strEncodeBlowfish(astrRoh[i], "geheim");
            assertFalse(strRc4.equals(strBf));
            assertEquals(astrRoh[i], objConn.strDecodeRC4(strRc4, "geheim"));
            assertEquals(astrRoh[i], objConn.strDecodeBlowfish(strBf, "geheim"));
            // Decrypting with the wrong password must not return the plaintext.
            assertFalse(astrRoh[i].equals(objConn.strDecodeBlowfish(strBf, "anders")));
        }
    }

    /**
     * eigene Zweige der Umwandlungen; die Regeln darunter prüfen OblaLorTest, HitHelpersTest, HitSimpleDTSTest,
     * ZaIntervallTest und LomCoderTest
     */
    public void testUmwandlungen() throws Exception {
        HitConnection objConn = new HitConnection();
        // An invalid alphanumeric BNR gives "" and sets error -1.
        assertEquals("", objConn.strBnrAlpha2Num("08 123 456 7890 1"));
        assertEquals(-1, objConn.intGetError());

        // With these arguments, midnight of 17.08. is written as 24.00.00.000000 on 16.08.
        assertEquals("16.08.2011/24.00.00.000000", objConn.strString2TsOut("17.08.2011/00.00.00", 2, 0));
        // The last argument 1 drops the seconds only when they are zero, and 2 always drops them.
        assertEquals("16.08.2011/18.16", objConn.strString2TsOut("16.08.2011/18.16.00", 0, 1));
        assertEquals("16.08.2011/18.16.17", objConn.strString2TsOut("16.08.2011/18.16.17", 0, 1));
        assertEquals("16.08.2011/18.16", objConn.strString2TsOut("16.08.2011/18.16.17", 0, 2));

        // "%2D" decodes to '-', which comes out spaced as "1 - 9"; the format " integer" is
        // accepted despite its leading space.
        assertEquals("1 - 9", objConn.strExtendedInput("1%2D9", "FELD_BEZ", null, " integer", null, false, false));
        // An unknown format returns null and leaves its name in the error text.
        assertNull(objConn.strExtendedInput("1", "FELD_BEZ", null, "XYZ", null, false, false));
        assertTrue(objConn.strExtendedInputError().indexOf("Ungültiges Format:XYZ") >= 0);

        assertNull(objConn.strZAext2int("09 B"));
        assertTrue(objConn.strZAerror().indexOf("(106)") > 0);
        // strZAext2int rejects "09 B" with "(106)", while strZAext2int2 with true converts it and
        // clears strZAerror.
        assertEquals("9;1;1;99999900", objConn.strZAext2int2("09 B", true));
        assertNull(objConn.strZAerror());
    }
}
