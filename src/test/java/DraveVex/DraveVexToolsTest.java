/*
 * Calls the package's small command-line programs through their main methods and checks the files
 * they write or the text they print. setUp creates a fresh temp folder for each test, and tearDown
 * empties and removes it. ausgabe redirects System.out for one call so that printed text can be
 * compared.
 */
package DraveVex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import junit.framework.TestCase;

/**
 * Die kleinen Programme des Pakets über ihr main: HitPopMain, CsvTest, _Test und DumpCharEncoding.
 */
public class DraveVexToolsTest extends TestCase {

    private File objThisDir;

    protected void setUp() throws Exception {
        objThisDir = Files.createTempDirectory("dravevextools").toFile();
    }

    protected void tearDown() {
        // Deletes one level only; a leftover subfolder would keep the folder itself from being
        // deleted.
        for (File objFile : objThisDir.listFiles()) objFile.delete();
        objThisDir.delete();
    }

    private File schreibe(File objpDatei, String strpInhalt) throws Exception {
        Files.write(objpDatei.toPath(), strpInhalt.getBytes(StandardCharsets.UTF_8));
        return objpDatei;
    }

    private String lies(File objpDatei) throws Exception {
        return String.join("|", Files.readAllLines(objpDatei.toPath(), StandardCharsets.UTF_8));
    }

    /** HitPopMain kopiert die Eingabe durch die POP-Kette der PopFile (Zeile weglassen, Großschrift; eine leere erste Spalte bleibt) */
    public void testHitPopMain() throws Exception {
        File objIn = schreibe(new File(objThisDir, "in.csv"), "1;a\n2;b\n3;c\n;d\n");
        File objPop = schreibe(new File(objThisDir, "pop.txt"), "-- Filter\nPOP_CDROP 2;b\nPOP_UCASE 2\n");
        File objOut = new File(objThisDir, "out.csv");
        File objLog = new File(objThisDir, "pop.log");
        // Appending is switched off, so the output and log files hold only this run.
        File objIni = schreibe(new File(objThisDir, "HitPop.ini"), "[Global]\nLogAppend=0\nOutAppend=0\n[Set-1]\nInFile="
            + objIn + "\nOuFile=" + objOut + "\nPopFile=" + objPop + "\nLogFile=" + objLog + "\n");
        HitPopMain.main(new String[] { objIni.getPath() });
        // Row "2;b" is dropped, column 2 is uppercased, and ";d" is kept with its empty first
        // column.
        assertEquals("1;A|3;C|;D", lies(objOut));
        assertTrue(lies(objLog).startsWith("END======="));
    }

    /** CsvTest hängt die Spalten NAME und BNR15 an seine feste Datei im Arbeitsordner an */
    public void testCsvTest() throws Exception {
        // This is the fixed absolute path the program works on; the test seeds the file and
        // removes it in finally.
        File objDatei = new File("P:\\Projekt\\HIT\\HitBatch\\csvout.test");
        try {
            schreibe(objDatei, "a;b\n1;2\n");
            CsvTest.main(new String[0]);
            assertEquals("a;b;NAME;BNR15|1;2;%--;%--", lies(objDatei));
        } finally {
            objDatei.delete();
        }
    }

    /** Ausgabe von objpKlasse.main() ohne Argumente auf System.out */
    private String ausgabe(Class<?> objpKlasse) throws Exception {
        ByteArrayOutputStream objAusgabe = new ByteArrayOutputStream();
        PrintStream objAlt = System.out;
        // Autoflush is on, so println output reaches the buffer at once.
        System.setOut(new PrintStream(objAusgabe, true));
        try {
            // The cast passes the empty array as the single argument instead of spreading it as
            // varargs.
            objpKlasse.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        } finally {
            // Restored in finally, so System.out comes back even when main throws.
            System.setOut(objAlt);
        }
        return objAusgabe.toString();
    }

    /** _Test gibt 100 Paare aus zwei HitRandom(12345, 0, 3) aus, alle im Bereich 0..3 */
    public void testUnderscoreTest() throws Exception {
        // The pattern \r?\n accepts both line-end styles.
        String[] astrZeilen = ausgabe(_Test.class).split("\r?\n");
        assertEquals(100, astrZeilen.length);
        // Line i must read like "i=7 1=2 2=0": the index, then two values from 0 to 3.
        for (int i = 0; i < astrZeilen.length; i++)
            assertTrue(astrZeilen[i], astrZeilen[i].matches("i=" + i + " 1=[0-3] 2=[0-3]"));
    }

    /** DumpCharEncoding nennt die Standard-Zeichenkodierung der Laufzeitumgebung */
    public void testDumpCharEncoding() throws Exception {
        String strAusgabe = ausgabe(DumpCharEncoding.class).trim();
        assertTrue(strAusgabe, strAusgabe.startsWith("Verwendetes Character Encoding: "));
        // Charset.forName throws for an unknown name, so the printed text must be a valid charset
        // name equal to the default.
        assertEquals(Charset.defaultCharset(), Charset.forName(strAusgabe.substring(strAusgabe.indexOf(": ") + 2)));
    }
}
