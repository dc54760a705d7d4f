package zalteto.core.vorgaenge;

import OblaLor.HitHelpers;

import zalteto.core.ZaltetoConst;
import zalteto.core.db.DataTable;
import zalteto.core.meldungen.Tiermeldung;
import zalteto.core.util.Util;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * Veterinärvorgang zu einer LOM.
 */
public class Vet_Vorg{
  /**
   * Die LOM, für die der Vorgang gilt.
   */
  private BigDecimal objThisLom = null;
  /**
   * Laufende Nummer des Vorgangs.
   */
  private short shortThisLfdNr = (short)-1;     // -1 solange nicht gesetzt

  /**
   * Die Plausi-Nummer, anhand der festgestellt werden kann, welches Problem vorliegt.
   */
  private short shortThisPlausiNr;

  /**
   * Fehlerschwere
   */
  private short shortThisSchwere;

  /**
   * Die Tiermeldung, auf die sich der Vorgang bezieht.
   */
  private Tiermeldung objThisTiermeldung = null;
  /**
   * Status des Vorgangs:
   * 0-99 neu, 100-199 Wiedervorlage, 200-299 bearbeitet
   */
  private short shortThisStatus = 0;
  /**
   * Kommentar
   */
  private String strThisKommentar = null;
  /**
   * Betriebsnummer der Meldung
   */
  private BigDecimal objThisMeldBnr = null;
  /**
   * MBN der Meldung
   */
  private short shortThisMeldMbn = 0;
  /**
   * Meldeweg
   */
  private short shortThisMeldWeg = 0;
  /**
   * Meldedatum
   */
  private Date objThisMeldDat = null;

  /**
   * Das Systemdatum des Zustandsbeginns.
   */
  private Timestamp objThisSysVon = null;

  /**
   * Das Systemdatum des Zustandsendes; SYS_BIS_GUELTIG_TIMESTAMP solange offen.
   */
  private Timestamp objThisSysBis = ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP;

  /**
   * Die Clusternummer
   */
  private int intThisSysClust = 0;

  /**
   * Datum des Vorgangs
   */
  private Date objThisVetVorgDat = null;

  /**
   * Only the LOM is set here; the report, plausi number and status follow through setters.
   */
  public Vet_Vorg(BigDecimal p_objThisLom){
    objThisLom = p_objThisLom;
  }

  public BigDecimal getLom(){
    return objThisLom;
  }

  public void setLfdNr(short p_shortThisLfdNr){
    shortThisLfdNr = p_shortThisLfdNr;
  }

  public short getLfdNr(){
    return shortThisLfdNr;
  }

  /**
   * @param p_shortThisPlausiNr Plausi-Nummer
   * @param p_shortThisSchwere  Fehlerschwere
   * @param p_objThisTiermeldung Die Tiermeldung, auf die es sich bezieht
   */
  public void setTiermeldung(short p_shortThisPlausiNr, short p_shortThisSchwere, Tiermeldung p_objThisTiermeldung){
    // The plausi number, Schwere and report are set together, because equals and toString read
    // them as one set.
    shortThisPlausiNr = p_shortThisPlausiNr;
    shortThisSchwere = p_shortThisSchwere;
    objThisTiermeldung = p_objThisTiermeldung;
  }

  public short getPlausiNr(){
    return shortThisPlausiNr;
  }

  public short getSchwere(){
    return shortThisSchwere;
  }

  public Tiermeldung getTiermeldung(){
    return objThisTiermeldung;
  }

  public void setStatus(short p_shortThisStatus){
    shortThisStatus = p_shortThisStatus;
  }

  public short getStatus(){
    return shortThisStatus;
  }

  public boolean isStatusNeu(){
    // Negative values and values of 300 or more match none of the three bands.
    return shortThisStatus >= 0 && shortThisStatus < 100;
  }

  public boolean isStatusWVL(){
    return shortThisStatus >= 100 && shortThisStatus < 200;
  }

  public boolean isStatusBearbeitet(){
    return shortThisStatus >= 200 && shortThisStatus < 300;
  }

  public void setKommentar(String p_strThisKommentar){
    strThisKommentar = p_strThisKommentar;
  }

  public String getKommentar(){
    return strThisKommentar;
  }

  public void setSysVon(Timestamp p_objThisSysVon){
    objThisSysVon = p_objThisSysVon;
  }

  public Timestamp getSysVon(){
    return objThisSysVon;
  }

  public void setSysBis(Timestamp p_objThisSysBis){
    objThisSysBis = p_objThisSysBis;
  }

  public Timestamp getSysBis(){
    return objThisSysBis;
  }

  /**
   * Storniert, wenn SYS_BIS vor SYS_BIS_GUELTIG_TIMESTAMP liegt.
   *
   * @return true, wenn Vorgang nicht mehr offen
   */
  public boolean isStorniert(){
    // As in TierMeldRef, a null SYS_BIS counts as open, and a value after the sentinel is neither
    // open nor cancelled.
    if (objThisSysBis == null) return false;
    return objThisSysBis.before(ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP);
  }

  /**
   * Nicht storniert, wenn SYS_BIS_GUELTIG_TIMESTAMP gesetzt ist.
   *
   * @return true, wenn offen
   */
  public boolean isOffen(){
    if (objThisSysBis == null) return true;
    return objThisSysBis.equals(ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP);
  }


  public void setSysClust(short p_intThisSysClust){
    // The short is widened to the int field, so both overloads share the same field.
    intThisSysClust = p_intThisSysClust;
  }

  /**
   * Setzt SysClust anhand der LOM.
   * @param p_objThisLom die LOM
   */
  public void setSysClust(BigDecimal p_objThisLom){
    // The cluster is derived from the given LOM, not from objThisLom; the two can differ.
    intThisSysClust = HitHelpers.sintSysClusterFromLom(0, p_objThisLom);
  }

  public int getSysClust(){
    return intThisSysClust;
  }

  public void setMeldBnr(BigDecimal objThisMeldBnr){
    this.objThisMeldBnr = objThisMeldBnr;
  }

  public BigDecimal getMeldBnr(){
    return objThisMeldBnr;
  }

  public void setMeldMbn(short shortThisMeldMbn){
    this.shortThisMeldMbn = shortThisMeldMbn;
  }

  public short getMeldMbn(){
    return shortThisMeldMbn;
  }

  public void setMeldWeg(short shortThisMeldWeg){
    this.shortThisMeldWeg = shortThisMeldWeg;
  }

  public short getMeldWeg(){
    return shortThisMeldWeg;
  }

  public void setMeldDat(Date objThisMeldDat){
    this.objThisMeldDat = objThisMeldDat;
  }

  public Date getMeldDat(){
    return objThisMeldDat;
  }

  public void setVetVorgDat(Date objThisVetVorgDat){
    this.objThisVetVorgDat = objThisVetVorgDat;
  }

  public Date getVetVorgDat(){
    return objThisVetVorgDat;
  }

  /**
   * Vorgänge mit gleicher Plausi-Nr. und gleicher Tiermeldung sind identisch.
   *
   * @param o das zu testende Objekt
   * @return true, wenn identische Plausi-Nr. und gleiche Tiermeldung
   */
  public boolean equals(Object o){
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    // Equality needs a non-null report on the other side, so two refs without reports are unequal
    // unless they are the same object; LOM, lfdNr and status are ignored.
    Vet_Vorg objThisVorg = (Vet_Vorg)o; // Nur die Plausi-Nummer und die Meldung zählen!

    // No hashCode matches this equals, so equal refs may fall into different buckets of a
    // hash-based collection.
    return objThisVorg.getPlausiNr() == getPlausiNr() &&
            objThisVorg.getTiermeldung() != null && objThisVorg.getTiermeldung().equals(getTiermeldung());
  }

  public String toString(){
    // The DataTable argument is not read in toString(DataTable), so null is passed here.
    return toString(null);
  }

  public String toString(DataTable p_objDTS){
    StringBuffer objStringBuffer = new StringBuffer();

    String strThisSchwere = " (" + DataTable.getSchwereText(shortThisSchwere) + ")";

    String strThisVetVorgStatusText = DataTable.getVetVorgStatusText(shortThisStatus);
    // When no status text exists, the raw number is printed.
    String strThisStatus = strThisVetVorgStatusText == null ? "" + shortThisStatus : strThisVetVorgStatusText.trim();

    objStringBuffer
            .append("Vet_Vorg zur LOM ").append(objThisLom).append("[")
            .append("lfdNr=").append(shortThisLfdNr).append(";")
            .append("Plausi=").append(shortThisPlausiNr).append(";")
            .append("Schwere=").append(shortThisSchwere).append(strThisSchwere).append(";")
            .append("Status=").append(strThisStatus).append(";")
            .append("Kommentar=").append(Util.uriEncode(strThisKommentar, true)).append(";")
            .append("VORGDAT=").append(objThisVetVorgDat).append(";")
            .append(objThisTiermeldung).append(";")
            .append("MELD_BNR=").append(objThisMeldBnr).append(";")
            .append("MELD_MBN=").append(shortThisMeldMbn).append(";")
            .append("MELD_DAT=").append(objThisMeldDat).append(";")
            .append("MELD_WG=").append(shortThisMeldWeg).append(";")
            .append("SYS_VON=").append(objThisSysVon).append(";")
            .append("SYS_BIS=").append(objThisSysBis)
            .append("]");
    return objStringBuffer.toString();
  }
}
