/*
 * Orders an animal's reports into a life history and then derives holding segments and
 * classification codes from that order. getSortiert pairs each arrival with a departure at the
 * same holding number and sorts the pairs with intComparePaar. It swaps neighbouring pairs in a
 * few fixed patterns, then flattens the pairs back into a report list and places Tba reports in
 * it. The sorted pairs stay in objThisVectTiermeldungenPaarNew, which voidErstelleVectHaltung
 * reads, so getSortiert must run first. voidErstelleVectHaltung fills objThisVectHaltung and the
 * two class fields that intGetHaltungBseAk reads afterwards, while the two static helpers map
 * codes and dates to small classes.
 */
package zalteto.core.vorgaenge;

import OblaLor.HitConsts;
import OblaLor.HitHelpers;
import OblaLor.HitSimpleDTS;
import OblaLor.LomCoder2;

import zalteto.core.meldungen.Tiermeldung;
import zalteto.core.meldungen.TiermeldungMitStammdaten;
import zalteto.core.util.ArrayBuffer;

import java.sql.Date;

public class Lebenslaufsortierung
{
  /**
   * Pairs from the last getSortiert call, in sorted order after the neighbour swaps; each pair has
   * at least one side set. Shared with voidErstelleVectHaltung, which fails with a
   * NullPointerException while this is still null.
   */
  private ArrayBuffer objThisVectTiermeldungenPaarNew = null;
  
  
  public Lebenslaufsortierung() {}
  
  
  /**
   * Returns the field itself, so changes made by a caller are seen by a later
   * voidErstelleVectHaltung.
   */
  public ArrayBuffer getTiermeldungenPaare_vonLetzterSortierung() { return objThisVectTiermeldungenPaarNew; }
  
  
  /**
   * Every element must be a Tiermeldung or the cast fails. Each input report lands in exactly one
   * of the three lists, and every non-arrival is removed once it is paired, so each report appears
   * exactly once in the result. The input buffer is only read. An empty input gives an empty
   * result and an empty pair buffer.
   */
  public ArrayBuffer getSortiert(ArrayBuffer vectTiermeldung)
  {
    // Cleared first so the getter does not return pairs from an earlier call if this one throws
    // before the new buffer is built.
    objThisVectTiermeldungenPaarNew = null;
    
    // split the reports into arrivals, Tba reports and all others
    ArrayBuffer vectZugaenge = new ArrayBuffer();
    ArrayBuffer vectNichtZugaenge = new ArrayBuffer();
    ArrayBuffer vectTba = new ArrayBuffer();
    

    for (int i = 0; i < vectTiermeldung.size(); i++)
    {
      Tiermeldung objHilfTiermeldung = (Tiermeldung)vectTiermeldung.get(i);
      
      // The arrival test comes first, so a report that is both an arrival and a Tba report is
      // treated as an arrival.
      if (objHilfTiermeldung.blnMeldZugehend())
        vectZugaenge.add(new TiermeldungenPaar(objHilfTiermeldung, null));
      else if (objHilfTiermeldung.blnMeldTba()) {
        vectTba.add(objHilfTiermeldung);
      }
      else
        vectNichtZugaenge.add(objHilfTiermeldung); }
    int i;
    int j;
    boolean blnHilf1Found;
    int intAnzZugaenge = vectZugaenge.size();
    // assign to each arrival the first matching departure before the next arrival at the same holding
    for (i = 0; i < intAnzZugaenge; i++)
    {
      TiermeldungenPaar objTmpPaar = (TiermeldungenPaar)vectZugaenge.get(i);
      Tiermeldung objTmpTiermeldungZugang = objTmpPaar.objThisTiermeldungZugang;
      

      // A value of 0 means no later arrival at this holding was found; any real date is compared
      // against it only when it is nonzero.
      long lngNaechsterZugangDatum = 0L;
      // Scans only arrivals that come later in input order, not in date order, and stops at the
      // first one with the same holding number.
      for (j = i + 1; (j < intAnzZugaenge) && (lngNaechsterZugangDatum == 0L); j++)
      {
        Tiermeldung objTmpTmA = ((TiermeldungenPaar)vectZugaenge.get(j)).objThisTiermeldungZugang;
        if (objTmpTmA.longThisBnr15 == objTmpTiermeldungZugang.longThisBnr15) {
          lngNaechsterZugangDatum = objTmpTmA.longThisDatum;
        }
        
      }
      
      blnHilf1Found = true;
      for (j = 0; (j < vectNichtZugaenge.size()) && (blnHilf1Found); j++)
      {
        Tiermeldung objTmpTiermeldungAbgang = (Tiermeldung)vectNichtZugaenge.get(j);
        

        // Accepts a departure at the same holding that is dated on or after the arrival and before
        // the next arrival there, or on that day if no report lies strictly between and the code
        // is not 8, 9 or 10. Example: arrival on day 100, next arrival on day 120: a departure on
        // day 110 matches; one on day 120 matches only if no report dated 101 to 119 exists.
        // blnMeldungZwischen scans the whole input, including other holdings and Tba reports.
        if ((objTmpTiermeldungZugang.longThisBnr15 == objTmpTiermeldungAbgang.longThisBnr15) && (objTmpTiermeldungAbgang.longThisDatum >= objTmpTiermeldungZugang.longThisDatum) && ((lngNaechsterZugangDatum == 0L) || (objTmpTiermeldungAbgang.longThisDatum < lngNaechsterZugangDatum) || ((objTmpTiermeldungAbgang.longThisDatum == lngNaechsterZugangDatum) && (!blnMeldungZwischen(vectTiermeldung, objTmpTiermeldungZugang.longThisDatum, objTmpTiermeldungAbgang.longThisDatum)) && (objTmpTiermeldungAbgang.intThisEntityCode != 9) && (objTmpTiermeldungAbgang.intThisEntityCode != 8) && (objTmpTiermeldungAbgang.intThisEntityCode != 10))))
        {
          // Removing at index j is harmless because clearing the flag ends the loop before the
          // shifted list is read again.
          vectNichtZugaenge.remove(objTmpTiermeldungAbgang);
          
          objTmpPaar.objThisTiermeldungAbgang = objTmpTiermeldungAbgang;
          blnHilf1Found = false;
        } }
      }
    // arrivals still without departure take any remaining report of the same holding
    for (i = 0; i < intAnzZugaenge; i++)
    {
      TiermeldungenPaar objTmpPaar = (TiermeldungenPaar)vectZugaenge.get(i);
      Tiermeldung objTmpTiermeldungZugang = objTmpPaar.objThisTiermeldungZugang;
      if (objTmpPaar.objThisTiermeldungAbgang == null)
      {


        blnHilf1Found = true;
        for (j = 0; (j < vectNichtZugaenge.size()) && (blnHilf1Found); j++)
        {
          Tiermeldung objTmpTiermeldungAbgang = (Tiermeldung)vectNichtZugaenge.get(j);
          

          if (objTmpTiermeldungZugang.longThisBnr15 == objTmpTiermeldungAbgang.longThisBnr15)
          {

            vectNichtZugaenge.remove(objTmpTiermeldungAbgang);
            objTmpPaar.objThisTiermeldungAbgang = objTmpTiermeldungAbgang;
            blnHilf1Found = false;
          }
        }
      }
    }
    
    // Each report still unmatched becomes a one-sided pair with no arrival, so no report is lost.
    for (i = 0; i < vectNichtZugaenge.size(); i++)
    {
      Tiermeldung objTmpTiermeldungAbgang = (Tiermeldung)vectNichtZugaenge.get(i);
      vectZugaenge.add(new TiermeldungenPaar(null, objTmpTiermeldungAbgang));
    }
    

    // complete pairs are sorted in first, single reports afterwards
    objThisVectTiermeldungenPaarNew = new ArrayBuffer();
    int intAnz = vectZugaenge.size();
    // Insertion sort: each complete pair goes before the first sorted pair it compares less than
    // or equal to, so among equal pairs the one inserted later comes first.
    for (i = 0; i < intAnz; i++)
    {
      TiermeldungenPaar objTmpPaar = (TiermeldungenPaar)vectZugaenge.get(i);
      if ((objTmpPaar.objThisTiermeldungZugang != null) && (objTmpPaar.objThisTiermeldungAbgang != null)) {
        if (objThisVectTiermeldungenPaarNew.size() > 0)
        {
          blnHilf1Found = false;
          for (j = 0; (j < objThisVectTiermeldungenPaarNew.size()) && (!blnHilf1Found); j++)
          {
            TiermeldungenPaar objHilf2T = (TiermeldungenPaar)objThisVectTiermeldungenPaarNew.get(j);
            if (intComparePaar(objTmpPaar, objHilf2T) <= 0) {
              blnHilf1Found = true;
            }
          }
          // insert before the pair that ended the search
          if (blnHilf1Found)
            j--;
          // If the search succeeded, j was incremented past the match and the j-- above points
          // back at it. If it failed, j equals the size and the pair is appended.
          if (j < objThisVectTiermeldungenPaarNew.size())
            objThisVectTiermeldungenPaarNew.insertElementAt(objTmpPaar, j);
          else
            objThisVectTiermeldungenPaarNew.add(objTmpPaar);
        }
        else {
          objThisVectTiermeldungenPaarNew.add(objTmpPaar);
        }
        
        // Removing shifts the rest left, so i and intAnz are both lowered to read the next pair at
        // the same index.
        vectZugaenge.remove(objTmpPaar);
        i--;
        intAnz--;
      } }
    // Only one-sided pairs remain here. They are merged into the same sorted list by the same
    // comparison rather than appended at its end.
    intAnz = vectZugaenge.size();
    for (i = 0; i < intAnz; i++)
    {
      TiermeldungenPaar objTmpPaar = (TiermeldungenPaar)vectZugaenge.get(i);
      
      if (objThisVectTiermeldungenPaarNew.size() > 0)
      {
        blnHilf1Found = false;
        for (j = 0; (j < objThisVectTiermeldungenPaarNew.size()) && (!blnHilf1Found); j++)
        {
          TiermeldungenPaar objHilf2T = (TiermeldungenPaar)objThisVectTiermeldungenPaarNew.get(j);
          if (intComparePaar(objTmpPaar, objHilf2T) <= 0) {
            blnHilf1Found = true;
          }
        }
        // insert before the pair that ended the search
        if (blnHilf1Found)
          j--;
        if (j < objThisVectTiermeldungenPaarNew.size()) {
          objThisVectTiermeldungenPaarNew.insertElementAt(objTmpPaar, j);
        }
        else
          objThisVectTiermeldungenPaarNew.add(objTmpPaar);
      } else {
        objThisVectTiermeldungenPaarNew.add(objTmpPaar);
      }
    }
    

    // swap neighbouring pairs whose order is ambiguous so that consecutive holdings connect
    TiermeldungenPaar objDritterPaar; long lngH1Bnr; long lngH2Bnr; long lngH3Bnr; intAnz = objThisVectTiermeldungenPaarNew.size(); for (i = 0; i < intAnz - 2; i++) {
      TiermeldungenPaar objTmpPaar = (TiermeldungenPaar)objThisVectTiermeldungenPaarNew.get(i);
      TiermeldungenPaar objFolgePaar = (TiermeldungenPaar)objThisVectTiermeldungenPaarNew.get(i + 1);
      objDritterPaar = (TiermeldungenPaar)objThisVectTiermeldungenPaarNew.get(i + 2);
      TiermeldungenPaar objViertesPaar = null;
      lngH1Bnr = objTmpPaar.getBnrAsLong();
      lngH2Bnr = objFolgePaar.getBnrAsLong();
      lngH3Bnr = objDritterPaar.getBnrAsLong();
      long lngH4Bnr = 0L;
      long lngTemp1; if (i < intAnz - 3)
      {
        objViertesPaar = (TiermeldungenPaar)objThisVectTiermeldungenPaarNew.get(i + 3);
        lngH4Bnr = objViertesPaar.getBnrAsLong();
      }
      

      if ((lngH1Bnr > 0L) && (lngH2Bnr > 0L) && (lngH3Bnr > 0L))
      {

        // Case A A B: swaps the second and third pairs when the second starts 0 or 1 day after the
        // first ends and both have identical dates with arrival kind 5 and departure kind 6.
        // Example: A leaves on day 50, then A and B both run from day 51 to 60, which gives the
        // order A, B, A.
        if ((lngH1Bnr == lngH2Bnr) && (lngH2Bnr != lngH3Bnr))
        {

          lngTemp1 = objFolgePaar.getZugangDatumAsLong() - objTmpPaar.getAbgangDatumAsLong();
          if ((lngTemp1 >= 0L) && (lngTemp1 <= 1L) && (objFolgePaar.getZugangDatumAsLong() == objDritterPaar.getZugangDatumAsLong()) && (objFolgePaar.getAbgangDatumAsLong() == objDritterPaar.getAbgangDatumAsLong()) && (objFolgePaar.blnIsZugangVonMeldeart(5)) && (objFolgePaar.blnIsAbgangVonMeldeart(6)) && (objDritterPaar.blnIsZugangVonMeldeart(5)) && (objDritterPaar.blnIsAbgangVonMeldeart(6)))
          {

            objThisVectTiermeldungenPaarNew.setElementAt(objDritterPaar, i + 1);
            objThisVectTiermeldungenPaarNew.setElementAt(objFolgePaar, i + 2);
          }
          
        }
        else if ((lngH1Bnr != lngH2Bnr) && (lngH2Bnr == lngH3Bnr))
        {

          lngTemp1 = objDritterPaar.getZugangDatumAsLong() - objFolgePaar.getAbgangDatumAsLong();
          if ((lngTemp1 >= 0L) && (lngTemp1 <= 1L) && (objTmpPaar.getZugangDatumAsLong() == objFolgePaar.getZugangDatumAsLong()) && (objTmpPaar.getAbgangDatumAsLong() == objFolgePaar.getAbgangDatumAsLong()) && (objTmpPaar.blnIsZugangVonMeldeart(5)) && (objTmpPaar.blnIsAbgangVonMeldeart(6)) && (objFolgePaar.blnIsZugangVonMeldeart(5)) && (objFolgePaar.blnIsAbgangVonMeldeart(6)))
          {

            objThisVectTiermeldungenPaarNew.setElementAt(objFolgePaar, i);
            objThisVectTiermeldungenPaarNew.setElementAt(objTmpPaar, i + 1);
          }
          

        }
        else if ((lngH4Bnr > 0L) && (lngH1Bnr != lngH2Bnr) && (lngH1Bnr != lngH3Bnr) && (lngH2Bnr != lngH3Bnr) && (lngH2Bnr != lngH4Bnr) && (lngH3Bnr != lngH4Bnr) && (objFolgePaar.blnIsHaltungIdentisch(objDritterPaar)))
        {
          long lngTemp4;
          long lngTemp3;
          long lngTemp2;
          // The four distances compare the current order (H1 to H2, H3 to H4) with the swapped
          // order (H1 to H3, H2 to H4).
          if (lngH1Bnr > lngH2Bnr) {
            lngTemp1 = lngH1Bnr - lngH2Bnr;
          } else
            lngTemp1 = lngH2Bnr - lngH1Bnr;
          if (lngH1Bnr > lngH3Bnr) {
            lngTemp2 = lngH1Bnr - lngH3Bnr;
          } else
            lngTemp2 = lngH3Bnr - lngH1Bnr;
          if (lngH4Bnr > lngH2Bnr) {
            lngTemp3 = lngH4Bnr - lngH2Bnr;
          } else
            lngTemp3 = lngH2Bnr - lngH4Bnr;
          if (lngH4Bnr > lngH3Bnr) {
            lngTemp4 = lngH4Bnr - lngH3Bnr;
          } else {
            lngTemp4 = lngH3Bnr - lngH4Bnr;
          }
          
          long lngM1 = 0L;long lngM2 = 0L;
          long lngM3 = 0L;long lngM4 = 0L;long lngM5 = 0L;long lngM6 = 0L;
          // Any pair lacking a side throws on its dereference. Values read before the exception
          // keep their value and the rest stay 0.
          try
          {
            lngM1 = objTmpPaar.objThisTiermeldungAbgang.longThisMeldBnr15;
            lngM2 = objFolgePaar.objThisTiermeldungZugang.longThisMeldBnr15;
            lngM3 = objDritterPaar.objThisTiermeldungZugang.longThisMeldBnr15;
            lngM4 = objFolgePaar.objThisTiermeldungAbgang.longThisMeldBnr15;
            lngM5 = objDritterPaar.objThisTiermeldungAbgang.longThisMeldBnr15;
            lngM6 = objViertesPaar.objThisTiermeldungZugang.longThisMeldBnr15;
          }
          catch (Exception localException) {}
          

          // A distance drops to 0 when one side's reporting holding number names the other
          // holding. All four holding numbers are positive here, so an unread 0 never matches.
          if ((lngM1 == lngH2Bnr) || (lngM2 == lngH1Bnr)) lngTemp1 = 0L;
          if ((lngM1 == lngH3Bnr) || (lngM3 == lngH1Bnr)) lngTemp2 = 0L;
          if ((lngM6 == lngH2Bnr) || (lngM4 == lngH4Bnr)) lngTemp3 = 0L;
          if ((lngM6 == lngH3Bnr) || (lngM5 == lngH4Bnr)) { lngTemp4 = 0L;
          }
          
          // Swaps when the links favour the swapped order, or else when both numeric distances
          // shrink. Example: H1=100, H2=900, H3=110, H4=905 gives 800, 10, 5 and 795, so the order
          // becomes 100, 110, 900, 905.
          if ((lngTemp1 != 0L) && (lngTemp4 != 0L) && ((lngTemp2 == 0L) || (lngTemp3 == 0L)))
          {
            objThisVectTiermeldungenPaarNew.setElementAt(objDritterPaar, i + 1);
            objThisVectTiermeldungenPaarNew.setElementAt(objFolgePaar, i + 2);
          }
          else if ((lngTemp1 > lngTemp2) && (lngTemp4 > lngTemp3))
          {
            objThisVectTiermeldungenPaarNew.setElementAt(objDritterPaar, i + 1);
            objThisVectTiermeldungenPaarNew.setElementAt(objFolgePaar, i + 2);
          }
        }
      } }
    // Each pair contributes its arrival, then its departure; the size argument only presets
    // capacity.
    ArrayBuffer vectRetVal = new ArrayBuffer(vectTiermeldung.size());
    for (i = 0; i < objThisVectTiermeldungenPaarNew.size(); i++)
    {
      TiermeldungenPaar objTmp = (TiermeldungenPaar)objThisVectTiermeldungenPaarNew.get(i);
      if (objTmp.objThisTiermeldungZugang != null)
      {
        vectRetVal.add(objTmp.objThisTiermeldungZugang); }
      if (objTmp.objThisTiermeldungAbgang != null)
      {
        vectRetVal.add(objTmp.objThisTiermeldungAbgang);
      }
    }
    // Tba reports go behind the last death report at most 7 days before them, otherwise to the end
    for (i = 0; i < vectTba.size(); i++)
    {
      Tiermeldung objTmp = (Tiermeldung)vectTba.get(i);
      
      boolean blnFound = true;
      // Scans from the end, so the latest death report in list order is tried first. If its date
      // check fails, earlier death reports are still tried. A Tba dated before the death also
      // passes, because only an upper bound is checked. Example: death on day 200, Tba on 207
      // inserted; Tba on 208 not.
      for (j = vectRetVal.size() - 1; (blnFound) && (j >= 0); j--)
      {
        Tiermeldung objTmpTiermeldungAbgang = (Tiermeldung)vectRetVal.get(j);
        if (objTmpTiermeldungAbgang.blnMeldTot())
        {
          if (objTmp.longThisDatum <= objTmpTiermeldungAbgang.longThisDatum + 7L)
          {
            // Moves just past the death report and skips Tba reports already placed there, so
            // several Tba reports keep their input order behind it.
            j++;
            while ((j < vectRetVal.size()) && 
              (((Tiermeldung)vectRetVal.get(j)).blnMeldTba())) {
              j++;
            }
            vectRetVal.insertElementAt(objTmp, j);
            blnFound = false;
          }
        }
      }
      if (blnFound) {
        vectRetVal.add(objTmp);
      }
    }
    
    return vectRetVal;
  }
  
  
  /**
   * Both bounds are exclusive and reports of every holding count. It returns false for an empty
   * buffer or when lngVon is not below lngBis.
   */
  public boolean blnMeldungZwischen(ArrayBuffer vect, long lngVon, long lngBis)
  {
    for (int i = 0; i < vect.size(); i++)
    {
      Tiermeldung objTmpTiermeldung = (Tiermeldung)vect.get(i);
      
      if ((lngVon < objTmpTiermeldung.longThisDatum) && (lngBis > objTmpTiermeldung.longThisDatum))
      {
        return true;
      }
    }
    
    return false;
  }
  

  /**
   * Compares every present date of A with every present date of B and decides by the sum of signs.
   * Example: A runs 10 to 20 and B runs 15 to 30; the differences -5, -20, +5 and -10 sum to a
   * sign of -2, so A sorts first. Ties fall through to the weights, then the sum of day
   * differences, then holding numbers.
   */
  private int intComparePaar(TiermeldungenPaar objPaarA, TiermeldungenPaar objPaarB)
  {

    Tiermeldung objT1Zugang = objPaarA.objThisTiermeldungZugang;
    Tiermeldung objT1Abgang = objPaarA.objThisTiermeldungAbgang;
    Tiermeldung objT2Zugang = objPaarB.objThisTiermeldungZugang;
    Tiermeldung objT2Abgang = objPaarB.objThisTiermeldungAbgang;
    
    // compare by date signs first, then by report weights, then by date sum, then by holding number
    int intSign = 0;long lngTemp1 = 0L;
    long lngTemp2; if (objT1Zugang != null)
    {
      if (objT2Zugang != null)
      {
        lngTemp2 = objT1Zugang.longThisDatum - objT2Zugang.longThisDatum;
        if (lngTemp2 < 0L) intSign--;
        if (lngTemp2 > 0L) intSign++;
        lngTemp1 += lngTemp2;
      }
      if (objT2Abgang != null)
      {
        lngTemp2 = objT1Zugang.longThisDatum - objT2Abgang.longThisDatum;
        if (lngTemp2 < 0L) intSign--;
        if (lngTemp2 > 0L) intSign++;
        lngTemp1 += lngTemp2;
      }
    }
    if (objT1Abgang != null)
    {
      if (objT2Zugang != null)
      {
        lngTemp2 = objT1Abgang.longThisDatum - objT2Zugang.longThisDatum;
        if (lngTemp2 < 0L) intSign--;
        if (lngTemp2 > 0L) intSign++;
        lngTemp1 += lngTemp2;
      }
      if (objT2Abgang != null)
      {
        lngTemp2 = objT1Abgang.longThisDatum - objT2Abgang.longThisDatum;
        if (lngTemp2 < 0L) intSign--;
        if (lngTemp2 > 0L) intSign++;
        lngTemp1 += lngTemp2;
      }
    }
    if (intSign < 0) return -1;
    if (intSign > 0) { return 1;
    }
    
    // A missing arrival weighs -2 and a missing departure 8, so one-sided pairs are placed
    // relative to complete ones even when their dates tie.
    int intTemp2 = intGetCompareGewicht(objT1Zugang, -1) + intGetCompareGewicht(objT1Abgang, 1) - (intGetCompareGewicht(objT2Zugang, -1) + intGetCompareGewicht(objT2Abgang, 1));
    if (intTemp2 < 0) return -1;
    if (intTemp2 > 0) { return 1;
    }
    if (lngTemp1 < 0L) return -1;
    if (lngTemp1 > 0L) return 1;
    
    // Every pair built in getSortiert has at least one side, so this fallback never dereferences
    // two nulls.
    long lngTemp3 = (objT1Zugang != null ? objT1Zugang.longThisBnr15 : objT1Abgang.longThisBnr15) - (objT2Zugang != null ? objT2Zugang.longThisBnr15 : objT2Abgang.longThisBnr15);
    if (lngTemp3 < 0L) return -1;
    if (lngTemp3 > 0L) return 1;
    return 0;
  }
  

  /**
   * Lower weights sort earlier. Codes not listed weigh 0. Codes 10 and 11 weigh -3 as an arrival
   * and 9 as a departure. A missing report with a position other than -1 or 1 weighs 0.
   */
  private int intGetCompareGewicht(Tiermeldung objTiermeldung, int intRelPos)
  {
    int intGewicht = 0;
    
    if (objTiermeldung == null)
    {
      switch (intRelPos) { case -1: 
        intGewicht = -2; break;
      case 1: intGewicht = 8; break;
      } }
    else {
      switch (objTiermeldung.getEntityCode())
      {
      case 2: 
        intGewicht = -5;
        break;
      case 1: 
        intGewicht = -9; break;
      case 3: 
        intGewicht = -8; break;
      case 4: 
        intGewicht = -6; break;
      case 5: 
        intGewicht = -1; break;
      case 6: 
        intGewicht = 1; break;
      
      case 7: 
        intGewicht = 8; break;
      case 8: case 9: case 60: case 61: case 62: case 63: case 64: case 65: case 66: case 67: 
        intGewicht = 10;
        break;
      case 10: case 11: 
        switch (intRelPos)
        {
        case -1: 
          intGewicht = -3; break;
        case 1: 
          intGewicht = 9;
        }
        
        break;
      
      case 12: 
        intGewicht = 20;
      }
      
    }
    return intGewicht;
  }
  

  /**
   * Segments from the last voidErstelleVectHaltung call, in creation order; it stays null until
   * that method runs.
   */
  private ArrayBuffer objThisVectHaltung = null;
  
  /**
   * Start at -1 meaning no class yet. Only raised through HitHelpers.sintMax while segments are
   * built, and read by intGetHaltungBseAk.
   */
  private int intThisHaltungBseAk_Geb = -1;
  private int intThisHaltungBseAk_Halt = -1;
  

  public ArrayBuffer getHaltungen_vonLetzterErstellung()
  {
    return objThisVectHaltung;
  }
  

  /**
   * Walks the sorted pairs once and emits up to four segments per pair. Arrivals add type 1, every
   * pair adds a type 2, certain departures add a transition type 2, and codes 8, 10 and 11 add
   * type 3. The date only feeds the land classes. The class fields are reset here, so each call
   * starts fresh.
   */
  public void voidErstelleVectHaltung(Date objDatum)
  {
    // most recently created Haltung of type 1, 3 and 2 respectively
    Haltung objTmpHaltung = null;
    Haltung objLastTmpHaltung = null;
    Haltung objNextTmpHaltung = null;
    int intAnzPaare = objThisVectTiermeldungenPaarNew.size();
    objThisVectHaltung = new ArrayBuffer();
    intThisHaltungBseAk_Geb = -1;
    intThisHaltungBseAk_Halt = -1;
    
    for (int i = 0; i < intAnzPaare; i++)
    {
      TiermeldungenPaar objTmpPaar = (TiermeldungenPaar)objThisVectTiermeldungenPaarNew.get(i);
      
      Tiermeldung objTmpTiermeldungZ = objTmpPaar.objThisTiermeldungZugang;
      Tiermeldung objTmpTiermeldungA = objTmpPaar.objThisTiermeldungAbgang;
      
      int intHaltArt = 0;
      int intMeldArt = 0;
      int intZielLand = 0;
      int intBLand = 0;
      
      if (objTmpTiermeldungZ != null)
      {
        switch (objTmpTiermeldungZ.intThisEntityCode)
        {
        case 1: 
        case 3: 
        {
          // A second type-1 segment is marked 6086 and pushes the birth class to 99 through
          // sintMax.
          if (objTmpHaltung != null)
          {
            intHaltArt = 6086;
            intThisHaltungBseAk_Geb = HitHelpers.sintMax(intThisHaltungBseAk_Geb, 99);
          }
          else
          {
            intHaltArt = 6080;
          }
          if ((objTmpTiermeldungZ.intThisEntityCode == 1) || (((TiermeldungMitStammdaten)objTmpTiermeldungZ).getGeburtsland() == 276)) {
            intMeldArt = 1;
          } else {
            // The report kind is 12 for a birth before the HitConsts reference date, else 3.
            if (HitSimpleDTS.sblnBefore(((TiermeldungMitStammdaten)objTmpTiermeldungZ).getGeburtsdatum(), HitConsts.scobjData01011998))
            {
              intMeldArt = 12;
            } else
              intMeldArt = 3;
          }
          short shrGBLand = ((TiermeldungMitStammdaten)objTmpTiermeldungZ).getGeburtsland();
          // A negative birth land counts as 0, and a land of 0 also forces intBLand to 0.
          if (shrGBLand < 0) shrGBLand = 0;
          Integer objInt = ((TiermeldungMitStammdaten)objTmpTiermeldungZ).objGetBLand_Geb();
          intBLand = ((objInt == null) || (shrGBLand == 0)) ? 0 : objInt.intValue();
          
          objTmpHaltung = new Haltung(1, intMeldArt, intHaltArt, objTmpTiermeldungZ, null, shrGBLand, intBLand);
          
          objThisVectHaltung.add(objTmpHaltung);
          intThisHaltungBseAk_Geb = HitHelpers.sintMax(intThisHaltungBseAk_Geb, sintGetBseLandKlasse(shrGBLand, objDatum));
          
          break;
        }
        case 2: 
        case 4: 
        case 10: 
        case 11: 
        {
          short shrGBLand = ((TiermeldungMitStammdaten)objTmpTiermeldungZ).getGeburtsland();
          if (shrGBLand < 0) shrGBLand = 0;
          Integer objInt = ((TiermeldungMitStammdaten)objTmpTiermeldungZ).objGetBLand_Geb();
          intBLand = ((objInt == null) || (shrGBLand == 0)) ? 0 : objInt.intValue();
          if (objTmpHaltung != null)
          {
            intMeldArt = 4;
            // lastElement is the most recently added segment of any type, which is not necessarily
            // a type-1 one.
            int intLastHaltTyp = ((Haltung)objThisVectHaltung.lastElement()).intThisHaltTyp;
            
            if (((objTmpTiermeldungZ.intThisEntityCode == 4) && (intLastHaltTyp == 6)) || ((objTmpTiermeldungZ.intThisEntityCode == 2) && (intLastHaltTyp == 7))) { intHaltArt = 6083;
            } else if (((objTmpTiermeldungZ.intThisEntityCode == 10) || (objTmpTiermeldungZ.intThisEntityCode == 11)) && ((intLastHaltTyp == 6) || (intLastHaltTyp == 7))) {
              intHaltArt = 6083;
            } else {
              intHaltArt = 6088;
              intThisHaltungBseAk_Halt = HitHelpers.sintMax(intThisHaltungBseAk_Halt, 99);
            }
          }
          else {
            // A first arrival is kind 2 only for code 4 when LomCoder2.sintIsEU gives a nonzero
            // result for the birth land; otherwise it is kind 3.
            intMeldArt = (objTmpTiermeldungZ.intThisEntityCode != 4) || (LomCoder2.sintIsEU(shrGBLand, null) == 0) ? 3 : 2;
            
            switch (objTmpTiermeldungZ.intThisEntityCode)
            {
            case 10: 
              intHaltArt = 6085;
              break;
            case 11: 
              intHaltArt = 6084;
              break;
            default: 
              intHaltArt = 6080;
            }
          }
          
          objTmpHaltung = new Haltung(1, intMeldArt, intHaltArt, objTmpTiermeldungZ, null, shrGBLand, intBLand);
          
          objThisVectHaltung.add(objTmpHaltung);
          // Once a birth class exists, an arrival with unknown birth land (class 4) cannot raise
          // it; only known lands update it.
          if ((intThisHaltungBseAk_Geb < 0) || (shrGBLand > 0))
          {
            intThisHaltungBseAk_Geb = HitHelpers.sintMax(intThisHaltungBseAk_Geb, sintGetBseLandKlasse(shrGBLand, objDatum));
          }
          intThisHaltungBseAk_Halt = HitHelpers.sintMax(intThisHaltungBseAk_Halt, sintGetBseLandKlasse(((TiermeldungMitStammdaten)objTmpTiermeldungZ).getUrsprungsland(), objDatum));
          
          break;
        }
        }
        
      }
      

      // Backwards means the arrival is dated after the departure, which the date-free fallback
      // pairing can produce. Overlap compares against the last type-2 segment, which may be a
      // transition segment created below. The gap is this arrival date minus that segment's
      // departure date.
      boolean blnEinseitig = (objTmpTiermeldungZ != null) && (objTmpTiermeldungA != null) ? false : true;
      boolean blnRueckwaerts = (!blnEinseitig) && (objTmpTiermeldungZ.longThisDatum > objTmpTiermeldungA.longThisDatum) ? true : false;
      boolean blnHaltungUeberlappung = (objNextTmpHaltung != null) && (objTmpPaar.lngMinDatum() < objNextTmpHaltung.lngMaxDatum()) ? true : false;
      long lngHaltungsLuecke = (objNextTmpHaltung != null) && (objNextTmpHaltung.objThisTiermeldungAbgang != null) && (objTmpPaar != null) && (objTmpPaar.objThisTiermeldungZugang != null) ? objTmpPaar.objThisTiermeldungZugang.longThisDatum - objNextTmpHaltung.objThisTiermeldungAbgang.longThisDatum : 0L;
      
      // First match wins: backwards, one-sided overlap, overlap, gap of exactly 2, larger gap,
      // last one-sided pair, other one-sided pair, normal. Example: previous departure on day 100
      // and arrival on day 103 give a gap of 3, so 6101; an arrival on day 101 gives 6081.
      if (blnRueckwaerts) intHaltArt = 6089;
      else if ((blnEinseitig) && (blnHaltungUeberlappung)) intHaltArt = 6090; else if (blnHaltungUeberlappung) intHaltArt = 6092; else if (lngHaltungsLuecke == 2L) intHaltArt = 6100;
      else if (lngHaltungsLuecke > 2L) intHaltArt = 6101; else if ((blnEinseitig) && (i == intAnzPaare - 1)) intHaltArt = 6079; else if (blnEinseitig) {
        intHaltArt = 6091;
      } else {
        intHaltArt = 6081;
      }
      intMeldArt = 5;
      intZielLand = 276;
      // Every pair has at least one side, so one of the two reports is always present here.
      intBLand = objTmpTiermeldungZ != null ? objTmpTiermeldungZ.intGetBLand() : objTmpTiermeldungA.intGetBLand();
      objNextTmpHaltung = new Haltung(2, intMeldArt, intHaltArt, objTmpTiermeldungZ, objTmpTiermeldungA, intZielLand, intBLand);
      

      objThisVectHaltung.add(objNextTmpHaltung);
      // Any type-2 segment lifts the holding class to at least 0.
      intThisHaltungBseAk_Halt = HitHelpers.sintMax(intThisHaltungBseAk_Halt, 0);
      if (objTmpTiermeldungA != null)
      {
        switch (objTmpTiermeldungA.intThisEntityCode)
        {
        case 6: 
          // Applies when the next pair starts with code 4, 10 or 11. Example: departure on day 50
          // and next arrival on day 53 give a difference of 3, so 6099 and holding class at least
          // 4; day 52 gives 6098; day 51 adds no segment.
          if (i < intAnzPaare - 1)
          {
            Tiermeldung objFolgeTiermeldung = ((TiermeldungenPaar)objThisVectTiermeldungenPaarNew.get(i + 1)).objThisTiermeldungZugang;
            
            if ((objFolgeTiermeldung != null) && ((objFolgeTiermeldung.intThisEntityCode == 4) || (objFolgeTiermeldung.intThisEntityCode == 10) || (objFolgeTiermeldung.intThisEntityCode == 11)))
            {
              int intTemp1 = (int)(objFolgeTiermeldung.longThisDatum - objTmpTiermeldungA.longThisDatum);
              
              if (intTemp1 > 2)
              {

                intMeldArt = 9;
                intHaltArt = 6099;
                intThisHaltungBseAk_Halt = HitHelpers.sintMax(intThisHaltungBseAk_Halt, 4);
              }
              else if (intTemp1 > 1)
              {
                intMeldArt = 8;
                intHaltArt = 6098; }
              if (intTemp1 > 1)
              {
                objNextTmpHaltung = new Haltung(2, intMeldArt, intHaltArt, objTmpTiermeldungA, objFolgeTiermeldung, 0, 0);
                
                objThisVectHaltung.add(objNextTmpHaltung);
              }
            }
          }
          
          break;
        
        case 7: 
          Tiermeldung objFolgeTiermeldung = null;
          // The last pair ends with 6094. Otherwise the next arrival's code selects 6095 or 6096,
          // and any other code gives 6097, holding class 99 and no follow report.
          if (i == intAnzPaare - 1)
          {
            intMeldArt = 11;
            intHaltArt = 6094;
          }
          else
          {
            objFolgeTiermeldung = ((TiermeldungenPaar)objThisVectTiermeldungenPaarNew.get(i + 1)).objThisTiermeldungZugang;
            
            if ((objFolgeTiermeldung != null) && ((objFolgeTiermeldung.intThisEntityCode == 4) || (objFolgeTiermeldung.intThisEntityCode == 10) || (objFolgeTiermeldung.intThisEntityCode == 11)))
            {
              intMeldArt = 6;
              intHaltArt = 6095;
            } else if ((objFolgeTiermeldung != null) && (objFolgeTiermeldung.intThisEntityCode == 2))
            {
              intMeldArt = 7;
              intHaltArt = 6096;
            }
            else {
              intMeldArt = 11;
              intHaltArt = 6097;
              intThisHaltungBseAk_Halt = HitHelpers.sintMax(intThisHaltungBseAk_Halt, 99);
              
              objFolgeTiermeldung = null;
            } }
          intZielLand = objTmpTiermeldungA.getKontaktland();
          objNextTmpHaltung = new Haltung(2, intMeldArt, intHaltArt, objTmpTiermeldungA, objFolgeTiermeldung, intZielLand, 0);
          
          objThisVectHaltung.add(objNextTmpHaltung);
          if (objTmpTiermeldungA != null)
            intThisHaltungBseAk_Halt = HitHelpers.sintMax(intThisHaltungBseAk_Halt, sintGetBseLandKlasse(objTmpTiermeldungA.getKontaktland(), objDatum));
          if (objTmpTiermeldungZ != null)
            intThisHaltungBseAk_Halt = HitHelpers.sintMax(intThisHaltungBseAk_Halt, sintGetBseLandKlasse(objTmpTiermeldungZ.getKontaktland(), objDatum));
          

          break;
        case 8: case 10: case 11: 
          // A second type-3 segment is marked 6087, the first one 6082.
          if (objLastTmpHaltung != null)
          {

            intHaltArt = 6087;
          }
          else intHaltArt = 6082;
          intMeldArt = 10;
          intZielLand = 276;
          intBLand = objTmpTiermeldungA.intGetBLand();
          objLastTmpHaltung = new Haltung(3, intMeldArt, intHaltArt, objTmpTiermeldungA, null, intZielLand, intBLand);
          

          objThisVectHaltung.add(objLastTmpHaltung);
          
          break;
        case 9: 
          break;
        }
        
      }
    }
    

  }
  

  /**
   * Maps a kind and code to 0, 1 or 2. Code 1 uses its own table; codes 98 and up give 0; other
   * codes use ranges. Example: code 5 with kind 25 gives 1 and kind 15 gives 2. Code 1 with kind
   * 40 gives 1, kind 50 gives 2, kind 51 gives 0.
   */
  public static int sintGetUntsPfFr(int intArt, int intCode, Date objUntsDatum)
  {
    int intRetVal = 0;
    
    if (intCode == 1)
    {
      if (intArt <= 0)
      {
        intRetVal = 0;
      }
      else if (intArt == 1)
      {
        intRetVal = 2;
      }
      else if (intArt == 2)
      {
        // For code 1 and kind 2, a null date gives 2. Otherwise the sign of the day difference
        // against a HitConsts reference date picks 1 or 2.
        if ((objUntsDatum != null) && (HitSimpleDTS.sintTagesDiffenenz(HitConsts.scobjData27062006, objUntsDatum) < 0)) { intRetVal = 1;
        } else {
          intRetVal = 2;
        }
      } else if (intArt == 3)
      {
        intRetVal = 1;
      }
      else if (intArt == 35)
      {

        if (HitSimpleDTS.sintTagesDiffenenz(HitConsts.scobjDataBseX_002, objUntsDatum) >= 0) { intRetVal = 2;
        } else {
          intRetVal = 1;
        }
      }
      else if (intArt <= 31)
      {
        intRetVal = 2;
      }
      else if (intArt <= 48)
      {
        intRetVal = 1;
      } else { switch (intArt)
        {

        case 50: 
          intRetVal = 2;break;
        case 55: 
          intRetVal = 2;
          break;
        case 59: 
          intRetVal = 1;
          break;
        case 62: 
          intRetVal = 1;
          break;
        case 64: 
          intRetVal = 1;
          break;
        case 72: 
          intRetVal = 1;
          break;
        case 80: 
          intRetVal = 2;
          break;
        case 85: 
          intRetVal = 2;
          break;
        case 89: 
          intRetVal = 1;
          break;
        case 92: 
          intRetVal = 1;
          break;
        case 94: 
          intRetVal = 1;
          break;
        case 96: 
          intRetVal = 1;
          break;
        }
        
      }
    } else if (intCode >= 98)
    {
      intRetVal = 0;
    }
    else if (intArt <= 0)
    {
      intRetVal = 0;
    }
    else if (intArt == 1)
    {
      intRetVal = 2;
    }
    else if (intArt == 2)
    {
      intRetVal = 1;
    }
    else if (intArt == 3)
    {
      intRetVal = 1;
    }
    else if ((intArt == 23) || (intArt == 35))
    {

      if (HitSimpleDTS.sintTagesDiffenenz(HitConsts.scobjDataBseX_002, objUntsDatum) >= 0) { intRetVal = 2;
      } else {
        intRetVal = 1;
      }
    }
    else if (intArt <= 20)
    {
      intRetVal = 2;
    }
    else if (intArt <= 29)
    {
      intRetVal = 1;
    }
    else if (intArt <= 31)
    {
      intRetVal = 2;
    }
    else if (intArt <= 48)
    {
      intRetVal = 1;
    }
    else if (intArt <= 72)
    {
      intRetVal = 1;
    }
    else if (intArt <= 96)
    {
      intRetVal = 1;
    }
    

    return intRetVal;
  }
  

  /**
   * Reads the class fields left by the last voidErstelleVectHaltung call. Types 2 and 3 combine
   * the birth class with the holding class. Type 4 uses the birth class and the date only.
   * Example: type 2, birth class 1, holding class 2 gives 24; holding class 99 gives 25. A birth
   * class outside 0 to 4, such as -1 or 99, or another type gives -1.
   */
  public int intGetHaltungBseAk(int intHaltTyp, Date objDatum)
  {
    int intRetVal = -1;
    int intLLand = intThisHaltungBseAk_Halt;
    

    // From a HitConsts reference date on, as judged by the day difference sign, the holding class
    // no longer affects the result.
    if (HitSimpleDTS.sintTagesDiffenenz(HitConsts.scobjDataBseX_003, objDatum) >= 0) { intLLand = 0;
    }
    if (intHaltTyp == 2)
    {


      switch (intThisHaltungBseAk_Geb)
      {
      case 0: 
        switch (intLLand)
        {
        case 0: 
        case 1: 
          intRetVal = 20;
          break;
        case 2: 
          intRetVal = 21;
          break;
        default: 
          intRetVal = 22;
        }
        
        break;
      case 1: 
        switch (intLLand)
        {
        case 0: 
        case 1: 
          intRetVal = 23;
          break;
        case 2: 
          intRetVal = 24;
          break;
        default: 
          intRetVal = 25;
        }
        
        break;
      case 2: 
        switch (intLLand)
        {
        case 0: 
        case 1: 
        case 2: 
          intRetVal = 26;
          break;
        default: 
          intRetVal = 27;
        }
        
        break;
      case 3: 
        intRetVal = 28;
        break;
      case 4: 
        intRetVal = 29;
      }
      
    }
    else if (intHaltTyp == 3)
    {


      switch (intThisHaltungBseAk_Geb)
      {
      case 0: 
        switch (intLLand)
        {
        case 0: 
          intRetVal = 30;
          break;
        case 1: 
          intRetVal = 31;
          break;
        case 2: 
          intRetVal = 32;
          break;
        case 3: 
          intRetVal = 33;
          break;
        default: 
          intRetVal = 34;
        }
        
        break;
      case 1: 
        switch (intLLand)
        {
        case 0: 
        case 1: 
          intRetVal = 35;
          break;
        case 2: 
          intRetVal = 36;
          break;
        case 3: 
          intRetVal = 37;
          break;
        default: 
          intRetVal = 38;
        }
        
        break;
      case 2: 
        switch (intLLand)
        {
        case 0: 
        case 1: 
        case 2: 
          intRetVal = 39;
          break;
        case 3: 
          intRetVal = 40;
          break;
        default: 
          intRetVal = 41;
        }
        
        break;
      case 3: 
        switch (intLLand)
        {
        case 0: 
        case 1: 
        case 2: 
        case 3: 
          intRetVal = 42;
          break;
        default: 
          intRetVal = 43;
        }
        
        break;
      case 4: 
        intRetVal = 44;
      }
      
    }
    else if (intHaltTyp == 4)
    {


      // Type 4 picks one of two code ranges by comparing the date with a HitConsts reference date.
      if (HitSimpleDTS.sblnBefore(objDatum, HitConsts.scobjDataBseX_007))
      {
        switch (intThisHaltungBseAk_Geb)
        {
        case 0: 
          intRetVal = 50;
          break;
        case 1: 
          intRetVal = 55;
          break;
        case 2: 
          intRetVal = 59;
          break;
        case 3: 
          intRetVal = 62;
          break;
        case 4: 
          intRetVal = 64;
        }
        
      } else {
        switch (intThisHaltungBseAk_Geb)
        {
        case 0: 
          intRetVal = 80;
          break;
        case 1: 
          intRetVal = 85;
          break;
        case 2: 
          intRetVal = 89;
          break;
        case 3: 
          intRetVal = 92;
          break;
        case 4: 
          intRetVal = 94;
        }
        
        
      }
    }
    else intRetVal = -1;
    
    return intRetVal;
  }
  

  /**
   * Classes a land code: 0 gives 4, 276 gives 0, and other codes follow LomCoder2.sintIsEU, where
   * 0 gives 3, 1 gives 1 and 2 gives 2. Any other result keeps 99. A null date skips every
   * date-based adjustment.
   */
  public static int sintGetBseLandKlasse(int intHLand, Date objDatum)
  {
    int intRetVal = 99;
    
    if (intHLand == 0)
    {
      intRetVal = 4;
    }
    else if (intHLand == 276)
    {
      intRetVal = 0;
    }
    else
    {
      switch (LomCoder2.sintIsEU(intHLand, null))
      {
      case 0: 
        intRetVal = 3;
        
        // For code 756 with a date, either of two reference-date checks sets class 2.
        if ((intHLand == 756) && (objDatum != null))
        {

          if (HitSimpleDTS.sintTagesDiffenenz(HitConsts.scobjData01012010, objDatum) >= 0) intRetVal = 2; else {
            if (HitSimpleDTS.sintTagesDiffenenz(HitConsts.scobjData01012013, objDatum) >= 0) intRetVal = 2;
          }
        }
        break;
      case 1: 
        intRetVal = 1;
        break;
      case 2: 
        intRetVal = 2;
        
        // For listed codes whose base class is 2, the class drops to 1 once the date passes that
        // code's HitConsts reference date.
        if ((intHLand == 705) && (objDatum != null) && (HitSimpleDTS.sintTagesDiffenenz(HitConsts.scobjDataBseX_002, objDatum) >= 0)) intRetVal = 1; else if ((intHLand == 196) && (objDatum != null) && (HitSimpleDTS.sintTagesDiffenenz(HitConsts.scobjDataBseX_004, objDatum) >= 0)) intRetVal = 1; else if (((intHLand == 233) || (intHLand == 428) || (intHLand == 440) || (intHLand == 470) || (intHLand == 348) || (intHLand == 831) || (intHLand == 832) || (intHLand == 833)) && (objDatum != null) && (HitSimpleDTS.sintTagesDiffenenz(HitConsts.scobjDataBseX_005, objDatum) >= 0)) intRetVal = 1; else if (((intHLand == 616) || (intHLand == 203) || (intHLand == 703)) && (objDatum != null)) {
          if (HitSimpleDTS.sintTagesDiffenenz(HitConsts.scobjDataBseX_006, objDatum) >= 0) { intRetVal = 1;
          }
        }
        break;
      }
      
    }
    return intRetVal;
  }
}
