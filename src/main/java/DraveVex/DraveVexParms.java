/*
 * Loads, checks and writes back the run settings of a batch client kept in one INI file with a
 * "Global" section and numbered "Set-n" sections. The constructor only stores the file path.
 * voidReadGlobal or voidReadSet must first run with its flag true so that the static IniParameter
 * exists, and every instance then reads from and writes to that shared object. Each read method
 * fills public fields from one section, applying defaults. It then gathers every missing or
 * out-of-range value into a single HitException message. The write methods put the PIN, the set
 * counters and the line progress back into the parsed parameters and can save the file, while
 * toString dumps the current values with PINs masked.
 */
package DraveVex;

import OblaLor.ColDataDict;
import OblaLor.CsvTokenizer;
import OblaLor.HitException;
import OblaLor.HitHelpers;
import OblaLor.HitPinIni;
import OblaLor.HitSecurityKey;
import OblaLor.IniParameter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.StringTokenizer;

public class DraveVexParms
{
	/**
	 * Version number of this client; scstrClientVersion begins with the same number 45 as text.
	 */
	public static final int		  	scintClientVersion		= 45;
	public static final String	  	scstrClientVersion		= "45, 24.05.2013 16:15";

	public static final int			scintServerVersionNeed	= 6;
	/**
	 * Protocol levels from 0 to 6; voidReadGlobal accepts ProtoLevel only within this 0..6 range,
	 * and ProtoScreen may additionally be -1.
	 */
	public static final int			scintClientProtokollUrgent			= 0;
	public static final int			scintClientProtokollImportant		= 1;
	public static final int			scintClientProtokollInformativ		= 2;
	public static final int			scintClientProtokollVeryVerbose		= 3;
	public static final int			scintClientProtokollDebug			= 4;
	public static final int			scintClientProtokollDebugX			= 5;
	public static final int			scintClientProtokollDebugHexX		= 6;

	/**
	 * CSV format codes. voidReadSet allows CsvIn only as 0, 1, 2 or 5 and CsvOut as 0..6, and it
	 * permits CsvInHK only when CsvIn equals scintCsvReadable or scintCsvReadableX.
	 */
	public static final int			scintCsvStrict         = 0;
	public static final int			scintCsvReadable   	   = 1;
	public static final int			scintCsvAdis   	       = 2;
	public static final int			scintCsvStrictX        = 3;
	public static final int			scintCsvReadableX 	   = 4;
	public static final int			scintCsvReadXls        = 5;
	public static final int			scintCsvReadXlsX       = 6;

	/**
	 * Section names: the global section is "Global", and a set section is "Set-" followed by its
	 * number, so set 3 is read from and written to "Set-3".
	 */
	public static final String		scstrParagraphGlobal      = "Global";
	public static final String		scstrParagraphSet         = "Set-";

	/**
	 * Parsed INI contents, static and therefore shared by all instances; it is replaced whenever a
	 * read method is called with its flag true, and every write method changes and saves this same
	 * object.
	 */
	protected static IniParameter sobjIniParameter;

	/**
	 * Path stored by the constructor; being static, the most recently constructed instance decides
	 * which file the next reload opens and saves.
	 */
	protected static String        sstrIniFile;


	/*
	**	Global
	*/
	public ColDataDict             objThisColDataDict = new ColDataDict();
	/**
	 * Global settings, filled by voidReadGlobal; the field initialisers are overwritten by the
	 * read defaults, which can differ (BlockMax 500, TimeOut 200, Channel -1).
	 */
	public String   	strThisUserid                 = null;
	/**
	 * Holder of the global PIN; strGetPIN returns its original text, or null while no holder
	 * exists, which validation reports as "PIN(fehlt)".
	 */
	protected HitPinIni			objThisPIN						= null;
	public String   	strThisMBN                    = null;
	public String   	strThisPIN                    = null;
	public String   	strThisMandant                = null;
	public int      	intThisPinAutomatik           = 0;
	public String   	strThisPrimaryServer          = null;
	public int      	intThisPrimaryPort            = 0;
	public String   	strThisBackupServer	 	  	  = null;
	public int      	intThisBackupPort             = 0;
	public int       	intThisStackTrace	 	      = 0;
	public int      	intThisProtoLevel             = 0;
	public String   	strThisProtoFile       		  = null;
	public int      	intThisProtoAppend            = 0;
	/**
	 * -1 is the lowest accepted ProtoScreen value; the read default is also -1.
	 */
	public int      	intThisProtoScreen            = -1;
	public int      	intThisSatzIntervall          = 0;
	public int      	intThisMeldeweg               = 0;
	public int      	intThisAntwortVerbose         = 0;
	public int      	intThisSchwere                = 0;
  	/**
  	 * LogLineMax accepts -1 and every value above it; only values below -1 are rejected.
  	 */
  	public int          intThisLogLineMax             = 1000;
	public int      	intThisTimeOut                = 0;
	public int      	intThisConnTimeOut            = 0;
	public int      	intThisServTimeOut            = 0;
	/**
	 * Private and accepted only as 0; any other value in the file fails validation with
	 * "OldDataStream(falsch)".
	 */
	private int			intThisOldDataStream		  = 0;
	/**
	 * Accepted range 0..2; both the field and the read default are 2.
	 */
	public int			intThisReplaceConstants		  = 2;
    public int          intThisBlockMax               = 0;
    public String       strThisBlockRestLog           = null;
    public int          intThisMaxConsecutiveErrors	  = 100;
    public int          intThisRsVerboseDefault	      = -1;
    public int          intThisMaxActPerConnection    = 0;
    public int          intThisVhWrongFld             = 0;
    /**
     * -1 is the read default for both; VHMXLINE_F accepts -1..1 and VH_BLOB -1..2.
     */
    public int          intThisVHMXLINE_F             = -1;
    public int          intThisVH_BLOB                = -1;
    /**
     * Read with default -1 and accepted from -1 up to 99999999; toString prints Channel only when
     * it is 0 or more.
     */
    public int          intThisChannel                = 0;

	/**
	 * Loopback settings: LoopbackTest is 0 or 1, LoopbackMin 0..10000, LoopbackMax 1..10000, and
	 * LoopbackSchwere is kept as text with default "0".
	 */
	public int			intThisLoopbackTest			  = 0;
	public int			intThisLoopbackMin            = 1;
	public int			intThisLoopbackMax            = 1;
	public String	 	strThisLoopbackSchwere        = null;

	/**
	 * SetCount and StartSet are checked to 0..10000 and are the only global values that
	 * voidWriteGlobal writes back.
	 */
	public int			intThisSetCount               = 0;
	public int			intThisStartSet               = 0;
	public int			intThisWrapAround             = 0;
	public int			intThisWriteRestart           = 1;

	public String		strThisConnectLogFile         = null;
	public int			intThisConnectLogLevel        = 0;

	/**
	 * Server key text, either given inline or loaded from the file named after a leading '@';
	 * objThisSvrPubKey is built from it in voidReadGlobal.
	 */
	public String       strThisSvrPubKey              = null;
	public HitSecurityKey
						objThisSvrPubKey              = null;

	/**
	 * CipherLevel 0..2; any level above 0 requires SvrPubKey to be present.
	 */
	public int			intThisCipherLevel            = 0;

	/**
	 * Number and DataLinesSoFar of the last set that passed validation; voidWritePin uses the
	 * number for its section name, and voidWriteSet falls back to it for a negative set number.
	 */
	public int			intThisCurrentSetNum		  = 0;
	public int			intThisCurrentDataLinesSoFar  = 0;

	/*
	**	Set
	*/
	public int			intThisFilterArt              = 0;
	public int			intThisFilterDistinct         = 0;
	public int			intThisFilterNumeric          = 0;
	/**
	 * Filter column lists, null when the key is absent; validation rejects any negative entry.
	 */
	public int[]    	aintThisFlt_Col_Flt           = null;
	public int[]    	aintThisFlt_Col_In            = null;

	public String       strThisSetUserid              = null;
	/**
	 * Holder of the set-level PIN; while it is non-null, voidWritePin writes the PIN into the
	 * current set section instead of "Global".
	 */
	protected HitPinIni objThisSetPIN                 = null;
	public String       strThisSetMBN                 = null;
	public String       strThisSetPIN                 = null;
	public String       strThisSetMandant             = null;
	public int          intThisSetMeldeweg            = 0;
	public String		strThisBefehl                 = null;
	public String   	strThisMeldung                = null;
	/**
	 * True when Meldung is exactly "*"; voidWriteSet uses it to put "*" back into strThisMeldung.
	 */
	public boolean    	blnThisMeldungStern           = false;
	public String   	strThisAktion                 = null;
	/**
	 * Copy of the Command text taken at read time; voidWriteSet can later reset strThisAktion to
	 * "*" without touching this copy.
	 */
	public String   	strThisAdisAktion             = null;
	public boolean    	blnThisAktionStern            = false;
	/**
	 * Column list from Rowkey; it is assigned only when Rowkey is present and not "*", so
	 * otherwise it keeps the value from an earlier set.
	 */
	public int[]    	aintThisRowkey                = null;
	public boolean      blnThisRowkeyStern            = false;
	/**
	 * Raw NachfrageListe text with default "0"; blnInNachfrageListe parses it into
	 * aintThisNachfrageListe on first use.
	 */
	public String       strThisNachfrageListe         = null;
	public int			intThisVerhaltenBeiNachfrage  = 0;
	public int			intThisNachfrageNotIntoLog	  = 0;
	public int			intThisTestDoppelteHeader     = 0;
	public int			intThisTestRowCounter         = 1;
	/**
	 * Progress counter of the set; it must be 0 or more, and voidWriteSet writes it back as
	 * DataLinesSoFar.
	 */
	public int			intThisDataLinesSoFar         = 0;
	public int			intThisInputAfterSuccess      = 0;
	public int			intThisCsvIn                  = 0;
	public int			intThisCsvOut                 = 0;
	public int			intThisCsvLog                 = 0;
	public int			intThisCsvAlteVersion         = 0;
	public int			intThisFuncOnly               = 0;
	/**
	 * CsvInHK must be one character or an even number of characters, CsvOutHK exactly one; neither
	 * is allowed when CsvAlteVersion is 1.
	 */
	public String    	strThisCsvInHK                = null;
	public String    	strThisCsvOutHK               = null;
	public String   	strThisFileNameIn             = null;
	public String   	strThisFileNameOut            = null;
	public String   	strThisFileNameLog            = null;
	public String   	strThisFileNameGood           = null;
	public String   	strThisFileNameBad            = null;
	public String   	strThisFileNamePop            = null;
	public String   	strThisFileNameFilter         = null;
	public String         strThisHeaderTemplate       = null;
	public String         strThisInputTemplate        = null;
	/**
	 * BlobMarker defaults to "@" and BlobOutPath to the empty string; the two column numbers must
	 * not be negative.
	 */
	public String         strThisBlobMarker      	  = "@";
	public String         strThisBlobOutPath          = "";
	public int            intThisBlobOutContCol		  = 0;
	public int            intThisBlobOutNameCol		  = 0;
	public int            intThisTemplateArt          = 0;
	public int            intThisTemplateGoodBad      = 0;
	public int            intThisLogFileFormat	      = 0;
	public int			intThisLogAppend              = 0;
	public int			intThisOutAppend              = 0;
	public int			intThisOutInline              = 0;
	public int			intThisOutObjekt              = 0;
	public int			intThisGoodAppend             = 0;
	public int			intThisBadAppend              = 0;

	/**
	 * Number cache for blnInNachfrageListe; voidReadSet resets it to null so that each new set
	 * parses its own list again.
	 */
	private int[]   	aintThisNachfrageListe		  = null;


	/**
	 * Keeps the path only, without opening the file; a path whose first or second character is '?'
	 * raises HitException(1), and a one-character path other than "?" makes charAt(1) throw
	 * StringIndexOutOfBoundsException.
	 */
	public DraveVexParms(String stringIniFile) throws HitException
	{
		if (stringIniFile.charAt(0) == '?' || stringIniFile.charAt(1) == '?')
			throw new HitException(1);
		sstrIniFile = stringIniFile;
	}


	/**
	 * Reads the "Global" section; with newIni false it reuses the already parsed sobjIniParameter,
	 * so a first call must pass true.
	 */
	public void voidReadGlobal(boolean newIni) throws HitException
	{
		String	As;

		if (newIni)
		{
			try
			{
				sobjIniParameter = new IniParameter(sstrIniFile);
			}
			catch (Exception e)
			{
				throw new HitException(e.toString());
			}
		}

		// As holds the key being read so that the catch can name it, e.g. a failure on PrimaryPort
		// yields "Fehler bei Read Parameter:Global/PrimaryPort".
		As = "";
		try
		{
			As = "Userid";                  strThisUserid                  = sobjIniParameter.strGetVar(scstrParagraphGlobal, "Userid", null);
			As = "MBN";                     strThisMBN                     = sobjIniParameter.strGetVar(scstrParagraphGlobal, "MBN", "0");
			As = "PIN";                     strThisPIN                     = sobjIniParameter.strGetVar(scstrParagraphGlobal, "PIN", null);
			// A new PIN holder is built when none exists yet or when the PIN value is not the
			// single "?"; the prompt is "Bitte Passwort für <Userid>/<MBN> eingeben:", with
			// "/<MBN>" left out when MBN is "0", e.g. Userid abc and MBN 7 give "Bitte Passwort
			// für abc/7 eingeben:".
			if (objThisPIN == null || !strThisPIN.trim().equals("?"))
			{
				StringBuffer objBuffer = new StringBuffer(60);
				objBuffer.append("Bitte Passwort für ").append(strThisUserid);
				if (!strThisMBN.equals("0"))
				{
					objBuffer.append('/').append(strThisMBN);
				}
				objBuffer.append(" eingeben:");
				objThisPIN = HitPinIni.fromParam(strThisPIN, objBuffer.toString());
			}
			// A PIN holder without a PIN is turned into an exception so that the catch reports it
			// under the key "PIN".
			if (strGetPIN() == null)
				throw new NullPointerException();
			As = "MANDANT";                 strThisMandant                 = sobjIniParameter.strGetVar(scstrParagraphGlobal, "MANDANT", "0");
			As = "PinAutomatik";            intThisPinAutomatik            = sobjIniParameter.intGetVar(scstrParagraphGlobal, "PinAutomatik", 0);
			As = "PrimaryServer";           strThisPrimaryServer           = sobjIniParameter.strGetVar(scstrParagraphGlobal, "PrimaryServer", null);
			As = "PrimaryPort";             intThisPrimaryPort             = sobjIniParameter.intGetVar(scstrParagraphGlobal, "PrimaryPort", 0);
			As = "BackupServer";            strThisBackupServer            = sobjIniParameter.strGetVar(scstrParagraphGlobal, "BackupServer", null);
			As = "BackupPort";              intThisBackupPort              = sobjIniParameter.intGetVar(scstrParagraphGlobal, "BackupPort", 0);
			As = "StackTrace";              intThisStackTrace              = sobjIniParameter.intGetVar(scstrParagraphGlobal, "StackTrace", 0);
			As = "ProtoLevel";              intThisProtoLevel              = sobjIniParameter.intGetVar(scstrParagraphGlobal, "ProtoLevel", 1);
			As = "ProtoFile";               strThisProtoFile               = sobjIniParameter.strGetVar(scstrParagraphGlobal, "ProtoFile", null);
			As = "ProtoAppend";             intThisProtoAppend             = sobjIniParameter.intGetVar(scstrParagraphGlobal, "ProtoAppend", 1);
			As = "ProtoScreen"; 			intThisProtoScreen			   = sobjIniParameter.intGetVar(scstrParagraphGlobal, "ProtoScreen", -1);
			As = "SatzIntervall";           intThisSatzIntervall           = sobjIniParameter.intGetVar(scstrParagraphGlobal, "SatzIntervall", 0);
			As = "Meldeweg";                intThisMeldeweg                = sobjIniParameter.intGetVar(scstrParagraphGlobal, "Meldeweg", 0);
			As = "AntwortVerbose";          intThisAntwortVerbose          = sobjIniParameter.intGetVar(scstrParagraphGlobal, "AntwortVerbose", 3);
			As = "Schwere"; 				intThisSchwere				   = sobjIniParameter.intGetVar(scstrParagraphGlobal, "Schwere", 1);
			As = "LogLineMax";              intThisLogLineMax              = sobjIniParameter.intGetVar(scstrParagraphGlobal, "LogLineMax", 1000);
			As = "TimeOut"; 				intThisTimeOut				   = sobjIniParameter.intGetVar(scstrParagraphGlobal, "TimeOut", 200);
			As = "ConnTimeOut"; 			intThisConnTimeOut			   = sobjIniParameter.intGetVar(scstrParagraphGlobal, "ConnTimeOut", 40);
			As = "ServTimeOut"; 			intThisServTimeOut			   = sobjIniParameter.intGetVar(scstrParagraphGlobal, "ServTimeOut", 3600);
			As = "OldDataStream"; 			intThisOldDataStream		   = sobjIniParameter.intGetVar(scstrParagraphGlobal, "OldDataStream", 0);
			As = "ReplaceConstants";		intThisReplaceConstants		   = sobjIniParameter.intGetVar(scstrParagraphGlobal, "ReplaceConstants", 2);
			// BlockMax defaults to 500 here, inside the accepted range 1..10000, whereas the field
			// initialiser is 0.
			As = "BlockMax";				intThisBlockMax    	   		   = sobjIniParameter.intGetVar(scstrParagraphGlobal, "BlockMax", 500);
			As = "BlockRestLog";            strThisBlockRestLog            = sobjIniParameter.strGetVar(scstrParagraphGlobal, "BlockRestLog", null);
			As = "MaxConsecutiveErrors";	intThisMaxConsecutiveErrors	   = sobjIniParameter.intGetVar(scstrParagraphGlobal, "MaxConsecutiveErrors", 100);
			As = "RsVerboseDefault"; 		intThisRsVerboseDefault	 	   = sobjIniParameter.intGetVar(scstrParagraphGlobal, "RsVerboseDefault", -1);
			As = "MaxActPerConnection";     intThisMaxActPerConnection   = sobjIniParameter.intGetVar(scstrParagraphGlobal, "MaxActPerConnection", 0);
			As = "VhWrongFld";              intThisVhWrongFld            = sobjIniParameter.intGetVar(scstrParagraphGlobal, "VhWrongFld", 0);
			As = "VHMXLINE_F";              intThisVHMXLINE_F            = sobjIniParameter.intGetVar(scstrParagraphGlobal, "VHMXLINE_F", -1);
			As = "VH_BLOB";                 intThisVH_BLOB               = sobjIniParameter.intGetVar(scstrParagraphGlobal, "VH_BLOB", -1);
			// The read default -1 is the value that makes toString leave Channel out.
			As = "Channel";                 intThisChannel               = sobjIniParameter.intGetVar(scstrParagraphGlobal, "Channel", -1);
			As = "LoopbackTest"; 			intThisLoopbackTest			   = sobjIniParameter.intGetVar(scstrParagraphGlobal, "LoopbackTest", 0);
			As = "LoopbackMin"; 			intThisLoopbackMin			   = sobjIniParameter.intGetVar(scstrParagraphGlobal, "LoopbackMin", 1);
			As = "LoopbackMax"; 			intThisLoopbackMax			   = sobjIniParameter.intGetVar(scstrParagraphGlobal, "LoopbackMax", 1);
			As = "LoopbackSchwere";        strThisLoopbackSchwere          = sobjIniParameter.strGetVar(scstrParagraphGlobal, "LoopbackSchwere", "0");
			As = "SetCount"; 				intThisSetCount				   = sobjIniParameter.intGetVar(scstrParagraphGlobal, "SetCount", 0);
			As = "StartSet"; 				intThisStartSet				   = sobjIniParameter.intGetVar(scstrParagraphGlobal, "StartSet", 0);
			As = "WrapAround"; 				intThisWrapAround			   = sobjIniParameter.intGetVar(scstrParagraphGlobal, "WrapAround", 0);
			As = "WriteRestart"; 			intThisWriteRestart			   = sobjIniParameter.intGetVar(scstrParagraphGlobal, "WriteRestart", 1);
			As = "ConnectLogFile"; 			strThisConnectLogFile   	   = sobjIniParameter.strGetVar(scstrParagraphGlobal, "ConnectLogFile", null);
			As = "ConnectLogLevel";      	intThisConnectLogLevel  	   = sobjIniParameter.intGetVar(scstrParagraphGlobal, "ConnectLogLevel", 0);
			As = "SvrPubKey"; 				strThisSvrPubKey   			   = sobjIniParameter.strGetVar(scstrParagraphGlobal, "SvrPubKey", null);
			// A value starting with '@' names a file holding the key, so "@srv.key" loads srv.key;
			// if that file cannot be read, or if HitSecurityKey rejects the text, the error is
			// reported under "SvrPubKey".
			if (strThisSvrPubKey != null)
			{
				if (strThisSvrPubKey.charAt(0) == '@')
				{
					strThisSvrPubKey = HitHelpers.sstrReadFile(strThisSvrPubKey.substring(1), null);
					if (strThisSvrPubKey == null)
						throw new Exception();
				}
				objThisSvrPubKey = new HitSecurityKey(strThisSvrPubKey);
			}
			As = "CipherLevel";      		intThisCipherLevel  	 	   = sobjIniParameter.intGetVar(scstrParagraphGlobal, "CipherLevel", 0);
		}
		catch (Exception objException)
		{
			// Every exception from the block, including the two thrown on purpose, becomes code 2
			// with the section and key in the message; the original cause is not kept.
			throw new HitException(2, "Fehler bei Read Parameter:" + scstrParagraphGlobal + '/' + As);
		}

		// Validation collects every problem rather than stopping at the first, marking "(fehlt)"
		// for missing and "(falsch)" for out-of-range values, each followed by ';'.
		StringBuffer objBuffer = new StringBuffer(500);
		if (strThisUserid == null)																{ objBuffer.append("Userid(fehlt)").append(';'); }
		if (strGetPIN() == null)															    { objBuffer.append("PIN(fehlt)").append(';'); }
		if (strThisMBN == null)																	{ objBuffer.append("MBN(fehlt)").append(';'); }
		if (strThisMandant == null)																{ objBuffer.append("Mandant(fehlt)").append(';'); }
		if (intThisPinAutomatik < 0 || intThisPinAutomatik > 1)									{ objBuffer.append("PinAutomatik(falsch)").append(';'); }
		if (strThisPrimaryServer == null)														{ objBuffer.append("PrimaryServer(fehlt)").append(';'); }
		// Ports must lie within 0..2999, e.g. PrimaryPort=3000 adds "PrimaryPort(falsch);".
		if (intThisPrimaryPort < 0 || intThisPrimaryPort > 2999)								{ objBuffer.append("PrimaryPort(falsch)").append(';'); }
		if (strThisBackupServer == null)														{ objBuffer.append("BackupServer(fehlt)").append(';'); }
		if (intThisBackupPort < 0 || intThisBackupPort > 2999)									{ objBuffer.append("BackupPort(falsch)").append(';'); }
		if (intThisStackTrace < 0 || intThisStackTrace > 1)										{ objBuffer.append("StackTrace(falsch)").append(';'); }
		if (intThisProtoLevel < 0 || intThisProtoLevel > 6)										{ objBuffer.append("ProtoLevel(falsch)").append(';'); }
		if (intThisProtoAppend < 0 || intThisProtoAppend > 1)									{ objBuffer.append("ProtoAppend(falsch)").append(';'); }
		if (intThisProtoScreen < -1 || intThisProtoScreen > 6)									{ objBuffer.append("ProtoScreen(falsch)").append(';'); }
		if (intThisSatzIntervall < -1 || intThisSatzIntervall > 10000)							{ objBuffer.append("SatzIntervall(falsch)").append(';'); }
		// Only 1, 3 and 4 pass, so the read default 0 fails and Meldeweg must be set in the file.
		if (intThisMeldeweg != 1 && intThisMeldeweg != 3 && intThisMeldeweg != 4)   			{ objBuffer.append("Meldeweg(falsch)").append(';'); }
		if (intThisAntwortVerbose < 0 || intThisAntwortVerbose > 3)								{ objBuffer.append("AntwortVerbose(falsch)").append(';'); }
		if (intThisSchwere < -99 || intThisSchwere > 4)											{ objBuffer.append("Schwere(falsch)").append(';'); }
		if (intThisLogLineMax < -1)																{ objBuffer.append("LogLineMax(falsch)").append(';'); }
		if (intThisTimeOut < 0 || intThisTimeOut > 10000)  										{ objBuffer.append("TimeOut(falsch)").append(';'); }
		if (intThisConnTimeOut < -1 || intThisConnTimeOut > 10000)  							{ objBuffer.append("ConnTimeOut(falsch)").append(';'); }
		if (intThisServTimeOut < -1 || intThisServTimeOut > 36000)  							{ objBuffer.append("ServTimeOut(falsch)").append(';'); }
		if (intThisOldDataStream < 0 || intThisOldDataStream > 0)  							    { objBuffer.append("OldDataStream(falsch)").append(';'); }
		if (intThisReplaceConstants < 0 || intThisReplaceConstants > 2)							{ objBuffer.append("ReplaceConstants(falsch)").append(';'); }
		if (intThisBlockMax < 1 || intThisBlockMax > 10000) 									{ objBuffer.append("BlockMax(falsch)").append(';'); }
		if (intThisMaxConsecutiveErrors < -1 || intThisMaxConsecutiveErrors > 9999)				{ objBuffer.append("MaxConsecutiveErrors").append(';'); }
		if (intThisRsVerboseDefault < -1 || intThisRsVerboseDefault > 1)						{ objBuffer.append("RsVerboseDefault(falsch)").append(';'); }
		if (intThisMaxActPerConnection < -1 || intThisMaxActPerConnection > 99999999)			{ objBuffer.append("MaxActPerConnection(falsch)").append(';'); }
		if (intThisVhWrongFld < 0 || intThisVhWrongFld > 1)										{ objBuffer.append("VhWrongFld(falsch)").append(';'); }
		if (intThisVHMXLINE_F < -1 || intThisVHMXLINE_F > 1)									{ objBuffer.append("VHMXLINE_F(falsch)").append(';'); }
		if (intThisVH_BLOB < -1 || intThisVH_BLOB > 2)											{ objBuffer.append("VH_BLOB(falsch)").append(';'); }
		if (intThisChannel < -1 || intThisChannel > 99999999)									{ objBuffer.append("Channel(falsch)").append(';'); }
		if (intThisLoopbackTest < 0 || intThisLoopbackTest > 1)									{ objBuffer.append("LoopbackTest(falsch)").append(';'); }
		if (intThisLoopbackMin < 0 || intThisLoopbackMin > 10000)								{ objBuffer.append("LoopbackMin(falsch)").append(';'); }
		if (intThisLoopbackMax < 1 || intThisLoopbackMax > 10000)								{ objBuffer.append("LoopbackMax(falsch)").append(';'); }
		if (strThisLoopbackSchwere == null)														{ objBuffer.append("LoopbackSchwere(fehlt)").append(';'); }
		if (intThisSetCount < 0 || intThisSetCount > 10000)										{ objBuffer.append("SetCount(falsch)").append(';'); }
		if (intThisStartSet < 0 || intThisStartSet > 10000)										{ objBuffer.append("StartSet(falsch)").append(';'); }
		if (intThisWrapAround != 0 && intThisWrapAround != 1)									{ objBuffer.append("WrapAround(falsch)").append(';'); }
		if (intThisWriteRestart != 0 && intThisWriteRestart != 1)								{ objBuffer.append("WriteRestart(falsch)").append(';'); }
		if (intThisConnectLogLevel < 0 || intThisConnectLogLevel > 1)							{ objBuffer.append("ConnectLogLevel(falsch)").append(';'); }
		if (intThisCipherLevel < 0 || intThisCipherLevel > 2)									{ objBuffer.append("CipherLevel(falsch)").append(';'); }
		// Cross check: a cipher level of 1 or 2 needs a server key, even when every single value
		// is in range.
		if (strThisSvrPubKey == null && intThisCipherLevel > 0)									{ objBuffer.append("SvrPubKey fehlt obwohl CipherLevel > 0").append(';'); }

		// The fields were assigned before this check, so after the throw the object still holds
		// the rejected values; e.g. PrimaryPort=3000 with Meldeweg=2 gives "Ungültiger
		// Parameter:Global/PrimaryPort(falsch);Meldeweg(falsch);".
		if (objBuffer.length() > 0)
		{
			throw new HitException(2, "Ungültiger Parameter:" + scstrParagraphGlobal + '/' + objBuffer.toString());
		}
	}

	/**
	 * Original PIN text of the global holder, or null when no holder exists.
	 */
	public String strGetPIN()
	{
		return (objThisPIN == null) ? null : objThisPIN.getPinOriginal();
	}
	/**
	 * Replaces the global PIN holder without touching the INI data; voidWritePin later writes this
	 * holder's original text when no set PIN holder exists.
	 */
	public void voidSetPIN(HitPinIni pthisPIN)
	{
		objThisPIN = pthisPIN;
	}
	/**
	 * Set-level counterpart of strGetPIN, null until a set section with a PIN has been read.
	 */
	public String strGetSetPIN()
	{
		return (objThisSetPIN == null) ? null : objThisSetPIN.getPinOriginal();
	}
	public HitPinIni objGetSetPIN()
	{
		return objThisSetPIN;
	}


	/**
	 * Changes only the global PIN; it returns false when no holder exists and otherwise passes on
	 * the result of setNewPin. Persisting the change is left to voidWritePin.
	 */
	public boolean boolSetNewPin(String strNewPin) throws HitException
	{
		if (objThisPIN == null)
			return false;
		return objThisPIN.setNewPin(strNewPin);
	}



	/**
	 * Reads section "Set-" plus intSetNum, e.g. 2 gives "Set-2"; as in voidReadGlobal, the first
	 * call must pass true so that the INI data exists.
	 */
	public void voidReadSet(int intSetNum, boolean blnNewIni) throws HitException
	{
		String	strSection;
		String	As;

		if (blnNewIni)
		{
			try
			{
				sobjIniParameter = new IniParameter(sstrIniFile);
			}
			catch (Exception objException)
			{
				throw new HitException(objException.toString());
			}
		}

		strSection = scstrParagraphSet + intSetNum;
		As = "";
		try
		{
			As = "FilterArt";               intThisFilterArt               = sobjIniParameter.intGetVar(strSection, "FilterArt", 0);
			As = "FilterDistinct";          intThisFilterDistinct          = sobjIniParameter.intGetVar(strSection, "FilterDistinct", 0);
			As = "FilterNumeric";           intThisFilterNumeric           = sobjIniParameter.intGetVar(strSection, "FilterNumeric", 0);
			As = "Flt_Col_Flt";          	aintThisFlt_Col_Flt            = sobjIniParameter.aintGetVar(strSection, "Flt_Col_Flt", null);
			As = "Flt_Col_In";            	aintThisFlt_Col_In             = sobjIniParameter.aintGetVar(strSection, "Flt_Col_In", null);
			As = "Userid";                  strThisSetUserid               = sobjIniParameter.strGetVar(strSection, "Userid", null);
			As = "MBN";                     strThisSetMBN                  = sobjIniParameter.strGetVar(strSection, "MBN", null);
			As = "PIN";                     strThisSetPIN                  = sobjIniParameter.strGetVar(strSection, "PIN", null);
			// The set PIN is optional, and a holder is built only when one is given, otherwise a
			// holder from an earlier set stays in place; the prompt uses the global Userid and
			// MBN.
			if (strThisSetPIN != null)
			{
				if (objThisSetPIN == null || !strThisSetPIN.trim().equals("?"))
				{
					StringBuffer objBuffer = new StringBuffer(60);
					objBuffer.append("Bitte Passwort für ").append(strThisUserid);
					if (!strThisMBN.equals("0"))
					{
						objBuffer.append('/').append(strThisMBN);
					}
					objBuffer.append(" eingeben:");
					objThisSetPIN = HitPinIni.fromParam(strThisSetPIN, objBuffer.toString());
				}
				// A set PIN holder without a PIN is reported as "Set-n/PIN" through the catch
				// below.
				if (strGetSetPIN() == null)
					throw new NullPointerException();
			}
			As = "Mandant";                 strThisSetMandant              = sobjIniParameter.strGetVar(strSection, "Mandant", null);
			As = "Meldeweg";                intThisSetMeldeweg             = sobjIniParameter.intGetVar(strSection, "Meldeweg", -1);
			As = "Befehl";               	strThisBefehl                  = sobjIniParameter.strGetVar(strSection, "Befehl", null);
			As = "Meldung";                 strThisMeldung                 = sobjIniParameter.strGetVar(strSection, "Meldung", null);
			// A Meldung of exactly "*" is remembered in the flag so that voidWriteSet can restore
			// the text.
			blnThisMeldungStern            = strThisMeldung != null && strThisMeldung.equals("*");
			As = "Command";                 strThisAktion                  = sobjIniParameter.strGetVar(strSection, "Command", null);
			// The copy is taken before anything can change strThisAktion.
			strThisAdisAktion              = strThisAktion;
			blnThisAktionStern             = strThisAktion != null && strThisAktion.equals("*");
			// Reset on every read so that a "*" from the previous set does not carry over.
			blnThisRowkeyStern             = false;
			As = "Rowkey";
			String strRowkey               = sobjIniParameter.strGetVar(strSection, "Rowkey", null);
			if (strRowkey != null)
			{
				blnThisRowkeyStern             = strRowkey.equals("*");
				if (!blnThisRowkeyStern)
					aintThisRowkey             = sobjIniParameter.aintGetVar(strSection, "Rowkey");
			}
			As = "VerhaltenBeiNachfrage";   intThisVerhaltenBeiNachfrage   = sobjIniParameter.intGetVar(strSection, "VerhaltenBeiNachfrage", 0);
			As = "NachfrageListe";         strThisNachfrageListe          = sobjIniParameter.strGetVar(strSection, "NachfrageListe", "0");
			As = "NachfrageNotIntoLog";     intThisNachfrageNotIntoLog     = sobjIniParameter.intGetVar(strSection, "NachfrageNotIntoLog", 0);
			// Clearing the cache makes blnInNachfrageListe parse the new set's list on its next
			// call.
			aintThisNachfrageListe         = null;
			As = "TestDoppelteHeader";      intThisTestDoppelteHeader      = sobjIniParameter.intGetVar(strSection, "TestDoppelteHeader", 0);
			As = "TestRowCounter";			intThisTestRowCounter		   = sobjIniParameter.intGetVar(strSection, "TestRowCounter", 1);
			As = "DataLinesSoFar";			intThisDataLinesSoFar		   = sobjIniParameter.intGetVar(strSection, "DataLinesSoFar", 0);
			As = "InputAfterSuccess";    	intThisInputAfterSuccess       = sobjIniParameter.intGetVar(strSection, "InputAfterSuccess", 0);
			As = "CsvIn";                 	intThisCsvIn               	   = sobjIniParameter.intGetVar(strSection, "CsvIn", 0);
			As = "CsvOut";                 	intThisCsvOut               	  = sobjIniParameter.intGetVar(strSection, "CsvOut", 0);
			As = "CsvLog";                 	intThisCsvLog               	  = sobjIniParameter.intGetVar(strSection, "CsvLog", 0);
			As = "CsvAlteVersion";        	intThisCsvAlteVersion	  	   = sobjIniParameter.intGetVar(strSection, "CsvAlteVersion", 0);
			As = "FuncOnly";	     		intThisFuncOnly   	  		   = sobjIniParameter.intGetVar(strSection, "FuncOnly", 0);
			As = "CsvInHK";                 strThisCsvInHK                 = sobjIniParameter.strGetVar(strSection, "CsvInHK", null);
			As = "CsvOutHK";                strThisCsvOutHK                = sobjIniParameter.strGetVar(strSection, "CsvOutHK", null);
			As = "InFile";                  strThisFileNameIn              = sobjIniParameter.strGetVar(strSection, "InFile", null);
			As = "OuFile";                  strThisFileNameOut             = sobjIniParameter.strGetVar(strSection, "OuFile", null);
			As = "LogFile"; 				strThisFileNameLog             = sobjIniParameter.strGetVar(strSection, "LogFile", null);
			As = "GoodFile";                strThisFileNameGood            = sobjIniParameter.strGetVar(strSection, "GoodFile", null);
			As = "BadFile";                 strThisFileNameBad             = sobjIniParameter.strGetVar(strSection, "BadFile", null);
			As = "PopFile";                 strThisFileNamePop             = sobjIniParameter.strGetVar(strSection, "PopFile", null);
			As = "FilterFile";              strThisFileNameFilter          = sobjIniParameter.strGetVar(strSection, "FilterFile", null);
			As = "HeaderTemplate"; 		    strThisHeaderTemplate  	  	   = sobjIniParameter.strGetVar(strSection, "HeaderTemplate", null);
			As = "InputTemplate"; 		    strThisInputTemplate  	  	   = sobjIniParameter.strGetVar(strSection, "InputTemplate", null);
			As = "BlobMarker"; 		        strThisBlobMarker  	  	   	   = sobjIniParameter.strGetVar(strSection, "BlobMarker", "@");
			As = "BlobOutPath"; 		    strThisBlobOutPath  	  	   = sobjIniParameter.strGetVar(strSection, "BlobOutPath", "");
			As = "BlobOutContCol";        	intThisBlobOutContCol	  	    = sobjIniParameter.intGetVar(strSection, "BlobOutContCol", 0);
			As = "BlobOutNameCol";        	intThisBlobOutNameCol	  	    = sobjIniParameter.intGetVar(strSection, "BlobOutNameCol", 0);
			As = "TemplateArt";        		intThisTemplateArt	  	    	= sobjIniParameter.intGetVar(strSection, "TemplateArt", 0);
			As = "TemplateGoodBad";    		intThisTemplateGoodBad	    	= sobjIniParameter.intGetVar(strSection, "TemplateGoodBad", 0);
			As = "LogFileFormat";		 	intThisLogFileFormat		   = sobjIniParameter.intGetVar(strSection, "LogFileFormat", 0);
			As = "LogAppend"; 				intThisLogAppend			   = sobjIniParameter.intGetVar(strSection, "LogAppend", 1);
			As = "OutAppend"; 				intThisOutAppend			   = sobjIniParameter.intGetVar(strSection, "OutAppend", 0);
			As = "OutInline"; 				intThisOutInline			   = sobjIniParameter.intGetVar(strSection, "OutInline", 0);
			As = "OutObjekt"; 				intThisOutObjekt			   = sobjIniParameter.intGetVar(strSection, "OutObjekt", 0);
			As = "GoodAppend"; 				intThisGoodAppend			   = sobjIniParameter.intGetVar(strSection, "GoodAppend", 1);
			As = "BadAppend"; 				intThisBadAppend			   = sobjIniParameter.intGetVar(strSection, "BadAppend", 1);
		}
		catch (Exception objException)
		{
			// Read failures in a set are reported as, e.g., "Fehler bei Read
			// Parameter:Set-2/CsvIn".
			throw new HitException(2, "Fehler bei Read Parameter:" + strSection + '/' + As);
		}

		/* falsch geschriebene Parameternamen erkennen */
		String	strOutFile;
		// OutFile and OuAppend are read only to detect these spellings; with both OuFile and
		// OutFile present, OuFile is used and OutFile is ignored.
		int		intOuAppend;
		try
		{
			As = "OutFile";                 strOutFile                     = sobjIniParameter.strGetVar(strSection, "OutFile", null);
			As = "OuAppend"; 				intOuAppend					   = sobjIniParameter.intGetVar(strSection, "OuAppend", -1);
		}
		catch (Exception objException)
		{
			throw new HitException(2, "Fehler bei Read Parameter:" + strSection + '/' + As);
		}
		// A set that has OutFile but no OuFile fails here with a hint to spell the key OUFILE.
		if (strThisFileNameOut == null && strOutFile != null)
		{
			throw new HitException(2, "Fehler bei Read Parameter:" + strSection + "/OutFile - der Parameter muss OUFILE (ohne T) heißen");
		}
		// OutAppend reaches -1 only when the file says so; then a present OuAppend causes an error
		// asking for OUTAPPEND, and otherwise OutAppend becomes 1.
		if (intThisOutAppend == -1)
		{
			if (intOuAppend != -1)
			{
				throw new HitException(2, "Fehler bei Read Parameter:" + strSection + "/OuAppend - der Parameter muss OUTAPPEND (mit T) heißen");
			}
			intThisOutAppend 			   = 1;
		}

		// LogAppend=-1 is likewise read as 1, which is also its default.
		if (intThisLogAppend == -1)
		{
			intThisLogAppend 			   = 1;
		}

		StringBuffer objBuffer = new StringBuffer(500);
		if (intThisFilterArt < 0 || intThisFilterArt > 32)								{ objBuffer.append("FilterArt(falsch)").append(';'); }
		if (intThisFilterDistinct < 0 || intThisFilterDistinct > 1)						{ objBuffer.append("FilterDistinct(falsch)").append(';'); }
		if (intThisFilterNumeric < 0 || intThisFilterNumeric > 1)						{ objBuffer.append("FilterNumeric(falsch)").append(';'); }
		// Each negative entry appends its own message, so two negative columns list
		// "Flt_Col_Flt(falsch);" twice.
		if (aintThisFlt_Col_Flt != null)
		{
			for (int intIndex = 0; intIndex < aintThisFlt_Col_Flt.length; intIndex++)
			{
				if (aintThisFlt_Col_Flt[intIndex] < 0) 									{ objBuffer.append("Flt_Col_Flt(falsch)").append(';'); }
			}
		}
		if (aintThisFlt_Col_In != null)
		{
			for (int intIndex = 0; intIndex < aintThisFlt_Col_In.length; intIndex++)
			{
				if (aintThisFlt_Col_In[intIndex] < 0)									{ objBuffer.append("Flt_Col_In(falsch)").append(';'); }
			}
		}
		if (intThisFilterArt == 0)														// nur bei keinem Filter !
		{
			// With Befehl given, Meldung and Command must both be absent; without Befehl, both are
			// required.
			if (strThisBefehl != null)
			{
				if (strThisMeldung != null)												{ objBuffer.append("Meldung(muss leer sein wenn Befehl)").append(';'); }
				if (strThisAktion != null)												{ objBuffer.append("Command(muss leer sein wenn Befehl)").append(';'); }
			}
			else
			{
				if (strThisMeldung == null)												{ objBuffer.append("Meldung(fehlt)").append(';'); }
				if (strThisAktion == null)												{ objBuffer.append("Command(fehlt)").append(';'); }
			}
		}
		if (intThisVerhaltenBeiNachfrage < 0 || intThisVerhaltenBeiNachfrage > 2)		{ objBuffer.append("VerhaltenBeiNachfrage(falsch)").append(';'); }
		if (intThisVerhaltenBeiNachfrage == 2 && strThisNachfrageListe == null)         { objBuffer.append("NachfrageListe(falsch)").append(';'); }
		if (intThisNachfrageNotIntoLog < 0 || intThisNachfrageNotIntoLog > 1)			{ objBuffer.append("NachfrageNotIntoLog(falsch)").append(';'); }
		if (intThisTestDoppelteHeader < 0 || intThisTestDoppelteHeader > 2)				{ objBuffer.append("TestDoppelteHeader(falsch)").append(';'); }
		if (intThisTestRowCounter < 0 || intThisTestRowCounter > 1)						{ objBuffer.append("TestRowCounter(falsch)").append(';'); }
		if (intThisDataLinesSoFar < 0)													{ objBuffer.append("DataLinesSoFar(falsch)").append(';'); }
		if (intThisInputAfterSuccess < 0 || intThisInputAfterSuccess > 3)				{ objBuffer.append("InputAfterSuccess(falsch)").append(';');  }
		// CsvIn accepts 0, 1, 2 and 5; the other format codes apply to CsvOut.
		if ((intThisCsvIn < 0 || intThisCsvIn > 2) && intThisCsvIn != 5)				{ objBuffer.append("CsvIn(falsch)").append(';'); }
		if (intThisCsvOut < 0 || intThisCsvOut > 6)										{ objBuffer.append("CsvOut(falsch)").append(';'); }
		if (intThisCsvLog < 0 || intThisCsvLog > 2)										{ objBuffer.append("CsvLog(falsch)").append(';'); }
		if (intThisCsvAlteVersion != 0 && intThisCsvAlteVersion != 1)					{ objBuffer.append("CsvAlteVersion(falsch)").append(';'); }
		if (intThisFuncOnly < 0 || intThisFuncOnly > 1)									{ objBuffer.append("FuncOnly(falsch)").append(';'); }
		// Lengths 0 and 1 and every even length pass, e.g. a two-character pair passes while three
		// characters add "CsvInHK(einer oder paarweise);".
		if (strThisCsvInHK != null && strThisCsvInHK.length() > 1 &&
			strThisCsvInHK.length() % 2 != 0)											{ objBuffer.append("CsvInHK(einer oder paarweise)").append(';'); }
		// When CsvOutHK is given, it must be exactly one character long.
		if (strThisCsvOutHK != null && strThisCsvOutHK.length() != 1)					{ objBuffer.append("CsvOutHK(fehlt)").append(';'); }
 		// Befehl and InFile exclude each other: exactly one of them must be set.
 		if (strThisBefehl != null)
		{
  			if (strThisFileNameIn != null)												{ objBuffer.append("InFile(muss leer sein wenn Befehl)").append(';'); }
		}
		else
		{
			if (strThisFileNameIn == null)												{ objBuffer.append("InFile(fehlt)").append(';'); }
		}
		if (intThisLogFileFormat < 0 || intThisLogFileFormat > 3)						{ objBuffer.append("LogFileFormat(falsch)").append(';'); }
		if (intThisBlobOutContCol < 0)													{ objBuffer.append("BlobOutContCol(falsch)").append(';'); }
		if (intThisBlobOutNameCol < 0)													{ objBuffer.append("BlobOutNameCol(falsch)").append(';'); }
		if (intThisTemplateArt < 0 || intThisTemplateArt > 1)							{ objBuffer.append("TemplateArt(falsch)").append(';'); }
		if (intThisTemplateGoodBad < 0 || intThisTemplateGoodBad > 1)					{ objBuffer.append("TemplateGoodBad(falsch)").append(';'); }
		if (intThisLogAppend < 0 || intThisLogAppend > 1)								{ objBuffer.append("LogAppend(falsch)").append(';'); }
		if (intThisOutAppend < 0 || intThisOutAppend > 1)								{ objBuffer.append("OutAppend(falsch)").append(';'); }
		if (intThisOutInline < 0 || intThisOutInline > 1)								{ objBuffer.append("OutInline(falsch)").append(';'); }
		if (intThisOutObjekt < 0 || intThisOutObjekt > 1)								{ objBuffer.append("OutObjekt(falsch)").append(';'); }
		if (intThisGoodAppend < 0 || intThisGoodAppend > 1)								{ objBuffer.append("GoodAppend(falsch)").append(';'); }
		if (intThisBadAppend < 0 || intThisBadAppend > 1)								{ objBuffer.append("BadAppend(falsch)").append(';'); }

		// CsvInHK is rejected for every CsvIn other than scintCsvReadable or scintCsvReadableX.
		if ((intThisCsvIn != scintCsvReadable) && (intThisCsvIn != scintCsvReadableX) && (strThisCsvInHK != null))
			objBuffer.append("CsvIn=").append(intThisCsvIn).append(" unvereinbar mit CsvInHK=").append(strThisCsvInHK).append(';');
		if ((intThisCsvAlteVersion != 0) && (strThisCsvInHK != null))
			objBuffer.append("CsvAlteVersion=").append(intThisCsvAlteVersion).append(" unvereinbar mit CsvInHK=").append(strThisCsvInHK).append(';');
		if ((intThisCsvAlteVersion != 0) && (strThisCsvOutHK != null))
			objBuffer.append("CsvAlteVersion=").append(intThisCsvAlteVersion).append(" unvereinbar mit CsvOutHK=").append(strThisCsvOutHK).append(';');

		// Only a valid set updates intThisCurrentSetNum and intThisCurrentDataLinesSoFar; after a
		// failure both keep the values of the previously accepted set.
		if (objBuffer.length() > 0)
		{
			throw new HitException(2, "Ungültiger Parameter:" + strSection + '/' + objBuffer.toString());
		}
		else
		{
			intThisCurrentSetNum = intSetNum;
			intThisCurrentDataLinesSoFar = intThisDataLinesSoFar;
		}
	}


	/**
	 * Writes the PIN and saves the file at once, into "Set-<current number>" when a set PIN holder
	 * exists and into "Global" otherwise.
	 */
	public void voidWritePin() throws HitException
	{
		if (objThisSetPIN != null)
		{
			String strSection = scstrParagraphSet + intThisCurrentSetNum;
			sobjIniParameter.SetVar(strSection, "PIN", strGetSetPIN());
		}
		else
		{
			sobjIniParameter.SetVar(scstrParagraphGlobal, "PIN", strGetPIN());
		}

   		try
   		{
   			sobjIniParameter.WriteIniFile();
   		}
   		catch (Exception objException)
   		{
   			throw new HitException(objException.toString());
   		}
	}


	/**
	 * Writes only SetCount and StartSet; with blnWriteFile false, the caller can collect further
	 * changes, e.g. from voidWriteSet, and save once later.
	 */
	public void voidWriteGlobal(boolean blnWriteFile) throws HitException
	{
		String	As;

		As = "";
		try
		{
			As = "SetCount"; 		sobjIniParameter.SetVar(scstrParagraphGlobal, "SetCount", intThisSetCount);
			As = "StartSet"; 		sobjIniParameter.SetVar(scstrParagraphGlobal, "StartSet", intThisStartSet);
		}
		catch (Exception objException)
		{
			throw new HitException(2, "Fehler bei Write Parameter:" + scstrParagraphGlobal + '/' + As);
		}

   		if (blnWriteFile)
   		{
   			try
   			{
   				sobjIniParameter.WriteIniFile();
   			}
   			catch (Exception objException)
   			{
   				throw new HitException(objException.toString());
   			}
   		}
	}


	/**
	 * Writes only DataLinesSoFar into the set section; a negative intSetNum means the last
	 * accepted set, so voidWriteSet(-1, true) after reading set 4 updates Set-4 and saves.
	 */
	public void voidWriteSet(int intSetNum, boolean blnWriteFile) throws HitException
	{
		String	strSection;
		String	As;

		if (intSetNum < 0)
			intSetNum = intThisCurrentSetNum;
		strSection = scstrParagraphSet + intSetNum;

		As = "";
		try
		{
			// The "*" values are restored only in the fields and are not passed to SetVar here.
			if (blnThisMeldungStern)
				strThisMeldung = "*";
			if (blnThisAktionStern)
				strThisAktion = "*";
			As = "DataLinesSoFar";			sobjIniParameter.SetVar(strSection, "DataLinesSoFar", intThisDataLinesSoFar);
		}
		catch (Exception objException)
		{
			throw new HitException(2, "Fehler bei Write Parameter:" + strSection + '/' + As);
		}

   		if (blnWriteFile)
   		{
   			try
   			{
   				sobjIniParameter.WriteIniFile();
   			}
   			catch (Exception objException)
   			{
   				throw new HitException(objException.toString());
   			}
   		}
	}


	/**
	 * Reports whether intNachfrageNr occurs in NachfrageListe, parsing the list once and caching
	 * the numbers; if the tokenizer yields "101" and "205", a query for 205 returns true.
	 */
	public boolean blnInNachfrageListe(int intNachfrageNr)
	{
		int		intCount;
		CsvTokenizer objCsvTokenizer;

		if (aintThisNachfrageListe == null)
		{
			try
			{
				// A parse exception is swallowed, and the cache then stays as far as it was built,
				// which can still be null.
				objCsvTokenizer = new CsvTokenizer(strThisNachfrageListe);
				String[] astrHelper = objCsvTokenizer.astrGetStringArray();
				int intCount2 = astrHelper.length;
				aintThisNachfrageListe = new int[intCount2];
				for (intCount = 0; intCount < intCount2; intCount++)
				{
					Integer obj = HitHelpers.sobjInteger( astrHelper[intCount]);
					// A token that HitHelpers.sobjInteger cannot convert is stored as 0.
					aintThisNachfrageListe[intCount] = obj == null ? 0 : obj.intValue();
				}
			}
			catch (Exception objException)
			{
			}
		}

		// Linear scan that stops at the first match.
		boolean boolResult = false;
		intCount = 0;
		int intCount2 = aintThisNachfrageListe.length;
		while (intCount < intCount2 && !boolResult)
		{
			boolResult = aintThisNachfrageListe[intCount] == intNachfrageNr;
			intCount++;
		}
		return boolResult;
	}




	/**
	 * Builds a text dump of "key=value;" lines ending in CRLF: Global values first, then set
	 * values under the header "[Set-x]" with a literal x, and both PINs shown only as "******".
	 */
	public String toString()
	{
		StringBuffer objBuffer = new StringBuffer(1000);

		objBuffer.append('[').append(scstrParagraphGlobal).append(']').append("\r\n");
		objBuffer.append("Userid=").append(strThisUserid).append(';').append("\r\n");
		objBuffer.append("PIN=").append("******").append(';').append("\r\n");
		objBuffer.append("MBN=").append(strThisMBN).append(';').append("\r\n");
		objBuffer.append("Mandant=").append(strThisMandant).append(';').append("\r\n");
		objBuffer.append("PinAutomatik=").append(intThisPinAutomatik).append(';').append("\r\n");
		objBuffer.append("PrimaryServer=").append(strThisPrimaryServer).append(';').append("\r\n");
		objBuffer.append("PrimaryPort=").append(intThisPrimaryPort).append(';').append("\r\n");
		objBuffer.append("BackupServer=").append(strThisBackupServer).append(';').append("\r\n");
		objBuffer.append("BackupPort=").append(intThisBackupPort).append(';').append("\r\n");
		objBuffer.append("StackTrace=").append(intThisStackTrace).append(';').append("\r\n");
		objBuffer.append("ProtoLevel=").append(intThisProtoLevel).append(';').append("\r\n");
		objBuffer.append("ProtoFile=").append(strThisProtoFile).append(';').append("\r\n");
		objBuffer.append("ProtoAppend=").append(intThisProtoAppend).append(';').append("\r\n");
		objBuffer.append("ProtoScreen=").append(intThisProtoScreen).append(';').append("\r\n");
		objBuffer.append("SatzIntervall=").append(intThisSatzIntervall).append(';').append("\r\n");
		objBuffer.append("Meldeweg=").append(intThisMeldeweg).append(';').append("\r\n");
		objBuffer.append("AntwortVerbose=").append(intThisAntwortVerbose).append(';').append("\r\n");
		objBuffer.append("Schwere=").append(intThisSchwere).append(';').append("\r\n");
		objBuffer.append("LogLineMax=").append(intThisLogLineMax).append(';').append("\r\n");
		objBuffer.append("TimeOut=").append(intThisTimeOut).append(';').append("\r\n");
		objBuffer.append("ConnTimeOut=").append(intThisConnTimeOut).append(';').append("\r\n");
		objBuffer.append("ServTimeOut=").append(intThisServTimeOut).append(';').append("\r\n");
		objBuffer.append("OldDataStream=").append(intThisOldDataStream).append(';').append("\r\n");
		objBuffer.append("ReplaceConstants=").append(intThisReplaceConstants).append(';').append("\r\n");
		objBuffer.append("BlockMax=").append(intThisBlockMax).append(';').append("\r\n");
		objBuffer.append("BlockRestLog=").append(strThisBlockRestLog).append(';').append("\r\n");
		objBuffer.append("MaxConsecutiveErrors=").append(intThisMaxConsecutiveErrors).append(';').append("\r\n");
		objBuffer.append("RsVerboseDefault=").append(intThisRsVerboseDefault).append(';').append("\r\n");
		objBuffer.append("MaxActPerConnection=").append(intThisMaxActPerConnection).append(';').append("\r\n");
		objBuffer.append("VhWrongFld=").append(intThisVhWrongFld).append(';').append("\r\n");
		objBuffer.append("VHMXLINE_F=").append(intThisVHMXLINE_F).append(';').append("\r\n");
		objBuffer.append("VH_BLOB=").append(intThisVH_BLOB).append(';').append("\r\n");
		if (intThisChannel >= 0)
			objBuffer.append("Channel=").append(intThisChannel).append(';').append("\r\n");
		objBuffer.append("LoopbackTest=").append(intThisLoopbackTest).append(';').append("\r\n");
		objBuffer.append("LoopbackMin=").append(intThisLoopbackMin).append(';').append("\r\n");
		objBuffer.append("LoopbackMax=").append(intThisLoopbackMax).append(';').append("\r\n");
		objBuffer.append("LoopbackSchwere=").append(strThisLoopbackSchwere).append(';').append("\r\n");
		objBuffer.append("SetCount=").append(intThisSetCount).append(';').append("\r\n");
		objBuffer.append("StartSet=").append(intThisStartSet).append(';').append("\r\n");
		objBuffer.append("WrapAround=").append(intThisWrapAround).append(';').append("\r\n");
		objBuffer.append("WriteRestart=").append(intThisWriteRestart).append(';').append("\r\n");
		objBuffer.append("ConnectLogFile=").append(strThisConnectLogFile).append(';').append("\r\n");
		objBuffer.append("ConnectLogLevel=").append(intThisConnectLogLevel).append(';').append("\r\n");
		// The key is printed in full; after an '@' entry has been resolved, this is the file's
		// content and no longer the file name.
		objBuffer.append("SvrPubKey=").append(strThisSvrPubKey).append(';').append("\r\n");
		objBuffer.append("CipherLevel=").append(intThisCipherLevel).append(';').append("\r\n");

		objBuffer.append('[').append(scstrParagraphSet).append("x]").append("\r\n");
		// Filter values are printed only when they differ from 0 or null.
		if (intThisFilterArt != 0) { objBuffer.append("FilterArt=").append(intThisFilterArt).append(';').append("\r\n"); }
		if (intThisFilterDistinct != 0) { objBuffer.append("FilterDistinct=").append(intThisFilterDistinct).append(';').append("\r\n"); }
		if (intThisFilterNumeric != 0) { objBuffer.append("FilterNumeric=").append(intThisFilterNumeric).append(';').append("\r\n"); }
		if (aintThisFlt_Col_Flt != null) { objBuffer.append("Flt_Col_Flt=").append(HitHelpers.sstrToString(aintThisFlt_Col_Flt)).append(';').append("\r\n"); }
		if (aintThisFlt_Col_In != null) { objBuffer.append("Flt_Col_In=").append(HitHelpers.sstrToString(aintThisFlt_Col_In)).append(';').append("\r\n"); }
		// The set credential block appears when any set-level override is present; a Meldeweg
		// other than the read default -1 counts as an override.
		if (strThisSetUserid != null || strGetSetPIN() != null || strThisSetMBN != null || strThisSetMandant != null || intThisSetMeldeweg != -1)
		{
			objBuffer.append("Userid=").append(strThisSetUserid).append(';').append("\r\n");
			objBuffer.append("PIN=").append("******").append(';').append("\r\n");
			objBuffer.append("MBN=").append(strThisSetMBN).append(';').append("\r\n");
			objBuffer.append("Mandant=").append(strThisSetMandant).append(';').append("\r\n");
			objBuffer.append("Meldeweg=").append(intThisSetMeldeweg).append(';').append("\r\n");
		}
		if (strThisBefehl != null) { objBuffer.append("Befehl=").append(strThisBefehl).append(';').append("\r\n"); }
		if (strThisMeldung != null) { objBuffer.append("Meldung=").append(strThisMeldung).append(';').append("\r\n"); }
		if (strThisAktion != null) { objBuffer.append("Command=").append(strThisAktion).append(';').append("\r\n"); }
		if (aintThisRowkey != null) { objBuffer.append("Rowkey=").append(HitHelpers.sstrToString(aintThisRowkey)).append(';').append("\r\n"); }
		objBuffer.append("VerhaltenBeiNachfrage=").append(intThisVerhaltenBeiNachfrage).append(';').append("\r\n");
		objBuffer.append("NachfrageListe=").append(strThisNachfrageListe).append(';').append("\r\n");
		objBuffer.append("NachfrageNotIntoLog=").append(intThisNachfrageNotIntoLog).append(';').append("\r\n");
		objBuffer.append("TestDoppelteHeader=").append(intThisTestDoppelteHeader).append(';').append("\r\n");
		objBuffer.append("TestRowCounter=").append(intThisTestRowCounter).append(';').append("\r\n");
		objBuffer.append("DataLinesSoFar=").append(intThisDataLinesSoFar).append(';').append("\r\n");
		objBuffer.append("InputAfterSuccess=").append(intThisInputAfterSuccess).append(';').append("\r\n");
		objBuffer.append("CsvIn=").append(intThisCsvIn).append(';').append("\r\n");
		objBuffer.append("CsvOut=").append(intThisCsvOut).append(';').append("\r\n");
		objBuffer.append("CsvLog=").append(intThisCsvLog).append(';').append("\r\n");
		objBuffer.append("CsvAlteVersion=").append(intThisCsvAlteVersion).append(';').append("\r\n");
		objBuffer.append("FuncOnly=").append(intThisFuncOnly).append(';').append("\r\n");
		objBuffer.append("LogFileFormat=").append(intThisLogFileFormat).append(';').append("\r\n");
		objBuffer.append("LogAppend=").append(intThisLogAppend).append(';').append("\r\n");
		objBuffer.append("OutAppend=").append(intThisOutAppend).append(';').append("\r\n");
		objBuffer.append("OutInline=").append(intThisOutInline).append(';').append("\r\n");
		objBuffer.append("OutObjekt=").append(intThisOutObjekt).append(';').append("\r\n");
		objBuffer.append("GoodAppend=").append(intThisGoodAppend).append(';').append("\r\n");
		objBuffer.append("BadAppend=").append(intThisBadAppend).append(';').append("\r\n");
		if (strThisCsvInHK != null) { objBuffer.append("CsvInHK=").append(strThisCsvInHK).append(';').append("\r\n"); }
		if (strThisCsvOutHK != null) { objBuffer.append("CsvOutHK=").append(strThisCsvOutHK).append(';').append("\r\n"); }
		if (strThisFileNameIn != null) { objBuffer.append("InFile=").append(strThisFileNameIn).append(';').append("\r\n"); }
		if (strThisFileNameOut != null) { objBuffer.append("OuFile=").append(strThisFileNameOut).append(';').append("\r\n"); }
		if (strThisFileNameLog != null) { objBuffer.append("LogFile=").append(strThisFileNameLog).append(';').append("\r\n"); }
		if (strThisFileNameGood != null) { objBuffer.append("GoodFile=").append(strThisFileNameGood).append(';').append("\r\n"); }
		if (strThisFileNameBad != null) { objBuffer.append("BadFile=").append(strThisFileNameBad).append(';').append("\r\n"); }
		if (strThisFileNamePop != null) { objBuffer.append("PopFile=").append(strThisFileNamePop).append(';').append("\r\n"); }
		if (strThisFileNameFilter != null) { objBuffer.append("FilterFile=").append(strThisFileNameFilter).append(';').append("\r\n"); }
		if (strThisHeaderTemplate != null) { objBuffer.append("HeaderTemplate=").append(strThisHeaderTemplate).append(';').append("\r\n"); }
		if (strThisInputTemplate != null) { objBuffer.append("InputTemplate=").append(strThisInputTemplate).append(';').append("\r\n"); }
		objBuffer.append("TemplateArt=").append(intThisTemplateArt).append(';').append("\r\n");
		objBuffer.append("TemplateGoodBad=").append(intThisTemplateGoodBad).append(';').append("\r\n");
		if (strThisBlobMarker != null) { objBuffer.append("BlobMarker=").append(strThisBlobMarker).append(';').append("\r\n"); }
		if (strThisBlobOutPath != null) { objBuffer.append("BlobOutPath=").append(strThisBlobOutPath).append(';').append("\r\n"); }
		objBuffer.append("BlobOutContCol=").append(intThisBlobOutContCol).append(';').append("\r\n");
		objBuffer.append("BlobOutNameCol=").append(intThisBlobOutNameCol).append(';').append("\r\n");

		return objBuffer.toString();
	}




	/**
	 * Reads the whole file, joins its lines with spaces and splits the result on whitespace, so "a
	 * b" followed by the line "c" gives {"a","b","c"}; an empty file gives an empty array, and it
	 * uses no instance state.
	 */
	public String[] astrReadStrings(String strDateiname) throws HitException
	{
		BufferedReader objInputStream = null;
		int 			intCount;
		String[] 		As = null;

		try
		{
			objInputStream = new BufferedReader(new FileReader(strDateiname));
			String    			strZeile;
			StringBuffer   	    objBuffer = new StringBuffer(80);
			while ((strZeile = objInputStream.readLine()) != null)
				objBuffer.append(strZeile).append(' ');
			StringTokenizer objTokenizer;
			objTokenizer = new StringTokenizer(objBuffer.toString());
			As = new String[intCount = objTokenizer.countTokens()];
			for (int intIndex = 0; intIndex < intCount; intIndex++)
				As[intIndex] = new String(objTokenizer.nextToken());
		}
		catch (Exception objException)
		{
			// Any open or read failure becomes code 2 naming the file; the cause is dropped.
			throw new HitException(2, "Fehler beim Lesen der Datei <" + strDateiname + ">.");
		}
		finally
		{
			// The reader is closed in every case, and errors while closing are ignored.
			try
			{
				if (objInputStream != null)
				{
					objInputStream.close();
				}
			}
			catch (Exception objException1)
			{
			}
		}
		return As;
	}
}
