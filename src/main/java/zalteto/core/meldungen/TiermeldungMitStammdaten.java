package zalteto.core.meldungen;

import OblaLor.HitHelpers;

import zalteto.core.ClientData;

import java.math.BigDecimal;

/**
 * Diese Klasse fasst einige Tiermeldungen zusammen, die mit Stammdaten versehen sind.
 */
public abstract class TiermeldungMitStammdaten
extends Tiermeldung
{
    /**
     * -1 is a sentinel for an invalid birth farm number; setGeburtsbetrieb stores it as null.
     */
    public static final BigDecimal BNR15_GEB_INVALID = new BigDecimal(-1);
    /**
     * -1 is a sentinel for an invalid mother LOM. setLomMut stores any value as given and does not
     * check for it.
     */
    public static final BigDecimal LOM_MUT_INVALID   = new BigDecimal(-1);
    
    // Stammdaten vorhanden
    private boolean boolThisStammVorhanden;
    
    private java.sql.Date   objThisGeburtsdatum;
    /**
     * The short fields use -1 as "not set", while the object fields use null.
     */
    private short           shortThisRasse;
    private short           shortThisGeschlecht;
    private java.math.BigDecimal objThisLomMutter;
    private short           shortThisUrsprungsland;
    private java.math.BigDecimal objThisGeburtsBnr;
    private short           shortThisGeburtsland;
    
    public TiermeldungMitStammdaten(final ClientData cdThis)
    {
        super(cdThis);
        
        // Until a caller sets it, no master data counts as present.
        boolThisStammVorhanden  = false;
        
        objThisGeburtsdatum = null;       // kann NULL sein
        shortThisRasse          = -1;
        shortThisGeschlecht     = -1;
        objThisLomMutter      = null;          // kann NULL sein!
        shortThisUrsprungsland  = -1;
        objThisGeburtsBnr   = null;          // kann NULL sein!
        shortThisGeburtsland    = -1;
        
        
    }
    
    /**
     * Setzt das Geburtsdatum dieses Tieres. Es darf NULL sein.
     * 
     * @param objGDat das Geburtsdatum
     */
    public void setGeburtsdatum(final java.sql.Date objGDat)
    {
        objThisGeburtsdatum = objGDat;
    }
    
    /**
     * Liefert das Geburtsdatum dieses Tieres. Darf NULL sein.
     */
    public java.sql.Date getGeburtsdatum()
    {
        return objThisGeburtsdatum;
    }
    
    /**
     * Setz das Attribut "Rasse" dieses Tieres auf den übergebenen Wert.
     * 
     * @param intThisRasse Die Rasse dieses Tieres
     */
    public void setRasse(final short intThisRasse)
    {
        shortThisRasse = intThisRasse;
    }
    
    /**
     * Liefert das Attribut "Rasse" dieses Tieres zurück.
     * 
     * @return die Rasse als short
     */
    public short getRasse()
    {
        return shortThisRasse;
    }
    
    /**
     * Setzt das Geschlecht dieses Tiers.
     * 
     * @param shortThisSex short, das das Geschlecht des Tieres repräsentiert.
     */
    public void setGeschlecht(final short shortThisSex)
    {
        shortThisGeschlecht = shortThisSex;
    }
    
    /**
     * Liefert das Geschlecht des Tieres als short repräsentiert.
     * 
     * @return das Geschlecht
     */
    public short getGeschlecht()
    {
        return shortThisGeschlecht;
    }
    
    /**
     * Liefert die LOMNR der Mutter dieses Tieres (Kälbchens), falls vorhanden und NULL wenn nicht vorhanden.
     * Der Wert wird beim Setzen nicht weiter gegen irgendwelche Regeln geprüft!
     * 
     * @return die LOMNR der Mutter dieses Tieres (Kälbchens)
     */
    public java.math.BigDecimal getLomMut()
    {
        return objThisLomMutter;
    }
    
    /**
     * Setzt die LOMNR der Mutter dieses Tieres (Kälbchens)
     * 
     * @param objLomMut die LOMNR der Mutter dieses Tieres (Kälbchens) oder NULL wenn nicht vorhanden.
     */
    public void setLomMut(final java.math.BigDecimal objLomMut)
    {
        objThisLomMutter = objLomMut;
    }
    
    /**
     * Liefert das Ursprungsland dieses Tieres.
     * 
     * @return das Ursprungsland dieses Tieres.
     */
    public short getUrsprungsland()
    {
        return shortThisUrsprungsland;
    }
    
    /**
     * @return das Geburtsland dieses Tieres. */
    public short getGeburtsland()
    {
        return shortThisGeburtsland;
    }
    
    /**
     * Setzt das Ursprungsland dieses Tieres.
     */
    public void setUrsprungsland(final short shortThisLand)
    {
        shortThisUrsprungsland = shortThisLand;
    }
    
    /**
     * Liefert die BNR des Geburtsbetriebes, falls vorhanden (KÄLBCHEN).
     * 
     * @return die BNR des Geburtsbetriebes oder NULL
     */
    public java.math.BigDecimal getGeburtsbetrieb()
    {
        return objThisGeburtsBnr;
    }
    
    /**
     * Setzt den Geburtsbetrieb. Kann auch null sein; der ungültige Wert -1 wird als null gespeichert.
     * @param objGeburtsBRZv die BNR des Geburtsbetriebes */
    public void setGeburtsbetrieb(java.math.BigDecimal objGeburtsBRZv)
    {
        // The comparison uses BigDecimal.equals, which also checks scale, so -1 matches but -1.0
        // does not and is stored as is.
        if(BNR15_GEB_INVALID.equals(objGeburtsBRZv)) {
            objGeburtsBRZv = null;
        }
        objThisGeburtsBnr = objGeburtsBRZv;
    }
    
    /**
     * @param shortThisGeburtsland das Geburtsland dieses Tieres */
    public void setGeburtsland(short shortThisGeburtsland)
    {
        this.shortThisGeburtsland = shortThisGeburtsland;
    }
    
    /**
     * Liefert den BLand-Teil
     * der Geburtsbetriebsnummer, sofern vorhanden (KÄLBCHEN).
     * 
     * @return das Bundesland oder NULL
     */
    public java.lang.Integer objGetBLand_Geb()
    {
        java.lang.Integer objRet = null;
        // A value of 0 or less from HitHelpers means no state part could be derived, and null is
        // returned in that case.
        final int intBR7 = HitHelpers.sintGetBLand(objThisGeburtsBnr);
        if ( intBR7 > 0) {
            objRet = new java.lang.Integer(intBR7);
        }
        return objRet;
    }
    
    
    /** Legt fest, ob Stammdaten für dieses Objekt vorhanden sind. In diesem Fall sollten sie auch nicht
     * überschrieben werden! */
    public void setStammVorhanden(final boolean boolStammVorhanden)
    {
        boolThisStammVorhanden = boolStammVorhanden;
    }
    
    /** Liefert, ob Stammdaten für dieses Objekt vorhanden sind. In diesem Fall sollten sie auch nicht
     * überschrieben werden! */
    public boolean hasStamm()
    {
        return boolThisStammVorhanden;
    }
    
    /** Liefert, ob diese Tiermeldung eine "echte" Entstehung eines Tier-Objektes
     * darstellt. */
    public boolean isEchteEntstehung()
    {
        // Subclasses that mark a real creation of an animal override this; the base class answers
        // false.
        return false;
    }
    
    /**
     * This method is final, so subclasses add their own fields through toStringAdditional2 and not
     * by overriding this one.
     */
    protected final String toStringAdditional()
    {
        final StringBuffer vcRet = new StringBuffer();
        vcRet.append("Geburt=");
        vcRet.append(getGeburtsdatum());
        vcRet.append(";");
        vcRet.append("Rasse=");
        vcRet.append(getRasse());
        vcRet.append(";");
        vcRet.append("Geschlecht=");
        vcRet.append(getGeschlecht());
        vcRet.append(";");
        vcRet.append("Ursprungsland=");
        vcRet.append(getUrsprungsland());
        vcRet.append(";");
        vcRet.append("Geburtsbetrieb=");
        vcRet.append(getGeburtsbetrieb());
        vcRet.append(";");
        vcRet.append("Geburtsland=");
        vcRet.append(getGeburtsland());
        vcRet.append(";");
        vcRet.append(toStringAdditional2());
        return vcRet.toString();
    }
    
    protected abstract String toStringAdditional2();
    
}
