/*
 * Drives one batch run against the HIT central server. It opens the input (plain CSV lines or ADIS
 * records) and the log, good, bad, out and connect-log writers, connects through DraveVexSocket
 * with a primary-to-backup fallback or a loopback test, and logs on. It then reads rows and sends
 * them one at a time or in queued blocks; the highest answer severity of each sent row decides
 * whether the row goes to the good or the bad file, and answers from the configured severity on go
 * to the log. The state shared between calls needs voidOpenReaderAndWriter before any reading or
 * transfer, because it reads the header line that transfers send as the object list, and
 * intConnect before strLogon, because the logon sends the HELO text that intConnect stores. Row,
 * log, good, bad, header and skip counters are shared across the methods and start at -1 until
 * voidResetCounter sets them to 0.
 */
package DraveVex;

import OblaLor.CsvHelper;
import OblaLor.CsvTokenizer;
import OblaLor.HitAdisLine;
import OblaLor.HitAdisQuery;
import OblaLor.HitAdisReader;
import OblaLor.HitAdisWriter;
import OblaLor.HitAntwort;
import OblaLor.HitAntwortListe;
import OblaLor.HitBefehl;
import OblaLor.HitException;
import OblaLor.HitHelpers;
import OblaLor.HitLineReader;
import OblaLor.HitPlausi;
import OblaLor.HitPop;
import OblaLor.HitRandom;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Der ReadOperator ist die eigentliche Arbeits-Klasse vom DraveVex.
 * Konkret liest sie die Daten ein, übergibt sie der DraveVexSocket-Klasse und
 * nimmt die Antworten entgegen und schreibt sie weg.
 */

public class ReadOperator {

	/**
	 * Parameter object shared with the socket; blnReadLine also writes the current action and
	 * message into it (strThisAktion, strThisMeldung), so each transfer uses whatever the last
	 * read row or ADIS record set there.
	 */
	private DraveVexParms objThisDraveVexParms = null;
	private DraveVexSocket objThisDraveVexSocket = null;
	
	/**
	 * Input reader and output writers; each writer stays null when its file name is null, and
	 * every write in this class checks for null first.
	 */
	private HitLineReader objThisReaderData = null;
	private PrintWriter objThisWriterLog = null;
	private PrintWriter objThisWriterGood = null;
	private PrintWriter objThisWriterBad = null;
	private HitPopWriter objThisWriterOut = null;
	private PrintWriter objThisWriterConnectLog = null;
	
	/**
	 * Object list sent with each transfer as "message/header"; replaced per ADIS record in
	 * blnReadLine and by header synchronisation in blnAktInputLineIsHeader.
	 */
	private String strThisHeaderLine = null;
	/**
	 * Column count of the header as it stands in the file, before any template cooking; rows of
	 * non-R actions with fewer tokens are continued onto the next physical line.
	 */
	private int intThisHeadAnzOrg = 0;
	/**
	 * Line after R handling, token splitting and continuation, as sent to the server.
	 */
	private String strThisInputLine = null;
	private String strThisInputRowkey = null;
	/**
	 * The physical line exactly as read, before any change, so for a row spanning several lines it
	 * holds only the first of them.
	 */
	private String strThisInputLineOrg = null;
	/**
	 * Counters stay at -1 until voidResetCounter sets them to 0; the read, log and routing methods
	 * increase them and the getters below return them.
	 */
	private int intThisDataRowIndex = -1;
	private int intThisDataLogIndex = -1;
	private int lngThisDataGoodIndex = -1;
	private int intThisDataBadIndex = -1;
	private int intThisDupHeaders = -1;
	private int intThisNewHeaders = -1;
	private int intThisSkippedRow = -1;
	
	private HitAdisReader objThisAdisReader = null;
	private HitAdisWriter objThisAdisWriterLog = null;
	private HitAdisWriter objThisAdisWriterOut = null;		//nur bei ADIS-Ausgabe gebraucht
	private HitAdisQuery objThisAdisQuery = null;
	/**
	 * Non-null only while a block of several queries is current; null means a single query, which
	 * the log writer then echoes on its own.
	 */
	private Vector objThisAdisQueries = null;
	/**
	 * Last mode returned by the ADIS reader; 1 leads to a data record and 2 to a query, and
	 * voidInsertCsvIntoLog uses it to choose which record to echo into the ADIS log.
	 */
	private int intThisAdisMode = 0;
	
	/**
	 * Text of the first answer to the connection, set by intConnect and sent back in the transfer
	 * identity by strLogon.
	 */
	private String strThisServerHelo = null;
	
	/**
	 * Block queue: parallel arrays sized intThisBlockMax, filled at indexes 0 to
	 * intThisBlockCounter-1 by voidTransferBlockQueue and read by voidTransferBlockFlush and
	 * voidBlockAbort.
	 */
	private int intThisBlockCounter;
	private int intThisBlockFirstLine;
	private String[] astrThisBlockAktion;
	private String[] astrThisBlockObjekt;
	private String[] astrThisBlockInputLine;
	private String[] astrThisBlockInputRaw;
	private int[] aintThisBlockLine;
	private String[] astrThisBlockRowkey;


	/**
	 * Erzeuge eine neue Instanz von der ReadOperator-Klasse.
	 * @param objDraveVexParms eine vollständig vorinitialisierte Instance von der DraveVexParms-Klasse ist als Parameter zu übergeben
	 */
	public ReadOperator(DraveVexParms objDraveVexParms) {
		super();
		objThisDraveVexParms = objDraveVexParms;
		objThisDraveVexSocket = new DraveVexSocket(objThisDraveVexParms);
	}

	/**
	 * Setze alle internen Zählerstände auf Null.
	 */
	public void voidResetCounter() {
		// The block counter is not touched here; it goes back to 0 only at the end of a successful
		// voidTransferBlockFlush.
		intThisDataRowIndex = 0;
		intThisDataLogIndex = 0;
		lngThisDataGoodIndex = 0;
		intThisDataBadIndex = 0;
		intThisDupHeaders = 0;
		intThisNewHeaders = 0;
		intThisSkippedRow = 0;
	}

	/**
	 * Öffne Reader- und Writer-Ressourcen.
	 * @throws HitException sobald ein Fehler auftritt
	 */
	public void voidOpenReaderAndWriter() throws HitException {
		// POP data is read first because it is handed both to the out writer and to the socket's
		// out-file registration further down.
		Vector objVectPop = HitPop.sobjVectReadPopFile(objThisDraveVexParms.strThisFileNamePop, null);
		
		try {
			//Eingabestream öffnen
			if (objThisDraveVexParms.strThisFileNameIn != null) {
				// Without an input file name the reader stays null and the header becomes empty
				// below.
				objThisReaderData = new HitLineReader(new FileReader(objThisDraveVexParms.strThisFileNameIn));
			}
		} catch(FileNotFoundException e) {
			throw new HitException(3, "Kann Datei <" + objThisDraveVexParms.strThisFileNameIn + "> nicht finden.");
		} catch(Exception e) {
			throw new HitException(3, "Kann Datei <" + objThisDraveVexParms.strThisFileNameIn + "> nicht öffnen. " + e.toString());
		}

		//Überschriftszeile lesen
		try {
			// ADIS input has no header line; header and data come from each record in blnReadLine.
			// For CSV the first line is read with blnSilent=false and blnWithCheck=false, so
			// action, message and rowkey splitting apply to it, but multi-line continuation and
			// rowkey columns do not. If the counters were reset before, it becomes row 1, which
			// keeps the R-command rules, applied from row 2 on, off the header.
			if (objThisDraveVexParms.intThisCsvIn == 2) {
				//ADIS liest mehr Zeilen
				objThisAdisReader = new HitAdisReader(objThisReaderData);
			
			} else if (objThisDraveVexParms.strThisFileNameIn != null && blnReadLine(false, false) == true) {
				//überschriftszeile lesen
				strThisHeaderLine = strGetInputLine();
				// Columns are semicolons plus one, e.g. "A;B;C" has 2 semicolons and gives 3.
				intThisHeadAnzOrg = HitHelpers.sintCountChar(strThisHeaderLine, ';', -1) + 1;
				//wenn eine header-Zeilen Vorlage existiert und die Templatedaten aus der Beschreibungszeile gewählt werden sollen, dann muss der TemplateIterator diesen Header gleich kochen.
				if ((objThisDraveVexParms.strThisHeaderTemplate != null) && (objThisDraveVexParms.intThisTemplateArt == 0)) {
					// Cooking comes after the column count, so intThisHeadAnzOrg keeps the file's
					// own column count even when the template changes the header.
					strThisHeaderLine = CsvHelper.sstrCookWithIterator(objThisDraveVexParms.strThisHeaderTemplate, strThisHeaderLine);
				}
			} else {
				// No input file or an empty file gives an empty header and zero columns, so the
				// token-count test in blnReadLine can never force a continuation.
				strThisHeaderLine = "";
				intThisHeadAnzOrg = 0;
			}
		} catch(Exception e) {
			throw new HitException(3, "Kann Überschriftszeile in Datei <" + objThisDraveVexParms.strThisFileNameIn + "> nicht lesen." + e.toString());
		}

		//Ausgabestreams abhängig von Logik öffnen
		boolean blnFileOutAppend;
		// The out file is appended to only when appending is configured and sintTestFile reports
		// the file with a result of 1 or more; otherwise the socket is told to truncate. The
		// writer itself is opened below with intThisOutAppend == 1 regardless of this test.
		if (objThisDraveVexParms.intThisOutAppend == 0) {
			blnFileOutAppend = false;
		} else if (HitHelpers.sintTestFile(objThisDraveVexParms.strThisFileNameOut) >= 1) {
			blnFileOutAppend = true;
		} else {
			blnFileOutAppend = false;
		}

		// Reopening closes writers left from an earlier call; the out writer is taken from the
		// socket, where the previous call registered it. A failure here only prints a hint, and
		// opening continues.
		try {
			//eventuell noch offene FileHandles schließen
			if (objThisWriterLog != null) {
				objThisWriterLog.close();
				objThisWriterLog = null;
			}
			if (objThisWriterGood != null) {
				objThisWriterGood.close();
				objThisWriterGood = null;
			}
			if (objThisWriterBad != null) {
				objThisWriterBad.close();
				objThisWriterBad = null;
			}
			objThisWriterOut = objThisDraveVexSocket.getInitOutFile();
			if (objThisWriterOut != null) {
				objThisWriterOut.flush();
				objThisWriterOut.close();
				objThisWriterOut = null;
			}
			if (objThisWriterConnectLog != null) {
				objThisWriterConnectLog.close();
				objThisWriterConnectLog = null;
			}
		} catch(Exception e) {
			//Nix dramatisches -> bloss warnen
			System.err.println("Internal Hint (100)");
		}

		// Each append flag also switches autoflush on, see objOpenPrintWriter.
		objThisWriterLog = objOpenPrintWriter(objThisDraveVexParms.strThisFileNameLog, objThisDraveVexParms.intThisLogAppend == 1);
		objThisWriterGood = objOpenPrintWriter(objThisDraveVexParms.strThisFileNameGood, objThisDraveVexParms.intThisGoodAppend == 1);
		objThisWriterBad = objOpenPrintWriter(objThisDraveVexParms.strThisFileNameBad, objThisDraveVexParms.intThisBadAppend == 1);
		objThisWriterOut = objOpenHitPopWriter(objThisDraveVexParms.strThisFileNameOut, objThisDraveVexParms.intThisOutAppend == 1, objVectPop);
		objThisWriterConnectLog = objOpenPrintWriter(objThisDraveVexParms.strThisConnectLogFile, objThisDraveVexParms.intThisProtoAppend == 1);
		//Trenner, wenn das Protokoll bereits existiert
		if ((HitHelpers.sintTestFile(objThisDraveVexParms.strThisConnectLogFile) > 0) && (objThisWriterConnectLog != null)) {
			objThisWriterConnectLog.println("\n----------------------------------------------------------------------\n");
		}

		if (objThisWriterConnectLog != null) {
			// Start banner with the current local time, written after the separator.
			objThisWriterConnectLog.println("DraveVex version 45, 24.05.2013 16:15\n\nStart DraveVex-Ausführung: " + (new Date()).toLocaleString() + "\n");
		}			

		//OUT-Datei beim Socket anmelden - abhängig von Append truncaten
		if (objThisDraveVexParms.intThisCsvOut == 2) {
			//einen "ADISOUT" Writer anmelden:
			objThisAdisWriterOut = new HitAdisWriter(objThisWriterOut);
			// The second argument is true when the out file should be truncated, i.e. the negation
			// of blnFileOutAppend.
			objThisDraveVexSocket.voidInitOutFile(objThisAdisWriterOut, blnFileOutAppend == false);
			
		} else {
			objThisDraveVexSocket.voidInitOutFile(objThisWriterOut, objThisDraveVexParms.strThisFileNameOut, blnFileOutAppend == false, objVectPop);
		}
	
		//ADIS log als Adislog
		if (objThisDraveVexParms.intThisCsvLog == 2) {
			// The ADIS log format needs a log file; this check runs after all writers are already
			// open, and voidCloseReaderAndWriter closes them again.
			if (objThisWriterLog != null) {
				objThisAdisWriterLog = new HitAdisWriter(objThisWriterLog);
			} else {
				//ohne Logdatei kein Adislog
				throw new HitException(3, "Für ADIS wird unbedingt eine Logdatei-Angabe benötigt!");
			}
		}
	}

	/**
	 * Baue eine Verbindung mit der HIT-Zentrale auf.
	 * @return Methoden code: 1=Primary Server, 2=Backup Server, 3=Loopback-Test
	 */
	public int intConnect(boolean blnInputAusloggen) throws HitException {
		// Returns the method code of the connection that was used: 3 for loopback, 1 when the
		// primary answers with a max severity below 4, otherwise 2 after trying the backup.
		// Example: the primary throws, its severity is forced to 4, the backup answers with max
		// severity 1, and the result is 2. A failure of the backup itself is not caught locally
		// and ends in the generic HitException at the bottom.
		int intMethodenCode = 0;
		strThisServerHelo = null;
		
		//Im Fehlerfall abfangen und aufräumen
		try {
			HitAntwortListe objVectAntw = null;
			int intAntwort = -1;
		
			if (objThisDraveVexParms.intThisLoopbackTest == 1) {
				intMethodenCode = 3;
				objVectAntw = objThisDraveVexSocket.objOpenConnection(intMethodenCode);
				intAntwort = objVectAntw.intGetMaxSchwere();
				if (objThisWriterConnectLog != null) {
					objThisWriterConnectLog.println("Loopback - max. Schwere-Antwort " + intAntwort + " erhalten:\n" + objVectAntw.toStringWithNewline(true));
				}
			} else {
				intMethodenCode = 1;
				//zuerst den Primary Server versuchen
				try {
					objVectAntw = objThisDraveVexSocket.objOpenConnection(intMethodenCode);
					intAntwort = objVectAntw.intGetMaxSchwere();
					if (objThisWriterConnectLog != null) {
						objThisWriterConnectLog.println("Primary Server - max. Schwere-Antwort " + intAntwort + " erhalten:\n" + objVectAntw.toStringWithNewline(true) + "\n" + "Verbunden mit " + objThisDraveVexParms.strThisPrimaryServer + ":" + objThisDraveVexParms.intThisPrimaryPort);
					}
				} catch(Exception e) {
					// Any exception from the primary counts like a severity-4 answer, so the
					// backup is tried next.
					intAntwort = 4;
					if (objThisWriterConnectLog != null) {
						objThisWriterConnectLog.println("Primary Server nicht verfügbar - Secundary Server anwählen ...");
					}
				}
				if (intAntwort >= 4) {
					//oh, evtl. Primary mal nicht verfügbar
					intMethodenCode = 2;
					objVectAntw = objThisDraveVexSocket.objOpenConnection(intMethodenCode);
					intAntwort = objVectAntw.intGetMaxSchwere();
					if (objThisWriterConnectLog != null) {
						objThisWriterConnectLog.println("Secundary Server - max. Schwere-Antwort " + intAntwort + " erhalten:\n" + objVectAntw.toStringWithNewline(true) + "\n" + "Verbunden mit " + objThisDraveVexParms.strThisBackupServer + ":" + objThisDraveVexParms.intThisBackupPort);
					}
				}
			}

			//Fehlerbehandlung
			if (intAntwort < 0) {
				if (objThisWriterConnectLog != null) {
					objThisWriterConnectLog.println("Secundary Server nicht verfügbar - Abbruch ...");
				}
				throw new HitException(3, "HIT-Zentrale gibt keine Antwort");
			}
			if (intAntwort > 1) {
				voidInsertCsvIntoLog(0, null, null, null, null, objVectAntw);
				throw new HitException(3, "Fehler bei Verbindungsaufbau mit HIT-Zentrale.\r\n" + objVectAntw.toStringWithNewline(false));
			}
			//einen HELO-Rest vom Server ermitteln
			HitAntwort objAntw = objVectAntw.objGetAntwortAt(0);
			if (objThisDraveVexParms.intThisLoopbackTest != 1) {
				intAntwort = objAntw.intGetAntwortCode();
				if (intAntwort < 6) {
					throw new HitException(3, "HIT-Server meldet Version " + intAntwort + ", dieser Client benötigt mindestens Version " + 6);
				}
			}
			//HELO-Rest vom Server merken
			strThisServerHelo = objAntw.strGetAntwortText(true);

			//Ausgabe ParmeterListe
			if ((objThisDraveVexParms.intThisConnectLogLevel == 1) && (blnInputAusloggen == true) && (objThisWriterConnectLog != null)) {
				objThisWriterConnectLog.println("\nInput-Parameter:\n" + objThisDraveVexParms.toString());
			}
		} catch(HitException e) {
			//Exception ok -> schmeißen
			throw e;
		} catch(Exception e) {
			//Irgendein anderer Fehler -> schmeißen
			throw new HitException(3, "Kann Verbindung mit Hit-Server nicht herstellen. " +e.toString());
		}
		return intMethodenCode;
	}

	/**
	 * Führe das Transfer-Identity aus.
	 * @return null (wenn alles geklappt hat) oder Fehlermeldungstext
	 */
	public String strLogon() throws HitException {
		// Returns null when every logon answer maps to plausibility index 125, otherwise the
		// answer text, possibly followed by a PIN-change note. It throws on no answer or on a max
		// severity above 1.
		String strLogonFehlerMeldung = null;

		//Im Fehlerfall abfangen und aufräumen
		try {
			HitAntwortListe objVectAntw = null;
			int intAntwort = -1;

			//"schlichter" Transfer-Identity
			objVectAntw = objThisDraveVexSocket.objTransferIdentity(strThisServerHelo);
			
			//Fehlerbehandlung
			intAntwort = objVectAntw.intGetMaxSchwere();
			if (intAntwort < 0) {
				throw new HitException(3, "HIT-Zentrale gibt keine Antwort auf Transfer-Identity");
			}
			if (intAntwort > 1) {
				//Antworten ins LOG schreiben
				voidInsertCsvIntoLog(0, null, null, null, null, objVectAntw);
				throw new HitException(3, "Fehler bei Transfer-Identity zur HIT-Zentrale.\r\n" + objVectAntw.toStringWithNewline(false));
			}

			//Auswertung anwenden
			boolean boolPinAendern = false;
			boolean boolLogonErrors = false;
			boolean boolLaufzeit = false;
			// Every answer whose plausibility index is not 125 marks the logon as failed; indexes
			// 75, 76, 77, 79 and 80 also allow an automatic PIN change.
			for (int i = 0; i < objVectAntw.size(); i++) {
				HitAntwort objHitEnum = (HitAntwort)objVectAntw.elementAt(i);
				int intErrCode = objHitEnum.intGetAntwortCode();
				int intErrNum = HitPlausi.sintGetPlausiIdxForNr(intErrCode);

				switch (intErrNum) {
				case 125:
					//Laufzeiten-Antwort. Ignorieren
					boolLaufzeit = true;
					break;
				case 75:
				case 76:
				case 77:
				case 79:
				case 80:
					//Eventuell PIN-Change durchführen
					boolLogonErrors = true;		//nachher doch wohl als Logon-Fehler behandeln
					boolPinAendern = true;
					break;
				default:
					//Dann eine ganz normale Fehlermeldung
					boolLogonErrors = true;
				}
			}
			// An empty answer text leaves the result null even when errors were flagged.
			if (boolLogonErrors == true) {
				String strAntw = objVectAntw.toStringWithNewline(false);
				if (strAntw.length() > 0) {
					strLogonFehlerMeldung = strAntw;
				}
			}

			//Eventuell PIN ändern
			if ((boolPinAendern == true) && (objThisDraveVexParms.intThisPinAutomatik == 1)) {
				// Starting at 99 guarantees a first attempt. The loop stops at the first attempt
				// with a max severity of 1 or lower (negative included) or after three attempts,
				// each with a new PIN drawn by HitRandom between 1000000 and 9999999.
				intAntwort = 99;
				String strPinNeu = null;
				int intIteration = 0;	//Schutz vor Endlosschleife
				while ((intIteration < 3) && (intAntwort > 1)) {
					//halt drei Anläufe für den Change-PIN machen
					HitRandom objRandom = new HitRandom(1000000, 9999999);
					strPinNeu = "" + objRandom.intNext();
					StringBuffer objPinChangeData = new StringBuffer(256);
					// Four fields in the order of the object list sent with them: user id, MBN,
					// current PIN, new PIN.
					objPinChangeData.append(objThisDraveVexParms.strThisUserid).append(';').append(objThisDraveVexParms.strThisMBN).append(';').append(objThisDraveVexParms.strGetPIN()).append(';').append(strPinNeu);
					objVectAntw = objThisDraveVexSocket.objTransferString(0, "XS/S", "BTR_H/BNR15;MBN;PIN_AKT;PIN", objPinChangeData.toString(), null);
					intAntwort = objVectAntw.intGetMaxSchwere();
					intIteration++;
				}
				
				//Fehlerbehandlung und -anreicherung
				if (intAntwort < 0) {
					throw new HitException(3, "HIT-Zentrale gibt keine Antwort auf Change-PIN");
				}
				// On success the new PIN goes into the parameters; when boolSetNewPin returns true
				// it is also written back through voidWritePin and the note names the
				// configuration, otherwise the note names the PIN file.
				if (intAntwort <= 1) {
					boolean boolInCfg = objThisDraveVexParms.boolSetNewPin(strPinNeu);
					if (boolInCfg == true) {
						objThisDraveVexParms.voidWritePin();
						strLogonFehlerMeldung += "\r\nDie PIN wurde geändert und in die Konfiguration eingetragen";
					} else {
						strLogonFehlerMeldung += "\r\nDie PIN wurde geändert und in die PIN-Datei eingetragen";
					}
				} else {
					// A failed PIN change appends its answers to the logon message.
					String strAntw = objVectAntw.toStringWithNewline(false);
					if (strAntw.length() > 0) {
						if (strLogonFehlerMeldung == null) {
							strLogonFehlerMeldung = strAntw;
						} else {
							strLogonFehlerMeldung += "\r\n" + strAntw;
						}
					}
				}
			}
		} catch(HitException e) {
			//Exception ok -> schmeißen
			throw e;
		} catch(Exception e) {
			//Irgendein anderer Fehler -> schmeißen
			throw new HitException(3, "Kann Verbindung mit Hit-Server nicht herstellen. " +e.toString());
		}
		return strLogonFehlerMeldung;
	}

	/**
	 * Liefere die letzte gelesene Eingabezeile zurück.
	 * Wurden Aktion, Meldung oder Rowkey aus der Zeile abgetrennt, so ist hier nur noch der Reststring enthalten.
	 * 
	 * @return strThisInputLine;
	 */
	public String strGetInputLine() {
		return strThisInputLine;
	}

	/**
	 * Liefere das Rowkey zur letzten gelesenen Eingabezeile zurück.
	 * 
	 * @return strThisInputRowkey;
	 */
	public String strGetInputRowkey() {
		return strThisInputRowkey;
	}

	/**
	 * Liefere die original-Quelle der letzten gelesenen Eingabezeile zurück.
	 * 
	 * @return strThisInputLineOrg;
	 */
	public String strGetInputLineOrg() {
		return strThisInputLineOrg;
	}

	/**
	 * Lies eine Zeile (bzw. bei ADIS einen Eintrag) aus dem Datenfile ein.
	 * _AKTIONSTERN, _MELDUNGSTERN und das Rowkey-Stern bewirken eine Zerlegung der Eingabezeile in Token:
	 * diese werden auf Aktion, Meldung bzw. Rowkey abgebildet, der Reststring wird wie bei den anderen
	 * Inputzeilen verwandt.
	 *
	 * @param blnSilent true=lese still (keine Aufbereitung) - wird nur vom Headerlesen benutzt
	 * @param blnWithCheck true=prüfe auch Rowstate
	 * @return eine Boolean-Wert, true=erfolgreich (mindestens ein Datensatz eingelesen), false=Dateiende.
	 *             Bei einfacher Eingabe wird false auch beim Surrogat 1Ah geliefert.
	 */
	public boolean blnReadLine(boolean blnSilent, boolean blnWithCheck) throws HitException {
		// Returns true when a record or line was read. Depending on the input mode it sets
		// strThisInputLine, strThisInputLineOrg and strThisInputRowkey, and the action, message
		// and header in the shared parameters.
		boolean boolMore = false;

		try {
			if (objThisDraveVexParms.intThisCsvIn == 2) {
				// In ADIS mode the row index grows before the read, so the final call that meets
				// mode 3 also counts; in CSV mode it grows only for a real line.
				intThisDataRowIndex++;
				intThisAdisMode = objThisAdisReader.intGetNext();
				// Any mode other than 3 counts as read, but only modes 1 and 2 fill the line and
				// the header.
				if (intThisAdisMode != 3) {
					boolMore = true;
					if (blnSilent == false) {
						switch (intThisAdisMode) {
						case 1:
							HitAdisLine objAdisData = objThisAdisReader.objGetData();
							// The HIT action is taken from the record only if it matches the
							// configured ADIS action; a null result aborts the run.
							String strAdisCmd = objAdisData.strGetHitAction(objThisDraveVexParms.strThisAdisAktion);
							if (strAdisCmd == null) {
								throw new HitException("DraveVex COMMAND in Ini-File stimmt nicht mit ADIS-Command überein!");
							}
							objThisDraveVexParms.strThisAktion = strAdisCmd;
							objThisDraveVexParms.strThisMeldung = objAdisData.strGetDDE();
							strThisHeaderLine = objAdisData.strBuildHitObjectOhneMeldung();
							strThisInputLine = objAdisData.strBuildHitData();
							strThisInputLineOrg = strThisInputLine;
							break;
						case 2:
							objThisAdisQuery = objThisAdisReader.objGetQuery();
							objThisAdisQueries = null;
							// A query whose block has already ended is sent alone. Otherwise the
							// following records are collected while the block is open and they are
							// queries, and the whole list is combined into one action, object list
							// and data string and registered with the socket.
							if (objThisAdisReader.boolBlockEnded() == true) {
								//einzelne Query
								objThisDraveVexParms.strThisAktion = objThisAdisQuery.strGetAction();
								objThisDraveVexParms.strThisMeldung = objThisAdisQuery.strGetDDE();
								strThisHeaderLine = objThisAdisQuery.strBuildHitObjects();
								strThisInputLine = objThisAdisQuery.strBuildHitData();
								strThisInputLineOrg = strThisInputLine;
								//die einzelne Query beim Socket anmelden
								objThisDraveVexSocket.voidInitAdisQuery(objThisAdisQuery);
								
							} else {
								//QueryBlock eingelesen
								objThisAdisQueries = new Vector();
								objThisAdisQueries.addElement(objThisAdisQuery);
								while ((objThisAdisReader.boolBlockEnded() == false) && (objThisAdisReader.intGetNext() == 2)) {
									objThisAdisQueries.addElement(objThisAdisReader.objGetQuery());
								}
								objThisDraveVexParms.strThisAktion = objThisAdisQuery.strGetAction(objThisAdisQueries);
								objThisDraveVexParms.strThisMeldung = objThisAdisQuery.strGetDDE(objThisAdisQueries);
								strThisHeaderLine = objThisAdisQuery.strBuildHitObjects(objThisAdisQueries);
								strThisInputLine = objThisAdisQuery.strBuildHitData3(objThisAdisQueries);
								strThisInputLineOrg = strThisInputLine;
								//den gesamten Query-Block beim Socket anmelden
								objThisDraveVexSocket.voidInitAdisQuery(objThisAdisQueries);
							}
							break;
						}
					}
				}
				
			} else {
				strThisInputLine = objThisReaderData.strReadLine();
				strThisInputRowkey = null;
				strThisInputLineOrg = strThisInputLine;
				// A line made only of character 26 (1Ah) ends the input like a real end of file,
				// without counting a row.
				if ((strThisInputLine != null) && ((strThisInputLine.length() != 1) || (strThisInputLine.charAt(0) != 26))) {
					intThisDataRowIndex++;
					boolMore = true;
					
					if (blnSilent == false) {
						//Sonderbehandlung bei R-Kommandos
						if ((intThisDataRowIndex > 1) && (objThisDraveVexParms.strThisAktion.length() > 0) && (objThisDraveVexParms.strThisAktion.charAt(0) == 'R')) {
							int intLen = strThisInputLine.trim().length();
							if (intLen == 0) {
								throw new HitException(3, "Bei COMMAND=RS ist eine Leerzeile zur Abfrage ohne Bedingungen nicht mehr erlaubt, benutzen Sie '*' als leere Bedingung\r\n");
							}
							if ((intLen == 1) && (strThisInputLine.trim().charAt(0) == '*')) {
								strThisInputLine = "";
							}
						}
						//Logikweiche Meldung/Command
						if ((objThisDraveVexParms.blnThisAktionStern == true) || (objThisDraveVexParms.blnThisMeldungStern == true) || (objThisDraveVexParms.blnThisRowkeyStern == true)) {
							// The configured quote characters are used unless old-version CSV is
							// set or none are configured; in those cases the tokenizer's default
							// set applies.
							CsvTokenizer objCsv = null;
							//es wird auf jeden Fall ein CsvTokenizer angelegt
							if ((objThisDraveVexParms.intThisCsvAlteVersion != 1) && (objThisDraveVexParms.strThisCsvInHK != null)) {
								objCsv = new CsvTokenizer(strThisInputLine, ';', objThisDraveVexParms.strThisCsvInHK, false, true);
							} else {
								objCsv = new CsvTokenizer(strThisInputLine, ';', CsvTokenizer.scachrTrenn_E_D_HK, false, true);
							}

							String strResult = null;
							//Aktion, Meldung und Rowkey der Reihe nach abtrennen
							for (int i = 0; i <= 2; i++) {
								if (((i == 0) && (objThisDraveVexParms.blnThisAktionStern == true)) || ((i == 1) && (objThisDraveVexParms.blnThisMeldungStern == true)) || ((i == 2) && (objThisDraveVexParms.blnThisRowkeyStern == true))) {
									if (objThisDraveVexParms.intThisCsvIn == 0) {
										strResult = objCsv.strNextTokenFromStrict();
									} else {
										strResult = objCsv.strNextTokenFromReadable();
									}
									// An empty token aborts the run with the whole line in the
									// message.
									if (strResult.length() == 0) {
										throw new HitException(3, "Fehler in Input: <token;token> als Command bzw. Meldung erwartet, erhalten: <" + strThisInputLine + ">" + "\r\n");
									}
									switch (i) {
									case 0:
										objThisDraveVexParms.strThisAktion = strResult;
										break;
									case 1:
										objThisDraveVexParms.strThisMeldung = strResult;
										break;
									case 2:
										strThisInputRowkey = strResult;
										break;
									}
								}
							}
							//strThisInputLine noch auf Reststring stellen
							try {
								strThisInputLine = objCsv.strNextReststring();
							} catch(Exception e) {
								throw new HitException(3, "Fehler in Input: <Command;Meldung> erwartet. Erhalten: <" + strThisInputLine + ">" + "\r\n");
							}
						}
						//Noch Prüfung auf RowState ausführen
						if ((objThisDraveVexParms.intThisCsvIn != 0) && (blnWithCheck == true)) {
							try {
								for(;;) {
									boolean boolComplete = false;
									CsvTokenizer objCsv = null;
									if (objThisDraveVexParms.intThisCsvAlteVersion == 1) {
										objCsv = new CsvTokenizer(strThisInputLine);
									} else {
										if (objThisDraveVexParms.strThisCsvInHK != null) {
											objCsv = new CsvTokenizer(strThisInputLine, ';', objThisDraveVexParms.strThisCsvInHK, false, true);
										} else {
											objCsv = new CsvTokenizer(strThisInputLine, ';', CsvTokenizer.scachrTrenn_E_D_HK, false, true);
										}
									}
									// The first configured quote character is counted, or the
									// double quote when none is configured.
									char chrHK = '"';
									if ((objThisDraveVexParms.strThisCsvInHK != null) && (objThisDraveVexParms.strThisCsvInHK.length() > 0)) {
										chrHK = objThisDraveVexParms.strThisCsvInHK.charAt(0);
									}
									if ((HitHelpers.sintCountChar(strThisInputLine, chrHK, 0) % 2) == 0) {
										boolComplete = true;
									}
									if ((objThisDraveVexParms.strThisAktion.charAt(0) != 'R') && (objCsv.intCountTokens() < intThisHeadAnzOrg)) {
										boolComplete = false;
									}

									if (boolComplete == false) {
										// At end of file the incomplete row is kept as it is.
										String strNextLine = objThisReaderData.strReadLine();
										if (strNextLine == null) {
											//Dateiende: Zeile so belassen
											boolComplete = true;
											break;
										} else {
											strThisInputLine += objThisReaderData.strGetLineEnd() + strNextLine;	//ursprüngliches Zeilenende übernehmen
										}
									} else {
										//die zusammengehobelte Zeile also auf strict-CSV bringen, sonst ist solch eine "Mehrzeilenzelle" nachher schwer wieder zuordenbar
										strThisInputLine = objCsv.strStrictFromReadableCsv();
										break;
									}
								}
							} catch(Exception e) {
								// Any failure while tokenizing or reading inside this loop is
								// reported as a line that is not readable CSV.
								throw new HitException(3, "Fehler bei Inputtest: String not ReadableCsv <" + strThisInputLine + ">" + "\r\n");
							}
						}

						//schließlich auch noch eventuell das RowKey aus der gelesenen Zeile emittieren
						if (objThisDraveVexParms.aintThisRowkey != null) {
							if (blnWithCheck == true) {
								CsvTokenizer objCsv = null;
								if (objThisDraveVexParms.intThisCsvAlteVersion == 1) {
									objCsv = new CsvTokenizer(strThisInputLine);
								} else {
									if (objThisDraveVexParms.strThisCsvInHK != null) {
										objCsv = new CsvTokenizer(strThisInputLine, ';', objThisDraveVexParms.strThisCsvInHK, false, true);
									} else {
										objCsv = new CsvTokenizer(strThisInputLine, ';', CsvTokenizer.scachrTrenn_E_D_HK, false, true);
									}
								}
								String[] astrFelder = objCsv.astrGetStringArray();
								int intFel = astrFelder.length;
								StringBuffer objSBufRow = null; 
								for (int i = 0; i < objThisDraveVexParms.aintThisRowkey.length; i++) {
									int intKey = objThisDraveVexParms.aintThisRowkey[i] - 1;
									if (i == 0) {
										objSBufRow = new StringBuffer();
									} else {
										objSBufRow.append(';');
									}
									if ((intKey >= 0) && (intKey < intFel)) {
										objSBufRow.append(astrFelder[intKey]);
									} else {
										objSBufRow.append("wrong rowkey = ").append(intKey);
									}
								}
								if (objSBufRow != null) {
									strThisInputRowkey = objSBufRow.toString();
								}
							}
						}
					}
				}
			}
		} catch(IOException e) {
			// The row in the message is one past the current count, i.e. the row that failed.
			throw new HitException(3, "Kann Zeile " + (intThisDataRowIndex + 1) + " in <" + objThisDraveVexParms.strThisFileNameIn + "> nicht lesen.");
		}
		return boolMore;
	}

	/**
	 * Überprüfe, ob das Dupetesting für Überschriftszeilen abgeschaltet wurde oder ob die aktuelle Eingabezeile
	 * nicht doch ein Duplikat von der Überschriftszeile ist.
	 */
	public boolean blnAktInputLineIsHeader() {
		// At level 1 this only detects repeated headers, comparing trimmed and case-insensitively,
		// so "a;b " matches "A;B". At level 2 or more, a row whose original text starts with '*'
		// becomes the new header when action or message splitting is on. True marks the row as a
		// header rather than data. Both the header and the input line must be non-null, as
		// voidOpenReaderAndWriter and blnReadLine leave them.
		boolean boolResult = false;
		if (objThisDraveVexParms.intThisTestDoppelteHeader >= 1) { 
			if (strThisHeaderLine.trim().equalsIgnoreCase(strThisInputLine.trim()) == true) {
				//Überschriftszeile identisch mit der aktuellen Eingabezeile
				intThisDupHeaders++;
				boolResult = true;
			} else {
				//weil es kein Duplikat ist, evtl. eine neue Header-Synchronisation durchführen
				if ((objThisDraveVexParms.intThisTestDoppelteHeader >= 2) &&				//Header-Synchronisation angeschaltet
					 ((objThisDraveVexParms.blnThisAktionStern == true) || (objThisDraveVexParms.blnThisMeldungStern == true)) && 
					(strThisInputLineOrg.length() > 0) && (strThisInputLineOrg.charAt(0) == '*')) {
					// The new header is the line after splitting, so the action and message tokens
					// are not part of it.
					strThisHeaderLine = strThisInputLine;
					intThisNewHeaders++;
					boolResult = true;
				}
			}
		}
		return boolResult;
	}

	/**
	 * Führe das Transfer-Logoff aus
	 */
	public void voidLogoff() throws HitException {
		//Im Fehlerfall abfangen und aufräumen
		try {
			// Sends a native LOGOFF with row number 0 and empty data; a severity above 1 is logged
			// and aborts, as in intConnect.
			HitAntwortListe objVectAntw = null;
			Object vectEnum;
			int intAntwort = -1;

			//Transfer-String (natives Logoff)
			objVectAntw = objThisDraveVexSocket.objTransferString(0, "XS", "LOGOFF", "", null);
			//Fehlerbehandlung
			intAntwort = objVectAntw.intGetMaxSchwere();
			if (intAntwort < 0) {
				throw new HitException(3, "HIT-Zentrale gibt keine Antwort auf Abmeldung/LOGOFF");
			} else if (intAntwort > 1) {
				voidInsertCsvIntoLog(0, null, null, null, null, objVectAntw);
				throw new HitException(3, "Fehler bei Abmeldung/LOGOFF von HIT-Zentrale.\r\n" + objVectAntw.toStringWithNewline(false));
			}
		} catch(HitException e) {
			throw e;
		} catch(Exception e) {
			throw new HitException(3, "Kann Logoff bei Hit-Server nicht ausführen. " +e.toString());
		}
	}

	/**
	 * Baue eine Verbindung mit der HIT-Zentrale ab.
	 */
	public void voidDisconnect() throws Exception {
		try {
			// Any socket failure is wrapped into a HitException with severity 3.
			objThisDraveVexSocket.voidCloseConnection();
		} catch (Exception e) {
			throw new HitException(3, "Kann Verbindung mit Hit-Server nicht abbauen. " + e.toString());
		}
	}

	/**
	 * Schließe aktuelle Reader und Writer-Ressourcen.
	 */
	public void voidCloseReaderAndWriter() {
		//Zuerst die Datenverbindung
		try {
			// ADIS wrappers are closed before the streams they wrap, and the ADIS out writer gets
			// true when the socket does not report itself empty. The first exception ends the
			// sequence silently and leaves the later resources as they are.
			if (objThisAdisReader != null) {
				objThisAdisReader.close();
				objThisAdisReader = null;
			}
			if (objThisAdisWriterLog != null) {
				objThisAdisWriterLog.close();
				objThisAdisWriterLog = null;
			}
			if (objThisAdisWriterOut != null) {
				objThisAdisWriterOut.close(objThisDraveVexSocket.blnIsEmpty() == false);
				objThisAdisWriterOut = null;
			}
			
			//Dann die Streams
			if (objThisReaderData != null) {
				objThisReaderData.close();
				objThisReaderData = null;
			}
			if (objThisWriterLog != null) {
				objThisWriterLog.close();
				objThisWriterLog = null;
			}
			if (objThisWriterGood != null) {
				objThisWriterGood.close();
				objThisWriterGood = null;
			}
			if (objThisWriterBad != null) {
				objThisWriterBad.close();
				objThisWriterBad = null;
			}
			// The out writer is taken from the socket, as in voidOpenReaderAndWriter.
			objThisWriterOut = objThisDraveVexSocket.getInitOutFile();
			if (objThisWriterOut != null) {
				objThisWriterOut.close();
				objThisWriterOut = null;
			}
			if (objThisWriterConnectLog != null) {
				objThisWriterConnectLog.close();
				objThisWriterConnectLog = null;
			}
		} catch(Exception e) {
			//Nix dramatisches - nicht schmeißen
		}
	}

	/**
	 * Sammle eine Zeile im Transferblock.
	 * Gesendet wird der Block erst mit voidTransferBlockFlush.
	 */
	public final void voidTransferBlockQueue(String strOutOverride, String strInputLine, String strInputRaw, String strInputRowkey) {
		// The first row of a block fixes intThisBlockFirstLine and allocates fresh arrays with
		// intThisBlockMax slots; the counter is not checked against that size, so the caller must
		// flush before that many rows are queued. The object is "message/header" unless
		// strOutOverride replaces the header, e.g. message M and header A;B give "M/A;B".
		int intRowCount = intGetRowCount();
		if (intThisBlockCounter == 0) {
			intThisBlockFirstLine = intRowCount;
			astrThisBlockAktion = new String[objThisDraveVexParms.intThisBlockMax];
			astrThisBlockObjekt = new String[objThisDraveVexParms.intThisBlockMax];
			astrThisBlockInputLine = new String[objThisDraveVexParms.intThisBlockMax];
			astrThisBlockInputRaw = new String[objThisDraveVexParms.intThisBlockMax];
			aintThisBlockLine = new int[objThisDraveVexParms.intThisBlockMax];
			astrThisBlockRowkey = new String[objThisDraveVexParms.intThisBlockMax];
		}
		astrThisBlockAktion[intThisBlockCounter] = objThisDraveVexParms.strThisAktion;
		if (strOutOverride != null) {
			astrThisBlockObjekt[intThisBlockCounter] = objThisDraveVexParms.strThisMeldung + "/" + strOutOverride;
		} else {
			astrThisBlockObjekt[intThisBlockCounter] = objThisDraveVexParms.strThisMeldung + "/" + strThisHeaderLine;
		}
		astrThisBlockInputLine[intThisBlockCounter] = strInputLine;
		astrThisBlockInputRaw[intThisBlockCounter] = strInputRaw;
		aintThisBlockLine[intThisBlockCounter] = intRowCount;
		astrThisBlockRowkey[intThisBlockCounter] = strInputRowkey;
		intThisBlockCounter++;
	}

	/**
	 * Sende einen befüllten Transferblock an die Zentrale. Der Counter wird danach wieder auf 0 gesetzt.
	 */
	public final void voidTransferBlockFlush() throws HitException {
		Object vectEnum = null;
		int intAntwort = -1;

		// All queued rows go out in one call; each answer carries a sub-number that ties it to row
		// i+1 of the block.
		HitAntwortListe objVectAntw = objThisDraveVexSocket.objTransferStringArray(intThisBlockFirstLine, intThisBlockCounter, astrThisBlockAktion, astrThisBlockObjekt, astrThisBlockInputLine, aintThisBlockLine, astrThisBlockRowkey);
		// Incomplete answers, or a panic answer with a max severity above 3, dump the whole block
		// to the rest log and abort with severity 4 before any row is routed, and
		// intThisBlockCounter stays as it is.
		if (!(objVectAntw.blnAntwortenAbgeschlossen())) {
			voidBlockAbort(objVectAntw);
			StringBuffer objSBufMessage = new StringBuffer(512);
			objSBufMessage.append("Unvollständige Antwort von HIT-Zentrale, ws. Verbindung abgebrochen!");
			if (objThisDraveVexParms.strThisBlockRestLog != null) {
				objSBufMessage.append(" Weitere Hinweise siehe: ").append(objThisDraveVexParms.strThisBlockRestLog);
			}
			throw new HitException(4, objSBufMessage.toString());
		}
		if (objVectAntw.intGetMaxSchwere() > 3) {
			//Panikantworten sind ein Fall für den _BLOCKRESTLOG
			HitAntwort objANot = objVectAntw.objGetMaxSchwere();
			voidBlockAbort(objVectAntw);
			StringBuffer objSBufMessage = new StringBuffer(512);
			objSBufMessage.append("Panik-Antwort von HIT-Zentrale <").append(objANot.toString(false)).append(">, Übertragung abgebrochen!");
			if (objThisDraveVexParms.strThisBlockRestLog != null) {
				objSBufMessage.append(" Weitere Hinweise siehe: ").append(objThisDraveVexParms.strThisBlockRestLog);
			}
			throw new HitException(4, objSBufMessage.toString());
		}
		
		//Normalhandling
		int intVecPos = 0;
		for (int i = 0; i < intThisBlockCounter; i++) {
			int intLineNum = aintThisBlockLine[i];
			String strInputLine = astrThisBlockInputLine[i];
			String strInputRaw = astrThisBlockInputRaw[i];
			String strInputRowkey = astrThisBlockRowkey[i];
			String strOutAktion = astrThisBlockAktion[i];
			String strOutObjekt = astrThisBlockObjekt[i];
			
			//Alle Antworten zum aktuellen Datensatz zusammenschaufeln
			int intSchwereMax = 0;
			int intPosA = -1;
			int intPosE = -1;
			HitAntwort objAntw = null;
			if (intVecPos < objVectAntw.size()) {
				objAntw = (HitAntwort)objVectAntw.elementAt(intVecPos);
			}
			while ((objAntw != null) && (objAntw.intGetUnterNummer() == i+1)) {
				if (intPosA < 0) {
					intPosA = intVecPos;
				}
				intPosE = intVecPos;
				//Schwere feststellen
				if (intSchwereMax < objAntw.intGetAntwortSchwere()) {
					intSchwereMax = objAntw.intGetAntwortSchwere();
				}
				objAntw = null;
				intVecPos++;
				if (intVecPos < objVectAntw.size()) {
					objAntw = (HitAntwort)objVectAntw.elementAt(intVecPos);
				}
			}
			//wir sind beim aktuellen Feld im HitAntwortListen-Vektor angelangt
			if (intPosE >= objVectAntw.size()) {
				intPosE = objVectAntw.size() - 1;
			}
			// The row is logged only from the configured severity on, and only with its own answer
			// range.
			if (intSchwereMax >= objThisDraveVexParms.intThisSchwere) {
				voidInsertCsvIntoLog(intLineNum, strInputRowkey, strOutAktion, strOutObjekt, strInputLine, objVectAntw, intPosA, intPosE);
			}
			if (intSchwereMax == -99) {
				voidInsertCsvIntoBad(strInputLine, strInputRaw);
				voidBlockAbort(objVectAntw);
				StringBuffer objSBufMessage = new StringBuffer(512);
				objSBufMessage.append("HIT-Zentrale gibt keine Antwort auf Transfer-String");
				if (objThisDraveVexParms.strThisBlockRestLog != null) {
					objSBufMessage.append(" Weitere Hinweise siehe: ").append(objThisDraveVexParms.strThisBlockRestLog);
				}
				throw new HitException(4, objSBufMessage.toString());
			} else if (intSchwereMax > 3) {
				voidInsertCsvIntoBad(strInputLine, strInputRaw);
				voidBlockAbort(objVectAntw);
				StringBuffer objSBufMessage = new StringBuffer(512);
				objSBufMessage.append("Abbruch beim Transfer-Block zur HIT-Zentrale, Details siehe LOG-File.");
				if (objThisDraveVexParms.strThisBlockRestLog != null) {
					objSBufMessage.append(" Weitere Hinweise siehe: ").append(objThisDraveVexParms.strThisBlockRestLog);
				}
				throw new HitException(4, objSBufMessage.toString());
			} else if (intSchwereMax == 3) {
				// Severities 3 and 2 both go to the bad file; block mode cannot confirm queries
				// the way voidTransferLine does.
				voidInsertCsvIntoBad(strInputLine, strInputRaw);
			} else if (intSchwereMax == 2) {
				//keine Nachfrage-Strategie bei der Queue möglich - auch keine Forcemöglichkeit
				voidInsertCsvIntoBad(strInputLine, strInputRaw);
			} else {
				// Severity 0 or 1 counts as good.
				voidInsertCsvIntoGood(strInputLine, strInputRaw);
			}
		}
		// The counter is reset only after every row was routed; after an exception the queued rows
		// stay in the arrays.
		intThisBlockCounter = 0;
	}
		
	/**
	 * Schreibe einen Block von Transferdaten als REST in den _BLOCKRESTLOG.
	 */
	public final void voidBlockAbort(HitAntwortListe objVectAntw) throws HitException {
		// Appends to the rest log, which is opened with autoflush and closed on each call, and
		// writes nothing when no rest log is configured. Format: a count line, then per row
		// "+n+<number>", plus "#rowkey" and a line break when a rowkey exists, then
		// ":action:object:data" and optionally ":raw", and finally the answer count, max severity
		// and answer text.
		if (objThisDraveVexParms.strThisBlockRestLog != null) {
			try {
				PrintWriter objDataRest = objOpenPrintWriter(objThisDraveVexParms.strThisBlockRestLog, true);
				objDataRest.print("-- Befehle: Anzahl=");
				objDataRest.println(intThisBlockCounter);
				for (int i = 0; i < intThisBlockCounter; i++) {
					objDataRest.print("+n+");
					objDataRest.print(i + 1);
					if (astrThisBlockRowkey[i] != null) {
						objDataRest.print('#');
						objDataRest.println(astrThisBlockRowkey[i]); 
					}
					objDataRest.print(':');
					objDataRest.print(astrThisBlockAktion[i]);
					objDataRest.print(':');
					objDataRest.print(astrThisBlockObjekt[i]);
					objDataRest.print(':');
					objDataRest.println(astrThisBlockInputLine[i]);
					if (astrThisBlockInputRaw[i] != null) {
						objDataRest.print(':');
						objDataRest.println(astrThisBlockInputRaw[i]);
					}
				}
				objDataRest.print("-- Antworten: Anzahl=");
				if (objVectAntw != null) {
					objDataRest.print(objVectAntw.intGetAnzahl());
					objDataRest.print(" Max.Schwere=");
					objDataRest.println(objVectAntw.intGetMaxSchwere());
					objDataRest.println(objVectAntw.toStringWithNewline(false));
				} else {
					objDataRest.println(0);
				}
				objDataRest.close();
			} catch(Exception e) {
				throw new HitException(3, "Fehler beim Schreiben der BLOCKRESTLOG-Datei\r\n" + e.toString());
			}
		}
	}

	/**
	 * Sende eine transformierte Zeile an die Zentrale.
	 * Bei bestätigten Nachfragen wird die Zeile einmal mit "/S" erneut gesendet.
	 */
	public final void voidTransferLine(int intNachfrageModus, String strOutOverride, String strInputLine, String strInputRaw, String strInputRowkey) throws HitException {
		// Mode 0 sends the action as it is, mode 1 appends "/S" to force a confirmed query (e.g.
		// XS becomes XS/S), and a further query after forcing aborts the run.
		if (intNachfrageModus > 1) {
			//auch der Force-Aufruf lieferte wieder eine Nachfrage
			throw new HitException(4, "Schwere=2 trotz Force! System-Fehler beim Server, bitte HIT-Betreiber benachrichtigen");
		}
		
		String strOutAktion = null; 
		if (intNachfrageModus > 0) {
			strOutAktion = objThisDraveVexParms.strThisAktion + "/S";
		} else {
			strOutAktion = objThisDraveVexParms.strThisAktion;
		}
		String strOutObjekt = null;
		if (strOutOverride != null) {
			strOutObjekt = objThisDraveVexParms.strThisMeldung + "/" + strOutOverride;
		} else {
			strOutObjekt = objThisDraveVexParms.strThisMeldung + "/" + strThisHeaderLine;
		}
		Object vectEnum = null;
		int intAntwort = -1;
		
		int intRowCount = intGetRowCount();
		HitAntwortListe objVectAntw = objThisDraveVexSocket.objTransferString(intRowCount, strOutAktion, strOutObjekt, strInputLine, strInputRowkey);

		//Fehlerbehandlung
		intAntwort = objVectAntw.intGetMaxSchwere();
		// With behaviour 2, a severity-2 result is confirmed only when the code of every
		// severity-2 answer is in the query list; otherwise it is handled as behaviour 0 and the
		// row goes to bad.
		int intVerhalten = objThisDraveVexParms.intThisVerhaltenBeiNachfrage;
		if ((intAntwort == 2) && (intVerhalten == 2)) {
			//Nachfragen werden nur bestätigt, wenn alle (!) Nachfragen in der Nachfrageliste stehen
			boolean boolOnlyAuthNachfragen = true;
			for (int i = 0; (i < objVectAntw.size()) && (boolOnlyAuthNachfragen == true); i++) {
				HitAntwort objHitEnum = (HitAntwort)objVectAntw.elementAt(i);
				if (objHitEnum.intGetAntwortSchwere() == 2) {
					boolOnlyAuthNachfragen = objThisDraveVexParms.blnInNachfrageListe(objHitEnum.intGetAntwortCode());
				}
			}
			if (boolOnlyAuthNachfragen == true) {
				intVerhalten = 1;
			} else {
				intVerhalten = 0;
			}
		}
		// Answers are logged from the configured severity on; intThisNachfrageNotIntoLog can leave
		// a confirmed query out of the log, so that only the forced resend may be logged.
		if (intAntwort >= objThisDraveVexParms.intThisSchwere) {
			if ((intAntwort == 2) && (intVerhalten == 1) && (objThisDraveVexParms.intThisNachfrageNotIntoLog == 1)) {
				//bestätigte Nachfrage nicht ins LOG schreiben
			} else {
				voidInsertCsvIntoLog(intRowCount, strInputRowkey, strOutAktion, strOutObjekt, strInputLine, objVectAntw);
			}
		}
		// Routing: -99 and anything above 3 go to bad and abort; 3 goes to bad; 2 goes to bad when
		// not confirmed, or is resent once forced and routed by that call; everything else goes to
		// good, including 2 with a behaviour value other than 0 or 1. Each call chain writes the
		// row to good or bad at most once.
		if (intAntwort == -99) {
			voidInsertCsvIntoBad(strInputLine, strInputRaw);
			throw new HitException(4, "HIT-Zentrale gibt keine Antwort auf Transfer-String");
		} else if (intAntwort > 3) {
			voidInsertCsvIntoBad(strInputLine, strInputRaw);
			throw new HitException(4, "Abbruch beim Transfer-String zur HIT-Zentrale, Details siehe LOG-File.");
		} else if (intAntwort == 3) {
			voidInsertCsvIntoBad(strInputLine, strInputRaw);
		} else {
			if ((intAntwort == 2) && (intVerhalten == 0)) {
				voidInsertCsvIntoBad(strInputLine, strInputRaw);
			} else if ((intAntwort == 2) && (intVerhalten == 1)) {
				//rekursiv noch einen "Forceaufruf" machen
				voidTransferLine(intNachfrageModus + 1, strOutOverride, strInputLine, strInputRaw, strInputRowkey);
			} else {
				voidInsertCsvIntoGood(strInputLine, strInputRaw);
			}
		}
	}
	
	/**
	 * Sende einen String als BEFEHL an die Zentrale.
	 */
	public final void voidTransferBefehl(String strInputLine) throws HitException {
		// Native command sent with second argument 1. Its answers are only logged, from the
		// configured severity on, and the row goes to neither good nor bad; the command text is
		// parsed only to fill the log's rowkey, action, object and data fields, with row number 1.
		HitAntwortListe objVectAntw = objThisDraveVexSocket.objTransferNative(strInputLine, 1);
		if (objVectAntw.intGetMaxSchwere() >= objThisDraveVexParms.intThisSchwere) {
			HitBefehl objHitBefehl = new HitBefehl();
			objHitBefehl.strParseString(strInputLine);
			voidInsertCsvIntoLog(1, objHitBefehl.strGetRowkey(), objHitBefehl.strGetAktionTeil(), objHitBefehl.strGetObjektTeil(), objHitBefehl.strGetDatenlisteTeil(), objVectAntw);
		}
	}
	
	/**
	 * Zähler
	 * *****
	 */

	public final int intGetRowCount() {
		return intThisDataRowIndex;
	}
	public final long lngGetLogCount() {
		return intThisDataLogIndex;
	}
	public final long lngGetGoodCount() {
		return lngThisDataGoodIndex;
	}
	public final long lngGetBadCount() {
		return intThisDataBadIndex;
	}
	public final long lngGetDupHeads() {
		return intThisDupHeaders;
	}
	public final long lngGetNewHeads() {
		return intThisNewHeaders;
	}
	public final long lngGetSkippedRow() {
		return intThisSkippedRow;
	}
	/**
	 * Only counts a row the caller skips; nothing is read or written here.
	 */
	public final void voidSkippRow() {
		intThisSkippedRow++;
	}
	

	/**
	 * Privat - ausgelagerte Funktionen
	 * *****
	 */
	
	private HitPopWriter objOpenHitPopWriter(String strOutFileName, boolean blnAppend, Vector objVectPop) throws HitException {
		// Returns null for a null file name, so the out writer is optional.
		HitPopWriter objFW = null;
		if (strOutFileName != null) {
			try {
				objFW = new HitPopWriter(objVectPop, new FileOutputStream(strOutFileName, blnAppend), blnAppend);
			} catch(Exception e) {
				throw new HitException(3, "Kann Datei <" + strOutFileName + "> nicht öffnen: " + e.toString());
			}
		}
		return objFW;
	}

	/**
	 * Returns null for a null file name. Autoflush follows the append flag, so non-append writers
	 * are not autoflushed; the log, good and bad methods flush after each write anyway.
	 */
	private PrintWriter objOpenPrintWriter(String strOutFileName, boolean blnAppend) throws HitException {
		PrintWriter objFW = null;
		if (strOutFileName != null) {
			FileOutputStream FileStream = null;
			try {
				FileStream = new FileOutputStream(strOutFileName, blnAppend);
				objFW = new PrintWriter(FileStream, blnAppend);		//Autoflush nur im Append-Modus
			} catch(Exception e) {
				throw new HitException(3, "Kann Datei <" + strOutFileName + "> nicht öffnen: " + e.toString());
			}
		}
		return objFW;
	}
	
	/**
	 * Private Methoden
	 * *****
	 */

	/**
	 * Schreibe eine Zeile in die Logdatei.
	 */
	private final void voidInsertCsvIntoLog(int intCsvLine, String strRowkey, String strHitAction, String strHitReason, String strHitData, HitAntwortListe objVectAntw) throws HitException {
		// Covers the whole answer list, positions 0 to size-1.
		voidInsertCsvIntoLog(intCsvLine, strRowkey, strHitAction, strHitReason, strHitData, objVectAntw, 0, objVectAntw.size()-1);
		
	}
	private final void voidInsertCsvIntoLog(int intCsvLine, String strRowkey, String strHitAction, String strHitReason, String strHitData, HitAntwortListe objVectAntw, int intPosA, int intPosE) throws HitException {
		try {
			// ADIS log: when data is given, the current ADIS record is echoed first, marked with
			// the max severity of the whole answer list rather than just the range, and in a query
			// block a block terminator comes before all the queries. Then each answer in the range
			// becomes one ADIS line. With no ADIS writer nothing is written, but the log count
			// still grows.
			if (objThisDraveVexParms.intThisCsvLog == 2) {
				if (objThisAdisWriterLog != null) {
					if (strHitData != null) {
						//Dateninput zurücksenden
						int intMaxS = objVectAntw.intGetMaxSchwere();
						switch (intThisAdisMode) {
						case 1:
							HitAdisLine objAdisData = objThisAdisReader.objGetData();
							objThisAdisWriterLog.voidWriteAdisLine(objAdisData, intMaxS);
							break;
						case 2:
							if (objThisAdisQueries == null) {
								HitAdisQuery objAdisQuery = objThisAdisReader.objGetQuery();
								objThisAdisWriterLog.voidWriteAdisLine(objAdisQuery, intMaxS, true);
							} else {
								objThisAdisWriterLog.voidWriteBlockTerminator();
								Enumeration vectEnum = objThisAdisQueries.elements();
								while (vectEnum.hasMoreElements() == true) {
									HitAdisQuery objAdisQuery = (HitAdisQuery)vectEnum.nextElement();
									objThisAdisWriterLog.voidWriteAdisLine(objAdisQuery, intMaxS, false);
								}
							}
							break;
						}
					}
					Object vectEnum = null;
					for (int i = intPosA; (i <= intPosE) && (i < objVectAntw.size()); i++) {
						HitAntwort objAntw = (HitAntwort)objVectAntw.elementAt(i);
						objThisAdisWriterLog.voidWriteAdisLine(objAntw.intGetAntwortSchwere(), objAntw.intGetAntwortCode(), objAntw.strGetAntwortText(true));
					}				
				}
			} else {
				if (objThisWriterLog != null) {
					// Text log: format 3 writes only the answers; other formats write a '*' line
					// whose fields grow with the format level, followed by the answers. Example at
					// format 2: row 5, rowkey K1, action XS, object M/A;B, data a;b give
					// "*5#K1:XS:M/A;B:a;b"; at format 0 the same gives "*a;b". The data is
					// shortened by HitHelpers.sstrKuerzen to intThisLogLineMax.
					if (objThisDraveVexParms.intThisLogFileFormat == 3) {
						//nur die Antworten
						String strOut = objVectAntw.toStringWithNewline((objThisDraveVexParms.intThisCsvLog == 0), intPosA, intPosE, objThisDraveVexParms.intThisLogLineMax);
						if (strOut.length() > 0) {
							objThisWriterLog.println(strOut);
						}
					} else {
						objThisWriterLog.print('*');
						if (objThisDraveVexParms.intThisLogFileFormat >= 1) {
							objThisWriterLog.print(intCsvLine);
							if (strRowkey != null) {
								objThisWriterLog.print('#');
								objThisWriterLog.print(strRowkey);
							}
							objThisWriterLog.print(':');
							objThisWriterLog.print(strHitAction);
							objThisWriterLog.print(':');
						}
						if (objThisDraveVexParms.intThisLogFileFormat >= 2) {
							objThisWriterLog.print(strHitReason);
							objThisWriterLog.print(':');
						}
						if (strHitData != null) {
							objThisWriterLog.print(HitHelpers.sstrKuerzen(strHitData, objThisDraveVexParms.intThisLogLineMax, 1));
						}
						objThisWriterLog.println();

						String strOut = objVectAntw.toStringWithNewline((objThisDraveVexParms.intThisCsvLog == 0), intPosA, intPosE, objThisDraveVexParms.intThisLogLineMax);
						if (strOut.length() > 0) {
							objThisWriterLog.println(strOut);
						}
					}
					// Flushed after every entry.
					objThisWriterLog.flush();
				}
			}
			// Counted even when no log writer is open.
			intThisDataLogIndex++;
		} catch(Exception e) {
			throw new HitException(3, "Fehler beim Schreiben der LOG-Datei\r\n" +e.toString() + "\r\n" + "<" + strHitData + ">");
		}
	}

	/**
	 * Schreibe eine Zeile in die Goodfile.
	 */
	private final void voidInsertCsvIntoGood(String strHitData, String strHitDataRaw) throws HitException {
		// The raw input is written instead of the transformed line when it exists, unless
		// intThisTemplateGoodBad is 1; a missing writer or null text writes nothing but still
		// counts the row.
		String strOut = strHitData;
		if ((strHitDataRaw != null) && (objThisDraveVexParms.intThisTemplateGoodBad != 1)) {
			strOut = strHitDataRaw;
		}
		try {
			if (objThisWriterGood != null) {
				if (strOut != null) {
					objThisWriterGood.println(strOut);
					objThisWriterGood.flush();
				}
			}
			lngThisDataGoodIndex++;
		} catch(Exception e) {
			throw new HitException(3, "Fehler beim Schreiben der GOOD-Datei\r\n" +e.toString() + "\r\n" + "<" + strOut + ">");
		}
	}
	
	/**
	 * Schreibe eine Zeile in die Badfile.
	 */
	private final void voidInsertCsvIntoBad(String strHitData, String strHitDataRaw) throws HitException {
		// Same text selection and counting as voidInsertCsvIntoGood, for the bad file.
		String strOut = strHitData;
		if ((strHitDataRaw != null) && (objThisDraveVexParms.intThisTemplateGoodBad != 1)) {
			strOut = strHitDataRaw;
		}
		try {
			if (objThisWriterBad != null) {
				if (strOut != null) {
					objThisWriterBad.println(strOut);
					objThisWriterBad.flush();
				}
			}
			intThisDataBadIndex++;
		} catch(Exception e) {
			throw new HitException(3, "Fehler beim Schreiben der BAD-Datei\r\n" +e.toString() + "\r\n" + "<" + strOut + ">");
		}
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			// Runs only while some handle is still set, i.e. when voidCloseReaderAndWriter was not
			// called or did not finish. Each close is tried on its own, and failures, including
			// those from null handles, are ignored before the warning is printed.
			if ((objThisReaderData != null) || (objThisWriterLog != null) || (objThisWriterGood != null) || (objThisWriterBad != null) || (objThisWriterOut != null) || (objThisWriterConnectLog != null)) { 
				try {
					objThisReaderData.close();
				} catch(Exception e) { }
				try {
					objThisWriterLog.close();
				} catch(Exception e) { }
				try {
					objThisWriterGood.close();
				} catch(Exception e) { }
				try {
					objThisWriterBad.close();
				} catch(Exception e) { }
				try {
					objThisWriterOut.flush();
					objThisWriterOut.close();
				} catch(Exception e) { }
				try {
					objThisWriterConnectLog.close();
				} catch(Exception e) { }
				System.err.println("(*) ReadOperator: Unsauberer Ablauf");
			}
		} catch(Exception e) {
			return;
		} finally {
			super.finalize();
		}
	}
}
