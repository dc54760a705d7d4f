package DraveVex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

/**
 * HitSortFile sortiert eine CSV-Datei wie auf der Kommandozeile:
 * HitSortFile <infile> <outfile> [Sortspalten] [Sortart 0:String / 1:Zahl].
 */
public class HitSortFileTest extends TestCase {

    private File objThisDir;

    protected void setUp() throws Exception {
        objThisDir = File.createTempFile("hitsort", "");
        objThisDir.delete();
        objThisDir.mkdir();
    }

    protected void tearDown() {
        File[] aobjFiles = objThisDir.listFiles();
        for (int i = 0; i < aobjFiles.length; i++) aobjFiles[i].delete();
        objThisDir.delete();
    }

    /** schreibt die Eingabe, ruft main und liefert die Zeilen der Ausgabe */
    private List<String> sortiere(String strpSortart) throws Exception {
        File objIn = new File(objThisDir, "s.csv");
        File objOut = new File(objThisDir, "o.csv");
        FileWriter objWriter = new FileWriter(objIn);
        // Kopfzeile, Schlüssel 9/10/1 und ein doppelter Schlüssel 9
        objWriter.write("K;V\n9;neun\n10;zehn\n1;eins\n9;nochmal\n");
        objWriter.close();

        HitSortFile.main(new String[] { objIn.getPath(), objOut.getPath(), "1", strpSortart });

        List<String> objZeilen = new ArrayList<String>();
        BufferedReader objReader = new BufferedReader(new FileReader(objOut));
        for (String strZeile = objReader.readLine(); strZeile != null; strZeile = objReader.readLine())
            objZeilen.add(strZeile);
        objReader.close();
        return objZeilen;
    }

    /** Sortart 0: Schlüssel als String, gleiche Schlüssel in Eingabereihenfolge */
    public void testSortartString() throws Exception {
        assertEquals("[K;V, 1;eins, 10;zehn, 9;neun, 9;nochmal]", sortiere("0").toString());
    }

    /** Sortart 1: Schlüssel als Zahl */
    public void testSortartZahl() throws Exception {
        assertEquals("[K;V, 1;eins, 9;neun, 9;nochmal, 10;zehn]", sortiere("1").toString());
    }
}
