package zalteto.core.vorgaenge;

import zalteto.core.ZaltetoConst;
import zalteto.core.meldungen.Tiermeldung;
import zalteto.core.util.Util;

import java.sql.Timestamp;

/**
 * Referenz einer Tiermeldung auf eine Plausi-Prüfung.
 */
public class TierMeldRef{
  private Tiermeldung objThisTiermeldung;
  private short shortThisPlausiNr;
  private short shortThisSchwere;
  private short shortThisLfdNr = (short)0;
  private Timestamp objThisSysVon;
  private Timestamp objThisSysBis = ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP;
  private short shortThisSysClust = (short)0;
  /**
   * Gibt an, ob diese Referenz wirklich geforced werden muss.
   */
  private boolean boolThisReallyForced = true;

  public boolean isReallyForced(){
    return boolThisReallyForced;
  }

  /**
   * Die Markierung, dass dieses TierMeldRef wirklich geforced werden MUSS!
   */
  public void setReallyForced(){
    boolThisReallyForced = true;
  }

  /**
   * Die Markierung, dass dieses TierMeldRef NICHT wirklich geforced werden MUSS!
   */
  public void setNotReallyForced(){
    boolThisReallyForced = false;
  }

  public TierMeldRef(short p_shortThisPlausiNr, short p_shortThisSchwere, Tiermeldung p_objThisTiermeldung){
    shortThisPlausiNr = p_shortThisPlausiNr;
    shortThisSchwere = p_shortThisSchwere;
    objThisTiermeldung = p_objThisTiermeldung;
  }

  public void setLfdNr(short p_shortThisLfdNr){
    shortThisLfdNr = p_shortThisLfdNr;
  }

  public short getLfdNr(){
    return shortThisLfdNr;
  }

  public short getPlausiNr(){
    return shortThisPlausiNr;
  }

  public void setPlausiNr(short p_shortThisPlausiNr){
    shortThisPlausiNr = p_shortThisPlausiNr;
  }

  public short getSchwere(){
    return shortThisSchwere;
  }

  public void setSchwere(short p_shortThisSchwere){
    shortThisSchwere = p_shortThisSchwere;
  }

  public Tiermeldung getTiermeldung(){
    return objThisTiermeldung;
  }

  public void setSysVon(Timestamp p_objThisSysVon){
    objThisSysVon = p_objThisSysVon;
  }

  public Timestamp getSysVon(){
    return objThisSysVon;
  }

  public void setSysClust(short p_shortThisSysClust){
    shortThisSysClust = p_shortThisSysClust;
  }

  public short getSysClust(){
    return shortThisSysClust;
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
   * @return true, wenn nicht mehr offen
   */
  public boolean isStorniert(){
    // A null SYS_BIS counts as open and not cancelled, so both checks agree for null.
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
    // Open means SYS_BIS equals the sentinel exactly; a value after the sentinel is neither open
    // nor cancelled.
    return objThisSysBis.equals(ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP);
  }

  /**
   * Diese Methode beschreibt, wann 2 TierMeldRefs gleich sind.
   * <p/>
   * Plausi und Meldung müssen gleich sein!
   */
  @Override
  public boolean equals(Object o){
    if (this == o) return true;
    // Two refs are equal when the plausi number and the report match; Schwere, lfdNr and the SYS
    // fields are ignored.
    if (o == null || getClass() != o.getClass()) return false;

    TierMeldRef objThisTierMeldRef = (TierMeldRef)o;
    // objThisTiermeldung must not be null here, or this throws.
    return objThisTierMeldRef != null && shortThisPlausiNr == objThisTierMeldRef.shortThisPlausiNr && objThisTiermeldung.equals(objThisTierMeldRef.objThisTiermeldung);
  }

  public String toString(){
    StringBuffer objStringBuffer = new StringBuffer(Util.getClassnameOnly(this));
    objStringBuffer
            .append("[")
            .append("#").append(shortThisLfdNr).append(":")
            .append("Plausi=").append(shortThisPlausiNr).append(";")
            .append("Schwere=").append(shortThisSchwere).append(";")
            .append("SYS_VON=").append(objThisSysVon).append(";")
            .append("SYS_BIS=").append(objThisSysBis).append(";")
            .append("SYS_CLUST=").append(shortThisSysClust).append(";")
            .append(objThisTiermeldung)
            .append("]");
    return objStringBuffer.toString();
  }

  /**
   * Kompaktere Form der Textdarstellung
   *
   * @return Klassenname mit lfdNr, Plausi, Entity, Bnr15, Lom und SYS_CLUST
   */
  public String toStringCompact(){
    // Needs a report; a null report throws here, while toString prints "null".
    StringBuffer objStringBuffer = new StringBuffer(Util.getClassnameOnly(this));
    objStringBuffer
            .append("[")
            .append("#").append(shortThisLfdNr).append(";")
            .append("Plausi=").append(shortThisPlausiNr).append(";")
            .append("Entity=").append(objThisTiermeldung.getEntity()).append(";")
            .append("Bnr15=").append(objThisTiermeldung.getBnr()).append(";")
            .append("Lom=").append(objThisTiermeldung.getLom()).append(";")
            .append("SYS_CLUST=").append(shortThisSysClust).append(";")
            .append("]");
    return objStringBuffer.toString();
  }

  public int hashCode(){
    // Schwere is not part of the hash, since equals ignores it. The result is masked to be
    // non-negative; addition binds tighter than the mask.
    return shortThisPlausiNr + objThisTiermeldung.hashCode() & 0x7FFFFFFF;
  }
}
