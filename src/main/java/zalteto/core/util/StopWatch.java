package zalteto.core.util;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Date;

/**
 * Funktionen rund um das Messen von Zeitintervallen.
 * Es geht ohne Stoppuhr-Objekt. Die Daten bleiben in statischen
 * Attributen gespeichert, also ist jeweils nur eine Lese/Schreib-
 * Instanz möglich.
 * <ul>
 * <li>Damit die Zeitmessung läuft, muß einmal start() aufgerufen werden.</li>
 * <li>pause() merkt sich den Pausezeitpunkt.</li>
 * <li>run() setzt Pause- und Delta-Zeitpunkt auf die Startzeit zurück.</li>
 * <li>stop() schaltet alles ab.</li>
 * <li>getMillis(int) liefert die Zeit für RUNTIME, PAUSED, SINCE_PAUSED oder DELTA.</li>
 * </ul>
 * Läuft die Zeitnahme nicht, liefern die String-Funktionen "&lt;not running&gt;".
 */

public final class StopWatch {

/**
 * Berechnet die Zeit seit Start der Stoppuhr-Zeitnahme.
 */
public static final int RUNTIME			= 0;
/**
 * Berechnet die Zeit zwischen Start-Zeitpunkt und letztem Pause-Zeitpunkt.
 */
public static final int PAUSED			= 1;
/**
 * Berechnet die Zeit seit dem letzten Pause-Zeitpunkt, ohne Pausen-Zeiten zu
 * berücksichtigen.
 */
public static final int SINCE_PAUSED	= 2;
/**
 * Berechnet die Zeit seit dem letzten DELTA-Aufruf (bzw. seit start()).
 */
public static final int DELTA			= 3;

/**
 * Intern verwendete Ungueltigkeitsmarkierung.
 */
private static final long NOT_RUNNING = -1L;

/**
 * Speichert Programmstartzeit; NOT_RUNNING, wenn die Zeitnahme nicht läuft.
 */
private static long slongProgStartTime		= NOT_RUNNING;
/**
 * Speichert Pause-Zeitpunkt.
 */
private static long slongLastPauseTime		= NOT_RUNNING;
/**
 * Speichert temporaere Zeit fuer Berechnungen
 */
private static long slongLastDeltaTime		= NOT_RUNNING;

/**
 * Liefert gegenwaertige Systemzeit.
 */
public static final long now() {
    return System.currentTimeMillis();
}

/**
 * Startet die Zeitnahme.
 */
public static final void start() {
    // The start time must be set before run(), so that run() copies the new start time into the
    // pause and delta markers.
    slongProgStartTime = now();
    run();
}

	/**
	 * Startet die Zeitnahme neu.
	 */
	public static final void reset() {
	    // A restart is the same as start(). Pause and delta markers are reset to the new start
	    // time.
	    start();
	}

	/**
	 * Liefert gespeicherte Startzeit als TimeStamp-Objekt.
	 */
	public static final Timestamp getStartTime() {
		// When the watch is not running, this is a Timestamp built from -1 ms, not null.
		return new Timestamp(slongProgStartTime);
	}


/**
 * Stoppt die Stopuhr. Läuft spaeter wieder wenn start() aufgerufen wird.
 */
public static final void stop() {
    slongProgStartTime = NOT_RUNNING;
    // The start time is cleared first, so run() also resets the pause and delta markers to
    // NOT_RUNNING.
    run();
}

/**
 * Prueft, ob laufende Zeitnahme vorhanden.
 */
public static final boolean isRunning() {
    return slongProgStartTime != NOT_RUNNING;
}

	/**
	 * Speichert Pausenzeitpunkt.
	 */
	public static final void pause() {
	    // Ignored while stopped, so the markers stay NOT_RUNNING until start().
	    if (!isRunning())
	        {
	        return;
	        }

	    slongLastPauseTime = now();
	}

	/**
	 * Setzt Pause- und Delta-Zeitpunkt auf die Startzeit zurück.
	 */
	public static final void run() {
	    // After this, PAUSED yields 0 and SINCE_PAUSED equals RUNTIME until pause() is called.
	    slongLastPauseTime = slongProgStartTime;
	    slongLastDeltaTime = slongProgStartTime;
	}

	/**
	 * Berechnet eine vergangene Zeit fuer verschiedene Typen. Siehe RUNTIME,
	 * DELTA, PAUSED und SINCE_PAUSED.
	 */
	public static final long getMillis(int pintType) {
	    if (!isRunning())
	        {
	        // Every type yields -1 while stopped, so callers must check isRunning() to tell this
	        // from a real interval.
	        return NOT_RUNNING;
	        }

	    switch (pintType)
	        {
	        // ab Start bis Pause
	        case PAUSED:
	            return slongLastPauseTime - slongProgStartTime;

	        // ab letzter Pause bis heute
	        case SINCE_PAUSED:
	            return now() - slongLastPauseTime;

	        // ab letztem Delta bis heute
	        case DELTA:
	            // The DELTA marker moves forward by exactly the measured amount, so successive
	            // DELTA calls split the elapsed time without gaps. Example: start at 1000, calls
	            // at 1500 and 1800 return 500 and 300.
	            long llDelta = now() - slongLastDeltaTime;
	            slongLastDeltaTime += llDelta;
	            return llDelta;
	        }

	    // RUNTIME and any unknown type end here and give the time since start().
	    return now() - slongProgStartTime;
	}

	/**
	 * Liefert die Zeit seit dem Start der Stoppuhr.
	 */
	public static final long getMillis() {
	    if (!isRunning())
	        {
	        return NOT_RUNNING;
	        }

	    return now() - slongProgStartTime;
	}

/**
 * Liefert eine kompakte Zeitanzeige (siehe Util.getCompactTimeString()) fuer
 * verschiedene Zeitbereiche. Siehe getMillis() fuer Differenzbereiche.
 */
public static final String getTimeString(int pintType) {
    if (!isRunning())
        {
        return "<not running>";
        }
    // getMillis(pintType) is called only after the running check, so the -1 marker is never
    // formatted as a time.
    return Util.getCompactTimeString(getMillis(pintType));
}

/**
 * Liefert eine kompakte Zeitanzeige (siehe Util.getCompactTimeString()) fuer
 * den derzeitigen Zeitpunkt.
 */
public static final String nowTimeString() {
    if (!isRunning())
        {
        return "<not running>";
        }
    return Util.getCompactTimeString(now());
}

/**
 * Liefert eine kompakt Date-Anzeige fuer den derzeitigen Zeitpunkt.
 */
public static final String nowDateString() {
    if (!isRunning())
        {
        return "<not running>";
        }

    Date d = new Date(now());
    return DateFormat.getDateInstance().format(d);
}

/** Liefert die auf eine Stunde hochgerechnete Anzahl Zaehlungen seit start().
*/
public static int getSpeedPerHour(int c) {
    // Example: c = 30 counts in 120000 ms gives 3600000 * 30 / 120000 = 900 per hour. While
    // stopped, llTime is -1 and the result is negative. The quotient is cut to int.
    long llTime = getMillis();
    if ( llTime == 0 ) return 0;
    else return (int)((long)(60L*60L*1000L * ((long)c)) / llTime);
}
}
