package OblaLor;

/**
  * Datenhalter für eine offene LOOP-Schleife (Iterator, aktuelle Zeile,
  * Zeilenzähler und Startzeile im Skript).
  */
public class IteratorSet {

    /**
     * Plain holder without logic. Callers read and write the fields directly.
     */
    public InputIterator	objThisIterator;
    public String[]		astrThisIteratorCols;
    public int			intThisIteratorRows;
    public int			intThisIteratorStart;
}
