/*
 * Represents an arrival message without master data; the constructor sets the name ZUGANG and code
 * 5, the factory's ZUGANG value, and adds no extra toString text.
 */
package zalteto.core.meldungen;

import zalteto.core.ClientData;

/**
 * Diese Klasse dient der Beschreibung einer ZugangsMeldung.
 */
public class Zugang
extends Tiermeldung
{
    
    /** Magische HitD-Konstante. */
    public static final String ENTITYNAME = "ZUGANG";

    
    public Zugang(final ClientData cdThis)
    {
        super(cdThis);
        strThisEntity     = "ZUGANG";
        intThisEntityCode = 5;
    }
    
    
    protected String toStringAdditional()
    {
        return "";
    }
}
