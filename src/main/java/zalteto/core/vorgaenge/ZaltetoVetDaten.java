package zalteto.core.vorgaenge;

import zalteto.core.ClientData;
import zalteto.core.meldungen.Tierdaten;
import zalteto.core.meldungen.Tiermeldung;
import zalteto.core.util.ArrayBuffer;

/**
 * Holds the data gathered for one animal: its Tierdaten, a list of Vet_Vorg entries without
 * duplicates, and the single follow-up Tiermeldung with its period in days.
 */
class ZaltetoVetDaten
{
    public static final short KEINE = 0;
    public static final short EINDEUTIG = 1;
    public static final short MEHRFACH = 2;
    
    public static final short KEINE_ENTSTEHUNG = 0;
    public static final short EINDEUTIGE_ENTSTEHUNG = 1;
    public static final short MEHRFACHE_ENTSTEHUNG = 2;
    
    public static final short KEIN_ENDE = 0;
    public static final short EINDEUTIGES_ENDE = 1;
    public static final short MEHRFACHES_ENDE =2;
    
    // Variablen zur lokalen Speicherung der Daten
    public Tierdaten objThisTier = null;
    public ArrayBuffer objThisVorgangsliste = new ArrayBuffer(0); // Array-Buffer von Vet_Vorg
    public Tiermeldung objThisWiedervorlageTier = null; // Eine Meldung
    public int intThisWiedervorlageInNTagen = 1;      // n Tage

    /**
     * Konstruktor der Klasse ZaltetoVetDaten
     *
     * @param objPara Tierdaten
     */
    public ZaltetoVetDaten(Tierdaten objPara)
    {
        objThisTier = objPara;
    }

    /**
     * addVorgang
     *
     * @param objNeu Vet_Vorg
     * @param objData ClientData
     */
    public void addVorgang(Vet_Vorg objNeu, ClientData objData)
    {
        // Nur hinzufügen, wenn nicht bereits vorhanden
        if (this.objThisVorgangsliste.indexOf(objNeu) < 0)
        {
            this.objThisVorgangsliste.add(objNeu);
        }
        else
        {
            objData.getLogManager().logInfo("Vet_Vorg bereits vorhanden in Liste, daher nicht hinzugefügt: " + objNeu);
        }
    }

    /**
     * setWiedervorlageTier
     *
     * @param objPara Tiermeldung
     * @param intPara int
     */
    public void setWiedervorlageTier(Tiermeldung objPara, int intPara)
    {
        // Bedingte Zuweisung
        if (objPara == null)
        {
            return;
        }

        // The first non-null message is always taken, whatever its period, so the default of 1 day
        // never blocks it.
        if (this.objThisWiedervorlageTier == null)
        {
            // Wenn bisher noch kein Wiedervorlagetier eingetragen ist, immer zuweisen
            this.objThisWiedervorlageTier = objPara;
            this.intThisWiedervorlageInNTagen = intPara;
        }
        else
        {
            // Sonst nur zuweisen, wenn neu übergebene Periode größer ist
            if (this.intThisWiedervorlageInNTagen < intPara)
            {
                this.objThisWiedervorlageTier = objPara;
                this.intThisWiedervorlageInNTagen = intPara;
            }
        }
    }
}
