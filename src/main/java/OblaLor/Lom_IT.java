package OblaLor;

import java.math.BigInteger;
import java.sql.Date;

/**
  * Klasse zur Behandlung der Lombard-Nummer Italiens
  */
public final class Lom_IT extends LomEU {

    public int isCountryEU (Date objpPitDate) {
	return 1;
    }

    /**
      * Konstruktor von Italien
      */
    public Lom_IT () {
	super();
	this.setCountryParameters ("IT", 380, LomNumber.COUNTRY_INTERNAL_IT);
    }

    /**
      * Lombard-Nummer interpretieren, HIT-interne Lom bauen.
      * @param objpLomNumeric Lombard-Nummer-Datenobjekt.
      * @param objpPitDate Lombard-Relevanzdatum.
      * @return Programmrückgabecode (i.d.R. 0 für Erfolg)
      */
    protected int encodeLomDigits (String strpNumericLom, LomNumber objpLomNumeric, Date objpPitDate) {
	// Any non-numeric input goes to the province-sigla parser.
	try { Long.parseLong(strpNumericLom); } catch (NumberFormatException objException) {
	    return encodeAlphaLom (strpNumericLom, objpLomNumeric, objpPitDate);
	}

	// Lkurz mit Checkdigit am Ende -? abschneiden, sonst normalisieren
	if (strpNumericLom.length() < 9) {
	    return -2;
	}
       	// A 13-digit input is taken to carry a trailing extra digit, which is cut off.
       	if (strpNumericLom.length() == 13) {
	    strpNumericLom = strpNumericLom.substring (0, strpNumericLom.length()-1);
	}

	// Lom normalisieren 
	else if (strpNumericLom.length() > 12) {
	    return -3;
	}
	else if (strpNumericLom.length() < 12) {
	    String strHelp = new String ("000000000" + strpNumericLom.substring(3));
	    strHelp = strHelp.substring (strHelp.length() - 9);
	    strpNumericLom = strpNumericLom.substring(0,3) + strHelp;
	}

	// korrekte Regionnummer?
	if (this.getRegionCode(Integer.parseInt(strpNumericLom.substring(0, 3))) == null) {
	    return -12;
	}

	// Lombard aufbauen
	if (!this.objBaueLom (objpLomNumeric, strpNumericLom, this.getCountryCode())) {
	    return -7;
	}
	return 0;
    }

    /**
      * Codieren der alphanumerischen IT-Lombard-Nummer.
      * @param objpLomNumeric        Lombard-Nummer-Objekt 
      * @param strpAlphaLom          alphanumerische Lombard-Nummer
      * @param dtmpPitDate           Relevanzdatum für Umsetzung
      * @return Programmrückgabecode (0 für Erfolg)
      */
    private int encodeAlphaLom (String strpAlphaLom, LomNumber objpLomNumeric, Date dtmpPitDate) {

	// AlphaLom normalisieren, relevante Objekte erzeugen
	int		intPrvz = 0, intKfz = 0, intFnr = 0;
	String strCountry	= null;
	String	scstrTyp	= null;

	// alternative Formatierungen probieren 
	boolean fail = true;
	if (strpAlphaLom.length() < 8) {
	    return -2;
	}

	// 2 Buchstaben Provinzsigla, danach nur Ziffern: als numerische Lom mit Regionalcode behandeln
	if (fail && strpAlphaLom.length() >= 8) {
	    fail = false;
	    try {
		intPrvz = Integer.parseInt(strpAlphaLom.substring (2,7));
		intKfz  = Integer.parseInt(strpAlphaLom.substring (7));
	    } catch (NumberFormatException objExptn) {
		fail = true;
	    }
	    if (!fail) {
		int intSiglaRegion = getRegionCode (strpAlphaLom.substring (0,2));
		if (intSiglaRegion < 0) {	// inkl. Fehlercode
		    return intSiglaRegion;
		}
		String strRegionHelp = new String ("00" + intSiglaRegion);
		strRegionHelp = strRegionHelp.substring(strRegionHelp.length()-3);
		return this.encodeLomDigits (strRegionHelp + strpAlphaLom.substring(2), objpLomNumeric, dtmpPitDate);
	    }
	}

	// Only 12-character strings reach the two sigla-in-the-middle layouts below.
	if (strpAlphaLom.length() != 12) {
	    return -4;
	}

	// 3 Ziffern, 2 Buchstaben Provinzsigla, 3 Ziffern, 1 Buchstabe Typ, 3 Ziffern
	if (fail) {
	    fail = false;
	    try {
		intPrvz = Integer.parseInt(strpAlphaLom.substring (0,3));
		intKfz  = Integer.parseInt(strpAlphaLom.substring (5,8));
		intFnr  = Integer.parseInt(strpAlphaLom.substring (9,12));
	    } catch (NumberFormatException objExptn) {
		fail = true;
	    }
	    strCountry	= strpAlphaLom.substring (3,5);
	    scstrTyp	= strpAlphaLom.substring (8,9);
	}

	// 2 Buchstaben Provinzsigla, 3 Ziffern, 3 Ziffern, 1 Buchstabe Typ, 3 Ziffern
	if (fail) {
	    fail = false;
	    try {
		intPrvz = Integer.parseInt(strpAlphaLom.substring (2,5));
		intKfz  = Integer.parseInt(strpAlphaLom.substring (5,8));
		intFnr  = Integer.parseInt(strpAlphaLom.substring (9,12));
	    } catch (NumberFormatException objExptn) {
		fail = true;
	    }
	    strCountry	= strpAlphaLom.substring (0,2);
	    scstrTyp	= strpAlphaLom.substring (8,9);
	}

	// unbekanntes Lombard-Format
	if (fail) {
	    return -9;
	}

	// Regionalcode aus Provinzsiglacode
	int intRegion = getRegionCode (strCountry);
	if (intRegion < 0) {	// inkl. Fehlercode
	    return intRegion;
	}

	// scstrTyp normalisieren
	int intChronology = 0;
	// Only A, B and C are accepted. They map to 0 to 2 and are stored as one digit.
	switch (scstrTyp.charAt(0)) {
	    case 'A':
		    intChronology = 0;
		    break;
	    case 'B':
		    intChronology = 1;
		    break;
	    case 'C':
		    intChronology = 2;
		    break;

	    default:
		 return -9;
	}

	// normalisieren
	String strHelp = new String ("00" + intPrvz);
	String strProvinz = strHelp.substring(strHelp.length()-3, strHelp.length());
	strHelp = new String ("00" + intKfz);
	String strTildeIgnore = strHelp.substring(strHelp.length()-3, strHelp.length());
	strHelp = new String ("00" + intFnr);
	String strTildeKey = strHelp.substring(strHelp.length()-3, strHelp.length());
	strHelp = new String ("00" + intRegion);
	String strRegion = strHelp.substring(strHelp.length()-3, strHelp.length());
	strHelp = new String ("" + intChronology);

	// Lombard-Nummer bauen
	String strLomHIT = this.getCountryHIT() + strRegion + strHelp + strProvinz + strTildeIgnore + strTildeKey;
	objpLomNumeric.set(new BigInteger (strLomHIT));
	return 0;
    }

    /**
      * Dekodiert HIT-interne Lombard-Nummer in länderspezifische Darstellung.
      * Die Lombard-Nummer muss bereits initialisiert sein.
      * @param objpLomNumeric Lombard-Nummer-Objekt 
      * @return dekodierte Lom
      */
    protected String decodeLomDigits (LomNumber objpLomNumeric) {
	String  strLombard	= objpLomNumeric.getLom();
	// Reads a 2-digit prefix because COUNTRY_INTERNAL_IT (91) is two digits long.
	int	intCountryCode	= Integer.parseInt(strLombard.substring(0, 2));
	String	sstrItTilde	= strLombard.substring(2);
	if (intCountryCode == this.getCountryHIT()) {
	    String strAlphaLomTilde = this.decodeAlphaLom (sstrItTilde);
	    return (strAlphaLomTilde == null) ? "#" + this.sstrToString (objpLomNumeric) : strAlphaLomTilde;
	}
	// Numeric entries have a 3-digit country prefix, which is removed here.
	strLombard = strLombard.substring(3);
	return super.getCountryId() + " " + strLombard.substring(0,3) + " " + strLombard.substring(3,5) + " "
	    + strLombard.substring(5,8) + " " + strLombard.substring(8,12);
    }

    /**
      * Rückumsetzung der alpha-IT-Lombard-Nummer-Daten in alphanumerische Darstellung
      * @param strpLombardTilde Lombard-Nummer ohne Länderkennung
      * @return Formbuchstaben-kodierte IT-Lombard-Nummer
      */
    private String decodeAlphaLom (String strpLombardTilde) {
	String sstrScipc = "?";
	// Any type digit other than 0 to 2 is shown as "?".
	switch (Integer.parseInt(strpLombardTilde.substring(3,4))) {
	    case 0 :	sstrScipc = "A";
			break;
	    case 1 :	sstrScipc = "B";
			break;
	    case 2 :	sstrScipc = "C";
			break;
	}
	return super.getCountryId() + " " + strpLombardTilde.substring(4,7)
	    + " " + this.getRegionCode(Integer.parseInt(strpLombardTilde.substring(0,3)))
	    + " " + strpLombardTilde.substring(7,10)
	    + " " + sstrScipc
	    + " " + strpLombardTilde.substring(10,13);
    }

    public boolean hasCheckdigit() {
	return true;
    }

    /**
      * Regionscode holen über Siglalängen + Sigla.
      * @param strpSigla Regionssiglas
      * @return Regionalcode oder Negativcode bei Fehler
      */
    private static int getRegionCode (String strpSigla) {
	if (strpSigla.length() == 2) {
	    // Starts at 1 so that the "?" placeholder at index 0 never matches. The index in the table
	    // is the region code.
	    for (int intAkt = 1; intAkt < Lom_IT.saRegionCodes.length; intAkt++) {
		if (Lom_IT.saRegionCodes[intAkt].equalsIgnoreCase(strpSigla)) {
		    return intAkt;
		}
	    }
	}
	return -12;
    }

    /**
      * Regionssigla holen über Regionalcode.
      * @param intpRegionCode Regionalcode
      * @return Regionssigla oder 'null' bei Fehler
      */
    private static String getRegionCode (int intpRegionCode) {
	if ((intpRegionCode > 0) && ((intpRegionCode < Lom_IT.saRegionCodes.length))) {
	    return Lom_IT.saRegionCodes[intpRegionCode];
	}
	return null;
    }

    /**
     * Order matters, because each position is the stored region code. Entries must never be
     * reordered or removed, and new ones belong only at the end.
     */
    private static String [] saRegionCodes = {
	       "?"						// #0 - nur Stolperstein!
	,      "TO" // Turin					// #1
	,      "VC" // Vercelli
	,      "NO" // Novara
	,      "CN" // Cuneo
	,      "AT" // Asti
	,      "AL" // Alessandria
	,      "AO" // Aosta
	,      "IM" // Imperia						// #8
	,      "SV" // Savona
	,      "GE" // Genova
	,      "SP" // La Spezia
	,      "VA" // Varese
	,      "CO" // Como
	,      "SO" // Sondrio
	,      "MI" // Milano						// #15
	,      "BG" // Bergamo
	,      "BS" // Brescia
	,      "PV" // Pavia
	,      "CR" // Cremona
	,      "MN" // Mantova
	,      "BZ" // Bolzano
	,      "TN" // Trento						// #22
	,      "VR" // Verona
	,      "VI" // Vicenza
	,      "BL" // Belluno
	,      "TV" // Treviso
	,      "VE" // Venezia
	,      "PD" // Padova
	,      "RO" // Rovigo						// #29
	,      "UD" // Udine
	,      "GO" // Gorizia
	,      "TS" // Trieste
	,      "PC" // Piacenza
	,      "PR" // Parma
	,      "RE" // Reggio nell'Emilia
	,      "MO" // Modena						// #36
	,      "BO" // Bologna
	,      "FE" // Ferrara
	,      "RA" // Ravenna
	,      "FO" // Forlí
	,      "PS" // Pesaro
	,      "AN" // Ancona
	,      "MC" // Macerata						// #43
	,      "AP" // Ascoli Piceno
	,      "MS" // Massa Carrara
	,      "LU" // Lucca
	,      "PT" // Pistoia
	,      "FI" // Firenze
	,      "LI" // Livorno
	,      "PI" // Pisa						// #50
	,      "AR" // Arezzo
	,      "SI" // Siena
	,      "GR" // Grosseto
	,      "PG" // Perugia
	,      "TR" // Terni
	,      "VT" // Viterbo
	,      "RI" // Rieti
	,      "RM" // Roma						// #58
	,      "LT" // Latina
	,      "FR" // Frosinone
	,      "CE" // Caserta
	,      "BN" // Benevento
	,      "NA" // Napoli
	,      "AV" // Avellino
	,      "SA" // Salerno						// #65
	,      "AQ" // L'Aquila
	,      "TE" // Teramo
	,      "PE" // Pescara
	,      "CH" // Chieti
	,      "CB" // Campobasso
	,      "FG" // Foggia
	,      "BA" // Bari						// #72
	,      "TA" // Taranto
	,      "BR" // Brindisi
	,      "LE" // Lecce
	,      "PZ" // Potenza
	,      "MT" // Matera
	,      "CS" // Cosenza
	,      "CZ" // Catanzaro					// #79
	,      "RC" // Reggio di Calabria
	,      "TP" // Trapani
	,      "PA" // Palermo
	,      "ME" // Messina
	,      "AG" // Agrigento
	,      "CL" // Caltanissetta
	,      "EN" // Enna						// #86
	,      "CT" // Catania
	,      "RG" // Ragusa
	,      "SR" // Siracusa
	,      "SS" // Sassari
	,      "NU" // Nuoro
	,      "CA" // Cagliari
	,      "PN" // Pordenone					// #93
	,      "IS" // Isernia
	,      "OR" // Oristano
	,      "BI" // Biella
	,      "LC" // Lecco
	,      "LO" // Lodi
	,      "RN" // Rimini
	,      "PO" // Prato						// #100
	,      "KR" // Krotone
	,      "VV" // Vibo Valentia
	,      "VB" // Verbania
    };
}
