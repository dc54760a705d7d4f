package zalteto.core.db;

import zalteto.core.ClientData;
import zalteto.core.util.HashBuffer;
import zalteto.core.util.ArrayBuffer;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/********************************************************<p>
 * Thread, der die selbst angemeldeten Connections am Leben haelt: alle ConnectionRefresh
 * Sekunden wird auf jeder offenen Connection ein leichtes Select ausgefuehrt.
 * ConnectionRefresh 0 (oder kleiner) = aus, der Thread endet sofort.
 ********************************************************/

public class ConnectionRefreshDispatcher extends Thread
{
private static final String scstrRefreshSql = "select CURRENT DATE from SYSIBM.SYSDUMMY1 for fetch only";

private ClientData objThisClientData;
private HashBuffer objThisConnections;
private volatile boolean boolThisTerminated = false;

public ConnectionRefreshDispatcher(ClientData clData, HashBuffer connections)
{
	super("ConnectionRefreshDispatcher");
	// Daemon, so this thread never keeps the JVM running.
	setDaemon(true);
	objThisClientData = clData;
	objThisConnections = connections;
}

public void run()
{
	// The parameter is in seconds.
	long lngIntervall = 1000L * objThisClientData.getParams().getConnectionRefresh();
	if (lngIntervall <= 0)
		return;
	while (!boolThisTerminated)
	{
		// Refreshing runs while holding the monitor, so terminate() and terminateIfThreadAlive()
		// wait until a running round ends.
		synchronized (this)
		{
			try
			{
				// wait releases the monitor; terminate() wakes it early through notifyAll.
				wait(lngIntervall);
			}
			catch (InterruptedException e)
			{
				// An interrupt ends the thread.
				return;
			}
			// Checked again after waking so a terminate does not trigger one more round.
			if (boolThisTerminated)
				return;
			// Names are fetched each round, so connections added later are refreshed too.
			ArrayBuffer objNamen = objThisConnections.getKeys();
			for (int i = 0; i < objNamen.size(); i++)
				refresh((String) objNamen.get(i));
		}
	}
}

/**
 * Ein Select auf der Connection dieses Namens; Fehler werden nur protokolliert.
 */
private void refresh(String strpConnName)
{
	Connection con = (Connection) objThisConnections.get(strpConnName, null);
	if (con == null)
		return;
	try
	{
		if (con.isClosed())
			return;
		Statement stmt = con.createStatement();
		ResultSet rs = stmt.executeQuery(scstrRefreshSql);
		rs.close();
		stmt.close();
		objThisClientData.getLogManager().logDebug("ConnectionRefresh: '"+strpConnName+"' aufgefrischt.");
	}
	catch (SQLException e)
	{
		objThisClientData.getLogManager().logWarning("ConnectionRefresh: '"+strpConnName+"' fehlgeschlagen: "+e.getMessage());
	}
}

/**
 * Beendet den Thread.
 */
public synchronized void terminate()
{
	boolThisTerminated = true;
	notifyAll();
}

/**
 * Vor dem Schliessen einer Connection: wartet, bis ein laufendes Auffrischen fertig ist,
 * damit die Connection danach frei ist.
 */
public void terminateIfThreadAlive(String connName) throws SQLException
{
	if (!isAlive())
		return;
	// Entering the monitor blocks until a running refresh round has finished; the body only logs.
	synchronized (this)
	{
		objThisClientData.getLogManager().logDebug("ConnectionRefresh: '"+connName+"' wird nicht mehr aufgefrischt.");
	}
}

}	//public class ConnectionRefreshDispatcher
