package OblaLor;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;

/**
  * PIN bzw. Passwort aus der Konfiguration: "?" fragt an der Konsole nach,
  * "#datei" oder "@datei" liest die erste Zeile der PIN-Datei, jeder andere
  * Wert ist die PIN selbst.
  */
public class HitPinIni {

    private String	strThisPin;
    /** PIN-Datei, null wenn die PIN nicht aus einer Datei stammt */
    private String	strThisPinFile;

    public static HitPinIni fromParam (String strpSpec) throws HitException {
	return fromParam (strpSpec, "PIN eingeben:");
    }

    public static HitPinIni fromParam (String strpSpec, String strpPrompt) throws HitException {
	HitPinIni objPin = new HitPinIni ();
	try {
	    // Only "?" is trimmed before the check; a '#' or '@' must be the very first character.
	    if (strpSpec != null && strpSpec.trim ().equals ("?")) {
		if (System.console () != null) {
		    // readPassword does not echo. It returns null at end of input, which leaves the PIN
		    // null.
		    char[] achrPin = System.console ().readPassword ("%s", strpPrompt);
		    objPin.strThisPin = achrPin == null ? null : new String (achrPin);
		} else {
		    // Without a console, the PIN is read from System.in as a visible line.
		    System.out.print (strpPrompt);
		    System.out.flush ();
		    objPin.strThisPin = new BufferedReader (new InputStreamReader (System.in)).readLine ();
		}
	    } else if (strpSpec != null && (strpSpec.startsWith ("#") || strpSpec.startsWith ("@"))) {
		// Kept so that setNewPin writes back to the same file.
		objPin.strThisPinFile = strpSpec.substring (1);
		BufferedReader objReader = new BufferedReader (new FileReader (objPin.strThisPinFile));
		try {
		    objPin.strThisPin = objReader.readLine ();
		} finally {
		    objReader.close ();
		}
		// An empty PIN file gives a null PIN.
		if (objPin.strThisPin != null)
		    objPin.strThisPin = objPin.strThisPin.trim ();
	    } else {
		// A null spec gives a null PIN.
		objPin.strThisPin = strpSpec;
	    }
	} catch (IOException e) {
	    throw new HitException (2, "PIN nicht lesbar: " + e.getMessage ());
	}
	return objPin;
    }

    /** die PIN, null wenn keine vorhanden ist */
    public String getPinOriginal () {
	return strThisPin;
    }

    /**
      * Übernimmt eine neue PIN. Stammt die PIN aus einer PIN-Datei, wird sie
      * dort eingetragen (Ergebnis false), sonst muss der Aufrufer sie in die
      * Konfiguration schreiben (Ergebnis true).
      */
    public boolean setNewPin (String strpNewPin) throws HitException {
	strThisPin = strpNewPin;
	if (strThisPinFile == null)
	    return true;
	try {
	    // FileWriter truncates the file, so it then holds only the new PIN and a line end.
	    Writer objWriter = new FileWriter (strThisPinFile);
	    try {
		objWriter.write (strpNewPin + System.lineSeparator ());
	    } finally {
		objWriter.close ();
	    }
	} catch (IOException e) {
	    throw new HitException (2, "PIN-Datei <" + strThisPinFile + "> nicht schreibbar: " + e.getMessage ());
	}
	return false;
    }
}
