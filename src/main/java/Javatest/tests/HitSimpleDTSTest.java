/*
 * Exercises the static date and time helpers of HitSimpleDTS against fixed calendar cases: the
 * 1990/1991 year change, leap days, month ends and dates before 1970. The instance fields are the
 * shared fixtures. They are built with the deprecated year-minus-1900, zero-based-month
 * constructors, so each one is local midnight in the default time zone, or 23:59:59 plus
 * nanoseconds for the x variants. Several tests check returned dates as yyyy-mm-dd strings, so
 * they test the calendar day rather than the instant. Round-trip checks pair a converter with its
 * inverse, such as slngDaySinceBegin with sobjDaySinceBegin2Date, and some tests only print
 * diagnostics without failing.
 */
package Javatest.tests;

import OblaLor.HitConsts;
import OblaLor.HitSimpleDTS;

import Javatest.ServerTestCase;

import java.sql.Timestamp;
import java.util.Date;

// Originale Klasse: HitSimpleDTS

public class HitSimpleDTSTest extends ServerTestCase
{
	/**
	 * Deprecated constructor: the year is offset from 1900 and the month is zero-based, so
	 * (90,11,30) is 30 December 1990, 00:00:00 local time. The three util dates straddle the year
	 * change for the before, equals and after tests.
	 */
	Date objThisUtilDate30121990 = new Date(90,11,30, 0, 0, 0);
	Date objThisUtilDate31121990 = new Date(90,11,31, 0, 0, 0);
	Date objThisUtilDate01011991 = new Date(91,0,1, 0, 0, 0);

	/**
	 * Same encoding for java.sql.Date. Its toString yields yyyy-mm-dd, which is how the add-days
	 * and year-start results are checked.
	 */
	java.sql.Date objThisSqlDate30121990 = new java.sql.Date(90,11,30);
	java.sql.Date objThisSqlDate31121990 = new java.sql.Date(90,11,31);
	java.sql.Date objThisSqlDate01011991 = new java.sql.Date(91,0,1);

	/**
	 * Timestamp's seventh argument is nanoseconds. These two midnight values, exactly one day
	 * apart, are the input and the expected output of the timestamp add tests.
	 */
	Timestamp objThisSqlTs30121990 = new Timestamp(90,11,30, 0, 0, 0, 0);
	Timestamp objThisSqlTs31121990 = new Timestamp(90,11,31, 0, 0, 0, 0);

	/**
	 * The x variants carry 23:59:59 and 123456 nanoseconds, so the add tests also prove that the
	 * time of day and the sub-second part survive the shift.
	 */
	Timestamp objThisSqlTs30121990x = new Timestamp(90,11,30, 23, 59, 59, 123456);
	Timestamp objThisSqlTs31121990x = new Timestamp(90,11,31, 23, 59, 59, 123456);



/**
 * Strictly before: a date compared with itself gives false, and so does a later first argument.
 */
public void testSblnBefore()
{
	assertEquals( HitSimpleDTS.sblnBefore(objThisUtilDate30121990, objThisUtilDate31121990), true );
	assertEquals( HitSimpleDTS.sblnBefore(objThisUtilDate31121990, objThisUtilDate31121990), false );
	assertEquals( HitSimpleDTS.sblnBefore(objThisUtilDate01011991, objThisUtilDate31121990), false );
}

/**
 * The same date compared with itself gives true; neighbours one day either side give false.
 */
public void testSblnEqualsDateDate()
{
	assertEquals( HitSimpleDTS.sblnEquals(objThisUtilDate30121990, objThisUtilDate31121990), false );
	assertEquals( HitSimpleDTS.sblnEquals(objThisUtilDate31121990, objThisUtilDate31121990), true );
	assertEquals( HitSimpleDTS.sblnEquals(objThisUtilDate01011991, objThisUtilDate31121990), false );
}

public void testSblnEqualsDateDate1()
{
}

/**
 * Mirror of testSblnBefore: only a strictly later first argument returns true.
 */
public void testSblnAfter()
{
	assertEquals( HitSimpleDTS.sblnAfter(objThisUtilDate30121990, objThisUtilDate31121990), false );
	assertEquals( HitSimpleDTS.sblnAfter(objThisUtilDate31121990, objThisUtilDate31121990), false );
	assertEquals( HitSimpleDTS.sblnAfter(objThisUtilDate01011991, objThisUtilDate31121990), true );
}

public void testSblnEqualsOrMiss()
{
}

public void testSblnEqualsTimeTime()
{
}

public void testSstrFormatHitDate()
{
}

public void testSstrFormatHitTime()
{
}

public void testSintTagesDiffenenz()
{
}

public void testSstrFormatHitTS()
{
}

/**
 * All offsets start at 30.12.1990. Worked chain: +1 is 31.12, +2 crosses into 1991, +33 is 1
 * February, +60 is 28 February and +61 is 1 March, since 1991 has no 29 February. Going back, -30
 * lands on 30 November and -29 on 1 December, because November has 30 days.
 */
public void testSobjDateAddDays()
{
	assertEquals( HitSimpleDTS.sobjDateAddDays( objThisSqlDate30121990, -40).toString(), "1990-11-20");
	assertEquals( HitSimpleDTS.sobjDateAddDays( objThisSqlDate30121990, -30).toString(), "1990-11-30");
	assertEquals( HitSimpleDTS.sobjDateAddDays( objThisSqlDate30121990, -29).toString(), "1990-12-01");
	assertEquals( HitSimpleDTS.sobjDateAddDays( objThisSqlDate30121990, -28).toString(), "1990-12-02");

	assertEquals( HitSimpleDTS.sobjDateAddDays( objThisSqlDate30121990, -1).toString(), "1990-12-29");
	assertEquals( HitSimpleDTS.sobjDateAddDays( objThisSqlDate30121990, 0).toString(), "1990-12-30");
	assertEquals( HitSimpleDTS.sobjDateAddDays( objThisSqlDate30121990, 1).toString(), "1990-12-31");
	assertEquals( HitSimpleDTS.sobjDateAddDays( objThisSqlDate30121990, 2).toString(), "1991-01-01");
	assertEquals( HitSimpleDTS.sobjDateAddDays( objThisSqlDate30121990, 3).toString(), "1991-01-02");

	assertEquals( HitSimpleDTS.sobjDateAddDays( objThisSqlDate30121990, 32).toString(), "1991-01-31");
	assertEquals( HitSimpleDTS.sobjDateAddDays( objThisSqlDate30121990, 33).toString(), "1991-02-01");

	assertEquals( HitSimpleDTS.sobjDateAddDays( objThisSqlDate30121990, 59).toString(), "1991-02-27");
	assertEquals( HitSimpleDTS.sobjDateAddDays( objThisSqlDate30121990, 60).toString(), "1991-02-28");
	assertEquals( HitSimpleDTS.sobjDateAddDays( objThisSqlDate30121990, 61).toString(), "1991-03-01");
	assertEquals( HitSimpleDTS.sobjDateAddDays( objThisSqlDate30121990, 62).toString(), "1991-03-02");

	// +79 is 1 March, reached at +61, plus 18 days.
	assertEquals( HitSimpleDTS.sobjDateAddDays( objThisSqlDate30121990, 79).toString(), "1991-03-19");
}

/**
 * Expected results are the input moved back one year plus one day: 30.12.1990 gives 31.12.1989,
 * and 01.01.1991 gives 02.01.1990.
 */
public void testSobjDateJahresBeginn()
{
	assertEquals( HitSimpleDTS.sobjDateJahresBeginn(objThisSqlDate30121990).toString(), "1989-12-31");
	assertEquals( HitSimpleDTS.sobjDateJahresBeginn(objThisSqlDate31121990).toString(), "1990-01-01");
	assertEquals( HitSimpleDTS.sobjDateJahresBeginn(objThisSqlDate01011991).toString(), "1990-01-02");

	// 29.02.1996 exists but 29.02.1995 does not. The expected 1995-03-02 matches that day rolling
	// to 1 March and then getting the extra day.
	assertEquals( HitSimpleDTS.sobjDateJahresBeginn(new java.sql.Date(96,1,29)).toString(), "1995-03-02");
	// dieser Fall wird im dt. Sinne richtigerweise wie folgt decodiert: siehe unten

	assertEquals( HitSimpleDTS.sobjDateJahresBeginn(new java.sql.Date(95,1,29)).toString(), "1994-03-02");
	// The deprecated constructor normalizes (97,1,29) to 01.03.1997, so the input is already 1
	// March. One year back and one day on gives 1996-03-02.
	assertEquals( HitSimpleDTS.sobjDateJahresBeginn(new java.sql.Date(97,1,29)).toString(), "1996-03-02");
	// 28.02.1997 moved back one year is 28.02.1996, and the added day reaches the leap day
	// 29.02.1996.
	assertEquals( HitSimpleDTS.sobjDateJahresBeginn(new java.sql.Date(97,1,28)).toString(), "1996-02-29");

	// Dieser Fall muss "eigen entschieden" werden, wird immer noch nicht berücksichtigt
	if (HitSimpleDTS.sobjDateJahresBeginn(new java.sql.Date(96,1,29)).toString().equals("1995-03-02") )
	{
		// Output only: this branch and the two below print which of two candidate results the
		// leap-day case returns, and none of them fails the test.
		System.out.println("testSobjDateJahresBeginn: Leider immer noch nicht ganz optimal");
	}
	else if (HitSimpleDTS.sobjDateJahresBeginn(new java.sql.Date(96,1,29)).toString().equals("1995-03-01") )
	{
		System.out.println("testSobjDateJahresBeginn: Super, jetzt optimal");
	}
	else
	{
		System.out.println("testSobjDateJahresBeginn: Komisch, was ist jetzt los");
	}
}

/**
 * The arguments after the date are months, years and a final mode; the ±12-month and ±1-year cases
 * expect the same dates. With mode -1, a day missing from the target month becomes that month's
 * last day: 31.03.1990 plus 30 months gives 30.09.1992. With mode 1 it rolls to the first of the
 * next month, giving 01.10.1992. Dates that exist are unchanged in both modes.
 */
public void testSobjDateAddMonthsAndYears()
{
	try
	{
	// The mode 0 cases only use days that also exist a year earlier, so no clamping or rolling is
	// involved.
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(objThisSqlDate30121990, -12, 0, 0).toString(), "1989-12-30");
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(objThisSqlDate31121990, -12, 0, 0).toString(), "1989-12-31");
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(objThisSqlDate01011991, -12, 0, 0).toString(), "1990-01-01");

	// Expected values also go through sobjStrToSqlDate and toString, so both sides are compared as
	// yyyy-mm-dd strings from the same parser.
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("01.01.1990"), 6, 0, -1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("01.07.1990").toString());

	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("31.03.1990"), 30, 0, -1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("30.09.1992").toString());

	// 29.02.1996 plus 24 months targets 29.02.1998, which does not exist, so mode -1 expects 28
	// February.
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("29.02.1996"), 24, 0, -1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("28.02.1998").toString());

	// 30.09.1993 plus 30 months is 30.03.1996, a valid day, so the expected value needs no
	// adjustment.
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("30.09.1993"), 30, 0, -1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("30.03.1996").toString());

	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("01.10.1993"), 30, 0, -1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("01.04.1996").toString());

	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("28.02.1994"), 24, 0, -1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("28.02.1996").toString());

	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("01.03.1994"), 24, 0, -1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("01.03.1996").toString());

	// 29.02. + 1Jahre -1 Tag=28.02.
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"), 12, 0, -1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("28.02.2001").toString());

	// 29.02. + -1Jahre -1 Tag=28.02.
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"), -12, 0, -1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("28.02.1999").toString());

	// 29.02. + 1Jahre -1 Tag=28.02.
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"), 0, 1, -1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("28.02.2001").toString());

	// 29.02. + -1Jahre -1 Tag=28.02.
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"), 0, -1, -1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("28.02.1999").toString());

	// 31.03. + 1Monate -1 Tag=30.04.
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("31.03.2000"), 1, 0, -1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("30.04.2000").toString());

	// 31.03. + -1Monate -1 Tag=29.2.2000
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("31.03.2000"), -1, 0, -1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("29.02.2000").toString());

	// 01.01.90 + 6Monate - 0Tag = 01.07.90
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("01.01.1990"), 6, 0, 1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("01.07.1990").toString());

	// 31.03.90 + 30Monate - 0Tag = 01.10.92
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("31.03.1990"), 30, 0, 1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("01.10.1992").toString());

	// 29.02.96 + 24Monate - 0Tag = 01.03.98
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("29.02.1996"), 24, 0, 1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("01.03.1998").toString());

	// 30.09.93 + 30Monate - 0Tag = 30.03.96
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("30.09.1993"), 30, 0, 1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("30.03.1996").toString());

	// 01.10.93 + 30Monate - 0Tag = 01.04.96
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("01.10.1993"), 30, 0, 1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("01.04.1996").toString());

	// 28.02.94 + 24Monate - 0Tag = 28.02.96
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("28.02.1994"), 24, 0, 1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("28.02.1996").toString());

	// 01.03.94 + 24Monate - 0Tag = 01.03.96
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("01.03.1994"), 24, 0, 1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("01.03.1996").toString());

	// 29.02. + 1Jahre +0Tage=01.03.
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"), 12, 0, 1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("01.03.2001").toString());

	// 29.02. + -1Jahre +0Tage=01.03.
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"), -12, 0, 1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("01.03.1999").toString());


	// 29.02. + 1Jahre +0Tage=01.03., sollte hier nicht auch 28.02. richtig sein ???
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"), 0, 1, 1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("01.03.2001").toString());

	// 29.02. + -1Jahre +0Tage=01.03.
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"), 0, -1, 1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("01.03.1999").toString());

	// 31.03. + 1Monate +0Tage=01.05.
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("31.03.2000"), 1, 0, 1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("01.05.2000").toString());

	// 31.03. + -1Monate +0Tage=01.03.
	assertEquals( HitSimpleDTS.sobjDateAddMonthsAndYears(HitSimpleDTS.sobjStrToSqlDate("31.03.2000"), -1, 0, 1).toString(),
		HitSimpleDTS.sobjStrToSqlDate("01.03.2000").toString());
	}
	catch (Exception E)
	{
		// Any exception from parsing or date arithmetic is printed to standard output and turned
		// into a test failure carrying its text.
		E.printStackTrace(System.out);
		fail(E.toString());
	}

}

/**
 * The result renders as months, a point and two-digit days. 30.11.2000 to 31.12.2000 is one month
 * and one day, shown as "1.01". Swapping the arguments negates the value, as the
 * 29.02.2000/29.01.2000 pair shows.
 */
public void testSobjMonatTagesDiffenenz()
{
	try
	{
	assertEquals( HitSimpleDTS.sobjMonatTagesDiffenenz(HitSimpleDTS.sobjStrToSqlDate("30.11.2000"),
		HitSimpleDTS.sobjStrToSqlDate("30.12.2000")).toString(), "1.00");
	assertEquals( HitSimpleDTS.sobjMonatTagesDiffenenz(HitSimpleDTS.sobjStrToSqlDate("30.11.2000"),
		HitSimpleDTS.sobjStrToSqlDate("31.12.2000")).toString(), "1.01");
	// One month after 30.11.2000 is 30.12.2000, and 01.01.2001 is two days later, giving "1.02".
	assertEquals( HitSimpleDTS.sobjMonatTagesDiffenenz(HitSimpleDTS.sobjStrToSqlDate("30.11.2000"),
		HitSimpleDTS.sobjStrToSqlDate("01.01.2001")).toString(), "1.02");
	assertEquals( HitSimpleDTS.sobjMonatTagesDiffenenz(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"),
		HitSimpleDTS.sobjStrToSqlDate("29.02.2000")).toString(), "0.00");
	assertEquals( HitSimpleDTS.sobjMonatTagesDiffenenz(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"),
		HitSimpleDTS.sobjStrToSqlDate("29.01.2000")).toString(), "-1.00");
	assertEquals( HitSimpleDTS.sobjMonatTagesDiffenenz(HitSimpleDTS.sobjStrToSqlDate("29.01.2000"),
		HitSimpleDTS.sobjStrToSqlDate("29.02.2000")).toString(), "1.00");
	// 28.02.1999 to 29.02.2000 is twelve months to 28.02.2000 plus the leap day, so "12.01", with
	// the sign following the argument order.
	assertEquals( HitSimpleDTS.sobjMonatTagesDiffenenz(HitSimpleDTS.sobjStrToSqlDate("29.02.2000"),
		HitSimpleDTS.sobjStrToSqlDate("28.02.1999")).toString(), "-12.01");
	assertEquals( HitSimpleDTS.sobjMonatTagesDiffenenz(HitSimpleDTS.sobjStrToSqlDate("28.02.1999"),
		HitSimpleDTS.sobjStrToSqlDate("29.02.2000")).toString(), "12.01");
	}
	catch (Exception e)
	{
		e.printStackTrace(System.out);
		fail(e.toString());
	}
}


public void testSobjStrToSqlDate()
{
}

public void testSintStrToSqlDate()
{
}

/**
 * The last argument selects the parse mode. With -2, four-digit years return 0. With -3, one- or
 * two-digit years are accepted, expanded to 2003 and the call returns 7. The parsed value is
 * written into the java.sql.Date that is passed in, so D is reused and read back through
 * sstrToString after each call.
 */
public void testSintStrToSqlDateKurz()
{
	// 01234567
	// DD.MM.YY		1.4.2004
	// 01234567
	// DDMMYYYY		21042004
	// 012345678
	// YYYY-MM-DD   -> 2004-04-21
	String S;
	// Starts at epoch millisecond 0; each parse call overwrites it.
	java.sql.Date D = new java.sql.Date(0);

	try
	{
		// Test für:  "JJJJ-MM-DD"
		assertEquals( HitSimpleDTS.sintStrToSqlDateKurz("2004-12-31", D, -2), 0 );
		// The read-back always formats as DD.MM.YYYY, so the dashed and compact inputs must
		// produce the same text.
		assertEquals("31.12.2004", HitSimpleDTS.sstrToString(D));

		// Test für:  "JJJJMMDD"
		assertEquals( HitSimpleDTS.sintStrToSqlDateKurz("20041231", D, -2), 0 );
		assertEquals("31.12.2004", HitSimpleDTS.sstrToString(D));

		// Test für:  "DDMMJJJJ"
		assertEquals( HitSimpleDTS.sintStrToSqlDateKurz("31122004", D, -2), 0 );
		assertEquals("31.12.2004", HitSimpleDTS.sstrToString(D));

		// Test für:  "JJJJMMDD"
		assertEquals( HitSimpleDTS.sintStrToSqlDateKurz("20030217", D, -2), 0 );
		// Both eight-digit layouts, 20030217 and 17022003, must give 17 February 2003, so the
		// parser has to tell them apart by their content.
		assertEquals("17.02.2003", HitSimpleDTS.sstrToString(D));

		// Test für:  "DDMMJJJJ"
		assertEquals( HitSimpleDTS.sintStrToSqlDateKurz("17022003", D, -2), 0 );
		assertEquals("17.02.2003", HitSimpleDTS.sstrToString(D));

		// Test für: X.X.YYYY
		assertEquals( HitSimpleDTS.sintStrToSqlDateKurz("17.02.2003", D, -2), 0 );
		assertEquals("17.02.2003", HitSimpleDTS.sstrToString(D));

		// Test für: X.X.YYYY
		assertEquals( HitSimpleDTS.sintStrToSqlDateKurz("17.2.2003", D, -2), 0 );
		assertEquals("17.02.2003", HitSimpleDTS.sstrToString(D));

		// Test für: X.X.YY
		assertEquals( HitSimpleDTS.sintStrToSqlDateKurz("17.2.03", D, -3), 7);
		// "17.2.03" with mode -3 returns 7 but still yields the year 2003 in D.
		assertEquals("17.02.2003", HitSimpleDTS.sstrToString(D));

		// Test für: X.X.Y
		assertEquals( HitSimpleDTS.sintStrToSqlDateKurz("17.2.3", D, -3), 7 );
		assertEquals("17.02.2003", HitSimpleDTS.sstrToString(D));
	}
	catch (Exception e)
	{
		fail(e.toString());
	}

	try
	{
		// A four-digit date one day before 1970 must parse without an exception, even though its
		// millisecond value is negative.
		assertEquals( HitSimpleDTS.sintStrToSqlDateKurz("31.12.1969", D, -2), 0 );
	}
	catch (Exception e)
	{
		fail(e.toString());
	}

	try
	{
		// Zweistellige Jahreszahl als Fehlerfall:
		// Test für: X.X.YY
		S="31.12.69";
		// With mode -2 a two-digit year is expected to throw. The fail call below only runs if no
		// exception occurs, and the empty catch counts the exception as success.
		assertEquals( HitSimpleDTS.sintStrToSqlDateKurz(S, D, -2), 0 );

		fail("Warum keine Exception: D="+S);
	}
	catch (Exception e)
	{
	}
}

public void testSintStrToSqlTimeStamp()
{
	try
	{
		// Two layouts of one moment: an ISO-like date with dots in the time and a six-digit
		// fraction, and D.M.YYYY/time with a four-digit fraction. The test requires both to format
		// to the same text.
		String sS1 = "2011-05-26 10.40.25.006187";
		String sS2 = "26.5.2011/10.40.25.6187";
		// A third layout with a colon-separated time and a one-digit fraction; only its return
		// code is checked.
		String sS3 = "2012-05-15 23:59:44.0";
		java.sql.Timestamp ts1=new java.sql.Timestamp(0);
		java.sql.Timestamp ts2=new java.sql.Timestamp(0);
		java.sql.Timestamp ts3=new java.sql.Timestamp(0);
		assertEquals( HitSimpleDTS.sintStrToSqlTimeStamp(sS1, ts1, 0), 0 );
		assertEquals( HitSimpleDTS.sintStrToSqlTimeStamp(sS2, ts2, 0), 0 );
		assertEquals( HitSimpleDTS.sintStrToSqlTimeStamp(sS3, ts3, 0), 0 );
		// Only ts1 and ts2 are compared. The comparison goes through sstrToString, so it covers
		// only what that format shows.
		assertEquals( HitSimpleDTS.sstrToString(ts1), HitSimpleDTS.sstrToString(ts2) );
	}
	catch (Exception e)
	{
		fail(e.toString());
	}
}

public void testSstrToStringDate()
{
}

public void testSstrToDb2StringDate()
{
}

public void testSstrToStringTime()
{
}

public void testSstrToDb2StringTime()
{
}

public void testSintStrToSqlTimeKurz()
{
}

public void testSstrToStringTimestamp()
{
}

public void testSstrToDb2StringTimestamp()
{
}

public void testSblnSchaltJahr ()
{

}

/**
 * The month is 1-based. 2000 is a leap year because it is divisible by 400, 1996 because it is
 * divisible by 4, and 1999 is not. The remaining lines cover every month of 1999.
 */
public void testSintMonatstage()
{
	assertEquals( HitSimpleDTS.sintMonatstage( 1999, 2 ), 28  );
	assertEquals( HitSimpleDTS.sintMonatstage( 2000, 2 ), 29  );
	assertEquals( HitSimpleDTS.sintMonatstage( 1996, 2 ), 29  );

	assertEquals( HitSimpleDTS.sintMonatstage( 1999, 1 ), 31  );
	assertEquals( HitSimpleDTS.sintMonatstage( 1999, 2 ), 28  );
	assertEquals( HitSimpleDTS.sintMonatstage( 1999, 3 ), 31  );
	assertEquals( HitSimpleDTS.sintMonatstage( 1999, 4 ), 30  );
	assertEquals( HitSimpleDTS.sintMonatstage( 1999, 5 ), 31  );
	assertEquals( HitSimpleDTS.sintMonatstage( 1999, 6 ), 30  );
	assertEquals( HitSimpleDTS.sintMonatstage( 1999, 7 ), 31  );
	assertEquals( HitSimpleDTS.sintMonatstage( 1999, 8 ), 31  );
	assertEquals( HitSimpleDTS.sintMonatstage( 1999, 9 ), 30  );
	assertEquals( HitSimpleDTS.sintMonatstage(1999, 10 ), 31  );
	assertEquals( HitSimpleDTS.sintMonatstage(1999, 11 ), 30  );
	assertEquals( HitSimpleDTS.sintMonatstage(1999, 12 ), 31  );
}

public void testSintGetWochentag()
{
	// Weekday codes map Sunday to 0 through Saturday to 6 and match regardless of case ("SO",
	// "mO"). The full name "sonntag" also maps to 0, and an unknown code returns -1.
	assertEquals( HitSimpleDTS.sintGetWochentag("SO"), 0 );
	assertEquals( HitSimpleDTS.sintGetWochentag("mO"), 1 );
	assertEquals( HitSimpleDTS.sintGetWochentag("Di"), 2 );
	assertEquals( HitSimpleDTS.sintGetWochentag("mi"), 3 );
	assertEquals( HitSimpleDTS.sintGetWochentag("do"), 4 );
	assertEquals( HitSimpleDTS.sintGetWochentag("fr"), 5 );
	assertEquals( HitSimpleDTS.sintGetWochentag("sa"), 6 );
	assertEquals( HitSimpleDTS.sintGetWochentag("sonntag"), 0 );
	assertEquals( HitSimpleDTS.sintGetWochentag("si"), -1 );
}


public void testSintGetHeuer ()
{

}

public void testSintDb2Days()
{
	try
	{
	   	// The expected counts put 01.01.0001 at 0 and 01.01.1970 at 719164. 01.01.1900, at 693597,
	   	// lies 25567 days before 1970, the same gap that slngDaySinceBegin reports below.
	   	assertEquals( HitSimpleDTS.sintDb2Days(HitSimpleDTS.sobjStrToSqlDate("01.01.2001")), 730486);
    	   	assertEquals( HitSimpleDTS.sintDb2Days(HitSimpleDTS.sobjStrToSqlDate("26.09.1999")), 730023);
    	   	assertEquals( HitSimpleDTS.sintDb2Days(HitSimpleDTS.sobjStrToSqlDate("01.01.1970")), 719164);
    	   	assertEquals( HitSimpleDTS.sintDb2Days(HitSimpleDTS.sobjStrToSqlDate("01.01.1900")), 693597);
	   	assertEquals( HitSimpleDTS.sintDb2Days(HitSimpleDTS.sobjStrToSqlDate("01.01.0001")), 0);
	}
	catch (Exception e)
	{
		e.printStackTrace(System.out);
		fail(e.toString());
	}
}


/**
 * Asserts that sobjDays2Db2 reverses sintDb2Days for two values by comparing toString output. It
 * then prints string, locale and GMT renderings of both sides, so differences in time of day or
 * zone become visible.
 */
public void testSobjDays2Db2()
{
	try
	{
	   	// Declared as java.util.Date so it can hold both results; toLocaleString and toGMTString
	   	// are deprecated methods of that class.
	   	Date d = null;

	   	assertEquals( HitSimpleDTS.sobjDays2Db2(730486).toString(), HitSimpleDTS.sobjStrToSqlDate("01.01.2001").toString());
	   	assertEquals( HitSimpleDTS.sobjDays2Db2(730023).toString(), HitSimpleDTS.sobjStrToSqlDate("26.09.1999").toString());

		d = HitSimpleDTS.sobjDays2Db2(730486);
		System.out.println("testSobjDays2Db2  0A: STR:"+d.toString()+", LOC:"+d.toLocaleString()+", GMT:"+d.toGMTString());
		d = HitSimpleDTS.sobjStrToSqlDate("01.01.2001");
		System.out.println("testSobjDays2Db2  0B: STR:"+d.toString()+", LOC:"+d.toLocaleString()+", GMT:"+d.toGMTString());

		d = HitSimpleDTS.sobjDays2Db2(730023);
		System.out.println("testSobjDays2Db2  1A: STR:"+d.toString()+", LOC:"+d.toLocaleString()+", GMT:"+d.toGMTString());
		d = HitSimpleDTS.sobjStrToSqlDate("26.09.1999");
		System.out.println("testSobjDays2Db2  1B: STR:"+d.toString()+", LOC:"+d.toLocaleString()+", GMT:"+d.toGMTString());

		d = HitSimpleDTS.sobjDays2Db2(719164);
		System.out.println("testSobjDays2Db2  2A: STR:"+d.toString()+", LOC:"+d.toLocaleString()+", GMT:"+d.toGMTString());
		d = HitSimpleDTS.sobjStrToSqlDate("01.01.1970");
		System.out.println("testSobjDays2Db2  2B: STR:"+d.toString()+", LOC:"+d.toLocaleString()+", GMT:"+d.toGMTString());

		// 719165, the day after the 1970 value, is only printed and has no counterpart to compare.
		d = HitSimpleDTS.sobjDays2Db2(719165);
		System.out.println("testSobjDays2Db2  XX: STR:"+d.toString()+", LOC:"+d.toLocaleString()+", GMT:"+d.toGMTString());

		System.out.println("testSobjDays2Db2: Umkehrtest z.Zt. nicht möglich");


		// equals compares the full millisecond value, unlike the toString checks above, so a
		// time-of-day difference shows up here; either way the result is only printed.
		if (! HitSimpleDTS.sobjDays2Db2(730023).equals(HitSimpleDTS.sobjStrToSqlDate("26.09.1999")))
		{
			System.out.println("testSobjDays2Db2: Leider immer noch nicht ganz optimal");
		}
		else
		{
			System.out.println("testSobjDays2Db2: Super, jetzt optimal");
		}


	}
	catch (Exception e)
	{
		e.printStackTrace(System.out);
		fail(e.toString());
	}
}

/**
 * All-null arguments count as inside. Otherwise the first argument is tested against a half-open
 * range: equal to the lower bound is inside, equal to the upper bound is outside, and equal bounds
 * contain nothing.
 */
public void testSblnTsIsInIntervall()
{
	assertEquals( true,   HitSimpleDTS.sblnTsIsInIntervall(null,null,null)  );

	assertEquals( true,   HitSimpleDTS.sblnTsIsInIntervall(HitConsts.scobjTs1900,		HitConsts.scobjTs1900, 	  HitConsts.scobjTsEnde) );
	assertEquals( false,  HitSimpleDTS.sblnTsIsInIntervall(HitConsts.scobjTsEnde,		HitConsts.scobjTs1900, 	  HitConsts.scobjTsEnde) );
	assertEquals( true,   HitSimpleDTS.sblnTsIsInIntervall(HitConsts.scobjTsEndeMinusX,	HitConsts.scobjTs1900, 	  HitConsts.scobjTsEnde) );
	assertEquals( false,  HitSimpleDTS.sblnTsIsInIntervall(HitConsts.scobjTs1900,		HitConsts.scobjTs1900, 	  HitConsts.scobjTs1900) );

}

/**
 * Day 0 is 1970-01-01 and negative numbers count backwards; ±100000 days reach 2243-10-17 and
 * 1696-03-17.
 */
public void testSobjDaySinceBegin2Date()
{
	assertEquals( HitSimpleDTS.sobjDaySinceBegin2Date ( 0 ).toString(), "1970-01-01");
	assertEquals( HitSimpleDTS.sobjDaySinceBegin2Date ( 1 ).toString(), "1970-01-02");
	assertEquals( HitSimpleDTS.sobjDaySinceBegin2Date (-1 ).toString(), "1969-12-31");
	assertEquals( HitSimpleDTS.sobjDaySinceBegin2Date ( 100000 ).toString(), "2243-10-17");
	assertEquals( HitSimpleDTS.sobjDaySinceBegin2Date (-100000 ).toString(), "1696-03-17");
}

public void testSlngDaySinceBeginDate()
{
	try
	{
		String sS;
		java.sql.Date d;

		sS = "2.01.1970";
		d = new java.sql.Date ( 0 );
		// The parser fills d in place, so a fresh d is created and passed in each time; the return
		// code is not checked here.
		HitSimpleDTS.sintStrToSqlDateKurz(sS, d, -3 );

		assertEquals( HitSimpleDTS.slngDaySinceBegin( d ), 1);


		sS = "1.01.1970";
		d = new java.sql.Date ( 0 );
		HitSimpleDTS.sintStrToSqlDateKurz(sS, d, -3 );

		assertEquals( HitSimpleDTS.slngDaySinceBegin( d ), 0);

		sS = "31.12.1969";
		d = new java.sql.Date ( 0 );
		HitSimpleDTS.sintStrToSqlDateKurz(sS, d, -3 );

		assertEquals( HitSimpleDTS.slngDaySinceBegin( d ), -1);

		sS = "30.12.1969";
		d = new java.sql.Date ( 0 );
		HitSimpleDTS.sintStrToSqlDateKurz(sS, d, -3 );

		assertEquals( HitSimpleDTS.slngDaySinceBegin( d ), -2);

		// A null date yields Integer.MIN_VALUE rather than an exception; the cast selects the
		// java.sql.Date overload.
		assertEquals( HitSimpleDTS.slngDaySinceBegin( (java.sql.Date) null		), Integer.MIN_VALUE);

		assertEquals( HitSimpleDTS.slngDaySinceBegin( HitSimpleDTS.sobjStrToSqlDate("30.12.1969")		), -2	);
		assertEquals( HitSimpleDTS.slngDaySinceBegin( HitSimpleDTS.sobjStrToSqlDate("31.12.1969")		), -1	);
		assertEquals( HitSimpleDTS.slngDaySinceBegin( HitSimpleDTS.sobjStrToSqlDate("01.01.1970")		),  0	);
		assertEquals( HitSimpleDTS.slngDaySinceBegin( HitSimpleDTS.sobjStrToSqlDate("02.01.1970")		),  1	);
		assertEquals( HitSimpleDTS.slngDaySinceBegin( HitSimpleDTS.sobjStrToSqlDate("03.01.1970")		),  2	);
		assertEquals( HitSimpleDTS.slngDaySinceBegin( HitSimpleDTS.sobjStrToSqlDate("04.01.1970")		),  3	);
		// 26.09.1970 is day 268: January through August add up to 243 days, plus 25 days into
		// September.
		assertEquals( HitSimpleDTS.slngDaySinceBegin( HitSimpleDTS.sobjStrToSqlDate("26.09.1970")		),  268	);
		assertEquals( HitSimpleDTS.slngDaySinceBegin( HitSimpleDTS.sobjStrToSqlDate("01.01.1900")		), -25567	);
		assertEquals( HitSimpleDTS.slngDaySinceBegin( HitSimpleDTS.sobjStrToSqlDate("01.01.0001")		), -719164);
		// 01.01.2001: 31 years of 365 days is 11315, plus 8 leap days from 1972 to 2000, gives
		// 11323.
		assertEquals( HitSimpleDTS.slngDaySinceBegin( HitSimpleDTS.sobjStrToSqlDate("01.01.2001")		), 11323	);

		// hier Testen auf Umkehrbarkeit, der Jahre (Tage für Schaltjahre)
		// -25567 = 1.1.1900 analog  25567 = 1.1.2040
		for(int lngI=-25567; lngI<=25567; lngI++)
		{
			// Round-trips every day number in the range, 51135 values, through
			// sobjDaySinceBegin2Date and back. The range is symmetric because 1900 to 1970 and
			// 1970 to 2040 each span 70 years with 17 leap days, 25567 days in all; 1900 itself is
			// not a leap year.
			assertEquals( HitSimpleDTS.slngDaySinceBegin( HitSimpleDTS.sobjDaySinceBegin2Date(lngI) ), lngI);
		}

		System.out.println("testSlngDaySinceBeginDate: Umkehrtest bestanden");
	}
	catch (Exception E)
	{
		 E.printStackTrace(System.out);
		 fail(E.toString());
	}

}

public void testSlngDaySinceBeginTimestamp()
{
}

public void testSobjTsToDate()
{
}

public void testSobjTimestampAddDays()
{
	// The result must equal the prepared next-day timestamp, so Timestamp.equals checks the date,
	// the time of day and the nanosecond part together.
	assertEquals( HitSimpleDTS.sobjTimestampAddDays(objThisSqlTs30121990, 1),  objThisSqlTs31121990);
	assertEquals( HitSimpleDTS.sobjTimestampAddDays(objThisSqlTs30121990x, 1), objThisSqlTs31121990x);
}

public void testSobjTimestampAddSeconds()
{
	// 86400 seconds is 24*60*60, one day, so the same expected values as in the add-days test
	// apply.
	assertEquals( HitSimpleDTS.sobjTimestampAddSeconds(objThisSqlTs30121990, 86400),  objThisSqlTs31121990);
	assertEquals( HitSimpleDTS.sobjTimestampAddSeconds(objThisSqlTs30121990x, 86400), objThisSqlTs31121990x);
}

public void testSobjSqlDateHeute()
{
}

public void testSobjStrToSqlTS()
{
}

public void testSobjStrToSqlTime()
{
}


}
