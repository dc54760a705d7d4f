/*
 * Reads a file of numbers, one per line, and passes each one as a BigDecimal to a TalvaRelGateway
 * built on a DB2 connection. The connection and the gateway's settings come from exactly ten
 * positional command-line arguments. A line that does not parse is reported on stderr with its
 * line number and then skipped. When the file is done, go calls the gateway's cleanup and then
 * rolls back the connection, so this class itself never commits.
 */
package zalteto.main;

import OblaLor.HitSimpleDTS;

import zalteto.TalvaRelGateway;

import java.io.BufferedReader;
import java.io.FileReader;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.Timestamp;

/**
 * Command-Line-Application.
 * Ermöglicht simuliertes Handling von externen LOM-Meldungen.
 * 
 */
public class I_am_the_Talvarel {

	/**
	 * These constants are positions in args, and NUM_ARGV is the exact count go requires, so
	 * adding a parameter means adding an index and raising NUM_ARGV.
	 */
	private static final int LOMFILE = 0;
	private static final int JDBC_DSN = 1;
	private static final int QUALIFIER = 2;
	private static final int USERID = 3;
	private static final int PASSWORD = 4;
	private static final int MINVORGNR = 5;
	private static final int MAXVORGNR = 6;
	private static final int STARTVORGNR = 7;
	private static final int CONFIRM_TS = 8;
	private static final int VETMELDSTART = 9;
	private static final int NUM_ARGV = 10;

	public static void main(String[] args) {
		I_am_the_Talvarel ap = new I_am_the_Talvarel();
		ap.go(args);
		ap = null;
	}

	private void go(String[] args) {

		// The count must match exactly: with nine or eleven arguments only the usage text is
		// printed, and neither the file nor the database is opened.
		if (args.length != NUM_ARGV) {
			usage("Parameterzahl paßt nicht!");
			return;
		}
		try {
			BufferedReader br = new BufferedReader(new FileReader(args[LOMFILE]));
			// Loading the legacy DB2 app driver class registers it with DriverManager, so the
			// "jdbc:db2:" URL on the next line can be resolved.
			Class.forName("COM.ibm.db2.jdbc.app.DB2Driver");
			Connection sobj_Connection = DriverManager.getConnection("jdbc:db2:" + args[JDBC_DSN], args[USERID], args[PASSWORD]);
			// With auto-commit off, changes made through this connection stay in an open
			// transaction until the rollback after the loop.
			sobj_Connection.setAutoCommit(false);
			sobj_Connection.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
			TalvaRelGateway sobjGateway = new TalvaRelGateway(
				sobj_Connection,
				args[QUALIFIER],
				Integer.parseInt(args[MINVORGNR]),
				Integer.parseInt(args[MAXVORGNR]),
				Integer.parseInt(args[STARTVORGNR]),
				HitSimpleDTS.sobjStrToSqlTS(args[CONFIRM_TS]),
				HitSimpleDTS.sobjStrToSqlDate(args[VETMELDSTART]));
			String sstrCurrLom;
			BigDecimal nCurrLom;
			int nLineNum = 0;
			while ((sstrCurrLom = br.readLine()) != null) {
				// The counter is incremented before parsing, so numbers in the messages match
				// physical file lines, including invalid ones.
				nLineNum++;
				try {
					// A blank line or one with surrounding spaces throws NumberFormatException
					// here and is reported rather than processed.
					nCurrLom = new BigDecimal(sstrCurrLom);
					sobjGateway.processLom(nCurrLom);
					// The value is echoed only after processLom returns normally.
					System.err.println(nLineNum + ": " + nCurrLom);
				} catch (NumberFormatException ex) {
					System.err.println(nLineNum + ": Ungültige numerische LOM: " + sstrCurrLom);
				}
			}

			sobjGateway.cleanup();

			// The rollback follows the gateway's cleanup and discards anything still uncommitted
			// on the connection.
			sobj_Connection.rollback();
			sobj_Connection.close();
			sobj_Connection = null;

		} catch (Exception ex) {
			System.err.println("----- I_am_the_Talvarel -----");
			System.err.println(ex.getMessage());
			ex.printStackTrace();
		}
	}

	private void usage(String sstrFatalErrorMesg) {
		System.err.println(
			""
				+ sstrFatalErrorMesg
				+ "\n"
				+ "\n"
				+ "Aufruf mit: <lomfile> <jdbc_dsn> <qualifier> <jdbc_user> <jdbc_passwd> <minvorgnum> <maxvorgnum> <startvorgnum> <confirm-ts> <vetmeld-ts>"
				+ "\n"
				+ "<lomfile>     : Datei, aus der die LOMs zum Verarbeiten gelesen werden"
				+ "\n"
				+ "<jdbc_dsn>    : JDBC SQLDSN"
				+ "\n"
				+ "<qualifier>   : 'hit' oder 'htx'"
				+ "\n"
				+ "<jdbc_user>   : SQL USERID"
				+ "\n"
				+ "<jdbc_passwd> : SQL PASSWORD"
				+ "\n"
				+ "<minvorgnum>  : Beginn des VVVO-Vorgangsnummernbereichs"
				+ "\n"
				+ "<maxvorgnum>  : Ende des VVVO-Vorgangsnummernbereichs"
				+ "\n"
				+ "<startvorgnum>: Start-Vorgangsnummer, bei der Zalteto zu Suchen beginnen soll"
				+ "\n"
				+ "<confirm-ts>  : Confirm-Timestamp, ist i.d.R. '2001-01-01-00.00.00.000000'"
				+ "\n"
				+ "<vetmeld-ts>  : Timestamp für Beginn der Veterinärmeldungsprüfung, ist i.d.R. '2003-01-01-00.00.00.000000'"
				+ "\n");
	}

}
