package Javatest.hitscript.loop;

import Javatest.hitscript.DataRow;
import Javatest.hitscript.HitScript;

/**
 * Representation of one #FORALL_LIST loop construct.
 */
public class LoopList extends Loops {

	/**
	 * The name of the variable (as defined in #FORALL) that contains the DataRow.
	 */
	private String strThisVarName;

	/**
	 * The name of the variable that contains the current element (a element of the DataRow).
	 */
	private String strThisIndexName;

	/**
	 * The DataRow that contains all data of this loop.
	 */
	private DataRow objThisRow = null;


	/**
	 * Constructor.
	 * 
	 * @param objParent
	 *		Reference to the loop to which this one is nested; may be <tt>null</tt>
	 * @param objOwner
	 *		The script that executes this loop.
	 */
	public LoopList(Loops objParent, HitScript objOwner) {
		super(objParent, objOwner);
	}


	/**
	 * Inits the loop.
	 * 
	 * @param astrArgs
	 *		The arguments with which this loops instance can be initted.
	 */
	public void init(String[] astrArgs) {
		if (astrArgs.length != 2) {
			getScript().failCmd("#FORALL_LIST ben\u00f6tigt einen Schl\u00fcssel und einen Indexnamen als Parameter.");
		}

		strThisVarName = astrArgs[0];
		strThisIndexName = astrArgs[1];

		if (!getScript().getUserVars().contains(strThisVarName)) {
			getScript().failCmd("Variable $" + strThisVarName + "$ f\u00fcr #FORALL_LIST gibt es nicht.");
		}

		Object objUserVar = getScript().getUserVars().get(strThisVarName);
		if ( !(objUserVar instanceof DataRow) ) {
			getScript().failCmd("Der Wert von $" + strThisVarName + "$ f\u00fcr #FORALL_LIST ist nicht vom Typ DataRow!");
		}

		objThisRow = (DataRow) objUserVar;
		objUserVar = null;

		int intRows = objThisRow.size();
		if (intRows == 0) {
			getScript().log("#FORALL_LIST: Leere Schleife (DataRow \"" + strThisVarName + "\" hat keine Elemente)." );
		} else {
			getScript().log("#FORALL_LIST: Schleife mit " + intRows + " Schritt" + (intRows == 1 ? "" : "en") + "." );
			intThisLoopMode = 17;
		}
	}

	/**
	 * Jumps to the next item.
	 * 
	 * @return
	 *		The new item or <tt>null</tt>, if the loop has ended.
	 */
	protected Object next() {
		int intIndex;
		Object objResult;


		intIndex = nextIndex();
		objResult = null;
		// The loop index starts at 0, but the DataRow is read from position 1, so index 0 reads
		// element 1.
		if (intIndex >= objThisRow.size()) {
			stopLoop();
		} else {
			// Gets the element.
			objResult = objThisRow.get(1 + intIndex);
			setLocalVar(strThisIndexName, objResult);
			// Now also set the index, as another variable.
			setLocalVar(getIndexName(strThisIndexName), "" + (1 + intIndex));
		}

		return objResult;
	}


	/**
	 * Constructs the variable name for the index of the loop.
	 * This name must also be used, if tests on fixed elements of the DataRow must be done.
	 * 
	 * @param strName
	 *		The name of the variable that contains the current element of the DataRow.
	 * @return
	 *		The name of the variable which contains the current running index.
	 */
	public static String getIndexName(String strName) {
		// For example the element name "item" gives "_item_index".
		return "_" + strName + "_index";
	}

}
