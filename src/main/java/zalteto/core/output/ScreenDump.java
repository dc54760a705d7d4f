package zalteto.core.output;

import zalteto.core.ClientData;

import java.io.PrintWriter;

/********************************************************<p>
 * Bildschirmausgabe von Zalteto auf stdout, solange der Bildschirm eingeschaltet ist
 * (ScreenActive).
 ********************************************************/

public class ScreenDump
{
private ClientData objThisClientData;
/**
 * Autoflush, so each println reaches stdout immediately.
 */
private PrintWriter objThisWriter = new PrintWriter(System.out, true);

public ScreenDump(ClientData objpClientData)
{
	objThisClientData = objpClientData;
}

public void println(String strpText)
{
	if (objThisClientData.getParams().isScreenActive())
		objThisWriter.println(strpText);
}

/**
 * Writer auf stdout, oder null, wenn der Bildschirm ausgeschaltet ist.
 */
public PrintWriter getWriter()
{
	// Callers must handle null when the screen is off.
	return objThisClientData.getParams().isScreenActive() ? objThisWriter : null;
}

}	//public class ScreenDump
