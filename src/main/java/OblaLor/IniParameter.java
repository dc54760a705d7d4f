package OblaLor;

/**
  * Liest und schreibt INI-Dateien ([Abschnitt], Schlüssel=Wert).
  */
public class IniParameter {

    public IniParameter (String strpIniFile) throws Exception {
    }

    public String strGetVar (String strpSection, String strpKey, String strpDefault) throws HitException {
	return strpDefault;
    }

    public int intGetVar (String strpSection, String strpKey, int intpDefault) throws HitException {
	return intpDefault;
    }

    public boolean blnGetVar (String strpSection, String strpKey, boolean blnpDefault) throws HitException {
	return blnpDefault;
    }

    public String[] astrGetVar (String strpSection, String strpKey, String[] astrpDefault) throws HitException {
	return astrpDefault;
    }

    public int[] aintGetVar (String strpSection, String strpKey) throws HitException {
	return aintGetVar (strpSection, strpKey, null);
    }

    public int[] aintGetVar (String strpSection, String strpKey, int[] aintpDefault) throws HitException {
	return aintpDefault;
    }

    public void SetVar (String strpSection, String strpKey, String strpValue) throws HitException {
    }

    public void SetVar (String strpSection, String strpKey, int intpValue) throws HitException {
	SetVar (strpSection, strpKey, String.valueOf (intpValue));
    }

    public void WriteIniFile () throws Exception {
    }
}
