/*
 * Asks for one value per header field on open, using each field of the split header as a prompt.
 * It then serves the answers either one at a time through strNext or all together as a single row
 * through astrNext.
 */
package OblaLor;

public class InputIteratorAsk extends InputIterator {

    public InputIteratorAsk (String strpHeader, char chrpTrenn) {
	this.astrThisPrompt = new CsvTokenizer(strpHeader, chrpTrenn).astrGetStringArray();
    }

    public void	    voidOpen() {
	this.astrThisValue = new String [this.astrThisPrompt.length];
	for (int intAkt = 0; intAkt < this.astrThisPrompt.length; intAkt++) {
	    this.astrThisValue[intAkt] = HitHelpersDebug.sstrReadEntry(this.astrThisPrompt[intAkt]);
	}
	this.intThisPosition = 0;
    }

    public String  strNext() {
	if (this.intThisAktCol < this.astrThisValue.length) {
	    this.intThisPosition ++;
	    return this.astrThisValue[this.intThisAktCol++];
	} else {
	    return null;
	}
    }

    public String [] astrNext() {
	// Returns the row only while no value has been taken yet, then moves intThisAktCol past the
	// end so both next methods return null afterwards.
	if (this.intThisAktCol == 0) {
	    this.intThisPosition ++;
	    this.intThisAktCol += this.astrThisValue.length;
	    return this.astrThisValue;
	} else {
	    return null;
	}
    }

    public void    voidClose() {
	this.voidResetPosition();
    }

    String   [] astrThisPrompt = null;
    String   [] astrThisValue = null;
    int		intThisAktCol = 0;
}
