/*
 * Represents a reorder message for an animal passport: it passes the name TPNACHB and code 4714,
 * the factory's TPNACHB value, to Nachbestellung and prints the reason as TPNBGRND.
 */
package zalteto.core.meldungen;

import zalteto.core.ClientData;

/**
 * Diese Klasse dient der Beschreibung einer Tierpassnachbestellungsmeldung.
 */
public class Tierpassnachbestellung extends Nachbestellung
{
    
    /** Magische HitD-Konstante. */
    public static final String ENTITYNAME = "TPNACHB";
    
    public Tierpassnachbestellung(final ClientData cdThis)
    {
        super(ENTITYNAME, 4714, cdThis);
    }
    
    protected String toStringAdditional()
    {
        return "TPNBGRND=" + getGrund() + ";";
    }
    
}
