package OblaLor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
  * Namensnorm: bildet aus Namensfeldern den normierten Suchnamen (SYS_NAME).
  * Großbuchstaben, Umlaute zweibuchstabig, Sonderzeichen weg; Abkürzungen (Wörter mit
  * Punkt) und Adelsprädikate werden entfernt, solange genug vom Namen übrig bleibt.
  */
public class NormName {

    /** Adelsprädikate und Füllwörter, die im Suchnamen entfallen */
    private static final List scobjPartikel = Arrays.asList (new String[] {
	"GRAF", "GRAEFIN", "FREIHERR", "FREIFRAU", "BARON", "VON", "VOM", "ZU", "ZUR", "UND" });

    /**
      * Normierter Name: mit Vorname/Name erst die Namens-, dann die Vornamenswörter, sonst die
      * Wörter von Name3 und Name4 in Eingabereihenfolge, durch ein Blank getrennt.
      * Abkürzungen entfallen, wenn danach noch ein Wort bleibt; Adelsprädikate entfallen, wenn
      * danach noch mindestens zwei Wörter bleiben.
      */
    public static String sstrNamen2Norm (String strpVorname, String strpName, String strpName3, String strpName4) {
	List objWorte = new ArrayList ();
	voidAddWorte (objWorte, strpName);
	voidAddWorte (objWorte, strpVorname);
	// Name3 and Name4 are used only when Name and Vorname yield no words at all.
	if (objWorte.isEmpty ()) {
	    voidAddWorte (objWorte, strpName3);
	    voidAddWorte (objWorte, strpName4);
	}

	List objOhneAbk = new ArrayList ();
	for (int intIdx = 0; intIdx < objWorte.size (); intIdx++) {
	    // A word ending in "." counts as an abbreviation, e.g. "DR.".
	    if (!((String) objWorte.get (intIdx)).endsWith (".")) objOhneAbk.add (objWorte.get (intIdx));
	}
	// If every word is an abbreviation, all are kept so the result is not empty.
	if (objOhneAbk.size () > 0) objWorte = objOhneAbk;

	List objOhnePartikel = new ArrayList (objWorte);
	// removeAll drops every occurrence of an exact uppercase match.
	objOhnePartikel.removeAll (scobjPartikel);
	// For example, Name "von Bülow" with Vorname "Hans" gives "BUELOW HANS". Name "von Bülow"
	// alone keeps "VON BUELOW", because only one word would remain.
	if (objOhnePartikel.size () >= 2) objWorte = objOhnePartikel;

	StringBuffer objBuf = new StringBuffer ();
	for (int intIdx = 0; intIdx < objWorte.size (); intIdx++) {
	    if (intIdx > 0) objBuf.append (' ');
	    objBuf.append (objWorte.get (intIdx));
	}
	return objBuf.toString ();
    }

    /** Zerlegt in Wörter (Großbuchstaben, Umlaute zweibuchstabig); ein Punkt beendet ein Wort */
    private static void voidAddWorte (List objpWorte, String strpText) {
	if (strpText == null) return;
	String strText = strpText.toUpperCase ();
	// Replacing after uppercasing also converts lowercase umlauts, and toUpperCase already turns
	// "ß" into "SS".
	strText = strText.replaceAll ("Ä", "AE").replaceAll ("Ö", "OE").replaceAll ("Ü", "UE");
	StringBuffer objWort = new StringBuffer ();
	for (int intIdx = 0; intIdx <= strText.length (); intIdx++) {
	    // A virtual trailing blank flushes the last word.
	    char chr = (intIdx < strText.length ()) ? strText.charAt (intIdx) : ' ';
	    // A dot is kept as the abbreviation marker and also ends the word, so "Dr.Hans" gives
	    // "DR." and "HANS".
	    if (Character.isLetterOrDigit (chr) || chr == '.') objWort.append (chr);
	    // Other characters split words and are dropped: "Müller-Lüdenscheidt" gives "MUELLER" and
	    // "LUEDENSCHEIDT".
	    if (!Character.isLetterOrDigit (chr) && objWort.length () > 0) {
		objpWorte.add (objWort.toString ());
		objWort.setLength (0);
	    }
	}
    }
}
