package zalteto.statistik;

import zalteto.core.util.ArrayBuffer;

/**
 * Rückruf-Schnittstelle: nimmt Daten entgegen und liefert einen Ergebnispuffer.<br>
 */

public interface Lambda {
    /**
     * The args layout is set by the caller; this interface fixes no count or types.
     */
    public abstract void lambda(Object[] args);

    public abstract ArrayBuffer getResult();
}
