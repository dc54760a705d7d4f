/*
 * Estimates heap use per BigDecimal by measuring used memory (total minus free) before and after
 * filling a list with one million random 15-digit values, then printing total and per-value bytes.
 * Uncollected garbage counts too, so the figures are approximate.
 */
package Javatest.misc;

import java.math.BigDecimal;
import java.util.ArrayList;

public class TestMemUsage
   {
   public static void main(String[] args)
      {
      System.out.println("main() Start: " + longMemUsage() + " bytes");
      doMillionBNRs();
      System.out.println("main() Ende : " + longMemUsage() + " bytes");
      }
   private static void doMillionBNRs()
      {
      long        lngBNRs;
      java.util.List lstBNRs   = null;
      long        lngBase;
      long        lngResult;
      BigDecimal objBnr;

      lngBNRs = 1000000;

      // get base fill level
      lngBase = longMemUsage();

      // load list with dummy bnr values
      lstBNRs = new ArrayList(0);
      for (int i=0; i<lngBNRs; i++)
         {
         // BNR-like bignum
         objBnr = new BigDecimal(longRandomBnr());
         lstBNRs.add(objBnr);
         }

      // measure difference
      lngResult = longMemUsage() - lngBase;

      // Per-value bytes use integer division, so 48000000 / 1000000 gives 48.
      System.out.println(lngBNRs + " BNRs belegen "+ lngResult + " Bytes, " + lngResult / lngBNRs +" pro BNR (total " + longMemUsage() +").");
      }

   private static long longMemUsage() { return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory(); }

   /**
    * Returns values from 276000000000000 up to just below 276160000000000.
    */
   private static long longRandomBnr() { return 276000000000000l + (long)(160000000000.d * Math.random()); }
   }
