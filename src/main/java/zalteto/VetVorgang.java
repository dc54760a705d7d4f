package zalteto;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

/**
 ** Datenstruktur für einen Vet-Vorgang einer LOM.
 **/
class VetVorgang
{
  /** Lebensnummer **/
    public BigDecimal objLom;
  /** Laufende Nr **/
    public int intLfdNr;
  /** Plausi-Nummer **/
    public int intPlausi;
  /** Entity der Meldung **/
    public String strEntity;
  /** BNR der Meldung **/
    public BigDecimal objBnr;
  /** Datum der Meldung **/
    public Date objDatum;
  /** Meldezeitpunkt **/
    public Timestamp objDataVon;
  /** Status **/
    public int intVbeaStat;
  /** Melder-BNR **/
    public BigDecimal objMeldBnr;
  /** Melder-MBN **/
    public int intMeldMbn;
  /** Meldedatum **/
    public Date objMeldDat;

  /** Systemzeit ab **/
    public Timestamp objSysVon;
  /** Systemzeit bis **/
    public Timestamp objSysBis;

  /**
   ** Textdarstellung des Vorgangs, z.B. für Debug-Ausgaben.
   **/
    public String toString()
    {
        StringBuffer strRet = new StringBuffer();
        strRet.append( this.objLom ).append( "#" ).append( this.intLfdNr ).append( ":" );
        strRet.append( " Plausi " ).append( this.intPlausi );
        strRet.append( ", g\u00fcltig " ).append( this.objSysVon ).append( " - " ).append( this.objSysBis );
        strRet.append( ", Status " ).append( this.intVbeaStat );
        strRet.append( ", Meldung: " ).append( this.strEntity ).append( ", " ).append( this.objBnr ).append( " @ " ).append( this.objDatum );
        strRet.append( ", gemeldet " ).append( this.objDataVon ).append( ", gemeldet " ).append( this.objMeldBnr ).append( "/" ).append( this.intMeldMbn ).append( " @ " ).append( this.objMeldDat );
        return strRet.toString();
    }

/**
 ** Überprüft, ob der Vorgang vor einem bestimmten Zeitpunkt storniert ist.
 ** Bei Stornierung liegt das SYS_BIS-Datum des Vorgangs vor dem
 ** ausgewählten Zeitpunkt.
 **
 ** @param    objCompare      auf Stornierung hin überprüfter Zeitpunkt
 ** @return   true, wenn der Vorgang bereits storniert ist
 **/
    public boolean istStorniert( Timestamp objCompare )
    {
        // Throws a NullPointerException if objSysBis is not set. A vorgang whose SYS_BIS equals
        // the compared time is not counted as storniert.
        return this.objSysBis.compareTo( objCompare ) < 0;
    }

/**
 ** Liefert die Gültigkeitsdauer des Vorgangs (SYS_BIS - SYS_VON).
 **
 ** @return       Lebensdauer in ms
 **/
    public long getAlter()
    {
        // Example: SYS_VON at 1000 ms and SYS_BIS at 4500 ms give 3500. Both fields must be set.
        return this.objSysBis.getTime() - this.objSysVon.getTime();
    }

/**
 ** Informationsmethode. Liefert die Identifikation des Vorgangs als String-Info,
 ** d.h. die Lebensnummer sowie die laufende Nummer.
 **
 ** @return       Kompakter Identifikations-String
 **/
    public String getLomLfn()
    {
        // Example: LOM 276000 with LfdNr 3 gives "276000[3]".
        return this.objLom + "[" + this.intLfdNr + "]";
    }

}
