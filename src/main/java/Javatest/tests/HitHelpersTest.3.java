package Javatest.tests;

import OblaLor.CsvTokenizer;
import OblaLor.HitAlpha;
import OblaLor.HitException;
import OblaLor.HitHelpers;

import Javatest.ServerTestCase;

public class HitHelpersTest extends ServerTestCase {

    public void testCsvTokenizer() {
        char schachr[] = null;

        // With single-quote-only quoting a double quote is ordinary text, so this field keeps both
        // of its double quotes and the unquoted pass changes nothing.
        doTestCsvTokenizer("\"b;'b\"", CsvTokenizer.scachrTrenn_E_HK, 2, "\"b/'b\"", "\"b/'b\"");
        doTestCsvTokenizer("aa;'bb';cc", CsvTokenizer.scachrTrenn_E_HK, 3, "aa/'bb'/cc", "aa/bb/cc");
        doTestCsvTokenizer("aa;'b;b';cc", CsvTokenizer.scachrTrenn_E_HK, 3, "aa/'b;b'/cc", "aa/b;b/cc");
        doTestCsvTokenizer("aa;'b;''b';cc", CsvTokenizer.scachrTrenn_E_HK, 3, "aa/'b;''b'/cc", "aa/b;'b/cc");
        doTestCsvTokenizer("aa;'b;''b'", CsvTokenizer.scachrTrenn_E_HK, 2, "aa/'b;''b'", "aa/b;'b");
        doTestCsvTokenizer("aa;'b;\"b';cc", CsvTokenizer.scachrTrenn_E_HK, 3, "aa/'b;\"b'/cc", "aa/b;\"b/cc");
        // The same quote set treats the double quotes as plain characters, so the semicolon
        // between them splits the field and four tokens come out instead of three.
        doTestCsvTokenizer("aa;\"b;'b\";cc", CsvTokenizer.scachrTrenn_E_HK, 4, "aa/\"b/'b\"/cc", "aa/\"b/'b\"/cc");


        doTestCsvTokenizer("aa;'bb';cc", CsvTokenizer.scachrTrenn_D_HK, 3, "aa/'bb'/cc", "aa/'bb'/cc");
        // With double-quote-only quoting the single quotes are plain text, so the inner semicolon
        // splits 'b;b' into two tokens and four come out in all.
        doTestCsvTokenizer("aa;'b;b';cc", CsvTokenizer.scachrTrenn_D_HK, 4, "aa/'b/b'/cc", "aa/'b/b'/cc");
        doTestCsvTokenizer("aa;\"b;b\";cc", CsvTokenizer.scachrTrenn_D_HK, 3, "aa/\"b;b\"/cc", "aa/b;b/cc");
        doTestCsvTokenizer("aa;'b;''b';cc", CsvTokenizer.scachrTrenn_D_HK, 4, "aa/'b/''b'/cc", "aa/'b/''b'/cc");
        doTestCsvTokenizer("aa;'b;''b'", CsvTokenizer.scachrTrenn_D_HK, 3, "aa/'b/''b'", "aa/'b/''b'");
        doTestCsvTokenizer("aa;\"b;\"\"b\";cc", CsvTokenizer.scachrTrenn_D_HK, 3, "aa/\"b;\"\"b\"/cc", "aa/b;\"b/cc");
        doTestCsvTokenizer("aa;'b;\"b';cc", CsvTokenizer.scachrTrenn_D_HK, 4, "aa/'b/\"b'/cc", "aa/'b/\"b'/cc");
        // With both quote kinds enabled, the single-quoted field is kept whole and its doubled
        // single quote collapses to one, as in the single-quote-only cases.
        doTestCsvTokenizer("aa;'b;''b';cc", CsvTokenizer.scachrTrenn_E_D_HK, 3, "aa/'b;''b'/cc", "aa/b;'b/cc");

        doTestCsvTokenizer("'aa'", CsvTokenizer.scachrTrenn_E_HK, 1, "'aa'", "aa");
        doTestCsvTokenizer("'aa';'bb';cc", CsvTokenizer.scachrTrenn_E_HK, 3, "'aa'/'bb'/cc", "aa/bb/cc");
        doTestCsvTokenizer("'aa';'bb';'cc'", CsvTokenizer.scachrTrenn_E_HK, 3, "'aa'/'bb'/'cc'", "aa/bb/cc");
        doTestCsvTokenizer("'aa';'bb';'c''c'", CsvTokenizer.scachrTrenn_E_HK, 3, "'aa'/'bb'/'c''c'", "aa/bb/c'c");
        doTestCsvTokenizer("'''aa'", CsvTokenizer.scachrTrenn_E_HK, 1, "'''aa'", "'aa");
        doTestCsvTokenizer("'''''aa'", CsvTokenizer.scachrTrenn_E_HK, 1, "'''''aa'", "''aa");
        doTestCsvTokenizer("'a''a'", CsvTokenizer.scachrTrenn_E_HK, 1, "'a''a'", "a'a");
        doTestCsvTokenizer("'a''''a'", CsvTokenizer.scachrTrenn_E_HK, 1, "'a''''a'", "a''a");
        doTestCsvTokenizer("'aa'''", CsvTokenizer.scachrTrenn_E_HK, 1, "'aa'''", "aa'");
        doTestCsvTokenizer("'aa'''''", CsvTokenizer.scachrTrenn_E_HK, 1, "'aa'''''", "aa''");
        // Each doubled quote stands for one quote once the outer pair is removed, so five leading
        // quotes give the outer quote plus two literal quotes.
        doTestCsvTokenizer("'''''a''''a'''''", CsvTokenizer.scachrTrenn_E_HK, 1, "'''''a''''a'''''", "''a''a''");
        // A lone quote inside a quoted field is not a doubled escape, so the field is not taken as
        // quoted and the unquoted pass returns it unchanged.
        doTestCsvTokenizer("'a'a'", CsvTokenizer.scachrTrenn_E_HK, 1, "'a'a'", "'a'a'");
        // Three quotes in a row are not read as an escape plus a closing quote, so this field is
        // also returned unchanged, with the doubled pair left as it stands.
        doTestCsvTokenizer("'a'''a'", CsvTokenizer.scachrTrenn_E_HK, 1, "'a'''a'", "'a''a'");

        doTestCsvTokenizer("\"aa\"", CsvTokenizer.scachrTrenn_D_HK, 1, "\"aa\"", "aa");
        doTestCsvTokenizer("\"aa\";\"bb\";cc", CsvTokenizer.scachrTrenn_D_HK, 3, "\"aa\"/\"bb\"/cc", "aa/bb/cc");
        doTestCsvTokenizer("\"aa\";\"bb\";\"cc\"", CsvTokenizer.scachrTrenn_D_HK, 3, "\"aa\"/\"bb\"/\"cc\"", "aa/bb/cc");
        doTestCsvTokenizer("\"aa\";\"bb\";\"c\"\"c\"", CsvTokenizer.scachrTrenn_D_HK, 3, "\"aa\"/\"bb\"/\"c\"\"c\"", "aa/bb/c\"c");
        doTestCsvTokenizer("\"\"\"aa\"", CsvTokenizer.scachrTrenn_D_HK, 1, "\"\"\"aa\"", "\"aa");
        doTestCsvTokenizer("\"\"\"\"\"aa\"", CsvTokenizer.scachrTrenn_D_HK, 1, "\"\"\"\"\"aa\"", "\"\"aa");
        doTestCsvTokenizer("\"a\"\"a\"", CsvTokenizer.scachrTrenn_D_HK, 1, "\"a\"\"a\"", "a\"a");
        doTestCsvTokenizer("\"a\"\"\"\"a\"", CsvTokenizer.scachrTrenn_D_HK, 1, "\"a\"\"\"\"a\"", "a\"\"a");
        doTestCsvTokenizer("\"aa\"\"\"", CsvTokenizer.scachrTrenn_D_HK, 1, "\"aa\"\"\"", "aa\"");
        doTestCsvTokenizer("\"aa\"\"\"\"\"", CsvTokenizer.scachrTrenn_D_HK, 1, "\"aa\"\"\"\"\"", "aa\"\"");
        doTestCsvTokenizer("\"\"\"\"\"a\"\"\"\"a\"\"\"\"\"", CsvTokenizer.scachrTrenn_D_HK, 1, "\"\"\"\"\"a\"\"\"\"a\"\"\"\"\"", "\"\"a\"\"a\"\"");
        doTestCsvTokenizer("\"a\"a\"", CsvTokenizer.scachrTrenn_D_HK, 1, "\"a\"a\"", "\"a\"a\"");
        doTestCsvTokenizer("\"a\"\"\"a\"", CsvTokenizer.scachrTrenn_D_HK, 1, "\"a\"\"\"a\"", "\"a\"\"a\"");

        // The same line goes through all three quote sets: only a set that includes the single
        // quote removes the quotes around the second and third fields.
        doTestCsvTokenizer("XS;'Quot-dHK\"      ';'.\".';str;12345;ort", CsvTokenizer.scachrTrenn_E_HK, 6, "XS/'Quot-dHK\"      '/'.\".'/str/12345/ort", "XS/Quot-dHK\"      /.\"./str/12345/ort");
        doTestCsvTokenizer("XS;'Quot-dHK\"      ';'.\".';str;12345;ort", CsvTokenizer.scachrTrenn_D_HK, 6, "XS/'Quot-dHK\"      '/'.\".'/str/12345/ort", "XS/'Quot-dHK\"      '/'.\".'/str/12345/ort");
        doTestCsvTokenizer("XS;'Quot-dHK\"      ';'.\".';str;12345;ort", CsvTokenizer.scachrTrenn_E_D_HK, 6, "XS/'Quot-dHK\"      '/'.\".'/str/12345/ort", "XS/Quot-dHK\"      /.\"./str/12345/ort");
    }

    /** Tokenizes once keeping the quotes and once removing them, checking tokens and token count. */
    private void doTestCsvTokenizer(final String  strText,
                                    final char [] schachrQuot,
                                    final int     ianzTokenQuot,
                                    final String  strexpectedQuot,
                                    final String  strexpectedUnquot) {

        String[] asstr      = null;
        int      intAnzToken = 0;

        CsvTokenizer tokiToken = new CsvTokenizer(strText, ';', schachrQuot, false, false);
        asstr = tokiToken.aobjGetStringVector();
        // Tokens are joined with '/' from index 0, and -1 is passed as the end so that every token
        // is included in the comparison.
        assertEquals(strexpectedQuot, HitHelpers.sstrToString(asstr, '/', 0, -1));
        // The vector call has already read the tokenizer to its end, so it is reset before the
        // tokens are counted again.
        tokiToken.voidReset(); intAnzToken = tokiToken.intCountTokens();
        assertEquals(ianzTokenQuot, intAnzToken);

        tokiToken = new CsvTokenizer(strText, ';', schachrQuot, false, true);
        asstr = tokiToken.aobjGetStringVector();
        assertEquals(strexpectedUnquot, HitHelpers.sstrToString(asstr, '/', 0, -1));
        tokiToken.voidReset(); intAnzToken = tokiToken.intCountTokens();
        assertEquals(ianzTokenQuot, intAnzToken);
    }

    public void testStrBnrAlpha2Num() {
        try {
            // einfache Betriebsnummer
            assertEquals(HitAlpha.strBnrAlpha2Num("40000000000000"), "040000000000000");

            // einfache Betriebsnummer
            assertEquals(HitAlpha.strBnrAlpha2Num("276081234567890"), "276081234567890");

            // Baden-Württemberg
            assertEquals(HitAlpha.strBnrAlpha2Num("081234567890"), "276081234567890");

            // Rheinland-Pfalz
            assertEquals(HitAlpha.strBnrAlpha2Num("276071234567890"), "276071234567890");

            // Rheinland-Pfalz
            assertEquals(HitAlpha.strBnrAlpha2Num("071234567890"), "276071234567890");

            // Rheinland-Pfalz
            assertEquals(HitAlpha.strBnrAlpha2Num("07 123 456 7890"), "276071234567890");

            assertEquals(HitAlpha.strBnrAlpha2Num("101234567890"), "276101234567890");

            assertEquals(HitAlpha.strBnrAlpha2Num("10 123 456 7890"), "276101234567890");

            assertEquals(HitAlpha.strBnrAlpha2Num("276.091.330.700.001"), "276091330700001");

            assertEquals(HitAlpha.strLomAlpha2Num("276.000.930.700.001"), "276000930700001");

            // ungültige Betriebsnummer
            try {
                // Thirteen digits is neither 12 nor 15, so the number is rejected as having the
                // wrong length.
                HitAlpha.strBnrAlpha2Num("08 123 456 7890 1");
            } catch (HitException hite) {
                assertEquals(hite.toString(), "Betriebsnummer muss genau 12 oder 15 Stellen haben");
            }

            // ungültige Betriebsnummer
            try {
                // Fourteen digits starting with 08 are rejected with a hint that two digits were
                // appended, and the message suggests the 12-digit form.
                HitAlpha.strBnrAlpha2Num("08 123 456 7890 12");
            } catch (HitException hite) {
                assertEquals(hite.toString(), "Baden-Württemberg hängt intern 2 Ziffern an. Diese dürfen hier nicht mit angegeben werden. Wahrscheinlich lautet Ihre Betriebsnummer 08 123 456 7890");
            }

            // ungültige Betriebsnummer
            try {
                HitAlpha.strBnrAlpha2Num("08 123 456 7890 123");
            } catch (HitException hite) {
                assertEquals(hite.toString(), "Betriebsnummer muss genau 12 oder 15 Stellen haben");
            }

            // ungültige Betriebsnummer
            try {
                // Sixteen digits starting with 276 are reported as too long, while seventeen
                // digits with an 08 region part get the appended-digits message instead.
                HitAlpha.strBnrAlpha2Num("2760812345678901");
            } catch (HitException hite) {
                assertEquals(hite.toString(), "Betriebsnummer zu lang");
            }

            // ungültige Betriebsnummer
            try {
                HitAlpha.strBnrAlpha2Num("27608123456789012");
            } catch (HitException hite) {
                assertEquals(hite.toString(), "Baden-Württemberg hängt intern 2 Ziffern an. Diese dürfen hier nicht mit angegeben werden. Wahrscheinlich lautet Ihre Betriebsnummer 08 123 456 7890");
            }

            // ungültige Betriebsnummer
            try {
                HitAlpha.strBnrAlpha2Num("276081234567890123");
            } catch (HitException hite) {
                assertEquals(hite.toString(), "Betriebsnummer zu lang");
            }

            // ungültige Betriebsnummer
            try {
                HitAlpha.strBnrAlpha2Num("07 123 1 456 7890");
            } catch (HitException hite) {
                assertEquals(hite.toString(), "Betriebsnummer muss genau 12 oder 15 Stellen haben");
            }

            // ungültige Betriebsnummer
            try {
                // Fourteen digits with 01 after the first five digits are rejected with a hint
                // about digits inserted at the 6th and 7th positions, whether or not the 276
                // prefix is present.
                HitAlpha.strBnrAlpha2Num("07 123 01 456 7890");
            } catch (HitException hite) {
                assertEquals(hite.toString(), "Rheinland-Pfalz fügt intern Ziffern an der 6. und 7. Position ein. Diese dürfen hier nicht mit angegeben werden. Wahrscheinlich lautet Ihre Betriebsnummer 07 123 456 7890");
            }

            // ungültige Betriebsnummer
            try {
                HitAlpha.strBnrAlpha2Num("07 123 123 456 7890");
            } catch (HitException hite) {
                assertEquals(hite.toString(), "Betriebsnummer muss genau 12 oder 15 Stellen haben");
            }

            // ungültige Betriebsnummer
            try {
                HitAlpha.strBnrAlpha2Num("276 07 123 1 456 7890");
            } catch (HitException hite) {
                assertEquals(hite.toString(), "Betriebsnummer zu lang");
            }

            // ungültige Betriebsnummer
            try {
                HitAlpha.strBnrAlpha2Num("276 07 123 01 456 7890");
            } catch (HitException hite) {
                assertEquals(hite.toString(), "Rheinland-Pfalz fügt intern Ziffern an der 6. und 7. Position ein. Diese dürfen hier nicht mit angegeben werden. Wahrscheinlich lautet Ihre Betriebsnummer 07 123 456 7890");
            }

            // ungültige Betriebsnummer
            try {
                HitAlpha.strBnrAlpha2Num("276 07 123 123 456 7890");
            } catch (HitException hite) {
                assertEquals(hite.toString(), "Betriebsnummer zu lang");
            }

        } catch (Exception hite) {
            hite.printStackTrace(System.err);
            fail("Warum Exception: " + hite.toString());
        }
    }

    public void testSstrTranslateStringStringString() {
        assertEquals(HitHelpers.sstrTranslate("fox", "f", "F"), "Fox");
        assertEquals(HitHelpers.sstrTranslate("fox", "f", ""), "ox");
        assertEquals(HitHelpers.sstrTranslate("", "f", "F"), "");
        // An empty search string matches nothing, so the input is returned unchanged even though a
        // replacement is given.
        assertEquals(HitHelpers.sstrTranslate("fox", "", "FFF"), "fox");
        // The replacement may be longer than the text it replaces: "f" becomes "FFF".
        assertEquals(HitHelpers.sstrTranslate("fox", "f", "FFF"), "FFFox");
        assertEquals(HitHelpers.sstrTranslate("Fox", "f", ""), "Fox");
        assertEquals(HitHelpers.sstrTranslate("fox", "F", ""), "fox");
        // The IC variant ignores case when matching, while the plain variant is case-sensitive.
        assertEquals(HitHelpers.sstrTranslateIC("Fox", "f", ""), "ox");
        assertEquals(HitHelpers.sstrTranslateIC("fox", "F", ""), "ox");
    }

    public void testSstrTranslateStringcharchar() {
        assertEquals(HitHelpers.sstrTranslateWrong1Char("fox", 'f', 'F'), "Fox");
        assertEquals(HitHelpers.sstrTranslateWrong1Char("fox", 'f', ' '), " ox");
        assertEquals(HitHelpers.sstrTranslateWrong1Char("", 'f', 'F'), "");
        // This variant also replaces the character just before each match: "fox" with 'o' becomes
        // "OOx", not "fOx".
        assertEquals(HitHelpers.sstrTranslateWrong1Char("fox", 'o', 'O'), "OOx");
        assertEquals(HitHelpers.sstrTranslateWrong1Char("fox", 'o', ' '), "  x");
        assertEquals(HitHelpers.sstrTranslateWrong1Char("", 'o', 'O'), "");

        assertEquals(HitHelpers.sstrTranslate("fox", 'f', 'F'), "Fox");
        assertEquals(HitHelpers.sstrTranslate("fox", 'f', ' '), " ox");
        assertEquals(HitHelpers.sstrTranslate("", 'f', 'F'), "");
        // The correct single-character translate replaces only the matching character itself.
        assertEquals(HitHelpers.sstrTranslate("fox", 'o', 'O'), "fOx");
        assertEquals(HitHelpers.sstrTranslate("fox", 'o', ' '), "f x");
        assertEquals(HitHelpers.sstrTranslate("", 'o', 'O'), "");
    }

    public void testSstrHexQuote() {
        assertEquals(HitHelpers.sstrHexQuote("fox"), "fox");
        // A null input is written as "%--", which the unquote method turns back into null, so null
        // survives a round trip.
        assertEquals(HitHelpers.sstrHexQuote(null), "%--");
        assertEquals(HitHelpers.sstrHexQuote(""), "");
        assertEquals(HitHelpers.sstrHexQuote("%"), "%25");
        assertEquals(HitHelpers.sstrHexQuote(";"), "%3B");
        assertEquals(HitHelpers.sstrHexQuote(":"), "%3A");
        assertEquals(HitHelpers.sstrHexQuote("%KA"), "%25KA");
        assertEquals(HitHelpers.sstrHexQuote("%;:"), "%25%3B%3A");
        // Only '%', ';', ':' and NUL are escaped in these cases; the digits after an escaped
        // percent sign stay literal.
        assertEquals(HitHelpers.sstrHexQuote("%00"), "%2500");
        // The NUL character is written as "%KA", not as a hex code.
        assertEquals(HitHelpers.sstrHexQuote("\0"), "%KA");
        // The digit 0, as opposed to the NUL character, is left as plain text.
        assertEquals(HitHelpers.sstrHexQuote(new StringBuffer().append(0).toString()), "0");
    }

    public void testSstrHexUnquote() {
        assertEquals(HitHelpers.sstrHexUnquote("fox"), "fox");
        assertEquals(HitHelpers.sstrHexUnquote("%--"), null);
        assertEquals(HitHelpers.sstrHexUnquote(""), "");
        assertEquals(HitHelpers.sstrHexUnquote("%25"), "%");
        assertEquals(HitHelpers.sstrHexUnquote("%3B"), ";");
        assertEquals(HitHelpers.sstrHexUnquote("%3A"), ":");
        assertEquals(HitHelpers.sstrHexUnquote("%25KA"), "%KA");
        assertEquals(HitHelpers.sstrHexUnquote("%25%3B%3A"), "%;:");
        assertEquals(HitHelpers.sstrHexUnquote("%2500"), "%00");
        String str = HitHelpers.sstrHexUnquote("%KA");
        assertEquals(str.length(), 1);
        assertEquals((int)str.charAt(0), 0);
    }

    public void testSstrUrlEncode() {
        assertEquals(HitHelpers.sstrUrlEncode("fox"), "fox");
        assertEquals(HitHelpers.sstrUrlEncode(null), null);
        assertEquals(HitHelpers.sstrUrlEncode(""), "");
        assertEquals(HitHelpers.sstrUrlEncode(" "), "+");
        assertEquals(HitHelpers.sstrUrlEncode("+"), "%2B");
        assertEquals(HitHelpers.sstrUrlEncode("+ "), "%2B+");
        assertEquals(HitHelpers.sstrUrlEncode("%"), "%25");
        assertEquals(HitHelpers.sstrUrlEncode(";"), "%3B");
        assertEquals(HitHelpers.sstrUrlEncode(":"), "%3A");
        assertEquals(HitHelpers.sstrUrlEncode("%KA"), "%25KA");
        assertEquals(HitHelpers.sstrUrlEncode("%;:"), "%25%3B%3A");
        assertEquals(HitHelpers.sstrUrlEncode("%00"), "%2500");
    }

    public void testSstrUrlDecode() {
        assertEquals(HitHelpers.sstrUrlDecode("fox"), "fox");
        // "%--" has no special meaning for URL decoding and is returned as it stands, unlike the
        // hex unquote method, which returns null for it.
        assertEquals(HitHelpers.sstrUrlDecode("%--"), "%--");
        assertEquals(HitHelpers.sstrUrlDecode(""), "");
        assertEquals(HitHelpers.sstrUrlDecode("+"), " ");
        assertEquals(HitHelpers.sstrUrlDecode("%2B"), "+");
        assertEquals(HitHelpers.sstrUrlDecode("%2B+"), "+ ");
        assertEquals(HitHelpers.sstrUrlDecode("+"), " ");
        // A literal space is kept, and only '+' is decoded to a space.
        assertEquals(HitHelpers.sstrUrlDecode(" "), " ");
        assertEquals(HitHelpers.sstrUrlDecode("%25"), "%");
        assertEquals(HitHelpers.sstrUrlDecode("%3B"), ";");
        assertEquals(HitHelpers.sstrUrlDecode("%3A"), ":");
        assertEquals(HitHelpers.sstrUrlDecode("%25KA"), "%KA");
        assertEquals(HitHelpers.sstrUrlDecode("%25%3B%3A"), "%;:");
        assertEquals(HitHelpers.sstrUrlDecode("%2500"), "%00");
    }

}
