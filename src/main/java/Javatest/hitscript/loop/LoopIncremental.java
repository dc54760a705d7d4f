package Javatest.hitscript.loop;

import Javatest.hitscript.HitScript;

/**
 * Representation of one #FORALL_STEPS loop construct.
 */
public class LoopIncremental extends Loops {

	/**
	 * The name of the running variable (as defined in #FORALL).
	 */
	private String strThisVarName;

	/**
	 * The start value.
	 */
	private int intThisStart;

	/**
	 * The end value.
	 */
	private int intThisEnd;
	
	/**
	 * The increment/decrement size (step width).
	 */
	private int intThisStep;

	/**
	 * The number of digits to use for the running variable (0 = not used).
	 */
	private int intThisDigits;


	/**
	 * Constructor.
	 * 
	 * @param objParent
	 *		Reference to the loop to which this one is nested; may be <tt>null</tt>
	 * @param objOwner
	 *		The script that executes this loop.
	 */
	public LoopIncremental(Loops objParent, HitScript objOwner) {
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
			intThisStep = 1;
			intThisDigits = 0;
			switch (astrArgs.length) {
				case 5 :
					// Falls through on purpose: five arguments also read step, start and end
					// below.
					intThisDigits = Integer.parseInt(astrArgs[4]);
					if (intThisDigits < 0) getScript().failCmd("#FORALL_STEPS die Angabe der \"digits\" darf nur positiv sein.");
					if (intThisDigits > 99) getScript().failCmd("#FORALL_STEPS die Angabe der \"digits\" darf max. 99 betragen.");

				case 4 :
					intThisStep = Integer.parseInt(astrArgs[3]);

				case 3 :
					strThisVarName = astrArgs[0];
					intThisStart = Integer.parseInt(astrArgs[1]);
					intThisEnd = Integer.parseInt(astrArgs[2]);
					break;

				default :
					astrArgs = null;
			}
		}
		catch (NumberFormatException ex) {
			astrArgs = null;
		}
		if (astrArgs == null) {
			getScript().failCmd("#FORALL_STEPS ben\u00f6tigt eine Indexvariable, Start- und Endewert (beide numerisch) und optional eine Schrittweite (numerisch).");
		}

		if (intThisStart > intThisEnd && intThisStep > 0) {
			getScript().log("#FORALL_STEPS: Schleife wird nicht ausgef\u00fchrt, da Start (" + intThisStart + ") > Ende (" + intThisEnd + ") und Schrittweite positiv (" + intThisStep + ")." );
		} else if (intThisStart < intThisEnd && intThisStep < 0) {
			getScript().log("#FORALL_STEPS: Schleife wird nicht ausgef\u00fchrt, da Start (" + intThisStart + ") < Ende (" + intThisEnd + ") und Schrittweite negativ (" + intThisStep + ")." );
		} else if (intThisStep == 0) {
			getScript().failCmd("#FORALL_STEPS: Schrittweite ist 0?!");
		} else {
			// Number of steps, end included, e.g. start 1, end 10, step 3 gives (10-1+3)/3 = 4 (1,
			// 4, 7, 10).
			int intLoops = (intThisEnd - intThisStart + intThisStep) / intThisStep;
			getScript().log("#FORALL_STEPS: Schleife von " + intThisStart + " bis einschl. " + intThisEnd + " mit Schrittweite " + intThisStep + " (= " + intLoops + " Schritt" + (intLoops == 1 ? "" : "e") + ")." );
			// The mode is not set for an empty range, so that loop never runs.
			intThisLoopMode = 10;
		}
	}

	/**
	 * Jumps to the next item.
	 * 
	 * @return
	 *		The new item or <tt>null</tt>, if the loop has ended.
	 */
	protected Object next() {
		Object objResult = null;
		// Each value comes from the index rather than adding to the last one, e.g. start 5, step
		// -2 and index 3 give -1.
		int intResult = intThisStart + intThisStep * nextIndex();

		if (intResult > intThisEnd && intThisStep > 0) {
			stopLoop();
		} else if (intResult < intThisEnd && intThisStep < 0) {
			stopLoop();
		} else {
			objResult = new Integer(intResult);
			// Padding only applies to values of zero or more; negative values stay Integer
			// objects.
			if (intThisDigits > 0 && intResult >= 0) {
				StringBuffer sbResult = new StringBuffer(intResult + "");
				while (sbResult.length() < intThisDigits) sbResult.insert(0, "0");
				objResult = sbResult.toString();
			}
			setLocalVar(strThisVarName, objResult);
		}

		return objResult;
	}

}
