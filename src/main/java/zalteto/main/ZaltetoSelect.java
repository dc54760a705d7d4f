/*
 * Runs the SELECT statement taken from the parameters on connection "CON_EXTERN" and passes each
 * LOM from column LOM to one LomProcessor, then calls that processor's cleanup. The constructor
 * creates the database object, and cleanup() releases it after use. A LOM is skipped only when it
 * equals the one read just before it, so duplicates are dropped only if the query returns equal
 * LOMs next to each other. Failures are wrapped in ZaltetoException and rethrown from the finally
 * block.
 */
package zalteto.main;

import zalteto.core.ZaltetoException;
import zalteto.core.ClientData;
import zalteto.core.ClientStatic;
import zalteto.core.vorgaenge.LomProcessor;
import zalteto.core.vorgaenge.LomProcessorInterface;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/****************************************************************************************
 *  Performs db2 Select with predefined select and processes result.
 ****************************************************************************************/
public class ZaltetoSelect extends ClientStatic implements LomProcessorInterface {

	public ZaltetoSelect(ClientData objParamClientData) throws ZaltetoException {
		super(objParamClientData);
		createDatabase();
	}

	public void cleanup() throws ZaltetoException {
		getDatabase().cleanup();
		discardDatabase();
	}

	
	/**
	 * Runs the configured SELECT on connection CON_EXTERN and passes each LOM from column LOM to
	 * the processor. Any failure is rethrown as ZaltetoException.
	 */
	public void go() throws ZaltetoException {
		ZaltetoException    objRememberError = null;
		Statement   objStatement     = null;
		ResultSet   objRS            = null;
		BigDecimal  objLom           = null;
		BigDecimal  objLastLom       = null;
		try {
			objStatement = getDatabase().getStatement("CON_EXTERN");
			
			// try select
			dumpNlog("Definierten SQL SELECT ausf\u00fchren ..." );
			getLogManager().logImportant("SQL: " + getParams().getSqlSelectLom());
			getLogManager().flush();
			objRS = getDatabase().executeProfiledQuery(objStatement, getParams().getSqlSelectLom());

			LomProcessor objProcessor = new LomProcessor(getClientData());
			// Starting from -1 means the first row never matches, so the first LOM is always
			// processed.
			objLastLom = new BigDecimal(-1);
			while (getDatabase().getProfiledNextResult(objRS, "[ZaltetoSelect] go()")) {
				// Reading with scale 0 gives every value the same scale, which matters because
				// BigDecimal.equals below treats 5 and 5.0 as different.
				objLom = objRS.getBigDecimal("LOM", 0);
				// Damit das LOM nicht 2 mal verarbeitet wird!
				if (!objLom.equals(objLastLom)) {
					objLastLom = objLom;
					// lom gefunden; process it
					objProcessor.process(objLom);
				}
			}
			objRS.close(); objRS = null;
			objStatement.close(); objStatement = null;
			
			// objLom stays null only when the loop never fetched a row, so this detects an empty
			// result.
			if (objLom == null) {
				getLogManager().logAndPrint(6, "Im SQL '" + getParams().getSqlSelectLom() + "' wurden keine LOMs gefunden!");
			}

			objProcessor.cleanup(); objProcessor = null;
			
		} catch (SQLException e) {
			// The message names the last LOM read, which is null if the failure came before the
			// first row.
			objRememberError = new ZaltetoException("ZaltetoSelect.go(): Lom '" + objLom + "' konnte nicht verarbeitet werden: $MESSAGE$", e, 2);
		} catch (ZaltetoException e) {
			objRememberError = e;
		} catch (Exception e) {
			objRememberError = new ZaltetoException("ZaltetoSelect.go(): " + e.getClass().getName() + ": $MESSAGE$", e, 2);
		} finally {
			if (objRememberError != null) {
				throw objRememberError;
			}
		}
	}

	/**
	 * Writes the text both to the screen dump and to the log, and flushes the log so the line
	 * appears before the query that follows starts.
	 */
	private void dumpNlog(String strParamText) {
		getScreenDump().println(strParamText);
		getLogManager().logImportant(strParamText);
		getLogManager().flush();
	}

}
