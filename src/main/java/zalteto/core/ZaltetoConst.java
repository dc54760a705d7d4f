/*
 * Holds the program-wide constants: exit codes and the limit that makes some of them fatal, log
 * levels, ini section and connection names, number and date boundaries, status codes, report
 * deadlines in days, and retry counts. ZaltetoException reads the exit codes, the exit limit and
 * the log levels to decide whether a failure is fatal and at which level its messages are logged;
 * the class only exposes static fields and cannot be instantiated.
 */
package zalteto.core;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

public class ZaltetoConst {
    /**
     * Exit codes in exit code order
     */
    public final static int       EXITCODE_OKAY                     = 0;

    /**
     * ZaltetoException.getLogLevel maps OKAY to LOGLEVEL_INFO and WARNING to LOGLEVEL_WARNING.
     */
    public final static int       EXITCODE_WARNING                  = 1;

    /**
     * FAILED and TERMINATED both log at LOGLEVEL_ERROR, but only TERMINATED reaches the exit limit
     * and counts as fatal.
     */
    public final static int       EXITCODE_FAILED                   = 2;

    public final static int       EXITCODE_TERMINATED               = 3;

    /**
     * FATAL falls into the default branch of ZaltetoException.getLogLevel and is logged at
     * LOGLEVEL_ALWAYS, as is any exit code outside 0 to 3.
     */
    public final static int       EXITCODE_FATAL                    = 4;

    /**
     * Exit codes at or above this limit count as fatal in ZaltetoException.isFatal, so TERMINATED
     * and FATAL are fatal while OKAY, WARNING and FAILED are not. Reordering the exit codes or
     * changing this alias changes which failures stop the run.
     */
    public final static int       EXITCODE_EXITLIMIT                = EXITCODE_TERMINATED;

    /**
     * Section names of the ini file
     */
    public final static String    INISECTION_GLOBAL                 = "Global";

    public final static String    INISECTION_ZALTETO                 = "Zalteto";

    public final static String    INISECTION_DATABASE               = "Database";

    /**
     * Log levels
     */
    public final static int       LOGLEVEL_DEBUG                    = 0;

    /**
     * The levels are ordered from 0 to 7; ZaltetoException.getLogLevel uses only INFO, WARNING,
     * ERROR and ALWAYS.
     */
    public final static int       LOGLEVEL_INFO                     = 1;

    public final static int       LOGLEVEL_TEST                     = 2;

    public final static int       LOGLEVEL_WARNING                  = 3;

    public final static int       LOGLEVEL_ERROR                    = 4;

    public final static int       LOGLEVEL_SYSERROR                 = 5;

    public final static int       LOGLEVEL_IMPORTANT                = 6;

    public final static int       LOGLEVEL_ALWAYS                   = 7;

    /**
     * LOM and BNR boundary values
     */
    public final static BigDecimal LOM_0                            = new BigDecimal(0);

    public final static BigDecimal LOM_980000000000000              = new BigDecimal(980000000000000L);

    public final static BigDecimal LOM_989999999999999              = new BigDecimal(989999999999999L);

    public final static BigDecimal LOM_999000000000000              = new BigDecimal(999000000000000L);

    public final static BigDecimal LOM_999999999999999              = new BigDecimal(999999999999999L);

    /**
     * BNR_0 is the same BigDecimal object as LOM_0, not a separate value.
     */
    public final static BigDecimal BNR_0                            = LOM_0;
    
    public final static BigDecimal BNR_RANGE_LOWER                  = new BigDecimal("276010000000000");
    
    public final static BigDecimal BNR_RANGE_UPPER                  = new BigDecimal("276169999999999");

    /**
     * Connection names
     */
    public final static String    CONNAME_TIERMELDUNGEN             = "CON_TIERMELD";

    public final static String    CONNAME_TIMESTAMP                 = "CON_TIMESTAMP";

    public final static String    CONNAME_TIERBETR_DELTA            = "CON_TIERBETR_DELTA";

    public final static String    CONNAME_TIERBETR                  = "CON_TIERBETR";
    
    public final static String    CONNAME_VORGANG                   = "CON_VORGANG";
    
    public final static String    CONNAME_VORGANG_SCAN              = "CON_VORGANG_SCAN";

    public final static String    CONNAME_VETVORG                   = "CON_VETVORG";

    public final static String    CONNAME_EXTERNAL                  = "CON_EXTERN";

    /**
     * VORG_STAT constants
     */
    public final static short     VORGANG_UNVERAENDERT              = -1;

    /**
     * Only NEU, STORNO and the two ZOMBIE states have matching string constants below;
     * UNVERAENDERT and UNBEKANNT have none.
     */
    public final static short     VORGANG_UNBEKANNT                 = 0;

    public final static short     VORGANG_NEU                       = 1;

    public final static short     VORGANG_STORNO                    = 2;

    public final static short     VORGANG_ZOMBIE_UNEINBRINGBAR      = 8;

    public final static short     VORGANG_ZOMBIE_BESTAETIGT         = 9;
    
    public final static String    VORGANG_NEU_STRING                = "NEU";

    public final static String    VORGANG_STORNO_STRING             = "STORNO";

    public final static String    VORGANG_ZOMBIE_UNEINBRINGBAR_STRING = "ZOMBIE_UNEINBRINGBAR";

    public final static String    VORGANG_ZOMBIE_BESTAETIGT_STRING  = "ZOMBIE_BESTAETIGT";

    /**
     * VBEA status codes
     */
    public final static short     VBEA_STAT_ERS_WVL                 = 197;
    
    public final static short     VBEA_STAT_ERS_BEARB               = 297;

    /**
     * Startzustand einer Tierbewegung
     */
    public final static short     VBEA_STAT_NEU                     = 0;

    /**
     * Mögliche zalteto betriebsmodi
     */
    public final static int       APOSTIMODE_UNKNOWN                = 0;

    public final static int       APOSTIMODE_BATCH                  = 1;

    public final static int       APOSTIMODE_ONLINE                 = 2;

    /**
     * Anhand der Vorgangsnummer lässt sich der Modus des Zalteto erkennen
     */
    public final static int       MINVORGNR_BATCH                   = 0;

    /**
     * The batch and online ranges meet without a gap: 989999999 + 1 = 990000000, so every number
     * from 0 to 999999999 belongs to exactly one mode.
     */
    public final static int       MAXVORGNR_BATCH                   = 989999999;

    /**
     * All four bounds fit in an int, since 999999999 is below Integer.MAX_VALUE (2147483647).
     */
    public final static int       MINVORGNR_ONLINE                  = 990000000;

    public final static int       MAXVORGNR_ONLINE                  = 999999999;

    /**
     * Some important dates
     */
    public final static Date      DATE_26091999                     = new Date(99, 8, 26);

    public final static Date      DATE_01010001                     = new Date(-1899, 0, 1);

    public final static Date      DATE_31122100                     = new Date(200, 11, 31);

    public final static Date      DATE_31129999                     = new Date(8099, 11, 31);
    
    public final static String    SYS_BIS_GUELTIG_TIMESTAMP_STRING  = "2100-12-31-00.00.00.00000";

    /**
     * Built with the same year and month offsets as DATE_31122100; the string constant above is
     * its text form, and the two must be kept in step by hand.
     */
    public final static Timestamp SYS_BIS_GUELTIG_TIMESTAMP         = new Timestamp(200, 11, 31, 0, 0, 0, 0);

    public final static Date      SYS_BIS_GUELTIG_DATE              = DATE_31122100;

    /**
     * A year argument of 0 yields the base year of the offset itself, putting this marker well
     * before any other date constant here.
     */
    public final static Timestamp NO_ZALTETO_RUN_TIMESTAMP           = new Timestamp(0, 0, 1, 0, 0, 0, 0);

    /**
     * Meldefristen
     */
    public final static int       VVVO_MELDEFRIST_TAGE              = 10;

    public final static int       DOPPELTEMELDUNGEN_MELDEFRIST_TAGE = 0;

    public final static int       BSETEST_MELDEFRIST_TAGE           = 7;

    public final static int       SPERRVET_MELDEFRIST_TAGE          = 0;

    public final static int       NACHB_MELDEFRIST_TAGE             = 0;

    /**
     * Parameter: wie oft versuchen wir einen doppelten Schlüssel zu reparieren
     */
    public final static int       REPEAT_KEYDUPLICATES              = 5;

    /**
     * Parameter: wie oft versuchen wir einen Mangel an Vorgangsnummern zu ersetzen
     */
    public final static int       REPEAT_MAXVORGNRS                 = 5;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private ZaltetoConst() {}

}
