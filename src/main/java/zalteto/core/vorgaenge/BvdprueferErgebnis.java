/*
 * Holds the BVD outcome for one animal as public fields, which Bvdpruefer fills in its two phases
 * and reads back for a mother. -1 marks an unset status, count or result, and voidReset restores
 * every field to its initial value. The query methods map intThisBvdGesamtErgebnis, one of the
 * status codes declared in Bvdpruefer, onto groups. Two boolean checks cover the P and U groups,
 * and a third decides negative. Two small numeric scales serve the mother and the calf.
 */
package zalteto.core.vorgaenge;

import java.sql.Date;

/**
 * Container for BVD results on any kind of object
 */

public class BvdprueferErgebnis
{
          
    //als Ausgangpunkt fuer alle Entscheidungen
    public java.sql.Date objThisBvdBefundDatum = null;
    
    // Gesamtergebnis (Status)
    public int intThisBvdGesamtErgebnis = -1;
    
    public int intThisBvdGesamtErgebnisMI = -1;

    // Impfstatus
    public int intThisBvdImpfStatus = 0;

    public Date objThisBvdLetztesImpfDatum = null;
    
    // naechstes Impfdatum
    public Date objThisBvdNextImpfStaDatum = null;

    // Datum des letzten Tests
    public Date objThisBvdLetztesDatum = null;
    
    // Anzahl der gewerteten Tests
    public int intThisBvdErgebnisAnzahl = -1;

    // Last result
    public int intThisBvdLetztesErgebnis = -1;

      /**
       * Restores exactly the initial values, so a reused object behaves like a new one in
       * Bvdpruefer's first loop. That loop only replaces objThisBvdLetztesDatum when it is null or
       * older.
       */
      public void voidReset()
      {
        objThisBvdBefundDatum = null;
        
        intThisBvdGesamtErgebnis = -1;
        intThisBvdGesamtErgebnisMI = -1;

        intThisBvdImpfStatus = 0;
        objThisBvdLetztesImpfDatum = null;
        objThisBvdNextImpfStaDatum = null;
        objThisBvdLetztesDatum = null;

        intThisBvdErgebnisAnzahl = -1;           

        // Last result
        intThisBvdLetztesErgebnis = -1;
      }

    // Interpretiere Ergebnis   
    public boolean blnIsPI()
    {
      // True for the five P codes; -1 and every other code fall to the default branch and give
      // false.
      boolean blnReturn = false;

      switch (intThisBvdGesamtErgebnis)
      {
        default:
              break;
          case Bvdpruefer.scintStatusP9:
          case Bvdpruefer.scintStatusP10:
          case Bvdpruefer.scintStatusP11:
          case Bvdpruefer.scintStatusP35:
          case Bvdpruefer.scintStatusP99:
            blnReturn = true;
        break;
      }
      return blnReturn;
    }
    
    public boolean blnIsU()
    {
      // True for U0 to U3 and U35; any other value, including -1, gives false.
      boolean blnReturn = false;

      switch (intThisBvdGesamtErgebnis)
      {
        default:
              break;
          case Bvdpruefer.scintStatusU0:
          case Bvdpruefer.scintStatusU1:
          case Bvdpruefer.scintStatusU2:
          case Bvdpruefer.scintStatusU3:
          case Bvdpruefer.scintStatusU35:
            blnReturn = true;
        break;
      }
      return blnReturn;
    }
    
    public boolean blnIsNegativ(boolean blnUnklarIsNegativ)
    {
      // Three outcomes: N10 to N16 and N35 are negative, and N21, N31 and N32 follow
      // blnUnklarIsNegativ. Everything else, including the O, U and P codes and an unset -1, is
      // not negative.
      boolean blnReturn = false;

      switch (intThisBvdGesamtErgebnis)
      {
        default:
              break;
          case Bvdpruefer.scintStatusO0: //#
          case Bvdpruefer.scintStatusO1: //# m,w,
          case Bvdpruefer.scintStatusO2: //# w,
          case Bvdpruefer.scintStatusO3: //# w,
          case Bvdpruefer.scintStatusO4: //# w,
          case Bvdpruefer.scintStatusO5: //# m,w,
          case Bvdpruefer.scintStatusO6: //# w,
          case Bvdpruefer.scintStatusO7: //# w,
          case Bvdpruefer.scintStatusO8: //# w,           
            blnReturn = false;
          break;
          
          case Bvdpruefer.scintStatusN10: //# m,
          case Bvdpruefer.scintStatusN11: //# m,
          case Bvdpruefer.scintStatusN12: //# w,
          case Bvdpruefer.scintStatusN13: //# m,
          case Bvdpruefer.scintStatusN14: //# m,
          case Bvdpruefer.scintStatusN15: //# w,
          case Bvdpruefer.scintStatusN16: //# w,
          case Bvdpruefer.scintStatusN35:
            blnReturn = true;
          break;
          
          case Bvdpruefer.scintStatusN21: //? m,
          case Bvdpruefer.scintStatusN31: //? m,
          case Bvdpruefer.scintStatusN32: //? m,  
            blnReturn = blnUnklarIsNegativ;
          break;
          
          case Bvdpruefer.scintStatusU0: 
          case Bvdpruefer.scintStatusU1: 
          case Bvdpruefer.scintStatusU2: 
          case Bvdpruefer.scintStatusU3: 
          case Bvdpruefer.scintStatusU35: 
            blnReturn = false;
          break;
          
          case Bvdpruefer.scintStatusP9: 
          case Bvdpruefer.scintStatusP10: 
          case Bvdpruefer.scintStatusP11: 
          case Bvdpruefer.scintStatusP35: 
          case Bvdpruefer.scintStatusP99: 
            blnReturn = false;
          break;
      }
      return blnReturn;
    }

      public int intGetGesamtErgebnis_Konsequenz_x35_Mutter()
    {
      // Scale for the mother: 0 for no consequence or unclear, 1 for negative, 2 for PI. Unlike
      // blnIsNegativ, N35 counts as unclear here and gives 0.
      int intReturn = 0;

      switch (intThisBvdGesamtErgebnis)
      {
        default:
              break;
          case Bvdpruefer.scintStatusO0: //#
          case Bvdpruefer.scintStatusO1: //# m,w,
          case Bvdpruefer.scintStatusO2: //# w,
          case Bvdpruefer.scintStatusO3: //# w,
          case Bvdpruefer.scintStatusO4: //# w,
          case Bvdpruefer.scintStatusO5: //# m,w,
          case Bvdpruefer.scintStatusO6: //# w,
          case Bvdpruefer.scintStatusO7: //# w,
          case Bvdpruefer.scintStatusO8: //# w,           
            intReturn = 0;
          break;
          
          case Bvdpruefer.scintStatusN10: //# m,
          case Bvdpruefer.scintStatusN11: //# m,
          case Bvdpruefer.scintStatusN12: //# w,
          case Bvdpruefer.scintStatusN13: //# m,
          case Bvdpruefer.scintStatusN14: //# m,
          case Bvdpruefer.scintStatusN15: //# w,
          case Bvdpruefer.scintStatusN16: //# w,
            intReturn = 1;        //1: negativ
          break;
          
          //Nicht eindeutig
          case Bvdpruefer.scintStatusN21: //? m,
          case Bvdpruefer.scintStatusN31: //? m,
          case Bvdpruefer.scintStatusN32: //? m,  
          case Bvdpruefer.scintStatusN35: //? m,  
            intReturn = 0;
          break;
          
          case Bvdpruefer.scintStatusU0:
          case Bvdpruefer.scintStatusU1:
          case Bvdpruefer.scintStatusU2:
          case Bvdpruefer.scintStatusU3:
          case Bvdpruefer.scintStatusU35:
            intReturn = 0;
          break;
          
          case Bvdpruefer.scintStatusP9: 
          case Bvdpruefer.scintStatusP10: 
          case Bvdpruefer.scintStatusP11: 
          case Bvdpruefer.scintStatusP35: 
          case Bvdpruefer.scintStatusP99: 
            intReturn = 2;        //2: PI
          break;
      }
      return intReturn;
    }    

    public int intGetGesamtErgebnis_Konsequenz_P35_Kalb()
    {
      // Only P9, P10 and P11 give 2. Bvdpruefer sets the calf to P35 for any value above 0, while
      // P35 and P99 themselves give 0 here.
      int intReturn = 0;

      switch (intThisBvdGesamtErgebnis)
      {
        default:
              break;
          case Bvdpruefer.scintStatusP9: 
          case Bvdpruefer.scintStatusP10: 
              case Bvdpruefer.scintStatusP11: 
          //2 : P35!
            intReturn = 2;
          break;
      }
      return intReturn;
    }    
}
