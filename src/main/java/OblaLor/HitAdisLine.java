package OblaLor;

/**
  * Ein ADIS-Eintrag: Definition (Entität und Items) und eine Wertezeile.
  * Zeilen beginnen mit Art und Status, z.B. "DN" Definition, "VN" Werte, "QN" Abfrage:
  * "DN" + Entität (6 Stellen) + je Item: Nummer (8), Feldlänge (2), Nachkommastellen (1);
  * "VN" + Entität (6) + die Werte in ihrer Feldlänge (Zahlen rechts-, Text linksbündig).
  * Für HIT gelten Entität und Items ohne führende Nullen als Meldung und Feldnamen.
  */
public class HitAdisLine {

    private String	strThisEntitaet;
    private String[]	astrThisItem;
    private int[]	aintThisLaenge;
    private int[]	aintThisKomma;
    private char	chrThisStatus = 'N';
    private String[]	astrThisWert;

    /** Legt den Eintrag aus einer Definitionszeile (D oder Q) an, noch ohne Werte */
    public HitAdisLine (String strpDefinition) throws HitException {
	try {
	    strThisEntitaet = strpDefinition.substring (2, 8);
	    // Each item takes 11 characters after the 8-character prefix. Integer division drops a
	    // short remainder, so a length of 30 gives 2 items.
	    int intAnz = (strpDefinition.length () - 8) / 11;
	    astrThisItem = new String[intAnz];
	    aintThisLaenge = new int[intAnz];
	    aintThisKomma = new int[intAnz];
	    astrThisWert = new String[intAnz];
	    for (int i = 0, intPos = 8; i < intAnz; i++, intPos += 11) {
		astrThisItem[i] = strpDefinition.substring (intPos, intPos + 8);
		aintThisLaenge[i] = Integer.parseInt (strpDefinition.substring (intPos + 8, intPos + 10));
		aintThisKomma[i] = Integer.parseInt (strpDefinition.substring (intPos + 10, intPos + 11));
		astrThisWert[i] = "";
	    }
	} catch (Exception e) {
	    // Any substring or number error, including a null line, turns into code 3.
	    throw new HitException (3, "Falsche ADIS-Definitionszeile <" + strpDefinition + ">: " + e.toString ());
	}
    }

    /** Kopie mit derselben Definition und leeren Werten */
    HitAdisLine objCloneDefinition () throws HitException {
	// The clone is built from a rebuilt definition line, so it shares no arrays with this entry
	// and starts with empty values.
	return new HitAdisLine (strBuildAdisLine ('D', 'N'));
    }

    /** Übernimmt die Werte einer V-Zeile derselben Entität */
    void voidSetWerte (String strpWertezeile) throws HitException {
	if (!strpWertezeile.startsWith (strThisEntitaet, 2))
	    throw new HitException (3, "ADIS-Wertezeile passt nicht zur Definition " + strThisEntitaet + ": <" + strpWertezeile + ">");
	// The status of the V line decides the action in strGetHitAction.
	chrThisStatus = strpWertezeile.charAt (1);
	// Values sit at fixed offsets from 8, one field length after another. Past the end of a short
	// line a value is "", and at the end it is cut short before trimming.
	for (int i = 0, intPos = 8; i < astrThisItem.length; intPos += aintThisLaenge[i++])
	    astrThisWert[i] = intPos >= strpWertezeile.length () ? ""
		: strpWertezeile.substring (intPos, Math.min (intPos + aintThisLaenge[i], strpWertezeile.length ())).trim ();
    }

    /**
      * Übernimmt Werte einer HIT-Datenzeile: mit Feldnamen nach Namen, sonst nach Position.
      */
    void voidSetWerte (String[] astrpFelder, String[] astrpWerte) {
	for (int i = 0; i < astrThisItem.length; i++) {
	    // Without field names, values are matched by position. A value missing at that index
	    // becomes "".
	    int j = i;
	    if (astrpFelder != null)
		for (j = 0; j < astrpFelder.length && !astrpFelder[j].equals (strKurz (astrThisItem[i])); j++)
		    ;
	    astrThisWert[i] = j < astrpWerte.length ? astrpWerte[j] : "";
	}
    }

    /**
      * Liefert die Zeile: chrpArt 'V' die Werte, sonst die Definition (z.B. 'D', 'Q').
      */
    String strBuildAdisLine (char chrpArt, char chrpStatus) {
	StringBuffer objBuf = new StringBuffer ().append (chrpArt).append (chrpStatus).append (strThisEntitaet);
	for (int i = 0; i < astrThisItem.length; i++)
	    if (chrpArt != 'V')
		objBuf.append (astrThisItem[i]).append (HitHelpers.sstrPad ("" + aintThisLaenge[i], 2, '0', 1)).append (aintThisKomma[i]);
	    else
		objBuf.append (HitHelpers.sstrPad (astrThisWert[i], aintThisLaenge[i], ' ',
		    astrThisWert[i].matches ("[+-]?[0-9]+") ? 1 : 2).substring (0, aintThisLaenge[i]));
	return objBuf.toString ();
    }

    /** Die Wertezeile wie gelesen bzw. gefüllt */
    String strBuildAdisLine () {
	return strBuildAdisLine ('V', chrThisStatus);
    }

    /** Zahl ohne führende Nullen (HIT-Name einer Entität oder eines Items) */
    static String strKurz (String strpNummer) {
	// Leading zeros are removed but the last character is kept: "00000123" becomes "123" and
	// "000000" becomes "0".
	return strpNummer.replaceFirst ("^0+(?=.)", "");
    }

    /**
      * Die HIT-Aktion des Eintrags: Status 'N' (neu) verlangt eine Einfüge-Aktion (I...),
      * jeder andere Status eine Aktion mit diesem Anfangsbuchstaben.
      * @param strpAktion die Aktion aus der Ini-Datei (COMMAND)
      * @return strpAktion, oder null wenn sie nicht zum Eintrag passt
      */
    public String strGetHitAction (String strpAktion) {
	char chrSoll = chrThisStatus == 'N' ? 'I' : chrThisStatus;
	return strpAktion != null && strpAktion.length () > 0 && strpAktion.charAt (0) == chrSoll ? strpAktion : null;
    }

    /** Die Entität als HIT-Meldung */
    public String strGetDDE () {
	return strKurz (strThisEntitaet);
    }

    /** Die Items als HIT-Kopfzeile (';'-getrennt), ohne Meldung */
    public String strBuildHitObjectOhneMeldung () {
	StringBuffer objBuf = new StringBuffer ();
	for (int i = 0; i < astrThisItem.length; i++)
	    objBuf.append (i > 0 ? ";" : "").append (strKurz (astrThisItem[i]));
	return objBuf.toString ();
    }

    /** Die Werte als HIT-Datenteil (';'-getrennt, %-quotiert) */
    public String strBuildHitData () {
	StringBuffer objBuf = new StringBuffer ();
	for (int i = 0; i < astrThisWert.length; i++)
	    objBuf.append (i > 0 ? ";" : "").append (HitHelpers.sstrHexQuote (astrThisWert[i]));
	return objBuf.toString ();
    }

    /** Die Werte (für Abfragebedingungen) */
    String[] astrGetWerte () {
	// This is the internal array itself, so later voidSetWerte calls change what callers hold.
	return astrThisWert;
    }
}
