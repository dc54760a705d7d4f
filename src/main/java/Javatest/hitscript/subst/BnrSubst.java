/*
 * Generates consecutive decimal numbers as substitution values. Each createFor call returns the
 * current counter and advances it by the step, and clear rewinds it to the start value. getOptions
 * and setOptions round-trip start, next and step under fixed keys, so a restored instance resumes
 * where the saved one stopped.
 */
package Javatest.hitscript.subst;

import Javatest.hitscript.HitScript;

import java.math.BigDecimal;
import java.util.HashMap;

public class BnrSubst extends Substitutor {

    private BigDecimal objThisStartValue;
    private BigDecimal objThisNextValue;
    /**
     * Defaults to one; only setOptions can change it.
     */
    private BigDecimal objThisIncreaseStep = BigDecimal.ONE;

    public static BnrSubst getInstance(String patt, HashMap opts, HitScript scr) {
        return new BnrSubst(patt, opts, scr);
    }

    private BnrSubst(String patt, HashMap opts, HitScript scr) {
        super(patt, scr);
        setOptions(opts);
    }

    public BnrSubst(String patt, BigDecimal start, HitScript scr) {
        super(patt, scr);
        if (start == null) {
            throw new IllegalArgumentException("Null start value?");
        }
        objThisStartValue = start;
        objThisNextValue = objThisStartValue;
    }

    public String toString() {
        return "BNR[Start: " + objThisStartValue + ", nächste: " + objThisNextValue + "; Schrittweite: " + objThisIncreaseStep + "]"
                + " mit " + super.toString();
    }

    /**
     * Returns the value from before the increment and ignores the input, so with start 100 and
     * step 1 successive calls yield "100", "101", "102".
     */
    protected String createFor(String input) {
        BigDecimal old = objThisNextValue;
        objThisNextValue = objThisNextValue.add(objThisIncreaseStep);
        return old.toString();
    }

    protected HashMap getOptions() {
        HashMap result = new HashMap();
        result.put("StartBNR", objThisStartValue);
        result.put("NextBNR", objThisNextValue);
        result.put("Steps", objThisIncreaseStep);
        return result;
    }

    protected void setOptions(HashMap opts) {
        objThisStartValue = (BigDecimal) getHashOption(opts, "StartBNR", BigDecimal.class);
        objThisNextValue = (BigDecimal) getHashOption(opts, "NextBNR", BigDecimal.class);
        objThisIncreaseStep = (BigDecimal) getHashOption(opts, "Steps", BigDecimal.class);
    }

    /**
     * Only the next value is rewound; start and step keep their configured values.
     */
    protected void clear() {
        super.clear();
        objThisNextValue = objThisStartValue;
    }
}
