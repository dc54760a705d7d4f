/*
 * Exercises the CSV and spreadsheet text conversions and the parsers for protocol answer and
 * command lines. Each CSV case formats a value with HashFormatLookup.sstrCsvOptimize and reads the
 * result back with HitHelpers.sstrCsvXlsToHitBestGess, so one call checks both directions. A
 * HitConnection converts whole semicolon rows in strict form, and HitHelpers.sstrFormatDec4Excel
 * converts the other way. HitAntwort and HitBefehl objects are each reused across many parses, so
 * each toString check shows the state left by the parse just before it.
 */
package Javatest.tests;

import PrisaRio.HitConnection;

import OblaLor.HashFormatLookup;
import OblaLor.HitAntwort;
import OblaLor.HitBefehl;
import OblaLor.HitHelpers;

import Javatest.ServerTestCase;

public class OblaLorTest extends ServerTestCase
{
    public void testCsvOptimize()
    {
        try
        {
            // With type 8, an integer of up to six digits (sign aside) stays unchanged and one of
            // seven or more gets dot grouping. Any value with a fraction gets dot grouping and a
            // comma decimal, so "12345.0" becomes "12.345,0" while "12345" stays as it is.
            voidTestCsvOptimize("1", 8, '?', "1", null);
            voidTestCsvOptimize("1234", 8, '?', "1234", null);
            voidTestCsvOptimize("12345", 8, '?', "12345", null);
            voidTestCsvOptimize("123456", 8, '?', "123456", null);
            voidTestCsvOptimize("1234567", 8, '?', "1.234.567", null);
            voidTestCsvOptimize("1.0", 8, '?', "1,0", null);
            voidTestCsvOptimize("12345.0", 8, '?', "12.345,0", null);
            voidTestCsvOptimize("123456.0", 8, '?', "123.456,0", null);
            voidTestCsvOptimize("-1", 8, '?', "-1", null);
            voidTestCsvOptimize("-1234", 8, '?', "-1234", null);
            voidTestCsvOptimize("-12345", 8, '?', "-12345", null);
            voidTestCsvOptimize("-123456", 8, '?', "-123456", null);
            voidTestCsvOptimize("-1234567", 8, '?', "-1.234.567", null);
            voidTestCsvOptimize("-1.0", 8, '?', "-1,0", null);
            voidTestCsvOptimize("-12345.0", 8, '?', "-12.345,0", null);
            voidTestCsvOptimize("-123456.0", 8, '?', "-123.456,0", null);

            // With type 0 and a double quote, text is wrapped in quotes and the "%--" marker
            // becomes an empty field that reads back as "%--". A real empty string becomes a
            // quoted pair, so it reads back as "" and not as the marker.
            voidTestCsvOptimize(null, 0, '"', null, null);
            voidTestCsvOptimize("%--", 0, '"', "", "%--");
            voidTestCsvOptimize("", 0, '"', "\"\"", "");
            voidTestCsvOptimize("%25--", 0, '"', "\"%--\"", "%25--");
            voidTestCsvOptimize("abc", 0, '"', "\"abc\"", null);

            voidTestCsvOptimize(null, 8, '"', null, null);
            // With type 8 an empty string gets no quotes, so it matches the marker case and reads
            // back as "%--".
            voidTestCsvOptimize("", 8, '"', "", "%--");
            voidTestCsvOptimize("%--", 0, '"', "", "%--");
            voidTestCsvOptimize("276091234567890", 8, '"', "276.091.234.567.890", null);
            voidTestCsvOptimize("276091234567890.1", 8, '"', "276.091.234.567.890,1", null);
            voidTestCsvOptimize("-12345.67", 8, '"', "-12.345,67", null);
            voidTestCsvOptimize("-123456", 8, '"', "-123456", null);
            voidTestCsvOptimize("-1234567", 8, '"', "-1.234.567", null);

            // A time swaps dots for colons. A timestamp at midnight with a zero fraction shrinks
            // to its date; one with a zero fraction keeps date and time; one with a nonzero
            // fraction is left as given. Read back, both timestamps that keep a time give the
            // dotted form with six fraction digits.
            voidTestCsvOptimize("31.12.2012", 5, '"', "31.12.2012", null);
            voidTestCsvOptimize("14.29.59", 4, '"', "14:29:59", null);
            voidTestCsvOptimize("31.12.2100/00.00.00.0", 6, '"', "31.12.2100", "31.12.2100");
            voidTestCsvOptimize("16.08.2011/18.16.17.0", 6, '"', "16.08.2011 18:16:17",
                    "16.08.2011.18.16.17.000000");
            voidTestCsvOptimize("16.08.2011/18.16.17.289427", 6, '"', "16.08.2011/18.16.17.289427",
                    "16.08.2011.18.16.17.289427");

            {
                final HitConnection conn = new HitConnection();
                // Asserted before any conversion, so a different reported version stops the block
                // here.
                assertEquals(conn.intVersion(), 275);

                assertEquals(conn.strCsvXls2HitStrict(""), "%--");
                // Strict row conversion treats each semicolon field on its own. A comma decimal
                // becomes a dot decimal, but a quoted one only loses its quotes. Date-time and
                // time fields take dotted forms, an empty field becomes "%--", and a grouped
                // number loses its dots. Inside quotes, ';' and ':' are percent-encoded as %3B and
                // %3A.
                assertEquals(conn.strCsvXls2HitStrict("123;12,34;\"12,34\";31.12.2012;16.08.2011 18:16:17;14:29:59;;276.091.234.567.890;\"a;b:c\""),
                    "123;12.34;12,34;31.12.2012;16.08.2011.18.16.17.000000;14.29.59;%--;276091234567890;a%3Bb%3Ac");
                assertEquals(conn.strCsvXls2HitStrict("16.08.2011 18:16:17"), "16.08.2011.18.16.17.000000");
                assertEquals(conn.strCsvXls2HitStrict("12.07.2012/00.00"), "12.07.2012.00.00.00.000000");
                voidTestExcelDecOptimize(conn, "276.091.234.567.890", "276091234567890");
                voidTestExcelDecOptimize(conn, "-12.345,67", "-12345.67");
                voidTestExcelDecOptimize(conn, "-12345", "-12345");
                voidTestExcelDecOptimize(conn, "-123456", "-123456");
                voidTestExcelDecOptimize(conn, "-1.234.567", "-1234567");
                voidTestExcelDecOptimize(conn, "12345", "12345");
                voidTestExcelDecOptimize(conn, "123456", "123456");
                voidTestExcelDecOptimize(conn, "1.234.567", "1234567");
                voidTestExcelDecOptimize(conn, "123.456.789,12", "123456789.12");
                voidTestExcelDecOptimize(conn, "123.456,12", "123456.12");
                voidTestExcelDecOptimize(conn, "123,12", "123.12");
                voidTestExcelDecOptimize(conn, "123.456.789", "123456789");
                // "123.456" has a single dot group and passes through strict conversion unchanged,
                // yet sstrFormatDec4Excel reads the same text as a decimal and gives "123,456". So
                // this case cannot go through voidTestExcelDecOptimize and is checked one way at a
                // time.
                assertEquals(conn.strCsvXls2HitStrict("123.456"), "123.456");

                assertEquals("123,456", HitHelpers.sstrFormatDec4Excel("123.456"));

            }

        } catch (Exception e)
        {
            e.printStackTrace(System.err);
            fail("Warum Exception: " + e.toString());
        }
    } // testCsvOptimize

    /**
     * Checks that a spreadsheet decimal converts to the expected plain form and that formatting
     * that plain form for the spreadsheet gives back exactly the original text.
     */
    private void voidTestExcelDecOptimize(final HitConnection conn, final String xls,
        final String hit)
    {
        assertEquals(conn.strCsvXls2HitStrict(xls), hit);
        assertEquals(xls, HitHelpers.sstrFormatDec4Excel(hit));
    }

    /**
     * A null sstrExpectBack means the read-back must equal the input, so only cases whose round
     * trip changes the text pass an explicit value.
     */
    private void voidTestCsvOptimize(final String sstrVal, final int iTypeWant,
        final char cTextDelimit, final String sstrExpect, final String sstrExpectBack)
    throws Exception
    {
        final String sstrGot = HashFormatLookup.sstrCsvOptimize(sstrVal, iTypeWant, cTextDelimit);
        final String sstrBack = HitHelpers.sstrCsvXlsToHitBestGess(sstrGot);
        assertEquals(sstrGot, sstrExpect);
        assertEquals(sstrBack, sstrExpectBack == null ? sstrVal : sstrExpectBack);
    }

    public void testHitAntwort()
    {
        try
        {
            // One parser object serves every case. strParseString returns null on success and an
            // error message otherwise, and toString rebuilds the line from what the last parse
            // stored.
            final HitAntwort o = new HitAntwort();
            assertEquals(o.strParseString("%1:1/121:BTR_D/BNR15:Fehlermeldung"), null);
            assertEquals(o.toString(), "%1:1/121:BTR_D/BNR15:Fehlermeldung");
            assertEquals(o.strParseString("%1:1/121::Fehlermeldung"), null);
            // The empty third field still leaves "/BNR15" from the previous parse in the rebuilt
            // line, so stored fields are not all cleared between parses.
            assertEquals(o.toString(), "%1:1/121:/BNR15:Fehlermeldung");
            assertEquals(o.strParseString("%1:::"),
                         "Antwort <%1:::> - Trenner für Antwortcode fehlt.");
            assertEquals(o.strParseString("=1:1/121:BTR_D/BNR15:Fehlermeldung"), null);
            assertEquals(o.toString(), "=1:1/121:BTR_D/BNR15:Fehlermeldung");
            assertEquals(o.strParseString("=1%2:1/121:BTR_D/BNR15:Fehlermeldung"), null);
            assertEquals(o.toString(), "=1%2:1/121:BTR_D/BNR15:Fehlermeldung");
            // A "%1" suffix is dropped from the rebuilt line, while "%2" or "%3" is kept, both
            // after a plain code and after "#" keys or "+" parts.
            assertEquals(o.strParseString("=1%1:1/121:BTR_D/BNR15:Fehlermeldung"), null);
            assertEquals(o.toString(), "=1:1/121:BTR_D/BNR15:Fehlermeldung");
            assertEquals(o.strParseString("=1#r1;r2:1/121:BTR_D/BNR15:Fehlermeldung"), null);
            assertEquals(o.toString(), "=1#r1;r2:1/121:BTR_D/BNR15:Fehlermeldung");
            assertEquals(o.strParseString("=1#r1;r2%2:1/121:BTR_D/BNR15:Fehlermeldung"), null);
            assertEquals(o.toString(), "=1#r1;r2%2:1/121:BTR_D/BNR15:Fehlermeldung");
            assertEquals(o.strParseString("=1#r1;r2%1:1/121:BTR_D/BNR15:Fehlermeldung"), null);
            assertEquals(o.toString(), "=1#r1;r2:1/121:BTR_D/BNR15:Fehlermeldung");
            assertEquals(o.strParseString("=1+2:1/121:BTR_D/BNR15:Fehlermeldung"), null);
            assertEquals(o.toString(), "=1+2:1/121:BTR_D/BNR15:Fehlermeldung");
            assertEquals(o.strParseString("=1+2%3:1/121:BTR_D/BNR15:Fehlermeldung"), null);
            assertEquals(o.toString(), "=1+2%3:1/121:BTR_D/BNR15:Fehlermeldung");
            assertEquals(o.strParseString("=1+2%1:1/121:BTR_D/BNR15:Fehlermeldung"), null);
            assertEquals(o.toString(), "=1+2:1/121:BTR_D/BNR15:Fehlermeldung");
            assertEquals(o.strParseString("=1+2#r1;r2:1/121:BTR_D/BNR15:Fehlermeldung"), null);
            assertEquals(o.toString(), "=1+2#r1;r2:1/121:BTR_D/BNR15:Fehlermeldung");
            assertEquals(o.strParseString("=1+2#r1;r2%3:1/121:BTR_D/BNR15:Fehlermeldung"), null);
            assertEquals(o.toString(), "=1+2#r1;r2%3:1/121:BTR_D/BNR15:Fehlermeldung");
            assertEquals(o.strParseString("=1+2#r1;r2%1:1/121:BTR_D/BNR15:Fehlermeldung"), null);
            assertEquals(o.toString(), "=1+2#r1;r2:1/121:BTR_D/BNR15:Fehlermeldung");
            // A doubled colon after the second field gives a format error here, where HitBefehl
            // instead reports a wrong count of parts.
            assertEquals(o.strParseString("+1+1:1/121::BTR_D/BNR15:Fehlermeldung"),
                         "Antwort <+1+1:1/121::BTR_D/BNR15:Fehlermeldung> - Falsches Antwort-Format.");
            // Prints the state left after the rejected parse; nothing is asserted on it.
            System.err.println(o.toString());
        } catch (Exception e)
        {
            e.printStackTrace(System.err);
            fail("Warum Exception: " + e.toString());
        }
    } // testHitAntwort

    public void testHitBefehl()
    {
        try
        {
            // Commands split on ':' into exactly four parts. Empty middle parts take the values of
            // the previous parse ("*1:::" keeps "IS" and "BTR_D/BNR15"), but an empty last part
            // stays empty.
            final HitBefehl o = new HitBefehl();
            assertEquals(o.strParseString("*1:IS:BTR_D/BNR15:276090000000008"), null);
            assertEquals(o.toString(), "*1:IS:BTR_D/BNR15:276090000000008");
            assertEquals(o.strParseString("*1:IS::276090000000008"), null);
            assertEquals(o.toString(), "*1:IS:BTR_D/BNR15:276090000000008");
            assertEquals(o.strParseString("*1:::276090000000008"), null);
            assertEquals(o.toString(), "*1:IS:BTR_D/BNR15:276090000000008");
            assertEquals(o.strParseString("*1:::"), null);
            assertEquals(o.toString(), "*1:IS:BTR_D/BNR15:");
            assertEquals(o.strParseString("+1+1:IS::BTR_D/BNR15:276090000000008"),
                         "Befehl <+1+1:IS::BTR_D/BNR15:276090000000008> - Nicht 4, sondern 5 Befehls-Teile");
            assertEquals(o.strParseString("+1+1:IS:BTR_D/BNR15:276090000000008"), null);
            assertEquals(o.toString(), "+1+1:IS:BTR_D/BNR15:276090000000008");
            assertEquals(o.strParseString("+1+1:IB:BTR_D/BNR15:276090000000008"), null);
            assertEquals(o.toString(), "+1+1:IB:BTR_D/BNR15:276090000000008");
            assertEquals(o.strParseString("*1#key:IS:BTR_D/BNR15:276090000000008"), null);
            assertEquals(o.toString(), "*1#key:IS:BTR_D/BNR15:276090000000008");
            assertEquals(o.strParseString("*1+2#key:IS:BTR_D/BNR15:276090000000008"), null);
            assertEquals(o.toString(), "*1+2#key:IS:BTR_D/BNR15:276090000000008");
            assertEquals(o.strParseString("*1#key1;key2:IS:BTR_D/BNR15:276090000000008"), null);
            assertEquals(o.toString(), "*1#key1;key2:IS:BTR_D/BNR15:276090000000008");
            // A colon inside the key list makes a fifth part and is rejected, so several keys must
            // be joined with ';'.
            assertEquals(o.strParseString("*1#key1:key2:IS:BTR_D/BNR15:276090000000008"),
                         "Befehl <*1#key1:key2:IS:BTR_D/BNR15:276090000000008> - Nicht 4, sondern 5 Befehls-Teile");
            // Parsing the valid line again after the rejection shows that a failed parse does not
            // block the next one, and it sets the state that gets printed.
            assertEquals(o.strParseString("*1#key1;key2:IS:BTR_D/BNR15:276090000000008"), null);
            assertEquals(o.toString(), "*1#key1;key2:IS:BTR_D/BNR15:276090000000008");
            System.err.println(o.toString());
        } catch (Exception e)
        {
            e.printStackTrace(System.err);
            fail("Warum Exception: " + e.toString());
        }
    } // testHitBefehl

} // class OblaLorTest
