/*
 * Builds random e-mail addresses of the form local part, "@", domain text and a fixed suffix, with
 * part lengths derived from one overall maximum. calcSizes turns that maximum into separate length
 * ranges for the local and domain parts. createFor passes those ranges, with a retry limit, to the
 * inherited random text generator. setOptions restores seed, maximum and suffix from a map and
 * reruns calcSizes, so both constructors end with ranges checked the same way.
 */
package Javatest.hitscript.subst;

import Javatest.hitscript.HitScript;

import java.util.HashMap;

public class EmailSubst extends Substitutor {

    private int intThisMaxLen;
    private String strThisDomainSuffix;

    private int intThisMinLengthLocal;
    private int intThisMaxLengthLocal;
    private int intThisMinLengthDomain;
    private int intThisMaxLengthDomain;

    /**
     * Retry limit handed to getRandomText for each generated part.
     */
    private final static int MAX_RETRIES = 30;

    public static EmailSubst getInstance(String patt, HashMap opts, HitScript scr) {
        return new EmailSubst(patt, opts, scr);
    }

    private EmailSubst(String patt, HashMap opts, HitScript scr) {
        super(patt, scr);
        setOptions(opts);
    }

    public EmailSubst(String patt, long seed, int slen, String domainSuffix, HitScript scr) {
        super(patt, scr);
        if (domainSuffix == null) {
            throw new IllegalArgumentException("Null domain suffix?!");
        }
        if (!domainSuffix.startsWith(".")) {
            throw new IllegalArgumentException("Domain-Suffix beginnt nicht mit einem \".\"?!");
        }
        if (slen < 0) {
            throw new IllegalArgumentException("Negative size value?!");
        }
        setSeed(seed);

        calcSizes(domainSuffix, slen);
    }

    /**
     * Half of slen goes to the local part, and the rest, minus one character for the "@", goes to
     * the domain including its suffix. With slen 20 and suffix ".de", the local part gets 1..10
     * and the domain 5..9. With slen 10, the domain maximum is 4, which is below the required 6,
     * so it is rejected.
     */
    private void calcSizes(String strThisDomainSuffix0, int slen) {
        intThisMinLengthLocal = 1;
        intThisMaxLengthLocal = slen / 2;
        intThisMinLengthDomain = 2 + strThisDomainSuffix0.length();
        intThisMaxLengthDomain = slen - (1 + intThisMaxLengthLocal);
        if (intThisMinLengthDomain + 1 > intThisMaxLengthDomain) { // min. Länge muss bleiben!
            throw new IllegalArgumentException("Max. Länge zu klein oder Domain-Suffix zu lang?!");
        }
        strThisDomainSuffix = strThisDomainSuffix0;
        intThisMaxLen = slen;
    }

    public String toString() {
        return "Email[Seed " + (hasSeed() ? "vorgegeben" : "zufällig") + "; Länge "
                + (1 + intThisMinLengthLocal + intThisMinLengthDomain) + ".." + (1 + intThisMaxLengthLocal + intThisMaxLengthDomain)
                + " mit Suffix " + strThisDomainSuffix + "] mit " + super.toString();
    }

    /**
     * Empty input and "%--" are returned as they are, and no random value is drawn for them.
     */
    protected String createFor(String input) {
        if ("".equals(input)) {
            return "";
        }
        if ("%--".equals(input)) {
            return input;
        }

        String def1 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        String def2 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        String local = getRandomText(intThisMinLengthLocal, intThisMaxLengthLocal, 1, def1, def2, MAX_RETRIES);
        // The suffix length is taken off both bounds because the suffix is appended afterwards; in
        // the slen 20 example, the random domain text is 2..6 characters.
        String domain = getRandomText(intThisMinLengthDomain - strThisDomainSuffix.length(), intThisMaxLengthDomain
                - strThisDomainSuffix.length(), 1, def1, def2, MAX_RETRIES);

        return local + "@" + domain + strThisDomainSuffix;
    }

    /**
     * Only the inputs to calcSizes are stored; the derived ranges are recomputed when the options
     * are restored.
     */
    protected HashMap getOptions() {
        HashMap result = new HashMap();
        result.put("Seed", new Long(getSeed()));
        result.put("MaxLen", new Integer(intThisMaxLen));
        result.put("DomainSuffix", strThisDomainSuffix);
        return result;
    }

    protected void setOptions(HashMap opts) {
        setSeed(((Long) getHashOption(opts, "Seed", Long.class)).longValue());

        intThisMaxLen = ((Integer) getHashOption(opts, "MaxLen", Integer.class)).intValue();
        strThisDomainSuffix = (String) getHashOption(opts, "DomainSuffix", String.class);
        calcSizes(strThisDomainSuffix, intThisMaxLen);
    }

}
