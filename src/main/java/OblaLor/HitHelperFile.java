package OblaLor;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.Timestamp;

/**
  * Angaben zu einer Datei für die BLOB-Marker NAME(), DATE() und SIZE().
  */
public class HitHelperFile {

    private File	objThisFile;

    public HitHelperFile (String strpFileName) throws FileNotFoundException {
	objThisFile = new File (strpFileName);
	if (!objThisFile.isFile ())
	    throw new FileNotFoundException (strpFileName);
    }

    /** Dateiname ohne Pfad */
    public String strGetNAME () {
	return objThisFile.getName ();
    }

    /** Zeitpunkt der letzten Änderung */
    public String strGetTS () {
	return new Timestamp (objThisFile.lastModified ()).toString ();
    }

    /** Dateigröße in Bytes */
    public long lngGetSIZE () {
	return objThisFile.length ();
    }
}
