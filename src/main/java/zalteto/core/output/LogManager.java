package zalteto.core.output;

import zalteto.core.ClientData;
import zalteto.core.ZaltetoConst;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;

/********************************************************<p>
 * Protokoll von Zalteto: Zeilen ab der eingestellten Stufe (LogLevel; ALWAYS immer)
 * gehen in die Log-Datei (LogFile, angehaengt), solange das Log aktiv ist.
 * Geschrieben wird gepuffert bis flush(); cleanup() schliesst die Datei.
 ********************************************************/

public class LogManager
{
/**
 * Index equals the level constant; other levels are written as their number.
 */
private static final String [] scastrLevel = {"DEBUG", "INFO", "TEST", "WARNING", "ERROR", "SYSERROR", "IMPORTANT", "ALWAYS"};

private ClientData objThisClientData;
private PrintWriter objThisWriter = null;
private String strThisFilename = null;
private StringBuffer objThisDumpBuffer = null;
/**
 * SimpleDateFormat is not thread-safe; it is used only inside synchronized log().
 */
private SimpleDateFormat objThisFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

public LogManager(ClientData objpClientData)
{
	objThisClientData = objpClientData;
}

public void logDebug(String strpText) { log(ZaltetoConst.LOGLEVEL_DEBUG, strpText); }
public void logInfo(String strpText) { log(ZaltetoConst.LOGLEVEL_INFO, strpText); }
public void logWarning(String strpText) { log(ZaltetoConst.LOGLEVEL_WARNING, strpText); }
public void logError(String strpText) { log(ZaltetoConst.LOGLEVEL_ERROR, strpText); }
public void logImportant(String strpText) { log(ZaltetoConst.LOGLEVEL_IMPORTANT, strpText); }
public void logAlways(String strpText) { log(ZaltetoConst.LOGLEVEL_ALWAYS, strpText); }

/**
 * Protokollieren und zusaetzlich auf den Bildschirm.
 */
public void logAndPrint(int intpLevel, String strpText)
{
	log(intpLevel, strpText);
	// The screen gets the text independently of log level and log activity.
	objThisClientData.getScreenDump().println(strpText);
}

/**
 * Eine Zeile protokollieren, wenn Log aktiv und Stufe erreicht.
 */
public synchronized void log(int intpLevel, String strpText)
{
	if (!objThisClientData.getParams().isLogActive())
		return;
	// ALWAYS passes regardless of the configured level.
	if (intpLevel < objThisClientData.getParams().getLogLevel() && intpLevel != ZaltetoConst.LOGLEVEL_ALWAYS)
		return;

	String strLine = objThisFormat.format(new java.util.Date())+" ["+
		(intpLevel >= 0 && intpLevel < scastrLevel.length ? scastrLevel[intpLevel] : ""+intpLevel)+"] "+strpText;
	// The dump buffer gets the line even when no log file is set.
	if (objThisDumpBuffer != null)
		objThisDumpBuffer.append(strLine).append('\n');

	String strFilename = objThisClientData.getParams().getLogFilename();
	if (strFilename == null)
		return;
	// The file name is read for every line; a changed name closes the old file and opens the new
	// one.
	if (objThisWriter == null || !strFilename.equals(strThisFilename))
	{
		cleanup();
		try
		{
			// Opened in append mode, so existing content is kept.
			objThisWriter = new PrintWriter(new FileWriter(strFilename, true));
			strThisFilename = strFilename;
		}
		catch (IOException e)
		{
			// On failure the line is lost for the file; the next call tries to open it again.
			System.err.println("Log-Datei '"+strFilename+"' nicht schreibbar: "+e.getMessage());
			return;
		}
	}
	// No autoflush: the line stays buffered until flush() or cleanup().
	objThisWriter.println(strLine);
}

/**
 * Gepufferte Zeilen in die Datei schreiben.
 */
public synchronized void flush()
{
	if (objThisWriter != null)
		objThisWriter.flush();
}

/**
 * Schreiben und Datei schliessen.
 */
public synchronized void cleanup()
{
	if (objThisWriter != null)
		objThisWriter.close();
	objThisWriter = null;
	strThisFilename = null;
}

/**
 * Jede protokollierte Zeile zusaetzlich an diesen Puffer haengen (null = aus).
 */
public synchronized void setDumpBuffer(StringBuffer objpBuffer)
{
	objThisDumpBuffer = objpBuffer;
}

}	//public class LogManager
