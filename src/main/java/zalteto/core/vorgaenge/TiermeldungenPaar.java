package zalteto.core.vorgaenge;

import zalteto.core.meldungen.Tiermeldung;

public class TiermeldungenPaar{
  public Tiermeldung objThisTiermeldungZugang; // ACHTUNG! KANN OHNE EXCEPTION null sein!
  public Tiermeldung objThisTiermeldungAbgang; // ACHTUNG! KANN OHNE EXCEPTION null sein!

  public TiermeldungenPaar(Tiermeldung p_objThisTiermeldungZugang, Tiermeldung p_objThisTiermeldungAbgang){
    objThisTiermeldungZugang = p_objThisTiermeldungZugang;
    objThisTiermeldungAbgang = p_objThisTiermeldungAbgang;
  }

  /**
   * Über 1 von beiden Tiermeldungen
   *
   * @return die Bnr, entweder von Zugang oder von Abgang, 0 wenn keine Meldung vorhanden
   */
  public long getBnrAsLong(){
    // Zugang takes precedence; the Abgang number is used only when there is no Zugang.
    if (objThisTiermeldungZugang != null) return objThisTiermeldungZugang.longThisBnr15;
    if (objThisTiermeldungAbgang != null) return objThisTiermeldungAbgang.longThisBnr15;
    return 0L;
  }

  public long getZugangDatumAsLong(){
    // 0 stands for "no date" here, unlike lngMinDatum, which uses -1.
    if (objThisTiermeldungZugang == null) return 0;
    return objThisTiermeldungZugang.longThisDatum;
  }

  public long getAbgangDatumAsLong(){
    if (objThisTiermeldungAbgang == null) return 0;
    return objThisTiermeldungAbgang.longThisDatum;
  }

  /**
   * Ermittelt das minimale Datum, unabhängig davon, ob Zugang oder Abgang gilt.
   *
   * @return long (absolut) oder -1 bei keinem Datum
   */
  public long lngMinDatum(){
    // -1 is returned when both reports are missing; callers must test for it before comparing
    // dates.
    long lngThisErgebnis = -1;
    // ---------------------------------------------------------------
    // Wenn beide Tiermeldungen angegeben sind, gilt das kleinere Datum
    // ---------------------------------------------------------------
    if (objThisTiermeldungZugang != null && objThisTiermeldungAbgang != null){
      // On equal dates the Abgang value is taken, which is the same number.
      if (objThisTiermeldungZugang.longThisDatum < objThisTiermeldungAbgang.longThisDatum){
        lngThisErgebnis = objThisTiermeldungZugang.longThisDatum;
      }
      else{
        lngThisErgebnis = objThisTiermeldungAbgang.longThisDatum;
      }
    }
    // ---------------------------------------------------------------
    // Nur Zugang ist angegeben!
    // ---------------------------------------------------------------
    else if (objThisTiermeldungZugang != null){
      lngThisErgebnis = objThisTiermeldungZugang.longThisDatum;
    }
    // ---------------------------------------------------------------
    // Nur Abgang ist angegeben!
    // ---------------------------------------------------------------
    else if (objThisTiermeldungAbgang != null){
      lngThisErgebnis = objThisTiermeldungAbgang.longThisDatum;
    }

    return lngThisErgebnis;
  }

  /**
   * Ermittelt das maximale Datum, unabhängig davon, ob Zugang oder Abgang gilt.
   *
   * @return long (absolut) oder 999999999 bei keinem Datum
   */
  public long lngMaxDatum(){
    // 999999999 is the value with no reports at all, so a missing date sorts after every real
    // date.
    long lngThisErgebnis = 999999999;

    // ---------------------------------------------------------------
    // Wenn beide Tiermeldungen angegeben sind, gilt das größere Datum
    // ---------------------------------------------------------------
    if (objThisTiermeldungZugang != null && objThisTiermeldungAbgang != null){
      if (objThisTiermeldungZugang.longThisDatum > objThisTiermeldungAbgang.longThisDatum){
        lngThisErgebnis = objThisTiermeldungZugang.longThisDatum;
      }
      else{
        lngThisErgebnis = objThisTiermeldungAbgang.longThisDatum;
      }
    }
    // ---------------------------------------------------------------
    // Nur Zugang ist angegeben!
    // ---------------------------------------------------------------
    else if (objThisTiermeldungZugang != null){
      lngThisErgebnis = objThisTiermeldungZugang.longThisDatum;
    }
    // ---------------------------------------------------------------
    // Nur Abgang ist angegeben!
    // ---------------------------------------------------------------
    else if (objThisTiermeldungAbgang != null){
      lngThisErgebnis = objThisTiermeldungAbgang.longThisDatum;
    }

    return lngThisErgebnis;
  }

  /**
   * Prüft, ob es sich um identische Haltungen handelt!
   *
   * @param p_objHaltung die zu vergleichende Haltung
   * @return true wenn gleiches Zugangs- und Abgangsdatum UND Entity,
   *         jeweils bezüglich der anderen Haltung!
   */
  public boolean blnIsHaltungIdentisch(TiermeldungenPaar p_objHaltung){
    boolean boolThisZugangGleich = false;
    boolean boolThisAbgangGleich = false;

    // A null argument is never identical.
    if (p_objHaltung != null){
      // ------------------------------------------------------------------
      // Zugang prüfen. Dabei spielen Abgänge keine Rolle!
      // ------------------------------------------------------------------
      if (objThisTiermeldungZugang == null && p_objHaltung.objThisTiermeldungZugang == null){
        // Beide Haltungen ohne Zugang gelten als gleich
        boolThisZugangGleich = true;
      }
      else{
        if (objThisTiermeldungZugang != null && p_objHaltung.objThisTiermeldungZugang != null){
          if (objThisTiermeldungZugang.intThisEntityCode != p_objHaltung.objThisTiermeldungZugang.intThisEntityCode){
            boolThisZugangGleich = false;
          }
          else{
            if (objThisTiermeldungZugang.longThisDatum != p_objHaltung.objThisTiermeldungZugang.longThisDatum){
              boolThisZugangGleich = false;
            }
            else{
              boolThisZugangGleich = true;
            }
          }
        }
        else{
          // Nur eine der beiden Haltungen hat einen Zugang
          boolThisZugangGleich = false;
        }
      }

      // ------------------------------------------------------------------
      // Abgang prüfen. Dabei spielen Zugänge keine Rolle!
      // ------------------------------------------------------------------
      if (objThisTiermeldungAbgang == null && p_objHaltung.objThisTiermeldungAbgang == null){
        // Beide Haltungen ohne Abgang gelten als gleich
        boolThisAbgangGleich = true;
      }
      else{
        if (objThisTiermeldungAbgang != null && p_objHaltung.objThisTiermeldungAbgang != null){
          if (objThisTiermeldungAbgang.intThisEntityCode != p_objHaltung.objThisTiermeldungAbgang.intThisEntityCode){
            // Abgangs-ENTITY muss zur anderen Haltung gleich sein!
            boolThisAbgangGleich = false;
          }
          else{
            if (objThisTiermeldungAbgang.longThisDatum != p_objHaltung.objThisTiermeldungAbgang.longThisDatum){
              boolThisAbgangGleich = false;
            }
            else{
              boolThisAbgangGleich = true;
            }
          }
        }
        else{
          // Nur eine der beiden Haltungen hat einen Abgang
          boolThisAbgangGleich = false;
        }
      }
    }

    // Only the entity code and date count; number and animal are not compared.
    return (boolThisZugangGleich && boolThisAbgangGleich);
  }

  /**
   * Prüft, ob der Zugang von der gesuchten Meldeart ist.
   *
   * @param p_intMeldeart die gesuchte Meldeart
   * @return true, wenn Zugang vom gesuchten Typ ist
   */
  public boolean blnIsZugangVonMeldeart(int p_intMeldeart){
    // Without a Zugang the result is false and does not throw.
    return objThisTiermeldungZugang != null && objThisTiermeldungZugang.intThisEntityCode == p_intMeldeart;
  }

  /**
   * Prüft, ob der Abgang von der gesuchten Meldeart ist.
   *
   * @param p_intMeldeart die gesuchte Meldeart
   * @return true, wenn Haltung einen Abgang vom gesuchten Typ hat
   */
  public boolean blnIsAbgangVonMeldeart(int p_intMeldeart){
    return objThisTiermeldungAbgang != null && objThisTiermeldungAbgang.intThisEntityCode == p_intMeldeart;
  }

  /**
   * Bei Clients nur zum Debuggen!
   */
  public String toString(){
    return "TiermeldungenPaar[ZUGANG=" + objThisTiermeldungZugang + ",ABGANG=" + objThisTiermeldungAbgang + "]";
  }
}
