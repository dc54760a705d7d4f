package OblaLor;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 *	Hilfsfunktionen für Datum, Uhrzeit und Zeitstempel (java.sql.Date/Time/Timestamp):
 *	Einlesen der deutschen und der DB2-Textformen, Ausgabe, Tageszählungen und Datumsrechnung.
 *	Tageszählungen beziehen sich auf die Standard-Zeitzone (Europe/Berlin).
 */
public class HitSimpleDTS {

	/** Millisekunden eines Tages */
	private static final long sclngTagMillis = 86400000L;

	/** Tage vom 01.01.0001 bis 01.01.1970 (DB2-Tageszählung) */
	private static final int scintDb2Tage1970 = 719164;

	/** Wochentage (erste zwei Buchstaben), Sonntag = 0 */
	private static final String[] scastrWochentage = { "so", "mo", "di", "mi", "do", "fr", "sa" };

	/** true, wenn a echt vor b liegt */
	public static boolean sblnBefore(java.util.Date objpA, java.util.Date objpB)
	{
		return objpA.getTime() < objpB.getTime();
	}

	/** true, wenn a echt nach b liegt */
	public static boolean sblnAfter(java.util.Date objpA, java.util.Date objpB)
	{
		return objpA.getTime() > objpB.getTime();
	}

	/** true, wenn a und b gleich sind */
	public static boolean sblnEquals(java.util.Date objpA, java.util.Date objpB)
	{
		return objpA.equals(objpB);
	}

	/**
	 *	Liegt der Zeitstempel im Intervall [von, bis) ? von gehört dazu, bis nicht.
	 *	Fehlender Zeitstempel oder fehlende Grenze gelten als innerhalb.
	 */
	public static boolean sblnTsIsInIntervall(Timestamp objpTs, Timestamp objpVon, Timestamp objpBis)
	{
		if (objpTs == null)
			return true;
		return (objpVon == null || !objpTs.before(objpVon)) && (objpBis == null || objpTs.before(objpBis));
	}

	/**
	 *	DB2-Tageszählung (01.01.0001 = 0): ganze Tage seit 01.01.1970 (Richtung 0 abgeschnitten)
	 *	plus 719164; Daten nach 1970 liegen östlich von UTC (Europe/Berlin) einen Tag darunter.
	 */
	public static int sintDb2Days(java.util.Date objpDate)
	{
		// Integer division truncates toward 0. Example: 01.01.1970 00:00 in Europe/Berlin is
		// -3,600,000 ms, which gives 0 + 719164 = 719164.
		return (int) (objpDate.getTime() / sclngTagMillis) + scintDb2Tage1970;
	}

	/** Umkehrung von sintDb2Days: Datum (Mitternacht) zur DB2-Tageszählung */
	public static Date sobjDays2Db2(int intpDays)
	{
		int intTage = intpDays - scintDb2Tage1970;
		// Adds 1 for days after 1970, matching sintDb2Days there. 03.01.1970 00:00 Berlin is
		// 169,200,000 ms, which gives 1 + 719164 = 719165. Going back, 719165 gives intTage 1,
		// then day 2, which is 03.01.1970.
		return sobjDaySinceBegin2Date(intTage > 0 ? intTage + 1 : intTage);
	}

	/** Wochentag aus den ersten zwei Buchstaben (So = 0 ... Sa = 6), sonst -1 */
	public static int sintGetWochentag(String strpTag)
	{
		if (strpTag != null && strpTag.length() >= 2)
		{
			// Only the first two letters count, in any case: "Montag" and "MO" both give 1.
			String strKurz = strpTag.substring(0, 2).toLowerCase();
			for (int intI = 0; intI < scastrWochentage.length; intI++)
				if (scastrWochentage[intI].equals(strKurz))
					return intI;
		}
		return -1;
	}

	/** Anzahl Tage des Monats (Monat 1-12) */
	public static int sintMonatstage(int intpJahr, int intpMonat)
	{
		switch (intpMonat)
		{
			case 2 :
				// GregorianCalendar uses the Julian rule before the 1582 cutover, so 1500 gives
				// 29.
				return new GregorianCalendar().isLeapYear(intpJahr) ? 29 : 28;
			case 4 :
			case 6 :
			case 9 :
			case 11 :
				return 30;
			default :
				// Any month outside 1 to 12 also gives 31.
				return 31;
		}
	}

	/**
	 *	Wandelt Text in ein Datum und setzt es in objpDatum. Formen: TT.MM.JJJJ (auch T.M.JJJJ),
	 *	JJJJ-MM-TT, JJJJMMTT, TTMMJJJJ; eine folgende Uhrzeit wird übergangen.
	 *	@param	intpFormat -2: Jahr muss vierstellig sein; sonst werden ein- und zweistellige Jahre zu 20JJ ergänzt
	 *	@return 0, bzw. 7 wenn das Jahr ergänzt wurde
	 */
	public static int sintStrToSqlDateKurz(String strpDatum, Date objpDatum, int intpFormat) throws HitException
	{
		int[] aintTeile = new int[7];
		int intRet = sintZerlegen(strpDatum, intpFormat, aintTeile);
		// java.util.Date counts years from 1900 and months from 0, in the default zone. Time parts
		// of the text are dropped.
		objpDatum.setTime(new java.util.Date(aintTeile[0] - 1900, aintTeile[1] - 1, aintTeile[2]).getTime());
		return intRet;
	}

	/** Wandelt Text in einen Zeitstempel (siehe 3-stellige Form, Format 0) */
	public static int sintStrToSqlTimeStamp(String strpTs, Timestamp objpTs) throws HitException
	{
		return sintStrToSqlTimeStamp(strpTs, objpTs, 0);
	}

	/**
	 *	Wandelt Text in einen Zeitstempel und setzt ihn in objpTs. Formen: Datum wie bei
	 *	sintStrToSqlDateKurz, dahinter (getrennt durch Leerzeichen, '/', '-' oder '.') HH.mm.ss.ffffff
	 *	(auch ':'); fehlende Zeitteile sind 0. Der Bruchteil zählt Mikrosekunden ("6187" = 0,006187 s).
	 *	24.00 ist 0 Uhr des Folgetags.
	 *	@param	intpFormat 9: ohne Uhrzeit gilt das Ende des Tages (23.59.59.999999)
	 *	@return 0, bzw. 7 wenn das Jahr ergänzt wurde
	 */
	public static int sintStrToSqlTimeStamp(String strpTs, Timestamp objpTs, int intpFormat) throws HitException
	{
		int[] aintTeile = new int[7];
		int intRet = sintZerlegen(strpTs, intpFormat, aintTeile);
		// 24.00 works because the Date constructor carries hour 24 over to 0 of the next day.
		objpTs.setTime(new java.util.Date(aintTeile[0] - 1900, aintTeile[1] - 1, aintTeile[2],
				aintTeile[3], aintTeile[4], aintTeile[5]).getTime());
		// Microseconds become nanoseconds. setNanos must follow setTime, because setTime also sets
		// the nanos from the millis.
		objpTs.setNanos(aintTeile[6] * 1000);
		return intRet;
	}

	/**
	 *	Zerlegt Datum/Zeitstempel-Text in Jahr, Monat, Tag, Stunde, Minute, Sekunde, Mikrosekunden.
	 *	@return 0, bzw. 7 wenn das Jahr ergänzt wurde
	 */
	private static int sintZerlegen(String strpText, int intpFormat, int[] aintpTeile) throws HitException
	{
		int intRet = 0;
		try
		{
			// Any run of non-digits separates parts, so '.', '-', '/', ':' and blanks all work.
			// Leading non-digit text makes part 0 empty, and parsing then fails.
			String[] astrTeile = strpText.trim().split("\\D+");
			String strErster = astrTeile[0];
			// JJJJMMTT oder TTMMJJJJ: als drei Teile behandeln
			if (strErster.length() == 8)
			{
				String[] astrNeu = new String[astrTeile.length + 2];
				// The middle digits decide the order. "20091231" has month 12 there and is read as
				// JJJJMMTT; "31122009" has "20" there and is read as TTMMJJJJ.
				int intMonat = Integer.parseInt(strErster.substring(4, 6));
				if (intMonat >= 1 && intMonat <= 12)
				{
					astrNeu[0] = strErster.substring(0, 4);
					astrNeu[1] = strErster.substring(4, 6);
					astrNeu[2] = strErster.substring(6);
				}
				else
				{
					astrNeu[0] = strErster.substring(0, 2);
					astrNeu[1] = strErster.substring(2, 4);
					astrNeu[2] = strErster.substring(4);
				}
				// The remaining parts (the time) shift behind the three date parts.
				System.arraycopy(astrTeile, 1, astrNeu, 3, astrTeile.length - 1);
				astrTeile = astrNeu;
			}
			// Three date parts plus at most hour, minute, second and fraction.
			if (astrTeile.length < 3 || astrTeile.length > 7)
				throw new HitException(2, "Falsches Datum: " + strpText);

			String strJahr;
			// A four-digit first part means year first; otherwise the day is first and the year
			// last.
			if (astrTeile[0].length() == 4)
			{
				strJahr = astrTeile[0];
				aintpTeile[2] = Integer.parseInt(astrTeile[2]);
			}
			else
			{
				strJahr = astrTeile[2];
				aintpTeile[2] = Integer.parseInt(astrTeile[0]);
			}
			aintpTeile[1] = Integer.parseInt(astrTeile[1]);
			aintpTeile[0] = Integer.parseInt(strJahr);
			// One- or two-digit years become 20JJ, so "1.2.09" gives 2009 and returns 7. Under -2,
			// and for three-digit years, only four digits pass.
			if (strJahr.length() <= 2 && intpFormat != -2)
			{
				aintpTeile[0] += 2000;
				intRet = 7;
			}
			else if (strJahr.length() != 4)
				throw new HitException(2, "Falsches Jahr: " + strpText);

			// Uhrzeit; ohne Uhrzeit bei Format 9 das Ende des Tages
			if (astrTeile.length == 3 && intpFormat == 9)
			{
				// Reached only for a plain date; when time parts are given, the loop below sets
				// them.
				aintpTeile[3] = 23;
				aintpTeile[4] = 59;
				aintpTeile[5] = 59;
				aintpTeile[6] = 999999;
			}
			for (int intI = 3; intI < astrTeile.length; intI++)
			{
				// More than six fraction digits cannot be microseconds and are rejected. Fewer
				// digits count as microseconds and are not padded.
				if (intI == 6 && astrTeile[6].length() > 6)
					throw new HitException(2, "Falscher Sekundenbruchteil: " + strpText);
				aintpTeile[intI] = Integer.parseInt(astrTeile[intI]);
			}
		}
		catch (RuntimeException e)
		{
			// Number format errors and index errors from malformed text become the same
			// HitException.
			throw new HitException(2, "Falsches Datum: " + strpText);
		}
		// No part can be negative, since '-' is a separator, so only upper bounds are checked.
		// Hour 24 passes only as 24.00.00.000000.
		if (aintpTeile[1] < 1 || aintpTeile[1] > 12 || aintpTeile[2] < 1 || aintpTeile[2] > 31
			|| aintpTeile[4] > 59 || aintpTeile[5] > 59
			|| aintpTeile[3] > 24 || (aintpTeile[3] == 24 && aintpTeile[4] + aintpTeile[5] + aintpTeile[6] > 0))
			throw new HitException(2, "Falsches Datum: " + strpText);
		return intRet;
	}

	/** Anzahl Kalendertage von von bis bis (bis - von) */
	public static int sintTagesDiffenenz(java.util.Date objpVon, java.util.Date objpBis)
	{
		// Each date uses the zone offset of its own instant, so a summer-time change between them
		// does not shift the count.
		return (int) (slngTage(objpBis) - slngTage(objpVon));
	}

	/** Kalendertage seit 01.01.1970 (unabhängig von der Tageszeit), null ergibt Integer.MIN_VALUE */
	public static long slngDaySinceBegin(Date objpDate)
	{
		if (objpDate == null)
			return Integer.MIN_VALUE;
		return slngTage(objpDate);
	}

	/** Kalendertage seit 01.01.1970 in der Standard-Zeitzone */
	private static long slngTage(java.util.Date objpDate)
	{
		long lngMillis = objpDate.getTime();
		// floorDiv keeps times before 1970 on the right day. 31.12.1969 00:00 Berlin is
		// -90,000,000 + 3,600,000 = -86,400,000, which gives -1.
		return Math.floorDiv(lngMillis + TimeZone.getDefault().getOffset(lngMillis), sclngTagMillis);
	}

	/** Datum (Mitternacht) aus Kalendertagen seit 01.01.1970 */
	public static Date sobjDaySinceBegin2Date(int intpDays)
	{
		// Year 70 is 1970 and month 0 is January. The day carries over months and years, so 0
		// gives 01.01.1970 and -1 gives 31.12.1969.
		return new Date(70, 0, 1 + intpDays);
	}

	/** Datum plus Tage */
	public static Date sobjDateAddDays(Date objpDate, int intpDays)
	{
		// Day overflow rolls into the following months: 30.01. + 2 days is 01.02.
		return new Date(objpDate.getYear(), objpDate.getMonth(), objpDate.getDate() + intpDays);
	}

	/**
	 *	Datum plus Monate und Jahre. Gibt es den Tag im Zielmonat nicht:
	 *	@param	intpModus -1: letzter Tag des Zielmonats, 1: erster Tag des Folgemonats,
	 *					0: Überlauf in den Folgemonat (31.04. = 01.05.)
	 */
	public static Date sobjDateAddMonthsAndYears(Date objpDate, int intpMonate, int intpJahre, int intpModus)
	{
		int intMonat = objpDate.getMonth() + intpMonate + 12 * intpJahre;
		int intTag = objpDate.getDate();
		// Zielmonat (ohne Tagesüberlauf)
		Date objZiel = new Date(objpDate.getYear(), intMonat, 1);
		int intTage = sintMonatstage(objZiel.getYear() + 1900, objZiel.getMonth() + 1);
		if (intTag > intTage && intpModus == -1)
			intTag = intTage;
		else if (intTag > intTage && intpModus == 1)
			return new Date(objZiel.getYear(), objZiel.getMonth() + 1, 1);
		// Example: 31.01.2009 + 1 month. February has 28 days, so mode -1 gives 28.02.2009, mode 1
		// gives 01.03.2009 and mode 0 gives 03.03.2009.
		return new Date(objpDate.getYear(), intMonat, intTag);
	}

	/** Beginn des Jahreszeitraums, der mit dem Datum endet: ein Jahr zurück plus ein Tag */
	public static Date sobjDateJahresBeginn(Date objpDate)
	{
		// 31.12.2009 gives 01.01.2009; 28.02.2009 gives 29.02.2008.
		return new Date(objpDate.getYear() - 1, objpDate.getMonth(), objpDate.getDate() + 1);
	}

	/**
	 *	Differenz in Monaten und Tagen als Zahl Monate.Tage (Tage als Hundertstel, z.B. 1.01).
	 *	Ganze Monate zählen vom Tag von aus (am Monatsende auf den letzten Tag gekürzt).
	 *	Liegt bis vor von, ist das Ergebnis die negative Differenz von bis nach von.
	 */
	public static BigDecimal sobjMonatTagesDiffenenz(Date objpVon, Date objpBis)
	{
		if (objpBis.before(objpVon))
			return sobjMonatTagesDiffenenz(objpBis, objpVon).negate();
		// Counts from year and month only. If that overshoots bis, the step back below corrects
		// it.
		int intMonate = (objpBis.getYear() - objpVon.getYear()) * 12 + objpBis.getMonth() - objpVon.getMonth();
		Date objStand = sobjDateAddMonthsAndYears(objpVon, intMonate, 0, -1);
		if (objStand.after(objpBis))
			objStand = sobjDateAddMonthsAndYears(objpVon, --intMonate, 0, -1);
		// Example: 31.01.2009 to 02.03.2009. Two months reach 31.03, past bis, so it takes 1 month
		// to 28.02.2009 plus 2 days, giving 1.02. The days stay below one month, so they fit in
		// the hundredths.
		return BigDecimal.valueOf(intMonate * 100L + sintTagesDiffenenz(objStand, objpBis), 2);
	}

	/** Heutiges Datum (Mitternacht) */
	public static Date sobjSqlDateHeute()
	{
		java.util.Date objJetzt = new java.util.Date();
		// Drops the time of day, giving local midnight.
		return new Date(objJetzt.getYear(), objJetzt.getMonth(), objJetzt.getDate());
	}

	/** Text in Datum (Formen siehe sintStrToSqlDateKurz, auch DB2-Zeitstempel); null ergibt null */
	public static Date sobjStrToSqlDate(String strpDatum) throws HitException
	{
		if (strpDatum == null)
			return null;
		Date objDatum = new Date(0);
		// -2: here the year must have four digits.
		sintStrToSqlDateKurz(strpDatum, objDatum, -2);
		return objDatum;
	}

	/** Text in Zeitstempel (Formen siehe sintStrToSqlTimeStamp, auch DB2 JJJJ-MM-TT-HH.mm.ss.ffffff); null ergibt null */
	public static Timestamp sobjStrToSqlTS(String strpTs) throws HitException
	{
		if (strpTs == null)
			return null;
		Timestamp objTs = new Timestamp(0);
		// Format 0: two-digit years are completed, and no end-of-day rule applies.
		sintStrToSqlTimeStamp(strpTs, objTs, 0);
		return objTs;
	}

	/** Zeitstempel plus Tage (Uhrzeit und Nanosekunden bleiben) */
	public static Timestamp sobjTimestampAddDays(Timestamp objpTs, int intpDays)
	{
		Timestamp objTs = new Timestamp(objpTs.getYear(), objpTs.getMonth(), objpTs.getDate() + intpDays,
				objpTs.getHours(), objpTs.getMinutes(), objpTs.getSeconds(), objpTs.getNanos());
		return objTs;
	}

	/** Zeitstempel plus Sekunden (Nanosekunden bleiben) */
	public static Timestamp sobjTimestampAddSeconds(Timestamp objpTs, int intpSekunden)
	{
		// 1000L keeps the product in long. getTime carries only milliseconds, so setNanos restores
		// the full sub-second part.
		Timestamp objTs = new Timestamp(objpTs.getTime() + intpSekunden * 1000L);
		objTs.setNanos(objpTs.getNanos());
		return objTs;
	}

	/** Datum im Format (SimpleDateFormat-Muster) */
	public static String sstrFormatHitDate(Date objpDate, String strpFormat)
	{
		return new SimpleDateFormat(strpFormat).format(objpDate);
	}

	/** HIT-Datum (Text) im Format (SimpleDateFormat-Muster); null, wenn der Text kein Datum ist */
	public static String sstrFormatHitDate(String strpDatum, String strpFormat)
	{
		try
		{
			return sstrFormatHitDate(sobjStrToSqlDate(strpDatum.trim()), strpFormat);
		}
		catch (HitException e)
		{
			return null;
		}
	}

	/** HIT-Uhrzeit HH.mm.ss (Text) im Format (SimpleDateFormat-Muster); null, wenn der Text keine Uhrzeit ist */
	public static String sstrFormatHitTime(String strpZeit, String strpFormat)
	{
		try
		{
			// The fixed date 01.01.1970 lets the timestamp parser read a time alone.
			return new SimpleDateFormat(strpFormat).format(sobjStrToSqlTS("01.01.1970/" + strpZeit.trim()));
		}
		catch (HitException e)
		{
			return null;
		}
	}

	/** HIT-Zeitstempel (Text) im Format (SimpleDateFormat-Muster); null, wenn der Text kein Zeitstempel ist */
	public static String sstrFormatHitTS(String strpTs, String strpFormat)
	{
		try
		{
			return new SimpleDateFormat(strpFormat).format(sobjStrToSqlTS(strpTs.trim()));
		}
		catch (HitException e)
		{
			return null;
		}
	}

	/** Dauer in Millisekunden als HH:mm:ss.SSS */
	public static String sstrFormatMilliDifferenz(long lngpMillis)
	{
		// Hours do not wrap at 24: 90,000,000 ms gives "25:00:00.000".
		return String.format("%02d:%02d:%02d.%03d", lngpMillis / 3600000L, lngpMillis / 60000L % 60,
				lngpMillis / 1000L % 60, lngpMillis % 1000);
	}

	/** SQL-Literal 'JJJJ-MM-TT' */
	public static String sstrToDb2String(Date objpDate)
	{
		return "'" + objpDate.toString() + "'";
	}

	/** SQL-Literal 'HH.mm.ss' */
	public static String sstrToDb2String(Time objpTime)
	{
		return "'" + sstrToString(objpTime) + "'";
	}

	/** SQL-Literal 'JJJJ-MM-TT-HH.mm.ss.ffffff' */
	public static String sstrToDb2String(Timestamp objpTs)
	{
		String strTs = objpTs.toString();
		// Timestamp.toString gives "yyyy-mm-dd hh:mm:ss.f...": characters 0 to 10 are the date, 11
		// to 19 the time.
		return "'" + strTs.substring(0, 10) + "-" + strTs.substring(11, 19).replace(':', '.') + "." + sstrMikro(objpTs) + "'";
	}

	/** TT.MM.JJJJ */
	public static String sstrToString(Date objpDate)
	{
		String strDatum = objpDate.toString();
		// Date.toString gives "yyyy-mm-dd", so year, month and day sit at fixed positions.
		return strDatum.substring(8, 10) + "." + strDatum.substring(5, 7) + "." + strDatum.substring(0, 4);
	}

	/** HH.mm.ss */
	public static String sstrToString(Time objpTime)
	{
		return objpTime.toString().replace(':', '.');
	}

	/** TT.MM.JJJJ/HH.mm.ss.f (Bruchteil wie Timestamp.toString(), z.B. 31.01.2009/23.59.01.0) */
	public static String sstrToString(Timestamp objpTs)
	{
		String strTs = objpTs.toString();
		return strTs.substring(8, 10) + "." + strTs.substring(5, 7) + "." + strTs.substring(0, 4) + "/"
			+ strTs.substring(11).replace(':', '.');
	}

	/** TT.MM.JJJJ/HH.mm.ss.ffffff (immer 6 Stellen Bruchteil) */
	public static String sstrToStringMilliExact(Timestamp objpTs)
	{
		String strTs = sstrToString(objpTs);
		// The first 20 characters are "TT.MM.JJJJ/HH.mm.ss." (10 + 1 + 8 + 1).
		return strTs.substring(0, 20) + sstrMikro(objpTs);
	}

	/** Mikrosekunden sechsstellig */
	private static String sstrMikro(Timestamp objpTs)
	{
		// Five zeros pad to at least six digits: nanos 6,187,000 give "000006187", and the last
		// six are "006187".
		String strMikro = "00000" + objpTs.getNanos() / 1000;
		return strMikro.substring(strMikro.length() - 6);
	}
}
