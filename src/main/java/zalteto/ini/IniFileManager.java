package zalteto.ini;

import OblaLor.IniParameter;

import zalteto.core.ZaltetoConst;
import zalteto.core.ZaltetoException;

import java.io.File;

/********************************************************<p>
 * Verwaltet den Namen der Ini-Datei von Zalteto und oeffnet sie ueber
 * {@link OblaLor.IniParameter IniParameter}.
 ********************************************************/

public class IniFileManager
{
/**
 * Name der Ini-Datei; die Hauptprogramme ueberschreiben ihn mit dem Aufrufargument.
 */
public static String INIFILENAME = "zalteto.ini";

/**
 * Oeffnet die Ini-Datei INIFILENAME; fehlt sie oder ist sie nicht lesbar: ExitCode 4.
 */
public static IniParameter sobjOpenIniFile() throws ZaltetoException
{
	// The check comes first so a missing file gets its own message. A directory with that name
	// also fails, because isFile() is false for it.
	if (!new File(INIFILENAME).isFile())
		throw new ZaltetoException("Ini-Datei '"+INIFILENAME+"' nicht gefunden!", ZaltetoConst.EXITCODE_FATAL);
	try
	{
		return new IniParameter(INIFILENAME);
	}
	catch (Exception e)
	{
		// Any exception from IniParameter is wrapped with the same fatal exit code.
		throw new ZaltetoException("Ini-Datei '"+INIFILENAME+"' nicht lesbar: $MESSAGE$", e, ZaltetoConst.EXITCODE_FATAL);
	}
}

}	//public class IniFileManager
