package zalteto.main;

import OblaLor.HitSimpleDTS;

import zalteto.core.ZaltetoException;
import zalteto.core.ClientData;
import zalteto.core.db.Database;
import zalteto.core.param.ZaltetoParameters;
import zalteto.core.util.StopWatch;
import zalteto.core.util.Util;
import zalteto.ini.IniDataManager;
import zalteto.ini.IniFileManager;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Zalteto-Modul mit Commandline-Interface zum Löschen von Dummy-Einträgen in der TIERBETR-Tabelle.
 * Wichtig: Es dürfen nur Dummy-Einträge ohne gültigen ERSTERF gelöscht werden. 
 * 
 */
public class TierbetrDeleteDummies
{
	private static ClientData sobjThisClientData;
	
	private final static int DAYS_TO_KEEP_DUMMIES = 365;
	
	/**
	 * The read and delete statements are given separate names.
	 */
	private final static String CONNAME_TIERBETR_READ = "Read from Tierbetr";
	private final static String CONNAME_TIERBETR_DELETE = "Delete from Tierbetr";
	
	/**
	 @param args 1. Parameter (optional): Name der ini-Datei
	 <br>2. Parameter (optional): Obergrenze für DATA_VON als Timestamp;
	 ohne Angabe werden Dummies gelöscht, die älter als DAYS_TO_KEEP_DUMMIES Tage sind
	 */
	public static void main(String[] args) {
		TierbetrDeleteDummies ap = new TierbetrDeleteDummies();
		try {
			// Wenn Logging oder Screenausgaben benötigt werden, müssen wir hier noch vor dem Lesen der ini-Datei
			// entsprechendes blockieren oder einschalten.
			ZaltetoParameters sobjParams = new ZaltetoParameters();			// Defaults
			// Logging and screen output are turned off on the defaults before the ini file is
			// read; the ini values may then override them.
			sobjParams.setLogInactive();
			sobjParams.setScreenInactive();
			sobjThisClientData = new ClientData(sobjParams);
			if (args.length >= 1) {
				// The ini file name must be set before IniDataManager reads the parameters,
				// otherwise the default file is used.
				IniFileManager.INIFILENAME = args[0];
			}
			new IniDataManager(sobjThisClientData).fillZaltetoParameters(sobjParams);
			System.err.println(sobjParams.toString());
			sobjThisClientData.createDatabase();	// in diesem Verfahren lokal; wird nur von go() verwendet
			ap.go(args);
		} catch (SQLException sqx) {
			// A SQLException can carry a chain of further exceptions; every message in the chain
			// is printed.
			SQLException sqxCurr = sqx;
			while (sqxCurr != null) {
				System.err.println(sqxCurr.getMessage());
				sqxCurr = sqxCurr.getNextException();
			}
			sqx.printStackTrace(System.err);
		} catch (ZaltetoException apx) {
			System.err.println(apx.getMessages());
			apx.printStackTrace(System.err);
		} finally {
			try {
				// Datenbank, falls verwendet, freigeben
				sobjThisClientData.getDatabase().cleanup();
				sobjThisClientData.discardDatabase();
			} catch (ZaltetoException apx) {
				System.err.println("Free Database failed: " + apx.getMessages());
			}
		}
		ap = null;
	}

	/**
	 * Löscht alle Dummy-Einträge in TIERBETR vor der Obergrenze für DATA_VON,
	 * zu denen kein gültiger ERSTERF-Eintrag existiert.
	 @throws ZaltetoException u.a. bei fehlerhafter Angabe der Obergrenze für DATA_VON
	 */
	private void go(String[] args) throws ZaltetoException, SQLException
	{
		StopWatch.start();
		Database sobjDatabase = sobjThisClientData.getDatabase();
		String sstrQualifier = sobjDatabase.getQualifier();
		Timestamp sobjInsertTS = null;
		Timestamp sobjNow = new Timestamp(System.currentTimeMillis());

		// The second argument sets the DATA_VON limit; a timestamp that cannot be parsed is
		// wrapped in an ZaltetoException with code 4.
		if (args.length >= 2) {
			try {
				sobjInsertTS = HitSimpleDTS.sobjStrToSqlTS(args[1]);
			} catch (Exception ex) {
				throw new ZaltetoException("Angabe der Obergrenze für DATA_VON fehlerhaft: $MESSAGE$", ex, 4);
			}
		}
		else {
			// Without that argument, the limit is 365 days before now, so only dummies older than
			// one year are deleted.
			sobjInsertTS = Util.subDays(sobjNow, DAYS_TO_KEEP_DUMMIES);
		}
		System.err.println("Löschen aller Dummies vor " + HitSimpleDTS.sstrToString(sobjInsertTS) + " ..."); 
		// Zuerst alle potentiell löschbaren Dummies suchen, die nicht in ERSTERF auftauchen:
		String sstrStmtTierbetr = "select t.LOM,t.BNR15 from " + sstrQualifier + "TIERBETR t" +
			" where t.DATA_VON < ?" +
			" and " +
			"t.BNR15 in (276010000000000,276020000000000,276030000000000,276040000000000,276050000000000,276060000000000," +
			"276070000000000,276080000000000,276090000000000,276100000000000,276110000000000,276120000000000,276130000000000," +
			"276140000000000,276150000000000,276160000000000)" +
			" and not exists (select * from " + sstrQualifier + "ERSTERF e where e.BNR15 = t.BNR15 and e.LOM = t.LOM and e.SYS_BIS = '2100-12-31-00.00.00.000000')";
		String sstrStmtTierbetrDelete = "delete from " + sstrQualifier + "TIERBETR where LOM = ? and BNR15 = ?";
		PreparedStatement sobjStmtTierbetr = sobjDatabase.getPreparedStatement(CONNAME_TIERBETR_READ, sstrStmtTierbetr);
		PreparedStatement sobjStmtTierbetrDelete = sobjDatabase.getPreparedStatement(CONNAME_TIERBETR_DELETE, sstrStmtTierbetrDelete);
		int nStepsTillNextCommit = sobjThisClientData.getParams().getCommitSteps();
		long nTimeOfNextCommit = System.currentTimeMillis() + (1000L * sobjThisClientData.getParams().getCommitMaxDelay());
		ResultSet sobjRS;
		StringBuffer sobjMesage = new StringBuffer();
		int nDeletedDummyTierbetrRows = 0;		// Zählvariable für alle gelöschten Dummies
		int nTierbetrStmtsWithHits = 0;			// Statements mit mindestens 2 TIERBETR-Einträgen für eine LOM
		int nNumRemovalCommitsDone = 0;
		int nNumInvalidSkipped = 0;

		System.err.println(StopWatch.getTimeString(0) + ": Abfrage starten ...");
		// Alle potentiellen Dummies löschen:
		sobjStmtTierbetr.setTimestamp(1, sobjInsertTS);
		sobjRS = sobjDatabase.executeProfiledQuery(sobjStmtTierbetr, sstrStmtTierbetr);
		System.err.println(StopWatch.getTimeString(0) + ": ... verarbeiten:");
		StopWatch.reset();
		for (; sobjDatabase.getProfiledNextResult(sobjRS, "select TIERBETR");) {
			boolean bIsInvalid = false;
			BigDecimal sobjNTB_LOM = sobjRS.getBigDecimal(1);
			// wasNull must be checked right after each get; a NULL in either key column skips the
			// row, because the delete matches on both values.
			bIsInvalid |= sobjRS.wasNull();

			BigDecimal sobjNTB_BNR15 = sobjRS.getBigDecimal(2);
			bIsInvalid |= sobjRS.wasNull();

			if (bIsInvalid) {
				nNumInvalidSkipped++;
				continue;
			}
			// Dummy erkannt: Löschen!
			sobjStmtTierbetrDelete.setBigDecimal(1, sobjNTB_LOM);
			sobjStmtTierbetrDelete.setBigDecimal(2, sobjNTB_BNR15);
			int n = sobjDatabase.executeProfiledUpdate(sobjStmtTierbetrDelete, sstrStmtTierbetrDelete);
			// A single delete can remove several rows with the same LOM and BNR15; such statements
			// are counted as multiple.
			if (n > 1) {
				nTierbetrStmtsWithHits++;
			}
			nDeletedDummyTierbetrRows += n;
			// Progress is printed only when the running total is an exact multiple of 100, so a
			// delete that removes several rows can skip a report.
			if ((nDeletedDummyTierbetrRows % 100) == 0) {
				sobjMesage.setLength(0);
				System.err.print(
					sobjMesage.append("\r")
					.append(StopWatch.getTimeString(0)).append(": ")
					.append("#").append(nDeletedDummyTierbetrRows).append(", ").append(nTierbetrStmtsWithHits).append(" multiple")
					.append(" ").append("[").append(StopWatch.getSpeedPerHour(nDeletedDummyTierbetrRows)).append("/h")
					.append("|").append("BNR=").append(sobjNTB_BNR15.toString())
					.append("|").append("LOM=").append(sobjNTB_LOM.toString())
					.append("|").append(nNumRemovalCommitsDone).append(" commits")
					.append("]")
					.append("   ")
					.toString());
				System.err.flush();
			}
			// A commit happens after getCommitSteps deletes or once the time limit has passed. The
			// deadline advances from its previous value, not from now, so after a long stall the
			// next few deletes each commit.
			if (--nStepsTillNextCommit <= 0 || nTimeOfNextCommit < System.currentTimeMillis()) {
				sobjDatabase.profiledCommit("Delete from Tierbetr");
				nStepsTillNextCommit = sobjThisClientData.getParams().getCommitSteps();
				nTimeOfNextCommit += (1000L * sobjThisClientData.getParams().getCommitMaxDelay());
				nNumRemovalCommitsDone++;
			}
		}
		// The final commit always runs and is counted, even when no rows were deleted.
		sobjDatabase.profiledCommit("Delete from Tierbetr");
		nNumRemovalCommitsDone++;

		sobjRS.close();
		sobjRS = null;
		
		sobjDatabase.cleanup();
		sobjDatabase = null;

		// -------------------------------------------
		// Schlüsselkennzahlen ausgeben:
		sobjMesage.setLength(0);
		System.err.println(
			sobjMesage.append("\n")
			.append(StopWatch.getTimeString(0)).append(" ")
			.append("#").append(nDeletedDummyTierbetrRows)
			.append(" Einträge mit ").append(StopWatch.getSpeedPerHour(nDeletedDummyTierbetrRows)).append("/h ").append("verarbeitet")
			.append("\n")
			.append(nNumRemovalCommitsDone).append(" Commits durchgeführt, ")
			.append(nNumInvalidSkipped).append(" Einträge mit NULL-Werten ignoriert")
			.toString());
	}
}
