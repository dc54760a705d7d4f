package OblaLor;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
  * Eine Zeile der Laufstatistik eines Batchprogramms (CSV mit ';'):
  * Programm, Qualifier, Modus, Start, Ende, Sekunden, Anzahl und die
  * benannten Zähler in der Reihenfolge ihres Setzens.
  */
public class Batchstatistik {

    public long	longThisTotalStartTS;
    public int	intThisCount;
    public int	intThisProgMode;

    private String		strThisProgramm;
    private String		strThisQualifier;
    /**
     * Names and values are parallel lists. set only appends, so setting the same name twice gives
     * two columns.
     */
    private ArrayList<String>	objThisNames = new ArrayList<String> ();
    private ArrayList<Integer>	objThisValues = new ArrayList<Integer> ();

    public void setProgramm (String strpProgramm, String strpQualifier) {
	strThisProgramm = strpProgramm;
	strThisQualifier = strpQualifier;
    }

    /** setzt einen benannten Zähler */
    public void set (int intpValue, String strpName) {
	objThisNames.add (strpName);
	objThisValues.add (intpValue);
    }

    /** schreibt die Statistikzeile, davor auf Wunsch die Kopfzeile */
    public void println (PrintStream objpOut, boolean blnpHeader) {
	// The end time is taken when the line is printed, not when counting stopped.
	long lngEnde = System.currentTimeMillis ();
	SimpleDateFormat objFormat = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
	StringBuffer objBuf = new StringBuffer ();
	// Header columns come from the names set so far. Every line needs the same set calls in the
	// same order to match them.
	if (blnpHeader) {
	    objBuf.append ("Programm;Qualifier;Modus;Start;Ende;Sekunden;Anzahl");
	    for (String strName : objThisNames)
		objBuf.append (';').append (strName);
	    objpOut.println (objBuf);
	    objBuf.setLength (0);
	}
	// Seconds are truncated, e.g. 125999 ms gives 125. If longThisTotalStartTS is never set, the
	// start is the epoch.
	objBuf.append (strThisProgramm).append (';').append (strThisQualifier).append (';').append (intThisProgMode)
	    .append (';').append (objFormat.format (longThisTotalStartTS)).append (';').append (objFormat.format (lngEnde))
	    .append (';').append ((lngEnde - longThisTotalStartTS) / 1000).append (';').append (intThisCount);
	for (Integer objValue : objThisValues)
	    objBuf.append (';').append (objValue);
	objpOut.println (objBuf);
    }
}
