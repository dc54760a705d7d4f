/*
 * Holds the result of an on-site inspection (Anlage 1) as a single short, A1S14, which fill stores
 * and toString prints as VOK_A1S14. The constructor passes the name VOK_VVET and code 4715 to
 * SonstigeMeldung. The factory maps the string VOK_VVET, with an underscore, to its constant
 * VOKVVET = 4715, so the string must keep that spelling.
 */
package zalteto.core.meldungen;

import zalteto.core.ClientData;

/**
 * Diese Klasse dient der Beschreibung einer Vorortkontrolle (Anlage 1).
 * Der Wert A1S14 ist einer der Konstanten VOK_A1S14_*.
 */
public class VorortkontrolleAnlage1 extends SonstigeMeldung
{
    /** Magische HitD-Konstante. */
    public static final String ENTITYNAME = "VOK_VVET";
    
    /**
     * The valid results run from 1 to 10; fill stores any short without restricting it to this
     * range.
     */
    public static final short VOK_A1S14_IN_ORDNUNG   = 1;
    public static final short VOK_A1S14_FEHLER_ANTRAGSTELLER   = 2;
    public static final short VOK_A1S14_NICHT_IN_HIT_ABER_IM_BESTAND   = 3;
    public static final short VOK_A1S14_NICHT_IN_HIT_ABER_IM_BESTAND_FEHLER_DRITTER   = 4;
    public static final short VOK_A1S14_NICHT_IN_HIT_ABER_IM_BESTAND_FRIST_OK   = 5;
    public static final short VOK_A1S14_IN_HIT_ABER_NICHT_IM_BESTAND_FRIST_OK   = 6;
    public static final short VOK_A1S14_IN_HIT_ABER_NICHT_IM_BESTAND   = 7;
    public static final short VOK_A1S14_IN_HIT_ABER_NICHT_IM_BESTAND_FEHLER_DRITTER   = 8;
    public static final short VOK_A1S14_IN_HIT_ABER_NIE_IM_BESTAND_FEHLER_DRITTER   = 9;
    public static final short VOK_A1S14_FALSCHE_STAMMDATEN   = 10;
    
    
    
    /**
     * Stays 0 until fill is called, and 0 is none of the VOK_A1S14 constants; each later call to
     * fill overwrites the earlier value.
     */
    protected short shortThisA1S14;
    
    public VorortkontrolleAnlage1(final ClientData cdThis)
    {
        super(ENTITYNAME, 4715, cdThis);
    }
    
    public void fill(final short A1S14)
    {
        this.shortThisA1S14 = A1S14;
    }
    
    /** Liefert das Ergebnis der Vorortkontrolle (A1S14). Siehe Konstanten. */
    public short getA1S14()
    {
        return shortThisA1S14;
    }
    
    protected String toStringAdditional()
    {
        final StringBuffer vcRet = new StringBuffer();
        vcRet.append("VOK_A1S14=");
        vcRet.append(getA1S14());
        vcRet.append(";");
        return vcRet.toString();
    }
}
