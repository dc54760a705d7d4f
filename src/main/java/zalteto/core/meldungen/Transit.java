/*
 * Represents a transit message that carries master data; the constructor sets the name TRANSIT and
 * code 11, the factory's TRANSIT value, and adds no extra toString text.
 */
package zalteto.core.meldungen;

import zalteto.core.ClientData;

/**
 * Diese Klasse dient der Beschreibung einer TransitMeldung.
 */
public class Transit
extends TiermeldungMitStammdaten
{
    
    /** Magische HitD-Konstante. */
    public static final String ENTITYNAME = "TRANSIT";
    
    public Transit(final ClientData cdThis)
    {
        super(cdThis);
        strThisEntity     = "TRANSIT";
        intThisEntityCode = 11;
    }
    
    
    protected String toStringAdditional2()
    {
        return "";
    }
    
}
