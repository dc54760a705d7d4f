/*
 * Defines a cursor over input that subclasses open, step through as single strings (strNext) or as
 * rows of fields (astrNext), and close. The position stays BOF until an open sets it to 0, and
 * each successful step raises it by one. fetchAll runs a whole open, read and close pass to
 * collect one column.
 */
package OblaLor;

import java.util.ArrayList;

public abstract class InputIterator {

    public final static int BOF = -1;

    public int intGetPosition () {
        return intThisPosition;
    }

    public void voidResetPosition () {
	intThisPosition = BOF;
    }

    public abstract void voidOpen () throws Exception;
    public abstract String strNext () throws Exception;
    public abstract String [] astrNext () throws Exception;
    public abstract void voidClose () throws Exception;

    public ArrayList fetchAll() throws Exception {
	return fetchAll (1);
    }

    public ArrayList fetchAll(int intpCol) throws Exception {
	// The column index is 1-based, so intpCol 1 takes astrRow[0].
	if (intpCol < 1) { throw new IllegalArgumentException ("Column index must be >= 1.");
	}
	voidOpen ();
	ArrayList vecRet = new ArrayList();
	String astrRow [];
	while ((astrRow = astrNext()) != null) {
	    if (intpCol > astrRow.length) {
		throw new ArrayIndexOutOfBoundsException ("Zeile "+intThisPosition+": Spaltenindex "+intpCol+" > Spalten in Datenzeile (="+astrRow.length+")");
	    }
	    vecRet.add (astrRow[intpCol-1]);
	}
	voidClose ();
	return vecRet;
    }

    public int intThisPosition = BOF;
}
