/*
 * Works out a BVD status code for one animal from its list of BVD tests, in two phases that the
 * public entry point runs in order. The base phase walks the tests in vector order, records the
 * latest test date and result, and drives a state machine over the scint status codes. As it goes,
 * it consumes follow-up serology entries from the shared vector. The derived phase turns
 * still-open U states into P states by a 60-day deadline. For O states it may instead take over a
 * P result from the mother, which it evaluates through a one-level recursive call. All results
 * land in a caller-supplied BvdprueferErgebnis, whose objThisBvdBefundDatum is both read and
 * rewritten by both phases.
 */
package zalteto.core.vorgaenge;

import OblaLor.HitConsts;
import OblaLor.HitException;
import OblaLor.HitSimpleDTS;

import zalteto.core.ZaltetoException;
import zalteto.core.ClientData;
import zalteto.core.ClientStatic;
import zalteto.core.hitwrapper.DataBVDTEST;
import zalteto.core.meldungen.Tierdaten;

import java.sql.Date;
import java.util.Vector;

/**
* Klasse fuer die BVD-Pruefung.
*/

public class Bvdpruefer extends ClientStatic
{
      /**
       * Status codes of the state machine, grouped by hundreds: 0 for SYS, 1xx for the O states,
       * 2xx for N, 3xx for U and 4xx for P. BvdprueferErgebnis classifies a final result by these
       * groups, so a new code must also be added to its switch statements, or it falls into their
       * default branches.
       */
      public	static final int	scintStatusSYS		= 0;
      public	static final int	scintStatusO0		= 100;
      public	static final int	scintStatusO1		= 101;
      public	static final int	scintStatusO2		= 102;
      public	static final int	scintStatusO3		= 103;
      public	static final int	scintStatusO4		= 104;
      public	static final int	scintStatusO5		= 105;
      public	static final int	scintStatusO6		= 106;
      public	static final int	scintStatusO7		= 107;
      public	static final int	scintStatusO8		= 108;
      public	static final int	scintStatusN10		= 210;
      public	static final int	scintStatusN11		= 211;
      public	static final int	scintStatusN12		= 212;
      public	static final int	scintStatusN13		= 213;
      public	static final int	scintStatusN14		= 214;
      public	static final int	scintStatusN15		= 215;
      public	static final int	scintStatusN16		= 216;
      public	static final int	scintStatusN21		= 221;
      public	static final int	scintStatusN31		= 231;
      public	static final int	scintStatusN32		= 232;
      public	static final int	scintStatusN35		= 235;
      public	static final int	scintStatusU0		= 300;
      public	static final int	scintStatusU1		= 301;
      public	static final int	scintStatusU2		= 302;
      public	static final int	scintStatusU3		= 303;
      public	static final int	scintStatusU35		= 335;
      public	static final int	scintStatusP9		= 409;
      public	static final int	scintStatusP10		= 410;
      public	static final int	scintStatusP11		= 411;
      public	static final int	scintStatusP35		= 435;
      public	static final int	scintStatusP99		= 499;

      
      //Konstruktor
      public Bvdpruefer(ClientData objDataIn)
      {
        super(objDataIn,false);
      }
      
      //holt das Alter in Tagen aus den Daten raus, -1 bei Fehler
      private int intGetAlter4Datum(java.sql.Date objDatumStart,java.sql.Date objDatumEnde)
      {
        // -1 doubles as the error marker, so a real difference of -1 days cannot be told apart
        // from a failure. In the 180-day checks of the base phase, such a -1 counts as young.
        int intReturn = -1;
        // Any exception from the day difference is swallowed here and turned into -1.
        try{intReturn = HitSimpleDTS.sintTagesDiffenenz(objDatumStart,objDatumEnde);}
          catch (Exception e){intReturn = -1;}
          
        return intReturn;
      }

      //liefert true wenn das Alter in der Sperrezeit vor einem Virusneg liegt
      private boolean blnIsInSperrezeitVirNeg(java.sql.Date objDOB,DataBVDTEST objTestIn) throws HitException
      {
        int intReturn = -1;
        int intMinTage = 0;
        int intMaxTage = 0;
        int intMethode = objTestIn.BVD_METH;
        
        switch (intMethode)
        {
          // Each listed method code gets an inclusive age window in days from birth to the test
          // date. For example, method 102 with a test 30 days after birth gives 4 <= 30 <= 90 and
          // so true, while method 101 at 61 days lies outside 0..60 and gives false.
          case 101:
            intMinTage = 0;
            intMaxTage = 60;
             break;
          case 102:
            intMinTage = 4;
            intMaxTage = 90;
             break;
          case 103:
            intMinTage = 4;
            intMaxTage = 90;
             break;
          case 104:
            intMinTage = 8;
            intMaxTage = 40;
             break;
          // Codes 105, 107, 111, 112 and 300 get the window -1..-1, so only an age of exactly -1
          // days lands inside it; -1 is also what intGetAlter4Datum returns when the difference
          // fails.
          case 105:
            intMinTage = -1;
            intMaxTage = -1;
             break;
          case 106:
            intMinTage = 8;
            intMaxTage = 40;
             break;
          case 107:
            intMinTage = -1;
            intMaxTage = -1;
             break;
          case 111:
            intMinTage = -1;
            intMaxTage = -1;
             break;
          case 112:
            intMinTage = -1;
            intMaxTage = -1;
             break;
          case 300:
            intMinTage = -1;
            intMaxTage = -1;
             break;
          default:
            // Any other method code decides without looking at the age: a serological test is
            // never in the blocking period, any other test always is.
            if(objTestIn.blnIsSer())
            {
              intReturn = 0;//false;
            }
            else
            {
              intReturn = 1;//true;
            }
        } //switch
        
        // Still -1 means the switch set a window instead of an answer.
        if(intReturn == -1)//also noch nicht gelöst?
        {
          int intAlter = intGetAlter4Datum(objDOB,objTestIn.UNTS_NDAT);
          
          // A negative age, i.e. a test dated before birth, is taken out before the window check.
          // For 107, 111 and 112 this makes the result false for every age: -1 is caught here, and
          // anything else misses their -1..-1 window.
          if(((intMethode == 107) || (intMethode == 111) || (intMethode == 112) ||
              (intMethode == 998)  || (intMethode == 999)) && (intAlter < 0))
          {//Spezialfall: in Sperrezeit aber erlaubterweise
              intReturn = 0;//false;
          }
          else if ((intMinTage <= intAlter) && (intAlter <= intMaxTage))
          {
            intReturn = 1;//true;
          }
          else
          {
            intReturn = 0;//false;
          }
        }//if -1
        
        return (intReturn == 1);
      }
      
      //entfernt ein anschliessendes serologisches Ergebnis (1 = negativ, 2 = positiv), wenn vorhanden.
      //Bei blnReallyExaktDate muss das Datum mit dem des Tests an intIndex uebereinstimmen.
      private boolean blnRemoveSerNegPosExaktDateOrLater(int intErgebnis,int intIndex,Vector objVects,boolean blnReallyExaktDate)
      {
        boolean blnReturn = false;
        int i = 0;
        int intSize = objVects.size();
        // Maps the serology result 1 to event 11 (negative) and any other value to event 12
        // (positive).
        int intErg = (intErgebnis == 1) ? 11 : 12;
        java.sql.Date objDate = null;
        
        //nur bei exaktem Datum vergleichen
        if(blnReallyExaktDate) 
        {
          objDate = ((DataBVDTEST)objVects.elementAt(intIndex)).UNTS_NDAT;
        }
        
        //den ersten passenden nachfolgenden Test entfernen:
        for (i = intIndex + 1; (i< intSize) && (!blnReturn); i++) 
        {
          DataBVDTEST objTestCurrent = (DataBVDTEST)objVects.elementAt(i);
          if (objTestCurrent.intGetEreignis() == intErg)
          {
            if((objDate == null) || (HitSimpleDTS.sblnEquals(objDate,objTestCurrent.UNTS_NDAT)))
            {
              // Removing shifts later elements down by one. Because the removed index is above the
              // caller's current index, the caller's position stays valid.
              objVects.removeElementAt(i);
              blnReturn = true;
            }
          }
        }
        
        return blnReturn;
      }
      
      //Prueft, ob ein vorheriger Virusnachweis ausserhalb des methodenabhaengigen Zeitfensters liegt.
      //testobjekt: index in vector
      private boolean blnIsThisConfirmation(int intIndex,Vector objVects)
      {
        boolean blnReturn = false;
        DataBVDTEST objTestCurrent = (DataBVDTEST)objVects.elementAt(intIndex);
        
        // Only a positive virus test (event 22) can be a confirmation; anything else returns
        // false.
        if (objTestCurrent.intGetEreignis() == 22)
        {
          //Min Max zwischen den Tests
          int intMinTage = 0;
          int intMaxTage = 0;
          // The largest allowed gap in days depends on the method code; every listed window starts
          // at 0.
          switch (objTestCurrent.BVD_METH)
          {
              case 101:
                  intMinTage = 0;
                  intMaxTage = 21;
              break;                
              case 102:
                  intMinTage = 0;
                  intMaxTage = 21;
              break;                
              case 103:
                  intMinTage = 0;
                  intMaxTage = 21;
              break;                
              case 104:
                  intMinTage = 0;
                  intMaxTage = 28;
              break;                
              case 105:
                  intMinTage = 0;
                  intMaxTage = 42;
              break;                
              case 106:
                  intMinTage = 0;
                  intMaxTage = 42;
              break;                
              case 107:
                  intMinTage = 0;
                  intMaxTage = 42;
              break;                
              case 111:
                  intMinTage = 0;
                  intMaxTage = 21;
              break;                
              case 112:
                  intMinTage = 0;
                  intMaxTage = 42;
              break;                
              case 300:
                  intMinTage = 0;
                  intMaxTage = 21;
              break;                
              // Unlisted codes keep 0..0, which the check below treats as not assessable, so the
              // result is false.
              default:
              break;
          }
          
          if (intMinTage < intMaxTage)    //sonst keine Bewertung
          {
            //rueckwaerts alle vorherigen Tests pruefen
            for (int i = intIndex - 1; (i >= 0) && (!blnReturn); i--)
            {
              DataBVDTEST objTestToCompare = (DataBVDTEST)objVects.elementAt(i);
                        
              if (objTestToCompare.intGetEreignis() == 22)
              {
                int intTage = HitSimpleDTS.sintTagesDiffenenz(objTestToCompare.UNTS_NDAT,objTestCurrent.UNTS_NDAT);
                if ((intMinTage <= intTage) && (intTage <= intMaxTage))
                {
                  blnReturn = false;//kein Hinweis auf Bestaetigung
                }
                else
                {
                  blnReturn = true;
                }
              }
            }
          }
        }
        
        return blnReturn;
      }
      
      //liefert das BVD-Basisergebnis fuer ein bestimmtes TIER
      //Ereignisse: 11/12 Serologie neg/pos, 21/22 Virusnachweis neg/pos
      public void voidGetBvdprueferErgebnisForLom_Basis(BvdprueferErgebnis objResultToFill
                                                              ,ZaltetoVetDaten objZaltetoVetDatenCurrent
                                                              ,boolean blnIstAb2011)
        throws HitException
      {
        //holt alle BVDTESTs auf ein Tier
        Vector objVects = objZaltetoVetDatenCurrent.objThisTier.getBVDTESTsAsVector();
        
        //besorgt das letzte Datum und das letzte Ergebnis
        int intSize = objVects.size();
        // Keeps the test with the strictly latest UNTS_NDAT; on equal dates the earlier vector
        // entry wins because before() is strict. The comparison starts from whatever the result
        // object already holds, so it should be fresh or reset.
        for (int i = 0; i < intSize; i++)
        {
          DataBVDTEST objTestCurrent = (DataBVDTEST)objVects.elementAt(i);
     
          if ((objResultToFill.objThisBvdLetztesDatum == null) || (objResultToFill.objThisBvdLetztesDatum.before(objTestCurrent.UNTS_NDAT)))
          {
            objResultToFill.objThisBvdLetztesDatum = objTestCurrent.UNTS_NDAT;
            objResultToFill.intThisBvdLetztesErgebnis = objTestCurrent.UNTS_ERG2;
          }
        }
        
        //ermittelt das Gesamtergebnis ueber alle Ereignisse (Zustandsautomat)
        int intNeState = scintStatusO0;
        int intState   = intNeState;
        
        // intSize is not fixed: the event-21 branches remove a later serology entry from objVects
        // and decrement intSize, keeping the bound equal to the vector size. Removed entries are
        // therefore never visited as events of their own.
        for (int i = 0; i < intSize; i++)
        {
          DataBVDTEST objTestCurrent = (DataBVDTEST) objVects.elementAt(i);
          
          int intEvent      = objTestCurrent.intGetEreignis();
          int intMethode    = objTestCurrent.BVD_METH;

          switch (intNeState)
          {
            // SYS and P11 are final: every later event is ignored.
            case scintStatusSYS:
            case scintStatusP11:            //abgeschlossen
              break;
            // From these O states each event leads to the same next state, whichever O state the
            // animal is in. O5 and O8 are handled separately because they ignore some events.
            case scintStatusO0:
            case scintStatusO1:
            case scintStatusO2:
            case scintStatusO3:
            case scintStatusO4:
            case scintStatusO6:
            case scintStatusO7:
              switch (intEvent)
              {
                case 0:
                  intNeState = scintStatusO1;
                  break;
                case 4:
                  // An event 4 dated on the current finding date is ignored; otherwise method 998
                  // gives O7 and any other method gives O6.
                  if (HitSimpleDTS.sblnEquals(objResultToFill.objThisBvdBefundDatum,objTestCurrent.UNTS_NDAT))
                    break;
                  if (intMethode == 998)
                    intNeState = scintStatusO7;
                  else
                    intNeState = scintStatusO6;
                  break;
                case 11:
                  // Serology at an age up to 180 days gives O2 (negative) or O3 (positive). Beyond
                  // that, a negative gives O5, and a positive gives O8 under the newer logic or
                  // N21 without it.
                  if (intGetAlter4Datum(objZaltetoVetDatenCurrent.objThisTier.getGeburtsdatum(),objTestCurrent.UNTS_NDAT) <= 180)
                    intNeState = scintStatusO2;
                  else
                    intNeState = scintStatusO5;
                  break;
                case 12:
                  if (intGetAlter4Datum(objZaltetoVetDatenCurrent.objThisTier.getGeburtsdatum(),objTestCurrent.UNTS_NDAT) <= 180)
                    intNeState = scintStatusO3;
                  else
                    intNeState = blnIstAb2011 ? scintStatusO8 : scintStatusN21;
                  break;
                case 21:
                  // The order of checks matters. First a negative serology on the same date as
                  // this negative virus test, then the age blocking period, then a positive
                  // serology on the same date, then a negative serology at any later date. Each
                  // successful removal consumes that serology entry. Example: virus negative and
                  // serology negative on one date give N12, and the serology entry disappears.
                  if (blnRemoveSerNegPosExaktDateOrLater(1,i,objVects,true))
                  {
                    intSize--;
                    intNeState = scintStatusN12;
                  }
                  else if (blnIsInSperrezeitVirNeg(objZaltetoVetDatenCurrent.objThisTier.getGeburtsdatum(),objTestCurrent))
                  {
                    intNeState = scintStatusO4;
                  }
                  else if (blnRemoveSerNegPosExaktDateOrLater(2,i,objVects,true))
                  {
                    intSize--;
                    intNeState = scintStatusN15;
                  }
                  else if (blnRemoveSerNegPosExaktDateOrLater(1,i,objVects,false))   //dann reicht das gleiche Ergebnis ohne genaues Datum
                  {
                    intSize--;
                    intNeState = scintStatusN12;
                  }
                  else if ((intMethode == 107) || (intMethode == 111) || (intMethode == 112))
                  {
                    intNeState = scintStatusN10;
                  }
                  else if (intMethode == 300)
                  {
                    intNeState = scintStatusN16;
                  }
                  else
                  {
                    intNeState = scintStatusN11;
                  }
                  break;
                case 22:
                  // A positive virus test leaves the O group for U0 with methods 107, 111 or 112,
                  // and for U1 otherwise.
                  if ((intMethode == 107) || (intMethode == 111) || (intMethode == 112))
                    intNeState = scintStatusU0;
                  else
                    intNeState = scintStatusU1;
                  break;
                default:
                  throw new HitException("State:"+intNeState+", Event:"+intEvent);
              }
              break;
            // O5 ignores events 0, 4 and further negative serology. A negative virus test goes
            // straight to N12, without the pairing checks used in the O group.
            case scintStatusO5:
              switch (intEvent)
              {
                case 0:
                case 4:
                case 11:
                  break;
                case 12:
                  if (!blnIstAb2011)
                    intNeState = scintStatusN21;
                  else
                    intNeState = scintStatusO8;
                  break;
                case 21:
                  intNeState = scintStatusN12;
                  break;
                case 22:
                  if ((intMethode == 107) || (intMethode == 111) || (intMethode == 112))
                    intNeState = scintStatusU0;
                  else
                    intNeState = scintStatusU1;
                  break;
                default:
                  throw new HitException("State:"+intNeState+", Event:"+intEvent);
              }
              break;
            // O8 and N21 ignore serology and events 0 and 4; only a virus result moves them on.
            case scintStatusO8:
            case scintStatusN21:
              switch (intEvent)
              {
                case 0:
                case 4:
                case 11:
                case 12:
                  break;
                case 21:
                  intNeState = scintStatusN15;
                  break;
                case 22:
                  if ((intMethode == 107) || (intMethode == 111) || (intMethode == 112))
                    intNeState = scintStatusU0;
                  else
                    intNeState = scintStatusU1;
                  break;
                default:
                  throw new HitException("State:"+intNeState+", Event:"+intEvent);
              }
              break;
            // In N10 to N12 a negative serology moves to N12. A positive serology moves to N15
            // only under the newer logic and beyond 180 days of age. A positive virus test leaves
            // the negative group for U3.
            case scintStatusN10:
            case scintStatusN11:
            case scintStatusN12:
              switch (intEvent)
              {
                case 0:
                case 4:
                case 21:
                  break;
                case 11:
                  intNeState = scintStatusN12;
                  break;
                case 12:
                  {
                    int intAlter = intGetAlter4Datum(objZaltetoVetDatenCurrent.objThisTier.getGeburtsdatum(),objTestCurrent.UNTS_NDAT);
                    if (blnIstAb2011 && (intAlter > 180))
                      intNeState = scintStatusN15;
                    break;
                  }
                case 22:
                  intNeState = scintStatusU3;     //und steigt um
                  break;
                default:
                  throw new HitException("State:"+intNeState+", Event:"+intEvent);
              }
              break;
            // N13 and N14 react only to negative serology (to N14) and to a positive virus test
            // (to U3).
            case scintStatusN13:
            case scintStatusN14:
              switch (intEvent)
              {
                case 0:
                case 4:
                case 12:
                case 21:
                  break;
                case 11:
                  intNeState = scintStatusN14;
                  break;
                case 22:
                  intNeState = scintStatusU3;     //und steigt um
                  break;
                default:
                  throw new HitException("State:"+intNeState+", Event:"+intEvent);
              }
              break;
            case scintStatusN15:
              switch (intEvent)
              {
                case 0:
                case 4:
                case 11:
                case 12:
                case 21:
                  break;
                case 22:
                  intNeState = scintStatusU3;     //und steigt um
                  break;
                default:
                  throw new HitException("State:"+intNeState+", Event:"+intEvent);
              }
              break;
            // N16 repeats the full event-21 pairing sequence of the O group, so a further negative
            // virus test can still consume a serology entry or move back to O4.
            case scintStatusN16:
              switch (intEvent)
              {
                case 0:
                case 4:
                  break;
                case 11:
                  intNeState = scintStatusN12;
                  break;
                case 12:
                  {
                    int intAlter = intGetAlter4Datum(objZaltetoVetDatenCurrent.objThisTier.getGeburtsdatum(),objTestCurrent.UNTS_NDAT);
                    if (blnIstAb2011 && (intAlter > 180))
                      intNeState = scintStatusN15;
                    break;
                  }
                case 21:
                  if (blnRemoveSerNegPosExaktDateOrLater(1,i,objVects,true))
                  {
                    intSize--;
                    intNeState = scintStatusN12;
                  }
                  else if (blnIsInSperrezeitVirNeg(objZaltetoVetDatenCurrent.objThisTier.getGeburtsdatum(),objTestCurrent))
                  {
                    intNeState = scintStatusO4;
                  }
                  else if (blnRemoveSerNegPosExaktDateOrLater(2,i,objVects,true))
                  {
                    intSize--;
                    intNeState = scintStatusN15;
                  }
                  else if (blnRemoveSerNegPosExaktDateOrLater(1,i,objVects,false))
                  {
                    intSize--;
                    intNeState = scintStatusN12;
                  }
                  else if ((intMethode == 107) || (intMethode == 111) || (intMethode == 112))
                  {
                    intNeState = scintStatusN10;
                  }
                  else if (intMethode == 300)
                  {
                    intNeState = scintStatusN16;
                  }
                  else
                  {
                    intNeState = scintStatusN11;
                  }
                  break;
                case 22:
                  intNeState = scintStatusU3;     //und steigt um
                  break;
                default:
                  throw new HitException("State:"+intNeState+", Event:"+intEvent);
              }
              break;
            case scintStatusU0:
            case scintStatusU1:
            case scintStatusU2:
            case scintStatusU3:
              // In the U states a negative virus test is paired with a same-date negative serology
              // (N14), falls in the blocking period (U2), or gives N13. A further positive virus
              // test becomes P11 only if blnIsThisConfirmation finds an earlier positive outside
              // the method window; otherwise it gives U2.
              switch (intEvent)
              {
                case 0:
                case 4:
                case 11:
                case 12:
                  break;
                case 21:
                  if (blnRemoveSerNegPosExaktDateOrLater(1,i,objVects,true))
                  {
                    intSize--;
                    intNeState = scintStatusN14;
                  }
                  else if (blnIsInSperrezeitVirNeg(objZaltetoVetDatenCurrent.objThisTier.getGeburtsdatum(),objTestCurrent))
                  {
                    intNeState = scintStatusU2;
                  }
                  else
                  {
                    intNeState = scintStatusN13;
                  }
                  break;
                case 22:
                  if (!blnIsThisConfirmation(i,objVects))
                    intNeState = scintStatusU2;
                  else
                    intNeState = scintStatusP11;
                  break;
                default:
                  throw new HitException("State:"+intNeState+", Event:"+intEvent);
              } //switch intEvent
              break;
            // Any state not handled above, such as the P codes other than P11, throws with code 5.
            default:
              throw new HitException(5,"Falsche Status in BVD_ZE:"+intNeState);
          } //switch

          // The finding date comes from the test that changed the state, except on entering U2. U2
          // keeps the date of the earlier finding, which the derived phase then uses for its
          // 60-day deadline.
          if ((intNeState != intState) && (intNeState != scintStatusU2))
          {
            intState = intNeState;
            objResultToFill.objThisBvdBefundDatum = objTestCurrent.UNTS_NDAT;
          }
        } //for

        // Counted after removals, so consumed serology entries are not counted separately.
        objResultToFill.intThisBvdErgebnisAnzahl = intSize;
        objResultToFill.intThisBvdGesamtErgebnis = intNeState;

        //Hier spielt es *gar* keine Rolle, ob das Tier beendet ist.
      }
    
  //leitet aus dem Basisergebnis das endgueltige BVD-Ergebnis fuer ein bestimmtes TIER ab
   public void voidGetBvdprueferErgebnisForLom_BisschenAbgeleitet(BvdprueferErgebnis objResultToFill
                                                                        ,ZaltetoVetDaten objZaltetoVetDatenCurrent
                                                                        ,boolean blnWithMuttertier
                                                                        ,boolean blnIstFtnab2011) 
      throws HitException, ZaltetoException
      {   
      int intState      = objResultToFill.intThisBvdGesamtErgebnis;
      // Category 1 covers every O state and 2 covers N11 to N16; all others, including N10, N21, U
      // and P, give 0. Only category 1 is used below, to enable the mother check.
      int inOrigionalKat = (intState == scintStatusO0) || (intState == scintStatusO1) ||
                                   (intState == scintStatusO2) || (intState == scintStatusO3) ||
                                   (intState == scintStatusO4) || (intState == scintStatusO5) ||
                                   (intState == scintStatusO6) || (intState == scintStatusO7) || (intState == scintStatusO8) ? 1 : 
                              (intState == scintStatusN11) || (intState == scintStatusN12) ||
                              (intState == scintStatusN13) ||(intState == scintStatusN14) ||
                              (intState == scintStatusN15) ||(intState == scintStatusN16) ? 2 : 0;

      //unklare Faelle: Frist ab Befund bzw. Lebensende
      if ((intState == scintStatusU0) || (intState == scintStatusU1) || (intState == scintStatusU2) || (intState == scintStatusU3))
      {     
        java.sql.Date objNULLDate = null;
        
        try
        {
          java.sql.Date objEndeDate = objZaltetoVetDatenCurrent.objThisTier.getEndedatum();
          //Lebensende innerhalb von 60 Tagen nach Befund
          if((objEndeDate != null)
             && (HitSimpleDTS.sintTagesDiffenenz(objResultToFill.objThisBvdBefundDatum,objEndeDate) <= 60))
          {
            intState = scintStatusP9;
            objResultToFill.objThisBvdBefundDatum = objZaltetoVetDatenCurrent.objThisTier.getEndedatum();
          }
          else if(HitSimpleDTS.sintTagesDiffenenz(objResultToFill.objThisBvdBefundDatum,HitSimpleDTS.sobjSqlDateHeute()) > 60)
          {
            intState = scintStatusP10;
            objResultToFill.objThisBvdBefundDatum = HitSimpleDTS.sobjDateAddDays(objResultToFill.objThisBvdBefundDatum, 61);
          }
        }
        catch(Exception e)
        { //kaputt - dann P99
          // Any exception while working out the deadline gives P99.
          intState = scintStatusP99;
        }
      }
       
      // Mutter 
      int   intPriorPIStatus = 0;
      // The mother is checked only for animals still in an O state, and only when the caller asks
      // for it.
      if (inOrigionalKat == 1 && blnWithMuttertier)
      {
        Tierdaten objMutter = objZaltetoVetDatenCurrent.objThisTier.getMuttertier(); //throws ZaltetoException, HitException 
          if (objMutter != null)
          {
         //Aufruf fuer die Mutter immer ohne deren Mutter, damit keine endlose Rekursion entsteht
         BvdprueferErgebnis objAllergieErgebnisMu = objGetBvdprueferErgebnisForLom(objMutter, false, blnIstFtnab2011);
           // The mother's raw status and finding date are logged before they are interpreted.
           getLogManager().logWarning("\tPr\u00fcfung f\u00fcr BVDTEST auf Mutter " + objMutter.getLom() + ": Ergebnis " + objAllergieErgebnisMu.intThisBvdGesamtErgebnis+ " (Befunddatum " + objAllergieErgebnisMu.objThisBvdBefundDatum + ")");
           // Only P9, P10 and P11 in the mother give a value above 0, so a mother in P35 or P99
           // does not pass P35 on.
           intPriorPIStatus = objAllergieErgebnisMu.intGetGesamtErgebnis_Konsequenz_P35_Kalb();
           if (intPriorPIStatus  > 0)
           {
              intState = scintStatusP35;
              java.sql.Date objContemporaryDate = objZaltetoVetDatenCurrent.objThisTier.getGeburtsdatum();
              // Uses the mother's finding date when it falls on or after the animal's birth,
              // otherwise the birth date. Example: birth on day 10 and the mother's finding on day
              // 5 give -5, so the birth date is kept. Without a birth date the delta stays 0 and
              // the mother's date is used.
              int intTDelta = 0;             //Falls "0", bleibt's Befunddatum der Mutter
              if (objContemporaryDate != null) intTDelta = HitSimpleDTS.sintTagesDiffenenz(objContemporaryDate,objAllergieErgebnisMu.objThisBvdBefundDatum);
              if (intTDelta >= 0)            //also Befunddatum der Mutter spaeter als objContemporaryDate
                objResultToFill.objThisBvdBefundDatum = objAllergieErgebnisMu.objThisBvdBefundDatum;
        else
            objResultToFill.objThisBvdBefundDatum = objContemporaryDate;
           }
          }
      }

    // Written last, so the derived state replaces the base state in the same result object; the
    // date field was already updated above.
    objResultToFill.intThisBvdGesamtErgebnis = intState;
  }

   //liefert das BVD-Ergebnis fuer ein bestimmtes TIER
    public void voidGetBvdprueferErgebnisForLom(BvdprueferErgebnis objResultToFill
                                                      ,ZaltetoVetDaten objZaltetoVetDatenCurrent
                                                      ,boolean blnWithMuttertier) 
        throws HitException, ZaltetoException
    {   
      //Wenn heute >= 1.1.2011, dann neue Logik
      boolean blnAb2011 = HitSimpleDTS.sintTagesDiffenenz(HitConsts.scobjData01012011,HitSimpleDTS.sobjSqlDateHeute()) >= 0;
      // The base phase must run first, because the derived phase reads the
      // intThisBvdGesamtErgebnis and objThisBvdBefundDatum it sets.
      voidGetBvdprueferErgebnisForLom_Basis( objResultToFill, objZaltetoVetDatenCurrent, blnAb2011);
      voidGetBvdprueferErgebnisForLom_BisschenAbgeleitet( objResultToFill, objZaltetoVetDatenCurrent, blnWithMuttertier, blnAb2011);
    }

    //methode, die das ergebnis für ein tier liefert: CAVE ReKURSION
    //                           tier-Objekt, das ergebnis der mutter dabei (ja/nein), neue Logik ab 2011
    private BvdprueferErgebnis objGetBvdprueferErgebnisForLom(Tierdaten objTierData,boolean blnWithMuttertier,boolean blnAb2011)
      throws HitException, ZaltetoException
    {
        // A fresh result object for each call, so the first loop of the base phase starts from a
        // null latest date.
        BvdprueferErgebnis objReturn = new BvdprueferErgebnis();
    
        // The return value is not used. The call is made before ZaltetoVetDaten is built from this
        // animal.
        objTierData.getTiermeldungen();

        // Wraps the animal so the two phases can reach it through objThisTier.
        ZaltetoVetDaten objZaltetoVetDatenCurrent = new ZaltetoVetDaten(objTierData);
      
        voidGetBvdprueferErgebnisForLom_Basis( objReturn, objZaltetoVetDatenCurrent, blnAb2011);
        voidGetBvdprueferErgebnisForLom_BisschenAbgeleitet( objReturn, objZaltetoVetDatenCurrent, blnWithMuttertier, blnAb2011);
        
        return objReturn;
    }

}
