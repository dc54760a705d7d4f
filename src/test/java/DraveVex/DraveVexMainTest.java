package DraveVex;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import junit.framework.TestCase;

/**
 * DraveVexMain.intDoBatch wie auf der Kommandozeile, je Jobfamilie ein Lauf mit einer
 * Parameterdatei im Temp-Ordner (Filter-, Join-, Sortier-Sets, Impressum, Parameterfehler,
 * Befehl und Datentransfer über den Loopback).
 */
public class DraveVexMainTest extends TestCase {

    private File objThisDir;

    protected void setUp() throws Exception {
        objThisDir = Files.createTempDirectory("dravevex").toFile();
    }

    protected void tearDown() {
        // listFiles() only sees the top level. This works because the tests write only flat files
        // into the folder.
        for (File objFile : objThisDir.listFiles()) objFile.delete();
        objThisDir.delete();
    }

    /** schreibt eine Datei in den Temp-Ordner; '@' steht für den Ordner */
    private void schreibe(String strpName, String strpInhalt) throws Exception {
        // Every '@' in the content is replaced, so "@in.csv" becomes a path inside the temp
        // folder. The content must not need a literal '@'.
        strpInhalt = strpInhalt.replace("@", objThisDir.getPath() + File.separator);
        Files.write(new File(objThisDir, strpName).toPath(), strpInhalt.getBytes(StandardCharsets.UTF_8));
    }

    /** Inhalt einer Datei, Zeilen mit '|' getrennt */
    private String lies(String strpName) throws Exception {
        return String.join("|", Files.readAllLines(new File(objThisDir, strpName).toPath(), StandardCharsets.UTF_8));
    }

    /** schreibt [Global] (strpGlobal geht den Vorgaben vor) und die Sets und ruft intDoBatch */
    private int lauf(String strpGlobal, String... astrpSets) throws Exception {
        // strpGlobal comes before the fixed keys. The tests that pass StartSet=2 or WriteRestart=1
        // rely on the first occurrence of a key winning.
        StringBuilder objIni = new StringBuilder("[Global]\n" + strpGlobal + "Userid=276090000000001\nPIN=1234\n"
            + "PrimaryServer=localhost\nBackupServer=localhost\nMeldeweg=1\nStartSet=1\nWriteRestart=0\n"
            + "ProtoFile=@proto.txt\nSetCount=" + astrpSets.length + "\n");
        for (int i = 0; i < astrpSets.length; i++)
            objIni.append("[Set-").append(i + 1).append("]\n").append(astrpSets[i]);
        schreibe("t.ini", objIni.toString());
        return DraveVexMain.intDoBatch(new String[] { new File(objThisDir, "t.ini").getPath() });
    }

    /** FilterArt 2 (im Filter), 7 (symmetrische Differenz), 22 (vorher numerisch sortieren), 1 (nur Eingabe) */
    public void testFilterSets() throws Exception {
        schreibe("in.csv", "LOM;NAME\n1;a\n2;b\n3;c\n");
        schreibe("flt.csv", "LOM\n1\n3\n4\n");
        schreibe("in22.csv", "K;V\n10;zehn\n9;neun\n1;eins\n");
        schreibe("flt22.csv", "K\n10\n1\n");
        String strSet = "Flt_Col_In=1\nFlt_Col_Flt=1\nLogFile=@filter.log\n";
        assertEquals(0, lauf("",
            "FilterArt=2\nInFile=@in.csv\nFilterFile=@flt.csv\nOuFile=@o2\nGoodFile=@g2\nBadFile=@b2\n" + strSet,
            "FilterArt=7\nInFile=@in.csv\nFilterFile=@flt.csv\nOuFile=@o7\nGoodFile=@g7\nBadFile=@b7\n" + strSet,
            "FilterArt=22\nFilterNumeric=1\nInFile=@in22.csv\nFilterFile=@flt22.csv\nOuFile=@o22\nBadFile=@b22\n" + strSet,
            "FilterArt=1\nInFile=@in.csv\nFilterFile=@flt.csv\nOuFile=@o1\nLogFile=@f1.log\n" + strSet));
        // With FilterArt 2 the header line stays in the output. Input rows 1 and 3 match the
        // filter keys 1, 3, 4 and go to good; row 2 goes to bad.
        assertEquals("LOM;NAME|1;a|3;c", lies("o2"));
        assertEquals("1;a|3;c", lies("g2"));
        assertEquals("2;b", lies("b2"));
        // FilterArt 7 writes what is in only one file: input row 2 and the filter-only key 4. The
        // matches 1 and 3 go to bad.
        assertEquals("LOM;NAME|2;b|4", lies("o7"));
        assertEquals("2;b", lies("g7"));
        assertEquals("1;a|3;c", lies("b7"));
        // The input is sorted numerically before filtering, so 1 comes before 10. Row 9 has no
        // filter key and goes to bad.
        assertEquals("K;V|1;eins|10;zehn", lies("o22"));
        assertEquals("9;neun", lies("b22"));
        assertEquals("LOM;NAME|1;a|2;b|3;c", lies("o1"));
        assertTrue(lies("filter.log").endsWith("Beendet: Rows=2"));
    }

    /** WrapAround=1 mit StartSet=2: Set-2, Set-3, dann Set-1, jedes Set genau einmal */
    public void testWrapAround() throws Exception {
        schreibe("s.csv", "K;V\n9;neun\n");
        String strSet = "FilterArt=20\nInFile=@s.csv\nFlt_Col_In=1\nOuFile=@o.csv\nLogFile=@sort.log\n";
        assertEquals(0, lauf("StartSet=2\nWrapAround=1\n", strSet, strSet, strSet));
        String strProto = lies("proto.txt");
        // Splitting on the marker gives occurrences + 1 parts, so 3 means each of the three sets
        // ran exactly once.
        assertEquals(strProto, 3, strProto.split("Bearbeite Set-").length - 1);
        assertTrue(strProto, strProto.indexOf("Bearbeite Set-3") < strProto.indexOf("Bearbeite Set-1"));
    }

    /** FilterArt 9 (links-äußerer Join, mit POP-Filter auf der ganzen Zeile), 31 (voller Join nach Sortieren) */
    public void testJoinSets() throws Exception {
        schreibe("in.csv", "LOM;NAME\n3;c\n1;a\n2;b\n");
        schreibe("flt.csv", "LOM;FARBE\n4;blau\n1;rot\n");
        schreibe("pop.txt", "POP_UCASE 2\n");
        String strSet = "InFile=@in.csv\nFilterFile=@flt.csv\nFlt_Col_In=1\nFlt_Col_Flt=1\nLogFile=@join.log\n";
        assertEquals(0, lauf("",
            "FilterArt=9\nOuFile=@o9\nGoodFile=@g9\nBadFile=@b9\nPopFile=@pop.txt\n" + strSet,
            "FilterArt=31\nOuFile=@o31\n" + strSet));
        // POP_UCASE 2 upper-cases column 2 only in the joined output. Unmatched rows get empty
        // filter columns (";;"). Good and bad keep the input text unchanged.
        assertEquals("LOM;NAME;LOM;FARBE|3;C;;|1;A;1;rot|2;B;;", lies("o9"));
        assertEquals("1;a", lies("g9"));
        assertEquals("3;c|2;b", lies("b9"));
        // After the full join, rows appear sorted by key. The filter-only key 4 gets empty input
        // columns.
        assertEquals("LOM;NAME;LOM;FARBE|1;a;1;rot|2;b;;|3;c;;|;;4;blau", lies("o31"));
    }

    /** FilterArt 20: Sortieren als Text, die Kopfzeile bleibt oben */
    public void testSortSet() throws Exception {
        schreibe("s.csv", "K;V\n9;neun\n10;zehn\n1;eins\n");
        assertEquals(0, lauf("", "FilterArt=20\nInFile=@s.csv\nFlt_Col_In=1\nOuFile=@o.csv\nLogFile=@sort.log\n"));
        // Text sort puts "10" before "9", while the header K;V stays first.
        assertEquals("K;V|1;eins|10;zehn|9;neun", lies("o.csv"));
        assertTrue(lies("sort.log").endsWith("Beendet: Rows=4"));
    }

    /** '?' zeigt das Impressum (1), ein Port über 2999 und eine fehlende Parameterdatei sind Parameterfehler (2) */
    public void testImpressumUndParameterfehler() throws Exception {
        assertEquals(1, DraveVexMain.intDoBatch(new String[] { "?" }));
        assertEquals(2, lauf("PrimaryPort=3000\n", "FilterArt=20\nInFile=@s.csv\nOuFile=@o.csv\nLogFile=@l\n"));
        assertEquals(2, DraveVexMain.intDoBatch(new String[] { new File(objThisDir, "fehlt.ini").getPath() }));
    }

    /**
     * WriteRestart=1: Set-1 überträgt 3 Zeilen, in Set-2 misslingt die 3. Zeile (Antwort nicht lesbar, 4).
     * Set-2 merkt sich seine eigenen 2 Zeilen; der Neustart beginnt mit Set-2 und hängt nur die 3. Zeile an.
     */
    public void testNeustartImZweitenSet() throws Exception {
        schreibe("zugang.csv", "LOM;BNR15\nDE0101;276090000000001\nDE0102;276090000000001\nDE0103;276090000000001\n");
        String strSet = "Meldung=ZUGANG\nInFile=@zugang.csv\nCommand=IS\nLogFile=@s.log\n";
        // Eight severities, one per response: greeting, logon, three lines of Set-1, then two of
        // Set-2. The 'x' hits the third line of Set-2 and gives exit code 4.
        assertEquals(4, lauf("LoopbackTest=1\nLoopbackSchwere=0;0;0;0;0;0;0;x\nWriteRestart=1\n",
            strSet + "GoodFile=@s1.good\n", strSet + "GoodFile=@s2.good\n"));
        String strIni = lies("t.ini");
        // Restart data is written back into t.ini. Since lies() joins lines with '|',
        // "StartSet=2|" checks for a whole line.
        assertTrue(strIni, strIni.contains("StartSet=2|") && strIni.endsWith("DataLinesSoFar=2"));
        // Turning 'x' into 0 lets the rerun succeed. '|' is turned back into line breaks.
        schreibe("t.ini", strIni.replace(";x", ";0").replace("|", "\n"));
        assertEquals(0, DraveVexMain.intDoBatch(new String[] { new File(objThisDir, "t.ini").getPath() }));
        // All three lines end up in s2.good: two from the first run, and the third appended by the
        // restart.
        assertEquals("DE0101;276090000000001|DE0102;276090000000001|DE0103;276090000000001", lies("s2.good"));
    }

    /**
     * Loopback: Befehl (mit %env...%-Konstanten), dann dieselben Zeilen einzeln (IS) und im Block (IB, BlockMax=2).
     * Schweren der Reihe nach: Gruß 0, Logon 0, Befehl 3, IS 0/3/0, IB 0/2/0, Logoff 0.
     */
    public void testBefehlUndDatentransferLoopback() throws Exception {
        schreibe("zugang.csv", "LOM;BNR15\nDE0101;276090000000001\nDE0102;276090000000001\nDE0103;276090000000001\n");
        String strSet = "Meldung=ZUGANG\nInFile=@zugang.csv\n";
        assertEquals(0, lauf("LoopbackTest=1\nLoopbackSchwere=0;0;3;0;3;0;0;2;0;0\nBlockMax=2\n",
            "Befehl=*1:RS:TIERE/LOM:DE0101%envHOME%%envFEHLT_HIER%\nLogFile=@befehl.log\n",
            "Command=IS\nLogFile=@s.log\nGoodFile=@s.good\nBadFile=@s.bad\n" + strSet,
            "Command=IB\nLogFile=@b.log\nGoodFile=@b.good\nBadFile=@b.bad\n" + strSet));
        // %envHOME% is replaced, and the unset %envFEHLT_HIER% becomes empty. getOrDefault keeps
        // the test valid where HOME is not set.
        assertEquals("*DE0101" + System.getenv().getOrDefault("HOME", "") + "|=1:3/0::", lies("befehl.log"));
        assertEquals("DE0101;276090000000001|DE0103;276090000000001", lies("s.good"));
        assertEquals("DE0102;276090000000001", lies("s.bad"));
        assertEquals("*DE0102;276090000000001|=3:3/0::", lies("s.log"));
        assertEquals("DE0101;276090000000001|DE0103;276090000000001", lies("b.good"));
        assertEquals("DE0102;276090000000001", lies("b.bad"));
        // Although IB sends blocks of at most 2, results are still per line: only DE0102, with
        // severity 2, lands in b.bad.
        assertEquals("*DE0102;276090000000001|=2+2:2/0::", lies("b.log"));
    }
}
