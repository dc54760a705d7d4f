package zalteto.core.meldungen;

import zalteto.core.ClientData;

/**
 * Diese Klasse dient der Beschreibung einer Todmeldung.
 */
public class Tod
extends Tiermeldung
{
    
    /** Magische HitD-Konstante. */
    public static final String ENTITYNAME = "TOD";
    
    
    /** Todart "keine Angabe" */
    public static final short TODART_NN  = 0;
    /** Todart "Verendung" */
    public static final short TODART_VE  = 1;
    /** Todart "Hausschlachtung" */
    public static final short TODART_HS  = 2;
    /** Todart "Tötung" */
    public static final short TODART_TOE = 3;
    
    public Tod(final ClientData cdThis)
    {
        super(cdThis);
        strThisEntity = "TOD";
        // 9 must match TiermeldungFactory.TOD; the factory picks this class by that code.
        intThisEntityCode = 9;
    }
    
    
    /** Die Todart dieser Meldung, -1 wenn nicht gesetzt. */
    private short shortThisTodArt = -1;
    
    /**
     * Setzt die Todart dieses Tieres.
     * 
     * @param shortMeldungArt Todart des Tieres
     */
    public void setTodArt(final short shortMeldungArt)
    {
        shortThisTodArt = shortMeldungArt;
    }
    
    /**
     * Liefert die Todart des Tieres.
     * 
     * @return Todart des Tieres
     */
    private short getTodArt()
    {
        return shortThisTodArt;
    }
    
    /** Liefert, ob diese Todmeldung einen Hausschlachtung entspricht. */
    public boolean isHausschlachtung()
    {
        return ( shortThisTodArt == TODART_HS );
    }
    
    
    /** Liefert, ob die Todart im Bereich 10 bis 19 liegt. */
    public boolean isZuIgnorierendeTodArt()
    {
        // Codes 10 to 19 are shown as "sonstiges" by getTodArtAsString.
        return (shortThisTodArt>=10 && shortThisTodArt<=19);
    }
    
    
    /** Liefert, ob diese Todmeldung einer Tötung oder einer Verendung entspricht. */
    public boolean isToetungOderVerendung()
    {
        // TODART_NN ("keine Angabe") is counted here as killing or perishing, and also in
        // isToetung.
        return (   shortThisTodArt == TODART_VE || shortThisTodArt == TODART_TOE
                || shortThisTodArt == TODART_NN
        );
    }
    
    /** Liefert, ob diese Todmeldung einer Tötung entspricht. */
    public boolean isToetung()
    {
        return (   shortThisTodArt == TODART_TOE
                || shortThisTodArt == TODART_NN
        );
    }
    
    /** Liefert, ob diese Todmeldung einem normalen Test 2009 unterliegt. */
    public boolean isNormaltest2009()
    {
        // Only home slaughter gets the normal test; NN, VE and TOE get the monitoring test. The
        // unset value -1 and the codes 10 to 19 get neither.
        return (shortThisTodArt == TODART_HS );
    }
    
    /** Liefert, ob diese Todmeldung einem Monitoring-Test 2009 unterliegt. */
    public boolean isMonitoringtest2009()
    {
        return (shortThisTodArt == TODART_NN  || shortThisTodArt == TODART_VE
                || shortThisTodArt == TODART_TOE
        );
    }
    
    protected String toStringAdditional()
    {
        final StringBuffer vcRet = new StringBuffer();
        vcRet.append("TOD_ART=");
        vcRet.append( this.getTodArtAsString() );
        vcRet.append("[");
        vcRet.append(getTodArt());
        vcRet.append("];");
        return vcRet.toString();
    }
    
    /**
     * @return die Todart dieser Meldung als Text
     */
    public String getTodArtAsString()
    {
        return this.getTodArtAsString(this.shortThisTodArt);
    }
    
    
    /**
     * The parameter hides the field, so this overload only formats the value it is passed. -1 and
     * any other unmapped value give "???".
     */
    public String getTodArtAsString(final short shortThisTodArt)
    {
        String vcRet;
        switch(shortThisTodArt)
        {
            case 0 : vcRet = "k.A."; break;
            case 1 : vcRet = "Verendung";
                break;
            case 2 : vcRet = "Hausschlachtung";
                break;
            case 3 : vcRet = "Tötung";
                break;
            case 10 :
            case 11 :
            case 12 :
            case 13 :
            case 14 :
            case 15 :
            case 16 :
            case 17 :
            case 18 :
            case 19 :
                vcRet = "sonstiges";
                break;
            default : vcRet = "???";
        }
        return vcRet;
    }
    
    
}
