package zalteto.core.meldungen;

import zalteto.core.ZaltetoException;
import zalteto.core.ClientData;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Diese Klasse dient der (transparenten) Konstruktion von Meldungen.
 */
public class TiermeldungFactory
{
    
    /** undefinierte Entity.*/
    public static final int DUMMY         = 0;
    /** Konstante für GEBURT. */
    public static final int GEBURT        = 1;
    /** Konstante für IMPMARK. */
    public static final int IMPMARK       = 2;
    /** Konstante für ERSTERF. */
    public static final int ERSTERF       = 3;
    /** Konstante für EUEIN. */
    public static final int EUEIN         = 4;
    /** Konstante für ZUGANG. */
    public static final int ZUGANG        = 5;
    /** Konstante für ABGANG. */
    public static final int ABGANG        = 6;
    /** Konstante für AUSFUHR. */
    public static final int AUSFUHR       = 7;
    /** Konstante für SCHLACHTUN. */
    public static final int SCHLACHTUN   = 8;
    /** Konstante für TRANSIT. */
    public static final int TRANSIT       = 11;
    /** Konstante für TOD. */
    public static final int TOD           = 9;
    /** Konstante für SCHLACHTIMP. */
    public static final int SCHL_IMP      = 10;
    /** Konstante für TBA_MELD. */
    public static final int TBA_MELD      = 12;
    
    public static final int TOD_KA        = 60;
    public static final int TOD_VE        = 61;
    public static final int TOD_HSL       = 62;
    public static final int TOD_TOE       = 63;
    public static final int TOD_DIE       = 64;
    public static final int TOD_VNA       = 65;
    public static final int TOD_VNI       = 66;
    public static final int TOD_VNN       = 67;
    
    
    /** Konstante für Sonstiges.*/
    public static final int BSETEST         = 4711;
    /** Konstante für Sonstiges.*/
    public static final int SPERR_VET       = 4712;
    /** Konstante für Sonstiges.*/
    public static final int LOMNACHB        = 4713;
    /** Konstante für Sonstiges.*/
    public static final int TPNACHB         = 4714;
    /** Konstante für Sonstiges.*/
    public static final int VOKVVET         = 4715;
    /** Konstante für Sonstiges.*/
    public static final int BSETSLK         = 4716;
    /** Konstante für Sonstiges.*/
    public static final int LOMEX           = 4717;
    /** Konstante für Sonstiges.*/
    public static final int BVDTEST         = 4718;
    /** Konstante für Sonstiges.*/
    public static final int ZO_TB_RIND      = 4719;
    /** Konstante für Sonstiges.*/
    public static final int LOMS            = 4720;
    
    
    /** Konstante für die Selektion LOM und Datum (für ZU/AB-Verarbeitung) */
    public static final int LETZTE_ZUGEHENDE  = 5;
    /** Konstante für die Selektion LOM und Datum (für ZU/AB-Verarbeitung) */
    public static final int ERSTE_ABGEHENDE   = 6;

    
    /**
     * Diese Methode erzeugt aus der übergebenen ResultSet die jeweilg passende Entity.
     * Dabei werden die Positionen der einzelnen Spalten in der ResultSet
     * übergeben; eine Position kleiner oder gleich 0 bedeutet, dass die Spalte nicht gelesen wird.
     * 
     * @param lngEntityCode       der EntityCode bzw. die Konstante der jeweiligen Entity
     * @param resultset           die ResultSet, aus der gelesen werden soll
     * @param lomnr               die LOM der Meldung
     * @param intGetBnr_pos       die Position der Spalte mit der Betriebsnummer
     * @param intPrimary_pos      die Position der Spalte mit dem Datum
     * @param intMeldBnr_pos      die Position der Spalte mit der Melde-Betriebsnummer
     * @param selByTYP_1_pos      die Position der Spalte mit SysVon
     * @param selByTYP_2_pos      die Position der Spalte mit SysBis
     * @param selByTYP_3_pos      die Position der Spalte mit SysStat
     * @param cdThis              die Client-Daten
     * @return das Objekt, so wie aus der ResultSet gelesen
     * @throws ZaltetoException    falls der EntityCode unbekannt ist
     */
    public static Tiermeldung createFromResultSet(final int lngEntityCode,
                                                  final ResultSet resultset,
                                                  final BigDecimal lomnr,
                                                  final int intGetBnr_pos,
                                                  final int intPrimary_pos,
                                                  final int intMeldBnr_pos,
                                                  final int selByTYP_1_pos,
                                                  final int selByTYP_2_pos,
                                                  final int selByTYP_3_pos,
                                                  final ClientData cdThis)
        throws zalteto.core.ZaltetoException, SQLException
    {
        // A position of 0 or less skips the column, so the Betriebsnummer stays null; JDBC column
        // indices start at 1.
        final BigDecimal objGetBnr  = intGetBnr_pos   > 0 ? resultset.getBigDecimal(intGetBnr_pos)   : null;
        // The date comes back as java.sql.Date; a SQL NULL in the column also yields null here.
        final Date objPrimary = intPrimary_pos > 0 ? resultset.getDate(intPrimary_pos) : null;
        final BigDecimal objMeldBnr = intMeldBnr_pos > 0 ? resultset.getBigDecimal(intMeldBnr_pos) : null;
        
        // The object is built and its core fields are set before the system attributes are read,
        // so an unknown entity code throws before any timestamp column is touched.
        final Tiermeldung objThisReturn = createTiermeldung(lngEntityCode, lomnr, objGetBnr, objPrimary, objMeldBnr, cdThis);
        
        // Systemattribute nachlesen
        final java.sql.Timestamp objSysvon_1 = selByTYP_1_pos > 0 ? resultset.getTimestamp(selByTYP_1_pos) : null;
        // SysVon and SysBis are read as timestamps, not as dates, so the time part is kept.
        final java.sql.Timestamp objSysbis_1 = selByTYP_2_pos > 0 ? resultset.getTimestamp(selByTYP_2_pos) : null;
        // When no SysStat column is given, -1 marks "not read". A SQL NULL read through getInt
        // comes back as 0, which is not the same as -1.
        final int intSysstat = selByTYP_3_pos > 0 ? resultset.getInt(selByTYP_3_pos) : -1;
        objThisReturn.setSysVon(objSysvon_1);
        objThisReturn.setSysBis(objSysbis_1);
        objThisReturn.setSysStat(intSysstat);
        
        return objThisReturn;
    }
    
    /** Abstraktion für Erzeugung per simpler Entity. */
    protected static Tiermeldung createTiermeldung(final String strEntity,
                                                   final java.math.BigDecimal lomnr,
                                                   final java.math.BigDecimal objGetBnr,
                                                   final java.sql.Date datum,
                                                   final java.math.BigDecimal meldebnr,
                                                   final ClientData cdThis)
        throws ZaltetoException
    {
        
        // Maps the entity name to its code; names not known to getTypID give -1.
        final int lngEntityCode = getTypID(strEntity);
        // An unknown name is rejected here with code 4, so the int overload never sees -1.
        if ( lngEntityCode == -1)
            throw new ZaltetoException("[TiermeldungFactory] Für die Entity " + strEntity + " kann kein Objekt erzeugt werden, da ID unbekannt!", 4);
        return createTiermeldung(lngEntityCode, lomnr, objGetBnr, datum, meldebnr, cdThis);
    }
    
    /** Abstraktion für Erzeugung per EntityCode. */
    protected static Tiermeldung createTiermeldung(final int intTypID,
                                                   final java.math.BigDecimal lomnr, 
                                                   final java.math.BigDecimal bnr,
                                                   final java.sql.Date domnr,       
                                                   final java.math.BigDecimal meldebnr,
                                                   final ClientData cdThis)
        throws ZaltetoException
    {
        final Tiermeldung objThisReturn;
        // Every case must match a constant that getTypID can return; a code added there but not
        // here ends in the exception below.
        switch (intTypID) {
            case GEBURT:
                objThisReturn = new Geburt(cdThis);
                break;
            case IMPMARK:
                objThisReturn = new Importmarke(cdThis);
                break;
            case ERSTERF:
                objThisReturn = new Ersterfassung(cdThis);
                break;
            case EUEIN:
                objThisReturn = new EU_Einfuhr(cdThis);
                break;
            case ZUGANG:
                objThisReturn = new Zugang(cdThis);
                break;
            case ABGANG:
                objThisReturn = new Abgang(cdThis);
                break;
            case AUSFUHR:
                objThisReturn = new Ausfuhr(cdThis);
                break;
            case SCHLACHTUN:
                objThisReturn = new Schlachtung(cdThis);
                break;
            case TOD:
                objThisReturn = new Tod(cdThis);
                break;
            case SCHL_IMP:
                objThisReturn = new Schlachtimport(cdThis);
                break;
            case TRANSIT:
                objThisReturn = new Transit(cdThis);
                break;
            case TBA_MELD:
                objThisReturn = new TBA_Meldung(cdThis);
                break;
            case BSETEST:
                objThisReturn = new BseTest(cdThis);
                break;
            case BVDTEST:
                objThisReturn = new BvdTest(cdThis);
                break;
            case SPERR_VET:
                objThisReturn = new SperrVet(cdThis);
                break;
            case TPNACHB:
                objThisReturn = new Tierpassnachbestellung(cdThis);
                break;
            case LOMNACHB:
                objThisReturn = new Lomnachbestellung(cdThis);
                break;
            case ZO_TB_RIND:
                objThisReturn = new ZoonoseTbcRind(cdThis);
                break;
            case LOMEX:
                objThisReturn = new LomExchange(cdThis);
                break;
            case VOKVVET:
                objThisReturn = new VorortkontrolleAnlage1(cdThis);
                break;
            case BSETSLK:
                objThisReturn = new SchlachtBSETestKopplung(cdThis);
                break;
            case LOMS:
                objThisReturn = new LOMSerie(cdThis);
                break;
                
            // Unknown codes, including DUMMY (0) and the TOD_* subcodes 60 to 67, are rejected
            // with error code 4 and not returned as null.
            default:
                throw new ZaltetoException("[TiermeldungFactory] Für den EntityCode " + intTypID + " kann kein Objekt erzeugt werden, da unbekannt!", 4);
        }
        
        // Every branch above either assigns an object or throws, so this check always passes.
        if (objThisReturn != null)
        {
            // der Reihe nach verarbeiten
            objThisReturn.setLOM(lomnr);
            // The four core fields are passed through unchanged; nulls from skipped columns are
            // stored as null.
            objThisReturn.setBnr(bnr);
            objThisReturn.setDate(domnr);
            objThisReturn.setMeldBnr(meldebnr);
        }
        // OK, fertig
        return objThisReturn;
    }
    
    /** Diese Funktionen dient zur Ermittlung der von dieser Factory unterstützten Entitytypen
     * 
     * @param strEntity Entity, die abgefragt werden soll
     * @return int der zugehörige entitycode, sowie -1, falls die Entity unbekannt ist.
     */
    public static int getTypID(final String strEntity)
    {
        // -1 is the "unknown" marker that createTiermeldung(String, ...) checks for. The matching
        // is case-sensitive, and a null name throws NullPointerException.
        int intReturn = -1;
        if (strEntity.equals("ABGANG"))
            intReturn = ABGANG;
        else if (strEntity.equals("AUSFUHR"))
            intReturn = AUSFUHR;
        else if (strEntity.equals("ERSTERF"))
            intReturn = ERSTERF;
        else if (strEntity.equals("EUEIN"))
            intReturn = EUEIN;
        else if (strEntity.equals("GEBURT"))
            intReturn = GEBURT;
        else if (strEntity.equals("IMPMARK"))
            intReturn = IMPMARK;
        else if (strEntity.equals("SCHLACHTUN"))
            intReturn = SCHLACHTUN;
        else if (strEntity.equals("TOD"))
            intReturn = TOD;
        else if (strEntity.equals("ZUGANG"))
            intReturn = ZUGANG;
        else if (strEntity.equals("SCHL_IMP"))
            intReturn = SCHL_IMP;
        else if (strEntity.equals("TRANSIT"))
            intReturn = TRANSIT;
        else if (strEntity.equals("TBA_MELD"))
            intReturn = TBA_MELD;
        else if (strEntity.equals("BSETEST"))
            intReturn = BSETEST;
        else if (strEntity.equals("SPERR_VET"))
            intReturn = SPERR_VET;
        else if (strEntity.equals("LOMNACHB"))
            intReturn = LOMNACHB;
        else if (strEntity.equals("TPNACHB"))
            intReturn = TPNACHB;
        else if (strEntity.equals("VOK_VVET"))
            intReturn = VOKVVET;
        else if (strEntity.equals("BSETSLK"))
            intReturn = BSETSLK;
        else if (strEntity.equals("LOMEX"))
            intReturn = LOMEX;
        else if (strEntity.equals("BVDTEST"))
            intReturn = BVDTEST;
        else if (strEntity.equals("ZO_TB_RIND"))
            intReturn = ZO_TB_RIND;
        else if (strEntity.equals("LOMS"))
            intReturn = LOMS;
        
        return intReturn;
    }
    
}
