package zalteto.core.output;

import zalteto.core.ClientData;
import zalteto.core.ZaltetoConst;
import zalteto.core.ZaltetoException;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/********************************************************<p>
 * Satzdatei statt Datenbank fuer VORGANG (auch TIERBETR, RETRIEVE), wenn VorgangFilename
 * gesetzt ist: fill() setzt die Spalten, flush() schreibt sie als eine Zeile, durch ';'
 * getrennt, und leert den Satz. Spalten: 0 Aktion, 1 VORGNR, 2 VORGLFN, 3 PLAUSINR (CONDHNR),
 * 4 SCHWERE, 5 ENTITY bzw. Tabelle, 6 LOM, 7 BNR15, 8 DATUM (RET_TS), 9 DATA_VON, 10 SYS_CLUST.
 ********************************************************/

public class VorgangLog
{
public static final String SEPARATOR = ";";

private String strThisFilename;
private PrintWriter objThisWriter = null;
private String [] astrThisSatz;

public VorgangLog(ClientData objpClientData) throws ZaltetoException
{
	this(objpClientData.getParams().hasVorgangFilename() ? objpClientData.getParams().getVorgangFilename() : null, 11);
}

/**
 * Satzdatei mit intpSpalten Spalten; strpFilename null = keine Datei. Die Datei wird
 * beim ersten Satz geoeffnet (angehaengt).
 */
protected VorgangLog(String strpFilename, int intpSpalten) throws ZaltetoException
{
	strThisFilename = strpFilename;
	// The width is fixed per log. fill() with a column of intpSpalten or more throws
	// ArrayIndexOutOfBoundsException.
	astrThisSatz = new String[intpSpalten];
}

/**
 * Wird in die Datei geschrieben (statt in die Datenbank)?
 */
public boolean isLogging()
{
	// Only null counts as no file. The subclasses pass null for a blank name, because
	// hasVorgangFilename() trims.
	return strThisFilename != null;
}

public void fill(int intpSpalte, String strpWert)
{
	// A value already in that column is overwritten without warning. Only the last value before
	// flush() is written.
	astrThisSatz[intpSpalte] = strpWert;
}

/**
 * Satz als Zeile schreiben und leeren.
 */
public void flush() throws ZaltetoException
{
	if (strThisFilename != null)
	{
		if (objThisWriter == null)
		{
			try
			{
				// The file opens on the first flush, not in the constructor, and in append mode
				// (true). Lines from earlier runs stay, and a run that never flushes leaves no
				// file behind.
				objThisWriter = new PrintWriter(new FileWriter(strThisFilename, true));
			}
			catch (IOException e)
			{
				throw new ZaltetoException("Datei '"+strThisFilename+"' nicht schreibbar: $MESSAGE$", e, ZaltetoConst.EXITCODE_FATAL);
			}
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < astrThisSatz.length; i++)
			sb.append(i == 0 ? "" : SEPARATOR).append(astrThisSatz[i] == null ? "" : astrThisSatz[i]);
		objThisWriter.println(sb.toString());
		objThisWriter.flush();
		// PrintWriter swallows IOExceptions, so checkError() after the flush is the only way a
		// write failure shows up here.
		if (objThisWriter.checkError())
			throw new ZaltetoException("Schreibfehler in Datei '"+strThisFilename+"'!", ZaltetoConst.EXITCODE_FAILED);
	}
	// The record is cleared even when no file is written, so values never carry over into the next
	// record.
	astrThisSatz = new String[astrThisSatz.length];
}

public void cleanup()
{
	if (objThisWriter != null)
		objThisWriter.close();
	// After cleanup() a later flush() reopens the same file and appends.
	objThisWriter = null;
}

}	//public class VorgangLog
