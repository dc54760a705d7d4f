/*
 * Reads the settings for server test cases from an ini file into a Config and two public fields.
 * The constructor only chooses the ini path from the runner arguments. voidReadGlobal then reads
 * the sections Global, Database, Zalteto and Webpage in that order, switches on the HITP, Zalteto
 * and HTTP parts and checks the result with verify. getConfig and toString depend on
 * voidReadGlobal having run: before it, getConfig returns null and toString throws a
 * NullPointerException. toString lists most of the settings in ini-like form and masks the SQL
 * password.
 */
package Javatest;

import OblaLor.HitException;
import OblaLor.HitHelpers;
import OblaLor.HitSimpleDTS;
import OblaLor.IniParameter;

import Javatest.hitscript.Config;

/**
* Einlesen und aufbereiten der Lauf-Parameter fuer Server-Test-Faelle.
*/
public class ServerTestCaseParms {
    //
    // Private
    //
    private IniParameter objThisIniParameter;
    /**
     * Path of the ini file chosen by the constructor, either the single argument or the default.
     */
    private String strThisIniFile;
    /**
     * Created anew by each call of voidReadGlobal and null before the first call.
     */
    private Config objThisConfig;

    //
    // Publics
    //

    // protocol file (if !null)
    public String strThisProtoFile = null;

    // test files from the ini-file (TestFiles)
    public String astrThisTestFiles[] = null;


    //---------------------------------------------------------------------------------------------
    // ctor
    public ServerTestCaseParms (String saArgs[]) throws HitException {
        super();
        // With no runner arguments the default relative ini path is used.
        if (saArgs==null || saArgs.length==0) {
            strThisIniFile = "Javatest\\ServerTestCase.ini";
        } else if (saArgs.length > 1
            || (saArgs[0].length() > 0 && saArgs[0].charAt(0) == '?')
            || (saArgs[0].length() > 1 && saArgs[0].charAt(1) == '?')) {
            // More than one argument, or a '?' as the first or second character, is rejected. "?",
            // "-?" and "/?" all throw here. An empty string passes both checks and becomes the
            // file name.
            throw new HitException(1);
        } else // exact 1
        {
            strThisIniFile = saArgs[0];
        } // ==> if
    } // ==> ctor
    
    //---------------------------------------------------------------------------------------------
    // reads global section of ini-file
    // throws HitException(..)
    public void voidReadGlobal() throws HitException {
        // Updated before each read, so the exception wrapper at the end can name the section and
        // key that failed.
        String strActSect="";
        String strActKey="";
        try {
            // Any failure to open or parse the file is wrapped with its text only. No Config is
            // built in this case, so getConfig keeps its earlier value.
            objThisIniParameter = new IniParameter(strThisIniFile);
        } catch ( Exception ex ) {
            throw new HitException(ex.toString());
        } // ==> try
        // A new Config is built on each call, so reading again drops values set on the old one.
        objThisConfig = new Config();
        //
        // globals
        //
        strActSect = "Global";
        try {
            strActKey = "PrimaryServer";
            // The third argument is the value for a missing key, as the note on
            // ConfirmStartTimestamp shows. Here that means a null server and port 0.
            objThisConfig.strThisPrimaryServer = objThisIniParameter.strGetVar(strActSect, "PrimaryServer", null);
            strActKey = "PrimaryPort";
            objThisConfig.intThisPrimaryPort = objThisIniParameter.intGetVar(strActSect, "PrimaryPort", 0);
            strActKey = "BackupServer";
            objThisConfig.strThisBackupServer = objThisIniParameter.strGetVar(strActSect, "BackupServer", null);
            strActKey = "BackupPort";
            objThisConfig.intThisBackupPort = objThisIniParameter.intGetVar(strActSect, "BackupPort", 0);
            strActKey = "ConnTimeOut";
            objThisConfig.intThisConnTimeOut = objThisIniParameter.intGetVar(strActSect, "ConnTimeOut", 40);
            strActKey = "ServTimeOut";
            // A missing ServTimeOut gives 60*60 = 3600, and a missing ConnTimeOut gives 40.
            objThisConfig.intThisServTimeOut = objThisIniParameter.intGetVar(strActSect, "ServTimeOut", 60*60);
            strActKey = "VH_BLOB";
            objThisConfig.intThisVH_BLOB = objThisIniParameter.intGetVar(strActSect, "VH_BLOB",0);
            strActKey = "LogLineMax";
            objThisConfig.intThisLogLineMax = objThisIniParameter.intGetVar(strActSect, "LogLineMax", 1000);
            strActKey = "ProtoFile";
            strThisProtoFile = objThisIniParameter.strGetVar(strActSect, "ProtoFile", null);
            strActKey = "TestFiles";
            // The TestFiles list is kept on this object, not in the Config.
            astrThisTestFiles = objThisIniParameter.astrGetVar(strActSect, "TestFiles", null);
            strActKey = "SvrPubKey";
            // The key, the PIN and the SQL password go through setters instead of direct field
            // assignment.
            objThisConfig.setServerPubKey( objThisIniParameter.strGetVar(strActSect, "SvrPubKey", null));
            strActKey = "SecureLogonBnr";
            objThisConfig.strThisSecureLogonBnr = objThisIniParameter.strGetVar(strActSect, "SecureLogonBnr", null);
            strActKey = "SecureLogonPin";
            objThisConfig.setSecureLogonPin( objThisIniParameter.strGetVar(strActSect, "SecureLogonPin", null));
            strActKey = "AllowProd";
            // Only the exact value 1 sets the flag. A missing key, 0 or 2 all give false.
            objThisConfig.boolThisAllowHIT = objThisIniParameter.intGetVar(strActSect, "AllowProd", 0) == 1;
            //
            // database access
            //
            strActSect = "Database";
            strActKey = "UseDbAccess";
            // Database access stays switched on unless the key says otherwise, because the default
            // is true.
            objThisConfig.activateDB2(objThisIniParameter.blnGetVar(strActSect, "UseDbAccess", true));
            strActKey = "JdbcClass";
            objThisConfig.strThisJdbcClass = objThisIniParameter.strGetVar(strActSect, "JdbcClass", null);
            strActKey = "JdbcService";
            objThisConfig.strThisJdbcService = objThisIniParameter.strGetVar(strActSect, "JdbcService", null);
            strActKey = "SqlDsn";
            objThisConfig.strThisSqlDsn = objThisIniParameter.strGetVar(strActSect, "SqlDsn", null);
            strActKey = "SqlUserid";
            objThisConfig.strThisSqlUserid = objThisIniParameter.strGetVar(strActSect, "SqlUserid", null);
            strActKey = "SqlQualifier";
            objThisConfig.strThisSqlQualifier = objThisIniParameter.strGetVar(strActSect, "SqlQualifier", null);
            strActKey = "SqlPassword";
            objThisConfig.setSqlPassword( objThisIniParameter.strGetVar(strActSect, "SqlPassword", null));
            //
            // zalteto access
            //
            strActSect = "Zalteto";
            // Zalteto is switched on before any of its keys are read, whatever they contain.
            objThisConfig.activateZalteto(true);
            strActKey = "MinVorgNr";
            objThisConfig.intThisMinVorgNr = objThisIniParameter.intGetVar(strActSect, "MinVorgNr", 0);
            strActKey = "MaxVorgNr";
            objThisConfig.intThisMaxVorgNr = objThisIniParameter.intGetVar(strActSect, "MaxVorgNr", 0);
            strActKey = "StartVorgNr";
            objThisConfig.intThisStartVorgNr = objThisIniParameter.intGetVar(strActSect, "StartVorgNr", 0);
            strActKey = "ConfirmStartTimestamp";
            // A missing key passes null to the converter. If that throws, it is reported as
            // Zalteto/ConfirmStartTimestamp.
            objThisConfig.objThisConfirmStartTS = HitSimpleDTS.sobjStrToSqlTS(objThisIniParameter.strGetVar(strActSect, "ConfirmStartTimestamp", null));
            strActKey = "VetMeldStartDate";
            objThisConfig.objThisVetMeldStart = HitSimpleDTS.sobjStrToSqlDate(objThisIniParameter.strGetVar(strActSect, "VetMeldStartDate", null));
            //
            // proxy stuff
            //
            strActSect = "Webpage";
            // HTTP is switched on in the same way. A missing ProxyPort becomes 80.
            objThisConfig.activateHTTP(true);
            strActKey = "ProxyHost";
            objThisConfig.strThisHttpProxyHost = objThisIniParameter.strGetVar(strActSect, "ProxyHost", null);
            strActKey = "ProxyPort";
            objThisConfig.intThisHttpProxyPort = objThisIniParameter.intGetVar(strActSect, "ProxyPort", 80);
        } catch (Exception ex) {
            // Code 2 carries the place where reading stopped, for example "Database/SqlDsn: "
            // followed by the cause's message.
            throw new HitException(2, strActSect + "/" + strActKey + ": " + ex.getMessage());
        } // ==> try
        // Runs after every key has been read, outside the try, so its exceptions are not wrapped
        // with a section or key. HitScript.init always connects, so the HIT keys are checked too.
        objThisConfig.activateHITP(true);
        // verify runs only after the HITP part has been switched on, so its checks cover that part
        // too.
        objThisConfig.verify();
    } // ==> voidReadGlobal()

    //---------------------------------------------------------------------------------------------
    // Attribute Getter
    public Config getConfig() {return objThisConfig;}

    //---------------------------------------------------------------------------------------------
    // gets current parms in printable format
    public String toString() {
        // Starts with capacity 0 and grows as text is appended.
        StringBuffer sb = new StringBuffer(0);
        // The sections are printed in the order Global, Zalteto, Webpage, Database, which differs
        // from the order in which they are read.
        sb.append('[').append("Global").append(']').append("\r\n");
        sb.append("PrimaryServer=")
          .append(objThisConfig.strThisPrimaryServer)
          .append(";").append("\r\n");
        sb.append("PrimaryPort=")
          .append(objThisConfig.intThisPrimaryPort)
          .append(";").append("\r\n");
        sb.append("BackupServer=")
          .append(objThisConfig.strThisBackupServer)
          .append(";").append("\r\n");
        sb.append("BackupPort=")
          .append(objThisConfig.intThisBackupPort)
          .append(";").append("\r\n");
        sb.append("ConnTimeOut=")
          .append(objThisConfig.intThisConnTimeOut)
          .append(";").append("\r\n");
        sb.append("ServTimeOut=")
          .append(objThisConfig.intThisServTimeOut)
          .append(";").append("\r\n");
        sb.append("ProtoFile=")
          .append(strThisProtoFile)
          .append(";").append("\r\n");
        sb.append("VH_BLOB=")
          .append(objThisConfig.intThisVH_BLOB)
          .append(";").append("\r\n");
        sb.append("LogLineMax=")
          .append(objThisConfig.intThisLogLineMax)
          .append(";").append("\r\n");
        // The TestFiles array is turned into text by HitHelpers.sstrToString, since the array
        // cannot be appended directly.
        sb.append("TestFiles=")
          .append(HitHelpers.sstrToString(astrThisTestFiles))
          .append(";").append("\r\n");
        // Printed through the getter, matching the setter that was used when reading.
        sb.append("SvrPubKey=")
          .append(objThisConfig.getServerPubKey())
          .append(";").append("\r\n");
        //
        sb.append('[').append("Zalteto").append(']').append("\r\n");
        sb.append("MinVorgNr=")
          .append(objThisConfig.intThisMinVorgNr)
          .append(";").append("\r\n");
        sb.append("MaxVorgNr=")
          .append(objThisConfig.intThisMaxVorgNr)
          .append(";").append("\r\n");
        sb.append("StartVorgNr=")
          .append(objThisConfig.intThisStartVorgNr)
          .append(";").append("\r\n");
        sb.append("ConfirmStartTimestamp=")
          .append(objThisConfig.objThisConfirmStartTS)
          .append(";").append("\r\n");
        sb.append("VetMeldStartDate=")
          .append(objThisConfig.objThisVetMeldStart)
          .append(";").append("\r\n");
        //
        sb.append('[').append("Webpage").append(']').append("\r\n");
        // The proxy host may print as "null" when the key was missing, since StringBuffer appends
        // null as that text.
        sb.append("ProxyHost=")
          .append(objThisConfig.strThisHttpProxyHost)
          .append(";").append("\r\n");
        sb.append("ProxyPort=")
          .append(objThisConfig.intThisHttpProxyPort)
          .append(";").append("\r\n");
        //
        sb.append('[').append("Database").append(']').append("\r\n");
        // Prints "Ja" when database access is active and "DISABLED" otherwise, not the raw ini
        // value.
        sb.append("UseDbAccess=")
          .append(objThisConfig.isActiveDB2() ? "Ja" : "DISABLED")
          .append(";").append("\r\n");
        sb.append("JdbcClass=")
          .append(objThisConfig.strThisJdbcClass)
          .append(";").append("\r\n");
        sb.append("JdbcService=")
          .append(objThisConfig.strThisJdbcService)
          .append(";").append("\r\n");
        sb.append("SqlDsn=")
          .append(objThisConfig.strThisSqlDsn)
          .append(";").append("\r\n");
        sb.append("SqlUserid=")
          .append(objThisConfig.strThisSqlUserid)
          .append(";").append("\r\n");
        // The password is always shown as a fixed mask. SqlQualifier, the secure logon values and
        // AllowProd are not printed at all.
        sb.append("SqlPassword=")
          .append("********")
          .append(";").append("\r\n");
        //
        return sb.toString();
    } // ==> toString()
    
} // ==> ServerTestCaseParms
