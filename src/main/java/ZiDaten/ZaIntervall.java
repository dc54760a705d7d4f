/*
 * Represents a ZA interval as country, series and an inclusive ZA_NR range, and converts it
 * between the internal numbers and the external text "LL SERIE Ganzteil[/Hundertstel] -
 * Ganzteil[/Hundertstel]". intParseString fills the four public fields only after a complete,
 * range-checked parse, leaving 0.0.0-0 otherwise, and strToStringExtern writes the reverse form.
 * The static helpers split a ZA_NR into Ganzteil and Hundertstel and convert series numbers to and
 * from base-20 letters. sobjGetIntervalle cuts a requested count out of an interval, preferring
 * pieces that keep whole Ganzteile intact and falling back to a plain front slice only when
 * allowed.
 */
package ZiDaten;

import java.util.Vector;

/**
 * ZA-Intervall: Land, Serie und ZA_NR von..bis.
 * Eine ZA_NR n (ab 1) wird extern als Ganzteil/Hundertstel geschrieben:
 * Ganzteil = (n-1)/100+1, Hundertstel = (n-1)%100+1 (1..100).
 */
public class ZaIntervall
{
	/** Ziffern der Serie zur Basis 20 (Z = 0, ohne Vokale und Q) */
	private static final String scstrSerienZiffern = "ZBCDFGHJKLMNPRSTVWXY" ;
	/**
	 * Upper bound for a series: slngGetSerieIntern stops accumulating once it is exceeded, and
	 * intParseString rejects any series above it with 108.
	 */
	private static final long sclngSerieMax = 999999999L ;

	/** Fehlertexte der Zerlegung, Index = Code - 100 */
	private static final String[] scastrParseFehler =
	{
		"Eingabe ist leer"
		, "Eingabe beginnt nicht mit dem Land"
		, "Fehler in der Eingabe"
		, "Unerwartetes Zeichen"
		, "'/' statt einer Zahl"
		, "'-' statt einer Zahl"
		, "Eingabe endet vorzeitig"
		, "Land nicht zwischen 1 und 16"
		, "Serie nicht zwischen B und TPLYYYY"
		, "Ganzteil von kleiner 1"
		, "Hundertstel von nicht zwischen 1 und 100"
		, "Ganzteil bis kleiner 1"
		, "Hundertstel bis nicht zwischen 1 und 100"
		, "bis kleiner als von"
	} ;

	/**
	 * The four fields are public and set together; a country of 0 marks the interval as empty,
	 * which lngGetUmfangAr and strToStringExtern test.
	 */
	public int intThisZA_LAND ;
	public long lngThisZA_SERIE ;
	public long lngThisZA_NR_VON ;
	public long lngThisZA_NR_BIS ;

	public ZaIntervall()
	{
	}

	public ZaIntervall(int intpLand, long lngpSerie, long lngpVon, long lngpBis)
	{
		intThisZA_LAND = intpLand ;
		lngThisZA_SERIE = lngpSerie ;
		lngThisZA_NR_VON = lngpVon ;
		lngThisZA_NR_BIS = lngpBis ;
	}

	/**
	 * Folgeintervall: beginnt nach lngpLetztesBis (mit bolpGanzeTeile am Anfang des nächsten
	 * Ganzteils) und umfasst lngpAnzahl Nummern.
	 */
	public ZaIntervall(int intpLand, long lngpSerie, boolean bolpGanzeTeile, long lngpAnzahl, long lngpLetztesBis)
	{
		long lngVon = lngpLetztesBis + 1 ;
		// The start moves to the first number of the next Ganzteil unless lngpLetztesBis already
		// ends one: last 250 gives (2+1)*100+1 = 301, last 300 gives 301 directly.
		if (bolpGanzeTeile && lngpLetztesBis % 100 != 0)
		{
			lngVon = (lngpLetztesBis / 100 + 1) * 100 + 1 ;
		}
		intThisZA_LAND = intpLand ;
		lngThisZA_SERIE = lngpSerie ;
		lngThisZA_NR_VON = lngVon ;
		lngThisZA_NR_BIS = lngVon + lngpAnzahl - 1 ;
	}

	public static int sintGetZA_NR_Ganzteil(long lngpNr)
	{
		// Returns -1 for n < 1; n = 250 gives 249/100+1 = 3.
		return lngpNr < 1 ? -1 : (int) ((lngpNr - 1) / 100 + 1) ;
	}

	public static int sintGetZA_NR_Hunderstel(long lngpNr)
	{
		// n = 250 gives 249%100+1 = 50, so a Hundertstel runs 1..100 and is never 0.
		return lngpNr < 1 ? -1 : (int) ((lngpNr - 1) % 100 + 1) ;
	}

	/** Anzahl Nummern von lngpNr bis zum Ende ihres Ganzteils, 0 wenn lngpNr einen Ganzteil beginnt */
	public static int sintGetZA_NR_BruchVorne(long lngpNr)
	{
		// n = 250 (Hundertstel 50) gives 51, the numbers 250..300; n = 201 gives 100%100 = 0; n =
		// 300 gives 1.
		return lngpNr < 1 ? -1 : (101 - sintGetZA_NR_Hunderstel(lngpNr)) % 100 ;
	}

	/** Anzahl Nummern vom Anfang des Ganzteils bis lngpNr, 0 wenn lngpNr einen Ganzteil beendet */
	public static int sintGetZA_NR_BruchHinten(long lngpNr)
	{
		// n = 250 gives 50, the numbers 201..250; n = 300 gives 100%100 = 0.
		return lngpNr < 1 ? -1 : sintGetZA_NR_Hunderstel(lngpNr) % 100 ;
	}

	public static int sintGetZA_NR_From_Ganzteil_Hunderstel(int intpGanz, int intpHundertstel)
	{
		if (intpGanz < 1 || intpHundertstel < 1 || intpHundertstel > 100)
		{
			return -1 ;
		}
		// Inverse of the two getters: Ganzteil 3 and Hundertstel 50 give 250.
		return (intpGanz - 1) * 100 + intpHundertstel ;
	}

	public static String sstrGetSerieExtern(long lngpSerie)
	{
		StringBuffer sbuSerie = new StringBuffer() ;
		// The do-while makes series 0 still yield one letter, 'Z'; 21 gives the digits 1 and 1,
		// i.e. "BB".
		do
		{
			sbuSerie.insert(0, scstrSerienZiffern.charAt((int) (lngpSerie % 20))) ;
			lngpSerie /= 20 ;
		}
		while (lngpSerie > 0) ;
		return sbuSerie.toString() ;
	}

	/** Serie aus Buchstaben (Leerzeichen werden überlesen), -1 bei ungültigem Zeichen */
	public static long slngGetSerieIntern(String strpSerie)
	{
		long lngSerie = 0 ;
		for (int i = 0; i < strpSerie.length(); i++)
		{
			char chr = Character.toUpperCase(strpSerie.charAt(i)) ;
			if (chr == ' ')
			{
				continue ;
			}
			int intZiffer = scstrSerienZiffern.indexOf(chr) ;
			if (intZiffer < 0)
			{
				return -1 ;
			}
			// Once the value passes sclngSerieMax, further letters leave it unchanged, so long
			// input cannot overflow and still fails the range check in intParseString; an empty or
			// all-space string gives 0.
			lngSerie = lngSerie > sclngSerieMax ? lngSerie : lngSerie * 20 + intZiffer ;
		}
		return lngSerie ;
	}

	/** Umfang des Intervalls, -1 wenn es leer oder ungültig ist */
	public long lngGetUmfangAr()
	{
		// Otherwise bis - von + 1, without checking the order of the bounds.
		return intThisZA_LAND == 0 ? -1 : lngThisZA_NR_BIS - lngThisZA_NR_VON + 1 ;
	}

	public String strToStringIntern()
	{
		return intThisZA_LAND + "." + lngThisZA_SERIE + "." + lngThisZA_NR_VON + "-" + lngThisZA_NR_BIS ;
	}

	public String strToStringExtern()
	{
		if (intThisZA_LAND == 0)
		{
			return "" ;
		}
		long lngVonGanz = (lngThisZA_NR_VON - 1) / 100 + 1 ;
		long lngVonHundi = (lngThisZA_NR_VON - 1) % 100 + 1 ;
		long lngBisGanz = (lngThisZA_NR_BIS - 1) / 100 + 1 ;
		long lngBisHundi = (lngThisZA_NR_BIS - 1) % 100 + 1 ;
		// The start is written as a bare Ganzteil only when it is Hundertstel 1 and the range
		// reaches past that Ganzteil or ends it; the end is bare only if the start is bare and it
		// ends on Hundertstel 100. With country 3 and series 21: 201..300 gives "03 BB 3 - 3",
		// 201..350 gives "03 BB 3 - 4/50", 201..250 gives "03 BB 3/1 - 3/50".
		boolean bolVonGanz = lngVonHundi == 1 && (lngBisGanz > lngVonGanz || lngBisHundi == 100) ;
		boolean bolBisGanz = bolVonGanz && lngBisHundi == 100 ;
		return (intThisZA_LAND < 10 ? "0" : "") + intThisZA_LAND + " " + sstrGetSerieExtern(lngThisZA_SERIE) + " "
			+ lngVonGanz + (bolVonGanz ? "" : "/" + lngVonHundi) + " - "
			+ lngBisGanz + (bolBisGanz ? "" : "/" + lngBisHundi) ;
	}

	/**
	 * Zerlegt "Land Serie Ganzteil[/Hundertstel][-Ganzteil[/Hundertstel]]".
	 * @return 11 ein Ganzteil, 12 eine Nummer, 13 Bereich bis Ganzteil, 14 Bereich bis Hundertstel;
	 * ab 100 Fehler (das Intervall ist dann 0.0.0-0)
	 */
	public int intParseString(String strpEingabe)
	{
		// Clearing first means every error return leaves the interval empty.
		intThisZA_LAND = 0 ;
		lngThisZA_SERIE = lngThisZA_NR_VON = lngThisZA_NR_BIS = 0 ;
		String str = strpEingabe == null ? "" : strpEingabe.trim().toUpperCase() ;
		if (str.length() == 0)
		{
			return 100 ;
		}
		if (! Character.isDigit(str.charAt(0)))
		{
			return 101 ;
		}
		// Teile: 0 Land, 1 Serie, 2 Ganzteil von, 3 Hundertstel von, 4 Ganzteil bis, 5 Hundertstel bis
		long[] alngTeil = {0, 0, 0, 0, 0, 0} ;
		boolean[] abolDa = new boolean[6] ;
		int intTeil = 0 ;
		int intPos = 0 ;
		while (true)
		{
			while (intPos < str.length() && str.charAt(intPos) == ' ')
			{
				intPos++ ;
			}
			// A number is expected at the start, after country and series, and after a separator;
			// once a Ganzteil or Hundertstel is read, only a separator or the end may follow.
			boolean bolErwartet = intTeil == 0 || ! abolDa[intTeil] ;
			if (intPos >= str.length())
			{
				// Ending while a number is still expected, e.g. "3 B" or "3 B 5-", gives 106.
				if (bolErwartet)
				{
					return 106 ;
				}
				break ;
			}
			char chr = str.charAt(intPos) ;
			if (! bolErwartet)
			{
				// nach einer Zahl: '/' (Hundertstel folgt) oder '-' (bis folgt)
				if (chr == '/' && (intTeil == 2 || intTeil == 4))
				{
					intTeil++ ;
				}
				else if (chr == '-' && (intTeil == 2 || intTeil == 3))
				{
					intTeil = 4 ;
				}
				else
				{
					// Any other separator, e.g. a second '/' in "3 B 5/2/1", gives 103.
					return 103 ;
				}
				intPos++ ;
				continue ;
			}
			if (chr == '/')
			{
				return 104 ;
			}
			if (chr == '-')
			{
				return 105 ;
			}
			int intEnde = intPos ;
			if (intTeil == 1)
			{
				// The series may contain spaces and ends at the first character that is neither
				// space nor series letter, so "3B5" and "3 B C 5" both split; no letter at all,
				// e.g. 'A', gives 103.
				while (intEnde < str.length() && (str.charAt(intEnde) == ' ' || scstrSerienZiffern.indexOf(str.charAt(intEnde)) >= 0))
				{
					intEnde++ ;
				}
				if (intEnde == intPos)
				{
					return 103 ;
				}
				alngTeil[1] = slngGetSerieIntern(str.substring(intPos, intEnde)) ;
			}
			else
			{
				while (intEnde < str.length() && Character.isDigit(str.charAt(intEnde)))
				{
					intEnde++ ;
				}
				if (intEnde == intPos)
				{
					return 103 ;
				}
				String strZahl = str.substring(intPos, intEnde) ;
				// More than 18 digits become Long.MAX_VALUE so parseLong cannot overflow.
				alngTeil[intTeil] = strZahl.length() > 18 ? Long.MAX_VALUE : Long.parseLong(strZahl) ;
			}
			abolDa[intTeil] = true ;
			// Country and series advance intTeil on their own; from the Ganzteil on only a
			// separator advances it.
			if (intTeil < 2)
			{
				intTeil++ ;
			}
			intPos = intEnde ;
		}

		int intRC ;
		if (abolDa[4])
		{
			intRC = abolDa[5] ? 14 : 13 ;
		}
		else
		{
			intRC = abolDa[3] ? 12 : 11 ;
		}
		// Range checks run only after the syntax is complete, in this order, and the first failing
		// one decides the code.
		if (alngTeil[0] < 1 || alngTeil[0] > 16)
		{
			return 107 ;
		}
		if (alngTeil[1] < 1 || alngTeil[1] > sclngSerieMax)
		{
			return 108 ;
		}
		if (alngTeil[2] < 1)
		{
			return 109 ;
		}
		if (abolDa[3] && (alngTeil[3] < 1 || alngTeil[3] > 100))
		{
			return 110 ;
		}
		if (abolDa[4] && alngTeil[4] < 1)
		{
			return 111 ;
		}
		if (abolDa[5] && (alngTeil[5] < 1 || alngTeil[5] > 100))
		{
			return 112 ;
		}
		// A missing start Hundertstel means 1, a missing end one means 100, and without an end the
		// start's Ganzteil is reused: "3 B 5" gives 401..500, "3 B 5/20" gives 420..420, "3 B
		// 5/20-6" gives 420..600.
		long lngVon = (alngTeil[2] - 1) * 100 + (abolDa[3] ? alngTeil[3] : 1) ;
		long lngBisGanz = abolDa[4] ? alngTeil[4] : alngTeil[2] ;
		long lngBisHundi = abolDa[4] ? (abolDa[5] ? alngTeil[5] : 100) : (abolDa[3] ? alngTeil[3] : 100) ;
		long lngBis = (lngBisGanz - 1) * 100 + lngBisHundi ;
		// E.g. "3 B 5/50-5/10" gives 450 > 410 and so 113.
		if (lngBis < lngVon)
		{
			return 113 ;
		}
		intThisZA_LAND = (int) alngTeil[0] ;
		lngThisZA_SERIE = alngTeil[1] ;
		lngThisZA_NR_VON = lngVon ;
		lngThisZA_NR_BIS = lngBis ;
		return intRC ;
	}

	/** Fehlertext zur Zerlegung von strpEingabe, null wenn sie gelingt */
	public String strParseString(String strpEingabe)
	{
		// A fresh instance parses, so this object's fields stay unchanged; codes 100..113 index
		// the message table directly.
		int intRC = new ZaIntervall().intParseString(strpEingabe) ;
		if (intRC < 100)
		{
			return null ;
		}
		return "ZA-Intervall '" + strpEingabe + "': " + scastrParseFehler[intRC - 100] + " (" + intRC + ")" ;
	}

	/**
	 * Entnimmt lngpAnzahl Nummern aus objpQuelle, ohne Ganzteile zu zerbrechen.
	 * @return die Teilintervalle (leer bei Anzahl 0), null bei Fehler
	 */
	public static Vector sobjGetIntervalle(ZaIntervall objpQuelle, int intpAnzahl, boolean bolpSchneiden, boolean bolpBreit)
	{
		Vector vecErg = new Vector() ;
		return sintZerschneiden(objpQuelle, intpAnzahl, bolpSchneiden, bolpBreit, vecErg, new StringBuffer()) < 0 ? null : vecErg ;
	}

	/** wie sobjGetIntervalle; liefert die Anzahl der Teile oder einen negativen Fehler und schreibt nach sbupLog */
	public static int sintTestGetIntervalle(ZaIntervall objpQuelle, int intpAnzahl, boolean bolpSchneiden, boolean bolpBreit, StringBuffer sbupLog)
	{
		// Collects into a throwaway vector, so only the count (0, 1 or 2) or -1/-2 and the log
		// text reach the caller.
		return sintZerschneiden(objpQuelle, intpAnzahl, bolpSchneiden, bolpBreit, new Vector(), sbupLog) ;
	}

	private static int sintZerschneiden(ZaIntervall objpQuelle, int intpAnzahl, boolean bolpSchneiden, boolean bolpBreit, Vector vecpErg, StringBuffer sbupLog)
	{
		long lngVon = objpQuelle.lngThisZA_NR_VON ;
		long lngBis = objpQuelle.lngThisZA_NR_BIS ;
		long lngUmfang = objpQuelle.lngGetUmfangAr() ;
		// Country 0 gives a size of -1 and fails here, like a negative count or one larger than
		// the interval.
		if (intpAnzahl < 0 || lngUmfang < 1 || intpAnzahl > lngUmfang)
		{
			sbupLog.append("Anzahl " + intpAnzahl + " passt nicht in " + objpQuelle.strToStringExtern()) ;
			return -1 ;
		}
		// Vorne is the partial Ganzteil at the start, Hinten the one at the end, Ganze the full
		// Ganzteile between: 150..450 gives 51 (150..200), 50 (401..450) and (301-51-50)/100 = 2.
		// For 220..250, Ganze is (31-81-50)/100 = -1, so only the full interval or cutting can
		// succeed.
		long lngVorne = sintGetZA_NR_BruchVorne(lngVon) ;
		long lngHinten = sintGetZA_NR_BruchHinten(lngBis) ;
		long lngGanze = (lngUmfang - lngVorne - lngHinten) / 100 ;
		long lngRest = intpAnzahl - lngVorne - lngHinten ;
		if (intpAnzahl == 0)
		{
			return 0 ;
		}
		if (intpAnzahl == lngUmfang)
		{
			voidAdd(vecpErg, objpQuelle, lngVon, lngBis) ;
		}
		else if (blnTeile(intpAnzahl - lngVorne, lngGanze))
		{
			// The tests run in order of preference; with 150..450 a count of 151 leaves 100 after
			// the front piece and takes 150..300, and 51 takes just 150..200.
			voidAdd(vecpErg, objpQuelle, lngVon, lngVon + intpAnzahl - 1) ;
		}
		else if (blnTeile(intpAnzahl - lngHinten, lngGanze))
		{
			// A count of 150 fails the front test (99) but leaves 100 before the back piece,
			// giving 301..450.
			voidAdd(vecpErg, objpQuelle, lngBis - intpAnzahl + 1, lngBis) ;
		}
		else if (blnTeile(intpAnzahl, lngGanze))
		{
			if (bolpBreit)
			{
				// Whole Ganzteile only: 100 gives 201..300 with bolpBreit, otherwise 301..400 just
				// before the back piece.
				voidAdd(vecpErg, objpQuelle, lngVon + lngVorne, lngVon + lngVorne + intpAnzahl - 1) ;
			}
			else
			{
				voidAdd(vecpErg, objpQuelle, lngBis - lngHinten - intpAnzahl + 1, lngBis - lngHinten) ;
			}
		}
		else if (lngVorne > 0 && lngHinten > 0 && blnTeile(lngRest, lngGanze))
		{
			// die ganzen Teile hängen breit am vorderen, sonst am hinteren Stück
			long lngVorneMit = bolpBreit ? lngVorne + lngRest : lngVorne ;
			// A count of 201 leaves 100 beyond both partial pieces: with bolpBreit 150..300 and
			// 401..450, otherwise 150..200 and 301..450.
			voidAdd(vecpErg, objpQuelle, lngVon, lngVon + lngVorneMit - 1) ;
			voidAdd(vecpErg, objpQuelle, lngBis - (intpAnzahl - lngVorneMit) + 1, lngBis) ;
		}
		else if (bolpSchneiden)
		{
			// Front slice that may end inside a Ganzteil, e.g. 30 gives 150..179.
			voidAdd(vecpErg, objpQuelle, lngVon, lngVon + intpAnzahl - 1) ;
		}
		else
		{
			sbupLog.append("Anzahl " + intpAnzahl + " zerbricht Ganzteile von " + objpQuelle.strToStringExtern()) ;
			return -2 ;
		}
		return vecpErg.size() ;
	}

	/** true, wenn lngpAnzahl ganze Teile (0..lngpGanze) ausmacht */
	private static boolean blnTeile(long lngpAnzahl, long lngpGanze)
	{
		// Negative values fail, e.g. a count smaller than the front piece; 0 passes whenever
		// lngpGanze is not negative.
		return lngpAnzahl >= 0 && lngpAnzahl % 100 == 0 && lngpAnzahl / 100 <= lngpGanze ;
	}

	private static void voidAdd(Vector vecpErg, ZaIntervall objpQuelle, long lngpVon, long lngpBis)
	{
		// Each piece keeps the source's country and series.
		vecpErg.addElement(new ZaIntervall(objpQuelle.intThisZA_LAND, objpQuelle.lngThisZA_SERIE, lngpVon, lngpBis)) ;
	}
}
