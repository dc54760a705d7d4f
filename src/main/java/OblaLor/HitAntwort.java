package OblaLor;

/**
 *	Eine Antwortzeile der HIT-Zentrale:
 *	<%|=><nr>[+<unter>][#<rowkey>][%<n>]:<Schwere>/<Code>:<Meldung>[/<Felder>]:<Text>.
 *	'%' = weitere Antworten folgen, '=' = letzte Antwort. Negative Schweren sind Datenzeilen,
 *	deren Text die ';'-getrennten Werte (strikte, %-Hex-quotierte Form) enthält.
 */
public class HitAntwort
{
	private char chrThisKenner = '=';
	private int intThisHauptNr = 0;
	private int intThisUnterNr = 0;
	private String strThisRowkey = null;
	private int intThisNummer = 1;
	private int intThisSchwere = 0;
	private int intThisCode = 0;
	private String strThisMeldung = "";
	private String strThisFelder = null;
	private String strThisText = "";

	public HitAntwort()
	{
	}

	/**
	 *	Zerlegt eine Antwortzeile. Ein leerer Meldungsteil leert die Meldung, die Feldnamen bleiben.
	 *	@return null wenn in Ordnung, sonst der Fehlertext
	 */
	public String strParseString(String strpLine)
	{
		// The limit -1 keeps trailing empty parts, so a line ending in ':' still has four parts. A
		// raw ':' inside the text makes five parts and is rejected, so the text must arrive
		// %-quoted.
		String[] astrTeile = strpLine.split(":", -1);
		if (astrTeile.length != 4)
			return "Antwort <" + strpLine + "> - Falsches Antwort-Format.";
		String strKopf = astrTeile[0];
		// The header needs its marker plus at least one character. Whether the rest is numeric is
		// left to the parsing below.
		if (strKopf.length() < 2 || (strKopf.charAt(0) != '%' && strKopf.charAt(0) != '='))
			return "Antwort <" + strpLine + "> - Falsche Antwort-Kennung.";
		int intPos = astrTeile[1].indexOf('/');
		if (intPos < 0)
			return "Antwort <" + strpLine + "> - Trenner für Antwortcode fehlt.";
		int intHauptNr, intUnterNr = 0, intNummer = 1, intSchwere, intCode;
		String strRowkey = null;
		try
		{
			intSchwere = Integer.parseInt(astrTeile[1].substring(0, intPos));
			intCode = Integer.parseInt(astrTeile[1].substring(intPos + 1));
			// The search runs from the end and needs a position above 0, so the leading '%' marker
			// is never read as the count. Without digits after it the '%' stays in the header and
			// the main number fails to parse.
			intPos = strKopf.lastIndexOf('%');
			if (intPos > 0 && strKopf.substring(intPos + 1).matches("[0-9]+"))
			{
				intNummer = Integer.parseInt(strKopf.substring(intPos + 1));
				strKopf = strKopf.substring(0, intPos);
			}
			// The count is cut first, then the rowkey, then '+', so a '+' inside the rowkey is not
			// taken as sub number. Example: "%12+3#AB%4" gives main 12, sub 3, rowkey "AB", count
			// 4.
			intPos = strKopf.indexOf('#');
			if (intPos >= 0)
			{
				strRowkey = strKopf.substring(intPos + 1);
				strKopf = strKopf.substring(0, intPos);
			}
			intPos = strKopf.indexOf('+');
			if (intPos >= 0)
			{
				intUnterNr = Integer.parseInt(strKopf.substring(intPos + 1));
				strKopf = strKopf.substring(0, intPos);
			}
			intHauptNr = Integer.parseInt(strKopf.substring(1));
		}
		catch (NumberFormatException e)
		{
			return "Antwort <" + strpLine + "> - Nummer, Schwere oder Code nicht numerisch.";
		}
		// Fields are set only after every number has parsed, so a rejected line leaves the object
		// unchanged.
		chrThisKenner = strpLine.charAt(0);
		intThisHauptNr = intHauptNr;
		intThisUnterNr = intUnterNr;
		strThisRowkey = strRowkey;
		intThisNummer = intNummer;
		intThisSchwere = intSchwere;
		intThisCode = intCode;
		intPos = astrTeile[2].indexOf('/');
		// An empty message part keeps strThisFelder from the previous line, while a part without
		// '/' clears it.
		if (astrTeile[2].length() == 0)
			strThisMeldung = "";
		else if (intPos < 0)
		{
			strThisMeldung = astrTeile[2];
			strThisFelder = null;
		}
		else
		{
			strThisMeldung = astrTeile[2].substring(0, intPos);
			strThisFelder = astrTeile[2].substring(intPos + 1);
		}
		// The text is kept quoted; the getters unquote it on demand.
		strThisText = astrTeile[3];
		return null;
	}

	/** Die Zeile wie empfangen ("%1" wird weggelassen) */
	public String toString()
	{
		return toString(true);
	}

	/** @param blnpRoh true: Zeile wie empfangen; false: Text lesbar (ohne %-Quotierung) */
	public String toString(boolean blnpRoh)
	{
		StringBuffer objBuf = new StringBuffer().append(chrThisKenner).append(intThisHauptNr);
		// Sub number 0 and count 1 are omitted, so "=5+0:..." prints back as "=5:...".
		if (intThisUnterNr > 0)
			objBuf.append('+').append(intThisUnterNr);
		if (strThisRowkey != null)
			objBuf.append('#').append(strThisRowkey);
		if (intThisNummer != 1)
			objBuf.append('%').append(intThisNummer);
		objBuf.append(':').append(intThisSchwere).append('/').append(intThisCode).append(':').append(strThisMeldung);
		if (strThisFelder != null)
			objBuf.append('/').append(strThisFelder);
		// The readable form unquotes the whole text, so ';' or ':' from values can appear and the
		// result cannot be fed to strParseString.
		return objBuf.append(':').append(blnpRoh ? strThisText : strGetAntwortText(true)).toString();
	}

	/** '%' oder '=' */
	public char chrGetAntwortKenner()
	{
		return chrThisKenner;
	}

	public int intGetAntwortSchwere()
	{
		return intThisSchwere;
	}

	/** Plausinummer */
	public int intGetAntwortCode()
	{
		return intThisCode;
	}

	/** laufende Nummer %n (Vorgabe 1) */
	public int intGetAntwortNummer()
	{
		return intThisNummer;
	}

	public int intGetHauptNummer()
	{
		return intThisHauptNr;
	}

	/** Blockteil (+n), 0 ohne */
	public int intGetUnterNummer()
	{
		return intThisUnterNr;
	}

	/** Entität des Meldungsteils (vor '/') */
	public String strGetMeldung()
	{
		return strThisMeldung;
	}

	public String[] astrGetFeldname()
	{
		return astrGetFeldname(false);
	}

	/** Feldnamen des Meldungsteils, null wenn keine (blnpVerbose: Namen bleiben wie gesendet). */
	public String[] astrGetFeldname(boolean blnpVerbose)
	{
		// Limit -1 keeps empty trailing names, so "A;" gives two names.
		return (strThisFelder == null || strThisFelder.length() == 0) ? null : strThisFelder.split(";", -1);
	}

	/** Feldnamen ';'-getrennt, null wenn keine */
	public String strGetFeldnameCsv(boolean blnpVerbose)
	{
		// Returns the stored text only when it is non-empty, matching the null rule of
		// astrGetFeldname.
		return astrGetFeldname(blnpVerbose) == null ? null : strThisFelder;
	}

	/** Feldnamen ';'-getrennt ohne die Funktionen (Namen mit '#' vorn) */
	public String strGetFeldnameCsvOhneFunktionen(boolean blnpVerbose)
	{
		String[] astrFelder = astrGetFeldname(blnpVerbose);
		if (astrFelder == null)
			return null;
		StringBuffer objBuf = new StringBuffer();
		// Example: "#S;A;#T;B" gives "A;B". If every name starts with '#', the result is "" rather
		// than null.
		for (int i = 0; i < astrFelder.length; i++)
			if (!astrFelder[i].startsWith("#"))
				objBuf.append(objBuf.length() > 0 ? ";" : "").append(astrFelder[i]);
		return objBuf.toString();
	}

	/**
	 *	Antworttext. true ("ausführlich"): der Text ohne %-Quotierung; false: derselbe,
	 *	vorn und hinten mit '"' umschlossen.
	 */
	public String strGetAntwortText(boolean blnpAusfuehrlich)
	{
		// "%--" unquotes to null and is shown as empty text.
		String strText = HitHelpers.sstrHexUnquote(strThisText);
		if (strText == null)
			strText = "";
		// Inner '"' characters are not doubled.
		return blnpAusfuehrlich ? strText : '"' + strText + '"';
	}

	/** Die Werte des Texts wieder ';'-getrennt (siehe astrGetAntwortTextHK) */
	public String strGetAntwortTextHK(boolean blnpStrikt, char chrpHK)
	{
		// After unquoting and joining, a value holding ';' cannot be split apart again.
		return String.join(";", astrGetAntwortTextHK(blnpStrikt, chrpHK));
	}

	/**
	 *	Die ';'-getrennten Werte des Texts. Strikt: so wie gesendet (%-quotiert).
	 *	Sonst lesbar: entquotiert, null (%--) als leerer Wert, andere Werte in chrpHK
	 *	eingeschlossen (darin verdoppelt), außer chrpHK ist '\0'.
	 */
	public String[] astrGetAntwortTextHK(boolean blnpStrikt, char chrpHK)
	{
		// An empty text yields one empty value, not an empty array.
		String[] astrWerte = strThisText.split(";", -1);
		if (blnpStrikt)
			return astrWerte;
		for (int i = 0; i < astrWerte.length; i++)
		{
			String strWert = HitHelpers.sstrHexUnquote(astrWerte[i]);
			// With chrpHK set, null values ("%--") stay empty without quote characters, while an
			// empty value becomes two quote characters. Example with '"': a"b becomes "a""b".
			if (strWert == null)
				strWert = "";
			else if (chrpHK != '\0')
				strWert = chrpHK + strWert.replace(String.valueOf(chrpHK), String.valueOf(chrpHK) + chrpHK) + chrpHK;
			astrWerte[i] = strWert;
		}
		return astrWerte;
	}

	/**
	 *	Trägt die Werte dieser Datenzeile in den leeren ADIS-Eintrag einer Abfrage ein
	 *	(mit Feldnamen nach Namen, sonst nach Position) und liefert dessen V-Zeile.
	 */
	public String strFillAdisLine(HitAdisLine objpZeile)
	{
		// Without a quote character, null and empty values both arrive as "".
		objpZeile.voidSetWerte(astrGetFeldname(false), astrGetAntwortTextHK(false, '\0'));
		return objpZeile.strBuildAdisLine();
	}
}
