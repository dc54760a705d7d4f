package Javatest.hitscript;

import PrisaRio.HitConnection;

import OblaLor.Base64;
import OblaLor.CsvHelper;
import OblaLor.CsvTokenizer;
import OblaLor.HitException;
import OblaLor.HitHelperFile;
import OblaLor.HitHelpers;

import Javatest.hitscript.http.HttpTester;
import Javatest.hitscript.loop.Loops;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import OblaLor.HitPlausi;
import OblaLor.HitSimpleDTS;
import Javatest.hitscript.loop.LoopCsvFile;
import Javatest.hitscript.loop.LoopDirs;
import Javatest.hitscript.loop.LoopIncremental;
import Javatest.hitscript.loop.LoopRetrieve;
import Javatest.hitscript.loop.LoopSqlSelect;
import Javatest.hitscript.loop.LoopVar;
import java.io.File;
import java.math.BigDecimal;
import java.sql.Timestamp;
import org.apache.oro.text.perl.Perl5Util;
import Javatest.hitscript.loop.LoopArray;
import Javatest.hitscript.loop.LoopList;
import Javatest.hitscript.subst.BnrSubst;
import Javatest.hitscript.subst.EmailSubst;
import Javatest.hitscript.subst.LomSubst;
import Javatest.hitscript.subst.Substitutor;
import Javatest.hitscript.subst.TextSubst;
import java.math.BigInteger;
import TalvaRel.ServerLomCoder;
import OblaLor.LomCoderErrors;
import OblaLor.LomNumber;
import OblaLor.LomSchafeZiegen;
import OblaLor.LomSchweine;
import zalteto.core.ZaltetoException;
import java.util.Vector;
import OblaLor.InputIterator;
import OblaLor.InputIteratorFile;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import DraveVex.DraveVexMain;
import java.io.StringWriter;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;
import org.apache.oro.text.regex.Perl5Substitution;
import org.apache.oro.text.regex.Util;
import OblaLor.HitPinIni;
import java.io.BufferedReader;
import java.io.FileReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

/**
 * Testscript-Verarbeiter für HIT-Erweiterung. Verarbeitet Hit-Script-Anweisungen.
 * Interpreter für HitScript-Dateien. Eine HitScript-Datei enthält
 * HIT-Kommandos (Zeilen, die mit "*" oder "+" beginnen) und Steuerbefehle
 * (Zeilen, die mit "#" beginnen). Steuerbefehle werden nicht zum HIT-Server
 * geschickt, sondern von HitScript selbst über die Methoden doCommandXXX()
 * ausgeführt.
 */
public final class HitScript {

	// Konstanten für die Makroanweisung "#ECHO n"
	/**
	 * protokolliert gar nichts */
	final static int ECHO_REALLY_NOTHING = -1;
	/**
	 * protokolliert ein klein wenig */
	final static int ECHO_LITTLE_BIT = 0;
	/**
	 * Sage wenigstens, was getan wird */
	final static int ECHO_COMMAND = 1;
	/**
	 * Sage das Kommando und HITs Status */
	final static int ECHO_HIT_STATUS = 2;
	/**
	 * Sage das Kommando und HITs Status und Daten*/
	final static int ECHO_HIT_DATA = 3;
	/**
	 * Namen der ECHO-Constanten */
	final static String[] ECHO_NAMES = { "gar nichts", "ein klein wenig",
		"Befehlszeile", "Befehlszeile mit HIT-Status",
		"Befehlszeile mit HIT-Status und -Daten"
	};

	// Diese Variablen werden für die Dauer eines HitScript gesetzt...
	/**
	 * Datenquelle für Konfigurationswerte */
	private Config objThisConfig;
	/**
	 * Datenquelle für Daten des laufenden Tests */
	private IScriptInterface objThisScriptInterface; // Callback-Interface.
	/**
	 * Zeitmesspunkt, zu dem das Skript begonnen wurde */
	private long longThisScriptStart; // ms bei Script-Start (für Gesamtdauer-Messung)
	/**
	 * untere Schwere-Grenze für die Automatische Fehlerüberprüfung */
	private int intThisSchwereUG; // Ab welcher Schwere gelten Fehler? Gueltige Spanne für intThisLetzteSchwere
	/**
	 * obere Schwere-Grenze für die Automatische Fehlerüberprüfung */
	private int intThisSchwereOG; // Ab welcher Schwere gelten Fehler nicht mehr?
	/**
	 * Rückgabewert der letzten Kommunikation mit dem HIT. */
	private int intThisLetzteSchwere; // Schwere des zuletzt aufgelaufenen Fehlers, Schweregrad des zuletzt ausgefuehrten Makros
	/**
	 * aktuelle Datei */
	private ScriptReader objThisScriptReader; // Befehle+Texte zeilenweise aus Script-Datei(en) lesen, "Compiler" (eingelesene Zeilen)
	/**
	 * Anzahl ausgeführter Skripte */
	private int intThisScriptCounter; // Anzahl bisher ausgeführter Befehle
	/**
	 * Speicher für Include-Dateien, merkt sich, in welcher (Sub-) Datei die
	 * Verarbeitung nach einem Include fortgesetzt werden muss */
	private Stack objThisReaderStack; // Stack der ausführenden ScriptReaders
	/**
	 * Gibt an, ob die Zeilennummern beim Protokollieren mit ausgegeben werden. */
	private boolean boolThisUseLinenumbers; // true, um Eingabezeilen zu nummerieren
	/**
	 * aktueller #ECHO-Modus */
	private int intThisEchoMode;
	/**
	 * Merker, ob die Verarbeitung gestoppt wurde. */
	private boolean boolThisStopped; // Austieg wegen Fehler oder Absturz gefordert
	/**
	 * Wenn wahr, werden die folgenden Zeilen bis #CONTINUE_HERE ignoriert. */
	private boolean boolThisIgnored;

	// Variablen-Definitionen aus Skript-Dateien
	/**
	 * Schalter aus #CONSTANTS, ob Konstanten aktiv sind. */
	private boolean boolThisConstsActive; // Für deaktivieren der #CONSTS Sektion
	/**
	 * Schalter aus #VARIABLES, ob Variablen aktiv sind. */
	private boolean boolThisVarsActive; // $-Variablen aktiv oder nicht
	/**
	 * Benutzervariablen des Skripts (#SET Variablen), u.a. die Ergebnisse des letzten regulaeren Ausdrucks
	 * (MATCH_COUNT, MATCH_0 ... MATCH_n) */
	private Variables objThisUserVars;

	// Other Variablen
	/**
	 * Merker für LOM_FOR_INCREMENT (-1 = nicht gesetzt) */
	private long longThisLomForIncrement; // Start-LOM für #START_LOM; Startwert für $LOM$, bei -1l gibts keins
	/**
	 * HIT-Verbindung oder null */
	private HitConnection objThisHitConn = null; // Verbindung zum TalvaRel, zu PRISARIO
	/**
	 * erster HIT-Server (IP-Adresse oder Servername)*/
	private String strThisPrimaryServer; // Hostname des zuerst versuchten Servers
	/**
	 * Port für den ersten HIT-Server */
	private int intThisPrimaryPort;
	/**
	 * zweiter HIT-Server (Redundanzsystem, IP-Adresse oder Servername) */
	private String strThisBackupServer; // Hostname und Port Backup-Server
	/**
	 * Port für den zweiten HIT-Server */
	private int intThisBackupPort;
	/**
	 * gemerktes ConnectionTimeOut */
	private int intThisConnTimeOut; // für Verbinden/Öffnen
	/**
	 * gemerktes ServerTimeOut */
	private int intThisServTimeOut; // für Lesen/Schreiben
	/**
	 * JDBC-Connection zur DB2-Datenbank */
	private Connection objThisDb2Conn = null; // Verbindung zu SQL. ACHTUNG! Dieses Objekt ist innerhalb von objThisDbConnections enthalten.
	/**
	 * Liste der JDBC-Connections */
	private ArrayList objThisDbConnections = null; // Liste aller angelegter SQL-Verbindungen
	/**
	 * Hilfsklasse für Datenbankoperationen */
	private ZaltetoTester objThisZalteto = null;
	/**
	 * Webpage-Zugriff */
	private HttpTester objThisWebpage = null; // HTTP: "Webbrowser"
	/**
	 * Startzeit der Stoppuhr */
	private long longThisStopwatchStart; // ms bei Start für #STOPWATCH_START
	/**
	 * Merker, ob die Stoppuhr läuft */
	private boolean boolThisStopwatchRunning; // aktuell läuft Stoppuhr nach #STOPWATCH_START
	/**
	 * gemerkter Ausgabedateiname */
	private String strThisOutFilename; // Name der Output-Datei der letzten #SET_OUTFILE - Anweisung

	/**
	 * HIT-Variablen */
	private HashMap objThisHitVars; // übergebene Felder mit Daten
	/**
	 * eine momentan laufende Schleife */
	private Loops objThisCurrentLoop = null; // aktuelle Schleife wenn eine Schleife aktiv ist, sonst null
	/**
	 * Stack der ineinander geschachtelten Schleifen */
	private Stack objThisLoopStack = null; // Stack wenn mehrere loops ineinanderverschachtelt sind
	/**
	 * Merker für den regulären Ausdruck, ob exakter Match genutzt werden soll */
	private boolean boolThisRegexExactMatch = false; // RegEx-Match: Flag steht auf false für live-Matching auf einen Teilstring, auf true für kompletten String.
	/**
	 * Merker, ob der aktuelle bedingte Block aktiv ist. Wenn nicht, werden
	 * nur Bedingungskommandos verarbeitet.*/
	private boolean boolThisCondActive; // true, solange der aktuelle Bedingungszweig aktiv ist
	/**
	 * Stack der verschachtelten Bedingungen.*/
	private Stack objThisCondStack; // Stack der vorherigen Bedingungszustände bei verschachtelten #IF / #IFDEF
	/**
	 * Bedingungsvariablen */
	private HashMap objThisCondVars; // Bedingungsvariablen (#DEFINE / #UNDEF)
	/**
	 * Template für den Header eines HIT-Kommandos */
	private String strThisHeaderTemplate = null; // Header- Template, null wenn nicht gesetzt
	/**
	 * Template für die Daten eines HIT-Kommandos */
	private String strThisInputTemplate = null; // Input- Template, null wenn nicht gesetzt
	/**
	 * Marker für BLOB-Dateien in den Daten */
	private String strThisBlobMarker = null; // BLOB- Marker, null wenn nicht gesetzt

	protected Date objThisHeute; // Heutiges Datum
	protected Date objThisGestern;
	protected Date objThisVorgestern;
	protected Date objThisMorgen;
	protected String strThisHeute; // Für %Heute% ersetzen
	protected String strThisHeuer;
	protected String strThisGestern;
	protected String strThisVorgestern;
	protected String strThisMorgen;
	protected String strThisHeuteSQL; // Fuer SQLs ersetzen (yyyy-mm-dd)
	protected String strThisGesternSQL;
	protected String strThisVorgesternSQL;
	protected String strThisMorgenSQL;
	protected String strThisVorMeldefrist; // Heute minus 11 Tage
	/**
	 * Halten des aktuellen Kommandos für Zugriff über {@link #getCurrentCommand()} */
	private String strThisCurrentCommand; // Das aktuell abgearbeitete Kommando

    // =========================================================================

    /**
     * Konstruktor.
     *
     * @param config Datenquelle für die Konfigurationswerte
     * @param scriptInterface Schnittstelle, über die Testdaten ausgetauscht werden
     * @throws java.lang.IllegalArgumentException wenn einer der Parameter null ist
     */
    public HitScript(Config config, IScriptInterface scriptInterface) {
    	if (config == null) {throw new IllegalArgumentException("Null config");}
    	if (scriptInterface == null) {throw new IllegalArgumentException("Null test interface");}
    	objThisConfig = config;
    	objThisScriptInterface = scriptInterface;
    }

    // -------------------------------------------------------------------------

    /**
     * Führt eine HitScript-Datei aus.
     * Diese Routine führt init() und cleanup() selbst aus.
     *
     * @param scriptFile Dateiname des zu verarbeitenden HitScriptes
     * @throws HitScriptException wenn bei der Ausführung ein Fehler erkannt wird.
     */
    public void runScript(String scriptFile) throws HitScriptException {
    	runScript(scriptFile, true);
    } // runScript

    public void runScripts(String[] scripts) throws HitScriptException {
        if (scripts == null) {
            return;
        } // if
        // init and cleanup run once around the whole batch. Each script is started with false so
        // it does not repeat them, and every script still resets its own per-run state. If a
        // script throws, the loop is left and cleanup is not reached.
        init();
        for (int i = 0; i < scripts.length; i++) {
        	runScript(scripts[i], false);
        } // for
       	cleanup();
    } // runScripts

    // -------------------------------------------------------------------------

    /**
     * Führt eine HitScript-Datei aus.
     *
     * @param scriptFile Dateiname des zu verarbeitenden HitScriptes
     * @param boolInitCleanup wenn wahr, werden init() und cleanup() ausgeführt; wenn falsch muss
     * 		das der Aufrufer tun
     * @throws HitScriptException wenn bei der Ausführung ein Fehler erkannt wird.
     */
    public void runScript( String scriptFile, boolean boolInitCleanup ) throws HitScriptException {
    	if (scriptFile == null) {
    		throw new IllegalArgumentException("Null script file");
    	} // if
    	if( boolInitCleanup )
        		init();

    	// allgemeine Defaults für alle Scripte -------------------------------------
        // Schwere-Bereich für Automatische Fehlerüberprüfung
    	intThisLetzteSchwere = 0;
	    // The range -9999 to 9999 applies as the default bounds for the automatic Schwere check in
	    // assertSchwere.
	    intThisSchwereUG = -9999;
	    intThisSchwereOG = 9999;
	    // Ouput-Steuerung
        intThisEchoMode = ECHO_LITTLE_BIT;
	    boolThisStopped = false;
	    boolThisIgnored = false;
	    // Variablen-Definitionen
    	longThisLomForIncrement = -1;
        boolThisRegexExactMatch = false;
    	// andere globale Variablen
	    boolThisStopwatchRunning = false;
	    strThisOutFilename = null;
	    strThisCurrentCommand = null;
	    boolThisConstsActive = true;
	    boolThisVarsActive = true;
	    objThisUserVars = new Variables(this);
	    // These names are reserved in the user variables so a script cannot define its own
	    // variables under them.
	    objThisUserVars.registerReserved("LOM");
	    objThisUserVars.registerReserved("SqlLomRange");
	    objThisUserVars.registerReserved("SqlBnrRange");
	    objThisUserVars.registerReserved("hitFelder");
	    objThisUserVars.registerReserved("hitDaten");
    	objThisUserVars.registerReserved("MATCH_COUNT");
	    objThisHitVars = new HashMap();
	    objThisCurrentLoop = null;
	    objThisLoopStack = new Stack();
	    objThisCondVars = new HashMap();
	    boolThisCondActive = true;
	    objThisCondStack = new Stack();

	 // für die aktuelle Datei...
	    HitScriptException exDefer = null;
        try {
        	// The counter is raised before doScript, so a script that fails is still counted.
        	intThisScriptCounter++;
        	doScript(scriptFile);
        } catch (HitScriptException ex) {
        	exDefer = ex;
        } catch (Throwable ex) {
        	HitScript.debug("!!!! May not be catched !!!! " + ex);
        	exDefer = failCmd(ex);
        } // catch

        // --- Alles erledigt --------------------------------

    	if( boolInitCleanup ) {
    	    cleanup();
    	}

        // etwaige HitScriptException nachreichen
        if (exDefer != null) {
        	throw exDefer;
        } // if
    } // runScript

    // -------------------------------------------------------------------------

    /**
     * @return Liefert das gesetzte Config-Objekt als Referenz zurück.
     */
    public Config getConfig() {
        return objThisConfig;
    } // getConfig

    // -------------------------------------------------------------------------

    /**
     * @return Liefert das Interface für das Skriptobjekt.
     */
    public IScriptInterface getScriptInterface() {
        return objThisScriptInterface;
    } // getScriptInterface

    public ScriptReader getScriptReader() {
    	return objThisScriptReader;
    } // getScriptReader

    public Variables getUserVars() {
   		return objThisUserVars;
    } // getUserVars

    // =========================================================================

    /**
     * Verarbeitet eine HitScript-Datei (rekursiv!)
     * @param fileName Skript-Datei, deren Inhalt verarbeitet werden soll
     */
    private void doScript(String fileName) throws Throwable {
        // läuft bereits ein Skript, ist dies eine Include-Datei
    	boolean isIncludeFile = objThisScriptReader != null;
    	objThisScriptReader = new ScriptReader(fileName, isIncludeFile ? objThisScriptReader.getFilename() : null);
        objThisScriptInterface.log("--------------------------------------------------\nVerarbeitet "
			+ (isIncludeFile ? "Include-Datei " : "") + fileName
			+ (isIncludeFile ? (" (Rekursionstiefe: " + objThisReaderStack.size() + ")") : "") + "\n"
			+ "--------------------------------------------------");
        objThisReaderStack.push(objThisScriptReader);

        // ..nun alle Zeilen dieser Datei verarbeiten
        HitScriptException exDefer = null;
        try {
    		String lineIn;
	        while (((lineIn = objThisScriptReader.readLine()) != null) && ! boolThisStopped) {

	        	// An inactive conditional block skips every line except the condition commands.
	        	// Without that exception, a nested #ENDIF or #ELSE would never be seen and the
	        	// block could never be left.
	        	if (!boolThisCondActive && !isCond(lineIn)) {
	        			continue;
	        	} // if
	        	// Ignore mode lasts until a line that starts with #CONTINUE_HERE. The test runs on
	        	// the untrimmed line, so an indented #CONTINUE_HERE does not end it.
	        	if( boolThisIgnored ) {
	        		if( lineIn.startsWith("#CONTINUE_HERE") ) boolThisIgnored = false;
	        		continue;
	        	} // if
	        	// Schleifenanfang und -ende werden immer verarbeitet
	            if (isLoopStart(lineIn) || isLoopEnd(lineIn)) {
	                processScriptLine(lineIn);
        		} // if
        		else
		            // sind wir gerade in einer Schleife, ignorieren wir die Zeile, wenn
	    	        // die Schleife gerade inaktiv ist. Sonst führen wir die Zeile aus.
    		        if (objThisCurrentLoop == null || !objThisCurrentLoop.isInactive()) {
	                	processScriptLine(lineIn);
            		} // if
	        } // while
	    } catch (HitScriptException ex) {
	    	exDefer = ex;
	    } catch (Throwable ex) {
	        exDefer = failCmd(ex);
	    } finally {
	        objThisScriptReader.close();
	        objThisReaderStack.pop();
	        if (objThisReaderStack.isEmpty()) {
	        	objThisScriptReader = null;
	        } else {
	        	objThisScriptReader = (ScriptReader)objThisReaderStack.lastElement();
	        } // if
	        if (objThisScriptReader != null && !boolThisStopped) {
	        	objThisScriptInterface.log("--------------------------------------------------\nSetzt Verarbeitung fort in "
	                + objThisScriptReader.getFilename() + "\n"
	                + "--------------------------------------------------");
	        } // if
	    } // finally

        // Etwaige HitScriptFehler nun veröffentlichen
        if (exDefer != null) {
        	throw exDefer;
        } // if
    } // doScript

    // -------------------------------------------------------------------------

	/**
	 * Entscheidet, ob die Zeile ein Bedingungskommando ist.
	 * 
	 * @param lineIn Skript-Zeile, die zu testen ist
	 * @return boolean
	 */
	private boolean isCond(String lineIn) {
		boolean isCond = false;
		// #IF is tested after #IFDEF and #IFVAR. isCmdStart needs a blank, a tab or the end of the
		// line after the word, so #IFDEF never counts as a match for #IF anyway.
		if (!isCond && isCmdStart(lineIn, "#IFDEF")) {
			isCond = true;
		} // if 
		if (!isCond && isCmdStart(lineIn, "#IFVAR")) {
			isCond = true;
		} // if 
		if (!isCond && isCmdStart(lineIn, "#IF")) {
			isCond = true;
		} // if 
		if (!isCond && isCmdStart(lineIn, "#ELSE")) {
			isCond = true;
		} // if 
		if (!isCond && isCmdStart(lineIn, "#ENDIF")) {
			isCond = true;
		} // if 
		if (!isCond && isCmdStart(lineIn, "#DEFINE")) {
			isCond = true;
		} // if 
		if (!isCond && isCmdStart(lineIn, "#UNDEF")) {
			isCond = true;
		} // if 
		return isCond;
	} // isCond

	/**
     * Entscheidet, ob die Zeile ein Schleifen-Startkommando ist.
     * 
     * @param lineIn Skript-Zeile, die zu testen ist
     * @return boolean
     */
    private boolean isLoopStart(String lineIn) {
    	boolean isLoop = false;
    	// isCmdStart needs a separator after the word, so #FOR does not match #FORALL_STEPS. The
    	// order of these tests does not change the result.
    	if (!isLoop && isCmdStart(lineIn, "#FOR")) {
    		isLoop = true;
    	} // if 
    	if (!isLoop && isCmdStart(lineIn, "#FORALL_STEPS")) {
    		isLoop = true;
    	} // if 
    	if (!isLoop && isCmdStart(lineIn, "#FORALL_VAR")) {
    		isLoop = true;
    	} // if 
    	if (!isLoop && isCmdStart(lineIn, "#FORALL")) {
    		isLoop = true;
    	} // if 
    	if (!isLoop && isCmdStart(lineIn, "#FORALL_HIT")) {
    		isLoop = true;
    	} // if 
    	if (!isLoop && isCmdStart(lineIn, "#FORALL_FILE")) {
    		isLoop = true;
    	} // if 
    	if (!isLoop && isCmdStart(lineIn, "#FORALL_SELECT")) {
    		isLoop = true;
    	} // if 
        if (!isLoop && isCmdStart(lineIn, "#FORALL_DIRS")) {
            isLoop = true;
        } // if 
        if (!isLoop && isCmdStart(lineIn, "#FORALL_ARRAY")) {
            isLoop = true;
        } // if 
        if (!isLoop && isCmdStart(lineIn, "#FORALL_LIST")) {
            isLoop = true;
        } // if 
		return isLoop;
    } // isLoopStart

	// ---------------------------------------------------------------------------

	/**
	 * Entscheidet, ob die Zeile ein Schleifen-Endkommando ist.
	 * 
	 * @param lineIn Skript-Zeile, die zu testen ist
	 * @return boolean
	 */
	private boolean isLoopEnd(String lineIn) {
		boolean isLoop = false;
		if (!isLoop && isCmdStart(lineIn, "#NEXT")) {
			isLoop = true;
		} // if 
		if (!isLoop && isCmdStart(lineIn, "#ENDFORALL")) {
			isLoop = true;
		} // if 
		return isLoop;
	} // isLoopEnd

	// ---------------------------------------------------------------------------

	/**
	 * Entscheidet, ob die Zeile mit einem bestimmten Kommandowort beginnt.
	 * 
	 * @param line Skript-Zeile, die zu testen ist
	 * @param cmdWord Kommandowort, zu dem der Zeilenanfang passen muss
	 * @return boolean
	 */
	protected boolean isCmdStart(String line, String cmdWord) {
		// A line like "#FORALL_X" does not match "#FORALL". Only a blank, a tab or the end of the
		// line may follow the command word. Leading and trailing white space is ignored.
		String testLine = line.trim();
		if (!testLine.startsWith("#")) {
			return false;
		} // if
		if (!testLine.startsWith(cmdWord)) {
			return false;
		} // if
		if (testLine.length() == cmdWord.length()) {
			return true;
		} // if
		if (testLine.charAt(cmdWord.length()) == ' ') {
			return true;
		} // if
		if (testLine.charAt(cmdWord.length()) == '\t') {
			return true;
		} // if
		return false;		
	} // isCmdStart
	
	// =========================================================================
	
	/**
	 * Liefert das aktuell ausgeführte Kommando.
	 * 
	 * @return String aktuelles Kommando
	 */
	public String getCurrentCommand() {
		return strThisCurrentCommand;
	} // getCurrentCommand
	
	/**
	 * Führt eine einzelne Skriptzeile aus: ein HIT-Kommando (beginnend mit
	 * "*" oder "+") oder einen HitScript-Befehl (beginnend mit "#").
	 * Leere Zeilen und Kommentarzeilen (beginnend mit ";") werden übergangen.
	 * 
	 * @param lineIn Zeile, die ausgeführt werden soll
	 */
	private void processScriptLine(String lineIn) throws Throwable {
		String line = lineIn.trim();
		strThisCurrentCommand = null;
		// nervige Randfälle früh abfangen
		if (line.length() == 0 || line.startsWith(";")) {
			return;
		} // if

		// Variablen und Konstanten übersetzen
		line = replaceVariables(line);
		line = replaceConstants(line);
		line = line.trim();
		strThisCurrentCommand = line;

		// Gibt es eine Echo-Anweisung
		if (intThisEchoMode >= ECHO_COMMAND) {
			logWithNumbers(line, true);
		} // if

        // HIT-Kommando?
		if (line.startsWith("*") || line.startsWith("+")) {
			svoidProcessHit(line);
			return;
		} // if

		// ist es ein hitscriptkommando
		if (line.startsWith("#")) {
			String[] tmp = splitLine(line);
			processCommand(tmp[0], tmp[1]);
			return;
		} // if

		// Any other first character ends the script through failCmd.
		failCmd("Falscher Zeilenbeginn.");
		return;
	} // processScriptLine

    // --------------------------------------------------------------------

	/**
	 * Zerlegt eine Befehlszeile in Befehlswort und Parameter. Getrennt wird
	 * am ersten Leerzeichen oder Tabulator.
	 *
	 * @param line Befehlszeile, beginnend mit "#"
	 * @return Array aus Befehlswort und Parameter, oder null wenn die Zeile
	 * 		nicht mit "#" beginnt
	 */
	private String[] splitLine(String line) {
		if (!line.startsWith("#")) {
			return null;
		} // if
		int length = line.length();
		// A missing separator is set to length+1, one past any real index, so Math.min takes the
		// other one. If both are missing, pos > length and the whole line is the command. Example:
		// "#ECHO  2" gives "#ECHO" and "2", while "#STOP" gives "#STOP" and "".
		int posBlank = line.indexOf(' ');
		if (posBlank < 0) {
			posBlank = length + 1;
		} // if
		int posTab = line.indexOf('\t');
		if (posTab < 0) {
			posTab = length + 1;
		} // if
		int pos = Math.min(posBlank, posTab);
		String command;
		String parameter;
		if (pos <= length) {
			command = line.substring(0, pos);
			// Leerraum zwischen Befehl und Parameter überspringen
			for (; pos < length; pos++) {
				char c = line.charAt(pos);
				if (c != ' ' && c != '\t') {
					break;
				} // if
			} // for
			parameter = line.substring(pos);
		} else {
			command = line;
			parameter = "";
		} // else
		return new String[]{command, parameter};
	} // splitLine

    // --------------------------------------------------------------------

	/**
	 * Führt ein HIT-Kommando aus. Die Zeile besteht aus vier durch
	 * Doppelpunkte getrennten Teilen. Beginnt sie mit "+", wird ein Block
	 * fortgesetzt; enthält der erste Teil ein "+", wird der Block danach
	 * abgeschlossen. Header- und Input-Templates sowie BLOB-Marker werden
	 * vorher angewandt.
	 *
	 * @param line String mit zu behandelndem Befehl
    */
	private void svoidProcessHit (String line) {
		// falsch aufgerufen, dann wortlos zurückkehren
		if ((line.startsWith("*") == false) && (line.startsWith("+") == false)) {
			return;
		}

		CsvTokenizer objParts = new CsvTokenizer(line, ':');
		String[] parts = objParts.astrGetStringArray();
		objParts = null;
		// quasi immer 4
		if (parts.length != 4) {
			failCmd("Falsche Anzahl von Befehlsteilen "
				+ "(genau 3 Doppelpunkte erwartet)");
		} // if

		boolean schleudert = false;

		if (strThisHeaderTemplate != null) {
			// Definitionen vorhanden!
			try {
				// The header template is applied only to the text after the first "/" in the third
				// part. Parts without "/" stay unchanged.
				int posSegment = parts[2].indexOf('/');
				if (posSegment >= 0) {
					String firstSegment = parts[2].substring(0, posSegment);
					String lastSegment = parts[2].substring(posSegment + 1);
					String modified =
						CsvHelper.sstrCookWithIterator(strThisHeaderTemplate, lastSegment);
					// The line is rebuilt only when a template or BLOB replacement actually
					// changed a part. Otherwise the original line, with its original quoting, is
					// used for the status output.
					if (modified.equals(lastSegment) == false) {
						parts[2] = firstSegment + '/' + modified;
						schleudert = true;
					} // if
				} // if
			} catch (HitException ex) {
				failCmd("Fehler bei Verarbeiten des HeaderTemplates"
					+ ":" + ex.toString());
			} // catch
		} // if
		if (strThisInputTemplate != null) {
			// Definitionen vorhanden!
			try {
				String modified =
					CsvHelper.sstrCookWithIterator(strThisInputTemplate, parts[3]);
				if (modified.equals(parts[3]) == false) {
					// etwas geschah, das aendert
					parts[3] = modified;
					schleudert = true;
				} // if
			} catch (HitException ex) {
				failCmd("Fehler bei Verarbeiten des InputTemplates"
					+ ":" + ex.toString());
			} // catch
		} // if
		if ((strThisBlobMarker != null) &&
			(parts[3].indexOf(strThisBlobMarker) >= 0)) {
				// Verarbeitung von BLOBs
				CsvTokenizer st = new CsvTokenizer(parts[3]);
				StringBuffer b = new StringBuffer(32000000); // 32 MB 
				String d = null;
				int i = 0;
				int nBlobs = 0;
				int nBlobMarkerLength = strThisBlobMarker.length();
				final Base64 base64 = new Base64();
				while( st.boolHasMoreTokens() ) {
					final String token = st.strNextToken();
					i += 1;
					// Tokens that start with the marker are replaced. NAME(), DATE() and SIZE()
					// give file metadata, CONTENT(f) gives the file as Base64, and a bare path
					// after the marker is also Base64-encoded. Example: marker "@" and token
					// "@SIZE(a.txt)" give the size of a.txt.
					if( token.startsWith(strThisBlobMarker) ) {
						// ein BLOB
						final String sVal = token.substring(nBlobMarkerLength);
						try {
							final int iRBr = sVal.lastIndexOf(')');
							int iMode = 0;
							if( sVal.startsWith("NAME(") ) iMode = 1;
							else if( sVal.startsWith("DATE(") ) iMode = 2;
							else if( sVal.startsWith("SIZE(") ) iMode = 3;
							else if( sVal.startsWith("CONTENT(") ) iMode = 4;
							
							if( iMode > 0 ) {
								if( iRBr < 0 ) {
									d = "#ERROR Klammer zu fehlt bei BLOB-Datei";
								} // if
								else {
									
                                    final String filename =
										sVal.substring(iMode < 4 ? 5 : 8, iRBr);
									final HitHelperFile file =
										new HitHelperFile(filename);
									switch(iMode) {
										case 1:
											d = file.strGetNAME();
											break;
										case 2:
											d = file.strGetTS();
											break;
										case 3:
											d = "" + file.lngGetSIZE();
											break;
										case 4:
											d = base64.encodeFile(filename);
											break;
										default:
											break;
									} // switch
								} // else
							} // if
							else {
								d = base64.encodeFile(sVal);
							} // else
						} catch (Exception ex) {
							d = "#ERROR in DraveVex bei BLOB-Datei " + ex.toString();
						} // catch
						// Fields are joined again with ";", with no separator before the first
						// one. The rebuilt data is used only if at least one BLOB was found.
						if( i > 1 ) b.append(';');
						b.append(d);
						nBlobs += 1;
					} // if
					else {
						if( i > 1 ) b.append(';');
						b.append(token);
					} // else
				} // while
				if( nBlobs > 0 ) {
					parts[3] = b.toString();
					schleudert = true;
				} // if
				st = null;
				b = null;
		} // if

		// irgendwas wurde verändert
		if (schleudert) {
			// neu zusammensetzen
			line = HitHelpers.sstrToString(parts, ':', 0, -1);
		} // if

		String pgm = parts[0];
		// Rowkey nach "#" im ersten Teil
		String luwId = null;
		// Text after "#" in the first part is passed on as the rowkey. Without "#", null is sent.
		int luwPos = pgm.indexOf('#');
		if (luwPos >= 0) {
			luwId = pgm.substring(luwPos + 1);
		} // if

		// speziell VH_BLOB fuer LOGON rauswerfen
		if ((parts[2].startsWith("LOGON")) && (parts[2].indexOf("VH_BLOB") >= 0)) {
			failCmd("Im UNIT-Testframework kann VH_BLOB nicht im Befehl LOGON gesetzt werden. "
				+ "Die Steuerung ist nur über die INI-Datei mittels Parameter möglich.");
		} // if

		// A leading "+" continues an open block. A "+" elsewhere in the first part sends the data
		// as part of the block and then closes it. In that case intThisLetzteSchwere holds only
		// the result of the block end.
		if (pgm.startsWith("+")) {
			// Teil eines Blocks
			intThisLetzteSchwere = objThisHitConn.intExcecuteBlockMidX3Rowkey(parts[1], parts[2], parts[3], luwId);
		} else if (pgm.indexOf("+") >= 0) {
			// als Abschluss eines Blocks
			intThisLetzteSchwere = objThisHitConn.intExcecuteBlockMidX3Rowkey(parts[1], parts[2], parts[3], luwId);
			// Block beenden
			intThisLetzteSchwere = objThisHitConn.intExcecuteBlockEndX();
		} else {
			// normale Ausführung
			intThisLetzteSchwere = objThisHitConn.intExcecute3Rowkey(parts[1], parts[2], parts[3], luwId);
		} // if

		if (intThisEchoMode >= ECHO_HIT_STATUS) {
			printHitpStatus(line);
		} // if

		if (intThisEchoMode >= ECHO_HIT_DATA) {
			printHitpData(null);
		} // if
		// The check comes after any echo output, so the HIT status and data are already logged
		// when a Schwere outside the range stops the script.
		assertSchwere();
	} // svoidProcessHit

    // -------------------------------------------------------------------------

	/**
	 * Führt ein einzelnes HitScript-Command aus. Dazu wird die Methode
	 * doCommandNNN(String) per Reflection gesucht, geprüft und gemerkt.
	 *
	 * @param strCommand Command, das ausgeführt werden soll
	 * @param strParameter Parameter für das Kommando
	 */
	private Object processCommand (String strCommand, String strParameter) throws Throwable {
		if (strCommand.startsWith("#") == false) {
			throw new IllegalArgumentException(strCommand + " ist kein HitScript-Befehl?!");
		} // if

		strThisCurrentCommand = strCommand;

		final String sCommand = strCommand.substring(1);
    	final String sMethod = "doCommand" + sCommand;

    	Method method = null;
		// Methods found by reflection are cached under their full name. Only the first lookup runs
		// the return-type, static and public checks; every later call takes the cached method and
		// raises its usage count.
		if (objThisValidMethods.containsKey(sMethod)) {
			method = ((ValidMethod)objThisValidMethods.get(sMethod)).getMethodAndIncrement();
		} else {
			try {
				method = this.getClass().getDeclaredMethod(sMethod, new Class[]{String.class});
			} catch (Exception ex) {
		        failCmd("Falscher HitScript-Befehl: " + strCommand + " " + strParameter);
			} // catch
			if (!(Void.TYPE).equals(method.getReturnType())) {
		    	failCmd("Interner Fehler: HitScript." + sMethod + "() hat einen Rückgabewert - nicht zulässig!");
			} // if
			if (Modifier.isStatic(method.getModifiers())) {
	        	failCmd("Interner Fehler: HitScript." + sMethod + "() ist statisch - nicht zulässig!");
	        } // if
	    	// Public doCommand methods are refused, so only non-public methods, protected in the
	    	// shown ones, can be reached from script text.
	    	if (Modifier.isPublic(method.getModifiers())) {
	        	failCmd("Interner Fehler: HitScript." + sMethod + "() ist \"public\" - nicht zulässig!");
	        } // if
			ValidMethod validMethod = new ValidMethod(method);
	        objThisValidMethods.put(sMethod, validMethod);
		} // else

        // und jetzt aufrufen...
        try {
        	method.invoke(this, new Object[]{strParameter});
		} catch (InvocationTargetException ex) {
			final Throwable toRethrow = ex.getCause();
			if (toRethrow != null) {
				throw toRethrow;
			} // if
	        failCmd("Interner Fehler: HitScript." + sMethod + "() lieferte InvocationTargetException ohne Grund?!");
		} catch (IllegalAccessException ex) {
        	failCmd("Interner Fehler: HitScript." + sMethod + "() nicht zugreifbar:" + ex.toString());
		} // catch

	    return null;
	} // processCommand

	// -------------------------------------------------------------------------

	/**
	 * Gemerkte Befehlsmethode mit Aufrufzähler
	 */
	private class ValidMethod {
		private long longThisCount;
		private Method objThisMethod;
		public ValidMethod(Method method) {
			objThisMethod = method;
			// The count starts at 1 because the creating call is itself the first use.
			longThisCount = 1;
		} // ValidMethod
		public Method getMethodAndIncrement() {
			longThisCount++;
			return objThisMethod;
		} // getMethodAndIncrement
		public String toString() {
			return longThisCount + "x\t" + objThisMethod.getName() + "(String)";
		} // toString
	} // Classe ValidMethod

	/**
	 * speichert die hitscript-Befehlsmethoden
	 */
	private HashMap objThisValidMethods = new HashMap();

	private void dumpValidMethods() {
		List sortList = new ArrayList(objThisValidMethods.values());
		Collections.sort(
			sortList,
			new Comparator() {
				public int compare(Object arg0, Object arg1) {
					// The sort is descending by call count, so the most used commands are listed
					// first. The difference is mapped to ±1 instead of being cast to int, so long
					// values cannot overflow.
					final long diff = ((ValidMethod)arg1).longThisCount - ((ValidMethod)arg0).longThisCount;
					if (diff == 0) {
						return 0;
					} // if
					return diff > 0 ? 1 : -1;
				} // compare
			} // Comparator
		); // sort
		
		objThisScriptInterface.log("\nCommand usage statistics:");
		ValidMethod validMethod;
		for (Iterator iterator = sortList.iterator(); iterator.hasNext();) {
			validMethod = (ValidMethod)iterator.next();
			objThisScriptInterface.log(validMethod.toString());
		} // for
		objThisScriptInterface.log("");
	} // dumpValidMethods
	
	// -------------------------------------------------------------------------

	/**
	 * Verarbeitet Zeilen des Typs "#ECHO n" mit n von -1 bis 3.
	 *
	 * @param line Argument der ECHO-Zeile
	 */
	protected void doCommandECHO (String line) {
		int[] argi = saintGetParameter(line);
		if (argi == null || argi.length != 1) {
			failCmd("Falsche Anzahl Makro-Argumente");
		} // if

		intThisEchoMode = argi[0];
		// The value is assigned before the range check. The array index below relies on failCmd
		// throwing for values outside -1 to 3. Subtracting ECHO_REALLY_NOTHING shifts -1 to index
		// 0.
		if (intThisEchoMode < ECHO_REALLY_NOTHING
			|| intThisEchoMode > ECHO_HIT_DATA) {
			failCmd("falscher Wert für Makro-Argument");
		} // if
		log("#ECHO wurde auf " + intThisEchoMode
			+ " gesetzt (protokolliert " + ECHO_NAMES[intThisEchoMode - ECHO_REALLY_NOTHING] + ").");
	} // doCommandECHO

	// -------------------------------------------------------------------------

	/**
	 * Setzt den Schalter für Konstanten (#CONSTANTS 0 oder 1).
	 */
	protected void doCommandCONSTANTS(String line) {
		int[] argi = saintGetParameter(line);
		if (argi == null || argi.length != 1) {
			failCmd("Falsche Anzahl Makro-Argumente");
		} // if

		final int val = argi[0];
		if( val < 0 || val > 1 ) {
			failCmd("Für #CONSTANTS ist nur 0 oder 1 als Argument zulässig."); 
		} // if
		boolThisConstsActive = (val == 1);
		log("#CONSTANTS wurde auf "
			+ (boolThisConstsActive ? "WAHR" : "FALSCH") + " gesetzt.");
	} // doCommandCONSTANTS

	/**
	 * Setzt den Schalter für Variablen (#VARIABLES 0 oder 1).
	 */
	protected void doCommandVARIABLES(String line) {
		int[] argi = saintGetParameter(line);
		if (argi == null || argi.length != 1) {
			failCmd("Falsche Anzahl Makro-Argumente");
		} // if

		final int val = argi[0];
		if( val < 0 || val > 1 ) {
			failCmd("Für #VARIABLES ist nur 0 oder 1 als Argument zulässig."); 
		} // if
		boolThisVarsActive = (val == 1);
		log("#VARIABLES wurde auf "
			+ (boolThisVarsActive ? "WAHR" : "FALSCH") + " gesetzt.");
	} // doCommandVARIABLES

	// -------------------------------------------------------------------------

	/**
	 * Springt in der aktuellen Skript-Datei vorwärts zur angegebenen Zeile.
	 * Nicht innerhalb einer Schleife erlaubt.
	 *
	 * @param line Argument mit der Nummer der Zielzeile
	 */
	protected void doCommandGOTOLINE(String line) throws IOException {
		// A jump is refused inside a loop because loops depend on the order of lines they read.
		if (objThisCurrentLoop != null) {
			failCmd("#GOTOLINE kann nicht innerhalb einer Schleife angewandt werden.");
		} // if

	      int[] argi = saintGetParameter(line);
	      if (argi == null || argi.length != 1) {
	          failCmd("falsche Anzahl Makro-Argumente");
	      } // if
	      int toLineIn = argi[0];
	      if (toLineIn < 1) {
	          failCmd("falscher Wert für Makro-Argument");
	      } // if
	      // Only forward jumps within the current file are allowed. The target must be greater
	      // than the current line number.
	      if (toLineIn <= objThisScriptReader.getLinenumber())  {
	          failCmd("nur Sprung nach vorne erlaubt, falscher Wert für Makro-Argument");
	      } // if

	      // The reader is moved to the line before the target, so the next readLine returns the
	      // target line itself.
	      objThisScriptReader.gotoLine(toLineIn - 1);
	} // doCommandGOTOLINE

   protected void doCommandPANIK(String strInput)
      {  doCommandEXIT(strInput);                                               }
   protected void doCommandSTOP(String strInput)
      {  doCommandEXIT(strInput);                                               }
   protected void doCommandPAUSE(String strInput)
      {  failCmd(strThisCurrentCommand + " wird nicht mehr unterstützt!");      }
   protected void doCommandPRINT_LINE(String strInput)
      {  doCommandPRINT(strInput);                                              }
   protected void doCommandPRINT(String strInput)
      {
      logImportant(strInput);
      }
   protected void doCommandSKIP(String strInput)
      {
      // SKIP and CONTINUE_HERE are refused inside loops, because skipping across a loop boundary
      // would separate its start from its NEXT.
      if (objThisCurrentLoop != null)
         failCmd("#SKIP kann nicht innerhalb einer Schleife angewandt werden.");
      // While this is set, later commands are skipped until a CONTINUE_HERE.
      boolThisIgnored = true;
      }
   protected void doCommandCONTINUE_HERE(String strInput)
      {
      if (objThisCurrentLoop != null)
         failCmd("#CONTINUE_HERE kann nicht innerhalb einer Schleife angewandt werden.");
      boolThisIgnored = false;
      }
   protected void doCommandEXIT(String strInput)
      {
      log("Mit " + strThisCurrentCommand + " abgebrochen.");
      boolThisStopped = true;
      }
   protected void doCommandINCLUDE(String strInput) throws Throwable
      {
      String   strFullpath = ScriptReader.prepareFilename(strInput, objThisScriptReader.getFilename());
      File     objFile = new File(strFullpath);
      // refuse files that are already being processed further up the include chain
      for (int i=0; i<objThisReaderStack.size(); i++)
         if (objFile.equals(new File( ((ScriptReader)objThisReaderStack.get(i)).getFilename() )))
            failCmd(strThisCurrentCommand + ": Datei \"" + strFullpath + "\" wird bereits verarbeitet - Endlosschleife unterbunden.");

      if (objFile.canRead())
         {
         log(strThisCurrentCommand + " verarbeitet nun die Datei " + strFullpath);
         // doScript processes the included file fully before the next command of the current file
         // runs.
         doScript(strFullpath);
         }
      else
         failCmd(strThisCurrentCommand + ": Datei \"" + strFullpath + "\" kann nicht gelesen werden!");
      }
   protected void doCommandSLEEP(String strInput)
      {
      try   {
            int     intSec = Integer.parseInt(strInput);
            // Accepted range is 0 to 3600 seconds, one hour. Zero returns immediately without
            // logging.
            if (intSec < 0  ||  intSec > 60*60)
               {
               failCmd(strThisCurrentCommand + " erwartet 0.." + 60*60 + " Sekunden.");
               }
            if (intSec > 0)
               {
               log("Script pausiert für " + intSec + " Sekunden ...");
               Thread.sleep(1000L * intSec);
               }
            }
      catch (NumberFormatException bad)
         {  failCmd(strThisCurrentCommand + " erwartet Sekunden als Parameter.");   }
      catch (InterruptedException bad)
         {  log(strThisCurrentCommand + " wurde unterbrochen: " + bad);            }
      }
   protected void doCommandLINE_NUMBERS(String strInput)
      {
      try   {
            int   intWanted = Integer.parseInt(strInput.trim());
            if (intWanted < 0  || intWanted > 1)
               throw new NumberFormatException();
            if (intWanted == 1)
               {
               boolThisUseLinenumbers = true;
               log("Ausgabe Zeilennummern aktiviert.");
               }
            else
               {
               // The flag is switched on before logging so the message announcing the switch-off
               // still carries a line number. It is cleared only afterwards.
               boolThisUseLinenumbers = true;
               log("Ausgabe Zeilennummern deaktiviert.");
               boolThisUseLinenumbers = false;
               }
            }
      catch (NumberFormatException bad)
         {  failCmd(strThisCurrentCommand + " erwartet \"0\" oder \"1\".");        }
      }
   protected void doCommandPRINT_MEM_USAGE(String strInput)
      {
      Runtime  objRuntime = Runtime.getRuntime();
      // totalMemory is the heap currently reserved and maxMemory its upper limit. "benutzt"
      // therefore shows reserved memory, not memory in use.
      logImportant("Speicherverbrauch: benutzt " + getMB(objRuntime.totalMemory())
                  + ", frei " + getMB(objRuntime.freeMemory())
                  + ", gesamt " + getMB(objRuntime.maxMemory())
                  + " (=heap size)"
                  );
      }
   protected void doCommandSET_LOM_RANGE(String strInput)
      {
      BigDecimal[]   objArray = saobjGetBigDecimals(strInput);
      if (objArray == null)   failCmd("ungültige/nicht numerische LOMs.");
      if (objArray.length != 2)
         failCmd("Für #SET_LOM_RANGE sind nur 2 Parameter zulässig.");
      // Stored as an SQL fragment; for example, 100 200 gives "between 100 and 200".
      objThisUserVars.put("SqlLomRange", "between " + objArray[0] + " and " + objArray[1], true);
      }
   protected void doCommandSET_BNR_RANGE(String strInput)
      {
      BigDecimal[]   objArray = saobjGetBigDecimals(strInput);
      if (objArray == null)   failCmd("nicht numerische BNRs.");
      if (objArray.length != 2)
         failCmd("Für #SET_BNR_RANGE sind nur 2 Parameter zulässig.");
      objThisUserVars.put("SqlBnrRange", "between " + objArray[0] + " and " + objArray[1], true);
      }
   protected void doCommandSTART_LOM(String strInput)
      {
      // The LOM is converted to its numeric form first; an empty result means it could not be
      // converted.
      strInput = objThisHitConn.strLomAlpha2Num(strInput);
      if (strInput.equals(""))
         failCmd("ungültige LOM.");
      longThisLomForIncrement = Long.parseLong(strInput);
      objThisUserVars.put("LOM", "" + longThisLomForIncrement, true);
      }
   protected void doCommandNEXT_LOM(String strInput)
      {
      // -1 marks that no START_LOM has run yet. Each NEXT_LOM adds one, so START_LOM 5 then two
      // NEXT_LOM give LOM 7.
      if (longThisLomForIncrement == -1)
         failCmd("#START_LOM vor erstem #NEXT_LOM notwendig.");
      longThisLomForIncrement++;
      objThisUserVars.put("LOM", "" + longThisLomForIncrement, true);
      }
   protected void doCommandSETHITVAR(String strInput)
      {
      if (strInput.trim().length() == 0)
         failCmd("#SETHITVAR benötigt mind. ein <Schlüssel>=<Wert>-Paar.");
      // use Perl Reg. Expressions to find "key=value" pairs
      Perl5Util   objUtil = new Perl5Util();
      int         intCount = 0;
      String      strInputRest = strInput;
      String      strGoodChar = "\\x21\\x23-\\x7E\\x80-\\xFF";
      // Keys are runs of printable non-space characters except '"' (0x22). A value is either a
      // double-quoted string that may contain whitespace, or an unquoted run of the same
      // characters, possibly empty. For example, a=1 B="x y" sets A to "1" and B to "x y".
      while (objUtil.match("/([" + strGoodChar + "]+)=(\"[" + strGoodChar + "\\s]*\"|[" + strGoodChar + "]*)/is", strInputRest))
         {
         String strKey   = objUtil.group(1).toUpperCase();
         String strValue = objUtil.group(2);
         // Strip the surrounding quotes matched by the pattern; "\"x y\"" becomes "x y".
         if (strValue.startsWith("\""))
            strValue = strValue.substring(1, strValue.length() - 1);
         // A semicolon in a value is rejected before the key is stored.
         if (strValue.indexOf(';') >= 0)
            failCmd("#SETHITVAR: Der Wert von " + strKey + " darf kein Semikolon enthalten.");
         objThisHitVars.put(strKey, strValue);
         // Continue matching after the last pair; anything between pairs that does not match is
         // skipped silently.
         strInputRest = objUtil.postMatch();
         intCount++;
         }
      log(intCount + " HIT-Felder gesetzt.");
      // setHitVars runs even when no pair matched, so the current map is always pushed again.
      setHitVars();
      }
   protected void doCommandREMHITVAR(String strInput)
      {
      strInput = strInput.trim();
      if (strInput.length() == 0)
         failCmd("#REMHITVAR benötigt mind. einen Schlüssel.");
      // Only the exact lowercase word "all" clears everything; any other input is treated as a
      // list of keys.
      if (strInput.equals("all"))
         {
         objThisHitVars = new HashMap();
         log("Alle Hit-Felder gelöscht.");
         }
      else
         {
         // use Perl Reg. Expressions to find keys
         Perl5Util   objUtil = new Perl5Util();
         int         intCount = 0;
         String      strInputRest = strInput;
         // Each whitespace-separated token is taken as a key. Keys are upper-cased to match how
         // SETHITVAR stores them.
         while (objUtil.match("/([\\x21-\\xFF]+)/is", strInputRest))
            {
            String strExists = (String) objThisHitVars.remove( objUtil.group(1).toUpperCase() );
            strInputRest = objUtil.postMatch();
            // Only keys that were actually present are counted; unknown keys are ignored.
            if (strExists != null)
               intCount++;
            }
         log(intCount + " HIT-Felder gelöscht.");
         }
      setHitVars();
      }
   protected void doCommandSETVAR(String strInput)
      {
      String   astrParams[] = getArgsArray(strInput, 2);
      if (astrParams.length < 1)
         failCmd("#SETVAR benötigt einen Schlüssel als ersten Parameter. Der Rest ist dann der Wert.");
      String   strKey = astrParams[0];
      // Any reference $key$ to the variable itself is removed from its new value. For example,
      // SETVAR A x$A$y stores "xy".
      String   strValue = HitHelpers.sstrTranslate(astrParams.length > 1 ? astrParams[1] : "", "$" + strKey + "$", "");
      try   {
            strValue = strGgfFromFile(strValue);
            }
      catch (Exception bad)   {  failCmd("#SETVAR: " + bad.getMessage());   }

      objThisUserVars.put(strKey, strValue);
      }
   protected void doCommandREMVAR(String strInput)
      {
      if (strInput.length() == 0)
         failCmd("#REMVAR benötigt nur einen Schlüssel als Parameter.");
      objThisUserVars.remove(strInput);
      }
   protected void doCommandUPDATEVAR(String strInput)
      {
      String   astrParams[] = getArgsArray(strInput, 2);
      if (astrParams.length < 1)
         failCmd("#UPDATEVAR benötigt einen Schlüssel als ersten Parameter. Der Rest ist dann der Wert.");
      String   strKey = astrParams[0];

      // The whole input is passed on unchanged, so SETVAR parses it again. Nothing happens when
      // the variable does not exist yet.
      if (objThisUserVars.contains(strKey))
         doCommandSETVAR(strInput);
      }
   protected void doCommandCONCATVAR(String strInput)
      {
      String   astrParams[] = getArgsArray(strInput, 3);
      if (astrParams.length < 2)
         {
         failCmd("#CONCATVAR benötigt <name> <delim> <wert>!");
         }
      String   strKey = astrParams[0];
      String   strDelim = astrParams[1];
      String   strValue = (astrParams.length == 3 ? astrParams[2] : "");
      try   {
            strValue = strGgfFromFile(strValue);
            }
      catch (Exception bad)   {  failCmd("#SETVAR: " + bad.getMessage());   }

      if (objThisUserVars.contains(strKey))
         {
         String   strOld = objThisUserVars.getStr(strKey);
         // For example, old "a", delimiter "," and value "b" give "a,b". A new variable gets only
         // the value, without the delimiter.
         strValue = strOld + strDelim + strValue;

         objThisUserVars.put(strKey, strValue);
         }
      else
         {
         log("$" + strKey + "$ neu angelegt.");
         objThisUserVars.put(strKey, strValue);
         }
      }
   public void printVars()
      {   doCommandPRINT_VARS(null);   }
   protected void doCommandPRINT_VARS(String strInput)
      {
      objThisUserVars.printAll();
      }
   protected void doCommandHITP_QUOTE(String strInput)
      {   doHITP_QUOTE_or_UNQUOTE(strInput, true);      }
   protected void doCommandHITP_UNQUOTE(String strInput)
      {   doHITP_QUOTE_or_UNQUOTE(strInput, false);     }
   private void doHITP_QUOTE_or_UNQUOTE(String strInput, final boolean boolQuote)
      {
      String   astrParams[] = getArgsArray(strInput);
      if (astrParams.length < 1)
         failCmd(strThisCurrentCommand + " benötigt: <name> [params]");
      String   strKey = astrParams[0];

      String   strString = null;
      // Quoting may create or act on a missing variable. Unquoting requires an existing, non-null
      // variable.
      if (!objThisUserVars.contains(strKey)  &&  !boolQuote)
         {
         failCmd(strThisCurrentCommand + ": Variable $" + strKey + "$ existiert nicht?!");
         }
      Object objValue = objThisUserVars.get(strKey);
      if (objValue == null  &&  !boolQuote)
         {
         failCmd(strThisCurrentCommand + ": Variable $" + strKey + "$ ist leer?!");
         }
      if (objValue instanceof VarExt)
         {
         ((VarExt)objValue).changeValue(shiftArray(astrParams), new VarExt.ModifyCallback()
                     {
                     private boolean boolThisQuote;
                     public String getModified(String strInput)
                        {
                        if (boolThisQuote)   return HitHelpers.sstrHexQuote(strInput);
                        else                 return HitHelpers.sstrHexUnquote(strInput);
                        }
                     // The anonymous class cannot take a constructor argument, so init copies the
                     // final flag into a field and returns the instance.
                     private VarExt.ModifyCallback init(boolean boolQuote)
                        {
                        boolThisQuote = boolQuote;
                        return this;
                        }
                     }.init(boolQuote));
         }
      else
         {
         // A null value stays null instead of becoming the string "null".
         strString = (objValue == null? null : "" + objValue);

         if (boolQuote)
            strString = HitHelpers.sstrHexQuote(strString);
         else
            strString = HitHelpers.sstrHexUnquote(strString);

         // When unquoting yields null, the variable is removed rather than stored as null.
         if (!boolQuote  &&  strString == null)
            objThisUserVars.remove(strKey);
         else
            objThisUserVars.put(strKey, strString);
         }
      }
   protected void doCommandGETPUK(String strInput)
      {
      String   astrParams[] = getArgsArray(strInput);
      if (astrParams.length < 4)
         failCmd("#IF benötigt zwei Parameter: <Key> <Wert>.");

      String   strPuk = null;
      String   strRandomized = null;
      String   strReadVar = astrParams[0].trim();
      String   strWriteVar = astrParams[1].trim();
      String   strReadKey = astrParams[2].trim();
      String   strWriteKey = astrParams[3].trim();

      try   {
            strReadKey  =  strGgfFromFile(strReadKey);
            strWriteKey =  strGgfFromFile(strWriteKey);
            }
      catch (Exception bad)   {  failCmd("Lesen der Schlüssel mit #GETPUK fehlgeschlagen: " + bad);   }

      // Server messages are numbered from 1 to the error count, so the loop runs 1..intErrors
      // inclusive.
      int   intErrors = objThisHitConn.intGetErrorAnzahl();

      for (int ii=1; ii<=intErrors; ii++)
         {
         int   intErrorNumber = objThisHitConn.intGetPlausinummer(ii);
         // Only messages with this plausibility number are searched for credentials. If several
         // messages match, the last one wins.
         if (intErrorNumber == HitPlausi.sintGetPlausiNrForConst(5935))
            {
            String   strStart = "Credentials=";
            String   strPukStart = "SERVER_PUK=";
            String   strServerText = objThisHitConn.strGetErrorText(ii);
            int      intPos = strServerText.indexOf(strStart);
            if (intPos >= 0)
               {
               strServerText = strServerText.substring(intPos + strStart.length());

               // The text after "Credentials=" is decoded with the read key. Everything after
               // "SERVER_PUK=" in the clear text is taken as the PUK, to the end of the string.
               String   strClearText = objThisHitConn.strDecodeRSA(strServerText, strReadKey);

               intPos = strClearText.indexOf(strPukStart);
               if (intPos >= 0)
                  {
                  strServerText = strClearText.substring(intPos + strPukStart.length());
                  strPuk = strServerText;

                  Timestamp   objStamp = new Timestamp(System.currentTimeMillis());
                  // The reply combines the current client time with the received PUK and is
                  // encoded with the write key.
                  strClearText = "CLIENT_TIME=" + HitSimpleDTS.sstrToString(objStamp);
                  strClearText += ", CLIENT_PUK=" + strPuk;

                  strServerText = objThisHitConn.strEncodeRSA(strClearText, strWriteKey);

                  strRandomized = strServerText;
                  } // #endif puk=
               } // #endif cred=
            } // #endif error-nr.
         } // #endfor( counted errors)

      // The target variables are set only when a PUK was found, so earlier values survive a
      // missing or unreadable credential message.
      if (strRandomized != null)
         objThisUserVars.put(strWriteVar, strRandomized);
      if (strPuk != null)
         objThisUserVars.put(strReadVar, strPuk);

      }
   protected void doCommandFORALL_STEPS(String strInput)
      {   doCommandFOR(strInput);   }
   protected void doCommandFOR(String strInput)
      {
      // Save the enclosing loop first; the new loop also receives it as its parent, and NEXT pops
      // it back when this loop ends.
      objThisLoopStack.push(objThisCurrentLoop);
      LoopIncremental   objNewLoop = new LoopIncremental(objThisCurrentLoop, this);
      objThisCurrentLoop = objNewLoop;
      // init runs only after objThisCurrentLoop points at the new loop, so anything init does
      // through this script already sees itself as the current loop.
      objNewLoop.init(getArgsArray(strInput));
      objNewLoop.loopStart();
      }
   protected void doCommandFORALL_VAR(String strInput)
      {   doCommandFORALL(strInput);   }
   protected void doCommandFORALL(String strInput)
      {
      objThisLoopStack.push(objThisCurrentLoop);
      LoopVar   objNewLoop = new LoopVar(objThisCurrentLoop, this);
      objThisCurrentLoop = objNewLoop;
      objNewLoop.init(getArgsArray(strInput));
      objNewLoop.loopStart();
      }
   protected void doCommandFORALL_HIT(String strInput)
      {
      objThisLoopStack.push(objThisCurrentLoop);
      LoopRetrieve   objNewLoop = new LoopRetrieve(objThisHitConn, objThisCurrentLoop, this);
      objThisCurrentLoop = objNewLoop;
      // The loop keeps the connection it was built with and iterates over it, so the script
      // continues on a copy. Commands inside the loop body then cannot disturb the retrieval the
      // loop is walking through.
      objThisHitConn = new HitConnection(objThisHitConn);   // don't harm the loop over the original conn
      objNewLoop.init(getArgsArray(strInput));
      objNewLoop.loopStart();
      }
   protected void doCommandFORALL_FILE(String strInput)
      {
      objThisLoopStack.push(objThisCurrentLoop);
      LoopCsvFile     objNewLoop = new LoopCsvFile(objThisCurrentLoop, this);
      objThisCurrentLoop = objNewLoop;
      objNewLoop.init(getArgsArray(strInput));
      objNewLoop.loopStart();
      }
   protected void doCommandFORALL_SELECT(String strInput)
      {
      objThisLoopStack.push(objThisCurrentLoop);
      LoopSqlSelect     objNewLoop = new LoopSqlSelect(objThisCurrentLoop, this);
      objThisCurrentLoop = objNewLoop;
      // Limits the split to two parts so that the remainder, such as an SQL text, keeps its
      // spaces.
      objNewLoop.init(getArgsArray(strInput, 2));
      objNewLoop.loopStart();
      }
   protected void doCommandFORALL_DIRS(String strInput)
      {
      objThisLoopStack.push(objThisCurrentLoop);
      LoopDirs  objNewLoop = new LoopDirs(objThisCurrentLoop, this);
      objThisCurrentLoop = objNewLoop;
      // Directory arguments are split on space and tab only.
      objNewLoop.init(getArgsArray(strInput, " \t", 0, true));
      objNewLoop.loopStart();
      }
   protected void doCommandENDFORALL(String strInput) throws IOException
      {   doCommandNEXT(strInput);   }
   protected void doCommandNEXT(String strInput) throws IOException
      {
      if (objThisCurrentLoop == null)
         {
         failCmd(strThisCurrentCommand + " ohne vorherigen Schleifenbeginn (z.B. #FORALL_STEPS oder #FORALL_VAR).");
         }
      // loopEnd() returns null only when the loop is finished. Otherwise the loop has rewound for
      // another pass and the current loop must stay on top.
      if (objThisCurrentLoop.loopEnd() == null)
         {
         if (objThisCurrentLoop instanceof LoopRetrieve)
            {
            // On leaving a FORALL_HIT loop, the connection the loop held is restored in place of
            // the copy made at its start. Anything the body did to the copy is dropped.
            objThisHitConn = ((LoopRetrieve) objThisCurrentLoop).getConnection();
            }
         // Every loop start pushes the enclosing loop (possibly null), so this pop restores
         // exactly the loop that was current before this one began.
         objThisCurrentLoop = (Loops) objThisLoopStack.pop();
         }
      }
   public boolean isWithinLoop(Class objClass)
      {
      if (objClass == null)
         return false;
      if (objThisCurrentLoop == null)
         return false;
      return objClass.isInstance(objThisCurrentLoop);
      }
   protected void doCommandARRAY_CREATE(String strInput)
      {
      String   astrParams[] = getArgsArray(strInput);
      if (astrParams.length < 1)
         failCmd(strThisCurrentCommand + " erwartet mind. einen Variablennamen als Parameter!");
      String   strKey = astrParams[0];
      String   astrValues[] = shiftArray(astrParams);

      DataArray   objResult = new DataArray(strKey, astrValues, this);
      objThisUserVars.put(strKey, objResult);
      }
   protected void doCommandARRAY_ADD_HIT(String strInput)
      {
      String   astrParams[] = getArgsArray(strInput);
      if (astrParams.length < 1)
         failCmd(strThisCurrentCommand + " erwartet einen Variablennamen als Parameter!");
      String   strKey = astrParams[0];
      boolean  boolAppend = false;
      // The append flag is read only when exactly two parameters are given; any further parameters
      // are ignored.
      if (astrParams.length == 2)
         if (astrParams[1].equals("1")  ||  astrParams[1].toLowerCase().equals("append"))
            boolAppend = true;
         else if (astrParams[1].equals("0"))
            boolAppend = false;
         else
            failCmd(strThisCurrentCommand + ": ungültiger Wert für Parameter \"append\"!");

      DataArray   objResult = null;
      if (objThisUserVars.contains(strKey))
         {
         Object objEntry = objThisUserVars.get(strKey);
         if (objEntry instanceof DataArray)
            objResult = (DataArray) objEntry;
         else
            failCmd(strThisCurrentCommand + ": Variable $" + strKey + "$ ist nicht vom Typ DataArray!");
         }
      else
         {
         // A missing array variable is created empty on first use instead of failing.
         objResult = new DataArray(strKey, this);
         objThisUserVars.put(strKey, objResult);
         log(strThisCurrentCommand + ": DataArray $" + strKey + "$ implizit neu angelegt.");
         }
      objResult.readHIT(objThisHitConn, boolAppend);
      }
   protected void doCommandARRAY_ADD(String strInput)
      {
      // The first parameter is the variable name, and it is removed so that only the column values
      // are added as the row.
      ArrayList   objParams = getArgsList(strInput);
      if (objParams.size() < 2)
         failCmd(strThisCurrentCommand + ": ungenügende Parameter: <variable> <spalte> [spalte...]!");
      String   strKey = (String) objParams.remove(0);

      DataArray   objResult = null;
      if (objThisUserVars.contains(strKey))
         {
         Object   objEntry = objThisUserVars.get(strKey);
         if (objEntry instanceof DataArray)
            objResult = (DataArray) objEntry;
         else
            failCmd(strThisCurrentCommand + ": Variable $" + strKey + "$ ist nicht vom Typ DataArray!");
         }
      else
         {
         objResult = new DataArray(strKey, this);
         objThisUserVars.put(strKey, objResult);
         log(strThisCurrentCommand + ": DataArray $" + strKey + "$ implizit neu angelegt.");
         }
      objResult.addRow(objParams);
      }
   protected void doCommandPRINT_ARRAY(String strInput)
      {
      String   astrParams[] = getArgsArray(strInput);

      if (astrParams.length != 1)
         failCmd(strThisCurrentCommand + " benötigt nur einen Parameter <array>.");
      String   strKey = astrParams[0];
      DataArray   objResult = null;

      if (objThisUserVars.contains(strKey))
         {
         Object   objEntry = objThisUserVars.get(strKey);
         if (objEntry instanceof DataArray)
            objResult = (DataArray) objEntry;
         else
            failCmd(strThisCurrentCommand + ": Variable $" + strKey + "$ ist nicht vom Typ DataArray!");
         }
      else
         {
         failCmd(strThisCurrentCommand + ": Array $" + strKey + "$ existiert nicht!");
         }

      objResult.printAll();
      }
   protected void doCommandARRAY_SAVE(String strInput)
      {
      String   astrParams[] = getArgsArray(strInput);
      boolean  boolAppend = false;
      String   strFilename = null;

      switch (astrParams.length)
         {
         case 3:
            // There is no break here on purpose: with three parameters the filename is still read
            // from case 2.
            if ("1".equals(astrParams[2]) || "append".equals(astrParams[2].toLowerCase()))
               boolAppend = true;
         case 2:
            strFilename = astrParams[1];
            break;
         // Any count other than 2 or 3, including 0 and 1, is rejected here before astrParams[0]
         // is read.
         default:
            failCmd(strThisCurrentCommand + ": ungenügende Parameter: <variable> <Dateiname> [append]!");
            break;
         }
      String   strKey = astrParams[0];
      DataArray   objResult = null;

      if (objThisUserVars.contains(strKey))
         {
         Object   objEntry = objThisUserVars.get(strKey);
         if (objEntry instanceof DataArray)
            objResult = (DataArray) objEntry;
         else
            failCmd(strThisCurrentCommand + ": Variable $" + strKey + "$ ist nicht vom Typ DataArray!");
         }
      else
         {
         failCmd(strThisCurrentCommand + ": Variable $" + strKey + "$ existiert nicht!");
         }

      objResult.save(strFilename, boolAppend);
      }

	/**
	 * Lädt den Inhalt einer Datei in das DataArray &lt;variable&gt;; existiert es noch nicht, wird es angelegt.
	 * @param args 0: Name des DataArrays; 1: der Dateiname; 2 (optional): "1" oder "append" zum Anhängen
	 */
	protected void doCommandARRAY_LOAD(String args) 
	{
		String[]	objRest;
		boolean		boolAppend;
		String strName, strFile;

		objRest = getArgsArray(args);
		
		strFile = null;

		boolAppend = false;
		switch (objRest.length)
		{
		case 2:
			strFile= objRest[1];
			break;

		case 3:
			// The append flag accepts "1" or "append" in any case. Any other third argument is
			// accepted and ignored, and the file is loaded without appending.
			if ("1".equals(objRest[2]) || "append".equals(objRest[2].toLowerCase()))
			{
				boolAppend = true;
				strFile    = objRest[1];
				break;
			}
				
			strFile = objRest[1];
			break;
			
		default:
			failCmd(strThisCurrentCommand+": ungenügende Parameter: <variable> <Dateiname> [append]!");		
			break;
		}
		
		strName = objRest[0];
		
		DataArray objArray = null;
		Object objVar;
		
		// An existing variable of another type is not replaced. Only a missing name leads to a new
		// DataArray.
		if (objThisUserVars.contains(strName))
		{
			objVar = objThisUserVars.get(strName);
			if (objVar instanceof DataArray)
			{
				objArray = (DataArray) objVar; 
			}
			else 
			{
				failCmd(strThisCurrentCommand+": Variable $"+strName+"$ ist nicht vom Typ DataArray!");		
			}
		}
		else
		{
			//
			// Variable existiert noch nicht: neues DataArray anlegen
			//
			objArray = new DataArray(strName, this);
			// A new array is registered before loading, so the name exists even if load() then
			// fails.
			objThisUserVars.put(strName, objArray);	
			log(strThisCurrentCommand+": DataArray $"+strName+"$ implizit neu angelegt.");		
		}
		
		//
		// Ergebnis einsetzen
		//
		objArray.load(strFile, boolAppend);
	}
	/**
	 * Schleife zur Iteration über ein Array, selbsterklärend ;-)
	 * @param args array-Name
	 */
	protected void doCommandFORALL_ARRAY	(String args)
	{
		// The previous loop, which may be null at top level, is saved so it can be restored when
		// this loop ends. The new loop also receives it as its enclosing loop.
		objThisLoopStack.push(objThisCurrentLoop);
        LoopArray objLoop = new LoopArray(objThisCurrentLoop,this);
		objThisCurrentLoop = objLoop;
        
		// init runs only after this loop has become current, so arguments are parsed with the new
		// loop already in place.
		objLoop.init(getArgsArray(args));
		objLoop.loopStart();		
	}
	/**
	 * liest eine Datenliste direkt aus dem Command heraus
	 * und läßt diese direkt iterieren
	 * @param args die Listenparameter
	 */
	protected void doCommandFORALL_LIST	(String args)
	{
		// Same nesting rule as FORALL_ARRAY: save the enclosing loop first, then make the list
		// loop current.
		objThisLoopStack.push(objThisCurrentLoop);
        LoopList objLoop = new LoopList(objThisCurrentLoop,this);
		objThisCurrentLoop = objLoop;
        
		objLoop.init(getArgsArray(args));
		objLoop.loopStart();		
	}
	/**
	 * erzeugt einen BNR- Substitutor
	 * @param args <name> <start-bnr>
	 */
	protected void doCommandSUBST_CREATE_BNR	(String args)
	{
		String objRest[]	;
		String	strBnrVon	;
		String strName		;
		BigDecimal	objBnrVon = null;

		objRest   = getArgsArray(args);

		// Exactly two arguments are required, so extra arguments are rejected as well.
		if (objRest.length != 2)
		{
			failCmd (strThisCurrentCommand+" benötigt genau <name> <start-bnr>");
		}
		
		strName   = objRest[0];
		strBnrVon = objRest[1];
		
		try
		{
			// BigDecimal also accepts forms like "1.5" or "1E3". Whether those are valid is left
			// to BnrSubst.
			objBnrVon = new BigDecimal(strBnrVon);
		}
		catch (NumberFormatException e)
		{
			failCmd (strThisCurrentCommand+": <start-bnr> läßt sich nicht als (numerische) BNR interpretieren?!");
		}
		
		BnrSubst objSubs = null;
		try
		{
			objSubs = new BnrSubst(strName, objBnrVon, this);
		}
		catch (Exception e)
		{
			failCmd (strThisCurrentCommand+": "+e);
		}
		objThisUserVars.put(strName, objSubs);	
	}
	/**
	 * erzeugt einen LOM- Substitutor
	 * @param args <name> <startwert> [alnum]
	 */
	protected void doCommandSUBST_CREATE_LOM	(String args)
	{
		String objRest[]	;
		String	strLomStart	;
		String strName		;
		BigInteger	objLomStart = null;

		objRest     = getArgsArray(args);

		// At least two arguments are required. A third argument is only checked for "alnum", and
		// further ones are ignored.
		if (objRest.length < 2)
		{
			failCmd (strThisCurrentCommand+" benötigt <name> <startwert> [alnum]");
		}

		strName   = objRest[0];
		strLomStart= objRest[1];

		try
		{
			objLomStart = new BigInteger(strLomStart);
		}
		catch (NumberFormatException e)
		{
			failCmd (strThisCurrentCommand+": <startwert> läßt sich nicht als numerischen Wert interpretieren?!");
		}

		boolean boolUseChars = false;
		// Only "alnum" in any case is rejected here. Any other third argument leaves boolUseChars
		// false.
		if ((objRest.length >= 3) && "alnum".equals(objRest[2].toLowerCase()))
		{
			failCmd (strThisCurrentCommand+": Argument \"alnum\" wird derzeit noch nicht unterstützt.");
		}

		LomSubst objSubs = null;
		try
		{
			objSubs = new LomSubst(strName, objLomStart, boolUseChars, this);	
		}
		catch (Exception e)
		{
			failCmd (strThisCurrentCommand+": "+e);
		}
		objThisUserVars.put(strName, objSubs);	
	}
	/**
	 * erzeugt einen Substitutor für zufälligen Text
	 * @param args <name> <seed> <min> <max> [words] [charset [charsetLC]]
	 */
	protected void doCommandSUBST_CREATE_TEXT	(String args)
	{
		String objRest[]	;
		String strName		;
		String strCsUC = null;
		String strCsLC = null;

		int intMin   = -1;
		int intMax   = -1;
		int intWords =  1;

		long intSeed  = 0;

		objRest     = getArgsArray(args,7);

		// <name> <seed> <min> <max> are mandatory. [words] defaults to 1, and both charsets stay
		// null when omitted.
		if (objRest.length < 4)
		{
			failCmd (strThisCurrentCommand+" benötigt <name> <seed> <min> <max> [words] [charset [charsetLC]]");
		}

		strName  = objRest[0];
		try {intSeed  = Long.parseLong(objRest[1]);}
		catch (NumberFormatException e)
		{
			failCmd (strThisCurrentCommand+": <seed> ist keine Zahl?!");
		}
		try {intMin   = Integer.parseInt(objRest[2]);}
		catch (NumberFormatException e)
		{
			failCmd (strThisCurrentCommand+": <min> ist keine Zahl?!");
		}
		try {intMax   = Integer.parseInt(objRest[3]);}
		catch (NumberFormatException e)
		{
			failCmd (strThisCurrentCommand+": <max> ist keine Zahl?!");
		}

		if (objRest.length >= 5)
		{
			try
			{
				intWords  = Integer.parseInt(objRest[4]);
			}
			catch (NumberFormatException e)
			{
				failCmd (strThisCurrentCommand+": [words] ist keine Zahl?!");
			}
		}
		
		if (objRest.length >= 6)
		{
			strCsUC = objRest[5];	
		}
		// charsetLC is read only at position 6, so it can only be given after charset.
		if (objRest.length >= 7)
		{
			strCsLC = objRest[6];	
		}

		TextSubst objSubs = null;
		try
		{
			objSubs = new TextSubst(strName, intSeed, intMin, intMax, intWords, strCsUC, strCsLC, this);
		}
		catch (Exception e)
		{
			failCmd (strThisCurrentCommand+": "+e);
		}
		objThisUserVars.put(strName, objSubs);	
	}

	/**
	 * Kein Unterschied zu SUBST_CREATE_MAIL
	 */
	protected void doCommandSUBST_CREATE_EMAIL(String args)
	{
		// Alias, so scripts can use either command name with the same arguments.
		doCommandSUBST_CREATE_MAIL(args);
	}
	/**
	 * erzeugt einen Substitutor für zufällige E-Mail-Adressen
	 * @param args <name> <seed> <max (zufälliger Teil)> <domain-suffix>
	 */
	protected void doCommandSUBST_CREATE_MAIL	(String args)
	{
		String objRest[]	;
		String strName		;

		int intMax   = -1;

		long intSeed  = 0;

        Integer intMinWordBlockLenght = null;

		// Four parts are expected, and the fourth is taken as the domain suffix.
		objRest     = getArgsArray(args,4);

		if (objRest.length < 4)
		{
			failCmd (strThisCurrentCommand+" benötigt <name> <seed> <max> <domain-suffix>");
		}

		strName  = objRest[0];
		try {intSeed  = Long.parseLong(objRest[1]);}
		catch (NumberFormatException e)
		{
			failCmd (strThisCurrentCommand+": <seed> ist keine Zahl?!");
		}
		try {intMax   = Integer.parseInt(objRest[2]);}
		catch (NumberFormatException e)
		{
			failCmd (strThisCurrentCommand+": <max> ist keine Zahl?!");
		}
		String strDomainSuffix = objRest[3];
		

		EmailSubst objSubs = null;
		try
		{
			objSubs = new EmailSubst(strName, intSeed, intMax, strDomainSuffix, this);				
		}
		catch (Exception e)
		{
			failCmd (strThisCurrentCommand+": "+e);
		}

		objThisUserVars.put(strName, objSubs);	
	}
	/**
	 * SUBST_REPLACE: Ersetzt eine <var>riable mit dem <sub>stitutor. Optional kann noch eine
	 *                 <rowvar> angegeben werden und danach noch eine <colvar>.
	 * @param args <sub> <var> [<rowvar> [<colvar>]]
	 */
	protected void doCommandSUBST_REPLACE	(String args)
	{
		doSUBST_REPLACE_or_REVERSE(args, false);
	}
	/**
	 * SUBST_REVERSE: Macht die Ersetzung einer <var>riable mit dem <sub>stitutor rückgängig. Optional kann
	 *                 noch eine <rowvar> angegeben werden und danach noch eine <colvar>.
	 * @param args <sub> <var> [<rowvar> [<colvar>]]
	 */
	protected void doCommandSUBST_REVERSE	(String args)
	{
		doSUBST_REPLACE_or_REVERSE(args, true);
	}
	/**
	 * gemeinsame Umsetzung von SUBST_REPLACE und SUBST_REVERSE
	 * @param args <sub> <var> [<rowvar> [<colvar>]]
	 * @param boolReverse true: Rückersetzung statt Ersetzung
	 */
	private void doSUBST_REPLACE_or_REVERSE	(String args, boolean boolReverse)
	{
		String[] objRest;
		String strSubstName, strVarName;

		objRest = getArgsArray(args);

		// At least <substitutor> and <variable> are required. Row and column parameters are
		// optional and are only used for VarExt variables.
		if (objRest.length < 2)
		{
			failCmd (strThisCurrentCommand+" benötigt mind. zwei Parameter: <substitutor> <variable> [row param [col param]].");
		}

		strSubstName = objRest[0];
		strVarName   = objRest[1];

		Substitutor objSubs = null;
		Object objVar;

		if (objThisUserVars.contains(strSubstName))
		{
			objVar = objThisUserVars.get(strSubstName);
			if (objVar instanceof Substitutor)
			{
				objSubs = (Substitutor) objVar; 
			}
			else 
			{
				failCmd(strThisCurrentCommand+": Variable $"+strSubstName+"$ ist nicht vom Typ Substitutor!");		
			}
		}
		else
		{
			failCmd(strThisCurrentCommand+": Substitutor $"+strSubstName+"$ existiert nicht!");		
		}

		if (objThisUserVars.contains(strVarName))
		{
			objVar = objThisUserVars.get(strVarName);
			// A variable may exist but hold null. contains() alone does not rule this out.
			if (objVar == null)
			{
				failCmd(strThisCurrentCommand+": Variable $"+strVarName+"$ ist leer?!");		
			}
			if (objVar instanceof VarExt)
			{
				// erweiterte Variable: die betroffenen Werte werden über den Callback ersetzt
				((VarExt) objVar).changeValue(shiftArray(objRest, 2), new VarExt.ModifyCallback()
				{
					private Substitutor	objThisSubst;
					private boolean		boolThisReverse;

					public String getModified(String strValue)
					{
						return boolThisReverse ? objThisSubst.getReverse(strValue) : objThisSubst.getReplacement(strValue);
					}

					// An anonymous class cannot declare a constructor, so init() sets the
					// substitutor and direction and returns this. That lets it be used inline as
					// the argument.
					private VarExt.ModifyCallback init(Substitutor objThisSubst, boolean boolThisReverse)
					{
						this.objThisSubst    = objThisSubst;
						this.boolThisReverse = boolThisReverse;
						return this;
					}
				}.init(objSubs, boolReverse));
			}
			else
			{
				// Any non-VarExt value is turned into its string form. Storing the result replaces
				// the original object under this name with a String.
				String strOld = "" + objVar;
				String strNew = boolReverse ? objSubs.getReverse(strOld) : objSubs.getReplacement(strOld);
				objThisUserVars.put(strVarName, strNew);
			}
		}
		else
		{
			failCmd(strThisCurrentCommand+": Variable $"+strVarName+"$, dessen Inhalt ersetzt werden sollte, existiert nicht!");		
		}
	}
	/**
	 * Ausgabe von einem Substitutor Objekt (z.B. einem BnrSubst oder einem LomSubst)
	 * @param args <substName>
	 */
	protected void doCommandPRINT_SUBST	(String args)
	{
		String objRest[]	;
		String strName		;
		objRest   = getArgsArray(args);
		if (objRest.length != 1)
		{
			failCmd (strThisCurrentCommand+" benötigt nur einen Parameter <substitutor>.");
		}
		strName   = objRest[0];
		Substitutor objSubs = null;
		Object objVar;
		if (objThisUserVars.contains(strName))
		{
			objVar = objThisUserVars.get(strName);
			if (objVar instanceof Substitutor)
			{
				objSubs= (Substitutor) objVar; 
			}
			else 
			{
				failCmd(strThisCurrentCommand+": Variable $"+strName+"$ ist nicht vom Typ Substitutor!");		
			}
		}
		else
		{
			failCmd(strThisCurrentCommand+": Substitutor $"+strName+"$ existiert nicht!");		
		}
		
		//
		// Ergebnis ausgeben
		//
		objSubs.printAll();
	}
	/**
	 * schreibt eine substitution in eine Datei:
	 * @param args <name> <Dateiname>
	 */
	protected void doCommandSUBST_SAVE(String args) 
	{
		String[] objRest;
		String strName, strFile;

		objRest = getArgsArray(args);
		
		strFile = null;

		// Only exactly two arguments are accepted, so a missing or extra argument reaches the
		// error branch.
		switch (objRest.length)
		{
		case 2:
			strFile= objRest[1];
			break;
			
		default:
			failCmd(strThisCurrentCommand+": ungenügende Parameter: <variable> <Dateiname>!");		
			break;
		}
		
		strName = objRest[0];
		
		Substitutor objSubstutor = null;
		Object objVar;
		
		if (objThisUserVars.contains(strName))
		{
			objVar = objThisUserVars.get(strName);
			if (objVar instanceof Substitutor)
			{
				objSubstutor = (Substitutor) objVar; 
			}
			else 
			{
				failCmd(strThisCurrentCommand+": Variable $"+strName+"$ ist nicht vom Typ Substitutor!");		
			}
		}
		else
		{
			failCmd(strThisCurrentCommand+": Variable $"+strName+"$ existiert nicht!");		
		}
		
		//
		// Ergebnis speichern
		//
		objSubstutor.save(strFile);
	}
	/**
	 * Lädt eine substitution aus einer Datei:
	 * @param args <name> <Dateiname>
	 */
	protected void doCommandSUBST_LOAD(String args) 
	{
		String[] objRest;
		String strName, strFile;

		objRest = getArgsArray(args);
		
		strFile = null;

		switch (objRest.length)
		{
		case 2:
			strFile= objRest[1];
			break;
			
		default:
			failCmd(strThisCurrentCommand+": ungenügende Parameter: <variable> <Dateiname>!");		
			break;
		}
		
		strName = objRest[0];
		
		Substitutor objSubst = null;
		
		// The loaded substitutor is stored under the name given here and replaces any existing
		// variable of that name.
		objSubst = Substitutor.load (strName, strFile, this);
		
		objThisUserVars.put(strName, objSubst);	
	}
	/**
	 * definiert eine condition
	 * @param args name der Definition
	 */
	protected void doCommandDEFINE (String args)
	{
		String strName;
		
		// Names are trimmed and upper-cased, so "foo" and " FOO" refer to the same condition in
		// DEFINE, UNDEF and IFDEF.
		strName = args.trim().toUpperCase();
		
		if (strName.length() == 0) 
		{
			failCmd (strThisCurrentCommand+" benötigt eine Definition als Parameter.");
		}

		// Only the presence of the key matters. IFDEF tests containsKey, and the stored value is
		// never read.
		objThisCondVars.put (strName, strName);	
	}
	/**
	 * löscht eine condition
	 * @param args name der Definition
	 */
	protected void doCommandUNDEF (String args)
	{
		String strName;
		
		strName = args.trim().toUpperCase();
		
		if (strName.length() == 0) 
		{
			failCmd (strThisCurrentCommand+" benötigt eine Definition als Parameter.");
		}

		// Removing a name that was never defined leaves the map unchanged.
		objThisCondVars.remove (strName);	
	}
	/**
	 * geht in Bedingungsmodus
	 * @param args name der Definition
	 */
	protected void doCommandIFDEF (String args)
	{
		String strName;
		
		strName = args.trim().toUpperCase();
		
		if (strName.length() == 0) 
		{
			failCmd (strThisCurrentCommand+" benötigt eine Definition als Parameter.");
		}

		// aktiven Zustand sichern
		objThisCondStack.add (new Boolean(boolThisCondActive));

		// Inside an inactive block the nested IFDEF stays inactive, even when the name is defined.
		// The pushed entry still keeps ELSE and ENDIF balanced.
		if (boolThisCondActive)
		{
			//
			// derzeit noch aktiv: darf sich ändern:
			//
			boolThisCondActive = objThisCondVars.containsKey (strName);	
		}
	}
	/**
	 * beendet den aktuellen Bedingungsblock
	 * @param args wird nicht verwendet
	 */
	protected void doCommandENDIF (String args)
	{
		if (objThisCondStack.size() == 0) 
		{
			failCmd (strThisCurrentCommand+" ohne vorheriges #IFDEF!");
		}

		// gesicherten Zustand wieder runterholen
		boolThisCondActive = ((Boolean) objThisCondStack.pop()).booleanValue();
	}
	/**
	 * wechselt in den ELSE- Zweig des aktuellen Bedingungsblocks
	 * @param args wird nicht verwendet
	 */
	protected void doCommandELSE (String args)
	{
		if (objThisCondStack.size() == 0) 
		{
			failCmd (strThisCurrentCommand+" ohne vorheriges #IFDEF!");
		}

		// aktiv, wenn die äußere Ebene aktiv war und der IF- Zweig nicht aktiv war
		boolThisCondActive = ((Boolean)objThisCondStack.lastElement()).booleanValue()
							&& ! boolThisCondActive;
	}
	/**
	 * Geht in den Bedingungsmodus und vergleicht zwei Werte
	 * @param args <Wert1> <operator> <Wert2>
	 */
	protected void doCommandIF (String args)
	{
		String[] objRest = getArgsArray(args, 3);

		if (objRest.length != 3) 
		{
			failCmd (strThisCurrentCommand+" benötigt drei Parameter: <Wert1> <Operator> <Wert2>.");
		}

		// aktiven Zustand sichern
		objThisCondStack.add (new Boolean(boolThisCondActive));

		// nur testen, wenn die umgebende Ebene aktiv ist; sonst bleibt alles inaktiv
		if (boolThisCondActive)
		{
			String strVar  = objRest[0].trim();
			String strOper = objRest[1].trim().toUpperCase();
			String strVal  = objRest[2].trim();
			svoidTestValues("#IF", strVar, strOper, strVal);
		}
	}
	/**
	 * Geht in den Bedingungsmodus und vergleicht den Wert einer Variablen
	 * @param args <Variablenname> <operator> <Wert>
	 */
	protected void doCommandIFVAR (String args)
	{
		String[] objRest = getArgsArray(args, 3);

		if (objRest.length != 3) 
		{
			failCmd (strThisCurrentCommand+" benötigt drei Parameter: <Variablenname> <Operator> <Wert>.");
		}

		// aktiven Zustand sichern
		objThisCondStack.add (new Boolean(boolThisCondActive));

		// nur testen, wenn die umgebende Ebene aktiv ist; sonst bleibt alles inaktiv
		if (boolThisCondActive)
		{
			String strVarName  = objRest[0].trim();
			String strOper = objRest[1].trim().toUpperCase();
			String strIfVal  = objRest[2].trim();
			
			// getStr also gives an Integer (e.g. a #FOR counter) as text; other types fail there.
			String strCurVal = objThisUserVars.getStr(strVarName);
			if (strCurVal == null)
			{
				failCmd ("Unbekannte Variable '"+strVarName+"' bei #IFVAR");
			}
			else
			{
				svoidTestValues(strThisCurrentCommand, strCurVal, strOper, strIfVal);
			}
		}
	}
	/**
	 * Vergleicht die übergebenen Werte
	 */
	private void svoidTestValues(String strCommand, String strVar, String strOper, String strVal)
	{
		// These are lexicographic String comparisons. So "10" LT "9" is true, because '1' sorts
		// before '9', and "abc" EQ "ABC" is false.
		if      (strOper.equals("=" ) || strOper.equals("EQ"))	{ boolThisCondActive = strVar.compareTo (strVal) == 0; }
		else if (strOper.equals("!=") || strOper.equals("<>") ||
				 strOper.equals("NE"))	{ boolThisCondActive = strVar.compareTo (strVal) != 0; }
		else if (strOper.equals("<" ) || strOper.equals("LT"))	{ boolThisCondActive = strVar.compareTo (strVal) < 0; }
		else if (strOper.equals("<=") || strOper.equals("LE"))	{ boolThisCondActive = strVar.compareTo (strVal) <= 0; }
		else if (strOper.equals(">" ) || strOper.equals("GT"))	{ boolThisCondActive = strVar.compareTo (strVal) > 0; }
		else if (strOper.equals(">=") || strOper.equals("GE"))	{ boolThisCondActive = strVar.compareTo (strVal) >= 0; }
		// ↑ Vergleich erfolgt nur als String, nicht numerisch
		
		else if (strOper.equals("IN"))
		{
			// IN is a substring test on the right-hand value. "b" IN "abc" is true, and an empty
			// left value always matches because indexOf("") returns 0.
			boolThisCondActive = strVal.indexOf (strVar) >= 0;
		}
		else if (strOper.equals("NI"))
		{
			// NI is the exact negation of IN. With an empty left value it is always false.
			boolThisCondActive = strVal.indexOf (strVar) < 0;
		}
		else
		{
			failCmd ("Unbekannter Operator '"+strOper+"' bei "+strCommand);
		}
		
	}
	/**
	 * Setzt das Header- Template
	 * @param args das Template. Wird es leer gelassen bzw. weggelassen, wird das Template gelöscht.
	 */
	protected void doCommandSET_HEADERTEMPLATE (String args)
	{
		String strTemplate;
		
		strTemplate = args.trim();
		
		// An empty or blank argument clears the template to null instead of storing an empty
		// string.
		if (strTemplate.length() == 0)
		{
			log("HEADERTEMPLATE gelöscht.");
			strThisHeaderTemplate = null;	
		}
		else
		{
			log("HEADERTEMPLATE festgelegt.");
			strThisHeaderTemplate = strTemplate;	
		}
	}
	/**
	 * Setzt das Input- Template
	 * @param args das Template. Wird es leer gelassen bzw. weggelassen, wird das Template gelöscht.
	 */
	protected void doCommandSET_INPUTTEMPLATE (String args)
	{
		String strTemplate;
		
		strTemplate = args.trim();
		
		if (strTemplate.length() == 0)
		{
			log("INPUTTEMPLATE gelöscht.");
			strThisInputTemplate = null;	
		}
		else
		{
			log("INPUTTEMPLATE festgelegt.");
			strThisInputTemplate = strTemplate;	
		}
	}
	/**
	 * Setzt den BLOB- Marker
	 * @param args der Marker. Wird nichts angegeben, wird der Marker gelöscht.
	 */
	protected void doCommandSET_BLOBMARKER (String args)
	{
		String strMarker;
		
		strMarker = args.trim();
		
		// As with the templates, a blank argument clears the marker.
		if (strMarker.length() == 0)
		{
			log("BLOBMARKER gelöscht.");
			strThisBlobMarker = null;	
		}
		else
		{
			log("BLOBMARKER festgelegt.");
			strThisBlobMarker = strMarker;	
		}
	}
	/**
	 * Gibt den aktuellen HitpStatus aus
	 */
	protected void doCommandPRINT_STATUS(String args) 
	{
		printHitpStatus (args);
	}
	/**
	 * Gibt die HitpDaten aus
	 */
	protected void doCommandPRINT_DATEN	(String args)
	{
		printHitpData (args);
	}
	/**
	 * Gibt die HitpDaten in erweiterter Form aus
	 */
	protected void doCommandPRINT_DATENX (String args)
	{
		printHitpDataExtended (args);
	}
	/**
	 * Schreibt die HitpDaten in eine Datei
	 */
	protected void doCommandWRITE_DATEN(String args) throws IOException 
	{
		writeHitpDataToFile(args);
	}
	/**
	 * Führt einen CSV- Upload aus und prüft danach die Schwere.
	 */
	protected void doCommandCSV_UPLOAD(String args) throws Exception
	{
		// The severity check runs only after the upload, so it judges the result of this upload.
		svoidDoCsvUpload (args);
		assertSchwere();
	}
	/**
	 * DraveVex ausführen und danach die Schwere prüfen
	 */
	protected void doCommandDRAVEVEX(String args)
	{
		// Same order as CSV_UPLOAD: run the batch first, then check severity.
		svoidDoDraveVex(args);
		assertSchwere();
	}
	protected void doCommandFILE_COMP(String args) 
	{
		svoidFileCompare(args);
	}
	protected void doCommandFILE_PRINT(String args) 
	{
		svoidPrintFile(args);
	}
	protected void doCommandFILE_DEL(String args) 
	{
		svoidDeleteFile(args);
	}
	protected void doCommandSPALTE_MIT_TEXT	(String args)
	{
		// 'C', 'R' and 'H' select the columns, rows or header of the data. Line 0 is passed for
		// the commands without a line number.
		svoidAssertDataText ('C', 0, true, args);
	}
	protected void doCommandSPALTE_OHNE_TEXT(String args)
	{
		svoidAssertDataText ('C', 0, false, args);
	}
	protected void doCommandSPALTE_MIT_REGEX	(String args)
	{
		svoidAssertDataRegex ('C', 0, true, args);
	}
	protected void doCommandSPALTE_OHNE_REGEX(String args)
	{
		svoidAssertDataRegex ('C', 0, false, args);
	}
	protected void doCommandZEILE_MIT_TEXT	(String args)
	{
		svoidAssertDataText ('R', 0, true, args);
	}
	protected void doCommandZEILE_OHNE_TEXT(String args)
	{
		svoidAssertDataText ('R', 0, false, args);
	}
	protected void doCommandZEILE_MIT_REGEX	(String args)
	{
		svoidAssertDataRegex ('R', 0, true, args);
	}
	protected void doCommandZEILE_OHNE_REGEX(String args)
	{
		svoidAssertDataRegex ('R', 0, false, args);
	}
	protected void doCommandHEAD_MIT_TEXT	(String args)
	{
		svoidAssertDataText ('H', 0, true, args);
	}
	protected void doCommandHEAD_OHNE_TEXT(String args)
	{
		svoidAssertDataText ('H', 0, false, args);
	}
	protected void doCommandHEAD_MIT_REGEX	(String args)
	{
		svoidAssertDataRegex ('H', 0, true, args);
	}
	protected void doCommandHEAD_OHNE_REGEX(String args)
	{
		svoidAssertDataRegex ('H', 0, false, args);
	}

	protected void doCommandZEI_N_MIT_TEXT	(String args)
	{
		// The two flags are boolRegex and boolMit, in that order. MIT_TEXT is (false, true) and
		// OHNE_REGEX is (true, false).
		_assertSessionDataZeileN (args, false, true);
	}
	protected void doCommandZEI_N_OHNE_TEXT(String args)
	{
		_assertSessionDataZeileN (args, false, false);
	}
	protected void doCommandZEI_N_MIT_REGEX	(String args)
	{
		_assertSessionDataZeileN (args, true, true);
	}
	protected void doCommandZEI_N_OHNE_REGEX(String args)
	{
		_assertSessionDataZeileN (args, true, false);
	}
	private void _assertSessionDataZeileN	(String args, boolean boolRegex, boolean boolMit)
	{
		int intZeile;
		// The first colon separates the line number from the text. "3:abc" gives line 3 and text
		// "abc", and "2:a:b" gives line 2 and text "a:b". Without a colon the whole argument is
		// the text and line 0 is used.
		int intSep = args.indexOf(':');

		intZeile = 0;
		if (intSep >= 0)
		{
			// <zeile>:<inhalt>
			try
			{
				intZeile = HitHelpers.sobjInteger (args.substring(0, intSep));
				// The text is shortened only after parsing succeeds. If parsing throws, for
				// example on "x:abc", the line stays 0 and the text keeps its colon.
				args     = args.substring(intSep+1);
			}
			catch (Exception e)
			{
				// keine gültige Zeilennummer: Zeile 0 und unveränderter Text
			}
		}

		if (boolRegex)
		{
			svoidAssertDataRegex ('R', intZeile, boolMit, args);
		}
		else
		{
			svoidAssertDataText ('R', intZeile, boolMit, args);
		}
	}
	protected void doCommandPLAUSI_MIT_TEXT	(String args)
	{
		// Line 0 is used for the PLAUSI commands without a line number. PLS_N_* commands take a
		// "<zeile>:" prefix instead.
		svoidAssertPlsText (0, true, args);
	}
	protected void doCommandPLAUSI_OHNE_TEXT(String args)
	{
		svoidAssertPlsText (0, false, args);
	}
	protected void doCommandPLAUSI_MIT_REGEX	(String args)
	{
		svoidAssertPlsRegex (0, true, args);
	}
	protected void doCommandPLAUSI_OHNE_REGEX(String args)
	{
		svoidAssertPlsRegex (0, false, args);
	}
	protected void doCommandPLS_N_MIT_TEXT	(String args)
	{
		_assertSessionPlausiZeileN (args, false, true);
	}
	protected void doCommandPLS_N_OHNE_TEXT(String args)
	{
		_assertSessionPlausiZeileN (args, false, false);
	}
	protected void doCommandPLS_N_MIT_REGEX	(String args)
	{
		_assertSessionPlausiZeileN (args, true, true);
	}
	protected void doCommandPLS_N_OHNE_REGEX(String args)
	{
		_assertSessionPlausiZeileN (args, true, false);
	}
	private void _assertSessionPlausiZeileN	(String args, boolean boolRegex, boolean boolMit)
	{
		int intZeile;
		// Same line-number parsing as _assertSessionDataZeileN: "<zeile>:<inhalt>", falling back
		// to line 0 with the unchanged text.
		int intSep = args.indexOf(':');

		intZeile = 0;
		if (intSep >= 0)
		{
			// <zeile>:<inhalt>
			try
			{
				intZeile = HitHelpers.sobjInteger (args.substring(0, intSep));
				args     = args.substring(intSep+1);
			}
			catch (Exception e)
			{
				// keine gültige Zeilennummer: Zeile 0 und unveränderter Text
			}
		}

		if (boolRegex)
		{
			svoidAssertPlsRegex (intZeile, boolMit, args);
		}
		else
		{
			svoidAssertPlsText (intZeile, boolMit, args);
		}
	}

	//*********************************************************************************************
	// Dispatcher-Funktionalitäten
	//*********************************************************************************************
	protected void doCommandSCHWERE_EQ (String strSW)
	{
		final int[]	aArgs = saintGetParameter (strSW);

		// #SCHWERE_EQ takes exactly one severity and checks it as both lower and upper bound.
		if (aArgs == null || aArgs.length != 1)
			this.failCmd("falsche Anzahl Makro-Argumente");

		this.assertSchwere (aArgs[0], aArgs[0]);
	}

	protected void doCommandSCHWERE_BW (String strSW)
	{
		final int[]	aArgs = saintGetParameter (strSW);

		if (aArgs == null || aArgs.length != 2)
			this.failCmd("falsche Anzahl Makro-Argumente");

		this.assertSchwere (aArgs[0], aArgs[1]);
	}

	/**
	 * Unlike #SCHWERE_BW, this does not check anything; it sets the severity range that later LOM
	 * checks use to decide whether an error counts.
	 */
	protected void doCommandALWAYS_BW (String strSW)
	{
		final int[]	aArgs = saintGetParameter (strSW);

		if (aArgs == null || aArgs.length != 2)
			this.failCmd("falsche Anzahl Makro-Argumente");

		this.intThisSchwereUG = aArgs[0];
		this.intThisSchwereOG = aArgs[1];
	}

	protected void doCommandPLAUSI_EXIST_ALL (String strSW)
	{
		final int[]	aArgs = saintGetParameter (strSW);
		int		plsnr;

		if (aArgs == null)
			this.failCmd("falsche Anzahl Makro-Argumente");

		for (int i = 0; i < aArgs.length; i++)
			{
				plsnr = aArgs[i];
				if (!objThisHitConn.blnExistPlausinummerAktuell(plsnr))
					this.failCmd("Plausi " + plsnr + " nicht gefunden");
			}
	}

	protected void doCommandPLAUSI_EXIST_ONE(String strSW)
	{
           		final int[]	aArgs = this.saintGetParameter (strSW);
		int				plsnr;
		boolean			blnFound	= false;

		if (aArgs == null)
			this.failCmd("falsche Anzahl Makro-Argumente");

		// The loop stops at the first Plausi found, so at least one listed number must be present.
		for (int i = 0; i < aArgs.length && !blnFound; i++)
			{
				plsnr = aArgs[i];
				blnFound = objThisHitConn.blnExistPlausinummerAktuell(plsnr);
			}

		if (!blnFound)
			this.failCmd("keine der Plausis gefunden:" + strSW);
	}

	protected void doCommandPLAUSI_NOT_EXIST (String strSW)
	{
		final int[]	aArgs = this.saintGetParameter (strSW);
		int				plsnr;

		if (aArgs == null)
			this.failCmd("falsche Anzahl Makro-Argumente");

		for(int i = 0; i < aArgs.length; i++)
			{
				plsnr = aArgs[i];
				if (objThisHitConn.blnExistPlausinummerAktuell(plsnr))
					this.failCmd("Plausi " + plsnr + " fälschlich gefunden");
			}
	}

	/**
	 * Every listed Plausi must appear in the current answer and no other may remain; matched
	 * entries are removed from the returned vector so that only unexpected ones are left at the
	 * end.
	 */
	protected void doCommandPLAUSI_EXIST_ONLY (String strSW)
	{
           		final int[]	aArgs = this.saintGetParameter (strSW);
		String			plsnr;
		int				i, m, n;
		boolean			blnFound;
		Vector 		allPlauRet = null;

		if (aArgs == null)
			this.failCmd("falsche Anzahl Makro-Argumente");

		allPlauRet  = objThisHitConn.objGetPlausinummern();

		for (m = 0; m < aArgs.length; m++)
			{
				// The vector is compared as strings, so each numeric argument is converted before
				// the equals test.
				plsnr = HitHelpers.sstrToString (aArgs[m]);
				blnFound = false;
				n = (allPlauRet == null ? 0 : allPlauRet.size());

				for (i = 0; i < n && !blnFound; i++) 
					if (plsnr.equals(allPlauRet.elementAt(i)))
						blnFound = true;

				// After the inner loop, i has advanced one past the match, so i - 1 is the matched
				// index; removing it means a plsnr listed twice needs two entries in the server
				// answer.
				if (blnFound)
					allPlauRet.remove(i - 1);
				else
					this.failCmd("Plausi " + aArgs[m] + " nicht gefunden");
			}

		// Whatever was not consumed by the arguments counts as unexpected, and all leftovers are
		// reported together in one comma-separated message.
		n = (allPlauRet == null ? 0 : allPlauRet.size());
		if (n > 0)
			{
				StringBuffer sbFail = new StringBuffer();

				for (m = 0; m < n; m++)
					{
						sbFail.append((String)allPlauRet.elementAt(m));
						if (m < n - 1) sbFail.append(',');
					}
				this.failCmd("Plausi(s) fälschlich gefunden: " + sbFail);
			}
	}

	/**
	 * Expects <plausi number> <expected count>; the exact number of occurrences in the current
	 * answer must match.
	 */
	protected void doCommandPLAUSI_COUNT(String strSW)
	{
		final int[]	aArgs = this.saintGetParameter (strSW);
		int				real;

		if (aArgs == null || aArgs.length != 2)
			this.failCmd("falsche Anzahl Makro-Argumente");

		real = this.objThisHitConn.intCountPlausinummerAktuell(aArgs[0]);

		if (aArgs[1] != real)
			this.failCmd(aArgs[0] + " Plausi " + real + " mal gefunden, erwartet " + aArgs[1]);
	}

	protected void doCommandZEILEN_ZAHL_BW (String strSW)
	{
		final int[]	aArgs = this.saintGetParameter (strSW);
		int				anz;
		int				min;
		int				max;

		if (aArgs == null || aArgs.length != 2)
			this.failCmd("falsche Anzahl Makro-Argumente");

		anz = this.objThisHitConn.intGetRowAnz();
		min = aArgs[0];
		max = aArgs[1];
		// Both bounds are inclusive; for example, 3 rows with bounds 2 and 5 pass.
		if (anz < min || max < anz)
			this.failCmd("Zeilen-Zahl " + anz + " nicht zwischen " + min + " und " + max);
	}

	protected void doCommandPLAUSI_ZAHL_BW (String strSW)
	{
		final int[]	aArgs = this.saintGetParameter (strSW);
		int				anz;
		int				min;
		int				max;

		if (aArgs == null || aArgs.length != 2)
			this.failCmd("falsche Anzahl Makro-Argumente");

		anz = this.objThisHitConn.intGetErrorAnzahl();
		min = aArgs[0];
		max = aArgs[1];

		if (anz < min || max < anz)
			this.failCmd("PLAUSI-Anzahl " + anz + " nicht zwischen " + min + " und " + max);
	}

	protected void doCommandREGEX_EXACT_MATCH (String strSW)
	{
		final int[]	aArgs = this.saintGetParameter (strSW);

		if (aArgs == null || aArgs.length != 1)
			this.failCmd("Exaktes RegEx-Match aktivieren mit 1, deaktivieren mit 0!");

		// Any non-zero value switches to full-text matching, zero to partial matching; the setting
		// applies to all later regex checks.
		this.boolThisRegexExactMatch = aArgs[0] != 0;
		if (this.boolThisRegexExactMatch)
			this.log("Nachfolgende Regenechsen müssen auf den kompletten Text passen.");
		else
			this.log("Nachfolgende Regenechsen müssen nur auf einen Teil des Textes passen.");
	}

	protected void doCommandPLSNR_MIT_REGEX (String strSW)
	{
		this.doPlausiErr (strSW, true);
	}

	protected void doCommandPLSNR_OHNE_REGEX (String strSW)
	{
		this.doPlausiErr (strSW, false);
	}


	private void doPlausiErr (String strSW, boolean blnWithRegex)
	{
		// The argument is split at the first ':' into at most two parts, so the regular expression
		// itself may contain ':'.
		final String[]	aArgs = this.getArgsArray (strSW, ":", 2, false);
		int					plsnr;

		if (aArgs.length != 2)
			this.failCmd("Falsche Argumente: erwartet <Plausinummer>:<RegEx>.");

		try
		{
			plsnr = HitHelpers.sobjInteger(aArgs[0]).intValue();
		}
		catch (Exception xcp)
		{
			// plsnr is given a value here so that it is definitely assigned for the compiler
			// before use.
			plsnr = -1;
			this.failCmd("Falsche Argumente: erwartet <Plausinummer>:<RegEx>.");
		}

		this.svoidAssertErrorRegex (plsnr, blnWithRegex, aArgs[1]);
	}


	protected void doCommandIS_VALID_LOM (String strSW)
	{
		final LomNumber	lom	= new LomNumber();
		final int		intRet;
		final String	strDeco;
		int				intP;

		// The encoder's return code is kept in intRet for the error text, while its severity
		// decides validity; severity below 2 counts as valid.
		intP	= LomCoderErrors.sintGetFehlerSchwere(intRet = ServerLomCoder.sintEncodeLom(strSW.trim(), lom));
		strDeco	= ServerLomCoder.sstrDecodeLom(lom);

		// Dekodierte LOM mit '#' gilt als Fehler
		if (intP < 2 && strDeco.charAt(0) == '#')
			intP = 3;


		// An invalid LOM only fails the test if its severity lies within the range set by
		// #ALWAYS_BW.
		if (intP < 2)
			this.log("LOM '" + strSW.trim() + "' »»» '"
						+ ServerLomCoder.sstrToString (lom) + "' bzw. '"
						+ strDeco + "'.");
		else
			this.svoidAssertBetween (this.intThisSchwereUG, this.intThisSchwereOG,
									intP,	"Die LOM ist ungültig (Schwere " + intP + ", Fehler: "
										+ LomCoderErrors.sstrGetError (intRet) + ").", true);
	}

	protected void doCommandIS_INVALID_LOM (String strSW)
	{
		final LomNumber	lom	= new LomNumber();
		final int		intRet;
		final String	strDeco;
		int				intP;

		intP	= LomCoderErrors.sintGetFehlerSchwere(intRet = ServerLomCoder.sintEncodeLom(strSW.trim(), lom));
		strDeco	= ServerLomCoder.sstrDecodeLom(lom);

		// Same rule as for #IS_VALID_LOM: a decoded LOM starting with '#' is forced to severity 3
		// even if the encoder reported no error.
		if (intP < 2 && strDeco.charAt(0) == '#')
			intP = 3;


		// An unexpectedly valid LOM is reported with fixed severity 3, so it only fails when 3
		// lies within the current ALWAYS_BW range.
		if (intP < 2)
			this.svoidAssertBetween(this.intThisSchwereUG, this.intThisSchwereOG, 3,
									"Die LOM ist doch gültig [" + lom + "] und lautet "
										+ ServerLomCoder.sstrToString (lom) + " bzw. '"
										+ ServerLomCoder.sstrDecodeLom (lom) + "'.", true);
		else
			this.log("LOM '" + strSW.trim() + " ist tatsächlich ungültig ("
						+ LomCoderErrors.sstrGetError (intRet) + ").");
	}

	protected void doCommandIS_VALID_SW_LOMB (String strSW)
	{
		// A pig holding LOM that fails validation is reported with severity 3 and only counts as
		// an error within the current severity range.
		final LomSchweine	swb = LomSchweine.fuerBetrieb (strSW);

		if (!swb.istBetriebsLom())
			this.svoidAssertBetween(this.intThisSchwereUG, this.intThisSchwereOG, 3,
									"Die Schweine-Betriebs-LOM '" + strSW.trim() + "' ist ungültig.", true);
		else
			this.log("Schweine-Betriebs-LOM '" + strSW.trim() + "' »»» '"
						+ swb.getDenormalizedBetrieb() + "'.");
	}

	protected void doCommandIS_INVALID_SW_LOMB (String strSW)
	{
		final LomSchweine	swb = LomSchweine.fuerBetrieb (strSW);

		if (!swb.istBetriebsLom())
			this.log("Schweine-Betriebs-LOM '" + strSW.trim() + "' ist zu recht ungültig.");
		else
			this.svoidAssertBetween(this.intThisSchwereUG, this.intThisSchwereOG, 3,
									"Die Schweine-Betriebs-LOM ist doch gültig und lautet '"
										+ swb.getDenormalizedBetrieb() + "'.", true);
	}

	protected void doCommandIS_VALID_SZ_LOMB (String strSW)
	{
		final LomSchafeZiegen	szb = LomSchafeZiegen.fuerBetrieb (strSW);

		if (!szb.istBetriebsLom())
			this.svoidAssertBetween(this.intThisSchwereUG, this.intThisSchwereOG, 3,
									"Die Schafe/Ziegen-Betriebs-LOM '" + strSW.trim() + "' ist ungültig.", true);
		else
			this.log("Schafe/Ziegen-Betriebs-LOM '" + strSW.trim() + "' »»» '"
						+ szb.getDenormalizedBetrieb() + "/" + szb.getNormalizedBetrieb() + "'.");
	}

	protected void doCommandIS_VALID_SZ_LOMS (String strSW)
	{
		final LomSchafeZiegen	szs = LomSchafeZiegen.fuerEinzeltier (strSW);

		if (!szs.istIndividualLom())
			this.svoidAssertBetween(this.intThisSchwereUG, this.intThisSchwereOG, 3,
									"Die Schafe/Ziegen-Individual-LOM '" + strSW.trim() + "' ist ungültig.", true);
		else
			this.log("Schafe/Ziegen-Individual-LOM '" + strSW.trim() + "' »»» '"
						+ szs.getDenormalizedIndividual() + "/" + szs.getNormalizedIndividual() + "'.");
	}

	protected void doCommandIS_INVALID_SZ_LOMB (String strSW)
	{
		final LomSchafeZiegen	szb = LomSchafeZiegen.fuerBetrieb (strSW);

		if (!szb.istBetriebsLom())
			this.log("Schafe/Ziegen-Betriebs-LOM '" + strSW.trim() + "' ist zu recht ungültig.");
		else
			this.svoidAssertBetween(this.intThisSchwereUG, this.intThisSchwereOG, 3,
									"Die Schafe/Ziegen-Betriebs-LOM ist doch gültig und lautet '"
										+ szb.getDenormalizedBetrieb() + "/" + szb.getNormalizedBetrieb()
										+ "'.", true);
	}

	protected void doCommandIS_INVALID_SZ_LOMS (String strSW)
	{
		final LomSchafeZiegen	szs = LomSchafeZiegen.fuerEinzeltier (strSW);

		if (!szs.istIndividualLom())
			this.log("Schafe/Ziegen-Individual-LOM '" + strSW.trim() + "' ist zu recht ungültig.");
		else
			this.svoidAssertBetween(this.intThisSchwereUG, this.intThisSchwereOG, 3,
									"Die Schafe/Ziegen-Individual-LOM ist doch gültig und lautet '"
										+ szs.getDenormalizedIndividual() + "/"
										+ szs.getNormalizedIndividual() + "'.", true);
	}



	protected void doCommandRECONNECT (String strSW)
	{
		final int[]	aArgs = this.saintGetParameter (strSW);

		// No arguments restore both timeouts from the configuration; exactly two set the connect
		// and the server timeout, any other count is rejected.
		if (aArgs == null || aArgs.length == 0)
			{
				this.intThisConnTimeOut = this.getConfig().intThisConnTimeOut;
				this.intThisServTimeOut = this.getConfig().intThisServTimeOut;
			}
		else if (aArgs.length == 2)
			{
				this.intThisConnTimeOut = aArgs[0];
				this.intThisServTimeOut = aArgs[1];
			}
		else
			this.failCmd("Falsche Anzahl Argumente für #RECONNECT. "
								+ "Erwartet <conn timeout> <serv timeout>");

		log("Reconnect mit Conn.Timeout:" + intThisConnTimeOut + ", Serv.Timeout:" + intThisServTimeOut);
		this.reconnect();
	}

	protected void doCommandSET_HITP_SERVER (String strSW)
	{
		final String[]	aArgs = this.getArgsArray (strSW.trim());
		int				intPort;

		// Without arguments all four connection values are reset from the configuration; in both
		// branches the connection is rebuilt afterwards.
		if (aArgs.length == 0)
			{
				this.strThisPrimaryServer   = this.getConfig().strThisPrimaryServer;
				this.intThisPrimaryPort     = this.getConfig().intThisPrimaryPort;
				this.strThisBackupServer    = this.getConfig().strThisBackupServer;
				this.intThisBackupPort      = this.getConfig().intThisBackupPort;
				this.log("Setzt Verbindung zurück auf INI-Parameter - Primary " + 
							this.strThisPrimaryServer + ":" + this.intThisPrimaryPort + " / " +
							"Backup " + this.strThisBackupServer + ":" + this.intThisBackupPort);
			}
		else
			{
				try
				{
					// A missing port argument or a non-numeric one lands in the catch; primary and
					// backup are set to the same host only after the port parses.
					intPort=Integer.parseInt(aArgs[1]);
					this.strThisPrimaryServer = aArgs[0];
					this.intThisPrimaryPort = intPort;
					this.strThisBackupServer = aArgs[0];
					this.intThisBackupPort = intPort;
				}
				catch ( Exception xcp )
				{
					this.failCmd("Erwartet zwei Parameter: <hostname> <port number>!");			
				}
				this.log("Setzt Verbindung auf neuen Server - Primary "
							+ this.strThisPrimaryServer + ":" + this.intThisPrimaryPort + " / "
							+ "Backup " + this.strThisBackupServer + ":"
							+ this.intThisBackupPort);
			}

		this.reconnect();
	}
	protected void doCommandEXEC_SQL (String strSW)
	{
		if (!objThisConfig.isActiveDB2())
			this.failCmd("Befehl #EXEC_SQL nicht zulässig, da keine DB2-Verbindung erlaubt.");

		this.executeUpdate (strSW);
	}
	protected void doCommandTEST_LOM (String strSW) throws ZaltetoException
	{
		if (!objThisConfig.isActiveZalteto())
			this.failCmd("Befehl " + this.strThisCurrentCommand + " nicht zulässig, da keine DB2-Verbindung erlaubt.");

		final String lom;
		
		// An empty argument uses the LOM set by #START_LOM, which is -1 while unset and must then
		// be rejected.
		if (strSW.equals(""))
			{
				if (this.longThisLomForIncrement == -1)
					this.failCmd("#START_LOM vor #TEST_LOM notwendig (wenn keine Parameter angegeben).");

				lom = "" + this.longThisLomForIncrement;
			}
		else
			{
				// An alphanumeric LOM is converted to its numeric form; an empty result means the
				// LOM could not be converted.
				lom = this.objThisHitConn.strLomAlpha2Num(strSW);

				if (lom.equals(""))
					this.failCmd(this.strThisCurrentCommand + ": Ungültige LOM.");
			}

		// The Zalteto handle is initialised on every call before the LOM is verified.
		this.objThisZalteto.initZaltetoHandle();

		try
		{
			this.objThisZalteto.verify(new BigDecimal(lom));

			// The counts refer to the processes computed by the verify call just above.
			this.log(this.objThisZalteto.getAnzahlVvvoVorgs() + " VVVO- und "
						+ (this.objThisZalteto .getAnzahlVetVorgs())
						+ " Veterinär-Vorgänge für LOM " + lom
						+ " wurden errechnet.");
		}
		catch (ZaltetoException xcp)
		{
			this.failCmd("Zalteto-Berechnung für LOM '" + lom + "' fehlgeschlagen:\n"
							+ xcp.getMessages());
		}
	}
	protected void doCommandPRINT_VVVO_VORGAENGE (String strSW) throws ZaltetoException
	{
		if (!objThisConfig.isActiveZalteto())
			this.failCmd("Befehl " + this.strThisCurrentCommand + " nicht zulässig, da keine DB2-Verbindung erlaubt.");

		this.objThisZalteto.printVvvoVorgs();
	}
	protected void doCommandPRINT_VET_VORGAENGE (String strSW) throws ZaltetoException
	{
		if (!objThisConfig.isActiveZalteto())
			this.failCmd("Befehl " + this.strThisCurrentCommand + " nicht zulässig, da keine DB2-Verbindung erlaubt.");

		this.objThisZalteto.printVetVorgs();
	}

	protected void doCommandHAS_VVVO_VORGANG (String strSW)
	{
		if (!objThisConfig.isActiveZalteto())
			this.failCmd("Befehl " + this.strThisCurrentCommand + " nicht zulässig, da keine DB2-Verbindung erlaubt.");

		try
		{
			this.objThisZalteto.compareVvvoVorgs(this.saintGetParameter(strSW));
		}
		catch (ZaltetoException xcp)
		{
			this.failCmd(xcp.getMessages());
		}
	}

	protected void doCommandHAS_VET_VORGANG (String strSW)
	{
		if (!objThisConfig.isActiveZalteto())
			this.failCmd("Befehl " + this.strThisCurrentCommand + " nicht zulässig, da keine DB2-Verbindung erlaubt.");

		try
		{
			this.objThisZalteto.compareVetVorgs(this.saintGetParameter(strSW));
		}
		catch (ZaltetoException xcp)
		{
			this.failCmd(xcp.getMessages());
		}
	}

	protected void doCommandPRINT_LEBENSLAUF (String strSW) throws ZaltetoException
	{
		if (!objThisConfig.isActiveZalteto())
			this.failCmd("Befehl " + this.strThisCurrentCommand + " nicht zulässig, da keine DB2-Verbindung erlaubt.");

		final String lom;
		
		// Same LOM selection as #TEST_LOM: empty argument falls back to the #START_LOM value.
		if (strSW.equals(""))
			{
				if (this.longThisLomForIncrement == -1)
					this.failCmd("#START_LOM vor #PRINT_LEBENSLAUF notwendig (wenn keine Parameter angegeben).");

				lom = "" + this.longThisLomForIncrement;
			}
		else
			{
				lom = this.objThisHitConn.strLomAlpha2Num(strSW);

				if (lom.equals(""))
					this.failCmd(this.strThisCurrentCommand + ": Ungültige LOM.");
			}

		this.objThisZalteto.initZaltetoHandle();

		try
		{
			this.logImportant("LEBENSLAUF für " + lom);
		
			final String[][] arrArrStrLebenslauf = this.objThisZalteto.getLebenslauf(lom);

			for (int i = 0; i < arrArrStrLebenslauf.length; ++i)
				{
					final String[] arrLbvi = arrArrStrLebenslauf[i];
					// Each row is expected to hold at least four fields; only the first four are
					// logged.
					this.logImportant(arrLbvi[0] + ";" + arrLbvi[1] + ";" + arrLbvi[2] + ";" +
											arrLbvi[3]);
				}
		}
		catch (ZaltetoException xcp)
		{
			this.failCmd("Lebenslauf für LOM '" + lom + "' fehlgeschlagen:\n"
							+ xcp.getMessages());
		}
	}

	protected void doCommandZALTETO_PLAUSIS_IN_DB (String strSW)
	{
		if (!objThisConfig.isActiveZalteto())
			this.failCmd("Befehl " + this.strThisCurrentCommand + " nicht zulässig, da keine DB2-Verbindung erlaubt.");

		// The argument is split into at most two parts: the LOM, then the rest of the line as
		// plausi numbers.
		final String[]	aParams		= this.getArgsArray (strSW, 2);
		String			strLom		= null;
		String			strPlsnr	= strSW;

		switch (aParams.length)
			{
				case 1:
					strLom		= aParams[0];
					// With only a LOM given, an empty plausi list is passed on.
					strPlsnr	= "";
					break;
				case 2:
					strLom		= aParams[0];
					strPlsnr	= aParams[1];
					break;
				default:
					this.failCmd (this.strThisCurrentCommand
									+ " erwartet eine LOM, gefolgt von 0..n Plausinummern"
									+ " (sowohl VVVO- und Veterinärvorgänge).");
			}

		final String lom = this.objThisHitConn.strLomAlpha2Num(strLom);

		if (lom.equals(""))
			this.failCmd(this.strThisCurrentCommand + ": Ungültige LOM.");

		try
		{
			final int[] arrIntPlsnr = this.saintGetParameter(strPlsnr);
			this.objThisZalteto.testStoredVorgs(new BigDecimal(lom), arrIntPlsnr);
			
			// The message is adjusted to singular or plural depending on how many plausi numbers
			// were given.
			this.log ("Die " + (arrIntPlsnr.length == 1 ? ""
													: arrIntPlsnr.length + " ") + "angegebene" +
										(arrIntPlsnr.length == 1 ? "" : "n")
										+ " Plausinummer"
										+ (arrIntPlsnr.length == 1 ? "" : "n")
										+ " für LOM " + lom + " "
										+ (arrIntPlsnr.length == 1
							? "ist" : "sind") + " vorhanden.");
		}
		catch (Exception xcp)
		{
			this.failCmd (xcp.getMessage());
		}
	}
	protected void doCommandUSE_PROXY (String strSW)
	{
		final int[]	aArgs = this.saintGetParameter (strSW);

		if (aArgs == null || aArgs.length != 1)
			this.failCmd("HTTP Proxy aktivieren mit 1, deaktivieren mit 0!");

		// Any non-zero value turns the proxy on; the log shows the proxy actually in use.
		final boolean useProxy = aArgs[0] != 0;
		objThisWebpage.enableProxy(useProxy);
		this.log("HTTP Proxy: " + (useProxy ? "aktiviert (" + objThisWebpage.getProxyAsString() + ")" : "deaktiviert"));
	}
	protected void doCommandFLUSH_COOKIES (String strSW)
	{
		objThisWebpage.flushCookies();
		this.log("Cookies gelöscht.");
	}
        protected void doCommandPRINT_COOKIES(String strSW)
        {
            this.logImportant (objThisWebpage.getCookiesCache());
        }
       protected void doCommandFORM_NEW (String strSW)
        {
           objThisWebpage.createQS();
        }

	protected void doCommandFORM_ADD(String values) {
	  	// FORM_ADD - Befehl: Formular-Daten um weiteren Wert ergänzen
	  	String strs[] = getSplitted(values, "=", 2);
	  	// A value without "=" is passed on as a null value, not as an empty string. FORM_SET and
	  	// FORM_SET_FILE handle it the same way.
	  	objThisWebpage.addToQS(strs[0], strs.length > 1 ? strs[1] : null);
	}
	protected void doCommandFORM_SET(String values) {
	  	// FORM_SET - Befehl: Wert in Formular-Daten setzen
	  	String strs[] = getSplitted(values, "=", 2);
	  	objThisWebpage.setForQS(strs[0], strs.length > 1 ? strs[1] : null);
	}
	protected void doCommandFORM_SET_FILE(String values) {
	  	// FORM_SET_FILE - Befehl: Datei als Wert in Formular-Daten setzen
	  	String strs[] = getSplitted(values, "=", 2);
	  	objThisWebpage.setFileForQS(strs[0], strs.length > 1 ? strs[1] : null);
	}
	protected void doCommandFORM_FROM_HTML(String values) {
	  	// FORM_FROM_HTML - Befehl: Formular-Daten aus der letzten Antwort füllen
	  	String strs[] = getSplitted(values, " ");
	  	objThisWebpage.fillQSfromResponse(strs);
	}
	protected void doCommandPRINT_FORM_DATA(String values) {  // DEBUG
		// PRINT_FORM_DATA - Debug: Ausgabe der gesammelten Formular-Daten
	  	logImportant(objThisWebpage.getQSforPrint());
	}
	protected void doCommandHTTP_GET(String values) throws MalformedURLException {
		// Cmd: holt eine URL vom Web (evtl. mit Parametern)
		try {
			// The "n" makes the German plural, for example "0 Parameter" → "0 Parametern" and "1
			// Parameter" stays singular.
			log("Hole URL via GET mit " + objThisWebpage.getQSSize() + " Parameter" + 
				(objThisWebpage.getQSSize() == 1 ? "" : "n"));
			objThisWebpage.requestGET(values);
			intThisLetzteSchwere = objThisWebpage.getLastErrorCode();  // Fehlerschwere
			assertSchwere();
		} catch (IOException e) {
			String bstr = objThisWebpage.getLastRequestURL();
			// The request URL is added only when one was recorded before the failure.
			bstr = bstr != null ? " (GET " + bstr + ")" : "";
			failCmd("Fehlgeschlagen" + bstr + ": " + e.toString());
		}
	}
	protected void doCommandHTTP_POST(String values) {
		// Cmd: holt eine URL vom Web (evtl. mit Parametern)
		try {
			log("Hole URL via POST mit " + objThisWebpage.getQSSize() + " Parameter" + 
					(objThisWebpage.getQSSize() == 1 ? "" : "n"));
			objThisWebpage.requestPOST(values);
			intThisLetzteSchwere = objThisWebpage.getLastErrorCode();  // Fehlerschwere
			assertSchwere();
		} catch (IOException e) {
			failCmd("Fehlgeschlagen: " + e.toString());
		}
	}
	protected void doCommandPRINT_HTTP_STATS(String values) throws MalformedURLException {
		// Cmd: DEBUG: verfügbare Statistik-Daten ausgeben
		logImportant("Webseite Statistik:\n" + objThisWebpage.getStatistics());
	}
	protected void doCommandPRINT_HTTP_HEADERS(String values) {
		// Cmd: DEBUG: verfügbare http-headers ausgeben
		logImportant("HTTP Headers:\n" + objThisWebpage.getLastHeaders());
	}
	protected void doCommandPRINT_HTTP_REQUEST(String values) {
		// Cmd: DEBUG: letzter http-request
		logImportant("HTTP Request:\n" + objThisWebpage.getLastRequest());
	}
	protected void doCommandPRINT_HTTP_CONTENT(String values) {
		// Cmd: DEBUG: verfügbare response-daten ausgeben
		logImportant("HTTP Content:\n" + objThisWebpage.getLastRawContent());
	}
	protected void doCommandTEST_REDIR_URL(String values) throws MalformedURLException {
		// Cmd: URL der letzten gelesenen Seite (nach Redirects) vergleichen mit angegebener
		if (!objThisWebpage.testRedirectURL(values)) { // URL nicht identisch
			failCmd("Die zuletzt geladene Seite kommt nicht von der gegebenen Redirection-URL! (ist " + 
				objThisWebpage.getLastRedirectURL() + ")");
		}
		log("URL der letzten Seite ist auch nach Redirect korrekt.");
	}
	protected void doCommandHAS_REDIRS(String values) throws MalformedURLException {
		// Cmd: prüft, ob die letzte Seite mit (1) oder ohne (0) Redirect kam
		int[] ints = saintGetParameter(values);
		// The error text asks for 1 or 0, but the parameter is only checked for count, not for its
		// value.
		if (ints == null || ints.length != 1) {
			failCmd("#HAS_REDIRS erwartet 1 oder 0 für ja oder nein!");
		}
		// Any value other than 0 means "at least one redirect". For example, 2 is treated the same
		// as 1.
		int anzRedirs = ints[0] == 0 ? 0 : 1;
		String failText = null;
		if (anzRedirs != 0 && objThisWebpage.getRedirectCount() == 0) {
			failText = "Die zuletzt geladene Seite kam ohne Redirect, erwartet aber mindestens einen!";
		}
		if (anzRedirs == 0 && objThisWebpage.getRedirectCount() > 0) {
			failText = "Die zuletzt geladene Seite kam mit Redirect, erwartet aber keinen!";
		}

		if (failText != null) {
			// An upper severity bound of 3 or more turns a failed expectation into a log line
			// instead of a failed command. HTTP_FIND_TEXT and HTTP_FIND_OHNE_TEXT use the same
			// rule.
			if (intThisSchwereOG >= 3) {
				log(failText);
			} else {
				failCmd(failText);
			} 
		} else {
			log("Die zuletzt geladene Seite hatte zulässigerweise " + objThisWebpage.getRedirectCount() + " Redirect" + 
					(objThisWebpage.getRedirectCount() == 1 ? "" : "s") + ".");
		}
	}
	protected void doCommandTEST_HTTP_STATUS(String values) {
		// testet den Status der letzten URL
		int errcode = objThisWebpage.getLastErrorCode();
		// An error code above 1 counts as an HTTP error in the log. The pass or fail decision
		// itself comes from the severity range check below.
		if (errcode > 1) {
			log("Die zuletzt geladene Seite lieferte einen HTTP-Fehler! Status: " + 
				objThisWebpage.getLastHttpStatus() + " (" + 
				objThisWebpage.getLastHttpStatusText() + ")\n\n" + 
				objThisWebpage.getLastRawContent((2048))); 
		} else {
			log("Der HTTP-Status des letzten Aufrufs war in Ordnung: " + 
				objThisWebpage.getLastHttpStatus() + " (" + 
				objThisWebpage.getLastHttpStatusText() + ")");
		}
		// This compares the current result with the configured severity range (UG to OG), not with
		// a fixed value.
		svoidAssertBetween(intThisSchwereUG, intThisSchwereOG, errcode);
	}
	protected void doCommandHTTP_FIND_START(String values) {
		// Cmd: setzt die Text-Suche zurück
		objThisWebpage.resetSearch();
	}
	protected void doCommandHTTP_FIND_TEXT(String values) {
	//# testet ob Text n-mal ab letzter Such-Position auffindbar ist 
	//# (default 1 mal), ansonsten fail
		String strs[] = getSplitted(values, " ", 2);
		int actCount;  // der wievielte Treffer gesucht wird
		String text;  // der zu suchende Text

		try {
			// If the first word is missing, not numeric or below 1, the whole parameter string
			// becomes the search text and the count is 1. For example, "2 foo" looks for the 2nd
			// "foo", while "0 foo" looks for "0 foo" once.
			if (strs.length < 2) throw new Exception("too less parameters.");
			actCount = Integer.parseInt(strs[0]);
			if (actCount < 1) throw new NumberFormatException("Less than 1.");
			text = strs[1];
		} catch (Exception e) {
			actCount = 1;
			text = values;
		} 
		if (! objThisWebpage.searchText(actCount, text)) {
			text = actCount + "-ter Text '" + text + "' ab Position " + 
				objThisWebpage.getSearchPosition() + " nicht in Webseite gefunden.";
			if (intThisSchwereOG >= 3) {
				log(text);
			} else {
				failCmd(text);
			}
		} else {
			log(actCount + "-ter Text '" + text + "' wurde gefunden an Position " + 
				objThisWebpage.getFindPosition());
		}
	}
	protected void doCommandHTTP_FIND_OHNE_TEXT(String values) {
		// testet ob Text ab Such-Position nicht auffindbar ist, ansonsten fail
		if (objThisWebpage.searchText(1, values)) {
			values = "Text '" + values + "' ab Position " + 
				objThisWebpage.getSearchPosition() + " wurde unerwartet in Webseite gefunden.";
			if (intThisSchwereOG >= 3) {
				log(values);
			} else {
				failCmd(values);
			}
		} else {
			log("Text '" + values + "' ab Position " + 
				objThisWebpage.getSearchPosition() + " ist korrekterweise nicht in Webseite.");
		}
	}
  protected void doCommandSTOPWATCH_START(String values) {
    if (values.length() != 0) {
      failCmd("#STOPWATCH_START benötigt keinen Parameter.");
    }
    longThisStopwatchStart = System.currentTimeMillis();
    boolThisStopwatchRunning = true;
  }
  protected void doCommandSTOPWATCH_STOP(String values) {
    if (values.length() == 0) {
      failCmd("#STOPWATCH_STOP benötigt nur einen Schlüssel als Parameter.");
    }
    if (! boolThisStopwatchRunning) {
      failCmd("Stopuhr wurde nicht gestartet!");
    }
    // The elapsed time is stored as formatted text under the given key. Afterwards the stopwatch
    // has to be started again before the next STOP.
    objThisUserVars.put(values, getDuration(System.currentTimeMillis() - longThisStopwatchStart));
    boolThisStopwatchRunning = false;
  }
  protected void doCommandGET_TIMESTAMP(String values) {
    if (values.length() == 0) {
      failCmd("#GET_TIMESTAMP benötigt nur einen Schlüssel als Parameter.");
    }
    // The timestamp is stored in whole seconds since the epoch, as text.
    objThisUserVars.put(values, System.currentTimeMillis() / 1000 + "");
  }
  protected void doCommandSET_OUTFILE(String values) throws IOException {
    if (values.length() == 0) {
      failCmd("#SET_OUTFILE benötigt einen Parameter.");
    }
    String args[] = (new CsvTokenizer(values, " ;")).astrGetStringArray();
    int iCount = args == null ? 0 : args.length;
    if (iCount == 0 || iCount > 2) {
      failCmd("falsche Anzahl Makro-Argumente");  // number of arguments wrong
    }
    strThisOutFilename = args[0];
    if (iCount == 2) {
      if (args[1].length() != 1) {
        failCmd("falsche Angabe für APPEND");
      } else if (args[1].charAt(0) == '0') {
    	PrintWriter out = new PrintWriter(new FileWriter(strThisOutFilename, /*append=*/false));
    	out.close();
      } else if (args[1].charAt(0) != '1') {
    	failCmd("falsche Angabe für APPEND");
      }
    }
  }
  protected void doCommandWRITE_OUTFILE(String values) throws IOException {
    PrintWriter out = null;
    if (strThisOutFilename == null) {
      failCmd("#WRITE_OUTFILE ohne vorheriges #SET_OUTFILE nicht möglich.");
    }
	// The file is opened and closed for every line, so each write is complete on disk before the
	// next command runs.
	out = new PrintWriter(new FileWriter(strThisOutFilename, /*append=*/true));
  	out.println(values);
	out.close();
	out = null;
	log(values.length() + " bytes > " + strThisOutFilename);
  }
	public void init() {
		// Initialisiert das Script
		try {
			objThisScriptInterface.log("» START HitScript ...");

			longThisScriptStart = System.currentTimeMillis();  // für Gesamtlaufzeit des Scriptes
			intThisScriptCounter = 0;
			objThisScriptReader = null;
			// The reader stack and the script state are reset on every init, so init can start a
			// new run.
			objThisReaderStack = new Stack();
			objThisZalteto = null;
			objThisWebpage = null;
			boolThisUseLinenumbers = true;
			// The subsystems are set up in this order (dates, TalvaRel, DB2, Zalteto, HTTP).
			// cleanup closes them in roughly reverse order.
			initDateConstants();
			initHIT();
			initDB2();
			initZalteto();
			initHTTP();

			objThisScriptInterface.log("» INIT  HitScript fertig (in " +
				getDuration(System.currentTimeMillis() - longThisScriptStart) + ").");
		} catch (Exception e) {
			objThisScriptInterface.log("Exception in HitScript.svoidInit(): " + e.toString());
			objThisScriptInterface.log(e);
			// Any setup failure ends the process with exit code 8.
			objThisScriptInterface.exit(8);
		}
	}
	public void cleanup() {
		try {
			closeHTTP();
			closeZalteto();
			closeDB2();
			closeHIT();
			objThisScriptInterface.log("Gesamt-Dauer: " +
				getDuration(System.currentTimeMillis() - longThisScriptStart));
		} catch (Exception e) {
			objThisScriptInterface.log("Exception in HitScript.svoidClose(): " + e.toString());
			objThisScriptInterface.log(e);
			objThisScriptInterface.exit(8);
		}
	}
	protected void initHIT() throws Exception {
		// Lädt die Verbindungsdaten aus der Konfiguration und baut ggf. die Verbindung auf

		strThisPrimaryServer = getConfig().strThisPrimaryServer;
		intThisPrimaryPort = getConfig().intThisPrimaryPort;
		strThisBackupServer = getConfig().strThisBackupServer;
		intThisBackupPort = getConfig().intThisBackupPort;
		intThisConnTimeOut = getConfig().intThisConnTimeOut;
		intThisServTimeOut = getConfig().intThisServTimeOut;

		// An existing connection is kept, so calling init again does not open a second connection.
		if (objThisHitConn == null)
			reconnect();
	}
	protected void closeHIT() throws Exception {
		// Schließt die TalvaRel-Verbindung

		if (objThisHitConn != null) {
			objThisScriptInterface.log("TalvaRel-Verbindung beendet: " + 
				objThisHitConn.longBytesRead() + " bytes gelesen, " + 
				objThisHitConn.longBytesSent() + " bytes gesendet.");
			objThisHitConn.intClose();
			objThisHitConn = null;
		}
	}
	/**
	 * The status from intOpen is 1 for the primary server and 2 for the backup server. Negative
	 * values mean the connection failed. A secure logon follows only when a server public key is
	 * configured, and it also runs after every reconnect.
	 */
	private int reconnect() {
		// Schließt eine aktuelle TalvaRel-Verbindung und baut eine neue auf;
		// ruft ggf. das verschlüsselte Logon auf
		
		int connectionStatus = 0;

		if (objThisHitConn != null) {
			log("TalvaRel-Verbindung beendet: " + 
				objThisHitConn.longBytesRead() + " bytes gelesen, " + 
				objThisHitConn.longBytesSent() + " bytes gesendet.");
			objThisHitConn.intClose();
			objThisHitConn = null;
		}
		objThisHitConn = new HitConnection();
		connectionStatus = objThisHitConn.intOpen(strThisPrimaryServer, intThisPrimaryPort, 
			strThisBackupServer, intThisBackupPort, intThisConnTimeOut, intThisServTimeOut);
		switch (connectionStatus) {
			case 1: 
				log("TalvaRel-Verbindung zu " + strThisPrimaryServer + ":" + intThisPrimaryPort + 
					"(primary) hergestellt.");
				break;
			case 2: 
				log("TalvaRel-Verbindung zu " + strThisBackupServer + ":" + intThisBackupPort + 
					"(backup) hergestellt.");
				break;
			case -1:
				failCmd("TalvaRel-Verbindung konnte nicht aufgebaut werden - HitException: " + 
					objThisHitConn.strGetError());
				break;
			case -2:
				failCmd("TalvaRel-Verbindung konnte nicht aufgebaut werden - Exception: " + 
					objThisHitConn.strGetError());
				break;
			default:
				failCmd("Unbekannter Rückgabewert \"" + connectionStatus + "\" bei TalvaRel-Verbindung ?!");
				break;
		}  // switch()
		// This check is made on every call, so a new connection never stays unencrypted while a
		// key is configured.
		if (getConfig().getServerPubKey() != null)
      logonSecure(getConfig().strThisSecureLogonBnr, getConfig().strGetSecureLogonPin());
		return connectionStatus;
	}
  private void logonSecure(String bnr, String strPin) {
    if (objThisHitConn.intSetPublicKey(getConfig().getServerPubKey()) < 0)
      failCmd("Ungültiger SvrPubKey in Ini-Datei!");
    objThisHitConn.setVH_BLOB(getConfig().intThisVH_BLOB);
    // The logon result counts as success when it is below 3.
    int iLogon = objThisHitConn.intLogon12(bnr, "0", strPin, "0", null, -1, 1200, -1, -1, -1, -1, getConfig().intThisVH_BLOB);
    printHitpStatus(null);  // Verbindungsdaten ausgeben
    // After a successful logon, an XS/LOGOFF command is sent right away. The encrypted session
    // itself stays open.
    if (iLogon < 3) {
      objThisHitConn.intExcecute("XS", "LOGOFF", "", "");
      log("Verschlüsselte Session aktiv.");
    } else {
      failCmd("Logon inkl. aktivierter Verschlüsselung mit " + bnr + " fehlgeschlagen!");
    }
  }
  private void printHitpStatus(String sVorText) {
    if (sVorText != null && sVorText.length() > 0)
      logImportant("Status: " + sVorText);
    logImportant("Plausi: " + objThisHitConn.strGetPlausinummern());
    logImportant("Error : " + HitHelpers.sstrTranslate(objThisHitConn.strGetError(), "\n", "\n        "));
  }


  private void printHitpData(String sVorText) {
    if (sVorText != null && sVorText.length() > 0)
      logImportant("Daten : " + sVorText);
    // Setting the position to -1 before the loop makes intMoveNext start at the first result.
    // Setting it to -1 again at the end leaves the cursor there for the next reader of the result.
    objThisHitConn.intSetPosition(-1);
    while (objThisHitConn.intMoveNext() == 0) {
      // A header line with entity and column names is printed each time the result object changes,
      // so results with several objects keep their own column lists.
      if (objThisHitConn.blnResultObjChanged()) {
        this.logImportant(objThisHitConn.strGetEntity());
        int iCols = objThisHitConn.intGetColAnz();
        String sZeile = "";
        // Column indexes here start at 1 and run up to the column count.
        for (int i = 1; i <= iCols; i++) {
          sZeile += objThisHitConn.strGetColName(i) + ";";
        }
        logImportant(sZeile);
      }
      String sZeile = "";
      int iCols = objThisHitConn.intGetColAnz();
      for (int i = 1; i <= iCols; i++) {
        sZeile += objThisHitConn.strGetColData(i) + ";";
      }
      logImportant(sZeile);
    }
    objThisHitConn.intSetPosition(-1);
  }
  private void writeHitpDataToFile(String sVorText) throws IOException {
    PrintWriter out = null;
    long lSize = 0;  // Anzahl der Bytes
    if (strThisOutFilename == null) {
        failCmd("#WRITE_OUTFILE ohne vorheriges #SET_OUTFILE nicht möglich.");
    }
	out = new PrintWriter(new FileWriter(strThisOutFilename, /*append=*/true));

      if (sVorText != null && sVorText.length() > 0) {
        out.println(sVorText);
        // The byte count is the number of characters without line separators, so it is smaller
        // than the file growth.
        lSize += sVorText.length();
      }
    objThisHitConn.intSetPosition(-1);
    while (objThisHitConn.intMoveNext() == 0) {
      if (objThisHitConn.blnResultObjChanged()) {
          int iCols = objThisHitConn.intGetColAnz();
          String sZeile = "";
          for (int i = 1; i <= iCols; i++) {
            sZeile += objThisHitConn.strGetColName(i) + ";";
          }
          out.println(sZeile);
          lSize += sZeile.length();
      }
      String sZeile = "";
      int iCols = objThisHitConn.intGetColAnz();
      for (int i = 1; i <= iCols; i++) {
        sZeile += objThisHitConn.strGetColData(i) + ";";
      }
      out.println(sZeile);
      lSize += sZeile.length();
    }
    objThisHitConn.intSetPosition(-1);
	out.close();
	out = null;
	log(lSize + " bytes > " + strThisOutFilename);
  }
  private void printHitpDataExtended(String sVorText) {
    if (sVorText != null && sVorText.length() > 0)
      logImportant("Daten : " + sVorText);
    objThisHitConn.intSetPosition(-1);
    while (objThisHitConn.intMoveNext() == 0) {
      if (objThisHitConn.blnResultObjChanged()) {
        this.logImportant(" E:" + objThisHitConn.strGetEntity());
        String sZeile = "";
        int iCols = objThisHitConn.intGetColAnz();
        for (int i = 1; i <= iCols; i++) {
          sZeile += " C-" + i + ":" + objThisHitConn.strGetColName(i) + ";";
        }
        logImportant(sZeile + " I=" + iCols);
      }
      String sZeile = "";
      int iCols = objThisHitConn.intGetColAnz();
      for (int i = 1; i <= iCols; i++) {
        // The extended form prints "(null)" for missing values, so that they can be told apart
        // from empty strings.
        sZeile += " X-" + i + ":" + objThisHitConn.strGetColDataX(i, 3, "(null)") + ";";
      }
      logImportant(sZeile + " I=" + iCols);
    }
    objThisHitConn.intSetPosition(-1);
  }
  private void svoidDoCsvUpload(String values) throws Exception {
	    int iCounter = 0;  // Zeilennummer
	    int excelMode = 0;  // wenn nicht Arg#4 gesetzt, ist es mode 0
	    StringBuffer row = new StringBuffer();  // zum Zusammenbauen der Anfragestrings zum Server
	    String strCookFirstRow = null;  // nur erste Zeile
	    String strCook = null;          // für alle folgenden Zeilen
	    String strs[] = (new CsvTokenizer(values, " ")).astrGetStringArray();
	    int argsCount = strs == null ? 0 : strs.length;

	    try {
	      // Six arguments set the CSV mode plus the cook patterns for the header and for the data
	      // lines. Four arguments set only the mode, and three use mode 0 with no cooking.
	      if (argsCount == 6) {
	        excelMode = Integer.parseInt(strs[3]);
	        strCookFirstRow = strs[4];
	        strCook = strs[5];
	      } else if (argsCount == 4) {
	        excelMode = Integer.parseInt(strs[3]);
	      } else if (argsCount != 3) {
	        failCmd("falsche Anzahl Makro-Argumente");
	      }
	    } catch (Exception e) {
	      failCmd("falsche Makro-Argumente");
	    }

	    String sCMD = strs[0];
	    String sObj = strs[1];
	    String sFile = strs[2];
	    // "*" als Befehl bzw. Objekt: Wert wird aus jeder Zeile gelesen
	    int splitter = sCMD.length() == 1 && sCMD.charAt(0) == '*' ? 1 : 0;
	    int cutter   = sObj.length() == 1 && sObj.charAt(0) == '*' ? 1 : 0;
    	InputIterator inp = new InputIteratorFile(sFile, /*ignhead=*/0, /*stringstyle=*/excelMode);
	    try {
	      inp.voidOpen();
	    } catch (Exception ex) {
	      failCmd("CSV-Datei nicht lesbar");
	    }

	    String sZeile0 = inp.strNext();  // erste Zeile (Kopfzeile)
	    // A file with no lines sends nothing and logs 0 rows. A file with only a header line also
	    // sends nothing.
	    if (sZeile0 != null) {
	      if (strCookFirstRow != null) {
	        sZeile0 = CsvHelper.sstrCookWithIterator(strCookFirstRow, sZeile0);
	      }
	      // When the command comes from the file, the header line loses its leading command (and
	      // object) fields as well. That keeps the header columns lined up with the shortened data
	      // lines.
	      if (splitter != 0) {
	        CsvTokenizer tokenizer = new CsvTokenizer(sZeile0, ';', CsvTokenizer.scachrTrenn_E_D_HK, false, true);
	        sCMD  = excelMode == 0 ? tokenizer.strNextTokenFromStrict() : tokenizer.strNextTokenFromReadable();
	        if (cutter != 0) {
	          sObj  = excelMode == 0 ? tokenizer.strNextTokenFromStrict() : tokenizer.strNextTokenFromReadable();
	        }
	        try {
	          sZeile0 = tokenizer.strNextReststring();
	        } catch (Exception ex) {
	          failCmd("Fehler in Input: <Befehl;Objekt> erwartet. Erhalten: <" + sZeile0 + ">\r\n");
	        }
	      }

	      for (String sZeile = inp.strNext(); sZeile != null; sZeile = inp.strNext()) {
	        iCounter++;
	        if (strCook != null) {
	          sZeile = CsvHelper.sstrCookWithIterator(strCook, sZeile);
	        }

	        if (splitter != 0) {
	          CsvTokenizer tokenizer = new CsvTokenizer(sZeile, ';', CsvTokenizer.scachrTrenn_E_D_HK, false, true);
	          sCMD  = excelMode == 0 ? tokenizer.strNextTokenFromStrict() : tokenizer.strNextTokenFromReadable();
	          if (cutter != 0) {
	            sObj  = excelMode == 0 ? tokenizer.strNextTokenFromStrict() : tokenizer.strNextTokenFromReadable();
	          }
	          try {
	            sZeile = tokenizer.strNextReststring();
	          } catch (Exception ex) {
	            failCmd("Fehler in Input: <Befehl;Objekt> erwartet. Erhalten: <" + sZeile + ">\r\n");
	          }
	        }

	        // Zeile zu strict konvertieren und an Server senden
	        if (excelMode != 0) {
	          sZeile = (new CsvTokenizer(sZeile, ';', CsvTokenizer.scachrTrenn_E_D_HK, false, true)).strStrictFromReadableCsv();
	        }
	        row.setLength(0);
	        // Each upload request is built as "*<row>:<cmd>:<obj>/<header>:<row data>", with the
	        // row counter starting at 1 for the first data line. For example, row 3 with command X
	        // and object Y gives "*3:X:Y/<header>:<data>". The header part is the possibly
	        // shortened first line, so every request carries the column names.
	        row.append('*').append(iCounter).append(':').append(sCMD).append(':').append(sObj).append('/').append(sZeile0).append(':').append(sZeile);
	        svoidProcessHit(row.toString()); 
	      }
	    }
	    inp.voidClose();
			log(iCounter + " rows processed < " + sFile);
			// The severity is reset to 0 after an upload, so a later severity check does not see a
			// value left by an earlier command.
			intThisLetzteSchwere = 0;
	}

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

//----- Attribute Ende ---



  // NEUE Funktion, Daten innerhalb der Tabelle (über alle Spalten) mit RegEx matchen
  private void svoidAssertDataRegex(char pcharRowOrCol, int pintRowCol, boolean pboolMatch, String pstrPattern) {
    // Checks a regular expression against table data. 'R' matches each row as one joined string,
    // 'H' the column heads joined the same way, 'C' matches each cell on its own. A row or column number below 1 searches all rows;
    // otherwise only that one row is checked.
    boolean boolFound = false;
    boolean boolLocalRowNull = false;
    boolean boolRowData = (pcharRowOrCol == 'R');
    boolean boolHead = (pcharRowOrCol == 'H');
    int intColAnz;

// look for mode
    if (pcharRowOrCol != 'R' && pcharRowOrCol != 'C' && !boolHead)
      failCmd("System-Fehler:"+pcharRowOrCol);

// ensure caller wants one or all rows..
    if(pintRowCol<1) 
      objThisHitConn.intSetPosition(-1);   // assure to start from beginning
    else
      objThisHitConn.intSetPosition(pintRowCol-2);   // wie svoidAssertDataText: Zeilen zählen ab 1

// loop through and match values..
    while (!boolFound && !boolLocalRowNull && objThisHitConn.intMoveNext() == 0) {
      intColAnz = objThisHitConn.intGetColAnz();
      // The row is tested as a whole, so a pattern can span cell boundaries.
      if (boolRowData || boolHead) {                  // am Stueck pruefen
        StringBuffer objSbuf = new StringBuffer();
        // Collects every cell of the current row before the single regex call. boolFound is still
        // false inside this loop, so the condition never cuts it short.
        for (int spalte = 1; !boolFound && spalte <= intColAnz; spalte++)
          objSbuf.append(boolHead ? objThisHitConn.strGetColName(spalte) : objThisHitConn.strGetColData(spalte)).append(';');
        // In row mode the pattern sees all cells joined with a trailing ';'. For example, cells
        // "a", "b" give "a;b;", so patterns anchored at the end must allow for the last ';'.
        boolFound = sboolPerformRegex(pstrPattern,objSbuf.toString(),boolThisRegexExactMatch);
      }
      else                                            // einzeln pruefen
        for (int spalte = 1; !boolFound && spalte <= intColAnz; spalte++)
          boolFound = sboolPerformRegex(pstrPattern,objThisHitConn.strGetColData(spalte),boolThisRegexExactMatch);

      // With a fixed row number, only one row is examined and the loop ends after it.
      if (pintRowCol > 0 )
        boolLocalRowNull = true;  // triggers end of loop
    }
        
    // Resets the cursor so later commands do not depend on where this search stopped.
    objThisHitConn.intSetPosition(-1);   // leave in known (init) state, not matter what was before

// fail depending on match and mode..
    if (pboolMatch) {   // verlange match
      if (!boolFound) {
        if (boolHead) {
          failCmd("regulärer Ausdruck nicht in Head gefunden: " + pstrPattern);
        } else if (boolRowData) {
          if (pintRowCol > 0) {
            failCmd("regulärer Ausdruck nicht in Zeile " + pintRowCol + " gefunden: " + pstrPattern);
          } else {
            failCmd("regulärer Ausdruck nicht in Zeilen gefunden: " + pstrPattern);
          }
        } else {
          if (pintRowCol > 0) {
            failCmd("regulärer Ausdruck nicht in Zeile "+pintRowCol+" in Spalte gefunden: "+pstrPattern);
          } else {
            failCmd("regulärer Ausdruck nicht in Zeilen in Spalte gefunden: " + pstrPattern);
          }
        }
      }
    } else {            // verlange match-fail
      if (boolFound) {
        if (boolHead) {
          failCmd("regulärer Ausdruck fälschlich in Head gefunden: " + pstrPattern);
        } else if (boolRowData) {
          if (pintRowCol > 0) {
            failCmd("regulärer Ausdruck fälschlich in Zeile " + pintRowCol + " gefunden: " + pstrPattern);
          } else {
            failCmd("regulärer Ausdruck fälschlich in Zeilen gefunden: " + pstrPattern);
          }
        } else {
          if (pintRowCol > 0) {
            failCmd("regulärer Ausdruck fälschlich in Zeile "+pintRowCol+" in Spalte gefunden: "+pstrPattern);
          } else {
            failCmd("regulärer Ausdruck fälschlich in Zeilen in Spalte gefunden: " + pstrPattern);
          }
        }
      }
    }
  }
// NEUE Funktion, error text at plausi-position matches string
// Vergleicht globale Plausis, sucht an Position pintPlausiNo oder bei pintPlausiNo=0: über alle Meldungen
  private void svoidAssertPlsText(int pintPlausiNo,
      boolean  pboolMatch,
      String   pstrMatch        ){

    // Checks whether a plain substring occurs in the global plausibility messages. Message
    // positions count from 1. pintPlausiNo 0 or below searches all messages, and a positive number
    // searches exactly that one.
    boolean boolFound = false;
    int intStart = 1;
    // With no messages the loop never runs. A "must not match" check then passes and a "must
    // match" check fails.
    int intEnde  = objThisHitConn.intGetErrorAnzahl(); // Anzahl der Plausis
    
    if (pintPlausiNo > 0) { // es gibt eine gültige Suchadresse
      // A position beyond the message count fails the command before any lookup is made.
      if (pintPlausiNo > intEnde) {  // Bsp: 3 Pls gefordert, nur 2 vorhanden
        failCmd("Suche "+pintPlausiNo+". Plausi nicht möglich, nur "+intEnde+" vorhanden");
      }
      intStart = pintPlausiNo;
      intEnde  = pintPlausiNo;
    }
    int i = intStart;

// loop through all relevant messages and match texts...
    while (!boolFound && i <= intEnde) {
      // Uses a plain substring test, not a regex. An empty pstrMatch is found in any message, but
      // with zero messages nothing is found at all.
      boolFound = (objThisHitConn.strGetErrorText(i++).indexOf(pstrMatch) >= 0);
    }

// fail depending on match and mode..
    if (pboolMatch) {   // verlange match
      if(!boolFound) {
        if(pintPlausiNo > 0)
          failCmd("Text nicht an Plausi-Position " + pintPlausiNo + " gefunden: " + pstrMatch);
        else
          failCmd("Text nicht an Plausi-Position gefunden: " + pstrMatch);
      }
    } else {            // verlange match-fail
      if (boolFound) {
        if (pintPlausiNo > 0)
          failCmd("Text fälschlich an Plausi-Position " + pintPlausiNo + " gefunden: " + pstrMatch);
        else
         failCmd("Text fälschlich an Plausi-Position gefunden: " + pstrMatch);
      }
    }
  }
// NEUE Funktion, error-text matches regex.
// Vergleicht globale Plausis
  private void svoidAssertPlsRegex(int pintPlausiNo,
      boolean  pboolMatch,
      String   pstrPattern         ){

    // Same as the substring check above, except the texts are matched with sboolPerformRegex. Each
    // call therefore also replaces the MATCH_ variables.
    boolean boolFound = false;
    int intStart = 1;
    int intEnde  = objThisHitConn.intGetErrorAnzahl(); // Anzahl der Plausis
    
    if (pintPlausiNo > 0) {     // es gibt eine gültige Suchadresse
      if (pintPlausiNo > intEnde) { // Bsp: 3 Pls gefordert, nur 2 vorhanden
        failCmd("Suche "+pintPlausiNo+". Plausi nicht möglich, nur "+intEnde+" vorhanden");
      }
      intStart = pintPlausiNo;
      intEnde  = pintPlausiNo;
    }
    int i = intStart;
    
// loop through all relevant messages and match texts...
    while (!boolFound && i <= intEnde) {
      // The search stops at the first matching message, so MATCH_ variables describe that message.
      boolFound = sboolPerformRegex(pstrPattern,objThisHitConn.strGetErrorText(i++),boolThisRegexExactMatch);
    }
    
// fail depending on match and mode..
    if (pboolMatch) {    // verlange match
      if (!boolFound) {
        if (pintPlausiNo > 0)
          failCmd("regulärer Ausdruck nicht an Plausi-Position " + pintPlausiNo + " gefunden: " + pstrPattern);
        else
          failCmd("regulärer Ausdruck nicht an Plausi-Position gefunden: " + pstrPattern);
      }
    } else {                 // verlange match-fail
      if (boolFound) {
        if (pintPlausiNo > 0) 
          failCmd("regulärer Ausdruck fälschlich an Plausi-Position " + pintPlausiNo + " gefunden: " + pstrPattern);
        else
          failCmd("regulärer Ausdruck fälschlich an Plausi-Position gefunden: " + pstrPattern);
      }
    }
  }
// NEUE Funktion, error text matches regex.                        
// Vergleicht errormessages für eine spezielle Plausinummer
  private void svoidAssertErrorRegex(int pintPlausiNo,
                                     boolean  pboolMatch,
                                     String   pstrPattern         ) {
    
    // Checks every message that carries the given plausibility number. In match mode all of them
    // must match, and in no-match mode none of them may match.
    boolean boolMessageFound = false;
    boolean boolFail = false;
    
    int intIdxEnde = objThisHitConn.intGetErrorAnzahl(); // Anzahl der Plausis
    
    // Scans all messages rather than stopping early. A single mismatching message sets boolFail
    // whatever the others did.
    for (int i = 1; i <= intIdxEnde; i++) {
      if (pintPlausiNo == objThisHitConn.intGetPlausinummer(i)){
        boolMessageFound = true;
        if (sboolPerformRegex(pstrPattern,objThisHitConn.strGetErrorText(i),boolThisRegexExactMatch)) {
          if(!pboolMatch)
            boolFail=true;
        } else {
          if(pboolMatch)
            boolFail=true; 
        }
      }
    }
    // show failure for this object if found...
    if (boolFail){
      if (pboolMatch) { // verlange match
        failCmd("regulärer Ausdruck nicht bei den Fehlermeldungen gefunden: " + pstrPattern);
      } else {   // verlange match-fail
        failCmd("regulärer Ausdruck fälschlich bei den Fehlermeldungen gefunden: " + pstrPattern);
      }
    }
    // A number that occurs in no message fails independently of the match mode.
    if (!boolMessageFound)   // es wurde keine Fehlermeldung mit dieser PlausiNr gefunden
      failCmd("gesuchte Plausinummer "+pintPlausiNo+" nicht in den Fehlermeldungen gefunden: "+pstrPattern);
  }
//---------------------- sonstige Helfer --------

  /**
   * Splits a string in fragment by delimiter.
   * If no delimiter is found then an array will be returned with
   * the string as single element.
   * If delimiter directly follows delimiter, then the array contains
   * an empty string in this place/index position.
   * If the string starts with delimiter, then first index will be empty string, also.
   * An empty string results in an empty array.
   * To get only a number of fragments, use limit (> 1) to set maximal number.
   * @param pstrString string to split in parts
   * @param pstrDelimiter string which delimits the parts
   * @return all fragments of this string
   */
  public static String[] getSplitted(String pstrString, String pstrDelimiter) {
    return getSplitted(pstrString, pstrDelimiter, -1);
  }
/** Splitts strings in fragments
 * Identical to {@link #getSplitted(String, String)} but contains another parameter to use only
 * a limit number of splittings.<br><br>
 * E.g. ("A,B,C,D,E,F,", ",", 3) results in ["A", "B", "C,D,E,F,"] while
 * (",", ",", 3) results in ["", ""].
 * @param pstrString string to split in parts
 * @param pstrDelimiter string which delimits the parts
 * @param pintLimit delimited only by first limit-1 fragments
 * @return member of parts as array
 */
  public static String[] getSplitted(String pstrString,
                                     String pstrDelimiter,
                                     int    pintLimit) {
    // Splits on a whole delimiter string, not on single characters. A limit of 0 or below means no
    // limit, and a limit of 1 returns the input unchanged as one element.
    int start;
    int i;
    // directly return null or empty list
    if (pstrString == null) return null;
    if (pstrString.length() == 0)
      return new String[0];
    if (pintLimit == 1)
      return new String[] { pstrString } ;
    boolean boolLimit=(pintLimit > 1);

    ArrayList list = new ArrayList();
    // z counts delimiters found. When it reaches the limit, the piece just added is dropped and
    // the remainder from that piece's start becomes the last element. For example, with limit 3,
    // "A,B,C,D" gives ["A","B","C,D"].
    start = 0; i = 0;
    int z = 0;
    // skip delimiter, once per char only
    while ((i = pstrString.indexOf(pstrDelimiter, start)) != -1) {
      list.add(pstrString.substring(start, i));
      if (boolLimit) {
        z++; if (z >= pintLimit) {
          // remove last substring and quit splitting, the rest starts with the removed substring
          list.remove(list.size() - 1);
          break;
        }
      }
      // Continues after the full delimiter. A delimiter at the very end therefore yields a
      // trailing empty element: "A," gives ["A",""].
      start = i + pstrDelimiter.length();
    }
    // add last string
    list.add(pstrString.substring(start));
    // convert into array
    String arr[] = new String[list.size()];
    list.toArray(arr);
    return (arr);
  }
/** Splitts strings in fragments
 * Identical to {@link #getSplitted(String, String)} but returns a list instead of an array.
 * @param pstrString string to split in parts
 * @param pstrDelimiter string which delimits the parts
 * @return member of parts as ArrayList
 */
  public static ArrayList getSplittedAsList(String pstrString,
                                            String pstrDelimiter      ) {
    return getSplittedAsList(pstrString, pstrDelimiter, -1);
  }
/** Splitts strings in fragments
 * Identical to {@link #getSplitted(String, String,int)} but returns a list instead of an array.
 * @param pstrString string to split in parts
 * @param pstrDelimiter string which delimits the parts
 * @param pintLimit delimited only by first limit-1 fragments
 * @return member of parts as ArrayList
 */
  public static ArrayList getSplittedAsList(String pstrString,
                                            String pstrDelimiter, 
                                            int    pintLimit      ) {
    // Passes null input through as null rather than an empty list.
    String arr[] = getSplitted(pstrString, pstrDelimiter, pintLimit);
    if (arr == null) 
      return null;
    else
      return new ArrayList(Arrays.asList(arr));
  }
  /** Zerlegt eine Parameterzeile in Fragmente.
   * Standard: Params durch Space oder Tabs getrennt, Anführungszeichen
   * gruppieren zusammengehörigen Text; die Anführungszeichen selbst werden entfernt.<br>
   * Leere Fragmente zwischen zwei Delimitern werden übergangen.
   * @param pstrLine Zeile, die in Teile zerlegt werden soll
   * @return Array aller Teile
   */
  protected String[] getArgsArray(String pstrLine) {
    return getArgsArray(pstrLine, " \t", -1, false);
  }
  protected String[] getArgsArray(String pstrLine,
                                  int    pintLimit) {
    return getArgsArray(pstrLine, " \t", pintLimit, false);
  }
  protected String[] getArgsArray(String  pstrLine,
                                  String  pstrDelimiter,
                                  int     pintLimit,
                                  boolean pboolDeleteQuotes) {
    ArrayList list = getArgsList(pstrLine, pstrDelimiter, pintLimit, pboolDeleteQuotes);
    return((String[]) list.toArray(new String[0]));
  }
  protected ArrayList getArgsList(String pstrLine) {
    return getArgsList(pstrLine, " \t", -1, false);
  }
  protected ArrayList getArgsList(String  pstrLine,
                                  String  pstrDelimiter,
                                  int     pintLimit,
                                  boolean pboolDeleteQuotes) {
    // Tokenises a line on any of the delimiter characters. A double quote also acts as a
    // delimiter, and text between two quotes is joined, delimiters included, into a single token
    // without the quotes.
    final int mode = 1;                   // ab jetzt als int darstellen
    if (pstrLine == null) {
      return null;
    }
    // A quote inside the delimiter set would clash with the quote handling added below, so it is
    // rejected.
    if (mode != 0 && pstrDelimiter != null && pstrDelimiter.indexOf('"') >= 0)
      throw new IllegalArgumentException("Cannot use quotes as delimiter!");
    // Anfaengliche Token durch Space oder TAB getrennt auffinden
    ArrayList list=new ArrayList();
    // A null delimiter returns the whole line as a single token.
    if (pstrDelimiter == null) {
      list.add(pstrLine); 
    } else {
      if (mode != 0)
        pstrDelimiter = "\""+pstrDelimiter;
      int position = 0;
      int nextdel = 0;
      String partial = null;   // > null in quoted mode, remember second part of quoted string
      int limited = 0;
      while (position < pstrLine.length()) {
        nextdel = HitScript.indexOfOne(pstrLine, pstrDelimiter, position);
        if (nextdel < 0)
          nextdel = pstrLine.length();      // kompletten Rest in ein Token nehmen
        boolean isquote = (mode != 0 && nextdel < pstrLine.length()
                           && pstrLine.charAt(nextdel)=='"');
        boolean quoted = (isquote || (partial != null));
        // Skips empty tokens between adjacent delimiters. Inside quotes, empty pieces are kept so
        // the delimiters between them survive.
        if (position != nextdel || quoted) {            // nur wenn das Token nicht ohnehin nur aus dem Delimiter besteht...
          if (partial==null) {
            limited++;
            // Once the limit count is reached, the rest of the line becomes the last token. This
            // does not happen when the token is inside or starts a quote.
            if (pintLimit > 0 && limited >= pintLimit && !quoted) {
              nextdel = pstrLine.length();      // kompletten Rest in ein Token nehmen
            }
          }
          String nextstring = pstrLine.substring(position, nextdel);
          if (isquote) {                     // Anfuehrungszeichen gefunden
            if (partial == null) {          // ...startet hier ein QuotedString?
              // An empty string, not null, marks that an opening quote was seen and collection has
              // begun.
              partial = "";
              nextstring = null;
            } else {                        // ...endet hier ein QuotedString?
              // The closing quote ends the token, so the text collected so far plus the last piece
              // becomes one element.
              nextstring = partial + nextstring;
              partial = null;           // naechstes Wort ist nicht mehr gequotet!
            }
          } else {
            if (partial != null) {
              // innerhalb des gequoteten Bereichs auch das Trennzeichen anfuegen
              partial += nextstring + (nextdel < pstrLine.length() ? "" + pstrLine.charAt(nextdel): "");
              nextstring = null;
            }
          }
          if (nextstring != null) {
            list.add(nextstring);
          }
        }
        // Steps over the single delimiter character just found.
        position = nextdel+1;
      }
      // A quote that is never closed still yields its collected text as the last token.
      if (partial != null) 
        list.add(partial);    // add incomplete sub-string if end-quoting is missing
    }

    return(list);
  }
  /** Finds the first position of any character of a delimiter string in a given string.
   * @param pstrString string to find delimiters in
   * @param pstrDelimiterChars string of delimiter characters
   * @param pintStart start searching from this position
   * @return the position of the first character found, or -1 if none is found
   */
    public static int indexOfOne(String pstrString,
                                 String pstrDelimiterChars,
                                 int pintStart            ) {
    // The start value lies past the end of the string, so any real hit is smaller and "no hit" is
    // detectable afterwards.
    int posFound = 1 + pstrString.length();    // found position: outside the string!
    int posCurrent;     // new found position
    for (int i = 0; i < pstrDelimiterChars.length(); i++) {
      // Takes the earliest position of any delimiter character at or after pintStart.
      posCurrent=pstrString.indexOf(pstrDelimiterChars.charAt(i), pintStart);
      if (posCurrent >= 0 && posFound > posCurrent)
        posFound = posCurrent;
    }
    if(posFound>pstrString.length())
      posFound = -1;    // not found
    return posFound;
  }
  /** Shift (first or more) element from an array of strings.
   * @param pstrArray array to remove element from
   * @param pintShift shift size (>0: discard first n elements, 0: discard nothing, <0: prepend n empty elements)
   * @return new array without first n elements
   */
  public static String[] shiftArray(String[] pstrArray) { return shiftArray(pstrArray,1); }
  /**
   * A positive shift drops leading elements and a negative one prepends null slots. For example,
   * ["a","b"] with -1 gives [null,"a","b"]. A shift larger than the length is rejected.
   */
  public static String[] shiftArray(String[] pstrArray, int pintShift) {
    String newArray[] = null;           // output: new array
    if(pstrArray == null) return null;  // protect from upcoming null exception
    if(pintShift > pstrArray.length)
      throw new IllegalArgumentException("Es können nicht mehr Elemente entfernt werden, als das Array hat.");
    int newSize = pstrArray.length-pintShift;
    newArray = new String[newSize];
    // Covers shifting away every element, and also an empty input with shift 0.
    if(newSize==0) {
      return newArray;
    }
    if(pintShift>=0)
      System.arraycopy(pstrArray, pintShift, newArray, 0, newSize);
    // negative shift: leading elements stay null
    else {
      System.arraycopy(pstrArray, 0, newArray, -pintShift, pstrArray.length);
    }
    return newArray;
  }
  /**
   * Liest Zahlen als BigDecimals aus dem String ein.
   * Enthaelt der String ein ';', dann ist dieses der Trenner,
   * sonst gilt das Blank als Trenner.
   * 
   * @param pstrText String mit den eingelesenen Zahlen.
   * @return Liefert einen BigDecimal-Array mit den "geparsten" Zahlen, oder null bei Fehlern.
   */
  private BigDecimal[] saobjGetBigDecimals(String pstrText) {
	  // Uses ';' as the separator if it occurs anywhere in the text, otherwise a blank. Mixed
	  // input such as "1 2;3" is therefore split only at ';'.
	  char delimiter = (pstrText.indexOf(';') >= 0 ? ';' : ' ');
	  CsvTokenizer objToken = new CsvTokenizer(pstrText, delimiter);
	  String strValues[] = objToken.astrGetStringArray();
	  BigDecimal[] value = new BigDecimal[strValues.length];
	  int j = 0;
	  try {
		  for (int i = 0; i < strValues.length; i++) {
			  // ignore empty values...
			  if (strValues[i].length() > 0) {
				  // only digits and spaces allowed
				  for (int k = 0; k < strValues[i].length(); k++) {
					  char c = strValues[i].charAt(k);
					  // Only digits and space characters are accepted, so a sign, decimal point or
					  // exponent makes the whole result null.
					  if (Character.isDigit(c) || Character.isSpaceChar(c))
						  ;
					  else
						  throw (new Exception());
				  }
				  // j counts only non-empty values, so empty fields leave no gaps in the array.
				  value[j++] = new BigDecimal(strValues[i]);
			  }
		  }
		  // if empty values were given, shrink the resulting array
		  if (j != strValues.length) {
			  BigDecimal tmp[] = new BigDecimal[j];
			  System.arraycopy(value, 0, tmp, 0, j);
			  value = tmp;
		  }
	  } catch (Exception objExcept) {
		  value = null;
	  }
	  return (value);
  }
  /**
   * Liest Zahlen aus dem String ein. Enthaelt der String ein ';', dann ist
   * dieses der Trenner, sonst gilt das Blank als Trenner.
   * 
   * @param pstrText String mit den eingelesenen Zahlen.
   * @return Liefert einen int-Array mit den "geparsten" Zahlen, oder null bei Fehlern.
   */
  private int[] saintGetParameter(String pstrText) {
	  // Uses the same separator rule as saobjGetBigDecimals. Any value that HitHelpers.sobjInteger
	  // rejects by throwing turns the whole result into null.
	  char delimiter = (pstrText.indexOf(';') >= 0 ? ';' : ' ');
	  CsvTokenizer objToken = new CsvTokenizer(pstrText, delimiter);
	  String strValues[] = objToken.astrGetStringArray();
	  int value[] = new int[strValues.length];
	  int j = 0;
	  try {
		  for (int i = 0; i < strValues.length; i++) {
			  // ignore empty values...
			  if (strValues[i].length() > 0) {
				  value[j++] = HitHelpers.sobjInteger(strValues[i]);
			  }
		  }
		  // if empty values were given, shrink the resulting array
		  if (j != strValues.length) {
			  int tmp[] = new int[j];
			  System.arraycopy(value, 0, tmp, 0, j);
			  value = tmp;
		  }
	  } catch (Exception objExcept) {
		  value = null;
	  }
	  return (value);
  }
  protected String getDuration(long plngDuration) {
    return getDuration(plngDuration, true);
  }
  /**
   * Formats milliseconds as days, hours, minutes and seconds, leaving out leading zero units. For
   * example, 3723456 gives "1h02m03.456s", and 45000 gives "45.000s".
   */
  protected String getDuration(long plngDuration, boolean pboolMillis) {
    String strOut = "";
    long msec = plngDuration % 1000;
    plngDuration /= 1000;
    strOut += (pboolMillis ? "."+(1000+msec+"").substring(1) : "") + "s";
    // Durations under one second show only the fraction, for example 250 gives "0.250s".
    if(plngDuration==0) return "0" + strOut;
    long sec = plngDuration % 60;
    plngDuration /= 60;
    strOut = sec + strOut;
    // Seconds and minutes are padded to two digits only when a larger unit follows, so "2m05.000s"
    // but "5.000s". Hours are never padded.
    if(plngDuration > 0 && sec < 10)    // fill-up with leading "0"?
      strOut = "0" + strOut;
    if(plngDuration==0) return strOut;
    long min = plngDuration % 60;
    plngDuration /= 60;
    strOut = min+"m" + strOut;
    if(plngDuration > 0 && min < 10)    // fill-up with leading "0"?
      strOut = "0" + strOut;
    if(plngDuration==0) return strOut;
    long h = plngDuration % 24;
    plngDuration /= 24;
    strOut = h+"h" + strOut;
    if(plngDuration==0) return strOut;
    strOut = plngDuration+"d " + strOut;
    return strOut;
  }

  /**
   * Treats a line equal to the wildcard string as matching anything. A line starting with the
   * wildcard matches if the rest of it occurs anywhere in the other line. For example, with "*",
   * "*abc" matches "x abc y". A null wildcard never matches.
   */
  protected boolean blnEqualsWild(String pstrWildCardString, String pstrString1, String pstrString2){
    boolean boolWildMatch=false;
    int intWildLen;
    
    if(pstrWildCardString != null){
      if(pstrString1.equals(pstrWildCardString) || pstrString2.equals(pstrWildCardString)){
        // a line consisting only of the wildcard string matches anything
        boolWildMatch=true;
      }
      else{
        intWildLen=pstrWildCardString.length();
        if(pstrString1.startsWith(pstrWildCardString)){
          // check rest of Source
          if(pstrString2.indexOf(pstrString1.substring(intWildLen)) >= 0) {
            boolWildMatch=true;
          }
        }
        
        if(!boolWildMatch){
          if(pstrString2.startsWith(pstrWildCardString)){
            // check rest of Target
            if(pstrString1.indexOf(pstrString2.substring(intWildLen)) >= 0){
              boolWildMatch=true;
            }
          }
        }
      }
    }
    
    return(boolWildMatch);
  }
  /** Searches for a text in a string using a regular expression..
   * @param pstrRegExPattern pattern containing the regular expression
   * @param pstrSearchInString string which is matched by the pattern
   * @param boolExactMatch true, if pattern must match entire string
   * @return true if string contains/matches the pattern, or false otherwise
   */
  protected boolean sboolPerformRegex(String pstrRegExPattern,
                                      String pstrSearchInString,
                                      boolean boolExactMatch) {
    // Compiles pstrRegExPattern with Perl 5 syntax and tests it against pstrSearchInString. With
    // boolExactMatch the whole string must match; otherwise any occurrence is enough.
    Pattern expTmp = null;
    PatternMatcher xmatch = null;
    
    // compile regex (regular expression) in Pattern class
    PatternCompiler compiler = new Perl5Compiler();
    xmatch = new Perl5Matcher();
    try {
      expTmp = compiler.compile(pstrRegExPattern);
    }
    catch (MalformedPatternException e) {
      failCmd("Fehler in regulärem Ausdruck /" + pstrRegExPattern + "/: Regex exception" + e.getMessage());
    }
    // Pattern found, perform search
    boolean resultContains;
    if (boolExactMatch)
      resultContains = xmatch.matches(pstrSearchInString, expTmp);
    else
      resultContains = xmatch.contains(pstrSearchInString, expTmp);

    // Bisherige store-Variablen loeschen!
    try {
      // Removes the MATCH_ variables of the previous match first, so a failed match leaves none
      // behind. If MATCH_COUNT is absent or not a number, the exception skips the removal.
      int groups=Integer.parseInt((String)objThisUserVars.get("MATCH_COUNT"));
      for(int i=0; i<groups; i++)
        objThisUserVars.remove("MATCH_"+i,true);
      objThisUserVars.remove("MATCH_COUNT",true);
      
    } catch (Exception e) {
    }
    // store the groups of this match
    if(resultContains){
      MatchResult matchres=xmatch.getMatch();
      // groups() includes group 0, the whole match. For example, "(a)(b)" on "ab" stores
      // MATCH_COUNT 3 and MATCH_0 to MATCH_2.
      int groups = matchres.groups();
      objThisUserVars.put("MATCH_COUNT", ""+groups,true);
      for(int i=0; i<groups; i++){
        objThisUserVars.put("MATCH_"+i, matchres.group(i),true);
      }
    }
    
    return resultContains;
  }
  /** Converts bytes and returns them as formatted MB-String.
   * Formatiert immer mit einer Nachkommastelle.
   */
  protected String getMB(long lngByte) {
    // Fixed English symbols make the output always use '.' for decimals and ',' for grouping,
    // whatever the default locale. For example, 1572864 bytes gives "1.5 MB".
    Locale locEnglish=Locale.ENGLISH;       // work with English strings since floats are used
    NumberFormat nf = new DecimalFormat("#,##0.0", new DecimalFormatSymbols(locEnglish));
    return nf.format(lngByte/1024./1024.)+" MB";
  }
  protected String strGgfFromFile(String pstrFile) throws Exception{
    // check whether the entry-string is an expression containing a reference to an expression file ?
    // if the first character is "#" or "@", read the specified pin-value(s)
    if (pstrFile.startsWith("#") || pstrFile.startsWith("@")) {
      HitPinIni objPinIni = HitPinIni.fromParam(pstrFile);
      pstrFile = objPinIni.getPinOriginal();
    }
    return pstrFile;
  }


  /**
   * Compares two files line by line. The optional third argument is a wildcard string. The
   * severity becomes the number of differing lines; lines accepted by the wildcard are logged but
   * not counted.
   */
  public void svoidFileCompare(String args){
    String[] liste=(new CsvTokenizer(args," ")).astrGetStringArray();
    
    int anzListval=(liste==null ? 0 : liste.length);
    
    String strZeile1=null;
    String strZeile2=null;
    String strOptWildCardString=null;
    
    int lineOutside=0;
    int lineMismatch=0;
    
    BufferedReader reader1=null, reader2=null;
    
    try{
      if(anzListval==2 || anzListval==3){
        String fileName1=liste[0];
        String fileName2=liste[1];
        
        try{
          reader1=new BufferedReader(new FileReader(fileName1));
        }
        catch(Exception e){
          failCmd("Kann Source nicht lesen, Filename:"+fileName1+";");
        }
        try{
          reader2=new BufferedReader(new FileReader(fileName2));
        }
        catch(Exception e){
          failCmd("Kann Target nicht lesen, Filename:"+fileName2+";");
        }
        
        if(anzListval==3){
          strOptWildCardString=liste[2];
        }
        
        strZeile1=reader1.readLine();
        strZeile2=reader2.readLine();
        // Runs until both files are exhausted. A line present in only one file fails the command
        // with its line number.
        while(strZeile1 != null || strZeile2 != null){
          lineOutside++;
          
          
          if(strZeile1 == null){
            failCmd("Zeile "+lineOutside+" in Source nicht gefunden");
          }
          else if(strZeile2 == null){
            failCmd("Zeile "+lineOutside+" in Target nicht gefunden");
          }
          else if (!strZeile1.equals(strZeile2)){
            if(blnEqualsWild(strOptWildCardString, strZeile1, strZeile2)){
              log("Zeile "+lineOutside+" entspricht Wildcard, Source=<" + strZeile1 + ">, Target=<" + strZeile2 + ">");
            }
            else{
              log("Zeile "+lineOutside+" unterschiedlich, Source=<" + strZeile1 + ">, Target=<" + strZeile2 + ">");
              lineMismatch++;
            }
          }
            
            strZeile1=reader1.readLine();
            strZeile2=reader2.readLine();
          }
          reader1.close();
          reader1=null;
          reader2.close();
          reader2=null;
        }
        else{
          failCmd("falsche Anzahl Makro-Argumente");
        }
    }
    catch(Exception e){
      failCmd("Exception:"+e.toString());
    }
    // always close the readers, also when an exception occurred before the regular close
    finally{
      if(reader1 != null){
        try {
          reader1.close();
        }
        catch (IOException e) {
          // ignore, if readers are closed already
        }
        reader1 = null;
      }
      if(reader2 != null){
        try {
          reader2.close();
        }
        catch (IOException e) {
          // ignore, if readers are closed already
        }
        reader2 = null;
      }
    }
    
    if(lineMismatch==0)
      log("ausgeführt. Dateien identisch, Zeilen="+lineOutside+", SCHWERE=0");
    else
      log("ausgeführt. Dateien unterschiedlich, Zeilen="+lineOutside+", SCHWERE="+lineMismatch);
    // Severity is the mismatch count, so 0 means the files were equal apart from wildcard lines.
    intThisLetzteSchwere=lineMismatch;
  }

  protected void svoidPrintFile(String args){
    String[] liste=(new CsvTokenizer(args," ")).astrGetStringArray();
        
    int anzListval=(liste==null ? 0 : liste.length);
    
    BufferedReader reader=null;
    
    int lineOutside=0;
    String strZeile=null;
    
    // Line numbering is switched off while the file is printed and the saved setting is restored
    // afterwards. The restore is repeated after the finally block so it also happens after an
    // exception.
    boolean boolUseLinenumbers2=boolThisUseLinenumbers;
    try{
      if(anzListval==1){
        String fileName=liste[0];
        
        try{
          reader=new BufferedReader(new FileReader(fileName));
        }
        catch(Exception e){
          failCmd("Kann Datei nicht lesen, Filename:"+fileName+";");
        }
        log("############### START: " + fileName);
        // inhibit "useLinenumber" for print
        boolThisUseLinenumbers=false;
        
        strZeile=reader.readLine();
        while(strZeile != null){
          lineOutside++;
          
          // Each file line is logged as it is; lineOutside only counts the lines for the summary.
          log(strZeile);
          
          strZeile=reader.readLine();
        }
        // reset "useLinenumber" from print
        boolThisUseLinenumbers=boolUseLinenumbers2;
        
        reader.close();
        reader=null;
        log("############### ENDE: " + fileName);
      }
      else{
        failCmd("falsche Anzahl Makro-Argumente");
      }
    }
    catch(Exception e){
      failCmd("Exception:"+e.toString());
    }
    // always close the reader, also when an exception occurred before the regular close
    finally{
      if(reader != null){
        try {
          reader.close();
        }
        catch (IOException e) {
          // ignore, if readers are closed already
        }
        reader = null;
      }
    }
    boolThisUseLinenumbers=boolUseLinenumbers2;
    
    log("ausgeführt. Zeilen="+lineOutside);
    intThisLetzteSchwere=0;
  }


  protected void svoidDeleteFile(String args){
    String[] liste=(new CsvTokenizer(args," ")).astrGetStringArray();
        
    int anzListval=(liste==null ? 0 : liste.length);
    
    File myFile=null;
    
    // Severity starts at 0 and becomes 1 only when File.delete reports false, for example because
    // the file is missing. A failed delete is logged, not failed.
    intThisLetzteSchwere=0;
    
    try{
      if(anzListval==1){
        String fileName=liste[0];
        
        try{
          myFile=new File(fileName);
          if(!myFile.delete())
            intThisLetzteSchwere=1;
        }
        catch(Exception e){
          failCmd("Kann Datei nicht lesen, Filename:"+fileName+";");
        }
      }
      else{
        failCmd("falsche Anzahl Makro-Argumente");
      }
    }
    catch(Exception e){
      failCmd("Exception:"+e.toString());
    }
    if(intThisLetzteSchwere==0)
      log("ausgeführt. Delete erfolgreich, SCHWERE=0");
    else
      log("ausgeführt. Delete fehlgeschlagen, SCHWERE=1");
  }

} // HitScript
