package Javatest.hitscript.loop;

import OblaLor.CsvTokenizer;

import Javatest.hitscript.HitScript;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * Representation of one #FORALL_FILE loop construct.
 * This one reads a CSV file line by line and sets some variables on each read lines, where all elements of the lines are available as variables.<br>
 *
 * The variable names of the columns are: varname + "[" + index + "]".
 */
public class LoopCsvFile extends Loops {

	/**
	 * The name of the running variables (as defined in #FORALL) that looks like an array.
	 */
	private String strThisVarName;

	/**
	 * Name of the CSV file to use.
	 */
	private String strThisFileName;

	/**
	 * Flag to ignore the first line (header row).
	 */
	private boolean boolThisIgnoreHeader;

	/**
	 * The current reader to open the file.
	 */
	private BufferedReader objThisFH;


	/**
	 * Constructor.
	 * 
	 * @param objParent
	 *		Reference to the loop to which this one is nested; may be <tt>null</tt>
	 * @param objOwner
	 *		The script that executes this loop.
	 */
	public LoopCsvFile(Loops objParent, HitScript objOwner) {
		super(objParent, objOwner);
	}


	/**
	 * Inits the loop.
	 * 
	 * @param astrArgs
	 *		The arguments with which this loops instance can be initted.
	 */
	public void init(String[] astrArgs) {
		try {
			boolThisIgnoreHeader = true;
			switch (astrArgs.length) {
				// Falls through on purpose into case 2, which fills in the names shared by both
				// argument counts.
				case 3 :
					// Only the value 1 keeps the header skipped; any other number, such as 0,
					// reads the first line as data.
					boolThisIgnoreHeader = (Integer.parseInt(astrArgs[2]) == 1);

				case 2 :
					strThisVarName = astrArgs[0];
					strThisFileName = astrArgs[1];
					break;

				default :
					// Setting the arguments to null marks a wrong argument count, checked together
					// with a bad number below.
					astrArgs = null;
			}
		}
		catch (NumberFormatException ex) {
			astrArgs = null;
		}
		if (astrArgs == null) {
			getScript().failCmd("#FORALL_FILE ben\u00f6tigt eine Indexvariable, Namen der CSV-Datei und optional 1 bzw. 0, ob die Datei eine Headerzeile enth\u00e4lt.");
		}

		File objTmp = new File(strThisFileName);
		if (objTmp.canRead()) {
			// The log shows the file size in bytes, not the number of lines.
			getScript().log("#FORALL_FILE: Schleife \u00fcber " + objTmp.length() + " Byte" + (objTmp.length() == 1l ? "" : "s") + " (in " + strThisFileName + ")." );

			try {
				objThisFH = new BufferedReader(new FileReader(objTmp));
				// The mode is set only after the reader opened, so a file that vanished between
				// canRead and open never starts the loop.
				intThisLoopMode = 13;
			}
			catch (FileNotFoundException ex) { objTmp = null; }
		} else objTmp = null;

		if (objTmp == null) {
			getScript().failCmd("#FORALL_FILE: Datei \"" + strThisFileName + "\" kann nicht gelesen werden!");
		}

		objTmp = null;
	}

	/**
	 * Jumps to the next item.
	 * 
	 * @return
	 *		The new item or <tt>null</tt>, if the loop has ended.
	 */
	protected Object next() {
		String strLine = null;
		String[] astrElements;
		int intIndex;


		// One-based line number; with the header skipped it counts data lines, so the header is
		// never counted.
		intIndex = nextIndex() + 1;
		try {
			if (boolThisIgnoreHeader && intIndex == 1) {
				// Ignore header row only once.
				getScript().log("#FORALL_FILE: \u00dcberspringt Header von  " + strThisFileName + ".");
				objThisFH.readLine();
			}
			strLine = objThisFH.readLine();
		}
		catch (IOException ex) { getScript().failCmd("#FORALL_FILE: Zeile "  + intIndex + " kann nicht aus Datei \"" + strThisFileName + "\" gelesen werden!"); }

		if (strLine == null) {
			stopLoop();
			// The call that found the end did not produce a line, so it is taken off the count
			// before logging.
			intIndex--;
			try { objThisFH.close(); } catch (IOException ex2) {}
			objThisFH = null;
			getScript().log("#FORALL_FILE: " + intIndex + " Zeilen verarbeitet (aus " + strThisFileName + ")." );
		} else {
			// Columns are split on semicolons; a line with fewer columns does not clear the
			// higher-numbered variables left from an earlier line.
			astrElements = new CsvTokenizer(strLine, ';').astrGetStringArray();
			for (int ii = 1; ii <= astrElements.length; ii++) {
				setLocalVar(getVarName(ii), astrElements[ii - 1]);
			}
		}

		return strLine;
	}

	private String getVarName(int intIndex) {
		// Columns are numbered from 1, e.g. var "row" and column 2 gives "row[2]".
		return strThisVarName + "[" + intIndex + "]";
	}

}
