/*
 * Reads the Global, Database and Zalteto sections of the ini file into a ZaltetoParameters object,
 * key by key. Each read passes the parameter's current value as the default, so absent or blank
 * keys leave it unchanged. strThisSect and strThisKey record the place being read, so any failure,
 * whether from the ini library, a number or a date, becomes one ZaltetoException naming that
 * section and key. Each fill call opens the file anew, and cleanup drops it.
 */
package zalteto.ini;

import OblaLor.HitSimpleDTS;
import OblaLor.IniParameter;

import zalteto.core.ClientData;
import zalteto.core.ZaltetoConst;
import zalteto.core.ZaltetoException;
import zalteto.core.param.ZaltetoParameters;
import zalteto.core.util.ArrayBuffer;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

/********************************************************<p>
 * Liest die Ini-Datei {@link IniFileManager#INIFILENAME IniFileManager.INIFILENAME}
 * (Abschnitte Global, Zalteto, Database) und setzt damit die ZaltetoParameters.
 * Fehlende Schluessel behalten die Vorgabe der Parameter; fehlende Datei oder
 * ungueltiger Wert: ZaltetoException mit ExitCode 4.
 ********************************************************/

public class IniDataManager
{
private ClientData objThisClientData;
private IniParameter objThisIni = null;

//S Stelle des Lesens, fuer die Fehlermeldung
private String strThisSect = "";
/**
 * strGet and intGet set this before each lookup, and blnGet goes through intGet, so the catch
 * block always reports the key read last.
 */
private String strThisKey = "";
//E Stelle des Lesens

public IniDataManager(ClientData objpClientData)
{
	objThisClientData = objpClientData;
}

/**
 * Fuellt die Parameter aus der Ini-Datei.
 */
public void fillZaltetoParameters(ZaltetoParameters objpParams) throws ZaltetoException
{
	// Opened outside the try block, so a missing or unreadable file arrives with the message from
	// IniFileManager rather than the invalid-value message below.
	objThisIni = IniFileManager.sobjOpenIniFile();
	ZaltetoParameters p = objpParams;
	try
	{
		// The section must be set before its keys are read, because strGet and intGet look up each
		// key in strThisSect.
		strThisSect = ZaltetoConst.INISECTION_GLOBAL;
		p.initLogActive(blnGet("LogActive", p.isLogActive()));
		p.initLogFilename(strGet("LogFile", p.getLogFilename()));
		p.initLogLevel(intGet("LogLevel", p.getLogLevel()));
		p.initLogTimeline(blnGet("LogTimeline", p.hasToLogTimeline()));
		p.initScreenActive(blnGet("ScreenActive", p.isScreenActive()));
		p.initStatistikActive(blnGet("StatistikActive", p.isStatistikActive()));
		p.initStatFilename(strGet("StatFilename", p.getStatFilename()));
		p.initSemaphoreFilename(strGet("SemaphoreFilename", p.getSemaphoreFilename()));

		strThisSect = ZaltetoConst.INISECTION_DATABASE;
		p.initJdbcClass(strGet("JdbcClass", p.getJdbcClass(null)));
		p.initJdbcService(strGet("JdbcService", p.getJdbcService(null)));
		p.initSqlDsn(strGet("SqlDsn", p.getSqlDsn(null)));
		p.initSqlUserid(strGet("SqlUserid", p.getSqlUserid(null)));
		p.initSqlPassword(strGet("SqlPassword", p.getSqlPassword(null)));
		p.initSqlQualifier(strGet("SqlQualifier", p.getSqlQualifier(null)));
		p.initRealCommit(blnGet("RealCommit", p.doesRealCommit()));
		p.initCommitSteps(intGet("CommitSteps", p.getCommitSteps()));
		// CommitMaxDelay is a long, so it is read as text and parsed with Long.parseLong; for
		// example, " 120 " becomes 120. Without the key, initCommitMaxDelay is not called and the
		// parameter's default stays.
		strThisKey = "CommitMaxDelay";
		String strValue = strGet("CommitMaxDelay", null);
		if (strValue != null)
			p.initCommitMaxDelay(Long.parseLong(strValue.trim()));
		p.initConnectionRefresh(intGet("ConnectionRefresh", p.getConnectionRefresh()));
		p.initDatabaseProfiling(blnGet("DatabaseProfiling", p.hasToProfileDatabase()));

		strThisSect = ZaltetoConst.INISECTION_ZALTETO;
		p.initZaltetoVersion(intGet("ZaltetoVersion", p.getZaltetoVersion()));
		p.initSqlSelectLom(strGet("SqlSelectLom", p.getSqlSelectLom()));
		p.initLomInputFilename(strGet("LomInputFilename", p.getLomInputFilename()));
		p.initReadLastRuntime(blnGet("ReadLastRuntime", p.hasToReadLastRuntime()));
		p.initWriteLastRuntime(blnGet("WriteLastRuntime", p.hasToWriteLastRuntime()));
		// Each assignment inside the condition reads the key, and only a non-blank value reaches
		// the BigDecimal parse. A non-numeric value throws NumberFormatException, which is
		// reported under the key MinLom or MaxLom.
		if ((strValue = strGet("MinLom", null)) != null)
			p.initMinLom(new BigDecimal(strValue.trim()));
		if ((strValue = strGet("MaxLom", null)) != null)
			p.initMaxLom(new BigDecimal(strValue.trim()));
		p.initLomCheck(blnGet("LomCheck", p.needsLomCheck()));
		p.initProcessVorgaenge(blnGet("ProcessVorgaenge", p.hasToProcessVorgaenge()));
		p.initProcessVetVorgs(blnGet("ProcessVetVorgs", p.hasToProcessVetVorgs()));
		p.initReadVorgaenge(blnGet("ReadVorgaenge", p.hasToReadVorgaenge()));
		p.initReadVetVorgs(blnGet("ReadVetVorgs", p.hasToReadVetVorgs()));
		p.initVorgangFilename(strGet("VorgangFilename", p.getVorgangFilename()));
		p.initVetVorgFilename(strGet("VetVorgFilename", p.getVetVorgFilename()));
		p.initTierbetrFailedFilename(strGet("TierbetrFailedFilename", p.getTierbetrFailedFilename()));
		p.initMinVorgnr(intGet("MinVorgNr", p.getMinVorgnr()));
		p.initMaxVorgnr(intGet("MaxVorgNr", p.getMaxVorgnr()));
		p.initStartNextVorgnr(intGet("StartVorgNr", p.getStartNextVorgnr()));
		// Dates go through sobjToTimestamp and sobjToDate, which accept several forms. An
		// unparsable value throws, and the error is reported under this key.
		if ((strValue = strGet("ConfirmStartTimestamp", null)) != null)
			p.initConfirmLimit(sobjToTimestamp(strValue));
		if ((strValue = strGet("VetMeldStartDate", null)) != null)
			p.initVetMeldStart(sobjToDate(strValue));
		p.initErsterfLimited(blnGet("ErsterfLimited", p.hasErsterfLimited()));
		if ((strValue = strGet("MELDEFRIST_BNRLISTE_SCHLACHTUNG_OHNE_BSETEST", null)) != null)
		{
			// je Bundesland 0..15 eine Tageszahl, durch Komma getrennt (-9999 = Default)
			String [] astrTage = strValue.trim().split("\\s*[,;]\\s*");
			// The split works on a comma or semicolon with blanks around it; for example, "30,
			// 30;30" gives three parts. Fewer than 16 parts are rejected, while more than 16 are
			// all stored.
			if (astrTage.length < 16)
				throw new NumberFormatException("16 Werte erwartet, "+astrTage.length+" gefunden");
			ArrayBuffer objTage = new ArrayBuffer();
			// Integer.valueOf accepts signed values such as -9999. An empty part, as in "1,,2",
			// throws NumberFormatException.
			for (int i = 0; i < astrTage.length; i++)
				objTage.add(Integer.valueOf(astrTage[i]));
			p.initMeldefristBnrliste_SchlachtungOhneBSEtest(objTage);
		}
	}
	catch (Exception e)
	{
		// Every exception from the block, including the NumberFormatException raised for too few
		// Meldefrist values, is wrapped with EXITCODE_FATAL and kept as the cause next to the
		// $MESSAGE$ placeholder.
		throw new ZaltetoException("Ini-Datei '"+IniFileManager.INIFILENAME+"' ["+strThisSect+"] "+strThisKey+
			": ungueltiger Wert ($MESSAGE$)", e, ZaltetoConst.EXITCODE_FATAL);
	}
}

public void cleanup()
{
	// Only drops the reference; the next fillZaltetoParameters call opens the file again anyway.
	objThisIni = null;
}

/** Text; leerer Eintrag gilt als nicht gesetzt */
private String strGet(String strpKey, String strpDefault) throws Exception
{
	strThisKey = strpKey;
	String strValue = objThisIni.strGetVar(strThisSect, strpKey, null);
	// Whitespace-only entries count as missing, and other values come back trimmed; for example, "
	// a.log " gives "a.log".
	return (strValue == null || strValue.trim().length() == 0) ? strpDefault : strValue.trim();
}

private int intGet(String strpKey, int intpDefault) throws Exception
{
	strThisKey = strpKey;
	// The default is handed to IniParameter.intGetVar, which looks up the key in the current
	// section.
	return objThisIni.intGetVar(strThisSect, strpKey, intpDefault);
}

/** Schalter als Zahl: 0 = aus, sonst an */
private boolean blnGet(String strpKey, boolean blnpDefault) throws Exception
{
	// Any non-zero number turns the switch on, so 2 gives true. The default is passed on as 1 or
	// 0.
	return intGet(strpKey, blnpDefault ? 1 : 0) != 0;
}

/** DB2-Form jjjj-mm-tt-hh.mm.ss.ffffff oder ISO; sonst HIT-Form ueber HitSimpleDTS */
private static Timestamp sobjToTimestamp(String strpValue) throws Exception
{
	// For the DB2 form jjjj-mm-tt-hh.mm.ss.ffffff, characters 0 to 9 keep the date and the
	// separator at 10 becomes a blank. Characters 11 to 18 have their dots turned into colons, and
	// any fraction after 19 is appended, giving the form Timestamp.valueOf expects. The ISO form
	// with a blank and colons passes the same way.
	if (strpValue.matches("\\d{4}-\\d\\d-\\d\\d[- ]\\d\\d[.:]\\d\\d[.:]\\d\\d(\\.\\d{1,9})?"))
		return Timestamp.valueOf(strpValue.substring(0, 10)+" "+strpValue.substring(11, 19).replace('.', ':')+
			(strpValue.length() > 19 ? strpValue.substring(19) : ""));
	// Anything that does not match goes to HitSimpleDTS. A null result becomes an
	// IllegalArgumentException carrying the text, which is reported under the current key.
	Timestamp objTs = HitSimpleDTS.sobjStrToSqlTS(strpValue);
	if (objTs == null)
		throw new IllegalArgumentException(strpValue);
	return objTs;
}

/** ISO-Form jjjj-mm-tt; sonst HIT-Form tt.mm.jjjj ueber HitSimpleDTS */
private static Date sobjToDate(String strpValue) throws Exception
{
	// Only the strict jjjj-mm-tt form goes to Date.valueOf. Other forms go to HitSimpleDTS, and a
	// null result again becomes an IllegalArgumentException.
	if (strpValue.matches("\\d{4}-\\d\\d-\\d\\d"))
		return Date.valueOf(strpValue);
	Date objDate = HitSimpleDTS.sobjStrToSqlDate(strpValue);
	if (objDate == null)
		throw new IllegalArgumentException(strpValue);
	return objDate;
}

}	//public class IniDataManager
