/*
 * Runs the SQL SELECT given as the second command part and walks its result set, one row per loop
 * step. init checks that DB2 is allowed and that there are two parts, normalizes the query, opens
 * its own connection and executes it; the connection, statement and result set are kept in fields.
 * Each next call advances the result set and exposes every column under a label-based and a
 * number-based variable name. When no row is left, the loop is stopped and the result set,
 * statement and connection are closed in that order, so init must precede next.
 */
package Javatest.hitscript.loop;

import OblaLor.HitSimpleDTS;

import Javatest.hitscript.HitScript;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class LoopSqlSelect extends Loops {

	private String strThisVarName;

	private String strThisSelect;

	private Connection objThisConn;

	private Statement objThisStmt;

	private ResultSet objThisRS;

	public LoopSqlSelect(Loops objParent, HitScript objScript) {
		super(objParent, objScript);
	}

	public void init(String[] astrParts) {
		if (!getScript().getConfig().isActiveDB2()) {
			getScript().failCmd("Befehl #FORALL_SELECT nicht zulässig, da keine DB2-Verbindung erlaubt.");
		}
		if (astrParts.length != 2) {
			getScript().failCmd("#FORALL_SELECT benötigt eine Indexvariable und einen SQL-SELECT.");
		}
		strThisVarName = astrParts[0];
		strThisSelect = astrParts[1].trim();
		// The prefix check is case-insensitive and needs a trailing blank, so "a, b from t;"
		// becomes "select a, b from t" after the semicolon is cut below.
		if (!strThisSelect.toLowerCase().startsWith("select ")) {
			strThisSelect = "select " + strThisSelect;
		}
		if (strThisSelect.endsWith(";"))
			strThisSelect = strThisSelect.substring(0, strThisSelect.length() - 1);

		try {
			objThisConn = getScript().createSqlConnection();
		} catch (Exception ex) {
			getScript().failCmd("#FORALL_SELECT: neue DB-Verbindung fehlgeschlagen: " + ex.getMessage());
		}

		long lngStartQuery = System.currentTimeMillis();
		try {
			objThisStmt = objThisConn.createStatement();
			objThisRS = objThisStmt.executeQuery(strThisSelect);
		} catch (SQLException ex) {
			getScript().failCmd("#FORALL_SELECT: SQL fehlgeschlagen: " +
					strThisSelect + getSqlExceptionMessage(ex));
		}
		// The logged duration covers statement creation and executeQuery only, not fetching rows.
		lngStartQuery = System.currentTimeMillis() - lngStartQuery;
		intThisLoopMode = SQL_SELECT;
		getScript().log("#FORALL_SELECT: Schleife über <" + strThisSelect +
				"> [Query: " + HitSimpleDTS.sstrFormatMilliDifferenz(lngStartQuery) + "]");
	}

	protected Object next() {
		Object[] aobjRow = null;
		// After rewind the first nextIndex is 0, so ixRow is the 1-based number of the row being
		// read.
		int ixRow = 1 + nextIndex();
		try {
			if (objThisRS.next()) {
				int anzCol = objThisRS.getMetaData().getColumnCount();
				aobjRow = new Object[anzCol];
				for (int i = 1; i <= anzCol; i++) {
					Object objValue = getColValue(i);
					// With index variable r, column 1 labelled NAME is stored as both r[NAME] and
					// r[1]; setLocalVar remembers earlier contents so stopLoop can restore them.
					setLocalVar(getVarName(i, true), objValue);
					setLocalVar(getVarName(i, false), objValue);
					aobjRow[i - 1] = objValue;
				}
			} else {
				// es gibt keine Zeile mehr.
				ixRow--;
				// Restores the loop variables and marks the loop inactive; the null return then
				// ends loopEnd's repetition.
				stopLoop();
				objThisRS.close();
				objThisRS = null;
				objThisStmt.close();
				objThisStmt = null;
				getScript().closeSqlConnection(objThisConn);
				objThisConn = null;
				getScript().log("#FORALL_SELECT: " + ixRow + " Zeilen verarbeitet (aus " +
						strThisSelect + ").");
			}
		} catch (SQLException ex) {
			getScript().failCmd("#FORALL_SELECT: SQL fehlgeschlagen in Datenzeile " + ixRow + ": " +
					strThisSelect + getSqlExceptionMessage(ex));
		}
		return aobjRow;
	}

	/**
	 * Variablenname mit Indexsuffix erzeugen.
	 * Parameter
	 * <CODE>bWithName</CODE>
	 * steuert, ob die Col-Namen
	 * oder -Nummern in den Klammern erscheinen.
	 * Achtung:
	 * die Spaltennummer bezieht sich auf den Ergebnissatz
	 * und nicht die Tabelle.
	 */
	private String getVarName(int ix, boolean bWithName)
	throws SQLException {
		ResultSetMetaData objMeta = objThisRS.getMetaData();
		int anzCol = objMeta.getColumnCount();
		if (ix < 1 || ix > anzCol) {
			throw new IllegalArgumentException("Spaltennummer außerhalb gültigem Bereich: 1.." +
					anzCol);
		}
		String strMiddle;
		if (bWithName) {
			// The column label is used, trimmed; a null label gives "r[null]" through string
			// concatenation.
			strMiddle = objMeta.getColumnLabel(ix);
			if (strMiddle != null)
				strMiddle = strMiddle.trim();
		} else {
			strMiddle = "" + ix;
		}
		return strThisVarName + "[" + strMiddle + "]";
	}

	/**
	 * Wert einer Spalte holen.
	 * Achtung: die Spaltennummer bezieht sich auf den
	 * Ergebnissatz und nicht die Tabelle.
	 */
	private Object getColValue(int ix)
	throws SQLException {
		Object objRet;
		ResultSetMetaData objMeta = objThisRS.getMetaData();
		int anzCol = objMeta.getColumnCount();
		if (ix < 1 || ix > anzCol) {
			throw new IllegalArgumentException("Spaltennummer außerhalb gültigem Bereich: 1.." +
					anzCol);
		}
		objRet = null;
		String strSqlType = objMeta.getColumnTypeName(ix);
		// Conversion is chosen by the driver's type name, compared with exact case.
		if (strSqlType.equals("DECIMAL")) {
			objRet = objThisRS.getBigDecimal(ix);
		} else if (strSqlType.equals("INTEGER") ||
		strSqlType.equals("SMALLINT")) {
			// getInt yields 0 for SQL NULL, which the wasNull check below turns back into null.
			objRet = new Integer(objThisRS.getInt(ix));
		} else if (strSqlType.equals("DATE")) {
			objRet = objThisRS.getDate(ix);
		} else if (strSqlType.equals("TIME")) {
			objRet = objThisRS.getTime(ix);
		} else if (strSqlType.equals("TIMESTAMP")) {
			objRet = objThisRS.getTimestamp(ix);
		} else if (strSqlType.equals("CHAR") ||
		strSqlType.equals("VARCHAR") ||
		strSqlType.equals("LONGVARCHAR")) {
			// Trimming strips the blank padding of fixed-width CHAR values.
			String str = objThisRS.getString(ix);
			if (str != null)
				str = str.trim();
			objRet = str;
		} else {
			// Any other type is read generically and logged, once per row and column.
			objRet = objThisRS.getObject(ix);
			getScript().log("#FORALL_SELECT: SQL-Type " +
					objMeta.getColumnTypeName(ix) + " (Java: " +
					((objRet == null) ? "null" : objRet.getClass().getName()) + ") für Spalte " +
					objMeta.getColumnLabel(ix) + " unbekannt!");
		}
		if (objThisRS.wasNull())
			objRet = null;
		return objRet;
	}

	private String getSqlExceptionMessage(SQLException ex) {
		StringBuffer buf = new StringBuffer();
		// Walks the chain of SQLExceptions, appending each on its own line prefixed with " - ".
		SQLException objWalk = ex;
		while (objWalk != null) {
			buf.append("\n - " + objWalk.toString());
			objWalk = objWalk.getNextException();
		}
		return buf.toString();
	}

}
