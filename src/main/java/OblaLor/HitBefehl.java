/*
 * Holds one command line of the form kenner, number, optional block part and rowkey, then action,
 * object and data separated by colons. voidReInit fills the fields for a line to be sent,
 * strParseString fills them from a received line, and toString writes them back in that order. The
 * fields are shared state, so a parse with an empty action or object keeps whatever the previous
 * voidReInit or parse left there.
 */
package OblaLor;

/**
 *	Eine Befehlszeile an die HIT-Zentrale: <*|+><nr>[+<teil>][#<rowkey>]:<Aktion>:<Objekt>:<Daten>.
 *	'*' = Antworten werden gelesen, '+' = weitere Blockzeile ohne Antworten.
 */
public class HitBefehl
{
	private char chrThisKenner = '*';
	private int intThisHauptNr = 0;
	private int intThisTeil = 0;
	private String strThisRowkey = null;
	private String strThisAktion = "";
	private String strThisObjekt = "";
	private String strThisDaten = "";

	public HitBefehl()
	{
	}

	/** Einzelbefehl mit Kenner '*'. */
	public void voidReInit(int intpNr, String strpAktion, String strpObjekt, String strpDaten, String strpRowkey)
	{
		// Part and count 0 make 0 < 0 false, so the kenner is '*', and toString writes no '+' part
		// because the part is 0.
		voidReInit(intpNr, 0, 0, strpAktion, strpObjekt, strpDaten, strpRowkey);
	}

	/** Teil intpTeil von intpAnzahl eines Blocks: '+' bis auf den letzten Teil, der '*' bekommt. */
	public void voidReInit(int intpNr, int intpTeil, int intpAnzahl, String strpAktion, String strpObjekt, String strpDaten, String strpRowkey)
	{
		// Example with intpAnzahl 3: parts 1 and 2 get '+', part 3 gets '*'; a part above
		// intpAnzahl also gets '*'.
		chrThisKenner = intpTeil < intpAnzahl ? '+' : '*';
		intThisHauptNr = intpNr;
		intThisTeil = intpTeil;
		strThisAktion = strpAktion;
		strThisObjekt = strpObjekt;
		strThisDaten = strpDaten;
		strThisRowkey = strpRowkey;
	}

	/**
	 *	Zerlegt eine Befehlszeile. Leere Aktion oder leeres Objekt behalten den vorigen Wert.
	 *	@return null wenn in Ordnung, sonst der Fehlertext
	 */
	public String strParseString(String strpLine)
	{
		// The limit -1 keeps trailing empty pieces, so "*5:A:O:" gives four parts with empty data;
		// a colon inside the data gives more than four parts and is rejected.
		String[] astrTeile = strpLine.split(":", -1);
		if (astrTeile.length != 4)
			return "Befehl <" + strpLine + "> - Nicht 4, sondern " + astrTeile.length + " Befehls-Teile";
		String strKopf = astrTeile[0];
		if (strKopf.length() < 2 || (strKopf.charAt(0) != '*' && strKopf.charAt(0) != '+'))
			return "Befehl <" + strpLine + "> - Falsche Einleitung";
		String strRowkey = null;
		// The rowkey is cut off before the '+' is searched, so a '+' inside the rowkey is never
		// read as a part number; "+12+3#K" gives rowkey "K", part 3, number 12.
		int intPos = strKopf.indexOf('#');
		if (intPos >= 0)
		{
			strRowkey = strKopf.substring(intPos + 1);
			strKopf = strKopf.substring(0, intPos);
		}
		int intHauptNr, intTeil = 0;
		try
		{
			// Starting at index 1 skips a leading '+' kenner, which would otherwise be taken as
			// the part separator.
			intPos = strKopf.indexOf('+', 1);
			if (intPos >= 0)
			{
				intTeil = Integer.parseInt(strKopf.substring(intPos + 1));
				strKopf = strKopf.substring(0, intPos);
			}
			intHauptNr = Integer.parseInt(strKopf.substring(1));
		}
		catch (NumberFormatException e)
		{
			return "Befehl <" + strpLine + "> - Befehlsnummer nicht numerisch";
		}
		// Fields are set only after every number has parsed, so an error return leaves the object
		// as it was.
		chrThisKenner = strpLine.charAt(0);
		intThisHauptNr = intHauptNr;
		intThisTeil = intTeil;
		strThisRowkey = strRowkey;
		if (astrTeile[1].length() > 0)
			strThisAktion = astrTeile[1];
		if (astrTeile[2].length() > 0)
			strThisObjekt = astrTeile[2];
		strThisDaten = astrTeile[3];
		return null;
	}

	public int intGetHauptNummer()
	{
		return intThisHauptNr;
	}

	/** Text nach '#', null ohne Rowkey */
	public String strGetRowkey()
	{
		return strThisRowkey;
	}

	public String strGetAktionTeil()
	{
		return strThisAktion;
	}

	public String strGetObjektTeil()
	{
		return strThisObjekt;
	}

	public String strGetDatenlisteTeil()
	{
		return strThisDaten;
	}

	/** Die Zeile, wie sie gesendet wird */
	public String toString()
	{
		StringBuffer objBuf = new StringBuffer().append(chrThisKenner).append(intThisHauptNr);
		if (intThisTeil > 0)
			objBuf.append('+').append(intThisTeil);
		// An empty rowkey, as parsed from a head ending in '#', is not written.
		if (strThisRowkey != null && strThisRowkey.length() > 0)
			objBuf.append('#').append(strThisRowkey);
		return objBuf.append(':').append(strThisAktion).append(':').append(strThisObjekt).append(':').append(strThisDaten).toString();
	}
}
