package Javatest.hitscript;

import DraveVex.DraveVexMain;

import PrisaRio.HitConnection;
import OblaLor.CsvTokenizer;
import OblaLor.HitException;
import OblaLor.HitHelpers;
import OblaLor.HitSimpleDTS;

import Javatest.hitscript.http.HttpTester;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;
import org.apache.oro.text.regex.Perl5Substitution;
import org.apache.oro.text.regex.Util;

public final class HitScript {

     private Config objThisConfig;
private IScriptInterface objThisScriptInterface;
private int intThisSchwereUG, intThisSchwereOG; // Gueltige Spanne für intThisLetzteSchwere
     private int intThisLetzteSchwere;

private ScriptReader objThisScriptReader; // "Compiler" (eingelesene Zeilen)
private boolean boolThisUseLinenumbers;
private int intThisEchoMode;
private boolean boolThisStopped; // Austieg wegen Fehler oder Absturz gefordert
private boolean boolThisConstsActive; // Für deaktivieren der #CONSTS Sektion
private boolean boolThisVarsActive;   // $-Variablen aktiv oder nicht
private Variables objThisUserVars;    // #SET Variablen
     private long longThisLomForIncrement;    // Startwert für $LOM$, bei -1l gibts keins

// Globale Objekte (vom Script angesprochen)
     private HitConnection objThisHitConn = null;   // Verbindung zu PRISARIO
     private Connection objThisDb2Conn = null;      // Verbindung zu SQL. ACHTUNG! Dieses Objekt ist innerhalb von objThisDbConnections enthalten.
     private ArrayList objThisDbConnections = null; // Liste aller angelegter SQL-Verbindungen
     private ZaltetoTester objThisZalteto = null;
     private HttpTester objThisWebpage = null;
private HashMap objThisHitVars;            // übergebene Felder mit Daten

     protected Date objThisHeute;            // Heutiges Datum
     protected Date objThisGestern;
     protected Date objThisVorgestern;
     protected Date objThisMorgen;
     protected String strThisHeute;           // Für %Heute% ersetzen
     protected String strThisHeuer;
     protected String strThisGestern;
     protected String strThisVorgestern;
     protected String strThisMorgen;
     protected String strThisHeuteSQL;        // Fuer SQLs ersetzen (yyyy-mm-dd)
     protected String strThisGesternSQL;
     protected String strThisVorgesternSQL;
     protected String strThisMorgenSQL;
     protected String strThisVorMeldefrist;   // Heute minus 11 Tage

// --------------------------------------------
// Folgende Funktionen rufen DraveVexMain auf
// --------------------------------------------
/** Startet DraveVex mit den durch Leerzeichen getrennten Parametern. Ergebnis steht in intThisLetzteSchwere
*/
private void svoidDoDraveVex(String sStr) {
		// Splitte Parameter und übergebe als strArg[].
		String strArg[] = new CsvTokenizer(sStr," ").astrGetStringArray();

	int rc= DraveVexMain.intDoBatch(strArg);
	log("DraveVex ausgeführt RC="+rc);
	intThisLetzteSchwere=rc;
}// svoidDoDraveVex

// ----------------------------------------------------------------------------------------------
// Stellt Feldnamen und Daten aus objThisHitVars als Variablen hitFelder und hitDaten bereit
private void	setHitVars() {
String strf="";	// Fields separated by ';'
String strd=""; // Datasample in same order
		for (Iterator iter = objThisHitVars.keySet().iterator();
			iter.hasNext();)
			{
			// The separator is written before every entry except the first, so there is no
			// trailing ';'. Names and values keep the same iteration order, so hitFelder and
			// hitDaten line up by position.
			if (strf.length()>0) {strf+=";"; strd+=";"; } // Fuehrende Trenner
			String strFName=(String)iter.next();
			strf+=  strFName;
			strd+=(String)objThisHitVars.get(strFName);
			}// foreach
		objThisUserVars.put("hitFelder",strf,true); // Recall of Fieldnames
		objThisUserVars.put("hitDaten" ,strd,true); // Recall of Datasamples
}// setHitVars


// --------------------------------------------
// Fügt neue Connection in Liste ein
public Connection createSqlConnection() throws SQLException, IllegalAccessException, InstantiationException, ClassNotFoundException {
	// Wenn DB2 nicht aktiv, dann keine Verbindung
	if (!objThisConfig.isActiveDB2()) return null;
	// newInstance() makes sure the driver class is loaded and registered with DriverManager before
	// getConnection is called.
	Class.forName(getConfig().strThisJdbcClass).newInstance();
	Connection c = DriverManager.getConnection(
				getConfig().strThisJdbcService+getConfig().strThisSqlDsn ,
	getConfig().strThisSqlUserid, getConfig().strGetSqlPassword());
	// Every connection made here is recorded so that closeDB2() can close it, including
	// objThisDb2Conn.
	objThisDbConnections.add( c );
	return c;
}

// --------------------------------------------
// Entfernt Connection aus Liste und schliesst sie
public void closeSqlConnection(Connection c) throws SQLException {
	if (c==null) return;
	c.close();
	objThisDbConnections.remove(c);
}


     /** Führt ein SQL-Update aus; ein abschliessendes Semikolon wird entfernt.
     */
private void executeUpdate(String sWork) {
	try {
		long longLast = System.currentTimeMillis();
		Statement db2st=objThisDb2Conn.createStatement();
		int rowcount=0;
		int len=sWork.length();

		// Assumes a non-empty statement; an empty sWork throws StringIndexOutOfBoundsException,
		// which is caught below and reported through failCmd.
		if (sWork.charAt(len-1)==';')
			rowcount=db2st.executeUpdate(sWork.substring(0,len-1)); // Letztes chr. Semikolon weg!
		else rowcount=db2st.executeUpdate(sWork);
		db2st.close();
		log(rowcount + " Rows [" +getDuration(System.currentTimeMillis()-longLast)+"] - " + sWork);
		// A successful update always sets severity 0, whatever the row count, so a later
		// assertSchwere only tests for success.
		intThisLetzteSchwere=0; // Immer grün
	// Locks etc. abfangen:
	} catch (SQLException e) { // SQLExecption - Fehlercode separat ausgeben

		// Aufdröseln von allen verketteten Exceptions
		StringBuffer sbSqlExceptions = new StringBuffer();
		SQLException lastSqlException = null;
		// JDBC drivers can chain several SQLExceptions; all of them are joined so the real cause
		// (for example a lock) is not lost behind the first one.
		for (lastSqlException = e; lastSqlException != null;lastSqlException = lastSqlException.getNextException())
		{
			sbSqlExceptions.append(lastSqlException.toString());
		}
		objThisScriptInterface.log("SQL:" + sWork);
		failCmd("SQL Exception: " + sbSqlExceptions);
	} catch (Exception e) { // andere Exceptions
		objThisScriptInterface.log("SQL:" + sWork);
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		failCmd("Exception in HitScript.executeUpdate: "+sw.getBuffer().toString());
	}
}// executeUpdate


// --------------------------------------------
// Initialisiert HitZalteto
protected void initZalteto() throws Exception {
	if (objThisConfig.isActiveZalteto() && objThisZalteto==null)
		objThisZalteto = new ZaltetoTester(objThisDb2Conn, this);

	// Same value as in initDateConstants(); it is recomputed here so that the Zalteto setup uses
	// the current objThisHeute.
	strThisVorMeldefrist = HitSimpleDTS.sstrToString( HitSimpleDTS.sobjDateAddDays(objThisHeute,-11) ); // Heute minus 11 Tage
}// initZalteto

protected void closeZalteto() throws Exception {
	if (objThisZalteto!=null)
	{
		objThisZalteto.cleanup();
		objThisZalteto=null;
	}
}// closeZalteto

// --------------------------------------------
// Initialisiert HitHttp
protected void initHTTP() throws Exception {
	if (objThisWebpage==null)
		objThisWebpage = new HttpTester(this);
}// initHTTP

protected void closeHTTP() throws Exception {
	// Only the reference is dropped; the HttpTester is not cleaned up.
	objThisWebpage = null;
}// closeHTTP


// --------------------------------------------
// Initialisiert SQL-Verbindung
protected void initDB2() throws Exception {
	// The list is replaced without closing the old entries, so closeDB2() has to run before
	// initDB2() is called again.
	objThisDbConnections = new ArrayList();
	if (objThisConfig.isActiveDB2() && objThisDb2Conn==null) objThisDb2Conn=createSqlConnection();
}// initDB2

// --------------------------------------------
// Beendet SQL-Verbindung
protected void closeDB2() throws Exception {
	// Jede Verbindung schliessen. Arraylist sollte danach leer sein
	for(int c=objThisDbConnections.size()-1;c>=0;c--) closeSqlConnection( (Connection)objThisDbConnections.get(c) );
	objThisDb2Conn = null;
	objThisDbConnections.clear();
}// closeDB2

 // -----------------------------------------------------------
// Generiert konstante Dates und Strings für Heute, Gestern, Vorgestern und Morgen
// Auch Jahr als String
protected void initDateConstants() throws HitException {
	objThisHeute=HitSimpleDTS.sobjSqlDateHeute();
	strThisHeute = HitSimpleDTS.sstrToString(objThisHeute);
	strThisHeuteSQL=HitSimpleDTS.sstrFormatHitDate(objThisHeute, "yyyy-MM-dd"); // für SQL-Ersetzer yyyy-mm-dd


	objThisGestern=	HitSimpleDTS.sobjDateAddDays(objThisHeute,-1);
	strThisGestern=HitSimpleDTS.sstrToString(objThisGestern);
	strThisGesternSQL = HitSimpleDTS.sstrFormatHitDate(objThisGestern, "yyyy-MM-dd");
	objThisVorgestern= HitSimpleDTS.sobjDateAddDays(objThisHeute,-2);
	strThisVorgestern=HitSimpleDTS.sstrToString(objThisVorgestern);
	strThisVorgesternSQL = HitSimpleDTS.sstrFormatHitDate(objThisVorgestern, "yyyy-MM-dd");

	objThisMorgen= HitSimpleDTS.sobjDateAddDays(objThisHeute,1);
	strThisMorgen=HitSimpleDTS.sstrToString(objThisMorgen);
	strThisMorgenSQL = HitSimpleDTS.sstrFormatHitDate(objThisMorgen, "yyyy-MM-dd");

	// Jahr einfach als String
	strThisHeuer=""+(objThisHeute.getYear()+1900); // getYear() liefert Jahre seit 1900

	strThisVorMeldefrist=HitSimpleDTS.sstrToString(HitSimpleDTS.sobjDateAddDays(objThisHeute,-11) ); // Heute minus 11 Tage
}// initDateConstants

// --------------------------------------------------------------------
/** Ersetzen von Sonderzeichen sowie von Datums-, Speicher-, Zeit- und Umgebungs-Konstanten (%...%).
	*/
protected String replaceConstants(String strArg) {

	if (!boolThisConstsActive) return strArg; // Ist ausgeschaltet

	// Zuerst Sonderzeichen wieder rueckschreiben
	String strRet=strArg;

	// The escapes are turned into real characters before the '%' check below, so strings with no
	// constants still get them.
	strRet=HitHelpers.sstrTranslate(strRet,"\\n","\n"); // gezeigt wird \n, als Realität aber echte Return
	strRet=HitHelpers.sstrTranslate(strRet,"\\r","\r"); // gezeigt wird \r, als Realität aber echte Return
	strRet=HitHelpers.sstrTranslate(strRet,"\\t","\t"); // gezeigt wird \t, als Realität aber echter Tab
	// \\ is translated last. An input of \\n has already become a backslash followed by a real
	// newline at the \n step above.
	strRet=HitHelpers.sstrTranslate(strRet,"\\\\","\\"); // gezeigt wird \\, als Realität aber echter Backslash

	// Shortcut: with no '%' in the text there is no constant to replace.
	if (strRet.indexOf('%')==-1) return strRet;

	// Zuerst Konstanten mit Rechen-Operationen
	PatternCompiler PC=new Perl5Compiler();
	PatternMatcher PM= new Perl5Matcher();
        Pattern Pat = null;
        Date dateMatch = null;
        int iToken[]=null;
        MatchResult mr = null;
	try {
		// Heute-Funktionen %Heute<Tage>T<Monate>M<Jahre>J%
		Pat= PC.compile("%Heute([+-]?[0-9]+)T([+-]?[0-9]+)M([+-]?[0-9]+)J%"   );
		while(PM.contains(strRet, Pat)){
			mr = PM.getMatch();  dateMatch=objThisHeute;
			iToken = new int[3]; for (int i=0;i<3;i++) iToken[i] = HitHelpers.sobjInteger(mr.group(i+1));
			if (iToken[0]!=0) dateMatch = HitSimpleDTS.sobjDateAddDays(dateMatch,iToken[0]);
			// Day offsets are applied before months and years. For example %Heute+1T+1M+0J% on 31
			// January first gives 1 February, then 1 March. Swapping the order can give a
			// different date at month ends.
			if (iToken[1]!=0 || iToken[2]!=0) dateMatch = HitSimpleDTS.sobjDateAddMonthsAndYears(dateMatch,iToken[1],iToken[2],-1);
			// Util.substitute with its default count replaces only the first match, so the while
			// loop runs once per occurrence until none is left.
			strRet = Util.substitute(PM, Pat, new Perl5Substitution(HitSimpleDTS.sstrToString(dateMatch)),strRet);
		}
		// Heute-Funktionen %HeuteX<Tage>T<Monate>M<Jahre>J% als String yyyy-mm-dd
		Pat= PC.compile("%HeuteX([+-]?[0-9]+)T([+-]?[0-9]+)M([+-]?[0-9]+)J%"   );
		while(PM.contains(strRet, Pat)){
			dateMatch=objThisHeute;
			mr = PM.getMatch();
			iToken = new int[3]; for (int i=0;i<3;i++) iToken[i] = HitHelpers.sobjInteger(mr.group(i+1));
			if (iToken[0]!=0) dateMatch = HitSimpleDTS.sobjDateAddDays(dateMatch,iToken[0]);
			if (iToken[1]!=0 || iToken[2]!=0) dateMatch = HitSimpleDTS.sobjDateAddMonthsAndYears(dateMatch,iToken[1],iToken[2],-1);
			// Zurueckschreiben in SQL-Format yyyy-mm-dd
			strRet = Util.substitute(PM, Pat, new Perl5Substitution(HitSimpleDTS.sstrFormatHitDate(dateMatch,"yyyy-MM-dd")),strRet);
		}

		// (.*) is greedy, so with two %...% tokens on one line the format group reaches up to the
		// last '%', and the text in between becomes part of the date format.
		Pat= PC.compile("%Format([+-]?[0-9]+)T([+-]?[0-9]+)M([+-]?[0-9]+)J(.*)%");
		while(PM.contains(strRet, Pat)){
			dateMatch=objThisHeute;
			mr = PM.getMatch();
			iToken = new int[3]; for (int i=0;i<3;i++) iToken[i] = HitHelpers.sobjInteger(mr.group(i+1));
			String strPat =  mr.group(4);
			if (iToken[0]!=0) dateMatch = HitSimpleDTS.sobjDateAddDays(dateMatch,iToken[0]);
			if (iToken[1]!=0 || iToken[2]!=0) dateMatch = HitSimpleDTS.sobjDateAddMonthsAndYears(dateMatch,iToken[1],iToken[2],-1);
			// Zurueckschreiben im angegebenen Format
			strRet = Util.substitute(PM, Pat, new Perl5Substitution(HitSimpleDTS.sstrFormatHitDate(dateMatch,strPat)),strRet);
		}

		for (int iMode=0;iMode<=1;iMode++) {
			String strPat=null; {
			switch(iMode) {
				case 0:strPat= "%HeuteMin([+-]?[0-9]+)Tage%"; break;
				case 1:strPat= "%HeuteMin([+-]?[0-9]+)MonateRoundDown%"; break;
			}} // switch iMode
			Pat= PC.compile(strPat);
			while(PM.contains(strRet, Pat)){
				mr = PM.getMatch(); dateMatch=null;
				// The number is negated, so %HeuteMin5Tage% gives today minus 5 days and a leading
				// '-' moves the date forward.
				int iTokenAbzug = -HitHelpers.sobjInteger(mr.group(1));
				if (iMode==0) dateMatch = HitSimpleDTS.sobjDateAddDays(objThisHeute,iTokenAbzug);
				else          dateMatch = HitSimpleDTS.sobjDateAddMonthsAndYears(objThisHeute,iTokenAbzug,0,-1); // RoundDown
				strRet = Util.substitute(PM, Pat, new Perl5Substitution(HitSimpleDTS.sstrToString(dateMatch)),strRet);
			}}// for iMode

		// Jahres-Funktion - 1 Token +-N
		Pat= PC.compile("%Heuer([+-]?[0-9]+)Jahre%");
		while(PM.contains(strRet, Pat)){
			mr = PM.getMatch();
			int i0 = HitHelpers.sobjInteger(mr.group(1));
			strRet = Util.substitute(PM, Pat, new Perl5Substitution(""+((objThisHeute.getYear()+1900) +i0)),strRet);
		} //while Pat


	} catch (MalformedPatternException mpe) { failCmd("Falscher regulärer Ausdruck, Regex exception:"+mpe.getMessage());
	} catch (Exception e) { failCmd("Falscher Parameter, exception:"+e.getMessage()); }


	// Einfache Datumskonstanten
	strRet=HitHelpers.sstrTranslateIC(strRet,"%Morgen%",strThisMorgen);
	strRet=HitHelpers.sstrTranslateIC(strRet,"%Vorgestern%",strThisVorgestern);
	strRet=HitHelpers.sstrTranslateIC(strRet,"%Gestern%",strThisGestern);
	strRet=HitHelpers.sstrTranslateIC(strRet,"%Heute%",strThisHeute);
	strRet=HitHelpers.sstrTranslateIC(strRet,"%Heuer%",strThisHeuer);
	strRet=HitHelpers.sstrTranslateIC(strRet,"%MorgenX%",strThisMorgenSQL); // SQL-Format
	strRet=HitHelpers.sstrTranslateIC(strRet,"%VorgesternX%",strThisVorgesternSQL); // SQL-Format
	strRet=HitHelpers.sstrTranslateIC(strRet,"%GesternX%",strThisGesternSQL); // SQL-Format
	strRet=HitHelpers.sstrTranslateIC(strRet,"%HeuteX%",strThisHeuteSQL); // SQL-Format

	// Übernahme SQL-Qualifier, z.B. "TABELLENQUALIFIER."
	strRet=HitHelpers.sstrTranslateIC(strRet,"%SqlQualifier%",getConfig().strThisSqlQualifier);

	strRet=HitHelpers.sstrTranslateIC(strRet,"%VorMeldefrist%",strThisVorMeldefrist);

	Runtime runtime = Runtime.getRuntime();
	strRet=HitHelpers.sstrTranslateIC(strRet,"%MemUsed%",""+(runtime.totalMemory()-runtime.freeMemory())); // belegter Speicher

	strRet=HitHelpers.sstrTranslateIC(strRet,"%Jetzt%",new SimpleDateFormat("dd.MM.yyyy HH:mm:ss.SSS").format(new java.util.Date(System.currentTimeMillis())));

	// environment variables %env:xyz%
	try {
	    // [^\s%]+ keeps a name from crossing another '%' or a blank. Matching ignores case, so
	    // %env:x% works too.
	    Pat= PC.compile("%ENV:([^\\s%]+)%", Perl5Compiler.CASE_INSENSITIVE_MASK);
		while(PM.contains(strRet, Pat))
		{
			mr = PM.getMatch();
			final String strName = mr.group(1);
			final String strValue = System.getenv(strName);
			// An unset variable ends the loop, because the same first match would otherwise be
			// found again forever. Any later %ENV:..% token on the same line is then left as it
			// is.
			if(strValue != null)
				strRet = Util.substitute(PM, Pat, new Perl5Substitution(strValue.replace('\\', '/')), strRet);
			else
				break; // nicht gesetzte Variable bleibt stehen
		}
	} catch (MalformedPatternException e) { failCmd("Falscher regulärer Ausdruck, Regex exception:"+e.getMessage());
	}

	return strRet;
} // replaceConstants


// --------------------------------------------------------------------
/** Ersetzen von durch #SET vereinbarten Uservariablen
	*/
protected String replaceVariables(String strArg) {
	if (!boolThisVarsActive) return strArg; // Ist ausgeschaltet
	if ( strArg.indexOf('$') ==-1) return strArg;
	// failCmd(String) throws, so each of these checks stops the script before any replacement
	// happens.
	if (strArg.indexOf("$LOM$")!=-1 && longThisLomForIncrement==-1) failCmd("$LOM$ nicht ersetzbar, da mit #START_LOM keine automatische LOM definiert.");
	if (strArg.indexOf("$SqlBnrRange$")!=-1 && !objThisUserVars.contains("SqlBnrRange")) failCmd("$SqlBnrRange$ nicht ersetzbar, da mit #SET_BNR_RANGE kein Bereich definiert.");
	if (strArg.indexOf("$SqlLomRange$")!=-1 && !objThisUserVars.contains("SqlLomRange")) failCmd("$SqlLomRange$ nicht ersetzbar, da mit #SET_LOM_RANGE kein Bereich definiert.");
	return  objThisUserVars.replaceAll(strArg);
} // replaceVariables

/** Schreibt die Message immer ins Log und stoppt das Skript. Ist boolThrow false, wird die Exception nicht geworfen, sondern zurueckgegeben
	*/
private HitScriptException failCmd(String strArg, boolean boolThrow) {
	// The exception is built, logged and the stop flag set whether or not it is thrown. Callers
	// that pass false must throw or handle the returned object themselves.
	HitScriptException he = new HitScriptException(strArg,this);
	objThisScriptInterface.log("### fehlgeschlagen ##############################"+"\n"+he.toString());
	boolThisStopped = true;
	if (boolThrow==true) throw he;
	return he;
}//failCmd
public void failCmd(String strArg){
	failCmd(strArg, true);
} // failCmd
public HitScriptException failCmd(Throwable theProblem){
	if (theProblem == null) theProblem = new IllegalArgumentException("Null exception for failCmd()?");
	StringWriter sw = new StringWriter();
	theProblem.printStackTrace(new PrintWriter(sw));
	// Never throws; it only logs the stack trace, sets the stop flag and returns the exception.
	return failCmd("\n"+sw.getBuffer()+"\t"+"-=-=-=-=-=-=-=-=-=-", false);
} // failCmd




	/** Wrapper, um Multiline-Strings mit Prefix vor jeder Zeile auszugeben
	* @param bShowLinenumber Prefix mit Zeilennummer statt Leerzeichen
	*/
private void logWithNumbers(final String strArg, boolean bShowLinenumber) {
		if (intThisEchoMode==-1) {
			// Log auf Konsole wurde komplett ausgeschaltet #ECHO_OFF
			return;
		}//block

		// Kuerzen, wenn so eingestellt
		String strOut = strArg;
		if (getConfig().intThisLogLineMax>0)
			strOut = HitHelpers.sstrKuerzen(strArg, getConfig().intThisLogLineMax,1);

		// Normale Ausgabe (Standard)
		if (boolThisUseLinenumbers) {
			String len=getLogPrefix(bShowLinenumber);
			// The prefix is repeated after each embedded newline so that every line of a multiline
			// message lines up under the same prefix.
			objThisScriptInterface.log(len+HitHelpers.sstrTranslate(strOut,"\n","\n"+len));
		} else {
			objThisScriptInterface.log(strOut);
		}

}// logWithNumbers
/** Normale Log-Ausgabe, ab Echo-Level 1
*/
public void log(String strArg){
	log(strArg, 1); // Ausgabe ab Level 1
} // log

/** Wichtige Log-Ausgabe, ab Echo-Level 0 (sonst mit log()).
*/
public void logImportant(String strArg){
	log(strArg, 0); // Ausgabe ab Level 0
} // log

/** Log-Ausgabe abhaengig vom Echo-Level
* @param iLevelBigger0 Ausgabe, wenn mindestens dieser Wert gegeben wurde; damit kann bei Bedarf alles geloggt werden
*/
public void log(String strArg, int iLevelBigger0){
	// Echo levels: important messages use level 0, normal ones level 1. Line numbers are shown
	// only when the echo mode is 0 or below; -1 turns output off in logWithNumbers.
	if (intThisEchoMode >= iLevelBigger0)
		logWithNumbers(strArg,intThisEchoMode <=0 );
} // log

/** Returns a string with a filled format for related linenumber etc.
* @param bMitLnr Erzeugt eine 5stellige Zeilennummer (wenn false, dann ohne Nummer, nur 11 Blanks) und den Delimeter
* @return zB "Zeile  1234|"
*/
private String getLogPrefix(boolean bMitLnr) {
	String len;
	if (bMitLnr) {
		// Five leading blanks followed by substring(len-5) pad the number to the right; line 42
		// gives "Zeile    42", with a width of 11 to match the blank prefix. Numbers of more than
		// 5 digits lose their leading digits.
		String strNr = "     " + (objThisScriptReader==null ? "-" : ""+objThisScriptReader.getLinenumber());
		len = "Zeile "+strNr.substring(strNr.length()-5);
	} else {
		len="           "; // 11 Blanks
	}
	return len + "|";
}// getLogPrefix

public static void debug(String s) { // Ausgabe auf stderr
	System.err.println(s);
}// debug

protected void svoidAssertBetween(int iFrom, int iTo, int iNum) {
	svoidAssertBetween( iFrom, iTo, iNum, "Wert "+iNum+" nicht zwischen "+iFrom+" und "+iTo , false);
}

protected void svoidAssertBetween(int iFrom, int iTo, int iNum, String strArg, boolean boolOK) {
	// The bounds are inclusive: from 0 to 4 accepts 0 and 4.
	if (!(iFrom<=iNum && iNum<= iTo)) failCmd(strArg);
	else if (boolOK) log(strArg);
}

public void assertSchwere(){
	svoidAssertBetween( intThisSchwereUG,intThisSchwereOG,intThisLetzteSchwere, "Schwere "+intThisLetzteSchwere+" nicht zwischen "+intThisSchwereUG+" und "+intThisSchwereOG, false);
} // assertSchwere

public void assertSchwere(int iNum) {
	svoidAssertBetween( iNum, iNum, intThisLetzteSchwere, "Schwere "+intThisLetzteSchwere+" nicht gleich "+iNum, false);
}

public void assertSchwere(int iFrom, int iTo) {
	svoidAssertBetween( iFrom, iTo, intThisLetzteSchwere);
}

/** Prueft, ob ein Text in den Daten der HitConnection (nicht) vorkommt.
* @param cType C = einzelne Spalten, R = ganze Zeile, H = Spaltenkoepfe
* @param iRow Zeilennummer, bei <1 alle Zeilen
* @param boolShouldFind true: Text muss gefunden werden, false: Text darf nicht gefunden werden
*/
private void svoidAssertDataText(char cType, int iRow, boolean boolShouldFind, String strText) {
	if (cType!='R' && cType!='C' && cType!='H') failCmd("System-Fehler:"+cType);
	boolean boolHead = cType=='H';
	boolean boolRow  = cType=='R';
	// intMoveNext() advances before the first read, so the position is set one before the target.
	// For all rows -1 puts the first intMoveNext() on row 0; for iRow=3 position 1 moves to row 2,
	// so the row index is 0-based while iRow counts from 1.
	if (iRow<1) objThisHitConn.intSetPosition(-1);
	else        objThisHitConn.intSetPosition(iRow-2);
	boolean boolFound=false;
	boolean boolDone=false;
	// Only ROW at a time; the loop ends on the first hit, when a single row was asked for
	// (boolDone), or when intMoveNext() returns non-zero at the end of the data.
	while (!boolFound && !boolDone && objThisHitConn.intMoveNext()==0) {
		int iColAnz = objThisHitConn.intGetColAnz();
		if (!boolHead && !boolRow) {
			// Jede Spalte einzeln durchsuchen
			for (int iCol=1; !boolFound && iCol<=iColAnz; iCol++)
				boolFound = objThisHitConn.strGetColData(iCol).indexOf(strText)>=0;
		} else {
			// Zeile bzw. Koepfe mit ';' verbunden durchsuchen
			StringBuffer sbLine = new StringBuffer();
			// In head or row mode the !boolFound condition is always true here, so every column is
			// joined; each value ends with ';', e.g. "A;B;" for two columns.
			for (int iCol=1; !boolFound && iCol<=iColAnz; iCol++)
				sbLine.append(boolHead ? objThisHitConn.strGetColName(iCol) : objThisHitConn.strGetColData(iCol)).append(';');
			boolFound = sbLine.toString().indexOf(strText)>=0;
		}
		if (iRow>0) boolDone=true; // nur die eine Zeile
	}
	// The cursor is reset to -1 before any failCmd() can throw, so the next data assertion starts
	// from a known position.
	objThisHitConn.intSetPosition(-1);
	if (boolShouldFind) {
		if (!boolFound) {
			if (boolHead) failCmd("Text nicht in Head gefunden: "+strText);
			else if (boolRow) {
				if (iRow>0) failCmd("Text nicht in Zeile "+iRow+" gefunden: "+strText);
				else        failCmd("Text nicht in Zeilen gefunden: "+strText);
			}
			else if (iRow>0) failCmd("Text nicht in Zeile "+iRow+" in Spalte gefunden: "+strText);
			else             failCmd("Text nicht in Zeilen in Spalte gefunden: "+strText);
		}
	} else if (boolFound) {
		if (boolHead) failCmd("Text fälschlich in Head gefunden: "+strText);
		else if (boolRow) {
			if (iRow>0) failCmd("Text fälschlich in Zeile "+iRow+" gefunden: "+strText);
			else        failCmd("Text fälschlich in Zeilen gefunden: "+strText);
		}
		else if (iRow>0) failCmd("Text fälschlich in Zeile "+iRow+" in Spalte gefunden: "+strText);
		else             failCmd("Text fälschlich in Zeilen in Spalte gefunden: "+strText);
	}
}// svoidAssertDataText
}
