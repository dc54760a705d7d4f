package zalteto.main;

import OblaLor.HitPlausi;

import zalteto.core.ZaltetoConst;
import zalteto.core.ZaltetoException;
import zalteto.core.ClientData;
import zalteto.core.ClientStatic;
import zalteto.core.vorgaenge.LomProcessor;
import zalteto.core.vorgaenge.LomProcessorInterface;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * The source class of the ZALTETO last-run2 mode.
 * <br>
 * <br>
 * Das Neue (Complete) ist dabei, dass neben TIERBETR auch die VetVorgs gleich mit eingebunden werden:
 * <ul>
 *    <li> TIERBETR </li>
 *    <li> SPERR_VET </li>
 *    <li> BSETEST </li>
 *    <li> BSETSLK </li>
 * </ul>
 * 
 * Zur tatsächlichen Verarbeitung siehe
 * {@link zalteto.core.vorgaenge.LomProcessor LomProcessor}.
 * 
 */
public class ZaltetoLastRunComplete extends ClientStatic implements LomProcessorInterface {
	/* ======================================================================= */
	/* ===== SECTION: Members */
	/* ======================================================================= */
	/**
	 * The database qualifier of this instance.
	 */
	private String strThisDatabasePrefix;

	/**
	 * Loms fuer Abfangen unerwarteter Fehler.
	 */
	private BigDecimal objThisCurrentLom = null;

	/**
	 * Die Las-Run-Nr, unter der diese Abspeicherung abgelegt werden soll.
	 */
	public static final int CONDHNR_ZALTETO_COMPLETE = -30;

	/* ======================================================================= */
	/* ===== SECTION: Constructor */
	/* ======================================================================= */
	/**
	 * Constucts an instance of this class.
	 * 
	 * @param newClientData
	 *            The application's client data.
	 * 
	 * @exception ZaltetoException
	 *                Exception.
	 */
	public ZaltetoLastRunComplete(ClientData newClientData) throws ZaltetoException {
		super(newClientData);
		createDatabase();
		strThisDatabasePrefix = getDatabase().getQualifier();
	}

	/* ======================================================================= */
	/* ===== SECTION: Interface */
	/* ======================================================================= */
	/**
	 * Cleanup allocated resources.
	 * 
	 * @exception ZaltetoException
	 *                Exception.
	 */
	public void cleanup() throws ZaltetoException {
		getDatabase().cleanup();
		discardDatabase();
	}

	/**
	 * Interface of this class.
	 * <br>
	 * HINWEIS: Ein Fehler wird nur gespeichert und im finally geworfen.
	 * 
	 * @exception ZaltetoException
	 *                Exception.
	 */
	public void go() throws ZaltetoException {
		ZaltetoException poSavedException = null;
		// Lom fuer die Fehlermeldung (das zuletzt gelesene LOM).
		objThisCurrentLom = null;

		try {
			// 1. Hole den letzten Laufzeitpunkt.
			Timestamp objLastRunTimestamp = getLastRunTimestamp();
			dumpNlog("LastRunTimestamp = " + objLastRunTimestamp);

			// Das Utility Objekt zur Verarbeitung.
			LomProcessor objLomProcessor = new LomProcessor(getClientData());

			// Nur wenn zu pruefen ist, ob Loms nicht mehr existieren.
			if (getParams().needsLomCheck()) {
				// 2. "Teste" alle VORGANG Loms.
				processLomCheck(objLomProcessor);
			}

			// Nur wenn VetVorgs auch verarbeitet werden sollen.
			if (getParams().hasToProcessVetVorgs()) {
				// 3. Verarbeite die Sperren.
				processBetriebssperren(objLomProcessor, objLastRunTimestamp);
			}

			// Nur wenn VetVorgs auch verarbeitet werden sollen.
			if (getParams().hasToProcessVetVorgs()) {
				// 4. Verarbeite die BSETESTs.
				processBSETESTs(objLomProcessor, objLastRunTimestamp);
			}

			// Nur wenn VetVorgs auch verarbeitet werden sollen.
			if (getParams().hasToProcessVetVorgs()) {
				// 5. Verarbeite die BSETSLKs.
				processBSETSLKs(objLomProcessor, objLastRunTimestamp);
			}

			// 6. Verarbeite die TIERBETR Snapshots via DELTA.
			processTIERBETR(objLomProcessor, objLastRunTimestamp);

			// objThisCurrentLom is a field set by every processing step. It stays null only when
			// none of the LomCheck, Sperren, BSETEST, BSETSLK or TIERBETR queries returned a row.
			if (objThisCurrentLom == null) {
				dumpNlog("Keine LOMs gefunden.");
			}

			// 7. LastRunTimestamp updaten, falls der Schalter das zulaesst.
			if (getParams().hasToWriteLastRuntime()) {
				// The processor's start time is stored, not the end time. Changes made while this
				// run was still going are therefore selected again by the next run.
				setLastRunTimestamp(objLomProcessor.getStartTimestamp());
			}

			// 8. Schliessen von Resultsets.
			objLomProcessor.cleanup();
			// The processor is cleaned up before this statistic is logged, so the log shows its
			// state after cleanup.
			getLogManager().logImportant("After cleanup: " + objLomProcessor.getStatLatestLom());

			objLomProcessor = null;
		} catch (SQLException e) {
			// The message names the last LOM read by whichever step failed, because every step
			// writes to the same field.
			poSavedException = new ZaltetoException("ZaltetoLastRunComplete.go(): Lom '" + objThisCurrentLom + "' konnte nicht verarbeitet werden: $MESSAGE$", e, 2);
		} catch (ZaltetoException e) {
			poSavedException = e;
		} catch (Exception e) {
			poSavedException = new ZaltetoException("ZaltetoLastRunComplete.go(): " + e.getClass().getName() + ": $MESSAGE$", e, 2);
		} finally {
			if (poSavedException != null) {
				// Errors are collected and thrown only here, so callers always receive an
				// ZaltetoException.
				throw poSavedException;
			}
		}
	}

	/* ======================================================================= */
	/* ===== SECTION: Helpers */
	/* ======================================================================= */
	/**
	 * Uebergibt alle gueltigen VORGANG Loms zur Pruefung an den Processor.
	 * 
	 * @param newLomProcessor
	 *            Der Processor zur Zusendung der ermittelten LOM-Nrn.
	 */
	private void processLomCheck(LomProcessor newLomProcessor) throws SQLException, ZaltetoException {
		dumpNlog("LOMs f\u00fcr Lom-Pr\u00fcfung pr\u00fcfen ...");

		// 1. Suche alle Noetigen VORGANG Loms.
		String strTemp = new StringBuilder().append("select LOM ").append("from ").append(strThisDatabasePrefix).append("VORGANG ").append("where PLAUSINR = ? ").append("and SYS_BIS = ? ").append(
				"order by LOM for fetch only").toString();

		PreparedStatement objPreparedStatement = getDatabase().getPreparedStatement("CON_TIERBETR_DELTA", strTemp);
		// 2.Setze Parameter.
		objPreparedStatement.setShort(1, (short) HitPlausi.sintGetPlausiNrForConst(5942));
		objPreparedStatement.setTimestamp(2, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP);

		// 3. Fuehre Statement aus.
		ResultSet objResultset = getDatabase().executeProfiledQuery(objPreparedStatement, strTemp);
		BigDecimal objLastLom = null;
		int intLoms = 0;

		// 4. Next.
		while (getDatabase().getProfiledNextResult(objResultset, "[ZaltetoLastRun] " + "processLomCheck()")) {

			// 5. Hole LOM, doppelte werden uebersprungen.
			objThisCurrentLom = objResultset.getBigDecimal(1);
			// The ORDER BY LOM keeps duplicates next to each other, so this check passes each LOM
			// to the processor once within this step. The same LOM can still come again in a later
			// step.
			if (objLastLom != null && objLastLom.equals(objThisCurrentLom)) {
				continue;
			}
			objLastLom = objThisCurrentLom;
			newLomProcessor.process(objThisCurrentLom);
			intLoms += 1;
		}
		getLogManager().logImportant("... " + intLoms + " LOMs gefunden.");

		// 6. Resultset schließen.
		objResultset.close();
		objResultset = null;
		objPreparedStatement = null;
	}

	/**
	 * DELTA auf SPERR_VET: LOMs der Betriebe (ueber TIERBETR) und LOMs der Sperren,
	 * die seit dem letzten Lauf veraendert wurden, und Ausgabe der Loms.
	 * 
	 * @param newLomProcessor
	 *            Der Processor zur Zusendung der ermittelten LOM-Nrn.
	 */
	private void processBetriebssperren(LomProcessor newLomProcessor, Timestamp newLastRunTimestamp) throws SQLException, ZaltetoException {
		dumpNlog("LOMs zu ver\u00e4nderten Betriebssperren pr\u00fcfen ...");

		// 1. Hole alle LOMs zu allen veraenderten EntityTyps KeyGroupSperrbest.
		String strTemp = new StringBuilder().append("select t.LOM ").append("  from ").append(strThisDatabasePrefix).append("SPERR_VET s inner join ").append(strThisDatabasePrefix)
				.append("TIERBETR t ").append("    on t.BNR15 = s.BNR15 ").append(" where (s.sys_von > ? or (s.sys_bis >= ? and s.sys_bis < ?)) ").append("union ").append("select s.LOM ")
				.append("  from ").append(strThisDatabasePrefix).append("SPERR_VET s ").append(" where (s.sys_von > ? or (s.sys_bis >= ? and s.sys_bis < ?)) ").append("order by 1").toString();

		PreparedStatement objPreparedStatement = getDatabase().getPreparedStatement("CON_TIERBETR_DELTA", strTemp);
		int intPos = 1;
		// The six parameters follow the six placeholders in order: last run, last run and the
		// "valid" end for each half of the union.
		objPreparedStatement.setTimestamp(intPos++, newLastRunTimestamp);
		objPreparedStatement.setTimestamp(intPos++, newLastRunTimestamp);
		objPreparedStatement.setTimestamp(intPos++, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP);
		objPreparedStatement.setTimestamp(intPos++, newLastRunTimestamp);
		objPreparedStatement.setTimestamp(intPos++, newLastRunTimestamp);
		objPreparedStatement.setTimestamp(intPos++, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP);

		ResultSet objResultset = getDatabase().executeProfiledQuery(objPreparedStatement, strTemp);
		BigDecimal objLastLom = null;
		int intLoms = 0;

		// 2. Next.
		while (getDatabase().getProfiledNextResult(objResultset, "[ZaltetoLastRun] " + "processBetriebssperren()")) {

			// 3. Hole LOM, doppelte werden uebersprungen.
			objThisCurrentLom = objResultset.getBigDecimal(1);
			if (objLastLom != null && objLastLom.equals(objThisCurrentLom)) {
				continue;
			}
			objLastLom = objThisCurrentLom;
			newLomProcessor.process(objThisCurrentLom);
			intLoms += 1;
		}
		getLogManager().logImportant("... " + intLoms + " LOMs gefunden.");

		// 4. Resultset schließen.
		objResultset.close();
		objResultset = null;
		objPreparedStatement = null;
	}

	/**
	 * DELTA auf BSETEST seit dem letzten Lauf und Ausgabe der Loms.
	 * 
	 * @param newLomProcessor
	 *            Der Processor zur Zusendung der ermittelten LOM-Nrn.
	 */
	private void processBSETESTs(LomProcessor newLomProcessor, Timestamp newLastRunTimestamp) throws SQLException, ZaltetoException {
		dumpNlog("LOMs zu ver\u00e4nderten BSETESTs pr\u00fcfen ...");

		// 1. Hole alle LOMs zu allen veraenderten BSETESTs.
		String strTemp = new StringBuilder().append("select LOM ").append("  from ").append(strThisDatabasePrefix).append("BSETEST ").append(" where (sys_von > ? or (sys_bis > ? and sys_bis < ?)) ").append(
				"order by LOM ").toString();

		PreparedStatement objPreparedStatement = getDatabase().getPreparedStatement("CON_TIERBETR_DELTA", strTemp);
		int intPos = 1;
		objPreparedStatement.setTimestamp(intPos++, newLastRunTimestamp);
		// A row counts as changed if it was created after the last run, or if it was closed after
		// the last run but before the "valid" end time.
		objPreparedStatement.setTimestamp(intPos++, newLastRunTimestamp);
		objPreparedStatement.setTimestamp(intPos++, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP);

		ResultSet objResultset = getDatabase().executeProfiledQuery(objPreparedStatement, strTemp);
		BigDecimal objLastLom = null;
		int intLoms = 0;

		// 2. Next.
		while (getDatabase().getProfiledNextResult(objResultset, "[ZaltetoLastRun] " + "processBSETESTs()")) {

			// 3. Hole LOM, doppelte werden uebersprungen.
			objThisCurrentLom = objResultset.getBigDecimal(1);
			if (objLastLom != null && objLastLom.equals(objThisCurrentLom)) {
				continue;
			}
			objLastLom = objThisCurrentLom;
			newLomProcessor.process(objThisCurrentLom);
			intLoms += 1;
		}
		getLogManager().logImportant("... " + intLoms + " LOMs gefunden.");

		// 4. Resultset schließen.
		objResultset.close();
		objResultset = null;
		objPreparedStatement = null;
	}

	/**
	 * DELTA auf BSETSLK seit dem letzten Lauf und Ausgabe der Loms.
	 * 
	 * @param newLomProcessor
	 *            Der Processor zur Zusendung der ermittelten LOM-Nrn.
	 */
	private void processBSETSLKs(LomProcessor newLomProcessor, Timestamp newLastRunTimestamp) throws SQLException, ZaltetoException {
		dumpNlog("LOMs zu ver\u00e4nderten BSETSLKs pr\u00fcfen ...");

		// 1. Hole alle LOMs zu allen veraenderten BSETSLKs.
		String strTemp = new StringBuilder().append("select LOM ").append("  from ").append(strThisDatabasePrefix).append("BSETSLK ").append(" where (sys_von > ? or (sys_bis > ? and sys_bis < ?)) ")
				.append("order by LOM ").toString();

		PreparedStatement objPreparedStatement = getDatabase().getPreparedStatement("CON_TIERBETR_DELTA", strTemp);
		int intPos = 1;
		// The three parameters are last run, last run and the "valid" end, in placeholder order.
		objPreparedStatement.setTimestamp(intPos++, newLastRunTimestamp);
		objPreparedStatement.setTimestamp(intPos++, newLastRunTimestamp);
		objPreparedStatement.setTimestamp(intPos++, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP);

		ResultSet objResultset = getDatabase().executeProfiledQuery(objPreparedStatement, strTemp);
		BigDecimal objLastLom = null;
		int intLoms = 0;

		// 2. Next.
		while (getDatabase().getProfiledNextResult(objResultset, "[ZaltetoLastRun] " + "processBSETSLKs()")) {

			// 3. Hole LOM, doppelte werden uebersprungen.
			objThisCurrentLom = objResultset.getBigDecimal(1);
			if (objLastLom != null && objLastLom.equals(objThisCurrentLom)) {
				continue;
			}
			objLastLom = objThisCurrentLom;
			newLomProcessor.process(objThisCurrentLom);
			intLoms += 1;
		}
		getLogManager().logImportant("... " + intLoms + " LOMs gefunden.");

		// 4. Resultset schließen.
		objResultset.close();
		objResultset = null;
		objPreparedStatement = null;
	}

	/**
	 * DELTA auf TIERBETR ausfuehren und Ausgabe der Loms.
	 * 
	 * @param newLomProcessor
	 *            Der Processor zur Zusendung der ermittelten LOM-Nrn.
	 */
	private void processTIERBETR(LomProcessor newLomProcessor, Timestamp newLastRunTimestamp) throws SQLException, ZaltetoException {
		dumpNlog("DELTA auf TIERBETR ausf\u00fchren ...");

		// 1. Bilde DELTA Selektion. Ein DISTINCT ist hier sinnvoll, da dasselbe LOM
		// mehrfach vorkommen kann.
		String strTemp = new StringBuilder().append("select distinct LOM ").append("from ").append(strThisDatabasePrefix).append("TIERBETR ").append("where DATA_VON >= ? ").append("and LOM > 0 ")
				.append("for fetch only").toString();

		PreparedStatement objPreparedStatement = getDatabase().getPreparedStatement("CON_TIERBETR_DELTA", strTemp);
		// Parameter setzen.
		objPreparedStatement.setTimestamp(1, newLastRunTimestamp);

		// 2. Fuehre Statement aus.
		ResultSet objResultset = getDatabase().executeProfiledQuery(objPreparedStatement, strTemp);
		// -1 is the start value, so the first LOM read never matches it and is always processed.
		BigDecimal objLastProcessedLom = new BigDecimal(-1);

		// 3. Abarbeiten der DELTAs.
		dumpNlog(">>> LOMs aus TIERBETR verarbeiten.");

		// Rows come from SELECT DISTINCT. Equal LOMs are skipped only when they directly follow
		// each other.
		while (getDatabase().getProfiledNextResult(objResultset, "[ZaltetoLastRunComplete] " + "go()")) {
			// Extrahiere LOM aus Resultset.
			objThisCurrentLom = objResultset.getBigDecimal(1);

			// Falls LOM schon verarbeitet wurde, wird hier abgebrochen.
			if (objThisCurrentLom.equals(objLastProcessedLom)) {
				continue;
			}
			objLastProcessedLom = objThisCurrentLom;

			newLomProcessor.process(objThisCurrentLom);
		}

		// 4. Resultset schließen.
		objResultset.close();
		objResultset = null;
		objPreparedStatement = null;
	}

	/**
	 * Hole den letzen Zeitstempel, bis zu dem LOMs bereits verarbeitet wurden.
	 * 
	 * @return Value of the timestamp or the "no such timestamp available" timestamp.
	 */
	private Timestamp getLastRunTimestamp() throws SQLException, ZaltetoException {
		// 1. Hole Timestamp aus Retrieve.
		String strStatement = new StringBuilder().append("select max(RET_TS) ").append("from ").append(strThisDatabasePrefix).append("RETRIEVE ").append("where CONDHNR=? ").append(
				"and ENTITY='SYSTEM' ").append("for fetch only").toString();

		PreparedStatement objPreparedStatement = getDatabase().getPreparedStatement("CON_TIMESTAMP", strStatement);
		// 2.Setze Parameter: fixe CONDHNR dieses Modus.
		int newRangeCode = ZaltetoLastRunComplete.CONDHNR_ZALTETO_COMPLETE;
		objPreparedStatement.setInt(1, newRangeCode);

		// 3. Fuehre Statement aus.
		ResultSet objResultset = getDatabase().executeProfiledQuery(objPreparedStatement, strStatement);
		Timestamp objLastRunTimestamp = null;

		// 4. Next.
		if (getDatabase().getProfiledNextResult(objResultset, "[ZaltetoLastRun] " + "getLastRunTimestamp()")) {
			// 5. Hole Timestamp.
			objLastRunTimestamp = objResultset.getTimestamp(1);
		}

		// 6. Fallback Timestamp falls keiner gefunden.
		if (objLastRunTimestamp == null) {
			getLogManager().logWarning("Kein passendes LastRunTimestamp in RETRIEVE (CONDHNR=" + newRangeCode + ") gespeichert! Interner Timestamp wird angenommen.");
			// max() yields a single null row when nothing matches, so this also covers the very
			// first run of this mode.
			objLastRunTimestamp = ZaltetoConst.NO_ZALTETO_RUN_TIMESTAMP;
		}

		// 7. Resultset schließen.
		objResultset.close();
		objResultset = null;
		objPreparedStatement = null;

		return objLastRunTimestamp;
	}

	/**
	 * Set the last runtime timestamp.
	 * 
	 * @param newLastRunTimestamp
	 *            Value of the timestamp.
	 */
	private void setLastRunTimestamp(Timestamp newLastRunTimestamp) throws ZaltetoException {
		try {
			// With the Vorgang log active, the insert and commit are only recorded in that log.
			// RETRIEVE itself is left unchanged here.
			if (getVorgangLog().isLogging()) {
				getVorgangLog().fill(0, "INSERT");
				getVorgangLog().fill(5, "RETRIEVE");
				// This mode always uses the fixed CONDHNR -30, independent of any LOM range. It
				// has to match the value read in getLastRunTimestamp.
				getVorgangLog().fill(3, Integer.toString(CONDHNR_ZALTETO_COMPLETE));
				getVorgangLog().fill(8, newLastRunTimestamp.toString());
				getVorgangLog().flush();
				getVorgangLog().fill(0, "COMMIT");
				getVorgangLog().fill(5, "RETRIEVE");
				getVorgangLog().flush();
			} else {
				// 1. Nicht oeffentliches SQL Statement zum Speichern dieses Vorgangs vorbereiten.
				String strSQLStatement = new StringBuilder().append("INSERT INTO ").append(strThisDatabasePrefix).append("RETRIEVE").append("(").append("BNR15,").append("ENTITY,").append("BEREICH,").append(
						"CONDHNR,").append("RET_TS,").append("RET_CNT,").append("RET_SEC,").append("MELD_BNR,").append("MELD_MBN").append(") ").append("VALUES").append("(").append("0,").append(
						"'SYSTEM',").append("0,").append("?,").append("?,").append("0,").append("0,").append("0,").append("0").append(")").toString();

				// 2. Prepared Statement holen.
				PreparedStatement objPreparedStatement = getDatabase().getPreparedStatement("CON_TIMESTAMP", strSQLStatement);

				// 3. Die einzelnen Parameter setzen.
				// Arbeite mit fixer Condhnr.
				objPreparedStatement.setInt(1, CONDHNR_ZALTETO_COMPLETE);
				// Timestamp fuer RET_TS.
				objPreparedStatement.setTimestamp(2, newLastRunTimestamp);

				// 4. INSERT DURCHFUEHREN!
				getDatabase().executeProfiledUpdate(objPreparedStatement, strSQLStatement);

				// 5. COMMIT.
				getDatabase().profiledCommit("CON_TIMESTAMP");

				getLogManager().logInfo("LastRun Timestamp gesetzt auf " + newLastRunTimestamp);
			}
		} catch (SQLException e) {
			String strTemp = "[ZaltetoLastRun] setLastRunTimestamp(" + newLastRunTimestamp + ") SQLException: $MESSAGE$";
			throw new ZaltetoException(strTemp, e, 2);
		}
	}

	/**
	 * Ausgabe eines Strings auf Konsole <b>und als IMPORTNT nach System und Programm</b>.
	 * 
	 * @param newString2Dump
	 *            Der Text der ausgegeben werden soll.
	 */
	private void dumpNlog(String newString2Dump) {
		// The leading newline separates each step on the console. The log entry is written without
		// it and flushed at once.
		getScreenDump().println("\n" + newString2Dump);
		getLogManager().logImportant(newString2Dump);
		getLogManager().flush();
	}
}
