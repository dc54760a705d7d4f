/*
 * Checks the SQL condition text that WhiteAndBlackList builds from comma-separated number lists
 * for a column named BNR. Each test builds several instances from the same inputs, changing
 * whether the second and third constructor arguments are null or empty. It compares
 * strGetWherePart output with literal expected strings, once with the values written inline and
 * once with '?' placeholders. As the expected strings show, the second argument yields a positive
 * group of 'in' and 'between' terms and the third a 'not (...)' group, and when both are present
 * they are joined by 'and' inside outer parentheses. The two test methods differ only in one range
 * of the second argument.
 */
package Javatest.tests;

import TalvaRel.WhiteAndBlackList;

import java.util.Vector;

import junit.framework.TestCase;

/**
 * Tests für WhiteAndBlackList.
 */
public class WhiteAndBlackListTest extends TestCase {

	/**
	 * Setting this to true echoes the generated clauses and some parameter vectors to standard
	 * out; false keeps test runs silent.
	 */
	private static final boolean scblnPrintout = false;

	/**
	 * Vollständiger Test.<br>
	 */
	public void testWhiteAndBlackList2() {
		final String          strInsert = null;
		// This is the first constructor argument; none of the expected clauses below contains this
		// number.
		final String          strWhiteListBlkz = "276091234567890";
		// Spaces around entries are ignored. Full 15-digit values go into an 'in' list, while
		// shorter ones become ranges. '09162' gains the prefix 276 to give '27609162', which is
		// padded to 15 digits with zeros for the lower bound (276091620000000) and with nines for
		// the upper bound (276091629999999). '27609188' already starts with 276 and is only
		// padded. In 'a - b', a is padded with zeros and b with nines.
		final String          strBlackListBlkz1 = "  276090000000003   , 09162 - 09162, 27609188,09277, 276090000000002";
		// '276091234567' has 12 digits and expands to 276091234567000 through 276091234567999. In
		// the range, the upper bound '091234567892' gets the 276 prefix and, being 15 digits then,
		// stays 276091234567892.
		final String          strBlackListBlkz2 = "276091234567, 276091234567890 - 091234567892";
		final String          strWhiteListV = null;
		final String          strBlackListV = null;
		final WhiteAndBlackList objBlackAndWhiteList;
		
		try {
			// The fourth argument is null in every construction in this class.
			objBlackAndWhiteList = new WhiteAndBlackList(
					  strWhiteListBlkz
					, strBlackListBlkz1
					, strBlackListBlkz2
					, null);

			// With false, the computed numbers are written directly into the SQL text.
			final String str1 = objBlackAndWhiteList.strGetWherePart(
							  "BNR"
							, false /*blnWithParameterWildcard*/);
			
			if (scblnPrintout) System.out.println("1.str1:" + str1);
			// Exact values form one 'in' list placed before all ranges and keep their input order
			// (…003 before …002); the ranges follow in input order.
			final String str1Cmp = "((BNR in (276090000000003,276090000000002) or BNR between 276091620000000 and 276091629999999 or BNR between 276091880000000 and 276091889999999 or BNR between 276092770000000 and 276092779999999) and not (BNR between 276091234567000 and 276091234567999 or BNR between 276091234567890 and 276091234567892))";

			final Vector objParms = objBlackAndWhiteList.objGetVectBnrParms();
			assertEquals(str1, str1Cmp);
			
			// With true, the clause keeps the same shape but each number is replaced by a '?'
			// placeholder.
			final String str2 = objBlackAndWhiteList.strGetWherePart(
					  "BNR"
					, true /*blnWithParameterWildcard*/);
			
			if (scblnPrintout) System.out.println("2.str2:" + str2);
			if (scblnPrintout) System.out.println("2.objParms:" + objParms);
			// This has the same structure as str1Cmp, with every literal number replaced by '?'.
			final String str2Cmp = "((BNR in (?,?) or BNR between ? and ? or BNR between ? and ? or BNR between ? and ?) and not (BNR between ? and ? or BNR between ? and ?))";
			
			final Vector objParms2 = objBlackAndWhiteList.objGetVectBnrParms();
			assertEquals(str2, str2Cmp);
			
			//-------------------------Nur Blacklist-------------------------
			final WhiteAndBlackList objBlackAndWhiteList3 = new WhiteAndBlackList(
			  strWhiteListBlkz
			, null /*strBlackListBlkz1*/
			, strBlackListBlkz2
			, null);

			final String str3 = objBlackAndWhiteList3.strGetWherePart(
			  "BNR"
			, false /*blnWithParameterWildcard*/);
			
			if (scblnPrintout) System.out.println("3.str3:" + str3);
			// With the second argument null, only the not-group remains; the text then begins with
			// a space and has no outer parentheses.
			final String str3Cmp = " not (BNR between 276091234567000 and 276091234567999 or BNR between 276091234567890 and 276091234567892)";

			final Vector objParms3 = objBlackAndWhiteList3.objGetVectBnrParms();
			assertEquals(str3, str3Cmp);
			
			final String str4 = objBlackAndWhiteList3.strGetWherePart(
					  "BNR"
					, true /*blnWithParameterWildcard*/);
			
			if (scblnPrintout) System.out.println("4.str4:" + str4);
			if (scblnPrintout) System.out.println("4.objParms:" + objParms3);
			final String str4Cmp = " not (BNR between ? and ? or BNR between ? and ?)";
			
			final Vector objParms4 = objBlackAndWhiteList3.objGetVectBnrParms();
			assertEquals(str4, str4Cmp);
			
			//-------------------------Nur Blacklist (Variante2)-------------------------
			final WhiteAndBlackList objBlackAndWhiteList5 = new WhiteAndBlackList(
			  strWhiteListBlkz
			, "" /*strBlackListBlkz1*/
			, strBlackListBlkz2
			, null);

			final String str5 = objBlackAndWhiteList5.strGetWherePart(
			  "BNR"
			, false /*blnWithParameterWildcard*/);
			
			if (scblnPrintout) System.out.println("5.str5:" + str5);
			// An empty second argument produces exactly the same text as null did for
			// objBlackAndWhiteList3.
			final String str5Cmp = " not (BNR between 276091234567000 and 276091234567999 or BNR between 276091234567890 and 276091234567892)";

			final Vector objParms5 = objBlackAndWhiteList5.objGetVectBnrParms();
			assertEquals(str5, str5Cmp);

			final String str6 = objBlackAndWhiteList5.strGetWherePart(
			  "BNR"
			, true /*blnWithParameterWildcard*/);
			
			if (scblnPrintout) System.out.println("6.str6:" + str6);
			if (scblnPrintout) System.out.println("6.objParms:" + objParms5);
			final String str6Cmp = " not (BNR between ? and ? or BNR between ? and ?)";
			
			final Vector objParms6 = objBlackAndWhiteList5.objGetVectBnrParms();
			assertEquals(str6, str6Cmp);

			//-------------------------Nur Whitelist-------------------------
			final WhiteAndBlackList objBlackAndWhiteList7 = new WhiteAndBlackList(
			  strWhiteListBlkz
			, strBlackListBlkz1
			, null /*strBlackListBlkz2*/
			, null);

			final String str7 = objBlackAndWhiteList7.strGetWherePart(
			  "BNR"
			, false /*blnWithParameterWildcard*/);
			
			if (scblnPrintout) System.out.println("7.str7:" + str7);
			// With the third argument null, only the positive group is returned, in a single pair
			// of parentheses and with no leading space.
			final String str7Cmp = "(BNR in (276090000000003,276090000000002) or BNR between 276091620000000 and 276091629999999 or BNR between 276091880000000 and 276091889999999 or BNR between 276092770000000 and 276092779999999)";

			final Vector objParms7 = objBlackAndWhiteList7.objGetVectBnrParms();
			assertEquals(str7, str7Cmp);

			final String str8 = objBlackAndWhiteList7.strGetWherePart(
			  "BNR"
			, true /*blnWithParameterWildcard*/);
			
			if (scblnPrintout) System.out.println("8.str8:" + str8);
			if (scblnPrintout) System.out.println("8.objParms:" + objParms7);
			final String str8Cmp = "(BNR in (?,?) or BNR between ? and ? or BNR between ? and ? or BNR between ? and ?)";
			
			final Vector objParms8 = objBlackAndWhiteList7.objGetVectBnrParms();
			assertEquals(str8, str8Cmp);
		}
		catch (Exception e) {
			// An exception from construction or clause building fails the test, after its stack
			// trace is printed.
			e.printStackTrace(System.out);
			fail("Unerwartete Exception:" + e.toString());
		}
	}

	/**
	 * Vollständiger Test.<br>
	 */
	public void testWhiteAndBlackList25() {
		final String          strInsert = null;
		final String          strWhiteListBlkz = "276091234567890";
		// This is identical to testWhiteAndBlackList2 except that the range ends at 09165, so its
		// upper bound becomes 276091659999999 instead of 276091629999999.
		final String          strBlackListBlkz1 = "  276090000000003   , 09162 - 09165, 27609188,09277, 276090000000002";
		final String          strBlackListBlkz2 = "276091234567, 276091234567890 - 091234567892";
		final String          strWhiteListV = null;
		final String          strBlackListV = null;
		final WhiteAndBlackList objBlackAndWhiteList;
		
		try {
			objBlackAndWhiteList = new WhiteAndBlackList(
					  strWhiteListBlkz
					, strBlackListBlkz1
					, strBlackListBlkz2
					, null);

			final String str1 = objBlackAndWhiteList.strGetWherePart(
							  "BNR"
							, false /*blnWithParameterWildcard*/);
			
			if (scblnPrintout) System.out.println("1.str1:" + str1);
			// Only the second between term differs from the first test; the blacklist group is
			// unchanged.
			final String str1Cmp = "((BNR in (276090000000003,276090000000002) or BNR between 276091620000000 and 276091659999999 or BNR between 276091880000000 and 276091889999999 or BNR between 276092770000000 and 276092779999999) and not (BNR between 276091234567000 and 276091234567999 or BNR between 276091234567890 and 276091234567892))";

			final Vector objParms = objBlackAndWhiteList.objGetVectBnrParms();
			assertEquals(str1, str1Cmp);
			
			final String str2 = objBlackAndWhiteList.strGetWherePart(
					  "BNR"
					, true /*blnWithParameterWildcard*/);
			
			if (scblnPrintout) System.out.println("2.str2:" + str2);
			if (scblnPrintout) System.out.println("2.objParms:" + objParms);
			final String str2Cmp = "((BNR in (?,?) or BNR between ? and ? or BNR between ? and ? or BNR between ? and ?) and not (BNR between ? and ? or BNR between ? and ?))";
			
			final Vector objParms2 = objBlackAndWhiteList.objGetVectBnrParms();
			assertEquals(str2, str2Cmp);
			
			//-------------------------Nur Blacklist-------------------------
			final WhiteAndBlackList objBlackAndWhiteList3 = new WhiteAndBlackList(
			  strWhiteListBlkz
			, null /*strBlackListBlkz1*/
			, strBlackListBlkz2
			, null);

			final String str3 = objBlackAndWhiteList3.strGetWherePart(
			  "BNR"
			, false /*blnWithParameterWildcard*/);
			
			if (scblnPrintout) System.out.println("3.str3:" + str3);
			// The third argument is unchanged, so this expectation matches the first test exactly.
			final String str3Cmp = " not (BNR between 276091234567000 and 276091234567999 or BNR between 276091234567890 and 276091234567892)";

			final Vector objParms3 = objBlackAndWhiteList3.objGetVectBnrParms();
			assertEquals(str3, str3Cmp);
			
			final String str4 = objBlackAndWhiteList3.strGetWherePart(
					  "BNR"
					, true /*blnWithParameterWildcard*/);
			
			if (scblnPrintout) System.out.println("4.str4:" + str4);
			if (scblnPrintout) System.out.println("4.objParms:" + objParms3);
			final String str4Cmp = " not (BNR between ? and ? or BNR between ? and ?)";
			
			final Vector objParms4 = objBlackAndWhiteList3.objGetVectBnrParms();
			assertEquals(str4, str4Cmp);
			
			//-------------------------Nur Blacklist (Variante2)-------------------------
			final WhiteAndBlackList objBlackAndWhiteList5 = new WhiteAndBlackList(
			  strWhiteListBlkz
			, "" /*strBlackListBlkz1*/
			, strBlackListBlkz2
			, null);

			final String str5 = objBlackAndWhiteList5.strGetWherePart(
			  "BNR"
			, false /*blnWithParameterWildcard*/);
			
			if (scblnPrintout) System.out.println("5.str5:" + str5);
			final String str5Cmp = " not (BNR between 276091234567000 and 276091234567999 or BNR between 276091234567890 and 276091234567892)";

			final Vector objParms5 = objBlackAndWhiteList5.objGetVectBnrParms();
			assertEquals(str5, str5Cmp);

			final String str6 = objBlackAndWhiteList5.strGetWherePart(
			  "BNR"
			, true /*blnWithParameterWildcard*/);
			
			if (scblnPrintout) System.out.println("6.str6:" + str6);
			if (scblnPrintout) System.out.println("6.objParms:" + objParms5);
			final String str6Cmp = " not (BNR between ? and ? or BNR between ? and ?)";
			
			final Vector objParms6 = objBlackAndWhiteList5.objGetVectBnrParms();
			assertEquals(str6, str6Cmp);

			//-------------------------Nur Whitelist-------------------------
			final WhiteAndBlackList objBlackAndWhiteList7 = new WhiteAndBlackList(
			  strWhiteListBlkz
			, strBlackListBlkz1
			, null /*strBlackListBlkz2*/
			, null);

			final String str7 = objBlackAndWhiteList7.strGetWherePart(
			  "BNR"
			, false /*blnWithParameterWildcard*/);
			
			if (scblnPrintout) System.out.println("7.str7:" + str7);
			// The widened range appears here too, since the second argument is still
			// strBlackListBlkz1.
			final String str7Cmp = "(BNR in (276090000000003,276090000000002) or BNR between 276091620000000 and 276091659999999 or BNR between 276091880000000 and 276091889999999 or BNR between 276092770000000 and 276092779999999)";

			final Vector objParms7 = objBlackAndWhiteList7.objGetVectBnrParms();
			assertEquals(str7, str7Cmp);

			final String str8 = objBlackAndWhiteList7.strGetWherePart(
			  "BNR"
			, true /*blnWithParameterWildcard*/);
			
			if (scblnPrintout) System.out.println("8.str8:" + str8);
			if (scblnPrintout) System.out.println("8.objParms:" + objParms7);
			final String str8Cmp = "(BNR in (?,?) or BNR between ? and ? or BNR between ? and ? or BNR between ? and ?)";
			
			final Vector objParms8 = objBlackAndWhiteList7.objGetVectBnrParms();
			assertEquals(str8, str8Cmp);
		}
		catch (Exception e) {
			e.printStackTrace(System.out);
			fail("Unerwartete Exception:" + e.toString());
		}
	}
}
