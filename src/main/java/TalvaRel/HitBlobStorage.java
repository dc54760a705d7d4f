package TalvaRel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

/**
 * Ablage von BLOBs als Dateien in einem Verzeichnis.
 */
public class HitBlobStorage
{
	/**
	 * Liest die Datei strpName im Verzeichnis strpPfad.
	 */
	public static byte[] sabytReadFromFile(String strpName, String strpPfad, int intpModus, Object objpReserve) throws IOException
	{
		// The whole file is read into memory at once; intpModus and objpReserve are not used.
		return Files.readAllBytes(new File(strpPfad, strpName).toPath());
	}

	/**
	 * Schreibt die Daten unter einem neuen, eindeutigen Namen (UUID) ins Verzeichnis strpPfad und
	 * liefert diesen Namen.
	 */
	public static String sstrStoreToFile(byte[] abytpDaten, String strpPfad, int intpModus, Object objpReserve) throws IOException
	{
		// A random UUID gives each stored blob its own name, so the caller must keep the returned
		// name to read it back.
		String strName = UUID.randomUUID().toString() + ".bin";
		Files.write(new File(strpPfad, strName).toPath(), abytpDaten);
		return strName;
	}
}
