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

/**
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
	private IScriptInterface objThisScriptInterface;
	/**
	 * Zeitmesspunkt, zu dem das Skript begonnen wurde */
	private long longThisScriptStart;
	/**
	 * untere Schwere-Grenze für die Automatische Fehlerüberprüfung */
	private int intThisSchwereUG;
	/**
	 * obere Schwere-Grenze für die Automatische Fehlerüberprüfung */
	private int intThisSchwereOG;
	/**
	 * Rückgabewert der letzten Kommunikation mit dem HIT. */
	private int intThisLetzteSchwere;
	/**
	 * aktuelle Datei */
	private ScriptReader objThisScriptReader;
	/**
	 * Anzahl ausgeführter Skripte */
	private int intThisScriptCounter;
	/**
	 * Speicher für Include-Dateien, merkt sich, in welcher (Sub-) Datei die
	 * Verarbeitung nach einem Include fortgesetzt werden muss */
	private Stack objThisReaderStack;
	/**
	 * Gibt an, ob die Zeilennummern beim Protokollieren mit ausgegeben werden. */
	private boolean boolThisUseLinenumbers;
	/**
	 * aktueller #ECHO-Modus */
	private int intThisEchoMode;
	/**
	 * Merker, ob die Verarbeitung gestoppt wurde. */
	private boolean boolThisStopped;
	/**
	 * Wenn wahr, werden die folgenden Zeilen bis #CONTINUE_HERE ignoriert. */
	private boolean boolThisIgnored;

	// Variablen-Definitionen aus Skript-Dateien
	/**
	 * Schalter aus #CONSTANTS, ob Konstanten aktiv sind. */
	private boolean boolThisConstsActive;
	/**
	 * Schalter aus #VARIABLES, ob Variablen aktiv sind. */
	private boolean boolThisVarsActive;
	/**
	 * Benutzervariablen des Skripts */
	private Variables objThisUserVars;

	// Other Variablen
	/**
	 * Merker für LOM_FOR_INCREMENT (-1 = nicht gesetzt) */
	private long longThisLomForIncrement;
	/**
	 * HIT-Verbindung oder null */
	private HitConnection objThisHitConn = null;
	/**
	 * erster HIT-Server (IP-Adresse oder Servername)*/
	private String strThisPrimaryServer;
	/**
	 * Port für den ersten HIT-Server */
	private int intThisPrimaryPort;
	/**
	 * zweiter HIT-Server (Redundanzsystem, IP-Adresse oder Servername) */
	private String strThisBackupServer;
	/**
	 * Port für den zweiten HIT-Server */
	private int intThisBackupPort;
	/**
	 * gemerktes ConnectionTimeOut */
	private int intThisConnTimeOut;
	/**
	 * gemerktes ServerTimeOut */
	private int intThisServTimeOut;
	/**
	 * JDBC-Connection zur DB2-Datenbank */
	private Connection objThisDb2Conn = null;
	/**
	 * Liste der JDBC-Connections */
	private ArrayList objThisDbConnections = null;
	/**
	 * Hilfsklasse für Datenbankoperationen */
	private ZaltetoTester objThisZalteto = null;
	/**
	 * Webpage-Zugriff */
	private HttpTester objThisWebpage = null;
	/**
	 * Startzeit der Stoppuhr */
	private long longThisStopwatchStart;
	/**
	 * Merker, ob die Stoppuhr läuft */
	private boolean boolThisStopwatchRunning;
	/**
	 * gemerkter Ausgabedateiname */
	private String strThisOutFilename;

	/**
	 * HIT-Variablen */
	private HashMap objThisHitVars;
	/**
	 * eine momentan laufende Schleife */
	private Loops objThisCurrentLoop = null;
	/**
	 * Stack der ineinander geschachtelten Schleifen */
	private Stack objThisLoopStack = null;
	/**
	 * Merker für den regulären Ausdruck, ob exakter Match genutzt werden soll */
	private boolean boolThisRegexExactMatch = false;
	/**
	 * Merker, ob der aktuelle bedingte Block aktiv ist. Wenn nicht, werden
	 * nur Bedingungskommandos verarbeitet.*/
	private boolean boolThisCondActive;
	/**
	 * Stack der verschachtelten Bedingungen.*/
	private Stack objThisCondStack;
	/**
	 * Bedingungsvariablen */
	private HashMap objThisCondVars;
	/**
	 * Template für den Header eines HIT-Kommandos */
	private String strThisHeaderTemplate = null;
	/**
	 * Template für die Daten eines HIT-Kommandos */
	private String strThisInputTemplate = null;
	/**
	 * Marker für BLOB-Dateien in den Daten */
	private String strThisBlobMarker = null;

	protected Date objThisHeute;
	protected Date objThisGestern;
	protected Date objThisVorgestern;
	protected Date objThisMorgen;
	protected String strThisHeute;
	protected String strThisHeuer;
	protected String strThisGestern;
	protected String strThisVorgestern;
	protected String strThisMorgen;
	protected String strThisHeuteSQL;
	protected String strThisGesternSQL;
	protected String strThisVorgesternSQL;
	protected String strThisMorgenSQL;
	protected String strThisVorMeldefrist;
	/**
	 * Halten des aktuellen Kommandos für Zugriff über {@link #getCurrentCommand()} */
	private String strThisCurrentCommand;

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

} // HitScript
