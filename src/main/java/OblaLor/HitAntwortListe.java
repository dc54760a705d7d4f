package OblaLor;

import java.util.Vector;

/**
 *	Die Antworten (HitAntwort) auf einen Befehl.
 */
public class HitAntwortListe extends Vector
{
	private int intThisBefehlsNr;
	private boolean blnThisAbgeschlossen;

	public HitAntwortListe(int intpBefehlsNr, Object objpFrei)
	{
		voidReInit(intpBefehlsNr, objpFrei);
	}

	/** Leert die Liste für einen neuen Befehl. */
	public void voidReInit(int intpBefehlsNr, Object objpFrei)
	{
		// Number and flag are reset together with the elements, so a reused list starts open.
		removeAllElements();
		intThisBefehlsNr = intpBefehlsNr;
		blnThisAbgeschlossen = false;
	}

	/** Nimmt eine Antwort auf; eine '='-Antwort schließt die Liste ab. */
	public void voidAddAntwort(HitAntwort objpAntwort, boolean blnpFrei)
	{
		addElement(objpAntwort);
		// The flag follows only the last answer, so a '%' answer added after '=' reopens the list.
		blnThisAbgeschlossen = objpAntwort.chrGetAntwortKenner() == '=';
	}

	/** true, wenn die letzte aufgenommene Antwort die '='-Antwort war */
	public boolean blnAntwortenAbgeschlossen()
	{
		return blnThisAbgeschlossen;
	}

	/** höchste Schwere, -99 ohne Antworten */
	public int intGetMaxSchwere()
	{
		HitAntwort objMax = objGetMaxSchwere();
		// -99 marks an empty list only as long as no answer itself carries severity -99.
		return objMax == null ? -99 : objMax.intGetAntwortSchwere();
	}

	/** erste Antwort mit der höchsten Schwere, null ohne Antworten */
	public HitAntwort objGetMaxSchwere()
	{
		HitAntwort objMax = null;
		// The strict '>' keeps the first of several answers with equal severity.
		for (int i = 0; i < size(); i++)
			if (objMax == null || objGetAntwortAt(i).intGetAntwortSchwere() > objMax.intGetAntwortSchwere())
				objMax = objGetAntwortAt(i);
		return objMax;
	}

	public int intGetAnzahl()
	{
		return size();
	}

	public HitAntwort objGetAntwortAt(int intpIndex)
	{
		return (HitAntwort) elementAt(intpIndex);
	}

	/** alle Antworten, je eine Zeile (siehe HitAntwort.toString(boolean)) */
	public String toStringWithNewline(boolean blnpRoh)
	{
		return toStringWithNewline(blnpRoh, 0, size() - 1, 0);
	}

	/** die Antworten intpPosA bis intpPosE, je eine Zeile, jede auf intpZeileMax Zeichen gekürzt (0: ungekürzt) */
	public String toStringWithNewline(boolean blnpRoh, int intpPosA, int intpPosE, int intpZeileMax)
	{
		StringBuffer objBuf = new StringBuffer();
		// Bounds are clamped: a negative start counts from 0, and an end past the list stops at
		// the last answer. An empty list, or a start after the end, gives "".
		for (int i = Math.max(intpPosA, 0); i <= intpPosE && i < size(); i++)
		{
			String strZeile = objGetAntwortAt(i).toString(blnpRoh);
			if (intpZeileMax > 0)
				strZeile = HitHelpers.sstrKuerzen(strZeile, intpZeileMax, 1);
			// The newline goes only between lines, none at the end.
			objBuf.append(objBuf.length() > 0 ? "\n" : "").append(strZeile);
		}
		return objBuf.toString();
	}

	/** Plausinummern ';'-getrennt */
	public String strPlausinummer2CsvString()
	{
		StringBuffer objBuf = new StringBuffer();
		for (int i = 0; i < size(); i++)
			objBuf.append(i > 0 ? ";" : "").append(objGetAntwortAt(i).intGetAntwortCode());
		return objBuf.toString();
	}

	/** Plausinummern als Strings */
	public Vector objPlausinummer2StringVector()
	{
		Vector objVector = new Vector();
		for (int i = 0; i < size(); i++)
			objVector.addElement(String.valueOf(objGetAntwortAt(i).intGetAntwortCode()));
		return objVector;
	}

	/** Schweren ';'-getrennt */
	public String strFehlerschwere2CsvString()
	{
		StringBuffer objBuf = new StringBuffer();
		for (int i = 0; i < size(); i++)
			objBuf.append(i > 0 ? ";" : "").append(objGetAntwortAt(i).intGetAntwortSchwere());
		return objBuf.toString();
	}
}
