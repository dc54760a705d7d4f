package OblaLor;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
  * Angaben zu einer Datei für die BLOB-Marker NAME(), DATE() und SIZE().
  */
public class HitHelperFile {

    private File	objThisFile;

    public HitHelperFile (String strpFileName) throws FileNotFoundException {
	objThisFile = new File (strpFileName);
	// isFile is false for directories as well as missing paths; both are reported as
	// FileNotFoundException.
	if (!objThisFile.isFile ())
	    throw new FileNotFoundException (strpFileName);
    }

    /** Dateiname ohne Pfad */
    public String strGetNAME () {
	return objThisFile.getName ();
    }

    /** Zeitpunkt der letzten Änderung als HIT-Timestamp (TT.MM.JJJJ.hh.mm.ss.mmmmmm) */
    public String strGetTS () {
	// SimpleDateFormat only yields milliseconds, and the literal '000' pads them to six fraction
	// digits: 123 ms becomes ".123000". Uses the local time zone; a lastModified of 0 (unknown)
	// gives the epoch.
	return new SimpleDateFormat ("dd.MM.yyyy.HH.mm.ss.SSS'000'").format (new Date (objThisFile.lastModified ()));
    }

    /** Dateigröße in Bytes */
    public long lngGetSIZE () {
	return objThisFile.length ();
    }
}
