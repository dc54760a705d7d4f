package Javatest.hitscript.loop;

import OblaLor.CsvTokenizer;

import Javatest.hitscript.HitScript;

/**
 * Mit #FORALL_VAR erzeugte Schleife.
 */
public class LoopVar extends Loops {

	/**
	 * Name der Variable, die das Iterationslement enthalten soll,
	 * also Parameter #2 von <CODE>#FORALL_VAR</CODE>.
	 */
	private String strThisIndexName;

	/**
	 * Name der Variable,
	 * die diesen String enthält,
	 * also Parameter #1 von <CODE>#FORALL_VAR</CODE>.
	 */
	private String strThisVarName;

	/**
	 * Array von Strings,
	 * die ermittelt wurden.
	 * Wenn die Liste leer ist,
	 * ist das Array Länge Null.
	 */
	private String[] astrThisValues;

	public LoopVar(Loops objParent, HitScript objScript) {
		super(objParent, objScript);
	}

	public void init(String[] astrParts) {
		if (astrParts.length != 2) {
			getScript().failCmd("#FORALL_VAR benötigt einen Schlüssel und einen Indexnamen als Parameter.");
		}
		strThisVarName = astrParts[0];
		strThisIndexName = astrParts[1];

		// A variable that does not exist is an error, whereas one that is empty or blank gives an
		// empty loop.
		if (!getScript().getUserVars().contains(strThisVarName)) {
			getScript().failCmd("Variable $" + strThisVarName + "$ für #FORALL_VAR" + " gibt es nicht.");
		}
		String strList = (String) getScript().getUserVars().get(strThisVarName);
		if (strList != null) {
			strList = strList.trim();
			if (strList.length() == 0)
				strList = null;
		}

		if (strList == null) {
			getScript().log("#FORALL_VAR: Leere Schleife (Variable \"" +
					strThisVarName + "\" hat keinen Wert).");
			astrThisValues = new String[0];
		} else {
			CsvTokenizer objTok = new CsvTokenizer(strList, ';');
			astrThisValues = objTok.astrGetStringArray();
			getScript().log("#FORALL_VAR: Schleife mit " +
					astrThisValues.length + " Schritt" +
					((astrThisValues.length == 1) ? "" : "en") + ".");
			// The mode is only set when there is a list. With an empty variable the loop stays
			// INACTIVE and loopStart returns null.
			intThisLoopMode = CSV_VAR;
		}
	}

	protected Object next() {
		String strRet = null;
		int ix = nextIndex();
		// The index starts at 0 after rewind, so for "a;b" the values a and b are returned, and
		// the third call stops the loop.
		if (ix >= astrThisValues.length) {
			// es gibt keine Elemente mehr.
			stopLoop();
		} else {
			strRet = astrThisValues[ix];
			setLocalVar(strThisIndexName, strRet);
		}
		return strRet;
	}

}
