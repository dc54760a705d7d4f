/*
 * Produces random replacement text within a configured length range, word count and character
 * sets. The public constructors validate the ranges and resolve the character set specifications
 * through getSpecialCharset. createFor hands those settings to the inherited random text
 * generator. getOptions and setOptions save and restore them under fixed keys.
 */
package Javatest.hitscript.subst;

import Javatest.hitscript.HitScript;

import java.util.HashMap;

public class TextSubst extends Substitutor {

    private int intThisMinLength;
    private int intThisMaxLength;
    private int intThisWords;
    private String strThisCharsetUC;
    private String strThisCharsetLC;

    /**
     * Retry limit passed to getRandomText on every call.
     */
    private final static int MAX_RETRIES = 16;

    public static TextSubst getInstance(String patt, HashMap opts, HitScript scr) {
        return new TextSubst(patt, opts, scr);
    }

    private TextSubst(String patt, HashMap opts, HitScript scr) {
        super(patt, scr);
        setOptions(opts);
    }

    /**
     * Uses "xX" for both the upper-case and lower-case character set specifications.
     */
    public TextSubst(String patt, long seed, int minLength, int maxLength, int words, HitScript scr) {
        this(patt, seed, minLength, maxLength, words, "xX", "xX", scr);
    }

    public TextSubst(String patt, long seed, int minLength, int maxLength, int words, String charsetUC, String charsetLC,
            HitScript scr) {
        super(patt, scr);
        if (minLength < 0 || maxLength < 0) {
            throw new IllegalArgumentException("Negative size values?!");
        }
        if (minLength > maxLength) {
            throw new IllegalArgumentException("Min size > Max size?!");
        }
        if (words < 1) {
            throw new IllegalArgumentException("Number of words < 1?!");
        }
        // A missing upper-case set falls back to "xX", while a null lower-case set stays null and
        // appears in toString only when present.
        if (charsetUC == null) {
            charsetUC = "xX";
        }
        // After reserving words-1 characters, at least one character per word must remain:
        // maxLength 5 allows 3 words (5-2=3) but not 4 (5-3=2).
        if ((maxLength - (words - 1)) < words) {
            throw new IllegalArgumentException("Number of words > available letters (a " + maxLength
                    + " char string cannot hold " + words + " words)?!");
        }
        setSeed(seed);
        intThisMinLength = minLength;
        intThisMaxLength = maxLength;
        intThisWords = words;
        strThisCharsetUC = getSpecialCharset(charsetUC);
        strThisCharsetLC = charsetLC == null ? null : getSpecialCharset(charsetLC);
    }

    public String toString() {
        String charsetText = "\"" + strThisCharsetUC + "\"";
        if (strThisCharsetLC != null) {
            charsetText += " (UCase) & \"" + strThisCharsetLC + "\" (LCase)";
        }
        return "Text[Seed " + (hasSeed() ? "vorgegeben" : "zufällig") + "; Länge "
                + intThisMinLength + ".." + intThisMaxLength + " mit " + intThisWords + " "
                + (intThisWords == 1 ? "Wort" : "Wörtern") + " und Charset " + charsetText + "] mit " + super.toString();
    }

    /**
     * Empty input and "%--" come back unchanged; any other input is replaced regardless of its
     * content or length.
     */
    protected String createFor(String input) {
        if ("".equals(input)) {
            return "";
        }
        if ("%--".equals(input)) {
            return input;
        }

        return getRandomText(intThisMinLength, intThisMaxLength, intThisWords, strThisCharsetUC, strThisCharsetLC, MAX_RETRIES);
    }

    protected HashMap getOptions() {
        HashMap result = new HashMap();
        result.put("Seed", new Long(getSeed()));
        result.put("MinLen", new Integer(intThisMinLength));
        result.put("MaxLen", new Integer(intThisMaxLength));
        result.put("Words", new Integer(intThisWords));
        result.put("CharsetUC", strThisCharsetUC);
        result.put("CharsetLC", strThisCharsetLC);
        return result;
    }

    /**
     * Values are taken as stored, without the range checks of the public constructor. The charsets
     * are not passed through getSpecialCharset again, since getOptions saved the already resolved
     * strings.
     */
    protected void setOptions(HashMap opts) {
        setSeed(((Long) getHashOption(opts, "Seed", Long.class)).longValue());

        intThisWords = ((Integer) getHashOption(opts, "Words", Integer.class)).intValue();
        intThisMinLength = ((Integer) getHashOption(opts, "MinLen", Integer.class)).intValue();
        intThisMaxLength = ((Integer) getHashOption(opts, "MaxLen", Integer.class)).intValue();
        strThisCharsetUC = (String) getHashOption(opts, "CharsetUC", String.class);
        strThisCharsetLC = (String) getHashOption(opts, "CharsetLC", String.class);
    }

}
