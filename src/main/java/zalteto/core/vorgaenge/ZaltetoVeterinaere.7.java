package zalteto.core.vorgaenge;

import OblaLor.HitConsts;
import OblaLor.HitPlausi;
import OblaLor.HitSimpleDTS;
import zalteto.core.ZaltetoException;
import zalteto.core.ClientStatic;
import zalteto.core.meldungen.BvdTest;
import zalteto.core.meldungen.Geburt;
import zalteto.core.meldungen.Tiermeldung;
import zalteto.core.meldungen.Tod;
import zalteto.core.util.ArrayBuffer;
import java.sql.Date;

public class ZaltetoVeterinaere extends ClientStatic
{
  private Date objThisZaltetoStartDate = null;
  
  private static final Date BVDTEST_PI_START_DATE = HitConsts.scobjData01012011; // 01.01.2011
  private static final Date BVDTEST_9698_9699_START_DATE = HitConsts.scobjData01012012; // 01.01.2012

  
  /**
   * By default the start date is inclusive and the stop date exclusive. A null date in any
   * argument gives false.
   */
  private boolean isInRange(Date psThisStart, Date psThisCheckDate, Date psThisStop)
  { return isInRange(psThisStart, psThisCheckDate, psThisStop, false); }
  
  private boolean isInRange(Date psThisStart, Date psThisCheckDate, Date psThisStop, boolean blIncludeBorderDates)
  {
    if (psThisStart == null || psThisStop == null || psThisCheckDate == null)
      return false;
    
    if (psThisCheckDate.before(psThisStart))
      return false;
    if (psThisCheckDate.after(psThisStop))
      return false;
    
    // Ohne Randdaten zaehlt nur das Enddatum als ausserhalb
    if (!blIncludeBorderDates)
    { if (psThisCheckDate.equals(psThisStop)) return false; }
    
    return true;
  }
  
  
  /**
   * Erzeugt bei BVD-Gesamtergebnis 409 bis 499 (PI-Tier) Vorgaenge fuer
   * zugehende (6025) und abgehende (6024) Haltungen.
   */
  private void processBVDTestpruefung_PI_Tiere(ZaltetoVetDaten psVetData, ArrayBuffer psThisHaltungen, BvdprueferErgebnis psThisBvdprueferErgebnis) throws ZaltetoException
  {
    // Only overall BVD results from 409 to 499, both inclusive, are treated as PI animals. Any
    // other status ends the method without creating a Vorgang.
    if (psThisBvdprueferErgebnis.intThisBvdGesamtErgebnis < 409 || psThisBvdprueferErgebnis.intThisBvdGesamtErgebnis > 499)
    {
      getLogManager().logInfo("BVD PI-Tier: BVD-Status ist " + psThisBvdprueferErgebnis.intThisBvdGesamtErgebnis + " - wird bzgl. PI-Tiere ignoriert");
      return;
    }
    
    Date objThisStart = BVDTEST_PI_START_DATE; // 01.01.2011
    ArrayBuffer aboPIHaltungen = new ArrayBuffer();


    Tiermeldung objThisTod = null;
    for (int i=0; i < psThisHaltungen.size(); i++)
    {
      Haltung objThisHaltung = (Haltung)psThisHaltungen.get(i);
      if (objThisHaltung.intThisEtikTyp == 2 && objThisHaltung.intThisHaltTyp == 5 && objThisHaltung.objThisTiermeldungZugang != null)
      {
        Tiermeldung objThisTiermeldungZugang = objThisHaltung.objThisTiermeldungZugang;
        Tiermeldung objThisTiermeldungAbgang = objThisHaltung.objThisTiermeldungAbgang;

        // Gibt es einen Tod bzw. eine Schlachtung?
        if (objThisTiermeldungZugang != null && objThisTiermeldungZugang.getEntityCode() == 10)
          objThisTod = objThisTiermeldungZugang;
        // Haltungen are scanned in list order and each hit overwrites objThisTod, so the last
        // matching death or slaughter message wins. An Etiktyp 3 Zugang further down also replaces
        // it.
        if (objThisTiermeldungAbgang != null && 
            (
             objThisTiermeldungAbgang.getEntityCode() == 9 ||
             objThisTiermeldungAbgang.getEntityCode() == 8
            )
           )
          objThisTod = objThisTiermeldungAbgang;
        
        aboPIHaltungen.add(objThisHaltung);
      }
      else
      {
        // Bei Etiktyp 3 gilt der Zugang als Ende des Tieres
        if (objThisHaltung.intThisEtikTyp == 3)
        {
          objThisTod = objThisHaltung.objThisTiermeldungZugang;
        }
      }
    }
    
    if (aboPIHaltungen.size() == 0)
    {
      getLogManager().logWarning("BVD PI-Tier: keine Haltung gefunden!");
      return;
    }

    // Gibt es einen Tod bzw. Schlachtung?
    boolean blToteVorhanden = (objThisTod != null);
    
    // Schlachtung, Hausschlachtung oder Toetung?
    boolean blSchlachtungEtcVorhanden = false;
    if (blToteVorhanden)
    {
      if (objThisTod.intThisEntityCode == 8 | objThisTod.intThisEntityCode == 10)
        blSchlachtungEtcVorhanden = true;
      if (objThisTod.intThisEntityCode == 9)
      {
        // This relies on entity code 9 messages being Tod instances; any other type would make the
        // cast throw ClassCastException. The non-short-circuit | evaluates both checks.
        if (((Tod)objThisTod).isHausschlachtung() | ((Tod)objThisTod).isToetung())
          blSchlachtungEtcVorhanden = true;
      }
    }
    
    for (int i=0; i < aboPIHaltungen.size(); i++)
    {
      Haltung objThisHaltung = (Haltung)aboPIHaltungen.get(i);
      if (objThisHaltung.objThisTiermeldungZugang == null)
        getLogManager().logError("BVD PI-Tier: ALARM! Zugang in Haltung ist null!!!\nHaltung: " + objThisHaltung.toString());
      
      boolean blLetzteHaltung = (aboPIHaltungen.size() == (i+1));
      
      getLogManager().logInfo((blLetzteHaltung ? "letzte " : "") + "Haltung: " + objThisHaltung.toString());
      
      Tiermeldung objThisTiermeldungAbgang = objThisHaltung.objThisTiermeldungAbgang;
      Tiermeldung objThisTiermeldungZugang = objThisHaltung.objThisTiermeldungZugang;
      
      // Hat die Haltung keinen Abgang, dient der Zugang der nachfolgenden
      // Haltung als Ende der Haltung.
      if (objThisTiermeldungAbgang == null && !blLetzteHaltung)
      {
        Haltung objNextHaltung = (Haltung)aboPIHaltungen.get(i+1);
        objThisTiermeldungAbgang = objNextHaltung.objThisTiermeldungZugang;
        getLogManager().logInfo("\tKein Abgang vorhanden, nehme nachfolgenden Zugang");
      }
      
      Date thisIncomeDate = objThisTiermeldungZugang.getDate();
      // The last Haltung without an Abgang is measured up to objThisZaltetoStartDate. Both the
      // duration and the outcome comparison below use that date, so it must not be null here.
      Date thisOutcomeDate = (objThisTiermeldungAbgang != null ? objThisTiermeldungAbgang.getDate() : objThisZaltetoStartDate);
      int lngHaltedauerInTagen = HitSimpleDTS.sintTagesDiffenenz(thisIncomeDate, thisOutcomeDate);

      // Tage vom Ende der Haltung bis zum Tod, ohne Tod Integer.MAX_VALUE
      int lngNonEntfernungInTagen = Integer.MAX_VALUE;
      if (blToteVorhanden)
        lngNonEntfernungInTagen = HitSimpleDTS.sintTagesDiffenenz(thisOutcomeDate, objThisTod.getDate());

      getLogManager().logInfo("\tHaltedauer " + lngHaltedauerInTagen + " Tag(e), " + (lngNonEntfernungInTagen == Integer.MAX_VALUE ? "Tier lebt noch" : (lngNonEntfernungInTagen + " Tag(e) ab Abgang bis Ende")));

      // Zugaenge mit Entity-Code 1 oder 3 erzeugen keinen zugehenden Vorgang
      boolean blIgnoreIncome = false;
      blIgnoreIncome |= (objThisTiermeldungZugang.intThisEntityCode == 1);
      blIgnoreIncome |= (objThisTiermeldungZugang.intThisEntityCode == 3);

      
      // Abgehend: nur wenn das Ende der Haltung nicht vor dem BVD-Befund liegt
      boolean blDoOutcomePlausi = false;
      // before() is strict, so an Abgang on the same day as the BVD Befund still counts as after
      // it.
      if (!thisOutcomeDate.before(psThisBvdprueferErgebnis.objThisBvdBefundDatum))
      {
        if (objThisTiermeldungAbgang != null)
        {
          if (objThisTiermeldungAbgang.intThisEntityCode != 6)
          {
            getLogManager().logInfo("\tabgehend: kein Vorgang, da keine echte Abgangsmeldung");
          }
          else
          {
            // The duration must be strictly greater than 3 days. For example, Zugang 10.03 and
            // Abgang 13.03 give 3 days, so no outgoing Vorgang is created.
            if (lngHaltedauerInTagen > 3)
            {
              // Nach dem Abgang innerhalb von 3 Tagen geschlachtet/getoetet?
              if (lngNonEntfernungInTagen <= 3 && blSchlachtungEtcVorhanden)
              {
                getLogManager().logInfo("\tabgehend: kein Vorgang, da nach Abgang innerhalb 3 Tagen geschlachtet/get\u00f6tet");
              }
              else
              {
                blDoOutcomePlausi = true;
                getLogManager().logInfo("\tabgehend: Vorgang, da Haltung l\u00e4nger als 3 Tage und es folgt keine Schlachtung");
              }
            }
            else
              getLogManager().logInfo("\tabgehend: kein Vorgang, da Haltung <= 3 Tage");
          }
        }
      }
      
      
      // Zugehend: nur wenn der Zugang nicht vor dem BVD-Befund liegt
      boolean blDoIncomePlausi = false;
      if (!blIgnoreIncome)
      {
        if (!thisIncomeDate.before(psThisBvdprueferErgebnis.objThisBvdBefundDatum))
        { 
          if (lngHaltedauerInTagen > 3)
          {
            blDoIncomePlausi = true;
            getLogManager().logInfo("\tzugehend: Vorgang, da Haltung l\u00e4nger als 3 Tage");
          }
          else
          {
            if (objThisTiermeldungAbgang == null)
            {
              getLogManager().logInfo("\tzugehend: kein Vorgang, da kein Abgang von Betrieb innerhalb 3 Tagen");
            }
            else
            {
              // A short stay ending in a move (6, 7), a slaughter (8) or a death (10) suppresses
              // the incoming Vorgang. Only a death of code 9 that is neither a Toetung nor a
              // Hausschlachtung falls through and creates one.
              if (objThisTiermeldungAbgang.intThisEntityCode == 6 ||
                  objThisTiermeldungAbgang.intThisEntityCode == 7 ||
                  objThisTiermeldungAbgang.intThisEntityCode == 8 ||
                  objThisTiermeldungAbgang.intThisEntityCode == 10
                  )
              {
                getLogManager().logInfo("\tzugehend: kein Vorgang, da Abgang von Betrieb bzw. Schlachtung innerhalb 3 Tagen");
              }
              else if (objThisTiermeldungAbgang.intThisEntityCode == 5)
              {
                // Abgang nur aus dem nachfolgenden Zugang abgeleitet
                getLogManager().logInfo("\tzugehend: kein Vorgang, da Abgang von Betrieb (durch nachfolgenden Zugang simuliert) innerhalb 3 Tagen");
              }
              else if (objThisTiermeldungAbgang.intThisEntityCode == 9 &&
                       (((Tod)objThisTiermeldungAbgang).isToetung() ||
                        ((Tod)objThisTiermeldungAbgang).isHausschlachtung())
                      )
              {
                getLogManager().logInfo("\tzugehend: kein Vorgang, da T\u00f6tung/Hausschlachtung innerhalb 3 Tagen");
              }
              else
              {
                blDoIncomePlausi = true;
                getLogManager().logInfo("\tzugehend: Vorgang, da Verendung innerhalb 3 Tagen");
              }
            }
          }
        }
      }
      
      
      // Plausi zugehend
      if (blDoIncomePlausi)
      {
        // The start date is inclusive: a Zugang dated exactly on BVDTEST_PI_START_DATE still
        // creates a Vorgang.
        if (!objThisStart.after(objThisTiermeldungZugang.getDate()))
        {
          getLogManager().logInfo("\tPlausi 9695 (zugeh.)");
          neuerVorgang(psVetData, 6025, objThisTiermeldungZugang.getDate(), objThisTiermeldungZugang);          
        }
      }

      // Plausi abgehend
      if (blDoOutcomePlausi)
      {
        // blDoOutcomePlausi is only set when objThisTiermeldungAbgang is non-null, so the
        // dereference here cannot hit null.
        if (!objThisStart.after(objThisTiermeldungAbgang.getDate()))
        {
          getLogManager().logInfo("\tPlausi 9694 (abgeh.)");
          neuerVorgang(psVetData, 6024, objThisTiermeldungAbgang.getDate(), objThisTiermeldungAbgang);
        }
      }
      
      
      if (!blDoIncomePlausi && !blDoOutcomePlausi)
      {
        getLogManager().logInfo("\t-kein Vorgang-");
      }
    } // for Haltungen
  }
  
  
  /**
   * The state is encoded in intPlausiIndex: -1 means unchecked, 0 means correct, and any positive
   * value is the plausi code of the error found.
   */
  class BvdProbenahme
  {
    public static final int PLAUSI_UNCHECKED = -1;
    public static final int PLAUSI_NONE = 0;
    
    public BvdTest objBvdTest = null;
    
    private int intPlausiIndex = BvdProbenahme.PLAUSI_UNCHECKED;
    public String strFehlertext = null;

    public void setKorrekt(String psFehlertext)
    {
      this.intPlausiIndex = BvdProbenahme.PLAUSI_NONE;
      this.strFehlertext = psFehlertext;
    }
    
    /**
     * Values of 0 or below are rejected, so a test can never be set back to unchecked and an error
     * always carries a positive code.
     */
    public void setFehlerhaft(int pintPlausiIndex, String psFehlertext)
    {
      if (pintPlausiIndex <= BvdProbenahme.PLAUSI_NONE)
        throw new IllegalArgumentException();
      
      this.intPlausiIndex = pintPlausiIndex;
      this.strFehlertext = psFehlertext;
    }
    
    public boolean istUngeprueft()
    { return (this.intPlausiIndex == BvdProbenahme.PLAUSI_UNCHECKED); }
    
    public boolean istKorrekt()
    { return (this.intPlausiIndex == BvdProbenahme.PLAUSI_NONE); }
    
    public boolean istFehlerhaft()
    { return (this.intPlausiIndex > BvdProbenahme.PLAUSI_NONE); }
    
    public int getPlausiIndex()
    { return (this.intPlausiIndex); }
  }
  
  
  /**
   * Prueft BVD-Tests gegen die Haltungen des Tieres und erzeugt fuer
   * fehlerhafte Tests Vorgaenge.
   * @param psVetData ZaltetoVetDaten
   * @param psThisHaltungen ArrayBuffer(Haltung)
   * @param apsBvdTests ArrayBuffer(BvdTest)
   * @throws ZaltetoException
   */
  private void processBVDTestpruefung_Probenahme(ZaltetoVetDaten psVetData, ArrayBuffer psThisHaltungen, ArrayBuffer apsBvdTests) throws ZaltetoException
  {
    // Tests dated before this start are checked but never produce a Vorgang; see the age check
    // below.
    Date objThisStart = BVDTEST_9698_9699_START_DATE; // 01.01.2012
    
    // Im Testsystem wird bereits ab 01.01.2011 geprueft
    if (getDatabase().isTestSystem())
      objThisStart = BVDTEST_PI_START_DATE;


    ArrayBuffer aboZuPruefendeBvdTests = new ArrayBuffer();
    for (int i=0; i < apsBvdTests.size(); i++)
    {
      BvdTest objTest = (BvdTest)apsBvdTests.get(i);
      // Untersuchungsmethoden 900 bis 999 werden nicht betrachtet
      if (objTest.getUntsMethode() < 900 || objTest.getUntsMethode() > 999)
      {
        BvdProbenahme objThisProb = new BvdProbenahme();
        objThisProb.objBvdTest = objTest;
        aboZuPruefendeBvdTests.add(objThisProb);
      }
    }
    getLogManager().logInfo(aboZuPruefendeBvdTests.size() + " zu betrachtende BVDTESTs...");
    if (aboZuPruefendeBvdTests.size() == 0)
      return;
    
    
    // Geeignete Haltungen ermitteln
    ArrayBuffer aboValidHaltungen = new ArrayBuffer();
    for (int i=0; i < psThisHaltungen.size(); i++)
    {
      Haltung objThisHaltung = (Haltung)psThisHaltungen.get(i);
      if (objThisHaltung.intThisEtikTyp == 2 && objThisHaltung.intThisHaltTyp == 5 && objThisHaltung.objThisTiermeldungZugang != null)
      {
        Tiermeldung objThisTiermeldungZugang = objThisHaltung.objThisTiermeldungZugang;
        Tiermeldung objThisTiermeldungAbgang = objThisHaltung.objThisTiermeldungAbgang;

        // Ohne Abgang dient der Zugang der nachfolgenden Haltung als Ende
        boolean blIsLastHaltung = (psThisHaltungen.size() == (i+1));
        if (objThisTiermeldungAbgang == null && !blIsLastHaltung)
        {
          Haltung objNextHaltung = (Haltung)psThisHaltungen.get(i+1);
          objThisTiermeldungAbgang = objNextHaltung.objThisTiermeldungZugang;
          getLogManager().logInfo("\tKein Abgang vorhanden, nehme nachfolgenden Zugang");
        }
        
        if (objThisTiermeldungZugang != null)
        {
          if (objThisTiermeldungAbgang != null || blIsLastHaltung)
          {
            // This is a copy carrying the substituted Abgang, so later checks see the derived end
            // date without altering the input Haltung.
            Haltung objHaltung = new Haltung(objThisHaltung.intThisEtikTyp,
                                             objThisHaltung.intThisHaltTyp,
                                             0, objThisTiermeldungZugang,
                                             objThisTiermeldungAbgang,
                                             objThisHaltung.intThisILand,
                                             objThisHaltung.intThisBLand);
            aboValidHaltungen.add(objHaltung);
            getLogManager().logInfo("Geeignete Haltung: " + objHaltung.toString());
          }
        }
      }
    }

    
    // Jeden noch nicht korrekten Test gegen die geeigneten Haltungen pruefen
    for (int i=0; i < aboZuPruefendeBvdTests.size(); i++)
    {
      BvdProbenahme objThisProbenahme = (BvdProbenahme)aboZuPruefendeBvdTests.get(i);
      // Every entry starts unchecked, so this is always true on entry. The guards below matter
      // because the checks change the state.
      if (!objThisProbenahme.istKorrekt())
      {
        for (int j=0; j < aboValidHaltungen.size(); j++)
        {
          Haltung objThisHaltung = (Haltung)aboValidHaltungen.get(j);
          // The checks run in a fixed order, and the first one that leaves the test correct stops
          // the scan of this Haltung list. A later check can overwrite the state written by an
          // earlier one.
          if (testBvdHaltung_passend(objThisProbenahme, objThisHaltung))
            break;
          if (testBvdHaltung_Plausis(objThisProbenahme, objThisHaltung))
            break;
          if (testBvdHaltung_Zahlendreher(objThisProbenahme, objThisHaltung))
            break;
          if (testBvdHaltung_WeitereDati(objThisProbenahme, objThisHaltung))
            break;
        }
        
        if (!objThisProbenahme.istKorrekt())
        {
          for (int j=0; j < aboValidHaltungen.size(); j++)
          {
            Haltung objThisHaltung = (Haltung)aboValidHaltungen.get(j);
            if (testBvdHaltung_UN_BS_Haltung(objThisProbenahme, objThisHaltung))
              break;
            if (testBvdHaltung_LOMS_UN_BS(objThisProbenahme, objThisHaltung))
              break;
          }
          
          if (!objThisProbenahme.istKorrekt())
          {
            // With no usable Haltung at all, a separate check handles the test; the BTRN scan is
            // only tried when Haltungen exist.
            if (aboValidHaltungen.size() == 0)
              testBvdHaltung_LOMS_keineHaltung(psVetData, objThisProbenahme);
            else
            {
              for (int j=0; j < aboValidHaltungen.size(); j++)
              {
                Haltung objThisHaltung = (Haltung)aboValidHaltungen.get(j);
                if (testBvdHaltung_BTRN(objThisProbenahme, objThisHaltung))
                  break;
              }
              // continue skips only the state log line for tests the BTRN check accepted.
              if (objThisProbenahme.istKorrekt())
                continue;
            }
            
            getLogManager().logInfo("\termittelter \"Zustand\" BVD: " + objThisProbenahme.getPlausiIndex());
          }
        }
      }
    }
    
    // Ungepruefte Tests als fehlerhaft markieren; gibt es mindestens einen korrekten Test?
    boolean blWasMinimumOneValidResult = false;
    // Tests that no check touched at all are marked 6029 here, so after this loop no entry remains
    // unchecked.
    for (int i=0; i < aboZuPruefendeBvdTests.size(); i++)
    {
      BvdProbenahme objThisProbenahme = (BvdProbenahme)aboZuPruefendeBvdTests.get(i);

      switch (objThisProbenahme.getPlausiIndex())
      {
        case BvdProbenahme.PLAUSI_UNCHECKED:
        {
          objThisProbenahme.setFehlerhaft(6029, "Haltung pa\u00dft nirgends!");
          break;
        }
        
        case BvdProbenahme.PLAUSI_NONE:
        {
          blWasMinimumOneValidResult = true;
          break;
        }
        
        default:
        {
          break;
        }
      }
    }    

    
    // Ergebnis auswerten und ggf. Vorgang erzeugen
    for (int i=0; i < aboZuPruefendeBvdTests.size(); i++)
    {
      BvdProbenahme objThisProbenahme = (BvdProbenahme)aboZuPruefendeBvdTests.get(i);
      BvdTest objThisTest = objThisProbenahme.objBvdTest;
      
      
      // Daten ausgeben
      String strOutputTest = "LOM=" + objThisTest.getLom() +
                                   "; Halter=" + objThisTest.getBnr() +
                                   "; Methode=" + objThisTest.getUntsMethode() +
                                   "; NDAT=" + objThisTest.getProbeDatum() +
                                   "; EDAT=" + objThisTest.getEntnahmeDatum() +
                                   "; UDAT=" + objThisTest.getUntsDatum() +
                                   "; Melder=" + objThisTest.getMeldBnr();
      
      // Zu alt?
      if (objThisTest.getDate().before(objThisStart))
      {
        getLogManager().logWarning("\tVorgang f\u00fcr BVDTEST auf Haltung ignoriert, da zu alt: " + strOutputTest);
      }
      else
      {
        // Tests with examination result 7 never create a Vorgang, whatever their state.
        if (objThisTest.getUntsErgeb() == 7)
        {
          getLogManager().logWarning("\tVorgang f\u00fcr BVDTEST auf Haltung ignoriert, da UNTS_ERG2=IVV: " + strOutputTest);
        }
        else
        {
          // Vorgang nur, wenn kein einziger Test korrekt war
          if (!objThisProbenahme.istKorrekt() && !blWasMinimumOneValidResult)
          {
            int plsNr = HitPlausi.sintGetPlausiNrForConst(objThisProbenahme.getPlausiIndex());
            getLogManager().logWarning("\tVorgang f\u00fcr BVDTEST auf Haltung mit Plausi " + plsNr + ": " + objThisProbenahme.strFehlertext + ": " + strOutputTest);
            
            neuerVorgang(psVetData, objThisProbenahme.getPlausiIndex(), objThisTest.getDate(), objThisTest);
          }
          else
          {
            // Ist ein anderer Test korrekt, gelten auch die fehlerhaften Tests als korrekt
            if (blWasMinimumOneValidResult)
            {
              // Erroneous tests are re-marked correct when another test passed, and the original
              // error text is kept inside the message.
              if (!objThisProbenahme.istKorrekt())
                objThisProbenahme.setKorrekt("Test ist zwar fehlerhaft, aber ein anderer Test pa\u00dft (Fehler war: " + objThisProbenahme.strFehlertext + ")");
            }
            
            getLogManager().logWarning("\tVorgang f\u00fcr BVDTEST auf Haltung ignoriert, da korrekt: " + objThisProbenahme.strFehlertext + ": " + strOutputTest);
          }
        }
      }
    }
  }
  
  
  private boolean testBvdHaltung_passend(BvdProbenahme psThisProbenahme, Haltung pobjThisHaltung)
  {
    BvdTest objThisTest = psThisProbenahme.objBvdTest;
    Tiermeldung objThisTiermeldungZugang = pobjThisHaltung.objThisTiermeldungZugang;
    
    // Probedatum innerhalb der Haltung und gleiche Betriebsnummer?
    boolean blThisZeitraumPasst = testBvdHaltung_NurZeitraum(psThisProbenahme.objBvdTest.getProbeDatum(), pobjThisHaltung);
    
    // The Bnr of the Zugang message is the receiver of equals(), so a null Bnr there throws
    // instead of simply not matching.
    boolean blThisBnrPasst      = (objThisTiermeldungZugang.getBnr().equals(objThisTest.getBnr()));
    
    if (blThisZeitraumPasst && blThisBnrPasst)
      psThisProbenahme.setKorrekt("Test pa\u00dft zur Haltung");
    
    return (psThisProbenahme.istKorrekt());
  }
  
  private boolean testBvdHaltung_NurZeitraum(Date pdatThisBvdTestroutineNDAT, Haltung pobjThisHaltung)
  {
    if (pdatThisBvdTestroutineNDAT == null)
      return (false);
    
    Tiermeldung objThisTiermeldungZugang = pobjThisHaltung.objThisTiermeldungZugang;
    Tiermeldung objThisTiermeldungAbgang = pobjThisHaltung.objThisTiermeldungAbgang;
    
    Date datThisStart = objThisTiermeldungZugang.getDate();
    // Ohne Abgang laeuft die Haltung bis heute
    Date datThisStop = null;
    if (objThisTiermeldungAbgang != null)
      datThisStop = objThisTiermeldungAbgang.getDate();
    // An open Haltung runs until the current moment. Both borders are inclusive here, unlike
    // isInRange, which by default excludes the stop date.
    if (datThisStop == null)
      datThisStop = new Date(System.currentTimeMillis());
    
    // A null NDAT never matches, which sends the test on to the later checks.
    if (pdatThisBvdTestroutineNDAT.before(datThisStart))
      return (false);

    if (pdatThisBvdTestroutineNDAT.after(datThisStop))
      return (false);

    return (true);
  }
  
  private boolean testBvdHaltung_Plausis(BvdProbenahme psThisProbenahme, Haltung pobjThisHaltung)
  {
    BvdTest objThisTest = psThisProbenahme.objBvdTest;

    Tiermeldung objThisTiermeldungZugang = pobjThisHaltung.objThisTiermeldungZugang;
    Tiermeldung objThisTiermeldungAbgang = pobjThisHaltung.objThisTiermeldungAbgang;
    
    Date datThisStop = null;
    if (objThisTiermeldungAbgang != null)
      datThisStop = objThisTiermeldungAbgang.getDate();
    if (datThisStop == null)
      datThisStop = new Date(System.currentTimeMillis());
    Date datThisIncome = objThisTiermeldungZugang.getDate();
    Date datThisTest = objThisTest.getDate();
    
    
    // Bnr
    boolean blThisBnrPasst = objThisTiermeldungZugang.getBnr().equals(objThisTest.getBnr());
    // With a different Bnr the state is left unchanged. The method returns whether an earlier
    // check had already made the test correct.
    if (!blThisBnrPasst)
    {
      if (psThisProbenahme.istKorrekt())
        return (true);
      else
        return (false);
    }
    
    
    boolean blIsGeburt = (objThisTiermeldungZugang instanceof Geburt);
    
    
    // Test vor Zugang
    int lngTageAbstandZugangTest = HitSimpleDTS.sintTagesDiffenenz(datThisTest, datThisIncome);
    getLogManager().logInfo("\tZugang [" + datThisIncome + "] " + lngTageAbstandZugangTest + " Tag(e) nach Test [" + datThisTest + "]; <= 14 Tage ist ok");
    if (lngTageAbstandZugangTest > 14)
    {
      psThisProbenahme.setFehlerhaft(6028, "NDAT weit vor Haltung");
    }
    else if (lngTageAbstandZugangTest >= 0)
    {
      psThisProbenahme.setKorrekt("NDAT vor Haltung, aber zeitlich ok");
    }
    
    
    // Test nach Abgang
    int lngTageAbstandTestAbgang = HitSimpleDTS.sintTagesDiffenenz(datThisStop, datThisTest);
    getLogManager().logInfo("\tAbgang [" + datThisStop + "] " + lngTageAbstandTestAbgang + " Tag(e) vor Test [" + datThisTest + "]; <= 14 Tage ist ok");
    if (lngTageAbstandTestAbgang > 14)
    {
      psThisProbenahme.setFehlerhaft(6028, "NDAT weit nach Haltung");
    }
    else if (lngTageAbstandTestAbgang >= 0)
    {
      psThisProbenahme.setKorrekt("NDAT nach Haltung, aber zeitlich ok");
    }

    if (blIsGeburt)
    {
      // This equals lngTageAbstandZugangTest, because for a Geburt the Zugang date is the birth
      // date.
      int lngLocalTageDaZugangGeburt = HitSimpleDTS.sintTagesDiffenenz(datThisTest, datThisIncome);
      getLogManager().logInfo("\tGeburt [" + datThisIncome + "] " + lngLocalTageDaZugangGeburt + " Tag(e) nach Test [" + datThisTest + "]");
      if (objThisTest.isOhrstanzeTest())
      {
        // For an ear notch sample taken before birth, up to 28 days is accepted. For example, 30
        // days yields 6029, while 28 days is correct.
        if (lngLocalTageDaZugangGeburt > 28)
        {
          psThisProbenahme.setFehlerhaft(6029, "NDAT weit vor GEBURT (Ohrstanze)");
        }
        else if (lngLocalTageDaZugangGeburt >= 0)
        {
          psThisProbenahme.setKorrekt("NDAT vor GEBURT, aber zeitlich ok (Ohrstanze)");
        }
      }
      if (objThisTest.isBlutTest())
      {
        // A blood sample dated even one day before birth is an error. Zero or negative values
        // leave the state from the steps above unchanged.
        if (lngLocalTageDaZugangGeburt > 0)
        {
          psThisProbenahme.setFehlerhaft(6029, "NDAT vor GEBURT (Bluttest)");
        }
      }
    }
    
    getLogManager().logInfo("\ttestBvdHaltung_Plausis() returns \"" + psThisProbenahme.strFehlertext + "\"");
    // The result reflects whichever step wrote last, so the birth rules take precedence over the
    // Zugang and Abgang windows.
    return (psThisProbenahme.istKorrekt());
  }
}
