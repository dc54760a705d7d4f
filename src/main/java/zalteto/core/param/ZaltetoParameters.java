/*
 * Holds the settings of one run in plain fields with fixed defaults; the init methods overwrite
 * them and the getters hand them to the rest of the program. IniDataManager fills it by passing
 * each current value as the default for its key, so a key missing from the ini file leaves the
 * default here untouched. The database getters take a fallback from the caller, and the
 * has-methods treat blank text as unset. initZaltetoModus overwrites the Vorgangsnummer range, so
 * it has to run before any custom range is set. toString gives all values in one line for the
 * start log.
 */
package zalteto.core.param;

import zalteto.core.ClientData;
import zalteto.core.ZaltetoConst;
import zalteto.core.ZaltetoException;
import zalteto.core.util.ArrayBuffer;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;

/********************************************************<p>
 * Alle Parameter eines Zalteto-Laufs. Im Batch-Betrieb fuellt sie der
 * {@link zalteto.ini.IniDataManager IniDataManager} aus der Ini-Datei, im
 * TalvaRel-Betrieb {@link zalteto.ParametersFromTalvaRel ParametersFromTalvaRel}
 * ueber die init-Methoden. Nicht gesetzte Werte haben die Vorgaben unten.
 ********************************************************/

public class ZaltetoParameters
{
//S Betriebsmodus (1 = Batch, 2 = TalvaRel)
private int intThisModus = ZaltetoConst.APOSTIMODE_UNKNOWN;
//E Betriebsmodus

//S Datenbank
private String strThisJdbcClass = null;
/**
 * Null means not set. The matching getter then returns whatever default the caller passes in, and
 * IniDataManager passes null, so a missing key leaves these fields null.
 */
private String strThisJdbcService = null;
private String strThisSqlDsn = null;
private String strThisSqlUserid = null;
private String strThisSqlPassword = null;
private String strThisSqlQualifier = null;
/**
 * Null unless initExternalConnection supplies a connection; toString shows only whether one is
 * present.
 */
private Connection objThisExternalConnection = null;
private boolean boolThisRealCommit = false;
private int intThisCommitSteps = 100;
/**
 * Kept as a long. IniDataManager parses it with Long.parseLong instead of intGet, so values beyond
 * the int range are accepted.
 */
private long lngThisCommitMaxDelay = 60;
private int intThisConnectionRefresh = 0;
private boolean boolThisDatabaseProfiling = false;
//E Datenbank

//S Ablauf
private int intThisZaltetoVersion = 2;
/**
 * Null until set. hasSqlSelectLom also treats blank text as unset, while getSqlSelectLom returns
 * the raw value.
 */
private String strThisSqlSelectLom = null;
private String strThisLomInputFilename = null;
private boolean boolThisReadLastRuntime = false;
private boolean boolThisWriteLastRuntime = false;
/**
 * Null when the ini file has no MinLom or MaxLom key. IniDataManager calls the init methods only
 * when a value is present, so null stays null.
 */
private BigDecimal objThisMinLom = null;
private BigDecimal objThisMaxLom = null;
private boolean boolThisLomCheck = false;
/**
 * These four switches default to on; the ini file turns one off by giving 0 for its key.
 */
private boolean boolThisProcessVorgaenge = true;
private boolean boolThisProcessVetVorgs = true;
private boolean boolThisReadVorgaenge = true;
private boolean boolThisReadVetVorgs = true;
/**
 * Null means no Satzdatei. VorgangLog and VetVorgLog first check hasVorgangFilename and
 * hasVetVorgFilename, so a blank name also leaves their isLogging false and their flush writes
 * nothing.
 */
private String strThisVorgangFilename = null;
private String strThisVetVorgFilename = null;
private String strThisTierbetrFailedFilename = null;
/**
 * The batch range is the default. initZaltetoModus for online replaces all three; the batch start
 * number lies one above the minimum, while the online start equals the minimum.
 */
private int intThisMinVorgnr = ZaltetoConst.MINVORGNR_BATCH;
private int intThisMaxVorgnr = ZaltetoConst.MAXVORGNR_BATCH;
private int intThisStartNextVorgnr = ZaltetoConst.MINVORGNR_BATCH + 1;
/**
 * Both defaults are parsed once at construction. IniDataManager replaces them only when
 * ConfirmStartTimestamp or VetMeldStartDate is given.
 */
private Timestamp objThisConfirmLimit = Timestamp.valueOf("2001-01-01 00:00:00.0");
private Date objThisVetMeldStart = Date.valueOf("2003-01-01");
private boolean boolThisErsterfLimited = true;
/**
 * Null until the MELDEFRIST key is read. IniDataManager then stores one Integer per entry, with at
 * least 16 entries.
 */
private ArrayBuffer objThisMeldefristSchlachtungOhneBSEtest = null;
//E Ablauf

//S Ausgaben
private boolean boolThisLogActive = true;
/**
 * Null means no log file name is set. Unlike the database getters, the output getters return null
 * without any fallback.
 */
private String strThisLogFilename = null;
private int intThisLogLevel = ZaltetoConst.LOGLEVEL_INFO;
private boolean boolThisLogTimeline = false;
private boolean boolThisScreenActive = true;
private boolean boolThisStatistikActive = true;
private String strThisStatFilename = null;
/**
 * Only hasSemaphoreFilename treats blank text as absent. The other output file names are returned
 * exactly as stored.
 */
private String strThisSemaphoreFilename = null;
//E Ausgaben

public ZaltetoParameters()
{
}

/**
 * Setzt den Betriebsmodus: 1 = Batch, 2 = TalvaRel (online). Im Online-Modus gilt
 * der Vorgangsnummernbereich fuer online, bis TalvaRel ihn selbst setzt.
 */
public void initZaltetoModus(int intpModus, ClientData objpClientData) throws ZaltetoException
{
	// Only the two known modes are accepted. Any other value stops with EXITCODE_FATAL before any
	// field changes, so the previous mode stays.
	if (intpModus != ZaltetoConst.APOSTIMODE_BATCH && intpModus != ZaltetoConst.APOSTIMODE_ONLINE)
		throw new ZaltetoException("Unbekannter Zalteto-Modus "+intpModus+"!", ZaltetoConst.EXITCODE_FATAL);
	intThisModus = intpModus;
	// Online replaces the Vorgangsnummer range unconditionally, so any MinVorgNr, MaxVorgNr or
	// StartVorgNr set earlier is lost. Batch keeps whatever is already stored.
	if (intpModus == ZaltetoConst.APOSTIMODE_ONLINE)
	{
		intThisMinVorgnr = ZaltetoConst.MINVORGNR_ONLINE;
		intThisMaxVorgnr = ZaltetoConst.MAXVORGNR_ONLINE;
		intThisStartNextVorgnr = ZaltetoConst.MINVORGNR_ONLINE;
	}
}

/**
 * False until initZaltetoModus runs, because the mode starts as APOSTIMODE_UNKNOWN.
 */
public boolean isOnlineZalteto() { return intThisModus == ZaltetoConst.APOSTIMODE_ONLINE; }

// ---- Datenbank: Getter liefern die Vorgabe des Aufrufers, wenn nichts gesetzt ist ----
public String getJdbcClass(String strpDefault) { return strThisJdbcClass != null ? strThisJdbcClass : strpDefault; }
/**
 * The caller's default is used only for null; an empty string given to an init method counts as
 * set and is returned. IniDataManager never stores one here, because strGet maps blank entries to
 * the current value.
 */
public String getJdbcService(String strpDefault) { return strThisJdbcService != null ? strThisJdbcService : strpDefault; }
public String getSqlDsn(String strpDefault) { return strThisSqlDsn != null ? strThisSqlDsn : strpDefault; }
public String getSqlUserid(String strpDefault) { return strThisSqlUserid != null ? strThisSqlUserid : strpDefault; }
public String getSqlPassword(String strpDefault) { return strThisSqlPassword != null ? strThisSqlPassword : strpDefault; }
public String getSqlQualifier(String strpDefault) { return strThisSqlQualifier != null ? strThisSqlQualifier : strpDefault; }
public Connection getExternalConnection() { return objThisExternalConnection; }
public boolean doesRealCommit() { return boolThisRealCommit; }
public int getCommitSteps() { return intThisCommitSteps; }
public long getCommitMaxDelay() { return lngThisCommitMaxDelay; }
public int getConnectionRefresh() { return intThisConnectionRefresh; }
public boolean hasToProfileDatabase() { return boolThisDatabaseProfiling; }

// ---- Ablauf ----
public int getZaltetoVersion() { return intThisZaltetoVersion; }
/**
 * True only for text containing something other than whitespace. For example, "  " gives false
 * here, although getSqlSelectLom returns it unchanged.
 */
public boolean hasSqlSelectLom() { return strThisSqlSelectLom != null && strThisSqlSelectLom.trim().length() > 0; }
public String getSqlSelectLom() { return strThisSqlSelectLom; }
public boolean hasLomInputFilename() { return strThisLomInputFilename != null && strThisLomInputFilename.trim().length() > 0; }
public String getLomInputFilename() { return strThisLomInputFilename; }
public boolean hasToReadLastRuntime() { return boolThisReadLastRuntime; }
public boolean hasToWriteLastRuntime() { return boolThisWriteLastRuntime; }
public BigDecimal getMinLom() { return objThisMinLom; }
public BigDecimal getMaxLom() { return objThisMaxLom; }
public boolean needsLomCheck() { return boolThisLomCheck; }
public boolean hasToProcessVorgaenge() { return boolThisProcessVorgaenge; }
public boolean hasToProcessVetVorgs() { return boolThisProcessVetVorgs; }
public boolean hasToReadVorgaenge() { return boolThisReadVorgaenge; }
public boolean hasToReadVetVorgs() { return boolThisReadVetVorgs; }
/**
 * VorgangLog calls this before getVorgangFilename. When it is false, VorgangLog passes null as the
 * file name and opens no file.
 */
public boolean hasVorgangFilename() { return strThisVorgangFilename != null && strThisVorgangFilename.trim().length() > 0; }
public String getVorgangFilename() { return strThisVorgangFilename; }
public boolean hasVetVorgFilename() { return strThisVetVorgFilename != null && strThisVetVorgFilename.trim().length() > 0; }
public String getVetVorgFilename() { return strThisVetVorgFilename; }
/**
 * No has-method exists for this name, so callers see null when it is unset.
 */
public String getTierbetrFailedFilename() { return strThisTierbetrFailedFilename; }
public int getMinVorgnr() { return intThisMinVorgnr; }
public int getMaxVorgnr() { return intThisMaxVorgnr; }
public int getStartNextVorgnr() { return intThisStartNextVorgnr; }
public Timestamp getConfirmLimit() { return objThisConfirmLimit; }
public Date getVetMeldStart() { return objThisVetMeldStart; }
public boolean hasErsterfLimited() { return boolThisErsterfLimited; }
public boolean hasToLogTimeline() { return boolThisLogTimeline; }
/** Meldefristen (Tage) je Bundesland 0..15 als Integer; null = nicht gesetzt */
public ArrayBuffer getMeldefristBnrliste_SchlachtungOhneBSEtest() { return objThisMeldefristSchlachtungOhneBSEtest; }

// ---- Ausgaben ----
public boolean hasSemaphoreFilename() { return strThisSemaphoreFilename != null && strThisSemaphoreFilename.trim().length() > 0; }
/**
 * Returned as stored, possibly blank. Callers that need to know whether one is configured use
 * hasSemaphoreFilename.
 */
public String getSemaphoreFilename() { return strThisSemaphoreFilename; }
public String getStatFilename() { return strThisStatFilename; }
public boolean isStatistikActive() { return boolThisStatistikActive; }
public boolean isLogActive() { return boolThisLogActive; }
public String getLogFilename() { return strThisLogFilename; }
public int getLogLevel() { return intThisLogLevel; }
public boolean isScreenActive() { return boolThisScreenActive; }
/**
 * These four setters switch log and screen output on or off during the run, after initialisation,
 * in both directions.
 */
public void setLogActive() { boolThisLogActive = true; }
public void setLogInactive() { boolThisLogActive = false; }
public void setScreenActive() { boolThisScreenActive = true; }
public void setScreenInactive() { boolThisScreenActive = false; }

// ---- Setzen der Werte (IniDataManager, ParametersFromTalvaRel) ----
public void initJdbcClass(String strpValue) { strThisJdbcClass = strpValue; }
/**
 * The init methods store the value as given. No method here compares related values such as
 * MinVorgNr and MaxVorgNr or MinLom and MaxLom.
 */
public void initJdbcService(String strpValue) { strThisJdbcService = strpValue; }
public void initSqlDsn(String strpValue) { strThisSqlDsn = strpValue; }
public void initSqlUserid(String strpValue) { strThisSqlUserid = strpValue; }
public void initSqlPassword(String strpValue) { strThisSqlPassword = strpValue; }
public void initSqlQualifier(String strpValue) { strThisSqlQualifier = strpValue; }
public void initExternalConnection(Connection objpValue) { objThisExternalConnection = objpValue; }
public void initRealCommit(boolean blnpValue) { boolThisRealCommit = blnpValue; }
public void initCommitSteps(int intpValue) { intThisCommitSteps = intpValue; }
public void initCommitMaxDelay(long lngpValue) { lngThisCommitMaxDelay = lngpValue; }
public void initConnectionRefresh(int intpValue) { intThisConnectionRefresh = intpValue; }
public void initDatabaseProfiling(boolean blnpValue) { boolThisDatabaseProfiling = blnpValue; }
public void initZaltetoVersion(int intpValue) { intThisZaltetoVersion = intpValue; }
public void initSqlSelectLom(String strpValue) { strThisSqlSelectLom = strpValue; }
public void initLomInputFilename(String strpValue) { strThisLomInputFilename = strpValue; }
public void initReadLastRuntime(boolean blnpValue) { boolThisReadLastRuntime = blnpValue; }
public void initWriteLastRuntime(boolean blnpValue) { boolThisWriteLastRuntime = blnpValue; }
public void initMinLom(BigDecimal objpValue) { objThisMinLom = objpValue; }
public void initMaxLom(BigDecimal objpValue) { objThisMaxLom = objpValue; }
public void initLomCheck(boolean blnpValue) { boolThisLomCheck = blnpValue; }
public void initProcessVorgaenge(boolean blnpValue) { boolThisProcessVorgaenge = blnpValue; }
public void initProcessVetVorgs(boolean blnpValue) { boolThisProcessVetVorgs = blnpValue; }
public void initReadVorgaenge(boolean blnpValue) { boolThisReadVorgaenge = blnpValue; }
public void initReadVetVorgs(boolean blnpValue) { boolThisReadVetVorgs = blnpValue; }
public void initVorgangFilename(String strpValue) { strThisVorgangFilename = strpValue; }
public void initVetVorgFilename(String strpValue) { strThisVetVorgFilename = strpValue; }
public void initTierbetrFailedFilename(String strpValue) { strThisTierbetrFailedFilename = strpValue; }
public void initMinVorgnr(int intpValue) { intThisMinVorgnr = intpValue; }
public void initMaxVorgnr(int intpValue) { intThisMaxVorgnr = intpValue; }
public void initStartNextVorgnr(int intpValue) { intThisStartNextVorgnr = intpValue; }
/**
 * Replaces the default limit. A null argument is stored as well, and getConfirmLimit then returns
 * null.
 */
public void initConfirmLimit(Timestamp objpValue) { objThisConfirmLimit = objpValue; }
public void initVetMeldStart(Date objpValue) { objThisVetMeldStart = objpValue; }
public void initErsterfLimited(boolean blnpValue) { boolThisErsterfLimited = blnpValue; }
/**
 * The reference itself is kept, so later changes to that ArrayBuffer show through
 * getMeldefristBnrliste_SchlachtungOhneBSEtest.
 */
public void initMeldefristBnrliste_SchlachtungOhneBSEtest(ArrayBuffer objpValue) { objThisMeldefristSchlachtungOhneBSEtest = objpValue; }
public void initLogActive(boolean blnpValue) { boolThisLogActive = blnpValue; }
public void initLogFilename(String strpValue) { strThisLogFilename = strpValue; }
public void initLogLevel(int intpValue) { intThisLogLevel = intpValue; }
public void initLogTimeline(boolean blnpValue) { boolThisLogTimeline = blnpValue; }
public void initScreenActive(boolean blnpValue) { boolThisScreenActive = blnpValue; }
public void initStatistikActive(boolean blnpValue) { boolThisStatistikActive = blnpValue; }
public void initStatFilename(String strpValue) { strThisStatFilename = strpValue; }
public void initSemaphoreFilename(String strpValue) { strThisSemaphoreFilename = strpValue; }

/**
 * Alle Werte (ohne Passwort) zum Protokollieren beim Start.
 */
public String toString()
{
	// The password appears only as *** when set, or null when not, and the external connection
	// only as true or false. Every other field is printed by its string value, with null fields
	// shown as null.
	return "ZaltetoParameters[Modus="+intThisModus+
		"; JdbcClass="+strThisJdbcClass+"; JdbcService="+strThisJdbcService+"; SqlDsn="+strThisSqlDsn+
		"; SqlUserid="+strThisSqlUserid+"; SqlPassword="+(strThisSqlPassword == null ? "null" : "***")+
		"; SqlQualifier="+strThisSqlQualifier+"; ExternalConnection="+(objThisExternalConnection != null)+
		"; RealCommit="+boolThisRealCommit+"; CommitSteps="+intThisCommitSteps+"; CommitMaxDelay="+lngThisCommitMaxDelay+
		"; ConnectionRefresh="+intThisConnectionRefresh+"; DatabaseProfiling="+boolThisDatabaseProfiling+
		"; ZaltetoVersion="+intThisZaltetoVersion+"; SqlSelectLom="+strThisSqlSelectLom+
		"; LomInputFilename="+strThisLomInputFilename+"; ReadLastRuntime="+boolThisReadLastRuntime+
		"; WriteLastRuntime="+boolThisWriteLastRuntime+"; MinLom="+objThisMinLom+"; MaxLom="+objThisMaxLom+
		"; LomCheck="+boolThisLomCheck+"; ProcessVorgaenge="+boolThisProcessVorgaenge+
		"; ProcessVetVorgs="+boolThisProcessVetVorgs+"; ReadVorgaenge="+boolThisReadVorgaenge+
		"; ReadVetVorgs="+boolThisReadVetVorgs+"; VorgangFilename="+strThisVorgangFilename+
		"; VetVorgFilename="+strThisVetVorgFilename+"; TierbetrFailedFilename="+strThisTierbetrFailedFilename+
		"; MinVorgNr="+intThisMinVorgnr+"; MaxVorgNr="+intThisMaxVorgnr+"; StartVorgNr="+intThisStartNextVorgnr+
		"; ConfirmStartTimestamp="+objThisConfirmLimit+"; VetMeldStartDate="+objThisVetMeldStart+
		"; ErsterfLimited="+boolThisErsterfLimited+
		"; MELDEFRIST_BNRLISTE_SCHLACHTUNG_OHNE_BSETEST="+objThisMeldefristSchlachtungOhneBSEtest+
		"; LogActive="+boolThisLogActive+"; LogFile="+strThisLogFilename+"; LogLevel="+intThisLogLevel+
		"; LogTimeline="+boolThisLogTimeline+"; ScreenActive="+boolThisScreenActive+
		"; StatistikActive="+boolThisStatistikActive+"; StatFilename="+strThisStatFilename+
		"; SemaphoreFilename="+strThisSemaphoreFilename+"]";
}

}	//public class ZaltetoParameters
