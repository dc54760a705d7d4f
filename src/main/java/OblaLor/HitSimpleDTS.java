package OblaLor;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

/**
 *	Hilfsfunktionen für Datum, Uhrzeit und Zeitstempel (java.sql.Date/Time/Timestamp).
 */
public class HitSimpleDTS {

	public static boolean sblnBefore(java.util.Date objpA, java.util.Date objpB) { return false; }
	public static boolean sblnAfter(java.util.Date objpA, java.util.Date objpB) { return false; }
	public static boolean sblnEquals(java.util.Date objpA, java.util.Date objpB) { return false; }
	public static boolean sblnTsIsInIntervall(Timestamp objpTs, Timestamp objpVon, Timestamp objpBis) { return false; }
	public static int sintDb2Days(java.util.Date objpDate) { return 0; }
	public static Date sobjDays2Db2(int intpDays) { return null; }
	public static int sintGetWochentag(String strpTag) { return -1; }
	public static int sintMonatstage(int intpJahr, int intpMonat) { return 0; }
	public static int sintStrToSqlDateKurz(String strpDatum, Date objpDatum, int intpFormat) throws HitException { return 0; }
	public static int sintStrToSqlTimeStamp(String strpTs, Timestamp objpTs) throws HitException { return 0; }
	public static int sintStrToSqlTimeStamp(String strpTs, Timestamp objpTs, int intpFormat) throws HitException { return 0; }
	public static int sintTagesDiffenenz(java.util.Date objpVon, java.util.Date objpBis) { return 0; }
	public static long slngDaySinceBegin(Date objpDate) { return 0; }
	public static Date sobjDaySinceBegin2Date(int intpDays) { return null; }
	public static Date sobjDateAddDays(Date objpDate, int intpDays) { return null; }
	public static Date sobjDateAddMonthsAndYears(Date objpDate, int intpMonate, int intpJahre, int intpModus) { return null; }
	public static Date sobjDateJahresBeginn(Date objpDate) { return null; }
	public static BigDecimal sobjMonatTagesDiffenenz(Date objpVon, Date objpBis) { return null; }
	public static Date sobjSqlDateHeute() { return null; }
	public static Date sobjStrToSqlDate(String strpDatum) throws HitException { return null; }
	public static Timestamp sobjStrToSqlTS(String strpTs) throws HitException { return null; }
	public static Timestamp sobjTimestampAddDays(Timestamp objpTs, int intpDays) { return null; }
	public static Timestamp sobjTimestampAddSeconds(Timestamp objpTs, int intpSekunden) { return null; }
	public static String sstrFormatHitDate(Date objpDate, String strpFormat) { return null; }
	public static String sstrFormatHitDate(String strpDatum, String strpFormat) throws HitException { return null; }
	public static String sstrFormatHitTime(String strpZeit, String strpFormat) throws HitException { return null; }
	public static String sstrFormatHitTS(String strpTs, String strpFormat) throws HitException { return null; }
	public static String sstrFormatMilliDifferenz(long lngpStart) { return null; }
	public static String sstrToDb2String(Date objpDate) { return null; }
	public static String sstrToDb2String(Time objpTime) { return null; }
	public static String sstrToDb2String(Timestamp objpTs) { return null; }
	public static String sstrToString(Date objpDate) { return null; }
	public static String sstrToString(Time objpTime) { return null; }
	public static String sstrToString(Timestamp objpTs) { return null; }
	public static String sstrToStringMilliExact(Timestamp objpTs) { return null; }
}
