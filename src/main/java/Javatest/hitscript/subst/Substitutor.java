package Javatest.hitscript.subst;

import Javatest.hitscript.HitScript;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

/**
 * Basis aller Substitutoren: merkt sich jede Ersetzung in einer Hin- und einer Rück-Tabelle, so
 * dass gleiche Eingaben gleiche Ersetzungen bekommen und #SUBST_REVERSE eine Ersetzung wieder
 * rückgängig macht. Liefert Zufallstexte (Seed 0 = zufällig) und speichert/lädt sich als
 * Properties-Datei (Klasse, Optionen der Unterklasse, Ersetzungen).
 */
public abstract class Substitutor {

    private static final String KLASSE = "Klasse";
    private static final String OPTION = "Option.";
    private static final String ANZAHL = "Anzahl";
    private static final String ORIGINAL = "Original.";
    private static final String ERSATZ = "Ersatz.";
    /**
     * Bounds how often getReplacement calls createFor again while the result is already handed out
     * as a replacement.
     */
    private static final int MAX_VERSUCHE = 100;

    private String strThisName;
    private HitScript objThisScript;
    /** Original -> Ersatz */
    private HashMap objThisHin = new HashMap();
    /** Ersatz -> Original */
    private HashMap objThisRueck = new HashMap();
    /**
     * Seed 0 stands for "unseeded". hasSeed relies on this, so 0 can never select a repeatable
     * sequence.
     */
    private long lngThisSeed = 0;
    private Random objThisRandom = new Random();

    protected Substitutor(String strpName, HitScript objpScript) {
        strThisName = strpName;
        objThisScript = objpScript;
    }

    /** erzeugt eine neue Ersetzung für die Eingabe */
    protected abstract String createFor(String strpInput);

    /** Optionen der Unterklasse zum Speichern */
    protected abstract HashMap getOptions();

    /** setzt die Optionen der Unterklasse nach dem Laden */
    protected abstract void setOptions(HashMap objpOpts);

    /** vergißt alle Ersetzungen */
    protected void clear() {
        objThisHin.clear();
        objThisRueck.clear();
    }

    /**
     * Liefert die Option als Objekt der Klasse objpType; gespeicherte Texte werden über den
     * String-Konstruktor der Klasse gewandelt. Fehlt die Option, kommt null.
     */
    protected Object getHashOption(HashMap objpOpts, String strpKey, Class objpType) {
        Object objValue = objpOpts.get(strpKey);
        // Values already of the wanted type pass through. Strings read from a file go through the
        // String constructor, e.g. "42" with Integer.class gives 42.
        if (objValue == null || objpType.isInstance(objValue)) {
            return objValue;
        }
        try {
            return objpType.getConstructor(new Class[] {String.class}).newInstance(new Object[] {objValue.toString()});
        } catch (Exception e) {
            throw new IllegalArgumentException("Option " + strpKey + "=" + objValue + " ist kein " + objpType.getName() + ": " + e);
        }
    }

    /** Seed 0 = zufällig, sonst wiederholbare Folge */
    protected void setSeed(long lngpSeed) {
        lngThisSeed = lngpSeed;
        // A nonzero seed repeats the same texts only if the same calls come in the same order.
        objThisRandom = lngpSeed == 0 ? new Random() : new Random(lngpSeed);
    }

    protected long getSeed() {
        return lngThisSeed;
    }

    protected boolean hasSeed() {
        return lngThisSeed != 0;
    }

    /**
     * Zufallstext mit intpMin..intpMax Zeichen aus intpWords Wörtern (je ein Blank dazwischen);
     * der erste Buchstabe eines Wortes kommt aus strpCharset, die übrigen aus strpCharsetLC (null =
     * strpCharset). Schon vergebene Ersetzungen werden bis zu intpMaxRetries mal neu gewürfelt.
     */
    protected String getRandomText(int intpMin, int intpMax, int intpWords, String strpCharset, String strpCharsetLC,
            int intpMaxRetries) {
        String strLC = strpCharsetLC == null ? strpCharset : strpCharsetLC;
        for (int intVersuch = 0; intVersuch <= intpMaxRetries; intVersuch++) {
            // The length is raised to at least one letter per word plus the blanks. Example: min
            // 3, max 5 and 3 words always give length 5, e.g. "A B C".
            int intLen = Math.max(intpMin + objThisRandom.nextInt(intpMax - intpMin + 1), 2 * intpWords - 1);
            int[] aintWortLen = new int[intpWords];
            for (int i = 0; i < intpWords; i++) {
                aintWortLen[i] = 1;
            }
            // Letters beyond that minimum go to random words, e.g. length 9 with 3 words hands out
            // 4 extra letters.
            for (int i = intLen - (2 * intpWords - 1); i > 0; i--) {
                aintWortLen[objThisRandom.nextInt(intpWords)]++;
            }
            StringBuffer objText = new StringBuffer(intLen);
            for (int i = 0; i < intpWords; i++) {
                if (i > 0) {
                    objText.append(' ');
                }
                objText.append(strpCharset.charAt(objThisRandom.nextInt(strpCharset.length())));
                for (int j = 1; j < aintWortLen[i]; j++) {
                    objText.append(strLC.charAt(objThisRandom.nextInt(strLC.length())));
                }
            }
            // A candidate is rejected only if it is already a replacement. Matching an original
            // does not count.
            if (!objThisRueck.containsKey(objText.toString())) {
                return objText.toString();
            }
        }
        // Reached after intpMaxRetries + 1 attempts, because the loop runs from 0 to
        // intpMaxRetries inclusive.
        objThisScript.failCmd(strThisName + ": keine neue Ersetzung nach " + intpMaxRetries + " Versuchen gefunden.");
        return null;
    }

    /**
     * Zeichensatz aus Kürzeln: besteht er nur aus x (a-z), X (A-Z) und 9 (0-9), wird er
     * aufgelöst ("xX" = a-z und A-Z), sonst gilt er wörtlich.
     */
    protected String getSpecialCharset(String strpCharset) {
        StringBuffer objResult = new StringBuffer();
        for (int i = 0; i < strpCharset.length(); i++) {
            char chrKuerzel = strpCharset.charAt(i);
            // Any character other than x, X or 9 makes the whole string literal: "x9" gives a-z0-9
            // (36 characters), but "xy" stays "xy".
            char chrVon = chrKuerzel == 'x' ? 'a' : chrKuerzel == 'X' ? 'A' : chrKuerzel == '9' ? '0' : 0;
            if (chrVon == 0) {
                return strpCharset;
            }
            for (char c = chrVon; c < chrVon + (chrKuerzel == '9' ? 10 : 26); c++) {
                objResult.append(c);
            }
        }
        return objResult.toString();
    }

    public String toString() {
        return "Substitutor $" + strThisName + "$ (" + objThisHin.size() + " Ersetzungen)";
    }

    /** Ersetzung für den Wert; gleiche Werte bekommen immer dieselbe Ersetzung */
    public String getReplacement(String strpValue) {
        String strErsatz = (String) objThisHin.get(strpValue);
        if (strErsatz == null) {
            // eine schon vergebene Ersetzung (z.B. aus neu gewürfelten Teilen) würde #SUBST_REVERSE mehrdeutig machen
            strErsatz = createFor(strpValue);
            // If every retry still collides, the last candidate is kept, and its reverse entry
            // then points to the newer original.
            for (int intVersuch = 0; intVersuch < MAX_VERSUCHE && objThisRueck.containsKey(strErsatz); intVersuch++) {
                strErsatz = createFor(strpValue);
            }
            // Both tables are updated together, so getReverse knows every replacement handed out.
            voidMerke(strpValue, strErsatz);
        }
        return strErsatz;
    }

    /** Original zu einer Ersetzung; unbekannte Werte bleiben, wie sie sind */
    public String getReverse(String strpValue) {
        String strOriginal = (String) objThisRueck.get(strpValue);
        // Text not produced by this substitutor comes back unchanged.
        return strOriginal == null ? strpValue : strOriginal;
    }

    /** gibt den Substitutor und alle Ersetzungen aus */
    public void printAll() {
        objThisScript.logImportant(toString());
        for (Iterator it = objThisHin.entrySet().iterator(); it.hasNext();) {
            Map.Entry objEintrag = (Map.Entry) it.next();
            objThisScript.logImportant("  " + objEintrag.getKey() + " => " + objEintrag.getValue());
        }
    }

    /** speichert Klasse, Optionen und Ersetzungen in die Datei */
    public void save(String strpFile) {
        Properties objProps = new Properties();
        // The class name lets load find getInstance of the same subclass.
        objProps.setProperty(KLASSE, getClass().getName());
        HashMap objOpts = getOptions();
        for (Iterator it = objOpts.keySet().iterator(); it.hasNext();) {
            String strKey = (String) it.next();
            // Null options are not written. After loading, getHashOption returns null for them.
            if (objOpts.get(strKey) != null) {
                objProps.setProperty(OPTION + strKey, objOpts.get(strKey).toString());
            }
        }
        int i = 0;
        // Pairs are numbered from 0 in HashMap order. Original.i and Ersatz.i belong together, and
        // Anzahl holds the count.
        for (Iterator it = objThisHin.entrySet().iterator(); it.hasNext(); i++) {
            Map.Entry objEintrag = (Map.Entry) it.next();
            objProps.setProperty(ORIGINAL + i, (String) objEintrag.getKey());
            objProps.setProperty(ERSATZ + i, (String) objEintrag.getValue());
        }
        objProps.setProperty(ANZAHL, "" + i);
        try {
            OutputStream objOut = new FileOutputStream(strpFile);
            try {
                objProps.store(objOut, toString());
            } finally {
                objOut.close();
            }
        } catch (Exception e) {
            // Write errors are reported through failCmd, not thrown to the caller.
            objThisScript.failCmd("Substitutor $" + strThisName + "$ nicht gespeichert in " + strpFile + ": " + e);
        }
    }

    /** lädt einen gespeicherten Substitutor über getInstance(name, optionen, script) seiner Klasse */
    public static Substitutor load(String strpName, String strpFile, HitScript objpScript) {
        try {
            Properties objProps = new Properties();
            InputStream objIn = new FileInputStream(strpFile);
            try {
                objProps.load(objIn);
            } finally {
                objIn.close();
            }
            HashMap objOpts = new HashMap();
            for (Iterator it = objProps.keySet().iterator(); it.hasNext();) {
                String strKey = (String) it.next();
                if (strKey.startsWith(OPTION)) {
                    objOpts.put(strKey.substring(OPTION.length()), objProps.getProperty(strKey));
                }
            }
            // The stored class needs a public static getInstance(String, HashMap, HitScript).
            // Options reach it as strings only.
            Method objGetInstance = Class.forName(objProps.getProperty(KLASSE)).getMethod("getInstance",
                    new Class[] {String.class, HashMap.class, HitScript.class});
            Substitutor objSubst = (Substitutor) objGetInstance.invoke(null, new Object[] {strpName, objOpts, objpScript});
            int intAnzahl = Integer.parseInt(objProps.getProperty(ANZAHL));
            // Restored pairs make the loaded substitutor hand out the same replacements as the
            // saved one.
            for (int i = 0; i < intAnzahl; i++) {
                objSubst.voidMerke(objProps.getProperty(ORIGINAL + i), objProps.getProperty(ERSATZ + i));
            }
            return objSubst;
        } catch (Exception e) {
            // Every error ends here and returns null, including a missing Klasse or Anzahl
            // (parseInt of null throws).
            objpScript.failCmd("Substitutor $" + strpName + "$ nicht geladen aus " + strpFile + ": " + e);
            return null;
        }
    }

    private void voidMerke(String strpOriginal, String strpErsatz) {
        objThisHin.put(strpOriginal, strpErsatz);
        objThisRueck.put(strpErsatz, strpOriginal);
    }
}
