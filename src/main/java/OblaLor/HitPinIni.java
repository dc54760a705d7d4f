package OblaLor;

/**
  * PIN bzw. Passwort aus der Konfiguration, einer PIN-Datei oder von der Konsole.
  */
public class HitPinIni {

    private String	strThisPin;

    public static HitPinIni fromParam (String strpSpec) throws HitException {
	return fromParam (strpSpec, null);
    }

    public static HitPinIni fromParam (String strpSpec, String strpPrompt) throws HitException {
	HitPinIni objPin = new HitPinIni ();
	objPin.strThisPin = strpSpec;
	return objPin;
    }

    public String getPinOriginal () {
	return strThisPin;
    }

    public boolean setNewPin (String strpNewPin) throws HitException {
	strThisPin = strpNewPin;
	return true;
    }
}
