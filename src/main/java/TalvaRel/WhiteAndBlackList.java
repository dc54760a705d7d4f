package TalvaRel;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * SQL-Bedingung für BNR-Listen: die Whitelist wählt Betriebe aus, die Blacklist schließt sie aus.
 * Einträge sind durch Komma getrennt; eine 15-stellige Nummer gilt genau, eine kürzere als Anfang
 * (mit 0 bzw. 9 auf 15 Stellen aufgefüllt), "a - b" als Bereich. Ein Eintrag mit führender 0 bekommt
 * 276 vorangestellt (09162 = 27609162).
 */
public class WhiteAndBlackList
{
	private static final int scintBnrLaenge = 15;

	/** genaue Nummern und Bereiche (je [von, bis]) der Whitelist bzw. Blacklist */
	private Vector objThisWhiteGenau = new Vector();
	private Vector objThisWhiteBereiche = new Vector();
	private Vector objThisBlackGenau = new Vector();
	private Vector objThisBlackBereiche = new Vector();
	private Vector objThisBnrParms = new Vector();

	/**
	 * strpKennung und objpReserve gehen in die Bedingung nicht ein.
	 */
	public WhiteAndBlackList(String strpKennung, String strpWhiteList, String strpBlackList, Object objpReserve)
	{
		voidZerlege(strpWhiteList, objThisWhiteGenau, objThisWhiteBereiche);
		voidZerlege(strpBlackList, objThisBlackGenau, objThisBlackBereiche);
	}

	/**
	 * Liefert die Bedingung für die Spalte strpSpalte; mit blnpMitPlatzhaltern steht statt jeder
	 * Nummer ein "?", die Werte dazu liefert objGetVectBnrParms() in derselben Reihenfolge.
	 */
	public String strGetWherePart(String strpSpalte, boolean blnpMitPlatzhaltern)
	{
		// Reset on every call, so the parameters hold only the values of this condition: white
		// values first, then black, in placeholder order.
		objThisBnrParms = new Vector();
		String strWhite = strBedingung(strpSpalte, objThisWhiteGenau, objThisWhiteBereiche, blnpMitPlatzhaltern);
		String strBlack = strBedingung(strpSpalte, objThisBlackGenau, objThisBlackBereiche, blnpMitPlatzhaltern);
		if (strBlack.length() > 0)
		{
			// A filled blacklist excludes its numbers by negating its whole bracketed condition.
			strBlack = " not " + strBlack;
		}
		if (strWhite.length() > 0 && strBlack.length() > 0)
		{
			// With both lists the result is "(white and not black)"; the outer brackets keep it
			// together inside larger conditions.
			return "(" + strWhite + " and" + strBlack + ")";
		}
		// One list alone gives its condition; two empty lists give "", so callers must not append
		// it blindly.
		return strWhite + strBlack;
	}

	/**
	 * Werte zu den Platzhaltern der zuletzt gelieferten Bedingung
	 */
	public Vector objGetVectBnrParms()
	{
		return objThisBnrParms;
	}

	private void voidZerlege(String strpListe, Vector objpGenau, Vector objpBereiche)
	{
		// A null or blank list adds nothing, so that side of the condition stays empty.
		if (strpListe == null || strpListe.trim().length() == 0)
		{
			return;
		}
		String[] astrEintraege = strpListe.split(",");
		for (int i = 0; i < astrEintraege.length; i++)
		{
			// "a - b" splits into two bounds; without a dash the entry is its own upper bound.
			String[] astrGrenzen = astrEintraege[i].split("-");
			String strVon = strNormiere(astrGrenzen[0]);
			String strBis = astrGrenzen.length > 1 ? strNormiere(astrGrenzen[1]) : strVon;
			// A shorter upper bound replaces only the last digits of the lower one:
			// "276091620010-20" gives 276091620010 to 276091620020.
			if (strBis.length() < strVon.length())
			{
				String strKurz = astrGrenzen[1].trim();
				strBis = strVon.substring(0, strVon.length() - strKurz.length()) + strKurz;
			}
			// Only a single entry of exactly 15 digits is exact; a range is always stored as a
			// range, even with 15-digit bounds.
			if (astrGrenzen.length == 1 && strVon.length() == scintBnrLaenge)
			{
				objpGenau.add(new BigDecimal(strVon));
			}
			else
			{
				// A prefix becomes the range of all numbers starting with it: "27609162" gives
				// 276091620000000 to 276091629999999.
				objpBereiche.add(new BigDecimal[] {new BigDecimal(strFuelle(strVon, '0')), new BigDecimal(strFuelle(strBis, '9'))});
			}
		}
	}

	private static String strNormiere(String strpBnr)
	{
		strpBnr = strpBnr.trim();
		return strpBnr.startsWith("0") ? "276" + strpBnr : strpBnr;
	}

	private static String strFuelle(String strpBnr, char chrpZiffer)
	{
		StringBuffer objBnr = new StringBuffer(strpBnr);
		while (objBnr.length() < scintBnrLaenge)
		{
			objBnr.append(chrpZiffer);
		}
		return objBnr.toString();
	}

	private String strBedingung(String strpSpalte, Vector objpGenau, Vector objpBereiche, boolean blnpMitPlatzhaltern)
	{
		StringBuffer objSql = new StringBuffer();
		if (objpGenau.size() > 0)
		{
			objSql.append(strpSpalte).append(" in (");
			for (int i = 0; i < objpGenau.size(); i++)
			{
				objSql.append(i > 0 ? "," : "").append(strWert(objpGenau.get(i), blnpMitPlatzhaltern));
			}
			objSql.append(")");
		}
		for (int i = 0; i < objpBereiche.size(); i++)
		{
			BigDecimal[] aobjBereich = (BigDecimal[]) objpBereiche.get(i);
			objSql.append(objSql.length() > 0 ? " or " : "").append(strpSpalte).append(" between ")
					.append(strWert(aobjBereich[0], blnpMitPlatzhaltern)).append(" and ").append(strWert(aobjBereich[1], blnpMitPlatzhaltern));
		}
		// Brackets keep the "or" parts together under the following "not" or "and".
		return objSql.length() == 0 ? "" : "(" + objSql + ")";
	}

	private String strWert(Object objpBnr, boolean blnpMitPlatzhaltern)
	{
		// Every value is recorded, also when it is written into the SQL literally.
		objThisBnrParms.add(objpBnr);
		return blnpMitPlatzhaltern ? "?" : objpBnr.toString();
	}
}
