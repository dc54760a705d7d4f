package Javatest.hitscript.loop;

import Javatest.hitscript.DataArray;
import Javatest.hitscript.DataRow;
import Javatest.hitscript.HitScript;

/**
 * Representation of one #FORALL_ARRAY loop construct.
 */
public class LoopArray extends Loops {

	/**
	 * The name of the variable (as defined in #FORALL) that contains the DataArray.
	 */
	private String strThisVarName;

	/**
	 * The name of the variable that contains the current DataRow (an element of the DataArray).
	 */
	private String strThisIndexName;

	/**
	 * The DataArray that contains all data of this loop.
	 */
	private DataArray objThisArray = null;


	/**
	 * Constructor.
	 * 
	 * @param objParent
	 *		Reference to the loop to which this one is nested; may be <tt>null</tt>
	 * @param objOwner
	 *		The script that executes this loop.
	 */
	public LoopArray(Loops objParent, HitScript objOwner) {
		super(objParent, objOwner);
	}


	/**
	 * Inits the loop.
	 * 
	 * @param astrArgs
	 *		The arguments with which this loops instance can be initted.
	 */
	public void init(String[] astrArgs) {
		// failCmd is followed by more code here, so the checks below only stay valid if it does
		// not return.
		if (astrArgs.length != 2) {
			getScript().failCmd("#FORALL_ARRAY ben\u00f6tigt einen Schl\u00fcssel und einen Indexnamen als Parameter.");
		}

		strThisVarName = astrArgs[0];
		strThisIndexName = astrArgs[1];

		if (!getScript().getUserVars().contains(strThisVarName)) {
			getScript().failCmd("Variable $" + strThisVarName + "$ f\u00fcr #FORALL_ARRAY gibt es nicht.");
		}

		Object objUserVar = getScript().getUserVars().get(strThisVarName);
		// A null value also fails this check, since instanceof is false for null.
		if ( !(objUserVar instanceof DataArray) ) {
			getScript().failCmd("Der Wert von $" + strThisVarName + "$ f\u00fcr #FORALL_ARRAY ist nicht vom Typ DataArray!");
		}

		objThisArray = (DataArray) objUserVar;
		objUserVar = null;

		int intRows = objThisArray.rows();
		if (intRows == 0) {
			getScript().log("#FORALL_ARRAY: Leere Schleife (DataArray \"" + strThisVarName + "\" hat keine Rows)." );
		} else {
			getScript().log("#FORALL_ARRAY: Schleife mit " + intRows + " Schritt" + (intRows == 1 ? "" : "en") + "." );
			// The loop mode is set only when rows exist, so an empty array leaves the mode
			// unchanged and the loop is not started.
			intThisLoopMode = 16;
		}
	}

	/**
	 * Jumps to the next item.
	 * 
	 * @return
	 *		The new item or <tt>null</tt>, if the loop has ended.
	 */
	protected Object next() {
		DataRow objResult;
		int intIndex;


		intIndex = nextIndex();
		// The end of the loop is detected by getRow returning null for an index past the last row,
		// not by comparing with rows().
		objResult = objThisArray.getRow(intIndex);
		if (objResult == null) {
			stopLoop();
		} else {
			// The whole row object is bound under the index name, so the script reads its fields
			// through that variable.
			setLocalVar(strThisIndexName, objResult);
		}

		return objResult;
	}

}
