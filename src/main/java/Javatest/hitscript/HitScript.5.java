package Javatest.hitscript;

import PrisaRio.HitConnection;
import OblaLor.CsvHelper;
import OblaLor.CsvTokenizer;
import OblaLor.HitHelpers;
import OblaLor.InputIterator;
import OblaLor.InputIteratorFile;

import Javatest.hitscript.http.HttpTester;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.util.Stack;

public final class HitScript {

	private IScriptInterface objThisScriptInterface; // Callback-Interface.
	private long longThisScriptStart;  // ms bei Script-Start (für Gesamtdauer-Messung)
	private int intThisSchwereUG; // aktuelle Fehlerschwere (Untergrenze)
	private int intThisSchwereOG; // aktuelle Fehlerschwere (Obergrenze)
	private int intThisLetzteSchwere; // Schwere des zuletzt aufgelaufenen Fehlers
	private ScriptReader objThisScriptReader; // Befehle+Texte zeilenweise aus Script-Datei(en) lesen
	private int intThisScriptCounter;  // Anzahl bisher ausgeführter Befehle
	private Stack objThisReaderStack;// Stack der ausführenden ScriptReaders
	private boolean boolThisUseLinenumbers;  // OB logs Zeilennummern voranstellen
	private Variables objThisUserVars;  // UserVars
	private HitConnection objThisHitConn = null;  // Verbindung zum TalvaRel
	private String strThisPrimaryServer;  // Name des ersten HitServers
	private int intThisPrimaryPort;  // Port des ersten HitServers
	private String strThisBackupServer;  // Name des zweiten HitServers
	private int intThisBackupPort;  // Port des zweiten HitServers
	private int intThisConnTimeOut;  // Verbindungs-TimeOut
	private int intThisServTimeOut;  // Server-TimeOut
	private ZaltetoTester objThisZalteto = null;
	private HttpTester objThisWebpage = null;  // HTTP: "Webbrowser"
	private long longThisStopwatchStart;  // ms bei Start für #STOPWATCH_START
	private boolean boolThisStopwatchRunning;  // aktuell läuft Stoppuhr nach #STOPWATCH_START
	private String strThisOutFilename;  // Name der Output-Datei der letzten #SET_OUTFILE - Anweisung
	  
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


}
