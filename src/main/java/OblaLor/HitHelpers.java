package OblaLor;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

/**
  * Statische Hilfsroutinen der HIT-Bibliotheken: Zeichenketten, Hex-/URL-/HTML-Quoting,
  * Betriebsnummern (BNR) und Lombard-Nummern (LOM), Altersklassen, Zahlensyntax.
  */
public class HitHelpers {

    /**
     * Scale is 0, so compare with compareTo; equals would treat 0.00 as different.
     */
    public static final BigDecimal scobjBig0 = new BigDecimal (0);

    /**
     * Dividing a 15-digit number by 10^12 leaves its first three digits.
     */
    private static final BigDecimal scobjE12 = new BigDecimal ("1000000000000");
    private static final BigDecimal scobjE15 = new BigDecimal ("1000000000000000");

    /** Zeit-Tokens für getReplacedTimeTokens (gewählt, der Code nennt keine) */
    private static final String[] scastrTimeTokens = { "yyyy", "MM", "dd", "HH", "mm", "ss" };

    /**
      * Ersetzt Zeit-Tokens %yyyy%, %MM%, %dd%, %HH%, %mm%, %ss% im Muster (z.B. Dateiname).
      */
    public static String getReplacedTimeTokens (String strpPattern, java.util.Date objpWhen) {
	String strRet = strpPattern;
	for (int intIdx = 0; intIdx < scastrTimeTokens.length; intIdx++) {
	    // A new SimpleDateFormat is built per call, since instances are not thread-safe. Tokens
	    // are case-sensitive, so %MM% (month) and %mm% (minute) stay apart. Example: "a_%HH%%mm%"
	    // at 07:05 gives "a_0705".
	    strRet = sstrTranslate (strRet, "%" + scastrTimeTokens[intIdx] + "%",
				    new SimpleDateFormat (scastrTimeTokens[intIdx]).format (objpWhen));
	}
	return strRet;
    }

    /** Vergleich zweier Strings, null ist gleich null */
    public static boolean sblnEquals (String strpA, String strpB) {
	return (strpA == null) ? (strpB == null) : strpA.equals (strpB);
    }

    /** Dummy-BNR: genau 15 Ziffern, nach der 5. Stelle nur Nullen */
    public static boolean sblnIsBnr15Dummy (String strpBnr15) {
	// Example: "276090000000000" is a dummy. Fourteen digits or any letter never match.
	return (strpBnr15 != null) && strpBnr15.matches ("[0-9]{5}0{10}");
    }

    /** null, leer oder nur Blanks */
    public static boolean sblnIsEmpty (String strpValue) {
	return (strpValue == null) || (strpValue.trim ().length () == 0);
    }

    /** Zahl (mit Dezimalpunkt oder -komma) oder HIT-Datum/-Zeitstempel (dd.MM.yyyy...) */
    public static boolean sblnIsZahlOrDate (String strpValue) {
	// Example: "-1,5" matches, "1.000.000" does not.
	return (strpValue != null)
	    && (strpValue.matches ("-?[0-9]+([.,][0-9]+)?") || strpValue.matches ("[0-9]{2}\\.[0-9]{2}\\.[0-9]{4}([./][0-9.]*)?"));
    }

    /** 0..15 als Hex-Zeichen '0'..'F', sonst Exception */
    public static char schrIntToHexchar (int intpValue) {
	if (intpValue < 0 || intpValue > 15) {
	    throw new IllegalArgumentException ("Kein Hex-Wert: " + intpValue);
	}
	return "0123456789ABCDEF".charAt (intpValue);
    }

    /** 0x00..0x0F als Hex-Zeichen '0'..'F', sonst '?' */
    public static char schrNumToHex (char chrpValue) {
	// char is unsigned, so only the upper bound needs checking.
	return (chrpValue > 15) ? '?' : "0123456789ABCDEF".charAt (chrpValue);
    }

    /**
      * Zählt ein Zeichen im String.
      * @param intpStart Startposition, negative Werte zählen ab 0
      */
    public static int sintCountChar (String strpValue, char chrpChar, int intpStart) {
	int intCount = 0;
	// A start at or past the end counts nothing.
	for (int intIdx = Math.max (intpStart, 0); intIdx < strpValue.length (); intIdx++) {
	    if (strpValue.charAt (intIdx) == chrpChar) intCount++;
	}
	return intCount;
    }

    /**
      * Altersklasse in Halbjahren: 1 bis einschließlich Geburt + 6 Monate, dann ab dem Tag nach
      * jedem weiteren Halbjahr eins mehr, höchstens 61; 0 ohne Stichtag oder vor der Geburt.
      */
    public static int sintGetAKHJ (java.util.Date objpGeburt, java.util.Date objpStichtag) {
	return sintAltersklasse (objpGeburt, objpStichtag, 1, 61);
    }

    /**
      * Altersklasse für BSE: 1 bis einschließlich zum 2. Geburtstag, dann ab dem Tag nach
      * jedem weiteren Halbjahr eins mehr, höchstens 14; 0 ohne Stichtag oder vor der Geburt.
      */
    public static int sintGetAKX (java.util.Date objpGeburt, java.util.Date objpStichtag) {
	return sintAltersklasse (objpGeburt, objpStichtag, 4, 14);
    }

    /**
      * 1 + Anzahl der Halbjahres-Jubiläen (ab dem intpErstesHJ-ten), die vor dem Stichtag liegen.
      * Monatsrechnung ab Geburt, nicht existierende Tage werden auf das Monatsende gekürzt.
      */
    private static int sintAltersklasse (java.util.Date objpGeburt, java.util.Date objpStichtag, int intpErstesHJ, int intpMax) {
	if (objpGeburt == null || objpStichtag == null) return 0;
	// Dates are compared as YYYYMMDD integers, which keep calendar order because month and day
	// each stay below 100.
	int intStichtag = sintTagesZahl (objpStichtag, 0);
	if (intStichtag < sintTagesZahl (objpGeburt, 0)) return 0;
	int intKlasse = 1;
	// Each jubilee is computed from the birth date, so month-end clamping does not accumulate: the
	// 31st plus 12 months is the 31st again. For sintGetAKHJ, a reference date exactly six months
	// after birth is class 1 and the next day is class 2. For sintGetAKX the first bound is 24
	// months.
	for (int intHJ = intpErstesHJ; intKlasse < intpMax && intStichtag > sintTagesZahl (objpGeburt, 6 * intHJ); intHJ++) {
	    intKlasse++;
	}
	return intKlasse;
    }

    /** Datum + Monate als Zahl JJJJMMTT */
    private static int sintTagesZahl (java.util.Date objpDate, int intpMonate) {
	Calendar objCal = Calendar.getInstance ();
	objCal.setTime (objpDate);
	objCal.add (Calendar.MONTH, intpMonate);
	// Calendar.getInstance uses the default time zone, so the day is read in the local zone.
	return objCal.get (Calendar.YEAR) * 10000 + (objCal.get (Calendar.MONTH) + 1) * 100 + objCal.get (Calendar.DAY_OF_MONTH);
    }

    /** Bundesland einer BNR: 2 Stellen nach "276", nur 1..16; sonst 0, null: -1 */
    public static int sintGetBLand (BigDecimal objpBnr15) {
	if (objpBnr15 == null) return -1;
	// Example: 276091234567890 gives Bundesland 9, Kreis 123 and Regbez 9100.
	return sintFeld (objpBnr15, 3, 2);
    }

    /** Bundesland einer LOM: Stellen 4-7 nach "276", nur 1..16; sonst 0, null: -1 */
    public static int sintGetBLandFromLom (BigDecimal objpLom15) {
	if (objpLom15 == null) return -1;
	return sintFeld (objpLom15, 3, 4);
    }

    /** Land: ganzzahliger Anteil von Nummer / 10^12; null oder ab 16 Stellen: -1 */
    public static int sintGetILand (BigDecimal objpNr15) {
	if (objpNr15 == null || objpNr15.compareTo (scobjE15) >= 0) return -1;
	// Example: 276091234567890 / 10^12 gives 276. A 14-digit number gives a country below 100.
	return objpNr15.divideToIntegralValue (scobjE12).intValue ();
    }

    /** Kreis: 3 Stellen nach dem Bundesland; ungültiges Bundesland: 0, null: -1 */
    public static int sintGetKreis (BigDecimal objpBnr15) {
	if (objpBnr15 == null) return -1;
	// A non-zero Bundesland implies sstr15 returned 15 digits, so positions 5..7 exist.
	return (sintGetBLand (objpBnr15) == 0) ? 0 : Integer.parseInt (sstr15 (objpBnr15).substring (5, 8));
    }

    /** Regierungsbezirk: Bundesland * 1000 + erste Stelle nach dem Bundesland * 100; ungültig: 0 */
    public static int sintGetRegbez (BigDecimal objpBnr15) {
	int intBLand = sintGetBLand (objpBnr15);
	if (intBLand <= 0) return 0;
	return intBLand * 1000 + (sstr15 (objpBnr15).charAt (5) - '0') * 100;
    }

    /** Feld ab intpPos mit intpLen Stellen einer deutschen Nummer ("276..."), gültig 1..16, sonst 0 */
    private static int sintFeld (BigDecimal objpNr, int intpPos, int intpLen) {
	String str15 = sstr15 (objpNr);
	if (str15 == null || !str15.startsWith ("276")) return 0;
	// The "276" check comes before reading. The field is positions 3..4 for a BNR and 3..6 for a
	// LOM.
	int intFeld = Integer.parseInt (str15.substring (intpPos, intpPos + intpLen));
	return (intFeld >= 1 && intFeld <= 16) ? intFeld : 0;
    }

    /** genau 15-stellige Ziffernfolge einer Nummer, sonst null */
    private static String sstr15 (BigDecimal objpNr) {
	// toPlainString has no leading zeros and shows any scale. A number starting with 0, or one
	// with decimals, is not 15 characters long and yields null, so the field getters return 0.
	String str = objpNr.toPlainString ();
	return (str.length () == 15) ? str : null;
    }

    /** Hex-Zeichen '0'..'9', 'A'..'F' als Zahl, sonst Exception */
    public static int sintHexcharToInt (char chrpHex) {
	// Only upper-case A..F are accepted.
	int intRet = "0123456789ABCDEF".indexOf (chrpHex);
	if (intRet < 0) {
	    throw new IllegalArgumentException ("Kein Hex-Zeichen: " + chrpHex);
	}
	return intRet;
    }

    public static int sintMax (int intpA, int intpB) {
	return (intpA > intpB) ? intpA : intpB;
    }

    /**
      * SYS_CLUST einer neuen Meldung zur BNR. Die Regel nennt der Code nicht;
      * gewählt: immer 1 (NEU).
      */
    public static int sintSysClusterFromBnr (int intpMode, BigDecimal objpBnr) {
	return 1;
    }

    /**
      * SYS_CLUST einer neuen Meldung zur LOM. Die Regel nennt der Code nicht;
      * gewählt: immer 1 (NEU).
      */
    public static int sintSysClusterFromLom (int intpMode, BigDecimal objpLom) {
	return 1;
    }

    /** 1, wenn die Datei existiert, sonst 0 (auch ohne Dateiname) */
    public static int sintTestFile (String strpPath) {
	// exists is also true for directories.
	return strpPath != null && new File (strpPath).exists () ? 1 : 0;
    }

    /** Double aus String mit Dezimalpunkt, sonst NumberFormatException */
    public static Double sobjDouble (String strpValue) {
	// Double.valueOf also accepts forms like "1e3", "NaN" and surrounding whitespace. A decimal
	// comma throws.
	return Double.valueOf (strpValue);
    }

    /** Integer aus String, sonst NumberFormatException */
    public static Integer sobjInteger (String strpValue) {
	return Integer.valueOf (strpValue);
    }

    /**
      * Wandelt ein Feld einer Excel-CSV-Zeile (Anführungszeichen noch enthalten) in die strikte
      * HIT-Form: Text hex-gequotet, Zahlen mit Dezimalpunkt ohne Tausenderpunkte, Zeiten mit
      * Punkten, Zeitstempel als dd.MM.yyyy.HH.mm.ss.ffffff, leeres Feld als "%--".
      */
    public static String sstrCsvXlsToHitBestGess (String strpExcelField) {
	String str = strpExcelField;
	if (str == null) return null;
	// An empty field becomes the null marker "%--". A quoted empty field ("" in quotes) becomes ""
	// instead.
	if (str.length () == 0) return "%--";
	// Quoted fields are checked first, so a quoted 123 stays text. A doubled quote inside is the
	// escape for one quote.
	if (str.length () >= 2 && str.charAt (0) == '"' && str.charAt (str.length () - 1) == '"') {
	    return sstrHexQuote (sstrTranslate (str.substring (1, str.length () - 1), "\"\"", "\""));
	}
	// Zeitstempel: dd.MM.yyyy, dann Blank oder '/', dann HH:mm[:ss] oder HH.mm[.ss[.ffffff]]
	java.util.regex.Matcher objM = java.util.regex.Pattern.compile
	    ("([0-9]{2}\\.[0-9]{2}\\.[0-9]{4})[ /]([0-9]{2})[:.]([0-9]{2})(?:[:.]([0-9]{2})(?:\\.([0-9]{1,6}))?)?").matcher (str);
	if (objM.matches ()) {
	    String strSec = (objM.group (4) == null) ? "00" : objM.group (4);
	    // The fraction is padded on the right, so ".5" becomes "500000", and missing seconds
	    // become "00". Example: "dd.MM.yyyy 04:05" gives "dd.MM.yyyy.04.05.00.000000".
	    String strFrac = ((objM.group (5) == null) ? "" : objM.group (5)) + "000000";
	    return objM.group (1) + "." + objM.group (2) + "." + objM.group (3) + "." + strSec + "." + strFrac.substring (0, 6);
	}
	if (str.matches ("[0-9]{2}\\.[0-9]{2}\\.[0-9]{4}")) return str;
	if (str.matches ("[0-9]{2}:[0-9]{2}(:[0-9]{2})?")) return str.replace (':', '.');
	// Zahlen: ohne Komma ist ein einzelner Punkt Dezimalpunkt, mehrere Punkte sind Tausenderpunkte
	if (str.matches ("-?[0-9]+(\\.[0-9]+)?")) return str;
	// "1.234" has already matched above as the decimal 1.234. Only two or more groups, such as
	// "1.234.567", count as thousands here and give "1234567". "1.234,5" gives "1234.5".
	if (str.matches ("-?[0-9]{1,3}(\\.[0-9]{3})+")) return sstrTranslate (str, ".", "");
	if (str.matches ("-?([0-9]+|[0-9]{1,3}(\\.[0-9]{3})+),[0-9]+")) {
	    return sstrTranslate (str, ".", "").replace (',', '.');
	}
	return sstrHexQuote (str);
    }

    /**
      * HIT-Dezimalzahl für Excel: Dezimalkomma, Tausenderpunkte immer bei Nachkommastellen,
      * bei ganzen Zahlen erst ab 7 Stellen.
      */
    public static String sstrFormatDec4Excel (String strpHitDecimal) {
	// Anything not in strict HIT form, for example with a comma, is returned unchanged.
	if (strpHitDecimal == null || !strpHitDecimal.matches ("-?[0-9]+(\\.[0-9]+)?")) return strpHitDecimal;
	int intPoint = strpHitDecimal.indexOf ('.');
	int intStart = strpHitDecimal.startsWith ("-") ? 1 : 0;
	String strInt = strpHitDecimal.substring (intStart, (intPoint < 0) ? strpHitDecimal.length () : intPoint);
	StringBuffer objBuf = new StringBuffer (strpHitDecimal.substring (0, intStart));
	// Example: "1234.5" gives "1.234,5", "123456" stays "123456", and "1234567" gives "1.234.567".
	// The sign is kept outside the grouping.
	boolean blnGroup = (intPoint >= 0) || (strInt.length () >= 7);
	for (int intIdx = 0; intIdx < strInt.length (); intIdx++) {
	    if (blnGroup && intIdx > 0 && (strInt.length () - intIdx) % 3 == 0) objBuf.append ('.');
	    objBuf.append (strInt.charAt (intIdx));
	}
	if (intPoint >= 0) objBuf.append (',').append (strpHitDecimal.substring (intPoint + 1));
	return objBuf.toString ();
    }

    /** Hex-Dump für das Protokoll: je Zeichen zwei (bzw. vier) Hex-Stellen, durch Blank getrennt */
    public static String sstrHexDump (String strpValue) {
	if (strpValue == null) return null;
	StringBuffer objBuf = new StringBuffer ();
	for (int intIdx = 0; intIdx < strpValue.length (); intIdx++) {
	    char chr = strpValue.charAt (intIdx);
	    if (intIdx > 0) objBuf.append (' ');
	    // Example: "A" gives "41". A character above 0xFF gives four digits, such as "20AC".
	    objBuf.append (((chr > 0xFF) ? sstrIntToHexquote4 (chr) : sstrIntToHexquote (chr)).substring (1));
	}
	return objBuf.toString ();
    }

    /** HIT-Quoting: '%', ';', ':' als %XX, NUL als "%KA", null als "%--" */
    public static String sstrHexQuote (String strpValue) {
	// Null becomes "%--" but "" stays "", so null and empty remain distinct.
	if (strpValue == null) return "%--";
	StringBuffer objBuf = new StringBuffer (strpValue.length ());
	for (int intIdx = 0; intIdx < strpValue.length (); intIdx++) {
	    char chr = strpValue.charAt (intIdx);
	    // '%' is quoted too, so a literal "%--" or "%25" in the text survives the unquote.
	    // Example: "50%" becomes "50%25".
	    if (chr == '%' || chr == ';' || chr == ':') {
		objBuf.append (sstrIntToHexquote (chr));
	    } else if (chr == '\0') {
		objBuf.append ("%KA");
	    } else {
		objBuf.append (chr);
	    }
	}
	return objBuf.toString ();
    }

    /** Umkehrung von sstrHexQuote: "%--" wird null, "%KA" NUL, %XX das Zeichen */
    public static String sstrHexUnquote (String strpValue) {
	// Only the whole value "%--" means null; "%--" inside a longer value stays literal.
	if (strpValue == null || strpValue.equals ("%--")) return null;
	StringBuffer objBuf = new StringBuffer (strpValue.length ());
	for (int intIdx = 0; intIdx < strpValue.length (); intIdx++) {
	    char chr = strpValue.charAt (intIdx);
	    // Two characters must follow the '%'. A '%' near the end, or one followed by lower-case
	    // hex, is copied unchanged. Any %XX is decoded, not only the three characters sstrHexQuote
	    // produces.
	    if (chr == '%' && intIdx + 2 < strpValue.length ()) {
		String strHex = strpValue.substring (intIdx + 1, intIdx + 3);
		if (strHex.equals ("KA")) {
		    objBuf.append ('\0');
		    intIdx += 2;
		    continue;
		}
		if (strHex.matches ("[0-9A-F]{2}")) {
		    objBuf.append ((char) Integer.parseInt (strHex, 16));
		    intIdx += 2;
		    continue;
		}
	    }
	    objBuf.append (chr);
	}
	return objBuf.toString ();
    }

    /** Entfernt nur vollständige Entities (&lt; &gt; &amp; &quot; &#xXX; und bei blnpNbsp &nbsp;) */
    public static String sstrHtmlDecode (String strpValue, boolean blnpNbsp) {
	if (strpValue == null) return null;
	StringBuffer objBuf = new StringBuffer (strpValue.length ());
	for (int intIdx = 0; intIdx < strpValue.length (); intIdx++) {
	    char chr = strpValue.charAt (intIdx);
	    // The nearest ';' ends the candidate entity. Unknown or incomplete entities are copied,
	    // and scanning continues after the '&'.
	    int intEnd = strpValue.indexOf (';', intIdx);
	    if (chr == '&' && intEnd > intIdx) {
		String strEntity = strpValue.substring (intIdx + 1, intEnd);
		String strRepl = null;
		// Names are case-sensitive. Only hexadecimal references with up to four digits are
		// decoded, so a decimal form like "&#65;" stays literal.
		if (strEntity.equals ("lt")) strRepl = "<";
		else if (strEntity.equals ("gt")) strRepl = ">";
		else if (strEntity.equals ("amp")) strRepl = "&";
		else if (strEntity.equals ("quot")) strRepl = "\"";
		else if (strEntity.equals ("nbsp") && blnpNbsp) strRepl = " ";
		else if (strEntity.matches ("#x[0-9A-Fa-f]{1,4}")) strRepl = "" + (char) Integer.parseInt (strEntity.substring (2), 16);
		if (strRepl != null) {
		    objBuf.append (strRepl);
		    intIdx = intEnd;
		    continue;
		}
	    }
	    objBuf.append (chr);
	}
	return objBuf.toString ();
    }

    /** HTML-Codierung: < > & " als Entities, Blank bei blnpNbsp als &nbsp;, Nicht-ASCII als &#xXX; */
    public static String sstrHtmlEncode (String strpValue, boolean blnpNbsp) {
	if (strpValue == null) return null;
	StringBuffer objBuf = new StringBuffer (strpValue.length ());
	for (int intIdx = 0; intIdx < strpValue.length (); intIdx++) {
	    char chr = strpValue.charAt (intIdx);
	    switch (chr) {
		case '<': objBuf.append ("&lt;"); break;
		case '>': objBuf.append ("&gt;"); break;
		case '&': objBuf.append ("&amp;"); break;
		case '"': objBuf.append ("&quot;"); break;
		case ' ': objBuf.append (blnpNbsp ? "&nbsp;" : " "); break;
		default:
		    // A char is at most 0xFFFF, so the reference has at most four hex digits and
		    // sstrHtmlDecode reads it back. Control characters below 0x20 pass unchanged.
		    if (chr > 0x7F) {
			objBuf.append ("&#x").append (Integer.toHexString (chr).toUpperCase ()).append (';');
		    } else {
			objBuf.append (chr);
		    }
	    }
	}
	return objBuf.toString ();
    }

    /** "%" + zwei Hex-Stellen, über 0xFF "%??" */
    public static String sstrIntToHexquote (char chrpValue) {
	// Example: '%' (0x25) gives "%25".
	if (chrpValue > 0xFF) return "%??";
	return "%" + schrNumToHex ((char) (chrpValue >> 4)) + schrNumToHex ((char) (chrpValue & 0x0F));
    }

    /** "%" + vier Hex-Stellen */
    public static String sstrIntToHexquote4 (char chrpValue) {
	// The high and low byte each give two digits, so 0x20AC gives "%20AC".
	return "%" + sstrIntToHexquote ((char) (chrpValue >> 8)).substring (1) + sstrIntToHexquote ((char) (chrpValue & 0xFF)).substring (1);
    }

    /**
      * Kürzt einen String (für Protokolle) auf höchstens intpMaxLen Zeichen; der Schnitt wird mit
      * "..." markiert. intpMode 1: das Ende wird abgeschnitten (einziger benutzter Modus).
      */
    public static String sstrKuerzen (String strpValue, int intpMaxLen, int intpMode) {
	if (strpValue == null || strpValue.length () <= intpMaxLen) return strpValue;
	// Example: "abcdefgh" with 6 gives "abc...", which is intpMaxLen long including the "...".
	return strpValue.substring (0, Math.max (intpMaxLen - 3, 0)) + "...";
    }

    /**
      * Füllt auf intpLen Zeichen auf, kürzt nie.
      * @param intpMode 1 = links auffüllen, 2 = rechts auffüllen
      */
    public static String sstrPad (String strpValue, int intpLen, char chrpPad, int intpMode) {
	StringBuffer objBuf = new StringBuffer (strpValue);
	while (objBuf.length () < intpLen) {
	    // Any mode other than 1 pads on the right.
	    if (intpMode == 1) objBuf.insert (0, chrpPad); else objBuf.append (chrpPad);
	}
	return objBuf.toString ();
    }

    /**
      * Liest eine Datei (z.B. Schlüsseldatei) vollständig.
      * @param strpEncoding Zeichensatz, null = Standard
      * @return Inhalt, null bei Fehler
      */
    public static String sstrReadFile (String strpPath, String strpEncoding) {
	try {
	    FileInputStream objIn = new FileInputStream (strpPath);
	    try {
		Reader objReader = (strpEncoding == null) ? new InputStreamReader (objIn) : new InputStreamReader (objIn, strpEncoding);
		StringBuffer objBuf = new StringBuffer ();
		char[] achrBuf = new char[4096];
		int intLen;
		while ((intLen = objReader.read (achrBuf)) > 0) objBuf.append (achrBuf, 0, intLen);
		return objBuf.toString ();
	    } finally {
		// finally closes the stream even when reading fails.
		objIn.close ();
	    }
	} catch (Exception objEx) {
	    // Any failure, including an unknown encoding name, gives null, so callers cannot tell a
	    // missing file from a read error.
	    return null;
	}
    }

    /**
      * Prüft und normiert eine Betriebsnummer: Blanks und die Trenner . - _ werden entfernt;
      * 12 Stellen sind deutsch ("276" davor), 15 Stellen und 14 Stellen (Land mit führender 0)
      * bleiben. Deutsche Nummern brauchen Bundesland 00..16, sonst muss das Land bekannt sein
      * (Ländertabelle von LomCoder2).
      * @return normierte Nummer
      * @throws HitException bei ungültiger Nummer
      */
    public static String sstrTestBnrSyntax (String strpBnr) throws HitException {
	// Example: "09 123 456 7890" gives "276091234567890". An input that is empty after stripping
	// fails the length check.
	String strBnr = strpBnr.replaceAll ("[ ._-]", "");
	if (!strBnr.matches ("[0-9]*")) {
	    throw new HitException (2, "Ungültige Betriebsnummer " + strpBnr);
	}
	if (strBnr.length () == 12) {
	    strBnr = "276" + strBnr;
	} else if (strBnr.length () != 14 && strBnr.length () != 15) {
	    throw new HitException (2, "Ungültige Betriebsnummer, Nummer muss genau 12 oder 15 Stellen haben");
	}
	// A 14-digit number is checked with a leading 0 but returned without it.
	String str15 = (strBnr.length () == 14) ? "0" + strBnr : strBnr;
	int intLand = Integer.parseInt (str15.substring (0, 3));
	// German numbers allow Bundesland 00 to 16. Other countries pass only when
	// LomCoder2.sobjGetCoder returns non-null.
	if (intLand == 276 ? Integer.parseInt (str15.substring (3, 5)) > 16 : LomCoder2.sobjGetCoder (intLand, false) == null) {
	    throw new HitException (2, "Ungültige Betriebsnummer " + strpBnr);
	}
	return strBnr;
    }

    /**
      * Prüft und normiert eine Zahl: Blanks außen und führende Nullen werden entfernt; mit
      * blnpDecimals wird ein Komma zum Dezimalpunkt (Punkte davor sind dann Tausenderpunkte),
      * ein einzelner Punkt bleibt Dezimalpunkt.
      * @param intpMinDigits, intpMaxDigits erlaubte Anzahl Vorkommastellen
      * @param strpName Name des Feldes für die Fehlermeldung (darf null sein)
      * @return normierte Zahl, mit new BigDecimal lesbar
      * @throws HitException bei falscher Syntax
      */
    public static String sstrTestNumberSyntax (String strpValue, boolean blnpDecimals, int intpMinDigits, int intpMaxDigits, String strpName) throws HitException {
	String str = strpValue.trim ();
	// With a comma, the dots before it are thousands separators, so "1.234,5" gives "1234.5".
	// Without a comma, "1.234" stays 1.234.
	if (blnpDecimals && str.matches ("-?[0-9.]*,[0-9]*")) {
	    str = sstrTranslate (str, ".", "").replace (',', '.');
	}
	// The second pattern demands at least one digit, so "-", "." and "" are rejected.
	if (!str.matches (blnpDecimals ? "-?[0-9]*(\\.[0-9]*)?" : "-?[0-9]*") || !str.matches (".*[0-9].*")) {
	    throw new HitException (2, ((strpName == null) ? "" : "Fehler bei " + strpName + ", ") + "falsche Syntax Wert=" + strpValue);
	}
	String strSign = str.startsWith ("-") ? "-" : "";
	int intPoint = str.indexOf ('.');
	// Leading zeros do not count: "007" has one digit and "0.5" has none. An accepted empty
	// integer part becomes "0", so ",5" gives "0.5".
	String strInt = str.substring (strSign.length (), (intPoint < 0) ? str.length () : intPoint).replaceFirst ("^0+", "");
	if (strInt.length () < intpMinDigits || strInt.length () > intpMaxDigits) {
	    throw new HitException (2, ((strpName == null) ? "" : "Fehler bei " + strpName + ", ") + "falsche Stellenzahl Wert=" + strpValue);
	}
	if (strInt.length () == 0) strInt = "0";
	return strSign + strInt + ((intPoint < 0) ? "" : str.substring (intPoint));
    }

    public static String sstrToString (int intpValue) {
	return Integer.toString (intpValue);
    }

    /** Liste durch Komma getrennt */
    public static String sstrToString (int[] aintpValues) {
	StringBuffer objBuf = new StringBuffer ();
	for (int intIdx = 0; intIdx < aintpValues.length; intIdx++) {
	    if (intIdx > 0) objBuf.append (',');
	    objBuf.append (aintpValues[intIdx]);
	}
	return objBuf.toString ();
    }

    /** Liste durch Komma getrennt */
    public static String sstrToString (String[] astrpValues) {
	return sstrToString (astrpValues, ',', 0, -1);
    }

    /**
      * Verbindet die Elemente intpFrom bis intpTo (einschließlich, -1 = bis zum Ende) mit chrpSep.
      */
    public static String sstrToString (String[] astrpValues, char chrpSep, int intpFrom, int intpTo) {
	// -1 means up to the last element, so an empty array gives "". A start beyond the end also
	// gives "".
	int intTo = (intpTo < 0) ? astrpValues.length - 1 : intpTo;
	StringBuffer objBuf = new StringBuffer ();
	for (int intIdx = intpFrom; intIdx <= intTo; intIdx++) {
	    if (intIdx > intpFrom) objBuf.append (chrpSep);
	    objBuf.append (astrpValues[intIdx]);
	}
	return objBuf.toString ();
    }

    public static String sstrToString (Vector objpVector) {
	// String.valueOf gives "null" for null and "[a, b]" otherwise.
	return String.valueOf (objpVector);
    }

    /** Ersetzt alle Vorkommen (ohne reguläre Ausdrücke); leerer Suchtext ändert nichts */
    public static String sstrTranslate (String strpValue, String strpFind, String strpRepl) {
	// An empty search text is refused, because String.replace with "" would insert the replacement
	// between every character.
	if (strpValue == null || strpFind.length () == 0) return strpValue;
	return strpValue.replace (strpFind, strpRepl);
    }

    /** wie sstrTranslate; mit blnpRepeat so lange, bis der Suchtext nicht mehr vorkommt */
    public static String sstrTranslate (String strpValue, String strpFind, String strpRepl, boolean blnpRepeat) {
	String strRet = sstrTranslate (strpValue, strpFind, strpRepl);
	// Runs until no occurrence remains, so "  " to " " collapses any run of blanks. A replacement
	// containing the search text keeps the loop going.
	while (blnpRepeat && strRet.indexOf (strpFind) >= 0) {
	    strRet = sstrTranslate (strRet, strpFind, strpRepl);
	}
	return strRet;
    }

    public static String sstrTranslate (String strpValue, char chrpFind, char chrpRepl) {
	return (strpValue == null) ? null : strpValue.replace (chrpFind, chrpRepl);
    }

    /** wie sstrTranslate, Suchtext ohne Beachtung der Groß-/Kleinschreibung */
    public static String sstrTranslateIC (String strpValue, String strpFind, String strpRepl) {
	if (strpValue == null || strpFind.length () == 0) return strpValue;
	// Pattern.quote and quoteReplacement make regex characters in the search text, and '$' or '\'
	// in the replacement, literal.
	return strpValue.replaceAll ("(?i)" + java.util.regex.Pattern.quote (strpFind),
				     java.util.regex.Matcher.quoteReplacement (strpRepl));
    }

    /**
      * Alte, fehlerhafte Variante von sstrTranslate (String, char, char): ersetzt jedes
      * Vorkommen und zusätzlich das Zeichen davor.
      */
    public static String sstrTranslateWrong1Char (String strpValue, char chrpFind, char chrpRepl) {
	char[] achr = strpValue.toCharArray ();
	for (int intIdx = 0; intIdx < achr.length; intIdx++) {
	    // The test reads the original string, so an overwritten neighbour does not match again.
	    // Example: "a.b" with '.' to '_' gives "__b".
	    if (strpValue.charAt (intIdx) == chrpFind) {
		achr[intIdx] = chrpRepl;
		if (intIdx > 0) achr[intIdx - 1] = chrpRepl;
	    }
	}
	return new String (achr);
    }

    /** entfernt nur Blanks (' ') vorn und hinten */
    public static String sstrTrimOnlyBlanks (String strpValue) {
	// Unlike trim, this keeps tabs and other control characters.
	return strpValue.replaceFirst ("^ +", "").replaceFirst (" +$", "");
    }

    /** URL-Decodierung (UTF-8); ungültige Eingabe wie "%--" bleibt unverändert */
    public static String sstrUrlDecode (String strpValue) {
	try {
	    // '+' decodes to a blank. Input like "%--" throws and is returned as given.
	    return URLDecoder.decode (strpValue, "UTF-8");
	} catch (Exception objEx) {
	    return strpValue;
	}
    }

    /** URL-Codierung (UTF-8), null bleibt null */
    public static String sstrUrlEncode (String strpValue) {
	try {
	    // Blanks become '+'. Every Java platform must support UTF-8, so the catch is not reached
	    // in practice.
	    return (strpValue == null) ? null : URLEncoder.encode (strpValue, "UTF-8");
	} catch (java.io.UnsupportedEncodingException objEx) {
	    throw new RuntimeException (objEx);
	}
    }
}
