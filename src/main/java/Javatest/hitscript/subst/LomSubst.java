/*
 * Replaces identifiers with generated numbers that keep the country code of the input. The input
 * is parsed through the LomCoder2 library to find that code, and one running counter per code is
 * kept in a map. The first number for a country is the code followed by the start value padded to
 * twelve digits; later ones add the step to the last number issued for that code. Results may be
 * reformatted into the library's alphanumeric form. getOptions and setOptions flatten the counter
 * map into indexed key pairs so the state can be saved and restored.
 */
package Javatest.hitscript.subst;

import OblaLor.HitException;
import OblaLor.LomCoder2;
import OblaLor.LomCoderErrors;
import OblaLor.LomNumber;

import Javatest.hitscript.HitScript;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Iterator;

public class LomSubst extends Substitutor {
    private BigInteger objThisStartValue;
    private boolean boolThisReturnAlphanumeric;
    /**
     * Largest start value that still fits the twelve digits reserved after the country code.
     */
    private final static BigInteger MAX_COUNT_VALUE = new BigInteger("999999999999");
    /**
     * Maps an Integer country code to the last BigInteger handed out for it.
     */
    private HashMap objThisILandMap;
    private BigInteger objThisIncreaseStep = BigInteger.ONE;

    public static LomSubst getInstance(String patt, HashMap opts, HitScript scr) {
        return new LomSubst(patt, opts, scr);
    }

    private LomSubst(String patt, HashMap opts, HitScript scr) {
        super(patt, scr);
        setOptions(opts);
    }

    public LomSubst(String patt, BigInteger start, boolean alnum, HitScript scr) {
        super(patt, scr);
        if (start == null) {
            throw new IllegalArgumentException("Null start value?");
        }

        if (start.compareTo(MAX_COUNT_VALUE) > 0) {
            throw new IllegalArgumentException("Startwert zu groß! Maximal 12 Stellen zulässig!");
        }

        objThisStartValue = start;
        boolThisReturnAlphanumeric = alnum;
        objThisILandMap = new HashMap();
    }

    public String toString() {
        return "LOM[Start: " + objThisStartValue + ", ILAND Anzahl: " + objThisILandMap.size() + "; Schrittweite: "
                + objThisIncreaseStep + "]" + " mit " + super.toString();
    }

    protected String createFor(String input) {
        if ("".equals(input)) {
            return input;
        }
        if ("%--".equals(input)) {
            return input;
        }
        // These inputs pass through unchanged and leave the counters untouched.
        if ("0".equals(input)) {
            return input;
        }

        // A negative result means the country could not be determined from the input.
        int iland = getILandFor(input);
        if (iland < 0) {
            iland = 276; // ILAND: 276 - DEUTSCHLAND
        }

        BigInteger result;
        Integer ilandi = new Integer(iland);
        // With start 5, the first input from country 276 yields 276000000000005 and the next one
        // 276000000000006.
        if (objThisILandMap.containsKey(ilandi)) {
            result = ((BigInteger) objThisILandMap.get(ilandi)).add(objThisIncreaseStep);
        } else {
            // country code followed by the start value padded to 12 digits
            StringBuffer temp = new StringBuffer(objThisStartValue.toString());
            while (temp.length() < 12) {
                temp.insert(0, "0");
            }
            temp.insert(0, iland + "");
            result = new BigInteger(temp.toString());
        }

        // The number is stored before formatting, so the counter always holds the numeric value.
        objThisILandMap.put(ilandi, result);
        if (boolThisReturnAlphanumeric) {
            String res = getAlnumFor(result);
            // If formatting fails, the plain decimal number is returned instead.
            if (res != null) {
                return res;
            }
        }
        return result.toString();
    }

    private int getILandFor(String input) {
        try {
            LomNumber result = new LomNumber();

            // A country is taken from the parsed number only when the encoder's result has an
            // error severity below 2; any other outcome yields -1.
            if (LomCoderErrors.sintGetFehlerSchwere(LomCoder2.sintEncodeLom(input, result)) < 2) {
                return result.getCountry();
            }
        } catch (HitException he) {
            return -1; // if parsing of input fails, we cannot determine its country code
        }
        return -1;
    }

    /**
     * Returns null instead of throwing, so createFor can fall back to the decimal form.
     */
    private String getAlnumFor(BigInteger lomNumber) {
        LomNumber x = new LomNumber(lomNumber);
        try {
            return LomCoder2.sstrToFormattedString(x);
        } catch (Exception e) {
            return null;
        }
    }

    protected HashMap getOptions() {
        HashMap result = new HashMap();
        result.put("StartValue", objThisStartValue);
        result.put("Steps", objThisIncreaseStep);

        result.put("AlNum", new Boolean(boolThisReturnAlphanumeric));
        int i = 0;
        result.put("HashSize", new Integer(objThisILandMap.size()));
        // Each country gets an index i and is stored as ILAND_i and LOM_i, with HashSize giving
        // the number of pairs setOptions must read back.
        for (Iterator it = objThisILandMap.keySet().iterator(); it.hasNext(); i++) {
            Integer key = (Integer) it.next();
            result.put("ILAND_" + i, key);
            result.put("LOM_" + i, objThisILandMap.get(key));
        }
        return result;
    }

    protected void setOptions(HashMap opts) {
        objThisStartValue = (BigInteger) getHashOption(opts, "StartValue", BigInteger.class);
        objThisIncreaseStep = (BigInteger) getHashOption(opts, "Steps", BigInteger.class);

        boolThisReturnAlphanumeric = ((Boolean) getHashOption(opts, "AlNum", Boolean.class)).booleanValue();
        int size = ((Integer) getHashOption(opts, "HashSize", Integer.class)).intValue();
        // Entries are added to any existing map rather than replacing it; the private constructor
        // reaches this point before any map exists.
        if (objThisILandMap == null) {
            objThisILandMap = new HashMap();
        }
        for (int i = 0; i < size; i++) {
            Integer key = (Integer) getHashOption(opts, "ILAND_" + i, Integer.class);
            BigInteger value = (BigInteger) getHashOption(opts, "LOM_" + i, BigInteger.class);
            objThisILandMap.put(key, value);
        }
    }

    protected void clear() {
        super.clear();
        // Dropping all counters makes the next number for every country start again from the start
        // value.
        objThisILandMap = new HashMap();
    }
}
