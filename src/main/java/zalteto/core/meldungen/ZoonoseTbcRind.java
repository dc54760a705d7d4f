/*
 * Holds one tuberculosis zoonosis finding for a cattle animal: the examination date, sample
 * material, method, four mycobacterium flags and the result code, all set together by fill. The
 * constructor registers the name ZO_TB_RIND and code 4719 with SonstigeMeldung, the same code as
 * the factory's ZO_TB_RIND constant. getDate prefers the inherited date, the sample date, and
 * falls back to the examination date. getMethodeVorgang turns the method code into a METHVORG
 * handling class, and isPositiv turns the result code into a yes/no verdict.
 */
package zalteto.core.meldungen;

import OblaLor.HitConsts;

import zalteto.core.ClientData;

/**
 * Diese Klasse dient der Beschreibung einer Zoonose-Meldung (Tuberkulose beim Rind).
 */
public class ZoonoseTbcRind extends SonstigeMeldung
{
    
    /**
     * Until fill runs, the date stays null, the three short codes stay 0 and the flags stay false;
     * 0 is not a valid PMAT or METH code, but it is UNTS_ERG2_INV.
     */
    private java.sql.Date objThisUntsDatum;
    private short         shortThisProbMat;
    private short         shortThisUntsMeth;
    private boolean       boolThisMBbovis;
    private boolean       boolThisMBcaprae;
    private boolean       boolThisMBtuberculosis;
    private boolean       boolThisMBafricanum;
    private short         shortThisUntsErgeb;
    /**
     * The three groups reuse the same numbers (PMAT_REL, METH_MIK and UNTS_ERG2_NEG are all 1), so
     * a value only has meaning together with its field: PMAT codes go with shortThisProbMat, METH
     * codes with shortThisUntsMeth, and UNTS_ERG2 codes with shortThisUntsErgeb.
     */
    public static final short
        ZO_TB_PMAT_REL = 1,
            ZO_TB_PMAT_BIL = 2,
            ZO_TB_PMAT_MEL = 3,
            ZO_TB_PMAT_LEL = 4,
            ZO_TB_PMAT_DAL = 5,
            ZO_TB_PMAT_NIL = 6,
            ZO_TB_PMAT_EUL = 7,
            ZO_TB_PMAT_ANL = 8,
            ZO_TB_PMAT_LUN = 9,
            ZO_TB_PMAT_LEB = 10,
            ZO_TB_PMAT_MAG = 11,
            ZO_TB_PMAT_DAR = 12,
            ZO_TB_PMAT_NIE = 13,
            ZO_TB_PMAT_GEB = 14,
            ZO_TB_PMAT_HOD = 15,
            ZO_TB_PMAT_EUT = 16,
            ZO_TB_PMAT_ANG = 17,
            ZO_TB_PMAT_TIE = 18,
            ZO_TB_PMAT_MIL = 19,
            ZO_TB_PMAT_SEK = 20,
            ZO_TB_METH_MIK = 1,
            ZO_TB_METH_ZEL = 2,
            ZO_TB_METH_PCR = 3,
            ZO_TB_METH_AK  = 4,
            ZO_TB_METH_TAT = 5,
            ZO_TB_METH_TSI = 6,
            ZO_TB_METH_IFN = 7,
            ZO_TB_METH_LPA = 8,
            ZO_TB_METH_KLD = 9,
            ZO_TB_METH_PAD = 10,
            ZO_TB_METH_HPD = 11,
            ZO_TB_METH_KSP = 12,
            ZO_TB_METH_TMO = 13,
            UNTS_ERG2_INV =0,
            UNTS_ERG2_NEG =1,
            UNTS_ERG2_POS =2,
            UNTS_ERG2_GRE =3,
            UNTS_ERG2_KEI =4;
    
    
    /** Magische HitD-Konstante. */
    public static final String ENTITYNAME = "ZO_TB_RIND";
    
    /**
     * These are the results of getMethodeVorgang; it also returns -1 for any method code its
     * switch does not list.
     */
    public static final short METHVORG_NICHT_ZUGELASSEN     = 0;
    public static final short METHVORG_SEKTIONSBEFUND        = 1;
    public static final short METHVORG_GAMMAIFNBEFUND        = 2;
    public static final short METHVORG_IGNORIEREN            = 3;
    public static final short METHVORG_GELOESCHT             = 4;
    
    
    
    public ZoonoseTbcRind(final ClientData cdThis)
    {
        super(ENTITYNAME, 4719, cdThis);
    }
    
    
    
    /**
     * Overwrites all eight fields in one call and checks no ranges, so a caller that wants to
     * change one value must pass all the others again.
     */
    public void fill(final java.sql.Date objUntsDatum,
                     final short intProbMat,
                     final short intUntsMethode,
                     final boolean boolIMBbovis,
                     final boolean boolIMBcaprae,
                     final boolean boolIMBtuberculosis,
                     final boolean boolIMBafricanum,
                     final short intUntsErgeb
                    )
    {
        objThisUntsDatum             = objUntsDatum;
        shortThisProbMat             = intProbMat;
        shortThisUntsMeth            = intUntsMethode;
        boolThisMBbovis              = boolIMBbovis;
        boolThisMBcaprae             = boolIMBcaprae;
        boolThisMBtuberculosis       = boolIMBtuberculosis;
        boolThisMBafricanum          = boolIMBafricanum;
        shortThisUntsErgeb           = intUntsErgeb;
    }
    
    /** Liefert das Probenmaterial (siehe Konstanten ZO_TB_PMAT_*). */
    public short getProbMat()
    {
        return this.shortThisProbMat;
    }
    
    /** Liefert die Untersuchungsmethode (siehe Konstanten ZO_TB_METH_*). */
    public short getUntsMethode()
    {
        return this.shortThisUntsMeth;
    }
    
    /** Liefert den Indikator für Mycobacterium bovis. */
    public boolean getMycobacteriumBovis()
    {
        return this.boolThisMBbovis;
    }
    
    /** Liefert den Indikator für Mycobacterium caprae. */
    public boolean getMycobacteriumCaprae()
    {
        return this.boolThisMBcaprae;
    }
    
    /** Liefert den Indikator für Mycobacterium tuberculosis. */
    public boolean getMycobacteriumTuberculosis()
    {
        return this.boolThisMBtuberculosis;
    }
    
    /** Liefert den Indikator für Mycobacterium africanum. */
    public boolean getMycobacteriumAfricanum()
    {
        return this.boolThisMBafricanum;
    }
    
    /** Liefert den Wert des Untersuchungsergebnisses (siehe Konstanten UNTS_ERG2_*). */
    public short getUntsErgeb()
    {
        return this.shortThisUntsErgeb;
    }
    
    /** Liefert das Probendatum, falls gesetzt und nicht der 01.01.1990, sonst das Untersuchungsdatum. */
    public java.sql.Date getDate()
    {
        // Because this replaces the inherited getDate, every caller that reads this message's date
        // gets the fallback to the examination date.
        final java.sql.Date objProbe = this.getProbeDatum();
        final java.sql.Date objRet;
        // A sample date equal to HitConsts.scobjData01011990 is treated as missing; if the
        // examination date is also null, for example before fill has run, null is returned.
        if ( ( objProbe != null ) &&
                !(objProbe.equals(HitConsts.scobjData01011990) ) )
        {
            // OK, Probendatum gegeben
            objRet = objProbe;
        }
        else {
            // kein Probendatum hat sich ergeben
            objRet = this.getUntsDatum();
        }
        return objRet;
    }
    
    /** Liefert das Probendatum. */
    protected java.sql.Date getProbeDatum()
    {
        // Reads the inherited date directly and bypasses the override above; calling
        // this.getDate() here would recurse without end.
        return super.getDate();
    }
    
    
    /** Liefert das Untersuchungsdatum. */
    protected java.sql.Date getUntsDatum()
    {
        return this.objThisUntsDatum;
    }
    
    
    /** Liefert "die Methode", mit der diese Meldung zu behandeln ist. Werte siehe Konstanten,
     * beginnend mit METHVORG_*, bzw. -1 bei unbekannter Untersuchungsmethode. */
    public short getMethodeVorgang()
    {
        final short vcRet;
        // Example: method 12 (KSP) falls in the first group and yields METHVORG_SEKTIONSBEFUND =
        // 1, while method 7 (IFN) yields METHVORG_GAMMAIFNBEFUND = 2.
        switch(this.shortThisUntsMeth)
        {
            case ZO_TB_METH_MIK :
            case ZO_TB_METH_ZEL :
            case ZO_TB_METH_PCR :
            case ZO_TB_METH_KSP :
                vcRet = METHVORG_SEKTIONSBEFUND;
                break;
            case ZO_TB_METH_AK  :
            case ZO_TB_METH_LPA :
            case ZO_TB_METH_PAD :
                vcRet = METHVORG_NICHT_ZUGELASSEN;
                break;
            case ZO_TB_METH_TAT :
            case ZO_TB_METH_KLD :
            case ZO_TB_METH_HPD :
                vcRet = METHVORG_GELOESCHT;
                break;
            case ZO_TB_METH_TSI :
            case ZO_TB_METH_TMO :
                vcRet = METHVORG_IGNORIEREN;
                break;
            case ZO_TB_METH_IFN :
                vcRet = METHVORG_GAMMAIFNBEFUND;
                break;
            // Catches 0 from a message that fill has not set, and any code above 13.
            default:
                vcRet = -1;
        }
        return vcRet;
    }
    
    
    /** Liefert, ob diese Meldung als positiv einzustufen ist. Bei Ergebnis UNTS_ERG2_GRE
     * entscheidet der übergebene Wert. */
    public boolean isPositiv(final boolean boolTbcExplic)
    {
        // Results 0, 1 and 4 count as negative and 2 as positive; only 3 (UNTS_ERG2_GRE) depends
        // on the caller's flag, so isPositiv(true) on result 3 returns true.
        switch(this.shortThisUntsErgeb)
        {
            case UNTS_ERG2_INV :
            case UNTS_ERG2_NEG :
            case UNTS_ERG2_KEI : return false;
            case UNTS_ERG2_POS : return true;
            case UNTS_ERG2_GRE : return boolTbcExplic;
        }
        // Reached only for result codes outside 0 to 4, which count as not positive.
        return false;
    }
    
    
    
    protected String toStringAdditional()
    {
        final StringBuffer vcRet = new StringBuffer();
        // Logs the raw examination date rather than the fallback from getDate, and prints each
        // flag as ja or nein; the sample date is not part of this text.
        vcRet.append("UNTS_UDAT=");
        vcRet.append(this.getUntsDatum());
        vcRet.append(";");
        vcRet.append("ZO_TB_PMAT=");
        vcRet.append(this.getProbMat());
        vcRet.append(";");
        vcRet.append("ZO_TB_METH=");
        vcRet.append(this.getUntsMethode());
        vcRet.append(";");
        vcRet.append("ZO_TB_MBO=");
        vcRet.append(this.getMycobacteriumBovis()?"ja":"nein");
        vcRet.append(";");
        vcRet.append("ZO_TB_MCA=");
        vcRet.append(this.getMycobacteriumCaprae()?"ja":"nein");
        vcRet.append(";");
        vcRet.append("ZO_TB_MTU=");
        vcRet.append(this.getMycobacteriumTuberculosis()?"ja":"nein");
        vcRet.append(";");
        vcRet.append("ZO_TB_MAF=");
        vcRet.append(this.getMycobacteriumAfricanum()?"ja":"nein");
        vcRet.append(";");
        vcRet.append("UNTS_ETB=");
        vcRet.append(this.getUntsErgeb());
        vcRet.append(";");
        return vcRet.toString();
    }
    
}
