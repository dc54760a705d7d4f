package Javatest.hitscript.loop;

import PrisaRio.HitConnection;

import Javatest.hitscript.DataRow;
import Javatest.hitscript.HitScript;

/**
 * Datentyp fuer mit {@link Javatest.hitscript.HitScript}-Kommando
 * <CODE>#FORALL_HIT </CODE>
 * erzeugte Schleife.
 * <p>
 * Die Indexvariable
 * wird als {@link Javatest.hitscript.DataRow}
 * mit den Spaltennamen und -daten
 * der aktuellen HIT-Zeile gesetzt.
 */
public class LoopRetrieve extends Loops {

	private HitConnection objThisHit;

	private String strThisVarName;

	public LoopRetrieve(HitConnection objHit, Loops objParent, HitScript objScript) {
		super(objParent, objScript);
		if (objHit == null)
			throw new IllegalArgumentException("HitConnection erwartet!");
		objThisHit = objHit;
	}

	public HitConnection getConnection() {
		return objThisHit;
	}

	public void init(String[] astrParts) {
		if (astrParts.length != 1)
			getScript().failCmd("#FORALL_HIT benötigt eine Indexvariable als Prefix.");
		strThisVarName = astrParts[0];
		// Stack zurückspulen und durchlaufen:
		// Test auf Hitabschnittwechsel vornehmen,
		// dafür ist die FOR-Schleife nicht gedacht!
		objThisHit.intSetPosition(-1);
		// The first move lands on row 0, so the loop below checks only later rows for an entity
		// change and row 0 is never compared with anything before it.
		objThisHit.intMoveNext();
		while (objThisHit.intMoveNext() == 0) {
			if (objThisHit.blnResultObjChanged()) {
				getScript().failCmd("#FORALL_HIT: Es darf kein Entitätenwechsel in den Daten vorliegen!");
			}
		}
		// This rewinds again after the scan, so that the first next() lands on row 0 and all rows
		// are iterated.
		objThisHit.intSetPosition(-1);

		int intRows = objThisHit.intGetRowAnz();
		if (intRows == 0) {
			getScript().log("#FORALL_HIT: Leere Schleife (letzte HIT-Abfrage lieferte keine Daten).");
		} else {
			getScript().log("#FORALL_HIT: Schleife über " + intRows + " Row" +
					((intRows == 1) ? "" : "s") + ".");
		}
		// The mode is set only after every check has passed, so a failed command leaves the loop
		// inactive.
		intThisLoopMode = HIT_RESULT;
	}

	protected Object next() {
		DataRow objRow = null;
		// A nonzero return from intMoveNext means there is no further row, and the loop stops.
		if (objThisHit.intMoveNext() != 0) {
			// keine weitere Zeile mehr.
			stopLoop();
		} else {
			objRow = new DataRow(strThisVarName, getScript());
			// Columns are 1-based. Each column is stored under its name and number inside one
			// DataRow, which is bound to the index variable.
			for (int ix = 1; ix <= objThisHit.intGetColAnz(); ix++) {
				String strDat = objThisHit.strGetColData(ix);
				objRow.set(ix, objThisHit.strGetColName(ix), strDat);
			}
			setLocalVar(strThisVarName, objRow);
		}
		return objRow;
	}

	/**
	 * Variablenname mit Indexsuffix erzeugen.
	 * Parameter
	 * <CODE>bWithName</CODE>
	 * steuert, ob die Col-Namen
	 * oder -Nummern in den Klammern erscheinen.
	 */
	private String getVarName(int ix, boolean bWithName) {
		String strMiddle;
		// The valid range follows the current column count, e.g. 1..3 for three columns. Any other
		// value throws.
		if (ix < 1 || ix > objThisHit.intGetColAnz()) {
			throw new IllegalArgumentException("Spaltennummer außerhalb gültigem Bereich: 1.." +
					objThisHit.intGetColAnz());
		}
		if (bWithName) {
			strMiddle = objThisHit.strGetColName(ix);
		} else {
			strMiddle = "" + ix;
		}
		return strThisVarName + "[" + strMiddle + "]";
	}

}
