package OblaLor;

/**
  * Hilfsfunktionen für CSV-Zeilen.
  */
public class CsvHelper {

    public static String sstrCookWithIterator (String strpTemplate, String strpLine) throws HitException {
	return strpLine;
    }
}
