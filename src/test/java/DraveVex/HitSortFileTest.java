package DraveVex;

import java.io.File;
import java.nio.file.Files;

import junit.framework.TestCase;

/**
 * HitSortFile sortiert eine CSV-Datei wie auf der Kommandozeile:
 * HitSortFile <infile> <outfile> [Sortspalten] [Sortart 0:String / 1:Zahl].
 */
public class HitSortFileTest extends TestCase {

    /** Sortart 0: Schlüssel als String, 1: als Zahl; die Kopfzeile bleibt oben, gleiche Schlüssel in Eingabereihenfolge */
    public void testSortarten() throws Exception {
        File objIn = File.createTempFile("hitsort", ".csv");
        File objOut = File.createTempFile("hitsort", ".out");
        try {
            // Default charset, but the text is ASCII only.
            Files.write(objIn.toPath(), "K;V\n9;neun\n10;zehn\n1;eins\n9;nochmal\n".getBytes());
            HitSortFile.main(new String[] { objIn.getPath(), objOut.getPath(), "1", "0" });
            // As strings "10" sorts before "9"; the two rows with key 9 keep their input order.
            assertEquals("[K;V, 1;eins, 10;zehn, 9;neun, 9;nochmal]", Files.readAllLines(objOut.toPath()).toString());
            HitSortFile.main(new String[] { objIn.getPath(), objOut.getPath(), "1", "1" });
            // As numbers 10 moves to the end.
            assertEquals("[K;V, 1;eins, 9;neun, 9;nochmal, 10;zehn]", Files.readAllLines(objOut.toPath()).toString());
        } finally {
            objIn.delete();
            objOut.delete();
        }
    }
}
