/*
 * Reads a text file of LOMs line by line, turns each usable line into a BigDecimal and passes it
 * to one LomProcessor, then calls that processor's cleanup. Blank lines, lines starting with ";"
 * and lines starting with "LOM" are skipped, and a line starting with EXIT or STOP ends reading
 * early. Lines that do not parse as a long are converted by Util.getNumericLom, and a null result
 * is logged and skipped. Any failure is kept until the reader has been closed and is then rethrown
 * as a ZaltetoException.
 */
package zalteto.main;

import zalteto.core.ZaltetoException;
import zalteto.core.ClientData;
import zalteto.core.ClientStatic;
import zalteto.core.util.Util;
import zalteto.core.vorgaenge.LomProcessor;
import zalteto.core.vorgaenge.LomProcessorInterface;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;

/****************************************************************************************
 *  Opens file with LOM's and processes these LOM's.
 ****************************************************************************************/
public class ZaltetoLomFile extends ClientStatic implements LomProcessorInterface {

	public ZaltetoLomFile(ClientData objParamClientData) throws ZaltetoException {
		super(objParamClientData);
	}

	public void cleanup() throws ZaltetoException {
	}

	
	public void go() throws ZaltetoException {
		String     strFilename         = getParams().getLomInputFilename();
		BufferedReader r                 = null;
		int        intLineNumber       = 0;
		BigDecimal  objLom               = new BigDecimal(-1);
		// The error is only remembered here so that the finally block can close the reader before
		// it is thrown.
		ZaltetoException    objRememberError    = null;
		
		try {
			r = new BufferedReader(new FileReader(strFilename));
			getLogManager().logAndPrint(6, "Verarbeite Lom-Datei '" + strFilename + "'");
			LomProcessor objProcessor = new LomProcessor(getClientData());
			getLogManager().logAlways("Before start: " + objProcessor.getStatLatestLom());
	
			String strLine = r.readLine();
			while (strLine != null) {
				intLineNumber++;
				// Trimming comes before every prefix test, so an indented ";" or "EXIT" is still
				// recognised.
				strLine = strLine.trim();
				
				// allow empty or comment lines
				if ((strLine.length() == 0) || strLine.startsWith(";")) {
				}
				
				// allow 'LOM something'
				else {
					// Upper-casing makes the LOM, EXIT and STOP prefixes case-insensitive, and the
					// upper-cased text is what later reaches getNumericLom.
					strLine = strLine.toUpperCase();
					if (strLine.startsWith("LOM")) {
						
					// allow 'EXIT something'
					} else if (strLine.startsWith("EXIT") || strLine.startsWith("STOP")) {
						// Leaving the loop still reaches objProcessor.cleanup() below, so LOMs
						// already read are finished normally.
						break;
						
					// remaining lines are interpreted as numeric only LOM ODER alpahnumeric
					} else {
						try {
							// The parsed long is discarded; this call only tests whether the line
							// is plain digits that fit a long, and the BigDecimal is built from
							// the string later, so "00123" becomes 123.
							Long.parseLong(strLine);
						} catch (Exception e) {
							String strTemp = Util.getNumericLom(strLine);
							if (strTemp == null) {
								getLogManager().logImportant("LOM '" + strLine + "' (Zeile " + intLineNumber + ") l\u00e4\u00dft sich nicht numerisch interpretieren! Wird \u00fcbersprungen." );

								// The next line must be read here, because continue skips the
								// readLine at the end of the loop and would otherwise spin on the
								// same line.
								strLine = r.readLine();
								continue;
							}
							getLogManager().logInfo("LOM '" + strLine + "' (Zeile " + intLineNumber + ") wurde in numerische umgewandelt: " + strTemp);
							strLine = strTemp;
						}
						objLom = new BigDecimal(strLine);
						getLogManager().logDebug("Verarbeite Lomdatei-Zeile '" + strLine + "':");
						objProcessor.process(objLom);
					}
				}
				strLine = r.readLine();
			}
			objProcessor.cleanup();
			getLogManager().logImportant("After cleanup: " + objProcessor.getStatLatestLom());
		} catch (FileNotFoundException e) {
			objRememberError = new ZaltetoException("ZaltetoLomFile.go(): Lom-Datei '" + strFilename + "' nicht gefunden: $MESSAGE$", e, 4);
		} catch (IOException e) {
			objRememberError = new ZaltetoException("ZaltetoLomFile.go(): IO-Fehler bei Lom-Datei '" + strFilename + "': $MESSAGE$", e, 4);
		} catch (ZaltetoException e) {
			objRememberError = e;
		} catch (Exception e) {
			objRememberError = new ZaltetoException("ZaltetoLomFile.go(): " + e.getClass().getName() + ": $MESSAGE$", e, 2);
		} finally {
			// A failure while closing is swallowed so that it cannot replace an error already
			// remembered.
			try {
				if (r != null) {
					r.close();
				}
			} catch (Exception e) {
			}
			if (objRememberError != null) {
				throw objRememberError;
			}
		}
	}

}
