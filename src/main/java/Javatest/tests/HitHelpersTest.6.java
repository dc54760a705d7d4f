package Javatest.tests;
import OblaLor.HitHelpers;
import OblaLor.HitSimpleDTS;

import Javatest.ServerTestCase;

public class HitHelpersTest extends ServerTestCase {

  public void testSintGetAKX() {
    try {
//Test ob Nullwerte richtig behandelt werden
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),null), 0);
//Nur 1 Tag Altersunterschied, AK bei Normalfall und Schaltjahr = 0:
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("01.01.2000")), 0);
//1. Normaler Jahrgang:
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("02.01.2000")), 1);
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("02.01.2001")), 1);
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("03.01.2001")), 1);
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("01.01.2002")), 1);
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("02.01.2002")), 1);
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("03.01.2002")), 2);
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("01.07.2002")), 2);
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("02.07.2002")), 2);
      // Class 1 runs through the second birthday inclusive (02.01.2002). From the day after, the
      // class rises by one every half year, e.g. 03.01.2002 gives 2 and 03.07.2002 gives 3.
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("03.07.2002")), 3);
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("01.01.2003")), 3);
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("02.01.2003")), 3);
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("03.01.2003")), 4);
      // Ten half-years after 03.01.2003 (class 4) gives 14 on 03.01.2008; the day before still
      // counts as 13.
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("01.01.2008")), 13);
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("02.01.2008")), 13);
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("03.01.2008")), 14);
      // A full year later the value is still 14, so sintGetAKX tops out at 14.
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("03.01.2009")), 14);
//2. Jahrgang 2000/Schaltjahr:
      System.out.print("Nicht existent: 29.02.2003 wird zu:");
      // 29.02.2003 does not exist; this only prints what sobjStrToSqlDate turns it into and
      // asserts nothing.
      System.out.println( HitSimpleDTS.sobjStrToSqlDate("29.02.2003").toLocaleString());

      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"),null), 0);
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"),HitSimpleDTS.sobjStrToSqlDate("28.02.2000")), 0);
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"),HitSimpleDTS.sobjStrToSqlDate("29.02.2000")), 1);
      // 29.02.2001 is passed in even though that date does not exist. It must still give class 1
      // like any date in the first two years.
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"),HitSimpleDTS.sobjStrToSqlDate("29.02.2001")), 1);
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"),HitSimpleDTS.sobjStrToSqlDate("01.03.2001")), 1);
      // For a 29.02 birth in a non-leap year, 28.02 is the last day of the old class and 01.03
      // already counts as the next one.
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"),HitSimpleDTS.sobjStrToSqlDate("28.02.2002")), 1);
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"),HitSimpleDTS.sobjStrToSqlDate("01.03.2002")), 2);
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"),HitSimpleDTS.sobjStrToSqlDate("28.08.2002")), 2);
      // The half-year step from a 29.02 birth lands on 29.08: 29.08.2002 is still 2 and 30.08.2002
      // is 3.
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"),HitSimpleDTS.sobjStrToSqlDate("29.08.2002")), 2);
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"),HitSimpleDTS.sobjStrToSqlDate("30.08.2002")), 3);
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"),HitSimpleDTS.sobjStrToSqlDate("28.02.2003")), 3);
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"),HitSimpleDTS.sobjStrToSqlDate("01.03.2003")), 4);
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"),HitSimpleDTS.sobjStrToSqlDate("28.02.2008")), 13);
      // In a leap year the real 29.02 ends the old class, matching the day-after rule for ordinary
      // birthdays.
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"),HitSimpleDTS.sobjStrToSqlDate("29.02.2008")), 13);
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"),HitSimpleDTS.sobjStrToSqlDate("01.03.2008")), 14);
      // The cap of 14 holds for a 29.02 birth as well.
      assertEquals ( HitHelpers.sintGetAKX(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"),HitSimpleDTS.sobjStrToSqlDate("01.03.2009")), 14);
      }
    catch ( Exception ex ) {ex.printStackTrace(System.out);
                            // Any exception thrown while parsing or computing fails the test, so
                            // an unparsable date string counts as a failure, not a skip.
                            this.fail(ex.toString() ); }
  }

  public void testSintGetAKJ() {
    try {
//Test ob Nullwerte richtig behandelt werden
      assertEquals ( HitHelpers.sintGetAKHJ(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),null), 0);
//Nur 1 Tag Altersunterschied, AK = 0:
      assertEquals ( HitHelpers.sintGetAKHJ(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("01.01.2000")), 0);
      // sintGetAKHJ returns 1 on the birth date itself. The class then rises every half year,
      // counting from the day after each half-year anniversary.
      assertEquals ( HitHelpers.sintGetAKHJ(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("02.01.2000")), 1);
      assertEquals ( HitHelpers.sintGetAKHJ(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("02.07.2000")), 1);
      // 02.07.2000 is the last day of class 1 and 03.07.2000 starts class 2. Unlike sintGetAKX,
      // there is no two-year first class.
      assertEquals ( HitHelpers.sintGetAKHJ(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("03.07.2000")), 2);
      assertEquals ( HitHelpers.sintGetAKHJ(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("02.01.2001")), 2);
      assertEquals ( HitHelpers.sintGetAKHJ(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("03.01.2001")), 3);
      assertEquals ( HitHelpers.sintGetAKHJ(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("02.07.2001")), 3);
      assertEquals ( HitHelpers.sintGetAKHJ(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("03.07.2001")), 4);
      assertEquals ( HitHelpers.sintGetAKHJ(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("02.01.2002")), 4);
      assertEquals ( HitHelpers.sintGetAKHJ(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("03.01.2002")), 5);
      // Example: 29 years after birth is 58 half-years. On the anniversary the value is 58, and
      // one day later it is 59.
      assertEquals ( HitHelpers.sintGetAKHJ(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("02.01.2029")), 58);
      assertEquals ( HitHelpers.sintGetAKHJ(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("03.01.2029")), 59);
      assertEquals ( HitHelpers.sintGetAKHJ(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("02.07.2029")), 59);
      assertEquals ( HitHelpers.sintGetAKHJ(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("03.07.2029")), 60);
      assertEquals ( HitHelpers.sintGetAKHJ(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("02.01.2030")), 60);
      assertEquals ( HitHelpers.sintGetAKHJ(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("03.01.2030")), 61);
      // From 03.01.2030 the value stays at 61 even a year later, so sintGetAKHJ tops out at 61.
      assertEquals ( HitHelpers.sintGetAKHJ(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("02.01.2031")), 61);
      assertEquals ( HitHelpers.sintGetAKHJ(HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),HitSimpleDTS.sobjStrToSqlDate("03.01.2031")), 61);
      }
    catch ( Exception ex ) {ex.printStackTrace(System.out);
                            this.fail(ex.toString() ); }
    }
}
