package zalteto.core.db;

import zalteto.core.ZaltetoException;
import zalteto.core.ClientData;
import zalteto.core.ClientStatic;
import zalteto.core.util.HashBuffer;
import zalteto.core.util.StopWatch;
import zalteto.core.util.Util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Vector;

/********************************************************<p>
 * Schnittstelle fuer die Datenbank.
 * Sinn: Objekte, die direkt auf die Datenbank zugreifen muessen, rufen diese Methoden auf.
 * Ohne externe Connection darf nur eine einzige Instanz angelegt werden; dazu wird
 * der Zaehler intThisInstanceCounter jeweils um eins erhoeht.
 ********************************************************/

public class Database extends ClientStatic
{
//S Prepared Statement Verwaltung...
private class PrepStmtData
{
	// Classify Data of a Prepared Statement for later cleanup
	public Connection objThisConn;
	public String strThisStmt;
	public PreparedStatement objThisStmt;
	public int intThisUsed = 0;
}
//E Prepared Statement Verwaltung

// Zugriff entweder ueber selbst angemeldete Connections oder ueber eine externe Connection,
// die aus den Umgebungsparametern uebernommen wird.

//S Daten fuer die Anmeldung
private Connection objThisExternalConnection = null;
private String strThisDbDriverName = null;
private String strThisDBQualifier = null;
private String strThisDBDsn = null;
private String strThisDBLogin = null;
private String strThisDBPasswd = null;
private boolean boolThisRealCommit = false;
//E Daten fuer die Anmeldung

//S Variablen fuer das Profiling...
private boolean boolThisProfiling = false;
private long longThisProfileStart, longThisProfileEnde;
//E Variablen fuer das Profiling

//S Verwaltung der Connection-Pools
//Key: Name der angeforderten Connection, Value: Connection-Objekt fuer diese Connection
private HashBuffer objThisConnections = null;
private HashBuffer objThisPrepStatements = null;
private boolean boolThisPrepStmtsHaveBeenClosed = true;

//Zaehler fuer Instanzen einer Database-Klasse, im Konstruktor erhoeht, im Finalizer wieder vermindert. Damit man weiss,
//ob nur eine einzige (vorgesehen) verwendet wird!
private static int intThisInstanceCounter = 0;
//E Verwaltung der Connection-Pools

private boolean boolThisDumpDB2internals = false;
private boolean boolThisDebugOnlineZalteto = false;

/**
 * Thread zum Auffrischen der selbst angemeldeten Connections (null bei externer Connection).
 */

private ConnectionRefreshDispatcher objThisDummyActionThread = null;

/**
 * Konstruktor: Uebernimmt die externe Connection oder bereitet die eigenen Anmeldedaten vor
 * und initialisiert {@link DataTable DataTable}.
 *
 * @param   clData Uebernahme der Standard-Werte
 */
public Database (ClientData clData) throws ZaltetoException
{
	super (clData);

	// Only one self-managed instance may exist; a second one with an external connection is
	// allowed, since the check only fires when no external connection is given.
	if (getParams().getExternalConnection() == null && intThisInstanceCounter > 0)
	{
		throw new ZaltetoException("[Database] Programmierfehler: Es ist bereits eine Database-Instanz angelegt worden! "+
			"Diese verwenden!", 4);
	}
	// Incremented before the try block, so a constructor that throws later still leaves the
	// counter raised and blocks further self-managed instances.
	intThisInstanceCounter++;

	try
	{
		boolThisRealCommit = getParams().doesRealCommit();

		objThisConnections = null;
		objThisPrepStatements = new HashBuffer();

		// With an external connection, no connection pool and no refresh thread are created; every
		// method below checks objThisExternalConnection first and returns it for any name.
		if (getParams().getExternalConnection() != null)
		{
			try
			{
				if (getParams().getExternalConnection().isClosed())
				{
					throw new ZaltetoException("[Database] Die externe Verbindung ist bereits "+
						"geschlossen/beendet!", 4);
				}
			} catch (SQLException e) {
				throw new ZaltetoException("[Database] Es gibt ein Problem mit der externen Connection: $MESSAGE$!",
					e, 4);
			}

			objThisExternalConnection = getParams().getExternalConnection();
			// The external path falls back to "HIT." as qualifier, while the self-managed path
			// reads the qualifier without a default and fails below if it is null.
			strThisDBQualifier = getParams().getSqlQualifier("HIT.");
			objThisDummyActionThread = null;
		}
		else
		{
			objThisConnections = new HashBuffer();

			// Always true in a fresh instance, since the field starts as null; the driver class is
			// loaded once here so that DriverManager can find it.
			if (strThisDbDriverName == null)
			{
				strThisDbDriverName = getParams().getJdbcClass("COM.ibm.db2.jdbc.app.DB2Driver");
				Class.forName(strThisDbDriverName);
			}
			if (strThisDBQualifier == null)
			{
				// The DSN is the JDBC service prefix followed by the DSN name, e.g. "jdbc:db2:"
				// plus "HITDB2" gives "jdbc:db2:HITDB2".
				strThisDBDsn = getParams().getJdbcService("jdbc:db2:")+getParams().getSqlDsn("HITDB2");
				strThisDBLogin = getParams().getSqlUserid(null);
				strThisDBPasswd = getParams().getSqlPassword(null);
				strThisDBQualifier = getParams().getSqlQualifier(null);
			}

			// A missing qualifier is the only credential check; a null login or password is passed
			// on to DriverManager unchanged.
			if (strThisDBQualifier == null)
			{
				throw new ZaltetoException("[Database] Datenbank-Zugriffsdaten fehlen?!", 4);
			}

			// The refresh thread shares the same connection buffer, so connections added or
			// removed here are seen by that thread.
			objThisDummyActionThread = new ConnectionRefreshDispatcher(getClientData(), objThisConnections);
			objThisDummyActionThread.start();
		}

		// DataTable is initialised for every instance, after the connection setup has succeeded.
		DataTable.init(getClientData());
	}
	catch(ClassNotFoundException e)
	{
		throw new ZaltetoException("[Database] Keinen ODBC-Treiber gefunden [$MESSAGE$]!", e, 4);
	}
}

/**
 * Destruktor: Gibt beim finalize alle Prepared Statements und Connections frei.
 */

protected void finalize() throws Throwable
{
	cleanup();
	// Lowering the counter here allows a new self-managed instance only once this one has been
	// finalized, not merely after cleanup().
	intThisInstanceCounter--;
	super.finalize();
}

/**
 * Order matters: the refresh thread is stopped first, then statements are closed, then connections
 * are rolled back and closed, so no statement outlives its connection.
 */
public void cleanup() throws ZaltetoException
{
	try
	{
		if (objThisDummyActionThread != null)
			objThisDummyActionThread.terminate();

		closeAllPreparedStatements();
		remAllConnections();	// rollback und schliessen aller verbliebenen Connections

		incstat(DB_CLEANED_UP);
	}
	catch(SQLException e)
	{
		throw new ZaltetoException("[Database] Freigabe der Connections fehlgeschlagen: $MESSAGE$", e, 2);
	}

	// Reached only if no SQLException occurred; after an exception the external reference stays
	// set.
	objThisExternalConnection = null;
}

/********************************************************<p>
 * Liefere einfach die Connection weiter, die vom uebergebenen String spezifiziert ist.<br>
 * Erweitert: Wenn gar keine Connection mit diesem String bekannt ist, wird diese hier gleich angemeldet.
 *
 * @param   connName Name der benoetigten Connection.
 * @return  Offene Connection (neu oder bereits bestehend).
 ********************************************************/

private synchronized Connection getConnection(String connName) throws SQLException
{
	if (objThisExternalConnection != null)
		return objThisExternalConnection;

	// Connections are created lazily per logical name; the same name always yields the same open
	// connection until it is removed.
	Connection retVal = (Connection) objThisConnections.get(connName, null);
	if (retVal != null)
		return retVal;

	// noch nicht vorhanden, neu anmelden:
	retVal = DriverManager.getConnection(strThisDBDsn, strThisDBLogin, strThisDBPasswd);
	// Auto-commit is off, so changes only become durable through profiledCommit, and with
	// boolThisRealCommit off a "commit" is in fact a rollback.
	retVal.setAutoCommit(false);
	// Dirty reads are accepted on every self-opened connection.
	retVal.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
	objThisConnections.put(connName, retVal);

	getLogManager().logImportant("Database.getConnection(): '"+connName+"' opened");

	return retVal;
}

/********************************************************<p>
 * Pruefe, ob die Connection, die vom uebergebenen String spezifiziert ist, bereits eingetragen ist.
 *
 * @param   connName Name der benoetigten Connection.
 * @return  Existiert eine Connection fuer diesen String?
 ********************************************************/

private synchronized boolean connectionExists(String connName)
{
	if (objThisExternalConnection != null)
		return true;

	return (null != objThisConnections.get(connName, null));
}

/********************************************************<p>
 * Zeige alle bestehenden Connections an.
 ********************************************************/

public void dumpConnections()
{
	if (objThisExternalConnection != null)
	{
		getLogManager().logAlways("Externe offene Connection: "+objThisExternalConnection);
	}
	else
	{
		Enumeration enu = objThisConnections.keys();

		while(enu.hasMoreElements())
		{
			String key = (String) enu.nextElement();
			getLogManager().logAlways(key+": "+objThisConnections.get(key));
		}
	}
}


/********************************************************<p>
 * Zu gegebener Connection-Instanz den logischen Namen liefern (oder null).
 *
 * @param   con Welche Connection ist gemeint?
 * @return  Logischer Name, bei externer Connection eine feste Kennung, sonst null, wenn unbekannt.
 ********************************************************/

public String getConnectionName(Connection con)
{
	if (objThisExternalConnection != null)
	{
		return objThisExternalConnection.equals(con) ? "[extern]" : "[extern & unbekannt?!]";
	}
	else
	{
		Enumeration enu = objThisConnections.keys();

		while(enu.hasMoreElements())
		{
			String key = (String) enu.nextElement();
			if (objThisConnections.get(key).equals(con))
				return key;
		}
	}

	return null;
}

/********************************************************<p>
 * Eine einzelne Connection schliessen.
 *
 * @param   connName Name der benoetigten Connection.
 ********************************************************/

public synchronized void remConnection(String connName) throws SQLException
{
	if (objThisExternalConnection != null)
		return;

	// Checked first because getConnection would otherwise open a new connection just to close it
	// again.
	if (!connectionExists(connName))
		return;

	Connection conn = getConnection(connName);

	// The refresh thread for this name is stopped before the connection is closed.
	objThisDummyActionThread.terminateIfThreadAlive(connName);

	// Open work is rolled back, never committed, before closing.
	if (!conn.isClosed())
		conn.rollback();

	// Prepared statements cached for this connection are closed and removed from
	// objThisPrepStatements, so a later request prepares them on a new connection.
	Vector staleKeys = new Vector();
	Enumeration enu = objThisPrepStatements.keys();
	while(enu.hasMoreElements())
	{
		String key = (String) enu.nextElement();
		PrepStmtData psd = (PrepStmtData) objThisPrepStatements.get(key, null);
		if (psd != null && psd.objThisConn == conn)
			staleKeys.addElement(key);
	}
	for (int i = 0; i < staleKeys.size(); i++)
	{
		String key = (String) staleKeys.elementAt(i);
		PrepStmtData psd = (PrepStmtData) objThisPrepStatements.get(key, null);
		psd.objThisStmt.close();
		incstat(DB_REMOVE_PREP_STMT);
		objThisPrepStatements.remove(key);
	}

	conn.close();
	objThisConnections.remove(connName);

	getLogManager().logImportant("Database.remConnection(): '"+connName+"' closed and removed.");
}

/********************************************************<p>
 * Alle Connections abmelden.
 ********************************************************/

public synchronized void remAllConnections() throws SQLException
{
	if (objThisExternalConnection != null)
		return;

	Enumeration enu = objThisConnections.keys();

	while(enu.hasMoreElements())
	{
		String key = (String) enu.nextElement();
		Connection conn = (Connection) objThisConnections.get(key);

		if (conn != null)
		{
			if (!conn.isClosed())
				conn.rollback();

			conn.close();

			getLogManager().logImportant("Database.remAllConnections(): '"+key+"' closed and removed.");
		}
	}

	// Entries are cleared only after every connection has been closed; an SQLException midway
	// leaves the remaining entries in the buffer.
	objThisConnections.removeAll();
}

//***************************************************************************
private String getPrepStmtKey(String connName, String stmt)
{
	return connName + '\u00bb' + stmt;
}

/********************************************************<p>
 * Ein Prepared Statement, nach Ermittlung des Verbindungs- und des Query-Strings.
 * Erledigt zugleich das Verwalten einer Tabelle von Prepared Statements, damit
 * nicht mehrfach versucht wird, diese zu bilden. Dabei muss
 * das uebergebene strThisStmt tatsaechlich das Statement zum Befuellen sein.
 *
 * @param connName Name der Connection
 * @param strThisStmt = Query (SELECT...) oder Command (DELETE, INSERT,...)
 * @return Prepared Statement
 ********************************************************/

public PreparedStatement getPreparedStatement(String connName, String strThisStmt) throws SQLException
{
	String prepStmtKey = getPrepStmtKey(connName, strThisStmt);
	// One prepared statement per connection name and SQL text; later calls reuse it, so callers
	// must not close it themselves.
	PrepStmtData psd = (PrepStmtData) objThisPrepStatements.get(prepStmtKey, null);

	if (psd == null)
	{
		// Noch nicht in der Tabelle: Neuanlegen...
		psd = new PrepStmtData();
		psd.objThisConn = getConnection(connName);
		psd.strThisStmt = strThisStmt;
		psd.objThisStmt = psd.objThisConn.prepareStatement(strThisStmt);
		objThisPrepStatements.put(prepStmtKey, psd);
		incstat(DB_CREATE_PREP_STMT);
		boolThisPrepStmtsHaveBeenClosed = false;
		addToStmtBuf("Created PrepStmt: "+strThisStmt+" [@"+connName+']');
	}
	else
	{
		// Steht bereits zur Verfuegung...
		addToStmtBuf("Got PrepStmt: "+psd.strThisStmt+" [@"+connName+']');
	}

	// Das konkrete Statement melden...
	incstat(DB_GET_PREP_STMT);
	// Usage counter only; it does not limit reuse.
	psd.intThisUsed++;

	// Sicherstellen, dass die Parameter an dieser Stelle geloescht sind
	psd.objThisStmt.clearParameters();
	
	// Parameters are cleared on every fetch so values from a previous use never carry over.
	return psd.objThisStmt;
}

/********************************************************<p>
 * Alle Prepared Statements schliessen. (Es wird schliessend keinesfalls commit ausgefuehrt!)
 ********************************************************/

public void closeAllPreparedStatements() throws SQLException
{
	Enumeration enu = objThisPrepStatements.elements();
	PrepStmtData psd = null;

	while(enu.hasMoreElements())
	{
		psd = (PrepStmtData) enu.nextElement();
		// Only the statements are closed; no commit is issued, so open transactions stay as they
		// are.
		psd.objThisStmt.close();
		incstat(DB_REMOVE_PREP_STMT);

		addToStmtBuf("Removed PrepStmt: "+psd.strThisStmt);

		psd.objThisConn = null;
		psd.strThisStmt = null;
		psd.objThisStmt = null;
		psd.intThisUsed = 0;
		psd = null;
	}
	// The count is taken before removeAll, so it is the number of statements just closed.
	addToStmtBuf("Removed "+objThisPrepStatements.size()+
		" PrepStmt"+(objThisPrepStatements.size() == 1 ? "" : "s"));

	objThisPrepStatements.removeAll();

	// Together with the create/remove counters, this flag lets getStat decide whether to print the
	// statement protocol.
	boolThisPrepStmtsHaveBeenClosed = true;
}

/********************************************************<p>
 * Dem Aufrufer ein gueltiges Statement geben.
 *
 * @return Statement
 ********************************************************/

public Statement getStatement(String connName) throws SQLException
{
	incstat(DB_GET_STMT);
	// Plain statements are not cached; the caller owns and must close them.
	return getConnection(connName).createStatement();
}	//public Statement getStatement()

/********************************************************<p>
 * Gibt den Qualifizierer der Tabelle zurueck.
 ********************************************************/

public String getQualifier()
{
	return strThisDBQualifier;
}

/********************************************************<p>
 * Ist dies das Test-System (= HTX-Library)?
 ********************************************************/

public boolean isTestSystem()
{
	if (strThisDBQualifier == null)
		return false;
	// Compared case-insensitively and including the trailing dot, e.g. "HTX." matches but "HTX"
	// does not.
	return strThisDBQualifier.toLowerCase().equals("htx.");
}


public Timestamp getCurrentTimestamp() throws SQLException
{
	return getCurrentTimestamp("CON_TIMESTAMP");
}


public Timestamp getCurrentTimestamp(String connName) throws SQLException
{
	Timestamp retVal = null;
	ResultSet result;
	String sql;
	
	// DB2 dummy table query; the timestamp comes from the database server, not the local clock.
	sql = "SELECT CURRENT TIMESTAMP FROM sysibm.sysdummy1 FOR FETCH ONLY";
	result = executeProfiledQuery(getPreparedStatement(connName, sql), 
		sql);
	
	// Returns null if no row comes back; the result set is closed in either case.
	if (getProfiledNextResult(result, "Database.getCurrentTimestamp()"))
	{
		retVal = result.getTimestamp(1);
	}
	result.close();
	result = null;
	
	return(retVal);
}


/********************************************************<p>
 * Das Statement Profiling setzen (true = ein)
 ********************************************************/

public void setProfiling(boolean set)
{
	boolThisProfiling = set;
}

/********************************************************<p>
 * Profilierendes Ausfuehren der uebergebenen Query
 *
 * @param  theQuery Abzuarbeitende Query.
 * @return Ergebnis
 ********************************************************/

public ResultSet executeProfiledQuery(PreparedStatement theQuery, String querykey) throws SQLException
{
	ResultSet retValue = null;

	// The start and end times are instance fields, so concurrent calls on one instance can mix up
	// each other's timings.
	longThisProfileStart = StopWatch.getMillis();
	if (boolThisProfiling)
	{
		getLogManager().logImportant("PREP QUERY <"+querykey+">...");
	}
	if (boolThisDebugOnlineZalteto && getParams().isOnlineZalteto())
		System.err.println("PREP QUERY <"+querykey+">...");

	retValue = theQuery.executeQuery();

	longThisProfileEnde = StopWatch.getMillis();
	if (boolThisProfiling)
	{
		getLogManager().logImportant("PREP QUERY <"+querykey+"> in "+Util.getCompactTimeString(longThisProfileEnde - longThisProfileStart)+
		(boolThisDumpDB2internals ? " ["+theQuery+"]" : ""));
	}

	incstat(DB_QUERY_PREP_STMT);
	return retValue;
}

public ResultSet executeProfiledQuery(Statement theQuery, String querykey) throws SQLException
{
	ResultSet retValue = null;

	longThisProfileStart = StopWatch.getMillis();
	if (boolThisProfiling)
	{
		getLogManager().logImportant("STMT QUERY <"+querykey+">...");
	}
	if (boolThisDebugOnlineZalteto && getParams().isOnlineZalteto())
		System.err.println("STMT QUERY <"+querykey+">...");

	retValue = theQuery.executeQuery(querykey);

	longThisProfileEnde = StopWatch.getMillis();
	if (boolThisProfiling)
	{
		getLogManager().logImportant("STMT QUERY <"+querykey+"> in "+Util.getCompactTimeString(longThisProfileEnde - longThisProfileStart)+
		(boolThisDumpDB2internals ? " ["+theQuery+"]" : ""));
	}

	incstat(DB_QUERY_STMT);
	return retValue;
}


public boolean getProfiledNextResult(ResultSet theRS, String querykey) throws SQLException
{
	boolean retValue = false;

	longThisProfileStart = StopWatch.getMillis();
	retValue = theRS.next();
	longThisProfileEnde = StopWatch.getMillis();
	if (boolThisProfiling)
	{
		getLogManager().logImportant("NEXT RESULT '"+querykey+"' in "+Util.getCompactTimeString(longThisProfileEnde - longThisProfileStart)+
		(boolThisDumpDB2internals ? " ["+theRS+"]" : ""));
	}

	// Counted on every call, including the final next() that returns false.
	incstat(DB_READ_ROWS);
	return retValue;
}


public int executeProfiledUpdate(PreparedStatement theStmt, String querykey) throws SQLException
{
	int retValue = -1;

	longThisProfileStart = StopWatch.getMillis();
	if (boolThisDebugOnlineZalteto && getParams().isOnlineZalteto())
		System.err.println("PREP UPDATE <"+querykey+">...");
	retValue = theStmt.executeUpdate();
	longThisProfileEnde = StopWatch.getMillis();
	if (boolThisProfiling)
	{
		getLogManager().logImportant("PREP UPDATE <"+querykey+"> in "+Util.getCompactTimeString(longThisProfileEnde - longThisProfileStart)+
		(boolThisDumpDB2internals ? " ["+theStmt+"]" : ""));
	}
	addstat(DB_UPDATE_PREP_STMT, 1);
	// The returned row count is summed unchanged, so a negative count from the driver would lower
	// the total.
	addstat(DB_UPDATED_ROWS, retValue);

	return retValue;
}

public int executeProfiledUpdate(Statement theStmt, String querykey) throws SQLException
{
	int retValue = -1;

	longThisProfileStart = StopWatch.getMillis();
	if (boolThisDebugOnlineZalteto && getParams().isOnlineZalteto())
		System.err.println("STMT UPDATE <"+querykey+">...");
	retValue = theStmt.executeUpdate(querykey);
	longThisProfileEnde = StopWatch.getMillis();
	if (boolThisProfiling)
	{
		getLogManager().logImportant("STMT UPDATE <"+querykey+"> in "+Util.getCompactTimeString(longThisProfileEnde - longThisProfileStart)+
		(boolThisDumpDB2internals ? " ["+theStmt+"]" : ""));
	}
	addstat(DB_UPDATE_STMT, 1);
	addstat(DB_UPDATED_ROWS, retValue);

	return retValue;
}


public void profiledCommit(String connName) throws SQLException
{
	profiledCommit(getConnection(connName));
}


private void profiledCommit(Connection commitMe) throws SQLException
{
	// In online mode no commit is made at all and the transaction stays open on the connection.
	if (getParams().isOnlineZalteto())
	{
		if (boolThisProfiling)
			getLogManager().logImportant("ONLINEMODE: No COMMIT.");
		if (boolThisDebugOnlineZalteto)
			System.err.println("COMMIT for "+getConnectionName(commitMe)+"!!! Tee Hee Hee ;)");
	}
	else
	{
		longThisProfileStart = StopWatch.getMillis();
		// Without real commit, a rollback is done and logged as "FAKED COMMIT", so nothing is ever
		// written to the database.
		if (boolThisRealCommit)
			commitMe.commit();
		else
			commitMe.rollback();
		longThisProfileEnde = StopWatch.getMillis();
		
		getLogManager().logImportant((boolThisRealCommit ? "" : "FAKED ") + 
			"COMMIT for "+getConnectionName(commitMe)+" done.");

		if (boolThisProfiling)
		{
			getLogManager().logImportant((boolThisRealCommit ? "" : "FAKED ") + 
				"COMMIT in "+Util.getCompactTimeString(longThisProfileEnde - longThisProfileStart));
		}
		incstat(DB_COMMIT);
	}
}

public void profiledRollback(String connName) throws SQLException
{
	profiledRollback(getConnection(connName));
}


private void profiledRollback(Connection rollbackMe) throws SQLException
{
	// In online mode rollbacks are skipped as well, mirroring profiledCommit.
	if (getParams().isOnlineZalteto())
	{
		if (boolThisProfiling)
			getLogManager().logImportant("ONLINEMODE: No ROLLBACK.");
		if (boolThisDebugOnlineZalteto)
			System.err.println("ROLLBACK !!! Tee Hee Hee ;)");
	}
	else
	{
		longThisProfileStart = StopWatch.getMillis();
		rollbackMe.rollback();
		longThisProfileEnde = StopWatch.getMillis();

		if (boolThisProfiling)
		{
			getLogManager().logImportant("ROLLBACK in "+Util.getCompactTimeString(longThisProfileEnde - longThisProfileStart));
		}
		incstat(DB_ROLLBACK);
	}
}

///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
// Hilfsroutinen
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

/********************************************************<p>
 * Zaehlfunktion fuer Statistik
 ********************************************************/

public static final int TIERMELDUNGEN_GUELTIG = 1;
public static final int TIERMELDUNGEN_STORNIERT = 2;
public static final int BSETESTS = 3;
public static final int SPERR_VETS_LOM = 4;
public static final int SPERR_VETS_BNR = 5;
public static final int LOMNACHB = 6;
public static final int TPNACHB = 7;
public static final int VOKVVETS = 8;
public static final int BSETSLK_ALL = 9;
public static final int BSETSLK_SPECIFIC = 10;
public static final int BVDTESTS = 11;
public static final int ZOTBCS = 12;
public static final int VVVO_VORGS = 13;
public static final int VET_VORGS = 14;
public static final int VVVO_VORG_INS = 15;
public static final int VET_VORG_INS = 16;
public static final int VVVO_VORG_STO = 17;
public static final int VET_VORG_STO = 18;
public static final int VVVO_VORG_COMMIT = 19;
public static final int VET_VORG_COMMIT = 20;
private static final int DB_GET_PREP_STMT = 21;
private static final int DB_CREATE_PREP_STMT = 22;	//neuanlage
private static final int DB_REMOVE_PREP_STMT = 23;	//entfernen
private static final int DB_GET_STMT = 24;

private static final int DB_QUERY_PREP_STMT = 25;
private static final int DB_QUERY_STMT = 26;		
private static final int DB_READ_ROWS = 27;

private static final int DB_UPDATE_PREP_STMT = 28;
private static final int DB_UPDATE_STMT = 29;		
private static final int DB_UPDATED_ROWS = 30;

private static final int DB_COMMIT = 31;
private static final int DB_ROLLBACK = 32;
private static final int DB_CLEANED_UP = 33;
/**
 * Must stay one above the highest key, since addstat rejects keys at or above this size and index
 * 0 is never used.
 */
private static final int STAT_ARRAY_SIZE = 34;	//jeweils um eins hoeher als hoechster Statistik-Wert!

private int [] aintThisStats = new int[STAT_ARRAY_SIZE];
private StringBuffer strThisStmtBuf = new StringBuffer();

public void resetStat()
{
	aintThisStats = new int[STAT_ARRAY_SIZE];
	strThisStmtBuf = new StringBuffer();
}

public int incstat(final int key)
{
	return addstat(key, 1);
}


public int addstat(final int key, final int value)
{
	// Keys outside 1..33 throw; the counters themselves can overflow without any check.
	if (key < 1 || key >= STAT_ARRAY_SIZE)
		throw new IllegalArgumentException();

	aintThisStats[key] += value;
	return aintThisStats[key];
}

/**
 * Entries are discarded, so strThisStmtBuf stays empty and the statement protocol in getStat is
 * never printed.
 */
public void addToStmtBuf(final String strThisEntry)
{
}


/********************************************************<p>
 * Statistikauswertung
 ********************************************************/

public String getStat()
{
	final StringBuffer sb = new StringBuffer();

	sb.append("TIERMELD: ").append(aintThisStats[TIERMELDUNGEN_GUELTIG]).append("G/").append(aintThisStats[TIERMELDUNGEN_STORNIERT]).append("S");
	sb.append(" - ");
	sb.append("VORGS: ").append(aintThisStats[VVVO_VORGS]).append(" VVVO/").append(aintThisStats[VET_VORGS]).append(" VET");
	sb.append(" - ");
	sb.append("INS: ").append(aintThisStats[VVVO_VORG_INS]).append(" VVVO/").append(aintThisStats[VET_VORG_INS]).append(" VET");
	sb.append(" - ");
	sb.append("STO: ").append(aintThisStats[VVVO_VORG_STO]).append(" VVVO/").append(aintThisStats[VET_VORG_STO]).append(" VET");
	sb.append(" - ");
	sb.append("COMMIT: ").append(aintThisStats[VVVO_VORG_COMMIT]).append(" VVVO/").append(aintThisStats[VET_VORG_COMMIT]).append(" VET");
	// Hinter jede Zahl die Bedeutung, damit man bei Test sofort weiss, was gemeint
	sb.append(" - ");
	sb.append("BSETEST: ").append(aintThisStats[BSETESTS]);
	sb.append(" - ");
	sb.append("BVDTEST: ").append(aintThisStats[BVDTESTS]);
	sb.append(" - ");
	sb.append("NACHB: ").append(aintThisStats[LOMNACHB]).append("L/").append(aintThisStats[TPNACHB]).append("T");
	sb.append(" - ");
	sb.append("SPERR_VET: ").append(aintThisStats[SPERR_VETS_LOM]).append("L/").append(aintThisStats[SPERR_VETS_BNR]).append("B");
	sb.append(" - ");
	sb.append("VOK_VVET: ").append(aintThisStats[VOKVVETS]);
	sb.append(" - ");
	sb.append("BSETSLK: ").append(aintThisStats[BSETSLK_ALL]).append("L/").append(aintThisStats[BSETSLK_SPECIFIC]).append("S");
	sb.append(" - ");
	sb.append("ZO_TBC_RIND: ").append(aintThisStats[ZOTBCS]);
	sb.append(" - ");
	sb.append("CONNECTION: ").append(aintThisStats[DB_GET_PREP_STMT]).
		append("P(").append(aintThisStats[DB_CREATE_PREP_STMT]).
		append("C/").append(aintThisStats[DB_REMOVE_PREP_STMT]).
		append("D)/").append(aintThisStats[DB_GET_STMT]).append("S");
	sb.append(" - Queries: ").append(aintThisStats[DB_QUERY_PREP_STMT]).append("P/").
		append(aintThisStats[DB_QUERY_STMT]).append("S=").
		append(aintThisStats[DB_READ_ROWS]).append("R");
	sb.append(" - Updates: ").append(aintThisStats[DB_UPDATE_PREP_STMT]).append("P/").
		append(aintThisStats[DB_UPDATE_STMT]).append("S=").
		append(aintThisStats[DB_UPDATED_ROWS]).append("R");
	sb.append(" - Transaction: ").append(aintThisStats[DB_COMMIT]).append("C/").
			append(aintThisStats[DB_ROLLBACK]).append("R");
	sb.append(" - ");
	sb.append("DB CleanUp: ").append(aintThisStats[DB_CLEANED_UP]);

	// The protocol is only printed when the statements have been closed but the create and remove
	// counts differ.
	if (strThisStmtBuf.length() > 0 && boolThisPrepStmtsHaveBeenClosed &&
		aintThisStats[DB_CREATE_PREP_STMT] != aintThisStats[DB_REMOVE_PREP_STMT])
	{
		sb.append(" - ");
		sb.append("Statement Protocol:\n").append(strThisStmtBuf);
	}

	return sb.toString();
}

}	//public class Database
