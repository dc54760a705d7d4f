package zalteto.main;

import OblaLor.HitPlausi;

import zalteto.core.ZaltetoConst;
import zalteto.core.ZaltetoException;
import zalteto.core.ClientData;
import zalteto.core.ClientStatic;
import zalteto.core.util.ArrayBuffer;
import zalteto.core.util.Util;
import zalteto.core.vorgaenge.LomProcessor;
import zalteto.core.vorgaenge.LomProcessorInterface;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Hole die LOM-Nrn falls irgendwelche Attribute in TIERBETR f&uuml;r die LOMs
 * ver&auml;ndert wurden, &uuml;bergib danach die Daten an
 * <code>LomProcessor</code> f&uuml;r
 * eigentliche Verarbeitung.
 */
public class ZaltetoLastRun extends ClientStatic implements LomProcessorInterface {
	/* ======================================================================= */
	/* ===== SECTION: Members */
	/* ======================================================================= */
	/**
	 * The database qualifier of this instance.
	 */
	private String strThisDatabasePrefix;

	/* ======================================================================= */
	/* ===== SECTION: Constructor */
	/* ======================================================================= */
	/**
	 * Constucts an instance of this class.
	 * 
	 * @param newClientData
	 *            The application's client data.
	 * @exception ZaltetoException
	 *                Exception.
	 */
	private ZaltetoLastRun(ClientData newClientData) throws ZaltetoException {
		super(newClientData);
		createDatabase();
		strThisDatabasePrefix = getDatabase().getQualifier();
	}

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
	 * Interface of this class. Wirft immer eine Exception, da diese Klasse durch
	 * {@link ZaltetoLastRunComplete} ersetzt ist.
	 * 
	 * @exception ZaltetoException
	 *                Exception.
	 */
	public void go() throws ZaltetoException {
		// This always throws, so a caller reaching go() fails at once instead of running the older
		// incomplete delta. The working logic lives in ZaltetoLastRunComplete.
		throw new ZaltetoException("Programmers fault: Class ZaltetoLastRun isn't used anymore. Please use ZaltetoLastRunComplete.", 4);
	}

	/**
	 * Interface of this class.
	 * 
	 * @exception ZaltetoException
	 *                Exception.
	 */
	public void go_oldAndIncomplete() throws ZaltetoException {
		ZaltetoException poSavedException = null;
		// Lom fuer die Fehlermeldung (das zuletzt gelesene LOM).
		BigDecimal objThisCurrentLom = null;

		// Ein Fehler wird nur gespeichert und im finally geworfen.
		try {
			// 1. Hole den letzten Laufzeitpunkt.
			Timestamp objLastRunTimestamp = getLastRunTimestamp();
			getLogManager().logImportant("LastRunTimestamp = " + objLastRunTimestamp);
			// Loms fuer den LomCheck (d.h. die vllt. nicht mehr vorhandenen)
			ArrayBuffer vecLomsForLomCheck = null;

			// Nur wenn zu pruefen ist, ob Loms nicht mehr existieren.
			if (getParams().needsLomCheck()) {
				// Beschaffe alle bisher in VORGANG gespeicherten LOMs zum Pruefen,
				// ob sie noch in TIERBETR existieren.
				dumpNlog("LOMs f\u00fcr Lom-Pr\u00fcfung suchen ...");
				// The list is read in full before the delta query runs and is processed before the
				// delta rows are.
				vecLomsForLomCheck = getLomsForLomCheck();
				// An empty list is turned into null so the single null test before processing
				// covers both "check not requested" and "nothing to check".
				if (vecLomsForLomCheck.size() == 0) {
					vecLomsForLomCheck = null;
				}
			}

			// 2. DELTA Selektion erzeugen.
			String strStatement = new StringBuilder().append("select LOM ").append("from ").append(strThisDatabasePrefix).append("TIERBETR ").append("where DATA_VON>=? and LOM between ? and ? ").append("order by LOM for fetch only").toString();

			PreparedStatement objPreparedStatement = getDatabase().getPreparedStatement("CON_TIERBETR_DELTA", strStatement);
			// 3. Setze Parameter.
			objPreparedStatement.setTimestamp(1, objLastRunTimestamp);
			// Only LOMs between min and max inclusive are selected, matching the BETWEEN in the
			// statement.
			objPreparedStatement.setBigDecimal(2, getParams().getMinLom());
			objPreparedStatement.setBigDecimal(3, getParams().getMaxLom());

			// 4. Fuehre Statement aus.
			dumpNlog("DELTA auf TIERBETR ausf\u00fchren ...");
			ResultSet objResultset2 = getDatabase().executeProfiledQuery(objPreparedStatement, strStatement);

			// 5. Abarbeiten der DELTAs.
			BigDecimal objLastProcessedLom = new BigDecimal(-1);
			// Das Utility Objekt zur Verarbeitung.
			LomProcessor objLomProcessor = new LomProcessor(getClientData());

			// Loms fuer den LomCheck, falls Parameterdatei das erzwingt.
			if (vecLomsForLomCheck != null) {
				getLogManager().logImportant(">>> LomCheck pr\u00fcft jetzt " + vecLomsForLomCheck.size() + " Loms.");
				for (int i = 0; i < vecLomsForLomCheck.size(); i++) {
					objLomProcessor.process((BigDecimal) vecLomsForLomCheck.get(i));
				}
				getLogManager().logImportant(">>> LomCheck beendet.");
				// Ausreferenzieren damit ggf. moeglich.
				vecLomsForLomCheck = null;
			}

			// The query orders by LOM, so equal LOMs arrive next to each other. Comparing with the
			// previous one is enough to hand each LOM to the processor only once.
			while (getDatabase().getProfiledNextResult(objResultset2, "[ZaltetoLastRun] " + "go()")) {
				// Extrahiere LOM aus Resultset.
				objThisCurrentLom = objResultset2.getBigDecimal(1);

				// Falls LOM schon verarbeitet wurde, wird hier abgebrochen.
				if (objThisCurrentLom.equals(objLastProcessedLom)) {
					continue;
				}

				objLastProcessedLom = objThisCurrentLom;
				objLomProcessor.process(objThisCurrentLom);
			}
			objResultset2.close();
			objResultset2 = null;

			// objThisCurrentLom stays null only when the delta query returned no row at all.
			// LomCheck processing does not set it, so this message can appear even after LomCheck
			// LOMs were processed.
			if (objThisCurrentLom == null) {
				getLogManager().logAndPrint(6, "Keine LOMs gefunden im Bereich zwischen " + getParams().getMinLom() + " und " + getParams().getMaxLom());
			}

			// 6. LastRunTimestamp updaten, falls der Schalter das zulaesst.
			if (getParams().hasToWriteLastRuntime()) {
				// The stored timestamp is the processor's start time, not the current time. The
				// next run then selects everything changed since this run began, including rows
				// changed while it was still running.
				setLastRunTimestamp(objLomProcessor.getStartTimestamp());
			}

			// 7. Schliessen von Resultsets.
			objLomProcessor.cleanup();

			objLomProcessor = null;
			objPreparedStatement = null;
		} catch (SQLException e) {
			String strTemp = "ZaltetoLastRun.go(): Lom '" + objThisCurrentLom + "' konnte nicht verarbeitet werden: $MESSAGE$";
			// The last LOM read is put into the message so a failing row can be identified. It is
			// null if the error came before any delta row was read.
			poSavedException = new ZaltetoException(strTemp, e, 2);
		} catch (ZaltetoException e) {
			poSavedException = e;
		} catch (Exception e) {
			String strTemp = "ZaltetoLastRun.go(): " + e.getClass().getName() + ": $MESSAGE$";
			poSavedException = new ZaltetoException(strTemp, e, 2);
		} finally {
			if (poSavedException != null) {
				// Every failure is collected first and thrown only here, so callers see an
				// ZaltetoException and never a raw SQLException or other exception.
				throw poSavedException;
			}
		}
	}

	/* ======================================================================= */
	/* ===== SECTION: Helpers */
	/* ======================================================================= */
	/**
	 * Get the last runtime timestamp.
	 * 
	 * @return Value of the timestamp or the "no such timestamp available" timestamp.
	 */
	private Timestamp getLastRunTimestamp() throws SQLException, ZaltetoException {
		// 1. Hole Timestamp aus Retrieve.
		String strStatement = new StringBuilder().append("select max(RET_TS) ").append("from ").append(strThisDatabasePrefix).append("RETRIEVE ").append("where CONDHNR=? ").append("and ENTITY='SYSTEM' ").append(
				"for fetch only").toString();

		PreparedStatement objPreparedStatement = getDatabase().getPreparedStatement("CON_TIMESTAMP", strStatement);
		// 2.Setze Parameter.
		int newRangeCode = Util.getRangeCodeFromLomRange(getParams().getMinLom(), getParams().getMaxLom());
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
			// max() returns one row holding null when no row matches, so this fallback also covers
			// a first run for this range.
			objLastRunTimestamp = ZaltetoConst.NO_ZALTETO_RUN_TIMESTAMP;
		}

		// 7. Resultset schließen.
		objResultset.close();
		objResultset = null;
		objPreparedStatement = null;

		return objLastRunTimestamp;
	}

	/**
	 * Sets the last runtime timestamp.
	 * 
	 * @param newLastRunTimestamp
	 *            Value of the timestamp.
	 */
	private void setLastRunTimestamp(Timestamp newLastRunTimestamp) throws ZaltetoException {
		try {
			// When the Vorgang log is active, the insert and commit are only written to that log
			// and nothing is written to RETRIEVE here.
			if (getVorgangLog().isLogging()) {
				getVorgangLog().fill(0, "INSERT");
				getVorgangLog().fill(5, "RETRIEVE");
				// The same range code as in getLastRunTimestamp must be written, or the next run
				// will not find this timestamp.
				getVorgangLog().fill(3, Integer.toString(Util.getRangeCodeFromLomRange(getParams().getMinLom(), getParams().getMaxLom())));
				getVorgangLog().fill(8, newLastRunTimestamp.toString());
				getVorgangLog().flush();
				getVorgangLog().fill(0, "COMMIT");
				getVorgangLog().fill(5, "RETRIEVE");
				getVorgangLog().flush();
			} else {
				// 1. Nicht oeffentliches SQL Statement zum Speichern dieses Vorgangs vorbereiten.
				String strSQLStatement = new StringBuilder().append("INSERT INTO ").append(strThisDatabasePrefix).append("RETRIEVE").append("(").append("BNR15,").append("ENTITY,").append("BEREICH,")
						.append("CONDHNR,").append("RET_TS,").append("RET_CNT,").append("RET_SEC,").append("MELD_BNR,").append("MELD_MBN").append(") ").append("VALUES").append("(").append("0,").append(
								"'SYSTEM',").append("0,").append("?,").append("?,").append("0,").append("0,").append("0,").append("0").append(")").toString();

				// 2. Prepared Statement holen.
				PreparedStatement objPreparedStatement = getDatabase().getPreparedStatement("CON_TIMESTAMP", strSQLStatement);

				// 3. Die einzelnen Parameter setzen.
				objPreparedStatement.setInt(1, Util.getRangeCodeFromLomRange(getParams().getMinLom(), getParams().getMaxLom()));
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
	 * Hol alle Loms, die aktuell noch in VORGANG liegen zurueck (darf dann nicht mehr in TIERBETR vorhanden sein, sofern sie
	 * im Bereich liegen).
	 * 
	 * @return Die gesammelten LOMs.
	 */
	private ArrayBuffer getLomsForLomCheck() throws SQLException {
		// 1. Hole LOMs aus VORGANG.
		String strTemp = new StringBuilder().append("select LOM ").append("from ").append(strThisDatabasePrefix).append("VORGANG ").append("where PLAUSINR=? and LOM between ? and ? ").append(
				"and SYS_BIS = ? ").append("order by LOM for fetch only").toString();

		PreparedStatement objPreparedStatement = getDatabase().getPreparedStatement("CON_VORGANG", strTemp);
		// 2.Setze Parameter.
		short sintNoPlausiToConsider = (short) HitPlausi.sintGetPlausiNrForConst(5942);
		objPreparedStatement.setShort(1, sintNoPlausiToConsider);
		objPreparedStatement.setBigDecimal(2, getParams().getMinLom());
		objPreparedStatement.setBigDecimal(3, getParams().getMaxLom());
		objPreparedStatement.setTimestamp(4, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP);

		// 3. Fuehre Statement aus.
		ResultSet objResultset = getDatabase().executeProfiledQuery(objPreparedStatement, strTemp);
		ArrayBuffer vecReturnLoms = new ArrayBuffer();
		BigDecimal objLastLom = null;

		// 4. Next.
		while (getDatabase().getProfiledNextResult(objResultset, "[ZaltetoLastRun] " + "getLomsForLomCheck()")) {
			// 5. Hole LOM, doppelte werden uebersprungen.
			BigDecimal objThisLom = objResultset.getBigDecimal(1);
			// Rows arrive ordered by LOM, so skipping a value equal to the previous one removes
			// all duplicates.
			if (objLastLom != null && objLastLom.equals(objThisLom)) {
				continue;
			}
			objLastLom = objThisLom;
			vecReturnLoms.add(objThisLom);
		}

		// 6. Resultset schließen.
		objResultset.close();
		objResultset = null;
		objPreparedStatement = null;

		return vecReturnLoms;
	}

	/**
	 * Gibt einen String auf Konsole und als IMPORTNT nach System und Programm aus.
	 */
	private void dumpNlog(String strString2Dump) {
		getScreenDump().println(strString2Dump);
		// The text is written to the screen and to the log, and the log is flushed at once so
		// progress is visible while the run is still going.
		getLogManager().logImportant(strString2Dump);
		getLogManager().flush();
	}
}
