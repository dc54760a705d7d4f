/*
 * Holds one animal's BVD vaccination result as a status code, a vaccine code and four nullable
 * dates, and offers static lookup tables that map codes 300 to 306 to fixed integer thresholds.
 * Each lookup starts from 36500 and only overwrites it for a known code, so every unknown code
 * returns 36500. The copy constructor clones each date so that the copy and the source never share
 * a mutable date object. blnIsImpfungVorhanden derives its answer from the status alone, and
 * toString renders every field on one line.
 */
package zalteto.core.vorgaenge;

/**
 * Die Klasse BvdImpfErgebnis stellt einen typsicheren Container
 * zum Transfer der Impf-Ergebnisse von Untersuchungen
 * dar.
 */
public class BvdImpfErgebnis
{
    /** Impfteilnahme-Verfahren */
    public static final int[] scaintBVD_IMP_Teilnahmeverfgahren = {
            7,
            9,
    };

    /** Verschiedene Ergebnis-Status... */
    public static final int scintStatusSYS = -1; // System
    /**
     * Status -1 and status 0 are the only values that blnIsImpfungVorhanden reports as no
     * vaccination.
     */
    public static final int scintStatusOHN = 0;  // Nicht geimpft
    public static final int scintStatusMIT = 1;  // Bereits geimpft
    /**
     * Every status from here on, and any value not declared here, counts as an existing
     * vaccination in blnIsImpfungVorhanden.
     */
    public static final int scintStatusER9 = 9;
    public static final int scintStatusIM0 = 12;
    public static final int scintStatusIM1 = 13;
    public static final int scintStatusIMU = 14;
    public static final int scintStatusI2A = 15;
    public static final int scintStatusIM2 = 16;
    public static final int scintStatusI2S = 17;
    public static final int scintStatusI2U = 18;
    public static final int scintStatusI2F = 19;
    public static final int scintStatusGRU = 20; // Grundimmunisierung
    public static final int scintStatusGRS = 21; // Grundimmunisierung
    public static final int scintStatusWDH = 30; // Auffrischung/Wiederholung
    public static final int scintStatusWDU = 31; // Auffrischung/Wiederholung
    public static final int scintStatusWDA = 32; // Auffrischung/Wiederholung

    // BVD Impfergebnis
    public int intThisBvdImpfStatus = -1;      // SYS, OHN, MIT, grundimmunisiert, ...
    /**
     * Both codes start at -1, so a freshly constructed object has status SYS and
     * blnIsImpfungVorhanden returns false until the status is set.
     */
    public int intThisBvdImpfStoff = -1;       // -1 wenn keiner vorhanden

    // Impfdaten
    public java.sql.Date objThisBvdLetztesImpfDatum = null;    // Letztes tatsächliches Impfdatum
    /**
     * All four dates may stay null; the copy constructor and toString handle null explicitly.
     */
    public java.sql.Date objThisBvdErstesImpfDatum = null;     // Erstes tatsächliches Impfdatum
    public java.sql.Date objThisBvdNextImpfStaDatum = null;    // Nächste Nachimpfung
    public java.sql.Date objThisBvdLastRelImpfDatum = null;    // Letzte relevante Impfung


    /**
     * Konstruktor der Klasse BvdImpfErgebnis
     */
    public BvdImpfErgebnis() { }

    /**
     * Copy-Konstruktor, Datumswerte werden kopiert
     *
     * @param objPara BvdImpfErgebnis
     */
    public BvdImpfErgebnis(BvdImpfErgebnis objPara)
    {
        // The two int fields are copied by value; a null objPara throws a NullPointerException on
        // this first field access.
        this.intThisBvdImpfStatus = objPara.intThisBvdImpfStatus;
        this.intThisBvdImpfStoff = objPara.intThisBvdImpfStoff;

        // java.sql.Date is mutable through setTime, so a clone keeps later changes to one object
        // from showing in the other; the null check is needed because calling clone on null would
        // throw.
        if (objPara.objThisBvdLetztesImpfDatum == null)
        {
            this.objThisBvdLetztesImpfDatum = null;
        }
        else
        {
            this.objThisBvdLetztesImpfDatum = (java.sql.Date) objPara.objThisBvdLetztesImpfDatum.clone();
        }

        if (objPara.objThisBvdErstesImpfDatum == null)
        {
            this.objThisBvdErstesImpfDatum = null;
        }
        else
        {
            this.objThisBvdErstesImpfDatum = (java.sql.Date) objPara.objThisBvdErstesImpfDatum.clone();
        }

        if (objPara.objThisBvdLastRelImpfDatum == null)
        {
            this.objThisBvdLastRelImpfDatum = null;
        }
        else
        {
            this.objThisBvdLastRelImpfDatum = (java.sql.Date) objPara.objThisBvdLastRelImpfDatum.clone();
        }

        // The four date copies are independent of each other, so their order does not matter.
        if (objPara.objThisBvdNextImpfStaDatum == null)
        {
            this.objThisBvdNextImpfStaDatum = null;
        }
        else
        {
            this.objThisBvdNextImpfStaDatum = (java.sql.Date) objPara.objThisBvdNextImpfStaDatum.clone();
        }
    }

    //##################################
    //# Mit BVD Impfungen zusammenhängende Konstanten
    //##################################

    /**
     * Liefert die Impfreife (MinAlter) des Tieres
     *
     * @param intPara int
     * @return int, 36500 für unbekannte Werte
     */
    public static int sintGetMinAlter(int intPara)
    {
        // The value 36500 is the result for any code outside 300 to 306, here and in the four
        // lookups below. For example, sintGetMinAlter(301) returns 120, while sintGetMinAlter(299)
        // returns 36500.
        int intReturn = 36500;

        switch (intPara)
        {
            case 300:
                intReturn = 14;
                break;
            case 301:
                intReturn = 120;
                break;
            case 302:
                intReturn = 240;
                break;
            case 303:
                intReturn = 14;
                break;
            case 304:
                // Codes 304, 305 and 306 return -1, not the 36500 used for unknown codes, so
                // callers can tell these known codes apart from unknown ones.
                intReturn = -1;
                break;
            case 305:
                intReturn = -1;
                break;
            case 306:
                intReturn = -1;
                break;
            default:
                break;
        }

        return intReturn;
    }

    /**
     * Liefert die Ug-Soll des Tieres
     *
     * @param intPara int
     * @return int, 36500 für unbekannte Werte
     */
    public static int sintGetSollUg(int intPara)
    {
        // sintGetSollUg and sintGetMinUg hold identical tables. Codes 300, 301, 304 and 305 give
        // 14, and codes 302, 303 and 306 give 21, so changing one table without the other makes
        // the two results differ.
        int intReturn = 36500;

        switch (intPara)
        {
            case 300:
                intReturn = 14;
                break;
            case 301:
                intReturn = 14;
                break;
            case 302:
                intReturn = 21;
                break;
            case 303:
                intReturn = 21;
                break;
            case 304:
                intReturn = 14;
                break;
            case 305:
                intReturn = 14;
                break;
            case 306:
                intReturn = 21;
                break;
            default:
                break;
        }

        return intReturn;
    }

    /**
     * Liefert die Ug-Min des Tieres
     *
     * @param intPara int
     * @return int, 36500 für unbekannte Werte
     */
    public static int sintGetMinUg(int intPara)
    {
        int intReturn = 36500;

        switch (intPara)
        {
            case 300:
                intReturn = 14;
                break;
            case 301:
                intReturn = 14;
                break;
            case 302:
                intReturn = 21;
                break;
            case 303:
                intReturn = 21;
                break;
            case 304:
                intReturn = 14;
                break;
            case 305:
                intReturn = 14;
                break;
            case 306:
                intReturn = 21;
                break;
            default:
                break;
        }

        return intReturn;
    }

    /**
     * Liefert die Og-Max des Tieres
     *
     * @param intPara int
     * @return int, 36500 für unbekannte Werte
     */
    public static int sintGetMaxOg(int intPara)
    {
        // Code 301 is the only one that maps to 28; the other six known codes give 35.
        int intReturn = 36500;

        switch (intPara)
        {
            case 300:
                intReturn = 35;
                break;
            case 301:
                intReturn = 28;
                break;
            case 302:
                intReturn = 35;
                break;
            case 303:
                intReturn = 35;
                break;
            case 304:
                intReturn = 35;
                break;
            case 305:
                intReturn = 35;
                break;
            case 306:
                intReturn = 35;
                break;
            default:
                break;
        }

        return intReturn;
    }

    /**
     * Liefert den Wirkabstand der Grundimmunisierung
     *
     * @param intPara int
     * @return int, 36500 für unbekannte Werte
     */
    public static int sintGetGrundImWirkbstand(int intPara)
    {
        // Every known code 300 to 306 returns 14, so only an unknown code changes the result,
        // which is then 36500.
        int intReturn = 36500;

        switch (intPara)
        {
            case 300:
                intReturn = 14;
                break;
            case 301:
                intReturn = 14;
                break;
            case 302:
                intReturn = 14;
                break;
            case 303:
                intReturn = 14;
                break;
            case 304:
                intReturn = 14;
                break;
            case 305:
                intReturn = 14;
                break;
            case 306:
                intReturn = 14;
                break;
            default:
                break;
        }

        return intReturn;
    }

    //##################################
    //# Methoden
    //##################################

    /**
     * Liefert, ob eine BVD-Impfung vorhanden ist
     *
     * @return boolean
     */
    public boolean blnIsImpfungVorhanden()
    {
        // The decision rests only on the status; the dates and the vaccine code are not consulted,
        // so a status other than -1 or 0 returns true even when every date is null.
        switch (this.intThisBvdImpfStatus)
        {
            // (-1=SYS: Impfung nicht ermittelt.)
            // (0=OHN: Keine Impfung)
            case BvdImpfErgebnis.scintStatusSYS: // System
            case BvdImpfErgebnis.scintStatusOHN: // Nicht geimpft
                return false;
            default:
                return true;
        }
    }

    /**
     * toString
     *
     * @return String
     */
    @Override
    public String toString()
    {
        // The capacity of 128 is only an initial size, and the buffer grows if the text is longer.
        // Null dates are appended as "null", and non-null ones in java.sql.Date's yyyy-mm-dd form.
        // A fresh object prints
        // "BvdImpfStatus=-1/ImpfStoff=-1/Erst.Dat=null/Next.Dat=null/Letzt.Dat=null/Rel.Dat=null".
        StringBuffer objReturn = new StringBuffer(128);
        objReturn.append("BvdImpfStatus=").append(this.intThisBvdImpfStatus);
        objReturn.append("/ImpfStoff=").append(this.intThisBvdImpfStoff);
        // The dates are printed in the order first, next, last, relevant, which differs from their
        // declaration order.
        objReturn.append("/Erst.Dat=").append(this.objThisBvdErstesImpfDatum);
        objReturn.append("/Next.Dat=").append(this.objThisBvdNextImpfStaDatum);
        objReturn.append("/Letzt.Dat=").append(this.objThisBvdLetztesImpfDatum);
        objReturn.append("/Rel.Dat=").append(this.objThisBvdLastRelImpfDatum);
        return objReturn.toString();
    }
}
