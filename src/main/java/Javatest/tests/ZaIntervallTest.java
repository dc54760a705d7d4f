/*
 * Checks ZaIntervall, which holds intervals of numbers that carry two leading codes (printed as 09
 * and a letter series such as B), through JUnit 3 tests that mostly compare its printed forms with
 * fixed expected strings. One test method each covers the helpers that split a number into a whole
 * part and a hundredth, the splitting of an interval by a count, the series letter code, the
 * parsing of text input, and the building of follow-on intervals. Most tests print their inputs
 * and results to standard output before asserting, so a failing run leaves a line per case to
 * compare. Most test methods turn any exception into a failure, with the stack trace on standard
 * error.
 */
package Javatest.tests;

import ZiDaten.ZaIntervall;

import java.util.Hashtable;
import java.util.Vector;

import junit.framework.TestCase;

/**
 * JUnit 3 runs every public void method whose name starts with test, and the class holds no state
 * shared between them.
 */
public class ZaIntervallTest extends TestCase 
{

	public ZaIntervallTest() 
	{
		super();
		
	}
	
	/**
	 * Checks the four static number helpers and the external string of one-number intervals at and
	 * around hundred boundaries, then round-trips every number from 0 to 1001 through whole part
	 * and hundredth.
	 */
	public void testIV_Helpers()
	{
		try 
		{
			// Inputs; the arrays below are read in parallel by index, so each must list one entry
			// per input in the same order.
			long[] alngTest = 
			{
				 0, 1, 2, 99, 100
				,100, 101, 102, 199, 200
				,1000, 1001, 1002, 1099, 1100
				, 421
			} ;
			// Expected external form of the one-number interval built from 9, 1 and n; for n > 0
			// the entries show whole = (n-1)/100+1 and hundredth = (n-1)%100+1, so 421 prints 5/21
			// and 100 prints 1/100, not 2/0.
			String[] astrErg = 
			{
				"09 B 1/0 - 1/0", "09 B 1/1 - 1/1", "09 B 1/2 - 1/2", "09 B 1/99 - 1/99", "09 B 1/100 - 1/100"
				 ,"09 B 1/100 - 1/100", "09 B 2/1 - 2/1", "09 B 2/2 - 2/2", "09 B 2/99 - 2/99", "09 B 2/100 - 2/100"
				 ,"09 B 10/100 - 10/100", "09 B 11/1 - 11/1", "09 B 11/2 - 11/2", "09 B 11/99 - 11/99", "09 B 11/100 - 11/100"
				 ,"09 B 5/21 - 5/21" 
			} ;
			
			// Expected whole part; input 0 is the only one giving -1 in this array and the three
			// below.
			int[] aintGanz = 
			{ 
				-1
				,1, 1, 1, 1
				,1, 2, 2, 2, 2
				,10, 11, 11, 11, 11
				 , 5
			} ;
			
			// Expected hundredth, always in 1..100 for n > 0, with exact multiples of 100 giving
			// 100.
			int[] aintHundi = 
			{
				-1
				,1, 2, 99, 100
				,100, 1, 2, 99, 100
				,100, 1, 2, 99, 100
				,21
			} ;
			
			// Expected front-fraction value, (101 - hundredth) mod 100: 421 has hundredth 21 and
			// gives 80, and a hundredth of 1 gives 0.
			int[] aintVorne = 
			{
				-1
				 , 0, 99, 2, 1
				, 1, 0, 99, 2,  1
				 , 1, 0, 99, 2, 1
				 , 80
			} ;
			
			// Expected back-fraction value, hundredth mod 100, so a hundredth of 100 gives 0.
			int[] aintHinten = 
			{ 
				-1
				,1, 2, 99, 0
				,0, 1, 2, 99, 0
				,0, 1, 2, 99, 0
				 , 21
			} ;
			
			for (int intTest = 0; intTest < alngTest.length; intTest++)
			{
				long lngMin = alngTest[intTest] ;
				long lngMax = lngMin ;
				
				// Minimum equals maximum, so each interval covers one number; the arguments 9 and
				// 1 print as "09 B".
				ZaIntervall objNeu = new ZaIntervall(9, 1, lngMin, lngMax);
				String strErg = objNeu.strToStringExtern() ;
				
				int intGanz = ZaIntervall.sintGetZA_NR_Ganzteil(lngMin) ;
				int intHundi = ZaIntervall.sintGetZA_NR_Hunderstel(lngMin) ;
				int intVorne = ZaIntervall.sintGetZA_NR_BruchVorne(lngMin) ;
				int intHinten = ZaIntervall.sintGetZA_NR_BruchHinten(lngMin) ;
				
				// Printing before the assertions leaves the failing index and input visible in the
				// output.
				System.out.print(intTest) ;
				System.out.print(";");
				System.out.print(lngMin) ;
				System.out.print(";");
				System.out.print(strErg) ;
				System.out.println(";");
				
				assertEquals(strErg, astrErg[intTest]) ;
				
				assertEquals(intGanz, aintGanz[intTest]) ;
				assertEquals(intHundi, aintHundi[intTest]) ;
				assertEquals(intVorne, aintVorne[intTest]) ;
				assertEquals(intHinten, aintHinten[intTest]) ;

				// Die Rueckumsetzung muss wieder die ZA_NR ergeben (ausser bei 0, dort -1)
				int intZurueck = ZaIntervall.sintGetZA_NR_From_Ganzteil_Hunderstel(intGanz, intHundi) ;
				// Skips only the case where input 0 comes back as -1, since 0 yields -1 for both
				// parts; every other input must map back to itself.
				if (intZurueck != -1 || lngMin != 0)
				{
					assertEquals(lngMin, intZurueck) ;
				}
				
			}
			

			// Front-fraction values straight across the 100/101 boundary, where the pattern
			// repeats: 100 gives 1, 101 gives 0, 102 gives 99.
			assertEquals(ZaIntervall.sintGetZA_NR_BruchVorne(0), -1) ;
			assertEquals(ZaIntervall.sintGetZA_NR_BruchVorne(1), 0) ;
			assertEquals(ZaIntervall.sintGetZA_NR_BruchVorne(2), 99) ;
			assertEquals(ZaIntervall.sintGetZA_NR_BruchVorne(99), 2) ;
			assertEquals(ZaIntervall.sintGetZA_NR_BruchVorne(100), 1) ;
			assertEquals(ZaIntervall.sintGetZA_NR_BruchVorne(101), 0) ;
			assertEquals(ZaIntervall.sintGetZA_NR_BruchVorne(102), 99) ;

			// Durchlaufe alle
			long lngTest = 0 ;
			// The bound 1002 makes the loop cover 0 to 1001, crossing ten hundred-boundaries,
			// including the 1000/1001 step to whole part 11.
			long lngGesamt = 1002 ;
			for (lngTest = 0; lngTest < lngGesamt; lngTest++)
			{
				int intGanz = ZaIntervall.sintGetZA_NR_Ganzteil(lngTest) ;
				int intHundi = ZaIntervall.sintGetZA_NR_Hunderstel(lngTest) ;

				long lngMin = ZaIntervall.sintGetZA_NR_From_Ganzteil_Hunderstel(intGanz, intHundi) ;
				if (lngMin != -1 || lngTest != 0)
				{
					assertEquals(lngTest, lngMin) ;
				}
			}

		} 
		catch (Exception e) 
		{
			// Turns any unexpected exception into a test failure after printing the trace to
			// standard error.
			e.printStackTrace(System.err);
			fail("Unerwartete Exception:" + e.toString());
		}
	}
	
	/**
	 * Splits three fixed intervals by counts through sobjGetIntervalle, checking how many pieces
	 * come back and their external form, and checks the return code of sintTestGetIntervalle, for
	 * all four combinations of the two boolean flags.
	 */
	public void testZerschneiden()
	{
		ZaIntervall objTest = null ;
		
		// Per-group input lists, grouped by how many intervals the test expects back: none for
		// aintZeile, one for aintSpalten, two for aintSpaltenInv; aintErgCount holds counts where
		// only the return code is checked.
		int [] aintZeile = {0} ;
		int [] aintSpalten = {0} ;
		int [] aintSpaltenInv = {0} ;
		int [] aintErgCount = {0} ;
		String[] astrErgA = {""};
		String[] astrErgB = {""};
		String[] astrErgC = {""};
		String[] astrErgD = {""};
			
		try 
		{
			
			for (int intGruppe=0; intGruppe<3; intGruppe++)
			{
				
				if (intGruppe == 0)
				{
					// Interval 81..360, external form 1/81 - 4/60, 280 numbers.
					objTest = new ZaIntervall(9, 1, 81, 360); 
					
					aintZeile = new int[] {0} ;
					// Each count is expected back as one interval: 20 takes 81..100 from the
					// front, 60 takes 301..360 from the back and 280 is the whole interval; 100
					// gives the full hundred 101..200 when bolBreite is true and 201..300 when
					// false, the only entry where astrErgA and astrErgB differ.
					aintSpalten = new int[] {20, 120, 220, 60, 160, 260, 100, 200, 280} ;
					// Counts expected as two pieces summing to the count: 80 = 20 (81..100) + 60
					// (301..360); for 180, bolBreite true gives 120 + 60 (astrErgC) and false
					// gives 20 + 160 (astrErgD).
					aintSpaltenInv = new int[] {80, 180} ;
					// -1 and 500 lie outside 0..280; with bolSchneiden false the test expects a
					// negative return code for these and for 1.
					aintErgCount  = new int[] { -1, 500, 1} ;
					
					astrErgA = new String[]
					{
						"<09 B 1/81 - 1/100>", "<09 B 1/81 - 2/100>", "<09 B 1/81 - 3/100>", "<09 B 4/1 - 4/60>", "<09 B 3 - 4/60>"
						, "<09 B 2 - 4/60>", "<09 B 2 - 2>", "<09 B 2 - 3>", "<09 B 1/81 - 4/60>" 
					} ;

					astrErgB = new String[]
					{
						"<09 B 1/81 - 1/100>", "<09 B 1/81 - 2/100>", "<09 B 1/81 - 3/100>", "<09 B 4/1 - 4/60>", "<09 B 3 - 4/60>"
						, "<09 B 2 - 4/60>", "<09 B 3 - 3>", "<09 B 2 - 3>", "<09 B 1/81 - 4/60>" 
					} ;

					astrErgC = new String[]
					{
						"<09 B 1/81 - 1/100><09 B 4/1 - 4/60>", "<09 B 1/81 - 2/100><09 B 4/1 - 4/60>" 
					} ;

					astrErgD = new String[]
					{
						"<09 B 1/81 - 1/100><09 B 4/1 - 4/60>", "<09 B 1/81 - 1/100><09 B 3 - 4/60>" 
					} ;

				}			
				else if (intGruppe == 1)
				{
					// Interval 11..360, 350 numbers; its front part up to 100 is 90 and its back
					// part is 60, so 150 = 90 + 60.
					objTest = new ZaIntervall(9, 1, 11, 360); 
					
					aintZeile = new int[] {0} ;
					aintSpalten = new int[] {90, 190, 290, 60, 160, 260, 100, 200, 350} ;
					aintSpaltenInv = new int[] {150, 250} ;
					// 50 and 140 are added here as counts expected to give a negative code without
					// cutting.
					aintErgCount  = new int[] { -1, 500, 1, 50, 140} ;
					
					astrErgA = new String[]
					{
						"<09 B 1/11 - 1/100>", "<09 B 1/11 - 2/100>", "<09 B 1/11 - 3/100>", "<09 B 4/1 - 4/60>", "<09 B 3 - 4/60>"
						, "<09 B 2 - 4/60>", "<09 B 2 - 2>", "<09 B 2 - 3>", "<09 B 1/11 - 4/60>" 
					} ;

					astrErgB = new String[]
					{
						"<09 B 1/11 - 1/100>", "<09 B 1/11 - 2/100>", "<09 B 1/11 - 3/100>", "<09 B 4/1 - 4/60>", "<09 B 3 - 4/60>"
						, "<09 B 2 - 4/60>", "<09 B 3 - 3>", "<09 B 2 - 3>", "<09 B 1/11 - 4/60>" 
					} ;

					astrErgC = new String[]
					{
						 "<09 B 1/11 - 1/100><09 B 4/1 - 4/60>", "<09 B 1/11 - 2/100><09 B 4/1 - 4/60>"
					} ;

					astrErgD = new String[]
					{
						 "<09 B 1/11 - 1/100><09 B 4/1 - 4/60>", "<09 B 1/11 - 1/100><09 B 3 - 4/60>"
					} ;
				}			
				else if (intGruppe == 2)
				{
					// Interval 47..306, 260 numbers, with a front part of 54 and a back part of 6;
					// 60 = 54 + 6, and 160 splits as 154 + 6 or as 54 + 106.
					objTest = new ZaIntervall(9, 1, 47, 306); 
					
					aintZeile = new int[] {0} ;
					aintSpalten = new int[] {54, 154, 254, 6, 106, 206, 100, 200, 260} ;
					aintSpaltenInv = new int[] {60, 160} ;
					aintErgCount  = new int[] { -1, 500, 1} ;
					
					astrErgA = new String[]
					{
						"<09 B 1/47 - 1/100>", "<09 B 1/47 - 2/100>", "<09 B 1/47 - 3/100>", "<09 B 4/1 - 4/6>", "<09 B 3 - 4/6>"
						, "<09 B 2 - 4/6>", "<09 B 2 - 2>", "<09 B 2 - 3>", "<09 B 1/47 - 4/6>" 
					} ;

					astrErgB = new String[]
					{
						"<09 B 1/47 - 1/100>", "<09 B 1/47 - 2/100>", "<09 B 1/47 - 3/100>", "<09 B 4/1 - 4/6>", "<09 B 3 - 4/6>"
						, "<09 B 2 - 4/6>", "<09 B 3 - 3>", "<09 B 2 - 3>", "<09 B 1/47 - 4/6>" 
					} ;

					astrErgC = new String[]
					{
						 "<09 B 1/47 - 1/100><09 B 4/1 - 4/6>", "<09 B 1/47 - 2/100><09 B 4/1 - 4/6>"
					} ;

					astrErgD = new String[]
					{
						 "<09 B 1/47 - 1/100><09 B 4/1 - 4/6>", "<09 B 1/47 - 1/100><09 B 3 - 4/6>"
					} ;
				}			
				else
				{
					objTest = new ZaIntervall(9, 1, 11, 360); 
					
					aintZeile = new int[0] ;
					aintSpalten = new int[] {} ;
					aintSpaltenInv = new int[] {} ;
					aintErgCount  = new int[] { 50} ;
				}			
				
				// -------------------------------------------------------------
				//  Alle Varianten einmal beruehren, auch Fehlertests
				// -------------------------------------------------------------
				for (int intBreite = 0; intBreite <= 1; intBreite++)
				{
					for (int intSchneiden = 0; intSchneiden <= 1; intSchneiden++)
					{
	
						// Index 0 maps to true, so each flag is tried first as true and then as
						// false.
						boolean bolBreite = intBreite == 0 ;
						boolean bolSchneiden = intSchneiden == 0 ;
						
						// intDir picks the input list and, as asserted below, also the expected
						// number of returned intervals for lists 0 to 2.
						for (int intDir=0; intDir<=3; intDir++)
						{
							
							int[] aintZerschneiden = null ;
							switch (intDir) 
							{
								case 0: aintZerschneiden = aintZeile; 
									break;
								case 1: aintZerschneiden = aintSpalten; 
									break;
								case 2: aintZerschneiden = aintSpaltenInv; 
									break;
								case 3: aintZerschneiden = aintErgCount; 
									break;
							}
							
							String[] astrErgebnis = null ;
							
							// Expected strings exist only for the one- and two-interval lists; the
							// A and C arrays apply when bolBreite is true, B and D when it is
							// false.
							if (intDir == 1)
							{
								astrErgebnis = bolBreite ? astrErgA : astrErgB ;
							}
							else if (intDir == 2)
							{
								astrErgebnis = bolBreite ? astrErgC : astrErgD ;
							}

							for (int intTest=0; intTest<aintZerschneiden.length; intTest++)
							{
								
								// Das Testobjekt nutzen			
								int intTestWert = aintZerschneiden[intTest] ;
								// Both calls get the same arguments; the Vector is checked for its
								// pieces, while the int return code, with its log in sbuLogServer,
								// is checked on its own.
								Vector vecTest = ZaIntervall.sobjGetIntervalle(objTest, intTestWert, bolSchneiden, bolBreite) ;
								
								StringBuffer sbuLogServer = new StringBuffer() ;
								int intRC = ZaIntervall.sintTestGetIntervalle(objTest, intTestWert, bolSchneiden, bolBreite, sbuLogServer) ;
								
								System.out.print("D:") ;	System.out.print(intGruppe)       ;	System.out.print(";") ;
								System.out.print("v:") ;	System.out.print(intBreite)     ;	System.out.print(";") ;
								System.out.print("b:") ;	System.out.print(intSchneiden)     ;	System.out.print(";") ;
								System.out.print("A:") ;	System.out.print(intDir)       ;	System.out.print(";") ;
								System.out.print("U:") ;	System.out.print(intTestWert)       ;	System.out.print(";") ;
								// A null result counts as zero intervals.
								int intCount = (vecTest == null) ? 0 : vecTest.size() ;
								int intSuchCount = 0 ;
								StringBuffer strIntern = new StringBuffer() ;
								for (int intTestSuch=0; intTestSuch<intCount; intTestSuch++)
								{
									ZaIntervall objI = (ZaIntervall) vecTest.elementAt(intTestSuch) ;
									// The summed size is only printed, never asserted.
									intSuchCount += objI.lngGetUmfangAr() ;
									
									String strI = "<" + objI.strToStringIntern() + ">" ;
									strIntern.append(strI) ;
								}
								StringBuffer strExtern = new StringBuffer() ;
								for (int intTestSuch=0; intTestSuch<intCount; intTestSuch++)
								{
									ZaIntervall objI = (ZaIntervall) vecTest.elementAt(intTestSuch) ;
									
									String strI = "<" + objI.strToStringExtern() + ">" ;
									strExtern.append(strI) ;
								}
								
								System.out.print(intCount)       ;	System.out.print(";") ;
								System.out.print(intSuchCount)       ;	System.out.print(";") ;
								System.out.print(strIntern)       ;	System.out.print(";") ;
								System.out.print(strExtern)       ;	System.out.print(";") ;
								System.out.print(intRC)       ;	System.out.print(";") ;
								System.out.print(sbuLogServer)       ;	System.out.print(";") ;
								
								System.out.println("");
								
								// For lists 0 to 2 the piece count must equal intDir; the return
								// code is checked only when bolSchneiden is false, as non-negative
								// for these lists and negative for aintErgCount.
								if (intDir < 3)
								{
									assertEquals(intDir, intCount) ;
									if (bolSchneiden != true)
									{
										assertTrue (intRC >= 0) ;
									}
									if (astrErgebnis != null)
									{
										assertEquals(astrErgebnis[intTest], strExtern.toString()) ;
									}
								}
								else
								{
									if (bolSchneiden != true)
									{
										assertTrue (intRC < 0) ;
									}

								}
								
								
								
							}
						
						}		

					}	
				}
			
			}
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace(System.err);
			fail("Unerwartete Exception:" + e.toString());
		}
	}
	
	/**
	 * Converts series numbers to letter codes and back; 20 gives BZ, 40 gives CZ and 160000 (20 to
	 * the fourth) gives BZZZZ, so Z acts as the zero digit of a base-20 code and B as one.
	 */
	public void testEinfacheUmsetzung()
	{
		try 
		{
			
			assertEquals("B", ZaIntervall.sstrGetSerieExtern(1)) ;
			assertEquals("C", ZaIntervall.sstrGetSerieExtern(2)) ;
			assertEquals("Y", ZaIntervall.sstrGetSerieExtern(19)) ;
			assertEquals("BZ", ZaIntervall.sstrGetSerieExtern(20)) ;
			assertEquals("BB", ZaIntervall.sstrGetSerieExtern(21)) ;
			assertEquals("BY", ZaIntervall.sstrGetSerieExtern(39)) ;
			assertEquals("CZ", ZaIntervall.sstrGetSerieExtern(40)) ;
			assertEquals("BZZZZ", ZaIntervall.sstrGetSerieExtern(160000)) ;
			assertEquals("TPLYYYY", ZaIntervall.sstrGetSerieExtern(999999999)) ;
			
			// Parsing ignores blanks, as "B Y", " CZ " and " B ZZ ZZ" show, and 39 = 1*20 + 19
			// reads as B then Y.
			assertEquals(1, ZaIntervall.slngGetSerieIntern("B")) ;
			assertEquals(2, ZaIntervall.slngGetSerieIntern("C")) ;
			assertEquals(19, ZaIntervall.slngGetSerieIntern("Y")) ;
			assertEquals(20, ZaIntervall.slngGetSerieIntern("BZ")) ;
			assertEquals(21, ZaIntervall.slngGetSerieIntern("BB")) ;
			assertEquals(39, ZaIntervall.slngGetSerieIntern("B Y")) ;
			assertEquals(40, ZaIntervall.slngGetSerieIntern(" CZ ")) ;
			assertEquals(160000, ZaIntervall.slngGetSerieIntern(" B ZZ ZZ")) ;
			assertEquals(999999999, ZaIntervall.slngGetSerieIntern("TPLYYYY")) ;
			
			// Fuehrende Z aendern den Wert nicht:
			assertEquals(19, ZaIntervall.slngGetSerieIntern("ZZZZZZY")) ;
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace(System.err);
			fail("Unerwartete Exception:" + e.toString());
		}
	}

	/**
	 * Parses text through voidTest; valid inputs are expected to return 11 to 14, invalid ones 100
	 * to 113 with size -1, internal form 0.0.0-0 and an empty external form.
	 */
	public void testKomplexeUmsetzung()
	{
		try 
		{
			
			// The expected code follows the input form: 11 for a single whole number, 12 for a
			// single whole/hundredth, 13 for a range ending in a whole number, 14 for a range
			// ending in a whole/hundredth.
			voidTest ("  1 B 1"    , 11, 100  , "1.1.1-100"    , "01 B 1 - 1" );
			voidTest (" 09 B 2"    , 11, 100  , "9.1.101-200"    , "09 B 2 - 2" );
			
			voidTest (" 09 C 2 / 1", 12, 1    , "9.2.101-101"    , "09 C 2/1 - 2/1" );
			voidTest (" 09 C 2 - 2", 13, 100  , "9.2.101-200"    , "09 C 2 - 2" );
			// Worked case: BB is series 21, 2 / 1 is number 101 and the whole number 3 ends at
			// 300, giving 9.21.101-300 with size 200; since 2/1 is where 2 begins, the external
			// form shortens the start to 2.
			voidTest (" 09 BB 2 / 1 - 3", 13, 200, "9.21.101-300", "09 BB 2 - 3" );
			voidTest (" 09 BC 2     - 3", 13, 200, "9.22.101-300", "09 BC 2 - 3" );
			voidTest (" 09 BC 2     - 3 / 100", 14, 200, "9.22.101-300", "09 BC 2 - 3" );
			// CB is series 41 and 3 / 99 is number 299, so 101..299 has size 199.
			voidTest (" 11 CB 2 / 1 - 3 / 99", 14, 199, "11.41.101-299", "11 CB 2 - 3/99" );

			voidTest (" 12 CC 2     - 3 / 99", 14, 199, "12.42.101-299", "12 CC 2 - 3/99" );
			voidTest (" 15 CB 2 / 2 - 3 / 99", 14, 198, "15.41.102-299", "15 CB 2/2 - 3/99" );
			// A start at 2 / 100 is number 200, leaving 100 numbers up to 299.
			voidTest (" 16 CB 2 / 100 - 3 / 99", 14, 100, "16.41.200-299", "16 CB 2/100 - 3/99" );
			
	
			// A hundredth must lie in 1..100, so 1/0, 1/101 and an overlong hundredth all expect
			// 110, while 9B2-1, whose end lies before its start, expects 113.
			voidTest ("          "    , 100, -1  , "0.0.0-0"    , "" ); 
			voidTest ("+"          , 101, -1  , "0.0.0-0"    , "" ); 
			voidTest ("09 BB 1B"          , 103, -1  , "0.0.0-0"    , "" ); 
			voidTest ("09/"        , 104, -1  , "0.0.0-0"    , "" ); 
			voidTest ("09B/"       , 104, -1  , "0.0.0-0"    , "" ); 
			voidTest ("09B-"       , 105, -1  , "0.0.0-0"    , "" ); 
			voidTest ("09B"        , 106, -1  , "0.0.0-0"    , "" ); 
			voidTest ("09B1/"      , 106, -1  , "0.0.0-0"    , "" ); 
			voidTest ("17"      , 106, -1  , "0.0.0-0"    , "" ); 
			voidTest ("17B1"      , 107, -1  , "0.0.0-0"    , "" ); 
			voidTest ("9 TPMZZZZ 1"      , 108, -1  , "0.0.0-0"    , "" ); 
			voidTest ("9 ZZZ 1"      , 108, -1  , "0.0.0-0"    , "" ); 
			voidTest ("9B0"        , 109, -1  , "0.0.0-0"    , "" ); 
			voidTest ("9B1/0"        , 110, -1  , "0.0.0-0"    , "" ); 
			voidTest ("9B1/101"        , 110, -1  , "0.0.0-0"    , "" ); 
			voidTest ("9B1/99999999999999"        , 110, -1  , "0.0.0-0"    , "" ); 
			voidTest ("9B1-0"        , 111, -1  , "0.0.0-0"    , "" ); 
			voidTest ("9B1-2/0"        , 112, -1  , "0.0.0-0"    , "" ); 
			voidTest ("9B2-1"        , 113, -1  , "0.0.0-0"    , "" ); 
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace(System.err);
			fail("Unerwartete Exception:" + e.toString());
		}
	}
	
	/**
	 * First finds the next series codes that are not in a table of taken codes, then chains
	 * intervals of given sizes in series 1, each starting after the end of the one before.
	 */
	public void testFortlaufendeBildung()
	{
		Hashtable tabAlle = new Hashtable() ;
		
		// Only the keys matter; the value just has to be non-null for get to report a code as
		// taken.
		Object objX = new Object() ;
		tabAlle.put("C", objX) ;
		tabAlle.put("G", objX) ;
		
		long lngBildung = 0 ;
		
		// lngBildung keeps its value across rounds, so each round resumes after the last free
		// number found.
		for (int intTest=1; intTest<=4; intTest++)
		{
			while (true)
			{
				lngBildung++ ;
				String strSerie = ZaIntervall.sstrGetSerieExtern(lngBildung) ;
				Object objVergleich = tabAlle.get(strSerie) ;
				if (objVergleich == null)
				{
					break ;
				}
			}

			// Expected free numbers: 1 (B); 2 is C and taken, so 3 (D); 4 gives F, so E is skipped
			// after D; 5 is G and taken, so 6 (H).
			switch (intTest) 
			{
				case 1:
					assertEquals(1, lngBildung) ; 
					assertEquals("B", ZaIntervall.sstrGetSerieExtern(lngBildung)) ; 
					break;
				case 2:
					assertEquals(3, lngBildung) ; 
					assertEquals("D", ZaIntervall.sstrGetSerieExtern(lngBildung)) ; 
					break;
				case 3:
					assertEquals(4, lngBildung) ; 
					assertEquals("F", ZaIntervall.sstrGetSerieExtern(lngBildung)) ; 
					break;
				case 4:
					assertEquals(6, lngBildung) ; 
					assertEquals("H", ZaIntervall.sstrGetSerieExtern(lngBildung)) ; 
					break;
			}

		}
		
		// Fortlaufende Intervalle in derselben Serie bilden
		int intReal = 1 ;
		long lngSerie = 1 ;
		ZaIntervall objFolgeA = null ;
		
		long lngFolge = 200 ;
		// The last argument is the end of the previous interval, 0 for the first; the new interval
		// starts after it and spans lngFolge numbers, here 1..200.
		objFolgeA = new ZaIntervall(intReal, lngSerie, true, lngFolge, 0);
		System.out.println(objFolgeA.strToStringIntern() + " - " + objFolgeA.strToStringExtern()) ;
		assertEquals("1.1.1-200", objFolgeA.strToStringIntern()) ;

		lngFolge = 200 ;
		// lngThisZA_NR_BIS is the end of the interval just built, here 200, so the next one starts
		// at 201.
		objFolgeA = new ZaIntervall(intReal, lngSerie, true, lngFolge, objFolgeA.lngThisZA_NR_BIS);
		System.out.println(objFolgeA.strToStringIntern() + " - " + objFolgeA.strToStringExtern()) ;
		assertEquals("1.1.201-400", objFolgeA.strToStringIntern()) ;

		lngFolge = 150 ;
		objFolgeA = new ZaIntervall(intReal, lngSerie, true, lngFolge, objFolgeA.lngThisZA_NR_BIS);
		System.out.println(objFolgeA.strToStringIntern() + " - " + objFolgeA.strToStringExtern()) ;
		assertEquals("1.1.401-550", objFolgeA.strToStringIntern()) ;

		lngFolge = 200 ;
		// With the flag false the same sizes give the same chain, because every end above falls on
		// a full hundred.
		objFolgeA = new ZaIntervall(intReal, lngSerie, false, lngFolge, 0);
		System.out.println(objFolgeA.strToStringIntern() + " - " + objFolgeA.strToStringExtern()) ;
		assertEquals("1.1.1-200", objFolgeA.strToStringIntern()) ;

		lngFolge = 200 ;
		objFolgeA = new ZaIntervall(intReal, lngSerie, false, lngFolge, objFolgeA.lngThisZA_NR_BIS);
		System.out.println(objFolgeA.strToStringIntern() + " - " + objFolgeA.strToStringExtern()) ;
		assertEquals("1.1.201-400", objFolgeA.strToStringIntern()) ;

		lngFolge = 150 ;
		objFolgeA = new ZaIntervall(intReal, lngSerie, false, lngFolge, objFolgeA.lngThisZA_NR_BIS);
		System.out.println(objFolgeA.strToStringIntern() + " - " + objFolgeA.strToStringExtern()) ;
		assertEquals("1.1.401-550", objFolgeA.strToStringIntern()) ;
		
		lngFolge = 120 ;
		objFolgeA = new ZaIntervall(intReal, lngSerie, false, lngFolge, 0);
		System.out.println(objFolgeA.strToStringIntern() + " - " + objFolgeA.strToStringExtern()) ;
		assertEquals("1.1.1-120", objFolgeA.strToStringIntern()) ;

		lngFolge = 150 ;
		objFolgeA = new ZaIntervall(intReal, lngSerie, false, lngFolge, objFolgeA.lngThisZA_NR_BIS);
		System.out.println(objFolgeA.strToStringIntern() + " - " + objFolgeA.strToStringExtern()) ;
		assertEquals("1.1.121-270", objFolgeA.strToStringIntern()) ;

		lngFolge = 150 ;
		// With the flag true after an end of 270, the interval starts at 301 rather than 271,
		// after the next full hundred; after ends of 200 and 400 it started at 201 and 401.
		objFolgeA = new ZaIntervall(intReal, lngSerie, true, lngFolge, objFolgeA.lngThisZA_NR_BIS);
		System.out.println(objFolgeA.strToStringIntern() + " - " + objFolgeA.strToStringExtern()) ;
		assertEquals("1.1.301-450", objFolgeA.strToStringIntern()) ;
	}
	
	/**
	 * Parses strInput into a new interval and asserts return code, size, internal and external
	 * form in that order; before asserting it prints every result, with the expected value after
	 * "statt:" next to a differing code or size, so one output line shows the whole case.
	 */
	private void voidTest (String strInput, int intExpectRC, long intExpectCount, String strExpectIntern
		, String strExpectExtern)
	{
		int intRC ;
		long lngCount ;
		String strIntern ;
		String strExtern ;
		ZaIntervall objTest = new ZaIntervall() ;
		
		System.out.print("IN:<" + strInput + "> ");
		intRC = objTest.intParseString(strInput) ;
		lngCount = objTest.lngGetUmfangAr() ;
		strIntern = objTest.strToStringIntern() ;
		strExtern = objTest.strToStringExtern() ;
		
		System.out.print(", RC:" + intRC);
		if (intRC != intExpectRC)
		{
			System.out.print(", statt:" + intExpectRC) ;
		}
		System.out.print(", Umf:" + lngCount);
		if (lngCount != intExpectCount)
		{
			System.out.print(", statt:" + intExpectCount) ;
		}

		System.out.print(", OUT:<" + strExtern + ">");
		System.out.println(", KRZ:<" + strIntern +">");
		
		assertEquals(intExpectRC, intRC) ;
		assertEquals(intExpectCount, lngCount) ;
		assertEquals(strExpectIntern, strIntern) ;
		assertEquals(strExpectExtern, strExtern) ;
	}


	
}
