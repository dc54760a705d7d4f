package zalteto.core.util;

import OblaLor.HitAlpha;
import OblaLor.HitException;
import OblaLor.HitSimpleDTS;
import OblaLor.LomCoder2;
import OblaLor.LomCoderErrors;
import OblaLor.LomNumber;

import zalteto.core.ZaltetoConst;
import zalteto.core.ZaltetoException;
import zalteto.core.ClientData;
import zalteto.core.db.DataTable;
import zalteto.core.db.Database;
import zalteto.core.meldungen.Tiermeldung;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Static helpers for LOM numbers, dates, time display and the termination check. The stop
 * timestamp is held in one static field for the whole process.
 */
public class Util
{
	/**
	 * Ein Stopp-Timestamp, der in der Semaphore-Datei spezifiziert wurde. Wird
	 * verglichen, um zu prüfen, ob das Programm früher beendet werden soll.
	 */
	private static Timestamp objThisStopTimestamp = ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP;

	public static final int DATEPORTION_YEAR			= 1;
	public static final int DATEPORTION_MONTH			= 2;
	public static final int DATEPORTION_DAY				= 3;
	public static final int DATEPORTION_HOUR			= 4;
	public static final int DATEPORTION_MINUTE			= 5;
	public static final int DATEPORTION_SECOND			= 6;
	public static final int DATEPORTION_TSTAMP_SORTABLE	= 7;
	public static final int DATEPORTION_TSTAMP_READABLE	= 8;

	/**
	 * Berechnet den Alphatext für eine vorgegebene Lomnummer.
	 *
	 * @param oLom Die Lomnummer als BigDecimal
	 * @return Das formatierte Alpha-Lom, oder <code>null</code>,
	 * wenn die LomNummer nicht umgerechnet werden konnte.
	 */
	public static String getAlphaLom(BigDecimal oLom)
	{
		String strLom, strAlphaLom;

		strLom = oLom.toString();

		try
			{
			// Any exception from the conversion, including a badly formatted number string, leads
			// to null.
			strAlphaLom = LomCoder2.sstrToFormattedString(new LomNumber(strLom));
			}
		catch (Exception e)
			{
			// hier: Fehler möglich, wenn String falsch formatiert
			return null;
			}

		return strAlphaLom;
	}


	/**
	 * Wandelt eine LomNummer in String-Darstellung in eine numerische Darstellung
	 * um. Es wird gecheckt, ob die Lomnummer korrekt ist (Fehlerschwere &lt; 2).
	 *
	 * @param strLom Die LomNummer, die im Parameter strLom übergeben wird
	 * @return Die Lomnummer als numerischer String, wenn sie korrekt ist;
	 * sonst <code>null</code>
	 */
	public static String getNumericLom(String strLom)
	{
	String strNumericLom;
	int intCheckResult;

		strNumericLom = null;

		try
			{
			LomNumber oLom = new LomNumber();

			// Encoding is done without the serial check. Only results with error severity below 2
			// are accepted; every other result and every exception gives null.
			intCheckResult = LomCoderErrors.sintGetFehlerSchwere(
			   LomCoder2.sintEncodeLom(strLom, oLom, LomCoder2.scobjDateNoSerCheck));
			if (intCheckResult < 2)
				strNumericLom = LomCoder2.sstrToString(oLom);
			}
		catch (Exception e)
			{
			}

		return strNumericLom;
	}

	/**
	 * Prüft, ob eine vorgegebene Nummer eine Dummy-Lom im Sinne der Anwendung ist,
	 * also 999 000 0000 0000 - 999 999 9999 9999, bzw. Variablen-Bereich auf BigDecimal.
	 *
	 * @param olLom Die LOM
	 * @return true, wenn Dummy-Lom, false, wenns echte ist
	 */
	public static boolean isDummyLom(BigDecimal olLom)
	{

		// Both bounds are inclusive. Each comparison is a BigDecimal compareTo, so the scale of
		// the values does not matter.
		if ((ZaltetoConst.LOM_999000000000000.compareTo(olLom) <= 0) &&
		    (olLom.compareTo(ZaltetoConst.LOM_999999999999999) <= 0))
			return true;
		else
			return false;
	}

	/**
	 * Prüft, ob eine vorgegebene Nummer eine Rind-Lom im Sinne der Anwendung ist,
	 * also <> 0 und NICHT im Bereich 980 000-0000 0000 - 989 999 9999 9999,
	 * bzw. Variablen-Bereich auf BigDecimal.
	 *
	 * @param olLom Die LOM
	 * @return true, wenn Rind-Lom, sonst false.
	 */
	public static boolean isRindLom(BigDecimal olLom)
	{

		// equals also compares the scale, unlike the compareTo range check below.
		if (olLom.equals(ZaltetoConst.LOM_0))
			return false;

		// Numbers in the inclusive range from LOM_980000000000000 to LOM_989999999999999 do not
		// count as cattle LOMs.
		if ((ZaltetoConst.LOM_980000000000000.compareTo(olLom) <= 0) &&
		    (olLom.compareTo(ZaltetoConst.LOM_989999999999999) <= 0))
			return false;

		return true;
	}


	/**
	 * Berechnet den Alphatext für eine vorgegebene BNR.
	 *
	 * @param olBnr Die BNR als BigDecimal
	 * @return Die Alpha-BNR, oder <code>null</code>,
	 * wenn die Nummer nicht umgerechnet werden konnte.
	 */
	public static String getAlphaBnr(BigDecimal olBnr)
	{
		// Korrektheit wird von Hit geprüft
		String	strAlphaBnr;

		try {
				// A HitException gives null. Other runtime exceptions are not caught here.
				strAlphaBnr = HitAlpha.strBnrNum2Alpha(olBnr);
			}
		catch (HitException hitex)
			{
			strAlphaBnr = null;
			}
		return strAlphaBnr;
	}

	/**
	 * Ruft uriEncode(pstr, false) auf, d.h. der String wird unverändert geliefert.
	 * @param pstr
	 */
	public static String uriEncode(String pstr) {
		return uriEncode(pstr, false);
	}

	/**
	 * Ersetzt bei pbEncode == true alle Zeichen außer den erlaubten URI-Zeichen,
	 * Leerzeichen und Tabs durch Prozent-Kodierungen. Bei pbEncode == false bleibt
	 * der String unverändert. Liefert <code>null</code>, wenn ein Zeichen nicht in
	 * zwei Hex-Stellen darstellbar ist.
	 */
	public static String uriEncode(String pstr, boolean pbEncode) {
		if ( pstr == null )
			return null;
		StringBuffer sb = new StringBuffer("");
		char[] achar = pstr.toCharArray();
		for ( int i=0; i<achar.length; i++ ) {
			// Letters, digits and the listed URI characters are always copied unchanged.
			if ( "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789;/?:@&=+$,-_.!~*'()".indexOf(achar[i]) != -1 )
				sb.append(achar[i]);
			else if ( pbEncode == false || " \t".indexOf(achar[i]) != -1 )
				sb.append(achar[i]);
			else {
				// The character code is written in hex and padded to two digits. Example: '\n'
				// gives "a", padded to "0a", output "%0A". A code above 0xFF gives three or more
				// digits, and the whole call returns null.
				String strValue = Integer.toHexString(achar[i]);
				while ( strValue.length() < 2 )
					strValue = "0"+strValue;
				if ( strValue.length() > 2 )
					return null;
				sb.append("%"+strValue.toUpperCase());
			}
		}
		return sb.toString();
	}

	/**
	 * Wiederholt strRepeat pintNum Mal.
	 */
	public static String repeat(String strRepeat, int pintNum)
	{
		StringBuffer sb = new StringBuffer();
	    // A zero or negative pintNum gives an empty string.
	    for (int i=0;i<pintNum; i++)
		    sb.append(strRepeat);
	    return sb.toString();
	}

	/**
	 * Returns the short classname of a object.
	 * Example: java.util.Date -> Date.
	 */
	public static String getClassnameOnly(Object pobj) {
		String strClassname = pobj.getClass().getName();
		StringTokenizer st = new StringTokenizer(strClassname, ".");

		// Bis zum letzten Token spulen
		String strShort = strClassname;
		// Keeps only the text after the last dot. A nested class keeps its '$' part, for example
		// "Outer$Inner".
		while ( st.hasMoreTokens() )
			strShort = st.nextToken();

		return strShort;
	}

	public static Timestamp subDays(Timestamp pts, int pintSubDays) {
		Timestamp tsReturn = null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(pts);
		// The Calendar handles month and year rollover. A negative pintSubDays moves forward in
		// time.
		cal.add(Calendar.DAY_OF_MONTH, -pintSubDays);
		tsReturn = new Timestamp(cal.getTime().getTime());
		return tsReturn;
	}

	public static Timestamp addDays(Timestamp pts, int pintAddDays) {
		Timestamp tsReturn = null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(pts);
		cal.add(Calendar.DAY_OF_MONTH, pintAddDays);
		tsReturn = new Timestamp(cal.getTime().getTime());
		return tsReturn;
	}

	/**
	 * Erzeugt ein Date-Objekt aus einem Timestamp
	 */
	public static Date getDateFromTS(Timestamp pts) {
		Date dt;
		// The substrings assume the text layout dd.MM.yyyy: day at 0-2, month at 3-5, year at
		// 6-10. The deprecated Date constructor needs year-1900 and a zero-based month.
		String strHDate = HitSimpleDTS.sstrToString(pts);
		dt = new Date(
			Short.parseShort(strHDate.substring(6, 10))-1900,
			Short.parseShort(strHDate.substring(3, 5))-1,
			Short.parseShort(strHDate.substring(0, 2)));
		return dt;
	}

	/** Extrahiert ein java.sql.Date aus einem java.util.Date
	*/
	public static Date getSQLDateFromDate(java.util.Date pdt) {
		// Keeps the full millisecond value, including any time of day.
		Date dt = new Date(pdt.getTime());
		return dt;
	}

	/** Erzeugt einen Timestamp aus einem DATE ohne Zeitangabe
	 */
	public static Timestamp getTSfromDate(Date pdt) {
		return getTSfromDate(pdt, 0, 0, 0, 0);
	}

	/** Erzeugt einen Timestamp aus einem DATE mit zusaetzlicher Zeitangabe
	 */
	public static Timestamp getTSfromDate(Date pdt, int pintHour, int pintMinute, int pintSecond, int pintNano) {
		Timestamp ts;
		String strHDate = HitSimpleDTS.sstrToString(pdt);
		// Same layout as in getDateFromTS. Hour, minute, second and nanos are passed through
		// unchecked.
		ts = new Timestamp(
			// TODO mit Calendar implementieren
			Short.parseShort(strHDate.substring(6, 10))-1900,
			Short.parseShort(strHDate.substring(3, 5))-1,
			Short.parseShort(strHDate.substring(0, 2)),
			pintHour,
			pintMinute,
			pintSecond,
			pintNano);
		return ts;
	}


	/**
	 * Liefert den aktuellen Timestamp der Datenbank.
	 */
	public static Timestamp getStartTimestamp(Database poDatabase) throws ZaltetoException
	{
        try
            {
            Timestamp tsReturn = poDatabase.getCurrentTimestamp();
            return tsReturn;
            }
        catch (Exception qex)
            {
            // Any failure while reading the database time is wrapped with severity 4.
            throw new ZaltetoException("[Util] getStartTimestamp(): DB2 nicht bereit? $MESSAGE$", qex, 4);
            }
	}

	/** Prueft, ob Datum d1 < Datum d2.
	 */
  	public static boolean before(Date pdt1, Date pdt2) {
  		Calendar cal1 = Calendar.getInstance();
  		Calendar cal2 = Calendar.getInstance();
  		cal1.setTime(pdt1);
  		cal2.setTime(pdt2);
  		return cal1.before(cal2);
  	}

	/** Liefert true, wenn pdt0 zwischen pdt1 und pdt3 liegt (es darf dabei auch =pdt1
	 * und =pdt3 sein).
	 * <br>pdt0 MUSS angegeben sein! Wenn es sonst =null ist, wird false zurueckgeliefert.
	 * <br>Sind pdt1 und pdt3 beide =null, wird false geliefert; ist nur eine
	 * Grenze =null, wird nur gegen die andere geprueft.
	 */
  	public static boolean between(Date pdt1, Date pdt0, Date pdt3) {
  		// A missing date never lies in a range.
  		if ( pdt0 == null ) return false;		// KEIN Datum angegeben
        if ( pdt1 == null && pdt3 == null )
            return false;

        // Only an upper bound: true when pdt0 is on or before pdt3.
        if (  pdt1 == null )                    // nur obere Grenze
            return ! pdt3.before(pdt0);

        // Only a lower bound: true when pdt0 is on or after pdt1.
        if ( pdt3 == null )                     // nur untere Grenze
            return ! pdt1.after(pdt0);

    	// Both bounds are inclusive. Equal times pass.
    	if ( pdt1.after(pdt0)) return false;
    	if ( pdt3.before(pdt0)) return false;
    	return true;
    }

	/**
	 * Liefert true, wenn startMeldung <= d1 <= endMeldung ist.
	 * Sind beide Meldungen NULL, wird false geliefert.
	 * Ist startMeldung == null, wird nur d1 <= endMeldung geprueft.
	 * Ist endMeldung == null, wird nur d1 >= startMeldung geprueft.
	 * Es darf dabei auch =startMeldung und =endMeldung sein.
	 */
  	public static boolean between(Tiermeldung startMeldung, Date d1, Tiermeldung endMeldung) {
        // The getDate() values of the reports are used as bounds. A missing report leaves that
        // side open.
        if ( startMeldung == null && endMeldung == null )
            return false;

        if ( startMeldung == null )
            return between(null, d1, endMeldung.getDate());
        if ( endMeldung == null )
            return between(startMeldung.getDate(), d1, null);

    	return between(startMeldung.getDate(), d1, endMeldung.getDate());
    }

	public static void printTiermeldungen(Vector pvecTermine) {
		Enumeration enumElement = pvecTermine.elements();
		while ( enumElement.hasMoreElements() ) {
			System.out.println(((Tiermeldung)enumElement.nextElement()).toString());
		}
	}

	/**
	 * Wandelt eine Datums-Darstellung der Form JJJJ-MM-TT in ein Date-Objekt um.
	 */
	public static Date parseDate(String pstrDate) throws ParseException
	{
		int j = 0;
		int m = 0;
		int t = 0;
		// Missing parts stay 0. With no day part the day is 0, which the lenient Date constructor
		// rolls back to the last day of the previous month.
		StringTokenizer st = new StringTokenizer(pstrDate, "-");
		if ( st.hasMoreTokens() )
			j = Integer.parseInt(st.nextToken()) - 1900;

		if ( st.hasMoreTokens() )
			m = Integer.parseInt(st.nextToken()) - 1;

		if ( st.hasMoreTokens() )
			t = Integer.parseInt(st.nextToken());

		Date oDate = new Date(j, m, t);
		return oDate;
	}

	/**
	 * Liefert eine Zeitanzeige der Form H:mm:ss.SSS fuer eine vorgegebene Zeit in ms.
	 */
	public static String getCompactTimeString_bis20120821(long pllMilisec)
	{
		long llSeconds = pllMilisec / 1000;
		long llMilisecond = pllMilisec % 1000;
		long llMinutes = llSeconds / 60;
		llSeconds = llSeconds % 60;
		long llHours = llMinutes / 60;
		llMinutes = llMinutes % 60;
		// Adding 100 and dropping the first digit pads to two places. Example: 7 gives "107", then
		// "07". The same is done with 1000 for three places.
		String strMinutes = String.valueOf(100 + llMinutes).substring(1);
		String strSeconds = String.valueOf(100 + llSeconds).substring(1);
		String strMiliSec = String.valueOf(1000 + llMilisecond).substring(1);

		return llHours + ":" + strMinutes + ":" + strSeconds + "." + strMiliSec;
	}

	/**
	 * Liefert eine kompakte Zeitnachricht (z.B. 1d02h03m04.005s) fuer eine
	 * vorgegebene Zeit in ms; fuehrende Null-Einheiten entfallen.
	 */
	public static String getCompactTimeString(long pllMilliSec)
	{
		boolean bMinus = false;
	    // The sign is handled separately, so all parts are computed from the absolute value.
	    if ( pllMilliSec < 0 ) {
	    	pllMilliSec = - pllMilliSec;
	    	bMinus = true;
	    }
        long llSeconds = pllMilliSec / 1000;
        long llMilliSec = pllMilliSec % 1000;
        long llMinutes = llSeconds / 60;
        llSeconds = llSeconds % 60;
        long llHours = llMinutes / 60;
        llMinutes = llMinutes % 60;
        long llDays = llHours / 24;
        llHours = llHours % 24;

        StringBuffer sbTime = new StringBuffer();
		if ( bMinus )
			sbTime.append("-");
        // Leading zero units are left out, and the later units are padded. Example: 90061005 ms
        // gives 1d01h01m01.005s. 61005 ms gives 1m01.005s.
        if ( llDays > 0 ) {
            sbTime.append(llDays).append("d");
            sbTime.append(String.valueOf(100 + llHours).substring(1)).append("h");
            sbTime.append(String.valueOf(100 + llMinutes).substring(1)).append("m");
            sbTime.append(String.valueOf(100 + llSeconds).substring(1)).append(".");
            sbTime.append(String.valueOf(1000 + llMilliSec).substring(1)).append("s");
        }
        else if ( llHours > 0 ) {
            sbTime.append(llHours).append("h");
            sbTime.append(String.valueOf(100 + llMinutes).substring(1)).append("m");
            sbTime.append(String.valueOf(100 + llSeconds).substring(1)).append(".");
            sbTime.append(String.valueOf(1000 + llMilliSec).substring(1)).append("s");
        }
        else if ( llMinutes > 0 ) {
            sbTime.append(llMinutes).append("m");
            sbTime.append(String.valueOf(100 + llSeconds).substring(1)).append(".");
            sbTime.append(String.valueOf(1000 + llMilliSec).substring(1)).append("s");
        }
        else {
            // Below one minute, seconds are not padded. Example: 5005 ms gives 5.005s.
            sbTime.append(llSeconds).append(".");
            sbTime.append(String.valueOf(1000 + llMilliSec).substring(1)).append("s");
        }

        return sbTime.toString();
	}

	/**
	 * Liefert die kompakte Zeitnachricht aus getCompactTimeString() in der
	 * Form "(...): ".
	 */
	public static String getTimeString(long pllTime)
	{
		return "(" + getCompactTimeString(pllTime) + "): ";
	}


	public static long getExpectedNumSteps(long pllTime, long pllSteps, long pllTotalSteps) {
		// A time of 0 gives 0 instead of a division by zero.
		if ( pllTime == 0 )
			return 0;
		// The operands are longs, so the product and the division are whole-number operations
		// before 0.5 is added.
		long llExp = (long)(0.5+(pllTotalSteps*pllSteps/pllTime));
		return llExp;
	}

	public static long getExpectedNumSteps(long pllTime, long pllSteps) {
		if ( pllTime == 0 )
			return 0;
		long llExp = (long)(0.5+(pllSteps/pllTime));
		return llExp;
	}

	public static long getExpectedTimeMillis(long pllNumSteps, long pllSteps, long pllTotalSteps) {
		// Zero steps give 0 instead of a division by zero.
		if ( pllSteps == 0 )
			return 0;
		long llExp = (long)(0.5+(pllNumSteps*pllTotalSteps/pllSteps));
		return llExp;
	}

	public static long getExpectedTimeMillis(long pllTotalSteps, long pllMillisPerStep) {
		long llExp = (long)(0.5+(pllTotalSteps*pllMillisPerStep));
		return llExp;
	}

	/**
	 * Liefert den niedrigsten Meldungsdatum des Vektors.
	 */
 	public static Date getMinDate(Vector pvecTiermeldungen) {
		int i;
		int intNumTiermeldungen = pvecTiermeldungen.size();
		// This end value is returned unchanged for an empty vector, or when no report date is
		// earlier.
		Date dtMinMeldungsdatum = new Date(2100-1900,12-1,31);
		Tiermeldung oTiermeldung;

		for ( i=0; i<intNumTiermeldungen; i++) {
			oTiermeldung = (Tiermeldung)pvecTiermeldungen.elementAt(i);
			Date dtMeldungsdatum = oTiermeldung.getDate();
			if ( dtMeldungsdatum.before(dtMinMeldungsdatum) )
				dtMinMeldungsdatum = dtMeldungsdatum;
		}

		return dtMinMeldungsdatum;
	}

    public static Date addKalendertage(Date dtHeute,int intDaysAfter) {
    	return HitSimpleDTS.sobjDateAddDays(dtHeute, intDaysAfter);
	}
    /** Liefert das Ergebnis aus Datum plus /minus eine Anzahl Arbeitstage;
     * Wochenenden und Feiertage werden uebersprungen. Liefert ein Sql-Datum zurueck.
     * pintArbeitstage kann negativ sein, um einen Zeitpunkt VOR dem Startdatum zu erhalten.
     * Feiertage werden ueber DataTable.isFeiertag() ermittelt.
     */
    public static Date addArbeitstage(Date pdtStartdatum, int pintArbeitstage, BigDecimal olGrdStId) {
        Date dt = pdtStartdatum;

        Calendar cal = Calendar.getInstance();
        cal.setTime(pdtStartdatum);

        int intTageErrechnet = 0;

		boolean bMinus = false;
	    if ( pintArbeitstage < 0 )
	    	bMinus = true;

		// The sign is kept in bMinus. The loop then counts up to the absolute value. Zero workdays
		// return the start date unchanged, even on a weekend or holiday.
		pintArbeitstage = Math.abs(pintArbeitstage);

        while ( intTageErrechnet < pintArbeitstage ) {
        	// einen Tag hoch/runter zaehlen
        	cal.add(Calendar.DAY_OF_MONTH, (bMinus)?-1:1);

        	// Repeats until a non-holiday workday is found. A holiday moves one more day, and the
        	// weekend is checked again.
        	while (true) {
	        	// Wochenenden uebergehen
	        	switch (cal.get(Calendar.DAY_OF_WEEK)) {
		        	// Going forward, Sunday +1 lands on Monday. Going back, -2 lands on Friday.
		        	case Calendar.SUNDAY:		cal.add(Calendar.DAY_OF_MONTH, (bMinus)?-2:1); break;
		        	// Going forward, Saturday +2 lands on Monday. Going back, -1 lands on Friday.
		        	case Calendar.SATURDAY:		cal.add(Calendar.DAY_OF_MONTH, (bMinus)?-1:2); break;
	        	}

	        	// Erzeuge Ergebnis
	            dt = new Date(cal.getTime().getTime());

	            // kein Feiertag: Arbeitstag zaehlen
	            if ( !DataTable.isFeiertag(dt, olGrdStId) ) {
	            	intTageErrechnet ++;
	            	break;
	            }

	            // Feiertag: weiter zum naechsten Tag, Wochenende erneut pruefen
	            cal.add(Calendar.DAY_OF_MONTH, (bMinus)?-1:1);
        	}
        }

    	return dt;
	}

    public static Date getMinDate(Date pdt1, Date pdt2) {
    	// With equal times, pdt2 is returned.
    	if ( pdt1.getTime() < pdt2.getTime() )
    		return pdt1;
    	else
    		return pdt2;
    }

    public static Date getMaxDate(Date pdt1, Date pdt2) {
    	if ( pdt1.getTime() > pdt2.getTime() )
    		return pdt1;
    	else
    		return pdt2;
	}

    /** Extrahiert diverse Segmente aus einem Datum.
     * <pre>
     * DATEPORTION_YEAR            = 1;
	 * DATEPORTION_MONTH  			= 2;
	 * DATEPORTION_DAY    			= 3;
	 * DATEPORTION_HOUR   			= 4;
	 * DATEPORTION_MINUTE 			= 5;
	 * DATEPORTION_SECOND 			= 6;
	 * DATEPORTION_TSTAMP_SORTABLE	= 7;
	 * DATEPORTION_TSTAMP_READABLE	= 8;
	 * </pre>
	 */
    public static String getFormattedDatePortion(java.util.Date oSomtime, int pintDatePortion) {
		// Starts with an empty pattern. The switch sets the pattern, and an unknown portion gives
		// null.
		SimpleDateFormat sdf = new SimpleDateFormat("", Locale.GERMAN);

		switch (pintDatePortion) {
			case DATEPORTION_YEAR:				sdf.applyPattern("yyyy");				break;
			case DATEPORTION_MONTH:				sdf.applyPattern("MM");					break;
			case DATEPORTION_DAY:				sdf.applyPattern("dd");					break;
			case DATEPORTION_HOUR:				sdf.applyPattern("HH");					break;
			case DATEPORTION_MINUTE:			sdf.applyPattern("mm");					break;
			case DATEPORTION_SECOND:			sdf.applyPattern("ss");					break;
			case DATEPORTION_TSTAMP_SORTABLE:	sdf.applyPattern("yyyyMMdd_HHmmss");	break;
			case DATEPORTION_TSTAMP_READABLE:	sdf.applyPattern("dd.MM.yyyy HH:mm:ss");	break;
			default:
				return null;
		}
        return sdf.format(oSomtime);
	}

    /**
     * Gibt einen Range-Code zurück, der sich aus dem übergebenen Lombereich ergibt.
     * Ein Lombereich darf nicht mehrere Range-Codes umfassen; treten unterschiedliche
     * Range-Codes auf, wird eine ZaltetoException geworfen.
     * Lom-Werte ausserhalb aller Bereiche erhalten den Code des ersten Bereichs.
     */
    public static int getRangeCodeFromLomRange(BigDecimal pol1, BigDecimal pol2) throws ZaltetoException {
		// Rows are inclusive ranges that do not overlap. Each number matches at most one row.
		long allRanges[][] = {
			// Ab , bis, Code
			{				  1L,		276000099999999L,	-10L},
			{		276000100000000L,	276000199999999L,	-11L},
			{		276000200000000L,	276000299999999L,	-12L},
			{		276000300000000L,	276000399999999L,	-13L},
			{		276000400000000L,	276000499999999L,	-14L},
			{		276000500000000L,	276000549999999L,	-15L},
			{		276000550000000L,	276000599999999L,	-16L},
			{		276000600000000L,	276000699999999L,	-17L},
			{		276000700000000L,	276000799999999L,	-18L},
			{		276000800000000L,	276000899999999L,	-19L},
			{		276000900000000L,	276000999999999L,	-20L},
			{		276001000000000L,	276001099999999L,	-21L},
			{		276001100000000L,	276001199999999L,	-22L},
			{		276001200000000L,	276001299999999L,	-23L},
			{		276001300000000L,	276001399999999L,	-24L},
			{		276001400000000L,	276001499999999L,	-25L},
			{		276001500000000L,	276001599999999L,	-26L},
			{		276001600000000L,	276001699999999L,	-27L},
			{		276001700000000L,	276999999999999L,	-28L},
			{		277000000000000L,	999999999999999L,	-29L},
		};
		// longValue drops any fractional part before the range checks.
		long ll1 = pol1.longValue();
		long ll2 = pol2.longValue();

		// Values outside all rows, such as 0 or negatives, keep the code of the first row, -10.
		long llRangeCode1 = allRanges[0][2];
		long llRangeCode2 = llRangeCode1;

		for ( int i=0; i < allRanges.length; i++ ) {
			if ( ll1 >= allRanges[i][0] && ll1 <= allRanges[i][1] )
				llRangeCode1 = allRanges[i][2];
			if ( ll2 >= allRanges[i][0] && ll2 <= allRanges[i][1] )
				llRangeCode2 = allRanges[i][2];
		}

		// Both ends must fall in the same row. Otherwise an exception with severity 2 is thrown.
		if ( llRangeCode1 != llRangeCode2 )
			throw new ZaltetoException("Lombereich "+pol1+" - "+pol2+" hat unzulässigerweise mehrere RangeCodes ["+llRangeCode1+","+llRangeCode2+"].", 2);

		return (int)llRangeCode1;
	}

    public static int getRangeCodeFromLom(BigDecimal poColType) throws ZaltetoException {
    	// A single LOM is checked as a range from itself to itself, so it can never throw for
    	// mixed codes.
    	return getRangeCodeFromLomRange(poColType, poColType);
    }

    /** Prueft, ob das Programm beendet werden soll. Liegt eine Semaphore-Datei vor,
     * wird daraus der Ende-Timestamp gelesen und die Datei anschliessend geloescht.
     * Liefert true, wenn der Ende-Timestamp ueberschritten ist.
     * @param pol LOM, die gerade verarbeitet wird, bzw. null, wenn
     * keine aktuelle LOM vorhanden.
     */
	public static boolean shouldTerminate(BigDecimal pol, ClientData oClientData) throws ZaltetoException {
		boolean bShouldTerminate = false;
		if ( oClientData.getParams().hasSemaphoreFilename() ) {
			String strSphFile = oClientData.getParams().getSemaphoreFilename();
			File f = new File(strSphFile);

			// The file is read only if it exists. It is then deleted, so each stop time is picked
			// up once and stays in the static field afterwards.
			if ( f.exists() ) {
				try {
					BufferedReader br = null;
					br = new BufferedReader(new FileReader(f));
					String strTimestamp = br.readLine();
					try {
						// Only the first line is read. If it cannot be parsed, the previous stop
						// timestamp stays in effect.
						objThisStopTimestamp = HitSimpleDTS.sobjStrToSqlTS(strTimestamp);
						oClientData.getLogManager().logImportant("Timestamp '" + objThisStopTimestamp + "' wurde gespeichert ["+strSphFile+"].");
					}
					catch (Exception hex) {
						oClientData.getLogManager().logImportant("Timestamp '" + strTimestamp + "' in Semaphore '" + strSphFile + "' konnte nicht decodiert werden; Format 'tt.mm.jjjj hh:nn:ss.xxxxxx' fehlerhaft?.");
					}

					// Closing before delete matters: some systems cannot delete a file that is
					// still open.
					br.close();
					br = null;

					// Datei loeschen
					if ( f.delete() == false )
						oClientData.getLogManager().logImportant("Konnte Semaphore '" + strSphFile + "' nicht löschen!");
				}
				catch (IOException ioex) {
					// If reading fails, the file is not deleted and is tried again on the next
					// call.
					oClientData.getLogManager().logImportant("Semaphore '" + strSphFile + "' konnte nicht gelesen werden und wurde übergangen.");
				}
			}
			strSphFile = null;
			f = null;
		}

        // With a null stop timestamp, the program never terminates. Otherwise the local clock is
        // compared, not the database time.
        if ( objThisStopTimestamp != null )
            if ( new Timestamp(System.currentTimeMillis()).after(objThisStopTimestamp) )
                bShouldTerminate = true;

		if ( bShouldTerminate ) {
			oClientData.getLogManager().logImportant("Ende-Timestamp in Semaphore erreicht, Zalteto wird unterbrochen.");
			if ( pol != null )
				oClientData.getLogManager().logImportant("Zuletzt verarbeitete LOM: " + pol);
		}

		return bShouldTerminate;
	}

    /** Prueft, ob ein Ende-Zeitstempel gesetzt wurde.
     */
	public static boolean hasStopTime() {
		return objThisStopTimestamp != null;
	}


	public static Timestamp getStopTime() {
		return objThisStopTimestamp;
	}

}
