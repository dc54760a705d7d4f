package Javatest.tests;
import OblaLor.HitHelpers;
import OblaLor.HitSimpleDTS;

import Javatest.ServerTestCase;

import java.math.BigDecimal;

public class HitHelpersTest extends ServerTestCase {
	/**
	 * Test Sstr Test BNR
	 *
	 */
	public void testSstrTestBnrSyntax(){
		String sstrIn=null;
		Object sobjToCheck=null;
		try{
			{//All positive
				// Test 1
				sstrIn="2"+"76000"+"100000000";
				// A syntax that is already valid must come back unchanged. The 15-digit form here
				// and the 14-digit forms below are both accepted.
				assertEquals((String)sstrIn,HitHelpers.sstrTestBnrSyntax(sstrIn));
				// Test 2
				sstrIn="0"+"40123"+"456789012";
				assertEquals((String)sstrIn,HitHelpers.sstrTestBnrSyntax(sstrIn));
				// Test 3
				sstrIn="40123456789012";
				assertEquals((String)sstrIn,HitHelpers.sstrTestBnrSyntax(sstrIn));
			}
			{//All negative, will be changed !
				// Test 1
				sstrIn=" 40123456789012";
				assertFalse(sstrIn.equals(HitHelpers.sstrTestBnrSyntax(sstrIn)));
				// Test 2
				sstrIn=  "40.123456789012";
				assertFalse(sstrIn.equals(HitHelpers.sstrTestBnrSyntax(sstrIn)));
				// Test 3
				sstrIn=" 40-12 3456_789012";
				assertFalse(sstrIn.equals(HitHelpers.sstrTestBnrSyntax(sstrIn)));
				// Test 4
				sstrIn = "0"+"00100000"+"000";
				// Twelve characters with leading zeros are normalized, not rejected. The same
				// length without leading zeros (test 3 below) must throw.
				assertFalse(sstrIn.equals(HitHelpers.sstrTestBnrSyntax(sstrIn)));
			}
		}catch(Exception e){
			e.printStackTrace(System.out);
			fail(e.toString());
		}
		try{// Sollte nicht erkannt werden!
			// Test 1
			sstrIn="2" + "76163" + "456789012" + "1";
			HitHelpers.sstrTestBnrSyntax(sstrIn);
			// fail() throws an AssertionFailedError, which is an Error rather than an Exception,
			// so it escapes the catch below and fails the test. Only an Exception thrown by the
			// helper counts as the expected rejection. Every "Sollte nicht erkannt werden" block
			// relies on this.
			fail("Sollte fehlschlagen: "+sstrIn);
		}catch(Exception e){
			System.out.println(sstrIn+"/"+e.toString());
		}
		try{// Sollte nicht erkannt werden!
			// Test 2
			sstrIn="2" + "76163" + "45678901";
			HitHelpers.sstrTestBnrSyntax(sstrIn);
			fail("Sollte fehlschlagen: "+sstrIn);
		}catch(Exception e){
			System.out.println(sstrIn+"/"+e.toString());
		}
		try{// Sollte nicht erkannt werden!
			// Test 3
			sstrIn="2" + "76163" + "4567890";
			HitHelpers.sstrTestBnrSyntax(sstrIn);
			fail("Sollte fehlschlagen: "+sstrIn);
		}catch(Exception e){
			System.out.println(sstrIn+"/"+e.toString());
		}
		try{// Sollte nicht erkannt werden!
			// Test 4
			sstrIn="2" + "76163" + "456789";
			HitHelpers.sstrTestBnrSyntax(sstrIn);
			fail("Sollte fehlschlagen: "+sstrIn);
		}catch(Exception e){
			System.out.println(sstrIn+"/"+e.toString());
		}
		try{// Sollte nicht erkannt werden!
			// Test 5
			sstrIn="17" + "456789012";
			HitHelpers.sstrTestBnrSyntax(sstrIn);
			fail("Sollte fehlschlagen: "+sstrIn);
		}catch(Exception e){
			System.out.println(sstrIn+"/"+e.toString());
		}
		try{// Sollte nicht erkannt werden!
			// Test 6
			sstrIn="";
			HitHelpers.sstrTestBnrSyntax(sstrIn);
			fail("Sollte fehlschlagen: "+sstrIn);
		}catch(Exception e){
			System.out.println(sstrIn+"/"+e.toString());
		}
		try{// Sollte nicht erkannt werden!
			// Test 7
			sstrIn="276173456789012";
			// This has the valid 15-digit length and is still rejected, so the check covers more
			// than length and character set.
			HitHelpers.sstrTestBnrSyntax(sstrIn);
			fail("Sollte fehlschlagen: "+sstrIn);
		}catch(Exception e){
			System.out.println(sstrIn+"/"+e.toString());
		}
	}

	/**
	 * Test Sstr Test Number Syntax
	 *
	 */
	public void testSstrTestNumberSyntax(){
		String sstrIn=null;
		Object sobjToCheck=null;
		try{
			{//Positive, NoDigi's
				// Test 1
				sstrIn="2"+"76000"+"100000000";
				// Arguments as the tests use them: the input, whether a decimal point is allowed,
				// then the minimum and maximum digit counts.
				String out=HitHelpers.sstrTestNumberSyntax(sstrIn,false,1,15,null);
				System.out.println("In:"+sstrIn+", Out:"+out+";");
				assertEquals((String)sstrIn,out);
				// Test 2
				sstrIn="40123456789012";
				out=HitHelpers.sstrTestNumberSyntax(sstrIn,false,1,15,null);
				System.out.println("In:"+sstrIn+", Out:"+out+";");
				assertEquals((String)sstrIn,out);
				// Test 3
				sstrIn="100000000";
				out=HitHelpers.sstrTestNumberSyntax(sstrIn,false,1,15,null);
				System.out.println("In:"+sstrIn+", Out:"+out+";");
				assertEquals((String)sstrIn,out);
			}
			{//Negative NoDigi's
				// Test 1
				sstrIn=" 40123456789012";
				String out=HitHelpers.sstrTestNumberSyntax(sstrIn,false,1,15,null);
				System.out.println("In:"+sstrIn+", Out:"+out+";");
				assertFalse(sstrIn.equals(out));
				// Test 2
				sstrIn="0"+"40123456789012";
				out=HitHelpers.sstrTestNumberSyntax(sstrIn,false,1,15,null);
				System.out.println("In:"+sstrIn+", Out:"+out+";");
				assertFalse(sstrIn.equals(out));
				// Test 3
				sstrIn="40"+","+"123456789012";
				// With decimals allowed, a comma is normalized rather than rejected. Without
				// decimals (test 3 further down) the same kind of comma input must throw.
				out=HitHelpers.sstrTestNumberSyntax(sstrIn,true,1,15,null);//Check cutting digits
				System.out.println("In:"+sstrIn+", Out:"+out+";");
				assertFalse(sstrIn.equals(out));
				// Test 4
				sstrIn = "0"+"00100000"+"000";
				out=HitHelpers.sstrTestNumberSyntax(sstrIn,false,1,15,null);
				System.out.println("In:"+sstrIn+", Out:"+out+";");
				assertFalse(sstrIn.equals(out));
			}
		}catch(Exception e){
			e.printStackTrace(System.out);
			fail(e.toString());
		}
		try{// Sollte nicht erkannt werden!
			// Test 1, too many digies
			sstrIn="2" + "76163" + "456789012" + "1";
			HitHelpers.sstrTestNumberSyntax(sstrIn, false,1,15,null);
			fail("Sollte fehlschlagen: "+sstrIn);
		}catch(Exception e){
			System.out.println(sstrIn+"/"+e.toString());
		}
		try{// Sollte nicht erkannt werden!
			// Test 2, not enough digi's
			sstrIn="2";
			// A single digit fails a minimum of 2, so the lower bound is inclusive of the real
			// digit count.
			HitHelpers.sstrTestNumberSyntax(sstrIn, false,2,15,null);//min 2
			fail("Sollte fehlschlagen: "+sstrIn);
		}catch(Exception e){
			System.out.println(sstrIn+"/"+e.toString());
		}
		try{// Sollte nicht erkannt werden!
			// Test 3
			sstrIn="27617"+"345"+","+"6789012";
			HitHelpers.sstrTestNumberSyntax(sstrIn, false,1,15,null);
			fail("Sollte fehlschlagen: "+sstrIn);
		}catch(Exception e){
			System.out.println(sstrIn+"/"+e.toString());
		}
		try{// Sollte nicht erkannt werden!
			// Test 4
			sstrIn="27617"+"345"+"."+"6789012";
			HitHelpers.sstrTestNumberSyntax(sstrIn, false,1,15,null);
			fail("Sollte fehlschlagen: "+sstrIn);
		}catch(Exception e){
			System.out.println(sstrIn+"/"+e.toString());
		}
		try{// Sollte nicht erkannt werden!
			// Test 5, too many digi's
			sstrIn="27617 345";
			// "27617 345" has 8 digits. It fails both max 7 and min 9 (next block), so the space
			// is not counted as a digit.
			HitHelpers.sstrTestNumberSyntax(sstrIn, false,1,7,null);//max 7
			fail("Sollte fehlschlagen: "+sstrIn);
		}catch(Exception e){
			System.out.println(sstrIn+"/"+e.toString());
		}
		try{// Sollte nicht erkannt werden!
			// Test 6, not enough digi's
			sstrIn="27617 345";
			HitHelpers.sstrTestNumberSyntax(sstrIn, false,9,15,null);//min 9
			fail("Sollte fehlschlagen: "+sstrIn);
		}catch(Exception e){
			System.out.println(sstrIn+"/"+e.toString());
		}
		try{// Sollte nicht erkannt werden!
			// Test 7
			sstrIn="";
			HitHelpers.sstrTestNumberSyntax(sstrIn, false,1,15,null);
			fail("Sollte fehlschlagen: "+sstrIn);
		}catch(Exception e){
			System.out.println(sstrIn+"/"+e.toString());
		}
		{//Positive,WithDigi's
			try{
				// Test 1
				sstrIn="2"+"76000"+"100000000";
				String out=HitHelpers.sstrTestNumberSyntax(sstrIn,true,1,15,null);
				System.out.println("In:"+sstrIn+", Out:"+out+";");
				assertEquals((String)sstrIn,out);
				// Test 2
				sstrIn="40123456789012";
				out=HitHelpers.sstrTestNumberSyntax(sstrIn,true,1,15,null);
				System.out.println("In:"+sstrIn+", Out:"+out+";");
				assertEquals((String)sstrIn,out);
				// Test 3
				sstrIn="40.123456789012";
				out=HitHelpers.sstrTestNumberSyntax(sstrIn,true,1,15,null);
				System.out.println("In:"+sstrIn+", Out:"+out+";");
				assertEquals((String)sstrIn,out);
			}catch(Exception e){
				e.printStackTrace(System.out);
				fail(e.toString());
			}
		}
		{//Negative WithDigi's
			// Test 1
			try{
				sstrIn=" "+"40123"+"456789012";
				String out=HitHelpers.sstrTestNumberSyntax(sstrIn,true,1,15,null);
				System.out.println("In:"+sstrIn+", Out:"+out+";");
				assertFalse(sstrIn.equals(out));
				// Test 2
				sstrIn="0"+"40123"+"456789012";
				out=HitHelpers.sstrTestNumberSyntax(sstrIn,true,1,15,null);
				System.out.println("In:"+sstrIn+", Out:"+out+";");
				assertFalse(sstrIn.equals(out));
				// Test 3
				sstrIn="40"+","+"123"+"456789012";
				out=HitHelpers.sstrTestNumberSyntax(sstrIn,true,1,15,null);//Check cutting digits
				System.out.println("In:"+sstrIn+", Out:"+out+";");
				assertFalse(sstrIn.equals(out));
				// Test 4
				sstrIn = "0"+"00100000"+"000";
				out=HitHelpers.sstrTestNumberSyntax(sstrIn,true,1,15,null);
				System.out.println("In:"+sstrIn+", Out:"+out+";");
				assertFalse(sstrIn.equals(out));
			}catch(Exception e){
				e.printStackTrace(System.out);
				fail(e.toString());
			}
		}
		try{// Sollte nicht erkannt werden!
			// Test 1
			sstrIn="2" + "76163" + "456789012" + "1";
			HitHelpers.sstrTestNumberSyntax(sstrIn, true,1,15,null);
			fail("Sollte fehlschlagen: "+sstrIn);
		}catch(Exception e){
			System.out.println(sstrIn+"/"+e.toString());
		}
		try{// Sollte nicht erkannt werden!
			// Test 2
			sstrIn="2";
			HitHelpers.sstrTestNumberSyntax(sstrIn, true,2,15,null);//min 2
			fail("Sollte fehlschlagen: "+sstrIn);
		}catch(Exception e){
			System.out.println(sstrIn+"/"+e.toString());
		}
		try{// Sollte nicht erkannt werden!
			// Test 3
			sstrIn="27617"+"345"+"."+"6789012";
			// The limits apply to the integer digits before the point. There are 8 here, outside
			// both 1..7 and 9..15, while the 7 decimals are not counted.
			HitHelpers.sstrTestNumberSyntax(sstrIn, true,1,7,null);//only 7 integers
			fail("Sollte fehlschlagen: "+sstrIn);
		}catch(Exception e){
			System.out.println(sstrIn+"/"+e.toString());
		}
		try{// Sollte nicht erkannt werden!
			// Test 4
			sstrIn="27617"+"345"+"."+"6789012";
			HitHelpers.sstrTestNumberSyntax(sstrIn, true,9,15,null);//at least 9 integers
			fail("Sollte fehlschlagen: "+sstrIn);
		}catch(Exception e){
			System.out.println(sstrIn+"/"+e.toString());
		}
		try{// Sollte nicht erkannt werden!
			// Test 5
			sstrIn="27617 345";
			HitHelpers.sstrTestNumberSyntax(sstrIn, true,1,7,null);//only 7 integers
			fail("Sollte fehlschlagen: "+sstrIn);
		}catch(Exception e){
			System.out.println(sstrIn+"/"+e.toString());
		}
		try{// Sollte nicht erkannt werden!
			// Test 6
			sstrIn="27617 345";
			HitHelpers.sstrTestNumberSyntax(sstrIn, true,9,15,null);//at least 9 integers
			fail("Sollte fehlschlagen: "+sstrIn);
		}catch(Exception e){
			System.out.println(sstrIn+"/"+e.toString());
		}
		try{// Sollte nicht erkannt werden!
			// Test 7, General syntax
			sstrIn="2"+"76"+","+"7345"+","+"6789012";
			HitHelpers.sstrTestNumberSyntax(sstrIn, true,1,15,null);//Check cutting digits
			fail("Sollte fehlschlagen: "+sstrIn);
		}catch(Exception e){
			System.out.println(sstrIn+"/"+e.toString());
		}
		try{// Sollte nicht erkannt werden!
			// Test 8, General syntax
			sstrIn="2"+"76"+"."+"7345"+"."+"6789012";
			HitHelpers.sstrTestNumberSyntax(sstrIn, true,1,15,null);//Check cutting digits
			fail("Sollte fehlschlagen: "+sstrIn);
		}catch(Exception e){
			System.out.println(sstrIn+"/"+e.toString());
		}
		try{// Sollte nicht erkannt werden!
			// Test 9
			sstrIn="";
			HitHelpers.sstrTestNumberSyntax(sstrIn, true,1,15,null);
			fail("Sollte fehlschlagen: "+sstrIn);
		}catch(Exception e){
			System.out.println(sstrIn+"/"+e.toString());
		}
		// BigDecimal.equals also compares scale, so "40.123456789012" must keep all 12 decimals.
		// Trailing zeros added or dropped would fail this even with an equal value.
		try{// Positive Tests, with behavior on BigDecimal-Level
			Object in=null;
			Object out=null;
			sstrIn= "40"+"."+"123"+"456789012";
			String outS=HitHelpers.sstrTestNumberSyntax(sstrIn,true,1,15,null);
			// The constructor throws NumberFormatException if the returned string is not plain
			// numeric. The catch below turns that into a failure.
			BigDecimal bdIn= new BigDecimal(sstrIn);
			BigDecimal bdOut= new BigDecimal(outS);
			assertEquals(bdIn,bdOut);
			System.out.println(bdIn+"/"+bdOut);

			sstrIn="40123"+"456789012";
			outS=HitHelpers.sstrTestNumberSyntax(sstrIn,true,1,15,null);
			bdIn= new BigDecimal(sstrIn);
			bdOut= new BigDecimal(outS);
			assertEquals(bdIn,bdOut);
			System.out.println(bdIn+"/"+bdOut);

		}catch(Exception e){
			e.printStackTrace(System.out);
			fail(e.toString());
		}
	}
	
	/**
	 * Months and Days Dif
	 */
	public void testSobjMonatTagesDiffenenz(){
		try{
			Object sobjPol;
			sobjPol=null;
			
            // The result encodes whole months in the integer part and leftover days as hundredths.
            // For example, 1.01 is one month and one day. The delta of 0 demands an exact double
            // match.
            assertEquals((HitSimpleDTS.sobjMonatTagesDiffenenz(
                    HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),
                    HitSimpleDTS.sobjStrToSqlDate("02.01.2000")
                    )).doubleValue(),0.00,0);
            assertEquals((HitSimpleDTS.sobjMonatTagesDiffenenz(
                    HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),
                    HitSimpleDTS.sobjStrToSqlDate("03.01.2000")
                    )).doubleValue(),0.01,0);
            assertEquals((HitSimpleDTS.sobjMonatTagesDiffenenz(
                    HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),
                    HitSimpleDTS.sobjStrToSqlDate("04.01.2000")
                    )).doubleValue(),0.02,0);
            
            assertEquals((HitSimpleDTS.sobjMonatTagesDiffenenz(
                    HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),
                    HitSimpleDTS.sobjStrToSqlDate("02.02.2000")
                    )).doubleValue(),1.00,0);
            assertEquals((HitSimpleDTS.sobjMonatTagesDiffenenz(
                    HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),
                    HitSimpleDTS.sobjStrToSqlDate("03.02.2000")
                    )).doubleValue(),1.01,0);
            
            
            // An end date before the start gives a negative value: one day back is -0.01.
            assertEquals((HitSimpleDTS.sobjMonatTagesDiffenenz(
                    HitSimpleDTS.sobjStrToSqlDate("02.01.2000"),
                    HitSimpleDTS.sobjStrToSqlDate("01.01.2000")
                    )).doubleValue(),-0.01,0);
            
            // Month steps keep the start day, 30.01 to 30.03 is exactly 2.00 although February
            // 2000 has only 29 days. Days after that step count on from there: 31.03 is 2.01 and
            // 01.04 is 2.02.
            assertEquals((HitSimpleDTS.sobjMonatTagesDiffenenz(
                    HitSimpleDTS.sobjStrToSqlDate("30.01.2000"),
                    HitSimpleDTS.sobjStrToSqlDate("30.03.2000")
                    )).doubleValue(),2.00,0);
            assertEquals((HitSimpleDTS.sobjMonatTagesDiffenenz(
                    HitSimpleDTS.sobjStrToSqlDate("30.01.2000"),
                    HitSimpleDTS.sobjStrToSqlDate("31.03.2000")
                    )).doubleValue(),2.01,0);
            assertEquals((HitSimpleDTS.sobjMonatTagesDiffenenz(
                    HitSimpleDTS.sobjStrToSqlDate("30.01.2000"),
                    HitSimpleDTS.sobjStrToSqlDate("01.04.2000")
                    )).doubleValue(),2.02,0);
            
            // A start on the 31st reaches a full month on the 31st of a month that has one: 31.01
            // to 31.03 is 2.00. The following days then count: 01.04 is 2.01.
            assertEquals((HitSimpleDTS.sobjMonatTagesDiffenenz(
                    HitSimpleDTS.sobjStrToSqlDate("31.01.2000"),
                    HitSimpleDTS.sobjStrToSqlDate("31.03.2000")
                    )).doubleValue(),2.00,0);
            assertEquals((HitSimpleDTS.sobjMonatTagesDiffenenz(
                    HitSimpleDTS.sobjStrToSqlDate("31.01.2000"),
                    HitSimpleDTS.sobjStrToSqlDate("01.04.2000")
                    )).doubleValue(),2.01,0);
            assertEquals((HitSimpleDTS.sobjMonatTagesDiffenenz(
                    HitSimpleDTS.sobjStrToSqlDate("31.01.2000"),
                    HitSimpleDTS.sobjStrToSqlDate("02.04.2000")
                    )).doubleValue(),2.02,0);
            
            // April has no 31st, so 31.01 to 01.05 is 3.01. The third month is counted as complete
            // by the end of April, and 1 May is one day past it.
            assertEquals((HitSimpleDTS.sobjMonatTagesDiffenenz(
                    HitSimpleDTS.sobjStrToSqlDate("31.01.2000"),
                    HitSimpleDTS.sobjStrToSqlDate("01.05.2000")
                    )).doubleValue(),3.01,0);
            assertEquals((HitSimpleDTS.sobjMonatTagesDiffenenz(
                    HitSimpleDTS.sobjStrToSqlDate("31.01.2000"),
                    HitSimpleDTS.sobjStrToSqlDate("02.05.2000")
                    )).doubleValue(),3.02,0);
            
            // From the leap day, the next day in a leap year is one day, 0.01.
            assertEquals((HitSimpleDTS.sobjMonatTagesDiffenenz(
                    HitSimpleDTS.sobjStrToSqlDate("29.02.2000"),
                    HitSimpleDTS.sobjStrToSqlDate("01.03.2000")
                    )).doubleValue(),0.01,0);
            
            // One month after 29.02 is 29.03, with no end-of-month adjustment for February.
            assertEquals((HitSimpleDTS.sobjMonatTagesDiffenenz(
                    HitSimpleDTS.sobjStrToSqlDate("29.02.2000"),
                    HitSimpleDTS.sobjStrToSqlDate("29.03.2000")
                    )).doubleValue(),1.00,0);
                        
            // Two years count as 24 whole months.
            assertEquals((HitSimpleDTS.sobjMonatTagesDiffenenz(
                    HitSimpleDTS.sobjStrToSqlDate("28.02.2000"),
                    HitSimpleDTS.sobjStrToSqlDate("28.02.2002")
                    )).doubleValue(),24.00,0);
            assertEquals((HitSimpleDTS.sobjMonatTagesDiffenenz(
                    HitSimpleDTS.sobjStrToSqlDate("28.02.2000"),
                    HitSimpleDTS.sobjStrToSqlDate("29.02.2002")
                    )).doubleValue(),24.01,0);

            // Starting on a leap day into a non-leap year, 01.03.2002 counts as 24 months and one
            // day.
            assertEquals((HitSimpleDTS.sobjMonatTagesDiffenenz(
                    HitSimpleDTS.sobjStrToSqlDate("29.02.2000"),
                    HitSimpleDTS.sobjStrToSqlDate("01.03.2002")
                    )).doubleValue(),24.01,0);
            // Between two leap days the result is exactly 48 months.
            assertEquals((HitSimpleDTS.sobjMonatTagesDiffenenz(
                    HitSimpleDTS.sobjStrToSqlDate("29.02.2000"),
                    HitSimpleDTS.sobjStrToSqlDate("29.02.2004")
                    )).doubleValue(),48.00,0);

			
		}catch(Exception e){
			e.printStackTrace(System.out);
			fail(e.toString());
		}
	}	
}
