package OblaLor;

import java.io.IOException;
import java.io.Reader;

/**
  * Liest Zeilen und merkt sich das Zeilenende der zuletzt gelesenen Zeile.
  */
public class HitLineReader {

    private Reader	objThisReader;
    private String	strThisLineEnd = "";

    public HitLineReader (Reader objpIn) {
	objThisReader = objpIn;
    }

    public String strReadLine () throws IOException {
	return null;
    }

    public String strGetLineEnd () {
	return strThisLineEnd;
    }

    public void close () throws IOException {
	objThisReader.close ();
    }
}
