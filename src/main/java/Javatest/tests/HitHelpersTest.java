package Javatest.tests;
import OblaLor.HitHelpers;
import OblaLor.HitTrnHelpers;
import OblaLor.InputCooking;

import Javatest.ServerTestCase;

import java.math.BigDecimal;
import OblaLor.ExtendedInput;
import OblaLor.HitException;
import java.util.Vector;
import OblaLor.CsvTokenizer;
import OblaLor.HitAlpha;
import OblaLor.HitSimpleDTS;

/**
 * TEST
 * Tests input normalisation and SQL value cooking of ExtendedInput and InputCooking; the
 * strThisLast* fields carry expected values from one voidExtendedInput call to the next, so call
 * order within one test matters.
 */
public class HitHelpersTest extends ServerTestCase {

    public void testGetTrnTrim() {
        assertEquals(HitHelpers.sstrTrimOnlyBlanks(""), "");
        assertEquals(HitHelpers.sstrTrimOnlyBlanks(" "), "");
        assertEquals(HitHelpers.sstrTrimOnlyBlanks("  "), "");
        assertEquals(HitHelpers.sstrTrimOnlyBlanks("A"), "A");
        assertEquals(HitHelpers.sstrTrimOnlyBlanks("A "), "A");
        assertEquals(HitHelpers.sstrTrimOnlyBlanks("A  "), "A");
        assertEquals(HitHelpers.sstrTrimOnlyBlanks(" A"), "A");
        assertEquals(HitHelpers.sstrTrimOnlyBlanks("  A"), "A");
        assertEquals(HitHelpers.sstrTrimOnlyBlanks(" A "), "A");
        assertEquals(HitHelpers.sstrTrimOnlyBlanks("  A  "), "A");
    }

    public void testGetTrnGruppe() {
        assertEquals(HitTrnHelpers.sintGetTrnGruppe(new BigDecimal("826098101462541")), 3);
        assertEquals(HitTrnHelpers.sintGetTrnGruppe(new BigDecimal("826094500000001")), 3);
        assertEquals(HitTrnHelpers.sintGetTrnGruppe(new BigDecimal("826090000000001")), 3);
        assertEquals(HitTrnHelpers.sintGetTrnGruppe(new BigDecimal("40094500000001")), 3);
        assertEquals(HitTrnHelpers.sintGetTrnGruppe(new BigDecimal("826090100000001")), 4);
    }

    public void testExtendedInput() {

        try {
            voidExtendedInput(1, "LOM", "xxxxxxxxx", "xxxxxxxxx", "xxxxxxxxx", "??", "(FELD_BEZ = null)");

            voidExtendedInput(1, "LOM", "091770000", "091770000", "091770000", "??", "(FELD_BEZ = 91770000)");
            voidExtendedInput(1, "LOM", "09 177 0000", "091770000", "091770000", "??", "(FELD_BEZ = 91770000)");

            voidExtendedInput(10000000000L, "BNR15", "09", "09 *", "09 000 000 0000 - 09 999 999 9999", "??", "(FELD_BEZ between 276090000000000 and 276099999999999)");
            voidExtendedInput(10000000L, "BNR15", "09 177", "09 177 *", "09 177 000 0000 - 09 177 999 9999", "??", "(FELD_BEZ between 276091770000000 and 276091779999999)");
            voidExtendedInput(10000L, "BNR15", "09 177 123", "09 177 123 *", "09 177 123 0000 - 09 177 123 9999", "??", "(FELD_BEZ between 276091771230000 and 276091771239999)");
            voidExtendedInput(10L, "BNR15", "09 177 123 456", "09 177 123 456*", "09 177 123 4560 - 09 177 123 4569", "??", "(FELD_BEZ between 276091771234560 and 276091771234569)");

            voidExtendedInput(10000000, "BNR15", "LA",    "LA",    "LA",    "??", "(FELD_BEZ = null)");
            voidExtendedInput(10000000, "BNR15", "LA",    "LA",    "LA",    "??", "(FELD_BEZ = null)");

            // String, der nur aus dem Zeichen 0 besteht
            StringBuffer sb = new StringBuffer(1);
            sb.append((char)0);
            String androidHack = sb.toString();
            androidHack.equals("\u0000");

            assertEquals(InputCooking.sstrCookSqlString("abc", true), "'abc'");
            assertEquals(InputCooking.sstrCookSqlString("a'bc", true), "'a''bc'");
            assertEquals(InputCooking.sstrCookSqlString("a\"bc", true), "'a\"bc'");

            // Freilassen als null in FELD
            voidExtendedInput(0, "BNR15", null,           "\u0000", "\u0000", "?", "(FELD_BEZ is NULL)");
            // androidHack
            voidExtendedInput(0, "BNR15", androidHack,    "\u0000", "\u0000", "?", "(FELD_BEZ is NULL)");
            voidExtendedInput(0, "BNR15", "null",         "\u0000", "\u0000", "?", "(FELD_BEZ is NULL)");
            voidExtendedInput(0, "BNR15", "",             "\u0000", "\u0000", "?", "(FELD_BEZ is NULL)");
            voidExtendedInput(10000000, "BNR15", "''",          "''",          "''",          "?", "(FELD_BEZ = null)");
            voidExtendedInput(10000000, "BNR15", "'null'",      "'null'",      "'null'",      "?", "(FELD_BEZ = null)");
            // Ungueltig
            voidExtendedInput(10000000, "BNR15", "AAAA",        "AAAA",        "AAAA",        "?", "(FELD_BEZ = null)");
            voidExtendedInput(10000000, "BNR15", "LA",        "LA",        "LA",        "?", "(FELD_BEZ = null)");

            // Freilassen als null in FELD
            voidExtendedInput(0, "RASSE", null,           "\u0000", "\u0000", "?", "(FELD_BEZ is NULL)");
            // androidHack
            voidExtendedInput(0, "RASSE", androidHack,    "\u0000", "\u0000", "?", "(FELD_BEZ is NULL)");
            voidExtendedInput(0, "RASSE", "null",         "\u0000", "\u0000", "?", "(FELD_BEZ is NULL)");
            voidExtendedInput(0, "RASSE", "",             "\u0000", "\u0000", "?", "(FELD_BEZ is NULL)");
            voidExtendedInput(1, "RASSE", "''",          "''",          "''",          "?", "(FELD_BEZ = null)");
            voidExtendedInput(1, "RASSE", "'null'",      "'null'",      "'null'",      "?", "(FELD_BEZ = null)");
            // Ungueltig
            voidExtendedInput(1, "RASSE", "AAAA",        "AAAA",        "AAAA",        "?", "(FELD_BEZ = null)");
            // Wert, aber nicht in Liste
            voidExtendedInput(1, "RASSE", "SBT",         "SBT",         "SBT",         "?", "(FELD_BEZ = null)");

            voidExtendedInput(1, "BVD_ERG", "SYS",         "SYS",         "SYS",         "?", "(FELD_BEZ = null)");
            voidExtendedInput(1, "BVD_ERG", "N31",         "N31",         "N31",         "?", "(FELD_BEZ = null)");
            voidExtendedInput(1, "BVD_ERG", "13N",         "13N",         "13N",         "?", "(FELD_BEZ = null)");
            voidExtendedInput(1, "BVD_ERG", "N 1", "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=N}", "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=N}", null, null);

            // Freilassen als null in FELD
            voidExtendedInput(0, "NOCODE", null,           "\u0000", "\u0000", "?", "(FELD_BEZ is NULL)");
            // androidHack
            voidExtendedInput(0, "NOCODE", androidHack,    "\u0000", "\u0000", "?", "(FELD_BEZ is NULL)");
            voidExtendedInput(0, "NOCODE", "null",         "\u0000", "\u0000", "?", "(FELD_BEZ is NULL)");
            voidExtendedInput(0, "NOCODE", "",             "\u0000", "\u0000", "?", "(FELD_BEZ is NULL)");
            voidExtendedInput(-1, "NOCODE", "''",        "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=''}",        "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=''}",        "??",          "??");
            voidExtendedInput(-1, "NOCODE", "'null'",    "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator='null'}",    "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator='null'}",    "??",          "??");
            voidExtendedInput(-1, "NOCODE", "AAAA",      "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=AAAA}",      "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=AAAA}",      "??",          "??");

            // Freilassen als null in FELD
            voidExtendedInput(0, "TEXT", null,           "\u0000", "\u0000", "?", "(FELD_BEZ is NULL)");
            // androidHack
            voidExtendedInput(0, "TEXT", androidHack,    "\u0000", "\u0000", "?", "(FELD_BEZ is NULL)");
            // Leerer Inhalt (=)
            voidExtendedInput(1, "TEXT",      "",        "''",        "''",        "?",         "(FELD_BEZ = '')");
            voidExtendedInput(1, "TEXT", "''",           "''",        "''",        "?",         "(FELD_BEZ = '')");
            voidExtendedInput(1, "TEXT", "AAAA",           "AAAA",        "AAAA",        "?",         "(FELD_BEZ = 'AAAA')");

            voidExtendedInput(0, "TEXT", "%--",           "\u0000", "\u0000", "?",         "(FELD_BEZ is NULL)");
            voidExtendedInput(0, "TEXT", "null",           "\u0000", "\u0000", "?",         "(FELD_BEZ is NULL)");
            voidExtendedInput(0, "TEXT", "LEER",           "\u0000", "\u0000", "?",         "(FELD_BEZ is NULL)");
            voidExtendedInput(1, "TEXT", "'null'",           "'null'",        "'null'",        "?",         "(FELD_BEZ = 'null')");
            voidExtendedInput(1, "TEXT", "'%--'",           "'%--'",        "'%--'",        "?",         "(FELD_BEZ = '%--')");

            // 1 Wert BNR
            voidExtendedInput(1, "BNR15", "09 177 000 0001","09 177 000 0001", "09 177 000 0001",  "FELD_BEZ;EQ;276091770000001", "(FELD_BEZ = 276091770000001)");
            voidExtendedInput(1, "BNR15", "276 09 177 000 0001",  null, null, null, null);
            voidExtendedInput(1, "BNR15", "   276091770000001 ",  null, null, null, null);
            voidExtendedInput(-1, "BNR15", "DE 09 177 000 0001", "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=DE}", "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=DE}", null, null);
            voidExtendedInput(-1, "BNR15", "1234567890123456", "{Fehler bei FELD_BEZ, falsche Syntax Wert=1234567890123456}", "{Fehler bei FELD_BEZ, falsche Syntax Wert=1234567890123456}", "??", "??");

            // 1 Wert LOM
            voidExtendedInput(1, "LOM", "09 177 00001","DE 09 177 00001", "DE 09 177 00001",  "FELD_BEZ;EQ;276000917700001", "(FELD_BEZ = 276000917700001)");
            voidExtendedInput(1, "LOM", "276 09 177 00001",  null, null, null, null);
            voidExtendedInput(1, "LOM", "   276000917700001 ",  null, null, null, null);
            voidExtendedInput(1, "LOM", "DE 09 177 00001",  null, null, null, null);
            voidExtendedInput(-1, "LOM", "1234567890123456", "{Fehler bei FELD_BEZ, falsche Syntax Wert=1234567890123456}", "{Fehler bei FELD_BEZ, falsche Syntax Wert=1234567890123456}", "??", "??");
            voidExtendedInput(1, "LOM", "09 177 00001", "DE 09 177 00001", "DE 09 177 00001",  "FELD_BEZ;EQ;276000917700001", "(FELD_BEZ = 276000917700001)");

            // Korrektes String als Nummer
            voidExtendedInput(1, "RASSE", "1",             "1",      "1",      "?",     "(FELD_BEZ = 1)");
            // Wert, aber nicht in Liste
            voidExtendedInput(1, "RASSE", "SBT",           "SBT",     "SBT",     "?",      "(FELD_BEZ = null)");
            // Korrektes String als Nummer
            voidExtendedInput(1, "NOCODE", "1",             "1",      "1",      "?",     "(FELD_BEZ = 1)");
            voidExtendedInput(-1, "NOCODE", "SBT",           "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=SBT}",     "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=SBT}",      "??",          "??");

            // 1 Wert TEXT
            voidExtendedInput(1, "TEXT",      "ABC",            "ABC",          "ABC",       "FELD_BEZ;EQ;ABC", "(FELD_BEZ = 'ABC')");
            // Wird VORHER vom Parser gestrichen
            voidExtendedInput(1, "TEXT",      "  ABC   ",        null,      null,        null,      null);
            voidExtendedInput(1, "TEXT",     "  'ABC'  ",      "'ABC'",       "'ABC'",      null,      null);
            voidExtendedInput(1, "TEXT", "  \"ABC\"  ",      "\"ABC\"",       "\"ABC\"",     null,      null);
            voidExtendedInput(-1, "TEXT",      "A,B',C",      "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=B}",   "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=B}",       "??",          "??");

            // 3 Werte TEXT
            voidExtendedInput(3, "TEXT",      "'A','B','C'",      "'A' , 'B' , 'C'",       "'A' , 'B' , 'C'", "FELD_BEZ;IN;A;B;C",     "((FELD_BEZ = 'A') or (FELD_BEZ = 'B') or (FELD_BEZ = 'C'))");
            voidExtendedInput(3, "TEXT",      "'A',' ','C'",      "'A' , ' ' , 'C'",       "'A' , ' ' , 'C'", "FELD_BEZ;IN;A;;C",     "((FELD_BEZ = 'A') or (FELD_BEZ = ' ') or (FELD_BEZ = 'C'))");
            voidExtendedInput(3, "TEXT",      "'A','','C'",      "'A' , '' , 'C'",       "'A' , '' , 'C'", "FELD_BEZ;IN;A;;C",     "((FELD_BEZ = 'A') or (FELD_BEZ = '') or (FELD_BEZ = 'C'))");
            // Hochkomma in der Mitte ist ungueltig
            voidExtendedInput(-1, "TEXT",      "A'BC",      "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=A}",       "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=A}",       "??",          "??");
            voidExtendedInput(1, "TEXT",      "\"A'BC\"",      "\"A'BC\"",       "\"A'BC\"",      "FELD_BEZ;EQ;A'BC",  "(FELD_BEZ = 'A''BC')");
            // Spaces AUSSERHALB werden vorher gestrichen
            voidExtendedInput(1, "TEXT",      " \"A'BC\" ",      null,      null,      null,      null);
            // Spaces INNERHALB bleiben
            voidExtendedInput(1, "TEXT",      " \" A'BC \" ",      "\" A'BC \"",      "\" A'BC \"",      "FELD_BEZ;EQ; A'BC ",      "(FELD_BEZ = ' A''BC ')");
            // Spaces AUSSERHALB werden vorher gestrichen INNERHALB bleiben
            voidExtendedInput(1, "TEXT",      " ' A''BC ' ",      "' A''BC '",      "' A''BC '",      "FELD_BEZ;EQ; A'BC ",      "(FELD_BEZ = ' A''BC ')");

            // Anfuehrungszeichen in der Mitte ist ungueltig
            voidExtendedInput(-1, "TEXT",      "A\"BC",      "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=A}",       "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=A}",       "??",          "??");
            voidExtendedInput(1, "TEXT",      "'A\"BC'",      "'A\"BC'",       "'A\"BC'",      "FELD_BEZ;EQ;A\"BC",  "(FELD_BEZ = 'A\"BC')");
            // Spaces AUSSERHALB werden vorher gestrichen
            voidExtendedInput(1, "TEXT",      " 'A\"BC' ",      null,      null,      null,      null);
            // Spaces INNERHALB bleiben
            voidExtendedInput(1, "TEXT",      " ' A\"BC ' ",      "' A\"BC '",      "' A\"BC '",      "FELD_BEZ;EQ; A\"BC ",      "(FELD_BEZ = ' A\"BC ')");
            // Doppelte Anfuehrungszeichen in der Mitte sind OK
            voidExtendedInput(1, "TEXT",      " \" A\"\"BC \" ",      "\" A\"\"BC \"",      "\" A\"\"BC \"",      null,      null);

            // Ziffernfolgen als TEXT werden in Hochkommas gesetzt
            voidExtendedInput(1, "TEXT",     "09 177 000 0001",       "09 177 000 0001",      "09 177 000 0001",      "FELD_BEZ;EQ;09 177 000 0001", "(FELD_BEZ = '09 177 000 0001')");
            // Wird VORHER vom Parser gestrichen
            voidExtendedInput(1, "TEXT",     "  09 177 000 0001  ",       null,      null,      null,      null);
            voidExtendedInput(1, "TEXT",     " '09 177 000 0001' ",       "'09 177 000 0001'",      "'09 177 000 0001'",      null,      null);
            voidExtendedInput(1, "TEXT",     " \"09 177 000 0001\" ",       "\"09 177 000 0001\"",      "\"09 177 000 0001\"",     null,      null);
            // Hochkomma Verdoppelungs-Escape
            voidExtendedInput(1, "TEXT",     "'x''y'",       "'x''y'",      "'x''y'",      "FELD_BEZ;EQ;x'y",      "(FELD_BEZ = 'x''y')");
            voidExtendedInput(-1, "TEXT", "'x' 'y'",   "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=}",       "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=}",       null,          null);

            // 1 Wert DATUM
            voidExtendedInput(1, "DATUM",      "31.01.2009",            "31.01.2009",        "31.01.2009",       "FELD_BEZ;EQ;31.01.2009",     "(FELD_BEZ = '2009-01-31')");
            // Wird VORHER vom Parser gestrichen
            voidExtendedInput(1, "DATUM",       "  31.01.2009   ",             null,      null,             null,          null);
            voidExtendedInput(1, "DATUM",       "  31.1.2009    ",             null,      null,             null,          null);
            // Jahr verkuerzt
            voidExtendedInput(1, "DATUM",       "  31.1.9   ",                 null,      null,             null,          null);
            voidExtendedInput(-1, "DATUM",      "  31.13.9   ",   "{Fehler bei FELD_BEZ, falsche Syntax Wert=31.13.9}",     "{Fehler bei FELD_BEZ, falsche Syntax Wert=31.13.9}",        "??",          "??");

            // 1 Wert ZEIT
            voidExtendedInput(1, "ZEIT",      "23.59.01",            "23.59.01",        "23.59.01",       "FELD_BEZ;EQ;23.59.01",     "(FELD_BEZ = '23.59.01')");
            // Wird VORHER vom Parser gestrichen
            voidExtendedInput(1, "ZEIT",       "  23.59.01   ",             null,      null,             null,          null);
            voidExtendedInput(1, "ZEIT",       "  23.59.1    ",             null,      null,             null,          null);
            voidExtendedInput(-1, "ZEIT",      " 24.59.1    ",   "{Fehler bei FELD_BEZ, falsche Syntax Wert=24.59.1}",     "{Fehler bei FELD_BEZ, falsche Syntax Wert=24.59.1}",        "??",          "??");

            // 1 Wert TIMEST
            voidExtendedInput(1, "TIMEST",      "31.01.2009/23.59.01",            "31.01.2009/23.59.01.0",        "31.01.2009/23.59.01.0",       "FELD_BEZ;EQ;31.01.2009/23.59.01.0",     "(FELD_BEZ = '2009-01-31-23.59.01.000000')");
            // Wird VORHER vom Parser gestrichen
            voidExtendedInput(1, "TIMEST",       "  31.01.2009.23.59.01   ",             null,      null,             null,          null);
            voidExtendedInput(1, "TIMEST",       "  31.1.9:23.59.1    ",             null,      null,             null,          null);
            voidExtendedInput(-1, "TIMEST",      " 31.1.9/24.59.1    ",  "{Fehler bei FELD_BEZ, falsche Syntax Wert=31.1.9/24.59.1}",     "{Fehler bei FELD_BEZ, falsche Syntax Wert=31.1.9/24.59.1}",        "??",          "??");

            // Operator =
            voidExtendedInput(1, "BNR15", "= 09 177 000 0001",       "= 09 177 000 0001",      "= 09 177 000 0001",      "FELD_BEZ;EQ;276091770000001", "(FELD_BEZ = 276091770000001)");
            // Operator ausgeschrieben
            voidExtendedInput(1, "BNR15", "gleich 09 177 000 0001",  null, null, null, null);
            voidExtendedInput(1, "RASSE", "= 1",             "= 1",      "= 1",      "FELD_BEZ;EQ;1",     "(FELD_BEZ = 1)");

            voidExtendedInput(1, "RASSE", "=1",             "= 1",      "= 1",      "FELD_BEZ;EQ;1",     "(FELD_BEZ = 1)");
            voidExtendedInput(-1, "RASSE", "= SBT",           "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=SBT}",     "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=SBT}",      "??",          "??");
            voidExtendedInput(-1, "RASSE", "=SBT",           "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator==SBT}",     "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator==SBT}",      "??",          "??");

            voidExtendedInput(1, "NOCODE", "= 1",             "= 1",      "= 1",      "FELD_BEZ;EQ;1",     "(FELD_BEZ = 1)");
            voidExtendedInput(1, "NOCODE", "=1",             "= 1",      "= 1",      "FELD_BEZ;EQ;1",     "(FELD_BEZ = 1)");
            voidExtendedInput(-1, "NOCODE", "= SBT",           "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=SBT}",     "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=SBT}",      "??",          "??");
            voidExtendedInput(-1, "NOCODE", "=SBT",           "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator==SBT}",     "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator==SBT}",      "??",          "??");

            voidExtendedInput(1, "TEXT",      "=AB",            "= AB",          "= AB",       "FELD_BEZ;EQ;AB", "(FELD_BEZ = 'AB')");
            // Spaces AUSSERHALB werden vorher gestrichen
            voidExtendedInput(1, "TEXT",      "   =AB",      null,      null,      null,      null);
            voidExtendedInput(1, "TEXT",      "   = AB   ",      null,      null,      null,      null);
            voidExtendedInput(1, "TEXT",      "   =   AB   ",      null,      null,      null,      null);
            voidExtendedInput(1, "TEXT",      "  gleich   'AB'   ",      "= 'AB'",                              "= 'AB'",                             null,      null);
            voidExtendedInput(1, "TEXT",      "='AB'",      null,      null,      null,      null);
            voidExtendedInput(1, "TEXT",      "= 'AB' ",      null,      null,      null,      null);
            voidExtendedInput(1, "TEXT",      "= \"AB\" ",            "= \"AB\"",                              "= \"AB\"",                             null,      null);
            voidExtendedInput(1, "TEXT",      "gleich \"AB\" ",      null,      null,      null,      null);

            // Operator = nicht am Anfang: Bleibt Text
            voidExtendedInput(1, "TEXT",      "  gleich   AB   ",            "gleich   AB",                              "gleich   AB",                             "FELD_BEZ;EQ;gleich   AB",       "(FELD_BEZ = 'gleich   AB')");
            voidExtendedInput(1, "TEXT",      "  gleich   AB  X ",            "gleich   AB  X",                              "gleich   AB  X",                             "FELD_BEZ;EQ;gleich   AB  X",       "(FELD_BEZ = 'gleich   AB  X')");
            voidExtendedInput(-1, "TEXT",      "  gleich   AB  'X' ",            ">= 'X'",                              ">= 'X'",                             "FELD_BEZ;GE;X",       "(FELD_BEZ >= 'X')");
            voidExtendedInput(-1, "TEXT",      "  gleich   AB  \"X\" ",            ">= \"X\"",                              ">= \"X\"",                             "FELD_BEZ;GE;X",       "(FELD_BEZ >= 'X')");

            // = DATUM
            voidExtendedInput(1, "DATUM",      "=31.01.2009",            "= 31.01.2009",        "= 31.01.2009",       "FELD_BEZ;EQ;31.01.2009",     "(FELD_BEZ = '2009-01-31')");
            // Wird VORHER vom Parser gestrichen
            voidExtendedInput(1, "DATUM",       "=  31.01.2009   ",             null,      null,             null,          null);
            voidExtendedInput(1, "DATUM",       "=  31.1.2009    ",             null,      null,             null,          null);
            voidExtendedInput(1, "DATUM",       "=  31.1.9   ",                 null,      null,             null,          null);
            voidExtendedInput(1, "DATUM",       "gleich 31.1.9   ",                 null,      null,             null,          null);
            voidExtendedInput(-1, "DATUM",      "=  31.13.9   ",   "{Fehler bei FELD_BEZ, falsche Syntax Wert=31.13.9}",     "{Fehler bei FELD_BEZ, falsche Syntax Wert=31.13.9}",        "??",          "??");
            voidExtendedInput(-1, "DATUM",      "=  31,01,2009   ",   "{Fehler bei FELD_BEZ, falsche Syntax Wert=31}",     "{Fehler bei FELD_BEZ, falsche Syntax Wert=31}",        "??",          "??");

            // = ZEIT
            voidExtendedInput(1, "ZEIT",      "= 23.59.01",            "= 23.59.01",        "= 23.59.01",       "FELD_BEZ;EQ;23.59.01",     "(FELD_BEZ = '23.59.01')");
            // Wird VORHER vom Parser gestrichen
            voidExtendedInput(1, "ZEIT",       "=  23.59.01   ",            null,      null,             null,          null);
            voidExtendedInput(1, "ZEIT",       "=  23.59.1    ",             null,      null,             null,          null);
            voidExtendedInput(1, "ZEIT",       "gleich 23.59.1    ",             null,      null,             null,          null);
            voidExtendedInput(-1, "ZEIT",      "= 24.59.1    ",  "{Fehler bei FELD_BEZ, falsche Syntax Wert=24.59.1}",     "{Fehler bei FELD_BEZ, falsche Syntax Wert=24.59.1}",        "??",          "??");
            voidExtendedInput(-1, "ZEIT",      "= 24,59,1    ",  "{Fehler bei FELD_BEZ, falsche Syntax Wert=24}",     "{Fehler bei FELD_BEZ, falsche Syntax Wert=24}",        "??",          "??");

            // = TIMEST
            voidExtendedInput(1, "TIMEST",      "=31.01.2009/23.59.01",            "= 31.01.2009/23.59.01.0",        "= 31.01.2009/23.59.01.0",       "FELD_BEZ;EQ;31.01.2009/23.59.01.0",     "(FELD_BEZ = '2009-01-31-23.59.01.000000')");
            // Wird VORHER vom Parser gestrichen
            voidExtendedInput(1, "TIMEST",       "=  31.01.2009.23.59.01   ",             null,      null,             null,          null);
            voidExtendedInput(1, "TIMEST",       "=  31.1.9:23.59.1    ",             null,      null,             null,          null);
            voidExtendedInput(1, "TIMEST",       "gleich 31.1.9:23.59.1    ",             null,      null,             null,          null);
            voidExtendedInput(-1, "TIMEST",      "= 31.1.9/24.59.1    ",  "{Fehler bei FELD_BEZ, falsche Syntax Wert=31.1.9/24.59.1}",     "{Fehler bei FELD_BEZ, falsche Syntax Wert=31.1.9/24.59.1}",        "??",          "??");
            voidExtendedInput(-1, "TIMEST",      "= 31,1,9/24,59,1    ",  "{Fehler bei FELD_BEZ, falsche Syntax Wert=31}",     "{Fehler bei FELD_BEZ, falsche Syntax Wert=31}",        "??",          "??");
            voidExtendedInput(-1, "TIMEST",      ">31.01.2009/23",           "> 31.01.2009/23.00.00.0",        "> 31.01.2009/23.00.00.0",       "FELD_BEZ;GT;31.01.2009/23.00.00.0",     "(FELD_BEZ > '2009-01-31-23.00.00.000000')");

            // 3 Werte BNR15
            voidExtendedInput(3, "BNR15", "09 177 000 0001 , 09 177 000 0002, 276091770000003",       "09 177 000 0001 , 09 177 000 0002 , 09 177 000 0003",      "09 177 000 0001 , 09 177 000 0002 , 09 177 000 0003",      "FELD_BEZ;IN;276091770000001;276091770000002;276091770000003", "((FELD_BEZ = 276091770000001) or (FELD_BEZ = 276091770000002) or (FELD_BEZ = 276091770000003))");
            voidExtendedInput(1, "LOM", "2760917700001", "DE 09 177 00001", "DE 09 177 00001", "FELD_BEZ;=;276000917700001", "(FELD_BEZ = 276000917700001)");
            voidExtendedInput(1, "LOM", "0917700001",  null, null, null, null);
            voidExtendedInput(1, "LOM", "09 177 00001",  null, null, null, null);
            voidExtendedInput(1, "LOM", "DE0917700001",  null, null, null, null);
            voidExtendedInput(1, "LOM", "DE 09 177 00001",  null, null, null, null);
            voidExtendedInput(1, "LOM", "DE09 177 00001",  null, null, null, null);
            voidExtendedInput(3, "LOM", "09 177 00001 , 09 177 00002, 2760917700003",  "DE 09 177 00001 , DE 09 177 00002 , DE 09 177 00003", "DE 09 177 00001 , DE 09 177 00002 , DE 09 177 00003", "FELD_BEZ;IN;276000917700001;276000917700002;276000917700003", "((FELD_BEZ = 276000917700001) or (FELD_BEZ = 276000917700002) or (FELD_BEZ = 276000917700003))");
            voidExtendedInput(3, "LOM", "DE0917700001 , DE09 177 00002, 2760917700003",  null, null, null, null);

            // 3 Werte Rasse
            voidExtendedInput(3, "RASSE",     "1,2,3",      "1 , 2 , 3",       "1 , 2 , 3",  "FELD_BEZ;IN;1;2;3",  "((FELD_BEZ = 1) or (FELD_BEZ = 2) or (FELD_BEZ = 3))");
            // Mit Leerstellen
            voidExtendedInput(3, "RASSE",     "1, 2, 3",      null,  null, null,  null);
            voidExtendedInput(3, "RASSE",     "1, SBT, 3",      "1 , SBT , 3",       "1 , SBT , 3",  "???",  "((FELD_BEZ = 1) or (FELD_BEZ = null) or (FELD_BEZ = 3))");

            // 3 Werte code_no
            voidExtendedInput(3, "NOCODE",     "1,2,3",      "1 , 2 , 3",       "1 , 2 , 3",  "FELD_BEZ;IN;1;2;3",  "((FELD_BEZ = 1) or (FELD_BEZ = 2) or (FELD_BEZ = 3))");
            // Mit Leerstellen
            voidExtendedInput(3, "NOCODE",     "1, 2, 3",      null,  null, null,  null);
            voidExtendedInput(3, "NOCODE",      "1, SBT, 3",           "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=SBT}",     "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=SBT}",       "???",          "FELD_BEZ = ???1");

            // 3 Werte TEXT
            voidExtendedInput(3, "TEXT",     "1,2,3",      "1 , 2 , 3",       "1 , 2 , 3",  "FELD_BEZ;IN;1;2;3",  "((FELD_BEZ = '1') or (FELD_BEZ = '2') or (FELD_BEZ = '3'))");
            // Mit Leerstellen
            voidExtendedInput(3, "TEXT",     "1, 2, 3",      null,  null, null,  null);
            voidExtendedInput(3, "TEXT",     "1, SBT, 3",      "1 , SBT , 3",       "1 , SBT , 3",  "???",  "((FELD_BEZ = '1') or (FELD_BEZ = 'SBT') or (FELD_BEZ = '3'))");

            // 4 Werte DATUM
            voidExtendedInput(4, "DATUM",      "21.01.2009,22.01.2009, 23.1.2009 , 24.1.9",      "21.01.2009 , 22.01.2009 , 23.01.2009 , 24.01.2009",       "21.01.2009 , 22.01.2009 , 23.01.2009 , 24.01.2009",      "FELD_BEZ;IN;21.01.2009;22.01.2009;23.01.2009;24.01.2009", "((FELD_BEZ = '2009-01-21') or (FELD_BEZ = '2009-01-22') or (FELD_BEZ = '2009-01-23') or (FELD_BEZ = '2009-01-24'))");
            // 2 Werte ZEIT
            voidExtendedInput(2, "ZEIT",      " 23.59.01,=23.59.2",      "23.59.01 , = 23.59.02",       "23.59.01 , = 23.59.02",      "FELD_BEZ;IN;23.59.01;23.59.02", "((FELD_BEZ = '23.59.01') or (FELD_BEZ = '23.59.02'))");
            // 2 Werte TIMEST
            voidExtendedInput(2, "TIMEST",      "=21.01.2009/23.59.01 , 22.1.9:23.59.2",      "= 21.01.2009/23.59.01.0 , 22.01.2009/23.59.02.0",       "= 21.01.2009/23.59.01.0 , 22.01.2009/23.59.02.0",      "FELD_BEZ;IN;21.01.2009/23.59.01.0;22.01.2009/23.59.02.0", "((FELD_BEZ = '2009-01-21-23.59.01.000000') or (FELD_BEZ = '2009-01-22-23.59.02.000000'))");

            // Von .. bis ..
            voidExtendedInput(9999999, "BNR15", "09 177 000 0001 - 09 177 999 9999", "09 177 000 0001 - 09 177 999 9999",      "09 177 000 0001 - 09 177 999 9999",    "FELD_BEZ;BW;276091770000001;276091779999999",  "(FELD_BEZ between 276091770000001 and 276091779999999)");
            voidExtendedInput(9999999, "BNR15", "276091770000001 bis 276091779999999", null, null, null, null);
            // Von .. bis .. mit Stern
            voidExtendedInput(10000000, "BNR15", "09 177 000 0000 - 09 177 999 9999", "09 177 *",                      "09 177 000 0000 - 09 177 999 9999",    "FELD_BEZ;BW;276091770000000;276091779999999",  "(FELD_BEZ between 276091770000000 and 276091779999999)");
            voidExtendedInput(10000000, "BNR15", "276091770000000 bis 276091779999999", null, null, null, null);

            // untere Grenze und obere Grenze
            voidExtendedInput(-1, "BNR15", "10 - 9", "{Ungültige Betriebsnummer, Nummer muss genau 12 oder 15 Stellen haben}", "{Ungültige Betriebsnummer, Nummer muss genau 12 oder 15 Stellen haben}", "??", "??");
            // untere Grenze groesser als obere Grenze
            voidExtendedInput(-1, "BNR15", "09 177 999 9999 - 09 177 000 0000", "{Fehler bei FELD_BEZ, Angabe für Untergrenze (Wert=09 177 999 9999) größer als Obergrenze (Wert=09 177 000 0000)}", "{Fehler bei FELD_BEZ, Angabe für Untergrenze (Wert=09 177 999 9999) größer als Obergrenze (Wert=09 177 000 0000)}", "???", "???");
            voidExtendedInput(99999, "LOM", "09 177 000 01 - 09 177 999 99", "DE 09 177 00001 - DE 09 177 99999", "DE 09 177 00001 - DE 09 177 99999", "FELD_BEZ;BW;276000917700001;276000917799999", "(FELD_BEZ between 276000917700001 and 276000917799999)");
            voidExtendedInput(99999, "LOM", "DE 09 177 000 01 bis DE 09 177 999 99", null, null, null, null);
            voidExtendedInput(2, "LOM", "9 - 10", "9 - 10", "9 - 10", "??", "(FELD_BEZ between 9 and 10)");
            voidExtendedInput(-1, "LOM", "10 - 9", "{Fehler bei FELD_BEZ, Angabe für Untergrenze (Wert=10) größer als Obergrenze (Wert=9)}", "{Fehler bei FELD_BEZ, Angabe für Untergrenze (Wert=10) größer als Obergrenze (Wert=9)}", "??", "??");
            voidExtendedInput(-1, "LOM", "09 177 999 99 - 09 177 000 01", "{Fehler bei FELD_BEZ, Angabe für Untergrenze (Wert=DE 09 177 99999) größer als Obergrenze (Wert=DE 09 177 00001)}", "{Fehler bei FELD_BEZ, Angabe für Untergrenze (Wert=DE 09 177 99999) größer als Obergrenze (Wert=DE 09 177 00001)}", "???", "???");
            voidExtendedInput(3, "RASSE", "1 - 3", "1 - 3", "1 - 3", "FELD_BEZ;BW;1;3", "(FELD_BEZ between 1 and 3)");
            voidExtendedInput(-1, "RASSE", "1 - SBT", "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=SBT}",      "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=SBT}",       "???",          "FELD_BEZ = ???1");

            voidExtendedInput(3, "NOCODE", "1 - 3", "1 - 3", "1 - 3", "FELD_BEZ;BW;1;3", "(FELD_BEZ between 1 and 3)");
            voidExtendedInput(-1, "NOCODE", "1 - SBT", "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=SBT}",      "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=SBT}",       "???",          "FELD_BEZ = ???1");
            voidExtendedInput(-1, "NOCODE", "10 - 9", "{Fehler bei FELD_BEZ, Angabe für Untergrenze (Wert=10) größer als Obergrenze (Wert=9)}", "{Fehler bei FELD_BEZ, Angabe für Untergrenze (Wert=10) größer als Obergrenze (Wert=9)}", "??", "??");

            // TEXT von .. bis ..
            voidExtendedInput(-1, "TEXT", "1 - 3",         "1 - 3",         "1 - 3", "FELD_BEZ;BW;1;3", "(FELD_BEZ between '1' and '3')");
            voidExtendedInput(-1, "TEXT", " 1  -  SBT ",   "1 - SBT",       "1 - SBT", "FELD_BEZ;BW;1;SBT", "(FELD_BEZ between '1' and 'SBT')");

            // DATUM untere Grenze und obere Grenze
            voidExtendedInput(29, "DATUM",      "31.01.2009 - 28.2.9",                        "31.01.2009 - 28.02.2009",             "31.01.2009 - 28.02.2009",          "FELD_BEZ;BW;31.01.2009;28.02.2009", "(FELD_BEZ between '2009-01-31' and '2009-02-28')");
            voidExtendedInput(1, "DATUM",      "31.01.2009 - 31.1.9",                        "31.01.2009 - 31.01.2009",             "31.01.2009 - 31.01.2009",          "FELD_BEZ;BW;31.01.2009;31.01.2009", "(FELD_BEZ between '2009-01-31' and '2009-01-31')");
            // untere Grenze groesser als obere Grenze
            voidExtendedInput(-1, "DATUM",      "28.2.9 - 31.01.2009",                        "{Fehler bei FELD_BEZ, Angabe für Untergrenze (Wert=28.02.2009) größer als Obergrenze (Wert=31.01.2009)}",             "{Fehler bei FELD_BEZ, Angabe für Untergrenze (Wert=28.02.2009) größer als Obergrenze (Wert=31.01.2009)}",          "??", "??");

            // ZEIT untere Grenze und obere Grenze
            voidExtendedInput(2, "ZEIT",      " 23.59.01-23.59.2",                        "23.59.01 - 23.59.02",             "23.59.01 - 23.59.02",          "FELD_BEZ;BW;23.59.01;23.59.02", "(FELD_BEZ between '23.59.01' and '23.59.02')");
            voidExtendedInput(1, "ZEIT",      " 23.59.01-23.59.1",                        "23.59.01 - 23.59.01",             "23.59.01 - 23.59.01",          "FELD_BEZ;BW;23.59.01;23.59.01", "(FELD_BEZ between '23.59.01' and '23.59.01')");
            // untere Grenze groesser als obere Grenze
            voidExtendedInput(-1, "ZEIT",      " 23.59.01-23.59",       "{Fehler bei FELD_BEZ, Angabe für Untergrenze (Wert=23.59.01) größer als Obergrenze (Wert=23.59.00)}",             "{Fehler bei FELD_BEZ, Angabe für Untergrenze (Wert=23.59.01) größer als Obergrenze (Wert=23.59.00)}",          "??", "??");

            // TIMEST untere Grenze und obere Grenze
            voidExtendedInput(1, "TIMEST",      "31.01.2009/23.59.01 - 31.1.9:23.59.2",                        "31.01.2009/23.59.01.0 - 31.01.2009/23.59.02.0",             "31.01.2009/23.59.01.0 - 31.01.2009/23.59.02.0",          "FELD_BEZ;BW;31.01.2009/23.59.01.0;31.01.2009/23.59.02.0", "(FELD_BEZ between '2009-01-31-23.59.01.000000' and '2009-01-31-23.59.02.000000')");
            voidExtendedInput(1, "TIMEST",      "31.01.2009/23.59.01 - 31.1.9:23.59.1",                        "31.01.2009/23.59.01.0 - 31.01.2009/23.59.01.0",             "31.01.2009/23.59.01.0 - 31.01.2009/23.59.01.0",          "FELD_BEZ;BW;31.01.2009/23.59.01.0;31.01.2009/23.59.01.0", "(FELD_BEZ between '2009-01-31-23.59.01.000000' and '2009-01-31-23.59.01.000000')");
            // untere Grenze groesser als obere Grenze
            voidExtendedInput(-1, "TIMEST",      "31.01.2009/23.59.01 - 31.1.9:23.59",                        "{Fehler bei FELD_BEZ, Angabe für Untergrenze (Wert=31.01.2009/23.59.01.0) größer als Obergrenze (Wert=31.01.2009/23.59.00.0)}",             "{Fehler bei FELD_BEZ, Angabe für Untergrenze (Wert=31.01.2009/23.59.01.0) größer als Obergrenze (Wert=31.01.2009/23.59.00.0)}",          "??", "??");

            // untere Grenze ">="
            voidExtendedInput(-1, "BNR15", ">= 09 177 000 0001",        ">= 09 177 000 0001",       ">= 09 177 000 0001",      "FELD_BEZ;GE;276091770000001", "(FELD_BEZ >= 276091770000001)");
            voidExtendedInput(-1, "BNR15", ">= 09 177 000 0001",        null,       null,      null, null);
            voidExtendedInput(-1, "BNR15", "[09 177 000 0001",        null,       null,      null, null);
            voidExtendedInput(-1, "BNR15", "GE 09 177 000 0001",        null,       null,      null, null);
            voidExtendedInput(-1, "BNR15", "größer gleich 09 177 000 0001",        null,       null,      null, null);
            // untere Grenze inklusive
            voidExtendedInput(-1, "BNR15", "ab 09 177 000 0001",       null,       null,      null, null);
            voidExtendedInput(-1, "BNR15", "ab einschließlich 09 177 000 0001",       null,       null,      null, null);
            voidExtendedInput(-1, "BNR15", "ab einschlieslich 09 177 000 0001",       null,       null,      null, null);
            voidExtendedInput(-1, "BNR15", "ab inklusiv       09 177 000 0001",       null,       null,      null, null);
            voidExtendedInput(-1, "BNR15", "ab inklusive      09 177 000 0001",       null,       null,      null, null);

            // Operator ">="
            voidExtendedInput(-1, "LOM", ">= 09 177 00001",        ">= DE 09 177 00001",       ">= DE 09 177 00001",      "FELD_BEZ;GE;276000917700001", "(FELD_BEZ >= 276000917700001)");
            // untere Grenze inklusive
            voidExtendedInput(-1, "LOM", "ab einschließlich 09 177 000 01",       null,       null,      null, null);
            voidExtendedInput(-1, "LOM", "ab einschließlich DE 09 177 000 01",       null,       null,      null, null);
            // untere Grenze inklusive
            voidExtendedInput(-1, "LOM", "ab 09 177 000 01",       null,       null,      null, null);
            voidExtendedInput(-1, "LOM", "ab DE 09 177 000 01",       null,       null,      null, null);

            // untere Grenze (ohne Intervall) Rasse
            voidExtendedInput(-1, "RASSE", ">= 1",        ">= 1",       ">= 1",      "FELD_BEZ;GE;1", "(FELD_BEZ >= 1)");
            voidExtendedInput(-1, "RASSE", ">= 1",        null,       null,      null, null);
            voidExtendedInput(-1, "RASSE", "[1",        null,       null,      null, null);
            voidExtendedInput(-1, "RASSE", "GE 1",        null,       null,      null, null);
            voidExtendedInput(-1, "RASSE", "größer gleich 1",        null,       null,      null, null);
            // untere Grenze inklusive
            voidExtendedInput(-1, "RASSE", "ab 1",       null,       null,      null, null);
            voidExtendedInput(-1, "RASSE", "ab einschließlich 1",       null,       null,      null, null);
            voidExtendedInput(-1, "RASSE", "ab einschlieslich 1",       null,       null,      null, null);
            voidExtendedInput(-1, "RASSE", "ab inklusiv       1",       null,       null,      null, null);
            voidExtendedInput(-1, "RASSE", "ab inklusive      1",       null,       null,      null, null);
            voidExtendedInput(-1, "RASSE", ">= SBT",           "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=SBT}",     "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=SBT}",      "???",          "FELD_BEZ = ???1");

            // untere Grenze (ohne Intervall) code_no
            voidExtendedInput(-1, "NOCODE", ">= 1",        ">= 1",       ">= 1",      "FELD_BEZ;GE;1", "(FELD_BEZ >= 1)");
            voidExtendedInput(-1, "NOCODE", ">= 1",        null,       null,      null, null);
            voidExtendedInput(-1, "NOCODE", "[1",        null,       null,      null, null);
            voidExtendedInput(-1, "NOCODE", "GE 1",        null,       null,      null, null);
            voidExtendedInput(-1, "NOCODE", "größer gleich 1",        null,       null,      null, null);
            // untere Grenze inklusive
            voidExtendedInput(-1, "NOCODE", "ab 1",       null,       null,      null, null);
            voidExtendedInput(-1, "NOCODE", "ab einschließlich 1",       null,       null,      null, null);
            voidExtendedInput(-1, "NOCODE", "ab einschlieslich 1",       null,       null,      null, null);
            voidExtendedInput(-1, "NOCODE", "ab inklusiv       1",       null,       null,      null, null);
            voidExtendedInput(-1, "NOCODE", "ab inklusive      1",       null,       null,      null, null);
            voidExtendedInput(-1, "NOCODE", ">= SBT",           "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=SBT}",     "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=SBT}",      "???",          "FELD_BEZ = ???1");

            // untere Grenze TXT
            voidExtendedInput(-1, "TEXT", " >= AB ",         ">= AB",              ">= AB",                     "FELD_BEZ;GE;AB",          "(FELD_BEZ >= 'AB')");
            voidExtendedInput(-1, "TEXT", " >= 'AB' ",       ">= 'AB'",            ">= 'AB'",                    null,                      null);
            voidExtendedInput(-1, "TEXT", "  gleich   AB  'AB' ",       null,            null,                    null,                      null);
            voidExtendedInput(-1, "TEXT", "  gleich   AB  'A\"B' ",       ">= 'A\"B'",            ">= 'A\"B'",                  "FELD_BEZ;GE;AB",      "(FELD_BEZ >= 'A\"B')");

            // Operator ">"
            voidExtendedInput(-1, "BNR15", ">  09 177 000 0001",        "> 09 177 000 0001",       "> 09 177 000 0001",      "FELD_BEZ;GT;276091770000001", "(FELD_BEZ > 276091770000001)");
            voidExtendedInput(-1, "BNR15", "]09 177 000 0001",      null, null, null, null);
            voidExtendedInput(-1, "BNR15", "GT 09 177 000 0001",      null, null, null, null);
            voidExtendedInput(-1, "BNR15", "größer 09 177 000 0001",      null, null, null, null);
            voidExtendedInput(-1, "BNR15", "größer als 09 177 000 0001",      null, null, null, null);
            // untere Grenze exklusive
            voidExtendedInput(-1, "BNR15", "ab ausschließlich 09 177 000 0001",       null,       null,      null, null);
            voidExtendedInput(-1, "BNR15", "ab ausschlieslich 09 177 000 0001",       null,       null,      null, null);
            voidExtendedInput(-1, "BNR15", "ab exklusiv       09 177 000 0001",       null,       null,      null, null);
            voidExtendedInput(-1, "BNR15", "ab exklusive      09 177 000 0001",       null,       null,      null, null);

            // Operator ">"
            voidExtendedInput(-1, "RASSE", ">  1",        "> 1",       "> 1",      "FELD_BEZ;GT;1", "(FELD_BEZ > 1)");
            voidExtendedInput(-1, "RASSE", "]1",      null, null, null, null);
            voidExtendedInput(-1, "RASSE", "GT 1",      null, null, null, null);
            voidExtendedInput(-1, "RASSE", "größer 1",      null, null, null, null);
            voidExtendedInput(-1, "RASSE", "größer als 1",      null, null, null, null);
            // untere Grenze exklusive
            voidExtendedInput(-1, "RASSE", "ab ausschließlich 1",       null,       null,      null, null);
            voidExtendedInput(-1, "RASSE", "ab ausschlieslich 1",       null,       null,      null, null);
            voidExtendedInput(-1, "RASSE", "ab exklusiv       1",       null,       null,      null, null);
            voidExtendedInput(-1, "RASSE", "ab exklusive      1",       null,       null,      null, null);
            voidExtendedInput(-1, "RASSE", "ab exklusive    SBT",           "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=SBT}",     "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=SBT}",      "??",          "??");

            // Operator ">"
            voidExtendedInput(-1, "NOCODE", ">  1",        "> 1",       "> 1",      "FELD_BEZ;GT;1", "(FELD_BEZ > 1)");
            voidExtendedInput(-1, "NOCODE", "]1",      null, null, null, null);
            voidExtendedInput(-1, "NOCODE", "GT 1",      null, null, null, null);
            voidExtendedInput(-1, "NOCODE", "größer 1",      null, null, null, null);
            voidExtendedInput(-1, "NOCODE", "größer als 1",      null, null, null, null);
            // untere Grenze exklusive
            voidExtendedInput(-1, "NOCODE", "ab ausschließlich 1",       null,       null,      null, null);
            voidExtendedInput(-1, "NOCODE", "ab ausschlieslich 1",       null,       null,      null, null);
            voidExtendedInput(-1, "NOCODE", "ab exklusiv       1",       null,       null,      null, null);
            voidExtendedInput(-1, "NOCODE", "ab exklusive      1",       null,       null,      null, null);
            voidExtendedInput(-1, "NOCODE", "ab exklusive    SBT",           "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=SBT}",     "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=SBT}",      "??",          "??");

            // untere Grenze TXT
            voidExtendedInput(-1, "TEXT", " > AB ",         "> AB",              "> AB",                     "FELD_BEZ;GT;AB",          "(FELD_BEZ > 'AB')");
            voidExtendedInput(-1, "TEXT", "]AB",        null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "] AB",        null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", " > 'AB' ",       "> 'AB'",            "> 'AB'",                    null,                      null);
            voidExtendedInput(-1, "TEXT", "]'AB'",        null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "] 'AB'",        null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "  ab exklusive  'AB' ",       null,            null,                    null,                      null);
            voidExtendedInput(-1, "TEXT", "  größer als  'A\"B' ",       "> 'A\"B'",            "> 'A\"B'",                  "FELD_BEZ;GT;AB",      "(FELD_BEZ > 'A\"B')");

            // Operator "<="
            voidExtendedInput(-1, "BNR15", "<= 09 177 999 9999",        "<= 09 177 999 9999",       "<= 09 177 999 9999",      "FELD_BEZ;LE;276091779999999", "(FELD_BEZ <= 276091779999999)");
            // und literal obere Grenze inklusive
            voidExtendedInput(-1, "BNR15", "09 177 999 9999]",      null, null, null, null);
            voidExtendedInput(-1, "BNR15", "bis 09 177 999 9999",      null, null, null, null);
            // Operator (ohne Intervall) mit Strich
            voidExtendedInput(-1, "BNR15", " - 09 177 999 9999",      null, null, null, null);
            // Operator (ohne Intervall) mit Strich
            voidExtendedInput(-1, "BNR15", " - 09 177 999 9999]",      null, null, null, null);
            voidExtendedInput(-1, "BNR15", "kleiner gleich 09 177 999 9999",      null, null, null, null);
            voidExtendedInput(-1, "BNR15", "LE 09 177 999 9999",      null, null, null, null);
            voidExtendedInput(-1, "BNR15", "bis einschließlich 09 177 999 9999",      null, null, null, null);
            voidExtendedInput(-1, "BNR15", "bis einschlieslich 09 177 999 9999",      null, null, null, null);
            voidExtendedInput(-1, "BNR15", "bis inklusiv       09 177 999 9999",      null, null, null, null);
            voidExtendedInput(-1, "BNR15", "bis inklusive      09 177 999 9999",      null, null, null, null);

            // Operator "<=", Rasse
            voidExtendedInput(-1, "RASSE", "<= 9",        "<= 9",       "<= 9",      "FELD_BEZ;LE;9", "(FELD_BEZ <= 9)");
            voidExtendedInput(-1, "RASSE", "9]",      null, null, null, null);
            voidExtendedInput(-1, "RASSE", "bis 9",      null, null, null, null);
            voidExtendedInput(-1, "RASSE", " - 9",      null, null, null, null);
            voidExtendedInput(-1, "RASSE", " - 9]",      null, null, null, null);
            voidExtendedInput(-1, "RASSE", "kleiner gleich 9",      null, null, null, null);
            voidExtendedInput(-1, "RASSE", "LE 9",      null, null, null, null);
            voidExtendedInput(-1, "RASSE", "bis einschließlich 9",      null, null, null, null);
            voidExtendedInput(-1, "RASSE", "bis einschlieslich 9",      null, null, null, null);
            voidExtendedInput(-1, "RASSE", "bis inklusiv       9",      null, null, null, null);
            voidExtendedInput(-1, "RASSE", "bis inklusive      9",      null, null, null, null);
            voidExtendedInput(-1, "RASSE", "bis inklusive    SBT",           "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=SBT}",     "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=SBT}",      "??",          "??");

            // Operator "<=", TEXT
            voidExtendedInput(-1, "TEXT", "<= AB",         "<= AB",              "<= AB",                     "FELD_BEZ;LE;AB",          "(FELD_BEZ <= 'AB')");
            // und literal obere Grenze inklusive
            voidExtendedInput(-1, "TEXT", "AB]",        null,       null,      null, null);
            // Operator (ohne Intervall) "- ..."
            voidExtendedInput(-1, "TEXT", " - AB",        null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "bis 'AB'",       "<= 'AB'",            "<= 'AB'",                    null,                      null);
            // Operator (ohne Intervall) "- ..."
            voidExtendedInput(-1, "TEXT", " - 'AB']",        null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "kleiner gleich 'AB'",        null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "LE 'AB'",        null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "bis einschließlich 'AB'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "bis einschlieslich 'AB'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "bis inklusiv       'AB'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "bis inklusive      'AB'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "bis 'AB'",        null,       null,      null, null);

            // Operator <
            voidExtendedInput(-1, "BNR15", "<  09 177 999 9999",        "< 09 177 999 9999",       "< 09 177 999 9999",      "FELD_BEZ;LT;276091779999999", "(FELD_BEZ < 276091779999999)");
            voidExtendedInput(-1, "BNR15", "09 177 999 9999[",      null, null, null, null);
            voidExtendedInput(-1, "BNR15", " - 09 177 999 9999[",      null, null, null, null);
            voidExtendedInput(-1, "BNR15", "kleiner als 09 177 999 9999",      null, null, null, null);
            voidExtendedInput(-1, "BNR15", "LT 09 177 999 9999",      null, null, null, null);
            voidExtendedInput(-1, "BNR15", "bis ausschließlich 09 177 999 9999",      null, null, null, null);
            voidExtendedInput(-1, "BNR15", "bis ausschlieslich 09 177 999 9999",      null, null, null, null);
            voidExtendedInput(-1, "BNR15", "bis exklusiv       09 177 999 9999",      null, null, null, null);
            voidExtendedInput(-1, "BNR15", "bis exklusive      09 177 999 9999",      null, null, null, null);

            // Operator "<", Rasse
            voidExtendedInput(-1, "RASSE", "<  9",        "< 9",       "< 9",      "FELD_BEZ;LT;9", "(FELD_BEZ < 9)");
            voidExtendedInput(-1, "RASSE", "9[",      null, null, null, null);
            // Operator (ohne Intervall) "< "
            voidExtendedInput(-1, "RASSE", " - 9[",      null, null, null, null);
            voidExtendedInput(-1, "RASSE", "kleiner als 9",      null, null, null, null);
            voidExtendedInput(-1, "RASSE", "LT 9",      null, null, null, null);
            voidExtendedInput(-1, "RASSE", "bis ausschließlich 9",      null, null, null, null);
            voidExtendedInput(-1, "RASSE", "bis ausschlieslich 9",      null, null, null, null);
            voidExtendedInput(-1, "RASSE", "bis exklusiv       9",      null, null, null, null);
            voidExtendedInput(-1, "RASSE", "bis exklusive      9",      null, null, null, null);

            // Operator "<", TEXT
            voidExtendedInput(-1, "TEXT", "< AB",         "< AB",              "< AB",                     "FELD_BEZ;LT;AB",          "(FELD_BEZ < 'AB')");
            // und literal obere Grenze exklusive
            voidExtendedInput(-1, "TEXT", "AB[",        null,       null,      null, null);
            // Operator (ohne Intervall) "< "
            voidExtendedInput(-1, "TEXT", "bis kleiner 'AB'",       "< 'AB'",            "< 'AB'",                    null,                      null);
            voidExtendedInput(-1, "TEXT", "kleiner als 'AB'",        null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "LT 'AB'",        null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "bis ausschließlich 'AB'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "bis exklusive      'AB'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "bis kleiner 'AB'",        null,       null,      null, null);

            // untere Grenze und obere Grenze (ohne Intervall) von "größer gleich" bis "kleiner gleich"
            voidExtendedInput(9999999, "BNR15", ">= 09 177 000 0001 - <= 09 177 999 9999", "09 177 000 0001 - 09 177 999 9999", "09 177 000 0001 - 09 177 999 9999",          "FELD_BEZ;GE;276091770000001;AND;FELD_BEZ;LE;276091779999999", "(FELD_BEZ between 276091770000001 and 276091779999999)");
            // Operatoren mit Gleichheit (eckige Klammern)
            voidExtendedInput(9999999, "BNR15", "[09 177 000 0001 - 09 177 999 9999]",      null,      null,      null,      null);
            // untere Grenze und obere Grenze ohne Intervall
            voidExtendedInput(9999999, "BNR15", "09 177 000 0001 - 09 177 999 9999",      null,      null,      null,      null);
            // untere Grenze und obere Grenze mit "bis"
            voidExtendedInput(9999999, "BNR15", "09 177 000 0001 bis 09 177 999 9999",      null,      null,      null,      null);
            // untere Grenze inklusive
            voidExtendedInput(9999999, "BNR15", "ab 09 177 000 0001 - 09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "ab 09 177 000 0001 bis 09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "ab einschließlich 09 177 000 0001 - 09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "ab einschlieslich 09 177 000 0001 - 09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "ab inklusiv       09 177 000 0001 - 09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "ab inklusive      09 177 000 0001 - 09 177 999 9999",       null,       null,      null, null);
            // und obere Grenze inklusive (ohne Intervall)
            voidExtendedInput(9999999, "BNR15", "09 177 000 0001 bis einschließlich 09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "09 177 000 0001 bis einschlieslich 09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "09 177 000 0001 bis inklusiv       09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "09 177 000 0001 bis inklusive      09 177 999 9999",       null,       null,      null, null);

            voidExtendedInput(9, "RASSE", ">= 1 - <= 9", "1 - 9", "1 - 9", "FELD_BEZ;GE;1;AND;FELD_BEZ;LE;9", "(FELD_BEZ between 1 and 9)");
            // Operatoren mit Gleichheit (eckige Klammern)
            voidExtendedInput(9, "RASSE", "[1 - 9]",      null,      null,      null,      null);
            // untere Grenze und obere Grenze ohne Intervall
            voidExtendedInput(9, "RASSE", "1 - 9",      null,      null,      null,      null);
            // untere Grenze und obere Grenze mit "bis"
            voidExtendedInput(9, "RASSE", "1 bis 9",      null,      null,      null,      null);
            // untere Grenze inklusive (ohne Intervall)
            voidExtendedInput(9, "RASSE", "ab 1 - 9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "ab 1 bis 9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "ab einschließlich 1 - 9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "ab einschlieslich 1 - 9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "ab inklusiv       1 - 9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "ab inklusive      1 - 9",       null,       null,      null, null);
            // und obere Grenze inklusive (ohne Intervall)
            voidExtendedInput(9, "RASSE", "1 bis einschließlich 9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "1 bis einschlieslich 9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "1 bis inklusiv       9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "1 bis inklusive      9",       null,       null,      null, null);

            // untere Grenze und obere Grenze (ohne Intervall) von "größer gleich" bis "kleiner gleich" mit Hochkomma
            voidExtendedInput(-1, "TEXT", ">= 'AB' - <= 'ZU'",        "'AB' - 'ZU'",       "'AB' - 'ZU'",      "FELD_BEZ;GE;'AB';AND;FELD_BEZ;LE;'ZU'", "(FELD_BEZ between 'AB' and 'ZU')");
            // Operatoren mit Gleichheit (eckige Klammern)
            voidExtendedInput(-1, "TEXT", "['AB' - 'ZU']",      null,      null,      null,      null);
            // untere Grenze und obere Grenze ohne Intervall
            voidExtendedInput(-1, "TEXT", "'AB' - 'ZU'",      null,      null,      null,      null);
            // untere Grenze und obere Grenze mit "bis"
            voidExtendedInput(-1, "TEXT", "'AB' bis 'ZU'",      null,      null,      null,      null);
            // untere Grenze inklusive
            voidExtendedInput(-1, "TEXT", "ab 'AB' - 'ZU'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "ab 'AB' bis 'ZU'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "ab einschließlich 'AB' - 'ZU'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "ab einschlieslich 'AB' - 'ZU'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "ab inklusiv       'AB' - 'ZU'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "ab inklusive      'AB' - 'ZU'",       null,       null,      null, null);
            // und obere Grenze inklusive
            voidExtendedInput(-1, "TEXT", "'AB' bis einschließlich 'ZU'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "'AB' bis einschlieslich 'ZU'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "'AB' bis inklusiv       'ZU'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "'AB' bis inklusive      'ZU'",       null,       null,      null, null);

            // untere Grenze und obere Grenze OHNE Hochkomma
            voidExtendedInput(-1, "TEXT", "AB - ZU",        "AB - ZU",       "AB - ZU",      "FELD_BEZ;BW;AB;ZU", "(FELD_BEZ between 'AB' and 'ZU')");
            // mit Hochkomma
            voidExtendedInput(-1, "TEXT", "'AB' - 'ZU'",        "'AB' - 'ZU'",       "'AB' - 'ZU'",      "FELD_BEZ;BW;AB;ZU", "(FELD_BEZ between 'AB' and 'ZU')");
            voidExtendedInput(1, "TEXT", "'AB - ZU'",        "'AB - ZU'",       "'AB - ZU'",      "FELD_BEZ;GE;AB - ZU", "(FELD_BEZ = 'AB - ZU')");

            // untere Grenze und obere Grenze (ohne Intervall) von "größer gleich" bis "kleiner gleich" mit Anfuehrungszeichen
            voidExtendedInput(-1, "TEXT", ">= \"A'B\" - <= \"Z'U\"",        "\"A'B\" - \"Z'U\"",       "\"A'B\" - \"Z'U\"",      "FELD_BEZ;GE;\"A'B\";AND;FELD_BEZ;LE;Z'U", "(FELD_BEZ between 'A''B' and 'Z''U')");
            // Operatoren mit Gleichheit (eckige Klammern)
            voidExtendedInput(-1, "TEXT", "[\"A'B\" - \"Z'U\"]",      null,      null,      null,      null);
            // untere Grenze und obere Grenze ohne Intervall
            voidExtendedInput(-1, "TEXT", "\"A'B\" - \"Z'U\"",      null,      null,      null,      null);
            // untere Grenze und obere Grenze mit "bis"
            voidExtendedInput(-1, "TEXT", "\"A'B\" bis \"Z'U\"",      null,      null,      null,      null);
            // untere Grenze inklusive
            voidExtendedInput(-1, "TEXT", "ab \"A'B\" - \"Z'U\"",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "ab \"A'B\" bis \"Z'U\"",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "ab einschließlich \"A'B\" - \"Z'U\"",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "ab einschlieslich \"A'B\" - \"Z'U\"",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "ab inklusiv       \"A'B\" - \"Z'U\"",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "ab inklusive      \"A'B\" - \"Z'U\"",       null,       null,      null, null);
            // und obere Grenze inklusive
            voidExtendedInput(-1, "TEXT", "\"A'B\" bis einschließlich \"Z'U\"",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "\"A'B\" bis einschlieslich \"Z'U\"",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "\"A'B\" bis inklusiv       \"Z'U\"",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "\"A'B\" bis inklusive      \"Z'U\"",       null,       null,      null, null);

            // untere Grenze und obere Grenze von "größer gleich" und ohne Gleichheit bis "kleiner"
            voidExtendedInput(9999999, "BNR15", ">= 09 177 000 0001 - < 09 177 999 9999", ">= 09 177 000 0001 - < 09 177 999 9999", ">= 09 177 000 0001 - < 09 177 999 9999", "FELD_BEZ;GE;276091770000001;AND;FELD_BEZ;LT;276091779999999", "(FELD_BEZ >= 276091770000001 and FELD_BEZ < 276091779999999)");
            // untere Grenze Gleichheit, obere Grenze nicht
            voidExtendedInput(9999999, "BNR15", "[09 177 000 0001 - 09 177 999 9999[",      null,      null,      null,      null);
            // untere Grenze ohne Klammer, obere Grenze ohne Gleichheit
            voidExtendedInput(9999999, "BNR15", "09 177 000 0001 - 09 177 999 9999[",      null,      null,      null,      null);
            // obere Grenze mit "kleiner"
            voidExtendedInput(9999999, "BNR15", "09 177 000 0001 kleiner 09 177 999 9999",      null,      null,      null,      null);
            // unter Grenze inklusive mit 'kleiner'
            voidExtendedInput(9999999, "BNR15", "ab 09 177 000 0001 bis kleiner 09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "ab einschließlich 09 177 000 0001 - kleiner 09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "ab einschlieslich 09 177 000 0001 kleiner 09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "ab inklusiv       09 177 000 0001 kleiner 09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "ab inklusive      09 177 000 0001 kleiner 09 177 999 9999",       null,       null,      null, null);
            // und obere Grenze ausschlieslich
            voidExtendedInput(9999999, "BNR15", "09 177 000 0001 bis ausschließlich 09 177 999 9999",        null,         null,      null,     null);
            voidExtendedInput(9999999, "BNR15", "09 177 000 0001 bis ausschlieslich 09 177 999 9999",        null,         null,      null,     null);
            voidExtendedInput(9999999, "BNR15", "09 177 000 0001 bis exklusiv       09 177 999 9999",        null,       null,      null,     null);
            voidExtendedInput(9999999, "BNR15", "09 177 000 0001 bis exklusive      09 177 999 9999",        null,       null,      null,     null);

            voidExtendedInput(9, "RASSE", ">= 1 - < 9",        ">= 1 - < 9",       ">= 1 - < 9",      "FELD_BEZ;GE;1;AND;FELD_BEZ;LT;9", "(FELD_BEZ >= 1 and FELD_BEZ < 9)");
            // Operatoren mit eckigen Klammern
            voidExtendedInput(9, "RASSE", "[1 - 9[",      null,      null,      null,      null);
            // obere Grenze ohne Gleichheit
            voidExtendedInput(9, "RASSE", "1 - 9[",      null,      null,      null,      null);
            // untere Grenze kleiner als obere Grenze
            voidExtendedInput(9, "RASSE", "1 kleiner 9",      null,      null,      null,      null);
            // untere Grenze inklusive mit 'bis' und 'kleiner' (ohne Intervall)
            voidExtendedInput(9, "RASSE", "ab 1 bis kleiner 9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "ab einschließlich 1 - kleiner 9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "ab einschlieslich 1 kleiner 9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "ab inklusiv       1 kleiner 9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "ab inklusive      1 kleiner 9",       null,       null,      null, null);
            // obere Grenze 'ausschliesslich' (ohne Intervall)
            voidExtendedInput(9, "RASSE", "1 bis ausschließlich 9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "1 bis ausschlieslich 9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "1 bis exklusiv       9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "1 bis exklusive      9",       null,       null,      null, null);

            // untere Grenze und obere Grenze von "größer gleich" und ohne Gleichheit bis "kleiner" mit Hochkomma
            voidExtendedInput(-1, "TEXT", ">= 'AB' - < 'ZU'",        ">= 'AB' - < 'ZU'",       ">= 'AB' - < 'ZU'",      "FELD_BEZ;GE;AB;AND;FELD_BEZ;LT;ZU", "(FELD_BEZ >= 'AB' and FELD_BEZ < 'ZU')");
            // untere Grenze Gleichheit, obere Grenze nicht
            voidExtendedInput(-1, "TEXT", "['AB' - 'ZU'[",      null,      null,      null,      null);
            // untere Grenze ohne Klammer, obere Grenze ohne Gleichheit
            voidExtendedInput(-1, "TEXT", "'AB' - 'ZU'[",      null,      null,      null,      null);
            // obere Grenze mit "kleiner"
            voidExtendedInput(-1, "TEXT", "'AB' kleiner 'ZU'",      null,      null,      null,      null);
            // unter Grenze inklusive mit 'kleiner'
            voidExtendedInput(-1, "TEXT", "ab 'AB' bis kleiner 'ZU'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "ab einschlieslich 'AB' kleiner 'ZU'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "ab inklusiv       'AB' kleiner 'ZU'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "ab inklusive      'AB' kleiner 'ZU'",       null,       null,      null, null);
            // und obere Grenze ausschlieslich
            voidExtendedInput(-1, "TEXT", "'AB' bis ausschließlich 'ZU'",        null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "'AB' bis ausschlieslich 'ZU'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "'AB' bis exklusiv       'ZU'",        null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "'AB' bis exklusive      'ZU'",        null,       null,      null, null);

            // und obere Grenze ausschlieslich und OHNE Hochkomma
            voidExtendedInput(-1, "TEXT", "[AB - ZU[", ">= AB - < ZU", ">= AB - < ZU",      null,          null);
            voidExtendedInput(-1, "TEXT", ">= AB - < ZU", ">= AB - < ZU", ">= AB - < ZU",   "FELD_BEZ;GE;AB;AND;FELD_BEZ;LT;ZU", "(FELD_BEZ >= 'AB' and FELD_BEZ < 'ZU')");
            // Operatoren mit eckigen Klammern
            voidExtendedInput(-1, "TEXT", "[AB - ZU[",      null,      null,      null,      null);
            // obere Grenze ohne Gleichheit
            voidExtendedInput(-1, "TEXT", "AB - ZU[",      null,      null,      null,      null);

            // untere Grenze ohne Gleichheit und obere Grenze von "größer" bis "kleiner gleich"
            voidExtendedInput(9999999, "BNR15", "> 09 177 000 0001 - <= 09 177 999 9999", "> 09 177 000 0001 - <= 09 177 999 9999", "> 09 177 000 0001 - <= 09 177 999 9999", "FELD_BEZ;GT;276091770000001;AND;FELD_BEZ;LE;276091779999999", "(FELD_BEZ > 276091770000001 and FELD_BEZ <= 276091779999999)");
            // Operatoren mit eckigen Klammern
            voidExtendedInput(9999999, "BNR15", "]09 177 000 0001 - 09 177 999 9999]",      null,      null,      null,      null);
            // untere Grenze ohne Gleichheit mit "größer" und obere Grenze inklusive
            voidExtendedInput(9999999, "BNR15", "größer 09 177 000 0001 bis 09 177 999 9999",      null,      null,      null,      null);
            // untere Grenze ausschlieslich
            voidExtendedInput(9999999, "BNR15", "ab ausschließlich 09 177 000 0001 - 09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "ab ausschlieslich 09 177 000 0001 bis 09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "ab exklusiv       09 177 000 0001 bis 09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "ab exklusive      09 177 000 0001 bis 09 177 999 9999",       null,       null,      null, null);
            // und obere Grenze einschlieslich
            voidExtendedInput(9999999, "BNR15", "größer 09 177 000 0001 bis einschließlich 09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "größer 09 177 000 0001 bis einschlieslich 09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "größer 09 177 000 0001 bis inklusiv       09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "größer 09 177 000 0001 bis inklusive      09 177 999 9999",       null,       null,      null, null);

            // untere Grenze ohne Gleichheit und obere Grenze von "größer" bis "kleiner gleich"
            voidExtendedInput(99999, "LOM", "> 09 177 000 01 - <= 09 177 999 99", "> DE 09 177 00001 - <= DE 09 177 99999", "> DE 09 177 00001 - <= DE 09 177 99999", "FELD_BEZ;GT;276000917700001;AND;FELD_BEZ;LE;276000917799999", "(FELD_BEZ > 276000917700001 and FELD_BEZ <= 276000917799999)");
            voidExtendedInput(99999, "LOM", "> DE 09 177 000 01 - <= DE 09 177 999 99", null, null, null, null);

            // untere Grenze ohne Gleichheit und obere Grenze von "größer" bis "kleiner gleich"
            voidExtendedInput(9, "RASSE", "> 1 - <= 9", "> 1 - <= 9", "> 1 - <= 9", "FELD_BEZ;GT;1;AND;FELD_BEZ;LE;9", "(FELD_BEZ > 1 and FELD_BEZ <= 9)");
            // Operatoren mit eckigen Klammern
            voidExtendedInput(9, "RASSE", "]1 - 9]",      null,      null,      null,      null);
            // untere Grenze ohne Gleichheit mit "größer" und obere Grenze inklusive)
            voidExtendedInput(9, "RASSE", "größer 1 bis 9",      null,      null,      null,      null);
            // untere Grenze ausschlieslich
            voidExtendedInput(9, "RASSE", "ab ausschließlich 1 - 9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "ab ausschlieslich 1 bis 9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "ab exklusiv       1 bis 9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "ab exklusive      1 bis 9",       null,       null,      null, null);
            // und obere Grenze einschlieslich
            voidExtendedInput(9, "RASSE", "größer 1 bis einschließlich 9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "größer 1 bis einschlieslich 9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "größer 1 bis inklusiv       9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "größer 1 bis inklusive      9",       null,       null,      null, null);

            // untere Grenze ohne Gleichheit und obere Grenze von "größer" bis "kleiner gleich"
            voidExtendedInput(-1, "TEXT", "> AB - <= ZU", "> AB - <= ZU", "> AB - <= ZU", "FELD_BEZ;GT;'AB';AND;FELD_BEZ;LE;'ZU'", "(FELD_BEZ > 'AB' and FELD_BEZ <= 'ZU')");
            // mit Hochkomma
            voidExtendedInput(-1, "TEXT", "> 'AB' - <= 'ZU'", "> 'AB' - <= 'ZU'", "> 'AB' - <= 'ZU'", null, null);
            voidExtendedInput(-1, "TEXT", "]'AB' - 'ZU']",      null,      null,      null,      null);
            // untere Grenze ohne Gleichheit mit 'größer' und obere Grenze inklusive)
            voidExtendedInput(-1, "TEXT", "größer 'AB' bis 'ZU'",      null,      null,      null,      null);
            // untere Grenze ohne Gleichheit ausschlieslich
            voidExtendedInput(-1, "TEXT", "ab ausschließlich 'AB' - 'ZU'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "ab ausschlieslich 'AB' bis 'ZU'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "ab exklusiv       'AB' bis 'ZU'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "ab exklusive      'AB' bis 'ZU'",       null,       null,      null, null);
            // und obere Grenze einschlieslich
            voidExtendedInput(-1, "TEXT", "größer 'AB' bis einschließlich 'ZU'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "größer 'AB' bis einschlieslich 'ZU'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "größer 'AB' bis inklusiv       'ZU'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "größer 'AB' bis inklusive      'ZU'",       null,       null,      null, null);

            // Fehlersyntax
            voidExtendedInput(-1, "BNR15", "falscherOperator 09 177 999 9999", "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=falscherOperator}", "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=falscherOperator}", "??", "??");
            voidExtendedInput(-1, "BNR15", "falscher Operator 09 177 999 9999", "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=falscher}", "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=falscher}", "??", "??");
            voidExtendedInput(-1, "LOM", "falscher Operator DE 09 177 999 9999", "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=falscher}", "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=falscher}", "??", "??");
            voidExtendedInput(-1, "RASSE", "falscherOperator 9", "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=falscherOperator}", "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=falscherOperator}", "??", "??");
            voidExtendedInput(-1, "RASSE", "falscher Operator 9", "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=falscher}", "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=falscher}", "??", "??");

            // Grenzen mehrfach oder vertauscht
            voidExtendedInput(9999999, "BNR15", "<  09 177 999 9999 >= 09 177 000 0001", ">= 09 177 000 0001 - < 09 177 999 9999", ">= 09 177 000 0001 - < 09 177 999 9999", "??", "(FELD_BEZ >= 276091770000001 and FELD_BEZ < 276091779999999)");
            voidExtendedInput(-1, "BNR15", "<  09 177 999 9999 <= 09 177 000 0001", "{Fehler bei FELD_BEZ, Angabe für Obergrenze mehrfach, Vergleichswert=09 177 000 0001}", "{Fehler bei FELD_BEZ, Angabe für Obergrenze mehrfach, Vergleichswert=09 177 000 0001}", "??", "??");
            voidExtendedInput(-1, "BNR15", ">  09 177 999 9999 > 09 177 000 0001", "{Fehler bei FELD_BEZ, Angabe für Untergrenze mehrfach, Vergleichswert=09 177 000 0001}", "{Fehler bei FELD_BEZ, Angabe für Untergrenze mehrfach, Vergleichswert=09 177 000 0001}", "??", "??");
            voidExtendedInput(9, "RASSE", "<  9 >= 1", ">= 1 - < 9", ">= 1 - < 9", "??", "(FELD_BEZ >= 1 and FELD_BEZ < 9)");
            voidExtendedInput(-1, "RASSE", "<  9 <= 1", "{Fehler bei FELD_BEZ, Angabe für Obergrenze mehrfach, Vergleichswert=1}", "{Fehler bei FELD_BEZ, Angabe für Obergrenze mehrfach, Vergleichswert=1}", "??", "??");
            voidExtendedInput(-1, "RASSE", ">  9 > 1", "{Fehler bei FELD_BEZ, Angabe für Untergrenze mehrfach, Vergleichswert=1}", "{Fehler bei FELD_BEZ, Angabe für Untergrenze mehrfach, Vergleichswert=1}", "??", "??");
            voidExtendedInput(-1, "BNR15", "09 177 999 9999 - 09 177 000 0001", "{Fehler bei FELD_BEZ, Angabe für Untergrenze (Wert=09 177 999 9999) größer als Obergrenze (Wert=09 177 000 0001)}", "{Fehler bei FELD_BEZ, Angabe für Untergrenze (Wert=09 177 999 9999) größer als Obergrenze (Wert=09 177 000 0001)}", "??", "??");
            voidExtendedInput(-1, "RASSE", "9 - 1", "{Fehler bei FELD_BEZ, Angabe für Untergrenze (Wert=9) größer als Obergrenze (Wert=1)}", "{Fehler bei FELD_BEZ, Angabe für Untergrenze (Wert=9) größer als Obergrenze (Wert=1)}", "??", "??");
            voidExtendedInput(-1, "BNR15", "ab exklusiv       09 177 000 0001 bis zu 09 177 999 9999", "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=zu}", "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=zu}", "??", "??");
            voidExtendedInput(-1, "RASSE", "ab exklusiv       1 bis zu 9", "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=zu}", "{Fehler bei FELD_BEZ, Angabe unbekannt, Wert oder Vergleichsoperator=zu}", "??", "??");

            // Von .. bis .. ohne Gleichheit
            voidExtendedInput(9999999, "BNR15", "> 09 177 000 0001 - < 09 177 999 9999", "> 09 177 000 0001 - < 09 177 999 9999", "> 09 177 000 0001 - < 09 177 999 9999", "FELD_BEZ;GT;276091770000001;AND;FELD_BEZ;LT;276091779999999", "(FELD_BEZ > 276091770000001 and FELD_BEZ < 276091779999999)");
            // Von .. bis .. mit eckigen Klammern
            voidExtendedInput(9999999, "BNR15", "]09 177 000 0001 - 09 177 999 9999[",      null,      null,      null,      null);
            // untere Grenze ausschliesslich und obere Grenze ausschliesslich
            voidExtendedInput(9999999, "BNR15", "größer 09 177 000 0001 kleiner 09 177 999 9999",      null,      null,      null,      null);
            // untere Grenze ausschliesslich und obere Grenze ausschliesslich
            voidExtendedInput(9999999, "BNR15", "ab ausschließlich 09 177 000 0001 - kleiner 09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "ab ausschlieslich 09 177 000 0001 bis kleiner 09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "ab exklusiv       09 177 000 0001 kleiner 09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "ab exklusive      09 177 000 0001 kleiner 09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "größer 09 177 000 0001 bis ausschließlich 09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "größer 09 177 000 0001 bis ausschlieslich 09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "größer 09 177 000 0001 bis exklusiv       09 177 999 9999",       null,       null,      null, null);
            voidExtendedInput(9999999, "BNR15", "größer 09 177 000 0001 bis exklusive      09 177 999 9999",       null,       null,      null, null);

            voidExtendedInput(9, "RASSE", "> 1 - < 9", "> 1 - < 9", "> 1 - < 9", "FELD_BEZ;GT;1;AND;FELD_BEZ;LT;9", "(FELD_BEZ > 1 and FELD_BEZ < 9)");
            // Operatoren mit eckigen Klammern
            voidExtendedInput(9, "RASSE", "]1 - 9[",      null,      null,      null,      null);
            // untere Grenze mit "größer" und obere Grenze mit "kleiner"
            voidExtendedInput(9, "RASSE", "größer 1 kleiner 9",      null,      null,      null,      null);
            // untere Grenze ausschlieslich
            voidExtendedInput(9, "RASSE", "ab ausschließlich 1 - kleiner 9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "ab ausschlieslich 1 bis kleiner 9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "ab exklusiv       1 kleiner 9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "ab exklusive      1 kleiner 9",       null,       null,      null, null);
            // und obere Grenze ausschlieslich
            voidExtendedInput(9, "RASSE", "größer 1 bis ausschließlich 9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "größer 1 bis ausschlieslich 9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "größer 1 bis exklusiv       9",       null,       null,      null, null);
            voidExtendedInput(9, "RASSE", "größer 1 bis exklusive      9",       null,       null,      null, null);

            // untere Grenze ohne Gleichheit und obere Grenze von "größer" bis "kleiner" mit Hochkomma
            voidExtendedInput(-1, "TEXT", "> 'AB' - < 'ZU'", "> 'AB' - < 'ZU'", "> 'AB' - < 'ZU'", "FELD_BEZ;GT;'AB';AND;FELD_BEZ;LT;'ZU'", "(FELD_BEZ > 'AB' and FELD_BEZ < 'ZU')");
            // Operatoren mit eckigen Klammern
            voidExtendedInput(-1, "TEXT", "]'AB' - 'ZU'[",      null,      null,      null,      null);
            // untere Grenze ohne Gleichheit mit 'größer' und obere Grenze ohne Gleichheit
            voidExtendedInput(-1, "TEXT", "größer 'AB' kleiner 'ZU'",      null,      null,      null,      null);
            // untere Grenze ohne Gleichheit ausschlieslich
            voidExtendedInput(-1, "TEXT", "ab ausschlieslich 'AB' bis kleiner 'ZU'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "ab exklusiv       'AB' kleiner 'ZU'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "ab exklusive      'AB' kleiner 'ZU'",       null,       null,      null, null);
            // und obere Grenze ausschlieslich
            voidExtendedInput(-1, "TEXT", "größer 'AB' bis ausschließlich 'ZU'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "größer 'AB' bis ausschlieslich 'ZU'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "größer 'AB' bis exklusiv       'ZU'",       null,       null,      null, null);
            voidExtendedInput(-1, "TEXT", "größer 'AB' bis exklusive      'ZU'",       null,       null,      null, null);

            // Mehrere Werte ohne Intervall und mit Intervall
            voidExtendedInput(-1, "BNR15", "<  09 177 999 9999,>= 09 177 000 0001 - < 09 177 999 9999",
                              "< 09 177 999 9999 , >= 09 177 000 0001 - < 09 177 999 9999",
                              "< 09 177 999 9999 , >= 09 177 000 0001 - < 09 177 999 9999",
                              "FELD_BEZ;LT;276091779999999;OR;(;FELD_BEZ;GE;276091770000001;AND;FELD_BEZ;LT;276091779999999;)",
                              "((FELD_BEZ < 276091779999999) or (FELD_BEZ >= 276091770000001 and FELD_BEZ < 276091779999999))");
            voidExtendedInput(-1, "RASSE", "<  9,>= 1 - < 9",      "< 9 , >= 1 - < 9",       "< 9 , >= 1 - < 9",      "FELD_BEZ;LT;9;OR;(;FELD_BEZ;GE;1;AND;FELD_BEZ;LT;9;)", "((FELD_BEZ < 9) or (FELD_BEZ >= 1 and FELD_BEZ < 9))");

            // Prefix
            // Auf 15 Stellen aufgefuellt
            voidExtendedInput(10000000, "BNR15", "09 177", "09 177 *", "09 177 000 0000 - 09 177 999 9999", "FELD_BEZ;BW;276091770000000;276091779999999", "(FELD_BEZ between 276091770000000 and 276091779999999)");
            // Ohne Spaces
            voidExtendedInput(10000000, "BNR15", "09177*", null, null, null, null);
            voidExtendedInput(10000000, "BNR15", "27609177*", null, null, null, null);

            // Prefix mehrere Werte
            voidExtendedInput(20000000, "BNR15", "09 177, 09 182", "09 177 * , 09 182 *", "09 177 000 0000 - 09 177 999 9999 , 09 182 000 0000 - 09 182 999 9999", "FELD_BEZ;BW;276091770000001;276091779999999;OR;FELD_BEZ;BW;276091820000001;276091829999999", "((FELD_BEZ between 276091770000000 and 276091779999999) or (FELD_BEZ between 276091820000000 and 276091829999999))");
            // Mit Stern
            voidExtendedInput(20000000, "BNR15", "09 177*, 09 182*", null, null, null, null);

        }

        catch(Exception e) {
            e.printStackTrace(System.err);
            fail("Warum Exception: " + e.toString());
        }
    }

  private String strThisLastInput = "";
  private String strThisLastNormKurz = "";
  private String strThisLastNormLang = "";
  private String strThisLastHitQL = "";
  private String strThisLastSQL = "";
  private void voidExtendedInputSome(String pstrSpName,  // welche Spalte (→ Member)
                                     String[] parstrInputsToTest) {
    ExtendedInput objEingabe;
    String strSqlPart1,strNorm;
    String strMarkers;
    long lngUmf;
    try {
      objEingabe = objInputFactory(pstrSpName);

      for (int i=0; i<parstrInputsToTest.length; i++) {
        System.err.println("Test ="+parstrInputsToTest[i]+";");
        strNorm = objEingabe.strGetNormiert(parstrInputsToTest[i], true
                                            , false /* nicht ND6*/);
        System.err.println("L1="+strNorm.length());
        strMarkers = objEingabe.strGetSqlPartWithMarker();
        System.err.println("M1="+strMarkers+";");
        strSqlPart1 = strCookParameterString(strMarkers, objEingabe);
        System.err.println("V1="+strSqlPart1+";");
        lngUmf = objEingabe.lngGetUmfang();
        System.err.println("Umf="+lngUmf+";");
      } // end of for ()
    }
    catch (Exception ex) {
      ex.printStackTrace();    }

  }
///////////////////////////////////////////////////////////////////////////////////////////////////
  private void voidExtendedInput(long plngEW,        // erwartete Anz. Resultate
                                 String pstrSpName,  // welche Spalte (→ Member)
                                 String pstrInput,   // die zu testende Eingabe
                                 String pstrNormKurzEW, // die nachzuweisende Normierung
                                 String pstrNormLangEW,
                                 String pstrHitQLEW,
                                 String pstrSqlEW) throws Exception
  {
    // Nachfolgende Tests können Eingabe-spezifische Beispiele propagieren
    if (pstrNormKurzEW==null) pstrNormKurzEW=strThisLastNormKurz;
    else strThisLastNormKurz = pstrNormKurzEW;
    // A null expectation reuses the last non-null one, so a run of inputs that must normalise
    // alike only needs the first call to spell it out; a non-null value replaces it for later
    // calls.
    if (pstrNormLangEW==null) pstrNormLangEW=strThisLastNormLang;
    else strThisLastNormLang = pstrNormLangEW;
    if (pstrHitQLEW==null) pstrHitQLEW=strThisLastHitQL;
    else strThisLastHitQL = pstrHitQLEW;
    if (pstrSqlEW==null) pstrSqlEW=strThisLastSQL;
    else strThisLastSQL = pstrSqlEW;
    ExtendedInput objEingabe = objInputFactory(pstrSpName);
    // Set when any of the four normalisations throws; the SQL and result count checks below are
    // then skipped, since objEingabe may hold state from a failed run.
    boolean blnAbbruch = false; // wird geänd. falls schon die erste Norm. kracht
    String strSqlPart1, strNorm,strNormNorm;
    try {
      // Als-Ob "erste" Normierung basiert auf der User-Eingabe
      strNorm = objEingabe.strGetNormiert(pstrInput, true /*Kurz*/, false /*ND6*/);
      try {
        // Normalising the already normalised text must give the same result, so the normalisation
        // is checked to be idempotent.
        strNormNorm = objEingabe.strGetNormiert(strNorm, true, false); // zweite Norm. der ersten Normierung
      } catch (HitException hx) {
        // An exception is turned into "{...}" text so it can be compared with an expected string;
        // a test can thus expect a specific failure.
        strNormNorm = "{" + hx.toString() + "}";
        blnAbbruch = true;
      } // end of try-catch

    } catch (HitException hx) {
      strNorm = "{" + hx.toString() + "}";
      // With no first result there is nothing to normalise again, so null marks the idempotency
      // check as skipped below.
      strNormNorm = null; // Gar kein Vergleich
      blnAbbruch = true;
    } // end of try-catch

    // Jetzt die "L A N G E" Variante
    String strNormLangNorm, strNormLang;
    try {
      // Same pair of checks for the long form (second argument false instead of true).
      strNormLang = objEingabe.strGetNormiert(pstrInput, false /*Kurz*/, false /*ND6*/);
      try {
        strNormLangNorm = objEingabe.strGetNormiert(strNormLang, false, false); // zweite Norm. der ersten Normierung
      } catch (HitException hx) {
        strNormLangNorm = "{" + hx.toString() + "}";
        blnAbbruch = true;
      } // end of try-catch

    } catch (HitException hx) {
      strNormLang = "{" + hx.toString() + "}";
      strNormLangNorm = null; // Gar kein Vergleich
      blnAbbruch = true;
    } // end of try-catch

    // Normierung und Normierung der Normierung müssen gleich dem Erwarteten sein
    assertEquals(pstrNormKurzEW, strNorm);
    // Both the first and the second normalisation are compared with the same expected value.
    if (strNormNorm != null) assertEquals(pstrNormKurzEW, strNormNorm);
    assertEquals(pstrNormLangEW, strNormLang);
    if (strNormLangNorm != null) assertEquals(pstrNormLangEW, strNormLangNorm);
    // Der Test hat nur Sinn bei valider Norm. (wg. Member in objEingabe!)
    if (!blnAbbruch) {
      // This relies on the markers and parameters left in objEingabe by the last strGetNormiert
      // call, which was the long normalisation.
      strSqlPart1 = strCookParameterString(objEingabe.strGetSqlPartWithMarker(), objEingabe);
      // A null SQL expectation here means none was ever set; an empty string, the initial value,
      // is still compared.
      if (pstrSqlEW != null) assertEquals(pstrSqlEW, strSqlPart1);
      int intKomp = objEingabe.intGetComplexity();
      System.err.println("Komplexität:" + intKomp + ", ParmVal:" + HitHelpers.sstrToString(objEingabe.objGetVectParmVal()));
      java.util.Vector vectUgOg = objEingabe.objGetVectKompMinUgMaxOg();
      // The bounds are only printed, for complexity 4 or less; elements 0 and 1 are cast to String
      // and would fail if the vector held other types.
      if (vectUgOg != null && intKomp <= 4) {
        String strUG = (String) vectUgOg.elementAt(0);
        String strOG = (String) vectUgOg.elementAt(1);
        System.err.println("Kompe - UG:" + vectUgOg.elementAt(0) + "/" + strUG + ", OG:" + vectUgOg.elementAt(1) + "/" + strOG);
      }
      assertEquals(plngEW, objEingabe.lngGetUmfang());
    }
  }
////////////////////////////////////////////////////////////////////////////////////////////////////
  // <Input> kommt als "Label" für verschiedene Spalten (→ Member)
  private ExtendedInput objInputFactory(String pstrInput) throws Exception {
    ExtendedInput objRet=null;
    // Maps a test label to an ExtendedInput with a fixed field name; the third argument is the
    // format number used by InputCooking (0 text, 1 and 2 coded, 4 time, 5 date, 6 timestamp, as
    // the tests below use them), the fourth the code set or null.
    if (pstrInput.equals("BNR15")) objRet = new ExtendedInput("FELD_BEZ", null, 1, "<BNR>");
    else if (pstrInput.equals("LOM")) objRet = new ExtendedInput("FELD_BEZ", null, 1, "<LOM>");
    else if (pstrInput.equals("BVD_ERG")) objRet = new ExtendedInput("FELD_BEZ", null, 2, "BVD_ERG");
    else if (pstrInput.equals("RASSE")) objRet = new ExtendedInput("FELD_BEZ", null, 2, "RASSE");
    else if (pstrInput.equals("NOCODE")) objRet = new ExtendedInput("FELD_BEZ", null, 2, null);
    else if (pstrInput.equals("TEXT")) objRet = new ExtendedInput("FELD_BEZ", null, 0, null);
    else if (pstrInput.equals("DATUM")) objRet = new ExtendedInput("FELD_BEZ", null, 5, null);
    else if (pstrInput.equals("ZEIT")) objRet = new ExtendedInput("FELD_BEZ", null, 4, null);
    else if (pstrInput.equals("TIMEST")) objRet = new ExtendedInput("FELD_BEZ", null, 6, null);
    else throw new Exception("objInputFactory - falsche Spalte:" + pstrInput + ";");
    // Unknown labels throw, so a mistyped label fails the test instead of yielding null.
    return objRet;
  }
///////////////////////////////////////////////////////////////////////////////////////////////
  public final String strCookParameterString(String pstrMarkers, ExtendedInput objThisInput) {
    // Replaces each '?' in pstrMarkers, in order, with the cooked value of the next parameter from
    // objGetVectParmVal. Example: markers "X = ?" with parameter "09 123" becomes "X = " followed
    // by the cooked value for that field's format.
    Vector objVectParms = objThisInput.objGetVectParmVal();
    int intParmLen, intMarkerCount=objVectParms.size();
    // Without parameters the markers are returned unchanged.
    if (intMarkerCount==0) return pstrMarkers.toString();
    intParmLen = pstrMarkers.length();
    // Sicherheitshalber erstmal alle Parm in StringBuffer zusammenbauen
    StringBuffer objRet = new StringBuffer(intParmLen + intMarkerCount*20);
    char chrThis;
    String strThisParmVal;
    for (int i=0, intMarkers=0; i<intParmLen; i++) {
      chrThis = pstrMarkers.charAt(i);
      if (chrThis=='?') {
        // More '?' than parameters makes elementAt throw; fewer leaves trailing parameters unused.
        // A '?' inside a literal in the markers is replaced too.
        strThisParmVal = (String) objVectParms.elementAt(intMarkers++);
        // A null result from cooking is appended as the text "null".
        objRet.append(InputCooking.sstrCookSqlAlleNachCodesetUndName(objThisInput.intThisFormat
                                                       , strThisParmVal
                                                       , objThisInput.strThisFldName
                                                       , null));
      } // end of if ()
      else objRet.append(chrThis);
    } // end of for ()
    return objRet.toString();
  }
  public void testSstrCookSqlAlleNachCodesetUnde() {

  }
  ////////////////////////////////////////////////////////////////////////////////////////////////
  private String strProcess(int pintMode, String pstrValue, String pstrSpName, String pstrID) {
    // Turns a range part into text; a HitException becomes "{...}" text like in voidExtendedInput.
    try{return InputCooking.sobjGetRangePart(pintMode
                                            , pstrValue
                                            , pstrSpName
                                            , null
                                            , pstrID
                                            , '\0'
                                            ).strToString(true, false
                                            );} catch (HitException ex){return "{"+ex.toString()+"}";} 
  }
  ////////////////////////////////////////////////////////////////////////////////////////
  public void testSstrCookSqlAlleNachCodesetUndName() {
    try{
      // Belegnr (mit und ohne am Ende weggenomm. Zeichen)
      assertEquals("276091234567890", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"09   123 456 7890", "pstrFldName", "<BNR>"));
      assertEquals("276091234567890", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"27609   123 456 7890", "pstrFldName", "<BNR>"));
      assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"DE609   123 456 7890", "pstrFldName", "<BNR>"));
      // Die selben wie oben, nun aber als Begriffe mit passendem Code und Label
      assertEquals("276091234567890", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"09   123 456 7890", "BNR15", null));
      assertEquals("276091234567890", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"27609   123 456 7890", "BNR15_P", null));
      assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"DE609   123 456 7890", "UNTS_BNR", null));
      // Dropping trailing digits from the full form is rejected: the long form must be complete.
      assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"09   123 456 789", "pstrFldName", "<BNR>"));
      assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"09   123 456 78", "pstrFldName", "<BNR>"));
      assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"09   123 456 7", "pstrFldName", "<BNR>"));
      assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"09   123 456 ", "pstrFldName", "<BNR>"));
      // Mit führ. Blanks
      assertEquals("9123456789", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"  09123456789   ", "pstrFldName", "<BNR>"));
      assertEquals("912345678", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"  0912345678   ", "pstrFldName", "<BNR>"));
      assertEquals("91234567", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"  091234567   ", "pstrFldName", "<BNR>"));
      assertEquals("9123456", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"  09123456   ", "pstrFldName", "<BNR>"));
      // Test für LOM, jeweils lang mit und ohne am Ende weggenomm. Zeichen
      assertEquals("276000914567890", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"09   1 456 7890", "pstrFldName", "<LOM>"));
      assertEquals("276000914567890", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"27609   1 456 7890", "pstrFldName", "<LOM>"));
      assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"DE609   1 456 7890", "pstrFldName", "<LOM>"));
      // Gegen Begriff
      assertEquals("276000914567890", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"09   1 456 7890", "LOM", null));
      assertEquals("276000914567890", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"27609   1 456 7890", "LOM_MUTT", null));
      assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"DE609   1 456 7890", "UNTS_LOM", null));
      assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"09   1 456 789", "pstrFldName", "<LOM>"));
      assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"09   1 456 78", "pstrFldName", "<LOM>"));
      assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"09   1 456 7", "pstrFldName", "<LOM>"));
      assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"09   1 456 ", "pstrFldName", "<LOM>"));
      // Mit führ. Blanks
      assertEquals("91456789", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"     091456789", "pstrFldName", "<LOM>"));
      assertEquals("9145678", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"     09145678", "pstrFldName", "<LOM>"));
      assertEquals("914567", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"     0914567", "pstrFldName", "<LOM>"));
      assertEquals("91456", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"    091456 ", "pstrFldName", "<LOM>"));
      // Drei numerische Formate, jeweils ohne und mit Code

      int intMode;
      // Formats 9, 8 and 1 without a code set take plain decimals; 1 only treats BNR/LOM specially
      // when it has a code set or matching name.
      for (int i=0; i<3; i++) {
          if (i==0) intMode = 9 ;
          else if (i==1) intMode = 8 ;
          else intMode = 1 ;
          for (int j=0; j<2; j++) {
            String strCodeN=null;
            if (j != 0)   strCodeN="JA";
            System.out.println("Format-Idx:" + i + ", Format-Hash:" + intMode + ", Code:" + strCodeN);
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(intMode,"09   1 456 7890", "pstrFldName", strCodeN));
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(intMode,"27609   1 456 7890", "pstrFldName", strCodeN));
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(intMode,"DE609   1 456 7890", "pstrFldName", strCodeN));
           // Reale Dezimalzahlen werden zugelassen
           assertEquals("12345.67890", InputCooking.sstrCookSqlAlleNachCodesetUndName( intMode, "  12345.67890     ", "pstrFldName", strCodeN));
           // The comma is taken as decimal separator and dots as thousands separators, so
           // "1.234.5678,90" gives "12345678.90", while the English style "1,234,5678.90" and
           // inner blanks are rejected.
           assertEquals("12345.67890", InputCooking.sstrCookSqlAlleNachCodesetUndName( intMode, "  12345,67890     ", "pstrFldName", strCodeN));
           assertEquals("12345678.90", InputCooking.sstrCookSqlAlleNachCodesetUndName( intMode, "  1.234.5678,90   ", "pstrFldName", strCodeN));
           assertEquals(null,  InputCooking.sstrCookSqlAlleNachCodesetUndName( intMode, "  1,234,5678.90   ", "pstrFldName", strCodeN));
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( intMode, "  12 345.678 90   ", "pstrFldName", strCodeN));
// (wissenschaftliche) Exponentialdarstellung geht natürlich überhaupt nicht mehr.
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( intMode, "  15.67E2  ", "pstrFldName", strCodeN));
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( intMode, "  ABK  ", "pstrFldName", strCodeN));
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(intMode,"  ABK  ", "pstrFldName", strCodeN));
          } // end of for ()
      } // end of for ()
      for (int j=0; j<2; j++) {
        String strCodeN=null;
        if (j != 0)   strCodeN="JA";
        System.out.println("Code:" + strCodeN);

        // Format 2 without a code set accepts only values that fit the check it makes: "032767"
        // gives "32767", but "03276722" only passes with a code set, and then keeps its leading
        // zero.
        assertEquals(j==0?null:"03276722", InputCooking.sstrCookSqlAlleNachCodesetUndName(2,"    03276722   ", "pstrFldName", strCodeN));
        assertEquals("32767", InputCooking.sstrCookSqlAlleNachCodesetUndName(2,"    032767     ", "pstrFldName", strCodeN));

        assertEquals( j==0?null:"02012345678", InputCooking.sstrCookSqlAlleNachCodesetUndName(2,"  02012345678", "pstrFldName", strCodeN));
        // Format 3 accepts "02012345678" without a code set and drops the leading 0; the 16-digit
        // value needs a code set.
        assertEquals("2012345678", InputCooking.sstrCookSqlAlleNachCodesetUndName(3,"  02012345678", "pstrFldName", strCodeN));
         assertEquals(j==0?null:"4760914567890123", InputCooking.sstrCookSqlAlleNachCodesetUndName(3,"4760914567890123", "pstrFldName", strCodeN));
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 2, "DE609   1 456 7890", "pstrFldName", strCodeN));
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 2, "  12345.67890     ", "pstrFldName", strCodeN));
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 2, "  12345,67890     ", "pstrFldName", strCodeN));
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 2, "  1.234.5678,90   ", "pstrFldName", strCodeN));
           assertEquals(null,  InputCooking.sstrCookSqlAlleNachCodesetUndName( 2, "  1,234,5678.90   ", "pstrFldName", strCodeN));
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 2, "  12 345 678 90   ", "pstrFldName", strCodeN));
// (wissenschaftliche) Exponentialdarstellung geht natürlich überhaupt nicht mehr.
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 2, "  15.67E2  ", "pstrFldName", strCodeN));
           // Letters only pass format 2 with a code set.
           assertEquals( j==0?null:"ABK", InputCooking.sstrCookSqlAlleNachCodesetUndName( 2,"  ABK  ", "pstrFldName", strCodeN));
      
      
      } // end of for (int j=0; )
   // Date
        assertEquals("'2010-12-31'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 5, "31.12.2010", "pstrFldName", null));
        assertEquals("'2010-12-31'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 5, "31/12/2010", "pstrFldName", null));
        assertEquals("'2010-12-31'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 5, "31 12 2010", "pstrFldName", null));
        assertEquals(null,            InputCooking.sstrCookSqlAlleNachCodesetUndName( 5, "31-12-2010", "pstrFldName", null));
        assertEquals("'2010-12-31'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 5, "2010-12-31", "pstrFldName", null));
        assertEquals("'2010-12-31'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 5, "20101231", "pstrFldName", null));
        assertEquals("'2010-12-31'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 5, "31.12.10", "pstrFldName", null));
        assertEquals("'2090-12-31'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 5, "31.12.90", "pstrFldName", null));
        assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 5, "31.12.", "pstrFldName", null));
        assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 5, "31.", "pstrFldName", null));
        assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 5, "1", "pstrFldName", null));
      // Und nun Zeitstempel
        assertEquals("'2010-12-31-00.00.00.000000'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "31.12.2010", "pstrFldName", null));
        assertEquals("'2010-12-31-12.45.59.123456'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "31.12.2010.12.45.59.123456", "pstrFldName", null));
        assertEquals("'2010-12-31-12.45.59.123456'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "31.12.2010/12:45.59.123456", "pstrFldName", null));
        assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "31.12.2010.12.45.60.123456", "pstrFldName", null));
        assertEquals("'2010-12-31-00.00.00.000000'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "31/12/2010", "pstrFldName", null));
        assertEquals("'2010-12-31-00.00.00.000000'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "31 12 2010", "pstrFldName", null));
        assertEquals(null,            InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "31-12-2010", "pstrFldName", null));
        assertEquals(null,            InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "2010-12-31", "pstrFldName", null));
        assertEquals(null,            InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "20101231", "pstrFldName", null));
        assertEquals("'2010-12-31-00.00.00.000000'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "31.12.10", "pstrFldName", null));
        assertEquals("'2090-12-31-00.00.00.000000'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "31.12.90", "pstrFldName", null));
        assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "31.12.", "pstrFldName", null));
        assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "31.", "pstrFldName", null));
        assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "1", "pstrFldName", null));
      // Und schließlich noch Zeit
        assertEquals("'12.45.00'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 4, "12.45", "pstrFldName", null));
        assertEquals("'12.45.00'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 4, "12/45", "pstrFldName", null));
        assertEquals("'12.45.00'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 4, "12:45", "pstrFldName", null));
        assertEquals(null,         InputCooking.sstrCookSqlAlleNachCodesetUndName( 4, "12-45", "pstrFldName", null));
        assertEquals("'12.45.59'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 4, "12.45.59", "pstrFldName", null));
        assertEquals(null,         InputCooking.sstrCookSqlAlleNachCodesetUndName( 4, "12.45.59.123456", "pstrFldName", null));
        assertEquals(null,         InputCooking.sstrCookSqlAlleNachCodesetUndName( 4, "12.45.60", "pstrFldName", null));
      
      
        int intMax = 2; // Zwei Text-Formate
        for (int i=0; i<intMax; i++) {
          // Text formats 0 and 10 quote the value; one enclosing pair of ' or " with no leading
          // blank is stripped, otherwise quotes are kept and a ' is doubled: "  '09'" becomes "'
          // ''09'''".
          intMode = (i==0) ? 0 : 10 ;
          assertEquals("'09   1 456 7890'", InputCooking.sstrCookSqlAlleNachCodesetUndName(intMode,"09   1 456 7890", "pstrFldName", null));
          // alles darf mit führ. Zeichen beginnen ...
          assertEquals("' 09   1 456 7890'", InputCooking.sstrCookSqlAlleNachCodesetUndName(intMode," 09   1 456 7890", "pstrFldName", null));
          assertEquals("'09   1 456 7890'", InputCooking.sstrCookSqlAlleNachCodesetUndName(intMode,"'09   1 456 7890'", "pstrFldName", null));
          assertEquals("'  ''09   1 456 7890'''", InputCooking.sstrCookSqlAlleNachCodesetUndName(intMode,"  '09   1 456 7890'", "pstrFldName", null));
          assertEquals("'  \"09   1 456 7890\"'", InputCooking.sstrCookSqlAlleNachCodesetUndName(intMode,"  \"09   1 456 7890\"", "pstrFldName", null));
          assertEquals("'09   1 456 7890'", InputCooking.sstrCookSqlAlleNachCodesetUndName(intMode,"\"09   1 456 7890\"", "pstrFldName", null));
        } // end of for ()

      }
    catch (Exception ex) { 
      ex.printStackTrace(System.err); 
      // Any unexpected exception fails the test instead of passing silently.
      fail("Warum Exception: " + ex.toString());  
    }
  }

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

	/**
	 * testSstrHtmlEncode-Test
	 */
	@SuppressWarnings("nls")
	public void testSstrHtmlEncode() {
		voidHinUndHer( false, "fox", "fox");
		voidHinUndHer( false, null, null);
		voidHinUndHer( false, "", "");
		voidHinUndHer( false, "+", "+");

		// A space becomes "&nbsp;" only when the flag is true. With false, the next line shows it
		// passes through unchanged in both directions.
		voidHinUndHer( true, " +", "&nbsp;+");
		voidHinUndHer( false, " +", " +");
		
		voidHinUndHer( false, "%2B+", "%2B+");
		voidHinUndHer( false, "%", "%");
		voidHinUndHer( false, ";", ";");
		voidHinUndHer( false, ":", ":");
		voidHinUndHer( false, "%3B", "%3B");
		voidHinUndHer( false, "%KA", "%KA");
		voidHinUndHer( false, "%25KA", "%25KA");
		voidHinUndHer( false, "%;:", "%;:");
		voidHinUndHer( false, "%25%3B%3A", "%25%3B%3A");
		// Percent sequences are neither decoded nor encoded by the HTML functions, not even
		// invalid ones like "%KA" or "%00".
		voidHinUndHer( false, "%00", "%00"); //Auch unzulässiges wird belassen!
		

		//Sonderzeichen in ISO 8859-1:
		voidHinUndHer( false, "<", "&lt;");
		voidHinUndHer( false, ">", "&gt;");
		voidHinUndHer( false, "&", "&amp;");
		voidHinUndHer( false, "\"", "&quot;");

		voidHinUndHer( true, " ", "&nbsp;");
		voidHinUndHer( false, " ", " ");
		// Characters outside ASCII are written as hex numeric references in upper case, for
		// example "ä" becomes "&#xE4;".
		voidHinUndHer( false, "ä",	"&#xE4;");
		voidHinUndHer( false, "ö",	"&#xF6;");
		voidHinUndHer( false, "ü",	"&#xFC;");
		voidHinUndHer( false, "ß",	"&#xDF;");
		voidHinUndHer( false, "Ä",	"&#xC4;");
		voidHinUndHer( false, "Ö",	"&#xD6;");
		voidHinUndHer( false, "Ü",	"&#xDC;");
		voidHinUndHer( false, "é",	"&#xE9;");

		//Kombinationen:
		voidHinUndHer( false, "<>"	,	"&lt;&gt;");
		voidHinUndHer( false, "&<&>&"	,	"&amp;&lt;&amp;&gt;&amp;");
		voidHinUndHer( false, "&&<&&>&&"	,	"&amp;&amp;&lt;&amp;&amp;&gt;&amp;&amp;");

		// Because "&lt" has no semicolon, it is not treated as an entity. Its "&" is encoded as
		// "&amp;", so decoding gives back the literal "&lt" rather than "<".
		voidHinUndHer( false, "&lt>>"	,	"&amp;lt&gt;&gt;");
	}

	/**
	 * @param blnUseNbsp boolean
	 * @param strPlain String
	 * @param strEncoded String
	 */
	public void voidHinUndHer(final boolean blnUseNbsp, final String strPlain, final String strEncoded) {
		// Each pair is checked both ways: encoding plain must give the encoded form, and decoding
		// it must give the plain text back. So every case in the tests above is also a round-trip
		// check. The null case only passes if both directions return null.
		assertEquals( HitHelpers.sstrHtmlEncode( strPlain, blnUseNbsp), strEncoded);
		assertEquals( HitHelpers.sstrHtmlDecode( strEncoded, blnUseNbsp) , strPlain);
	}



	/**
	 * testSstrHtmlDecode-Test
	 */
	@SuppressWarnings("nls")
	public void testSstrHtmlDecode() {
		String strTest = "ä";	
		assertEquals( strTest, HitHelpers.sstrHtmlDecode( HitHelpers.sstrHtmlEncode( strTest, false), false));

		assertEquals( HitHelpers.sstrHtmlDecode("&lt;&gt;", false), "<>");
		// A bare "&" that is not followed by an entity name is kept as is, so stray ampersands
		// survive decoding.
		assertEquals( HitHelpers.sstrHtmlDecode("&&lt;&&gt;&", false), "&<&>&");
		assertEquals( HitHelpers.sstrHtmlDecode("&&&lt;&&&gt;&&", false), "&&<&&>&&");

		// The decoder only replaces complete entities ending in ";". Here "&lt>" stays literal and
		// only the "&gt;" becomes ">".
		assertEquals( HitHelpers.sstrHtmlDecode("&lt>&gt;", false), "&lt>>");
		
	}


	/**
	 * testSintHexcharToInt()-Test
	 */
	@SuppressWarnings("nls")
	public void testSintHexcharToInt() {
		try {  
			assertEquals( HitHelpers.sintHexcharToInt( '0'), 0);
			assertEquals( HitHelpers.sintHexcharToInt( '1'), 1);
			assertEquals( HitHelpers.sintHexcharToInt( '2'), 2);
			assertEquals( HitHelpers.sintHexcharToInt( '9'), 9);
			assertEquals( HitHelpers.sintHexcharToInt( 'A'), 10);
			assertEquals( HitHelpers.sintHexcharToInt( 'B'), 11);
			assertEquals( HitHelpers.sintHexcharToInt( 'F'), 15);
			assertEquals( HitHelpers.sintHexcharToInt( '?'), 16);
			// fail throws an Error rather than an Exception, so the catch below does not swallow
			// it. The test therefore passes only if one of the calls above throws. The digit and
			// letter cases return normally, so the throw is expected from '?', and its expected
			// value 16 is never compared.
			fail( "Warum keine Exception: Kein Hex-Char...");
		} catch (Exception e) {	
		} 
	}
	/**
	 * testSchrIntToHexchar()-Test
	 */
	@SuppressWarnings({ "nls" })
	public void testSchrIntToHexchar() {
		try {  
			assertEquals( HitHelpers.schrIntToHexchar( 0), '0');
			assertEquals( HitHelpers.schrIntToHexchar( 9), '9');
			assertEquals( HitHelpers.schrIntToHexchar( 10), 'A');
			assertEquals( HitHelpers.schrIntToHexchar( 14), 'E');
			assertEquals( HitHelpers.schrIntToHexchar( 15), 'F');
			assertEquals( HitHelpers.schrIntToHexchar( 16), '?');
			// As above, only the call with 16 is expected to throw, because 0 to 15 map to '0' to
			// '9' and 'A' to 'F'.
			fail( "Warum keine Exception: Kein Hex-Nummer...");
		} catch (Exception e) {	
		} 
	}

	/**
	 * testSstrIntToHexquote-Test
	 */
	@SuppressWarnings({ "nls" })
	public void testSstrIntToHexquote() {
		// The result is always "%" plus exactly two upper-case hex digits, zero-padded. For
		// example 0x00 gives "%00" and ';' (0x3B) gives "%3B".
		assertEquals( HitHelpers.sstrIntToHexquote((char) 0x25), "%25");
		assertEquals( HitHelpers.sstrIntToHexquote( ';'), "%3B");
		assertEquals( HitHelpers.sstrIntToHexquote( ':'), "%3A");
		assertEquals( HitHelpers.sstrIntToHexquote( (char) 0x00), "%00"); 

		assertEquals( HitHelpers.sstrIntToHexquote( '0'), "%30"); 
		assertEquals( HitHelpers.sstrIntToHexquote( 'a'), "%61"); 
		assertEquals( HitHelpers.sstrIntToHexquote( (char) 0xFF), "%FF"); 
		
		//Der Rest:
		char x00 = 0x00;
		assertEquals( HitHelpers.sstrIntToHexquote( x00), "%00"); 
		char x01 = 0x01;
		assertEquals( HitHelpers.sstrIntToHexquote( x01), "%01"); 
		char x02 = 0x02;
		assertEquals( HitHelpers.sstrIntToHexquote( x02), "%02"); 
		char x03 = 0x03;
		assertEquals( HitHelpers.sstrIntToHexquote( x03), "%03"); 
		char x04 = 0x04;
		assertEquals( HitHelpers.sstrIntToHexquote( x04), "%04"); 
		char x05 = 0x05;
		assertEquals( HitHelpers.sstrIntToHexquote( x05), "%05"); 
		char x06 = 0x06;
		assertEquals( HitHelpers.sstrIntToHexquote( x06), "%06"); 
		char x07 = 0x07;
		assertEquals( HitHelpers.sstrIntToHexquote( x07), "%07"); 
		char x08 = 0x08;
		assertEquals( HitHelpers.sstrIntToHexquote( x08), "%08"); 
		char x09 = 0x09; //Tab!
		assertEquals( HitHelpers.sstrIntToHexquote( x09), "%09"); 
		char x0A = 0x0A; //LF!
		assertEquals( HitHelpers.sstrIntToHexquote( x0A), "%0A"); 
		char x0B = 0x0B;
		assertEquals( HitHelpers.sstrIntToHexquote( x0B), "%0B"); 
		char x0C = 0x0C;
		assertEquals( HitHelpers.sstrIntToHexquote( x0C), "%0C"); 
		char x0D = 0x0D; //CR!
		assertEquals( HitHelpers.sstrIntToHexquote( x0D), "%0D"); 
		char x0E = 0x0E;
		assertEquals( HitHelpers.sstrIntToHexquote( x0E), "%0E"); 
		char x0F = 0x0F;
		assertEquals( HitHelpers.sstrIntToHexquote( x0F), "%0F"); 
		char x10 = 0x10;
		assertEquals( HitHelpers.sstrIntToHexquote( x10), "%10"); 
		char x11 = 0x11;
		assertEquals( HitHelpers.sstrIntToHexquote( x11), "%11"); 
		char x12 = 0x12;
		assertEquals( HitHelpers.sstrIntToHexquote( x12), "%12"); 
		char x13 = 0x13;
		assertEquals( HitHelpers.sstrIntToHexquote( x13), "%13"); 
		char x14 = 0x14;
		assertEquals( HitHelpers.sstrIntToHexquote( x14), "%14"); 
		char x15 = 0x15;
		assertEquals( HitHelpers.sstrIntToHexquote( x15), "%15"); 
		char x16 = 0x16;
		assertEquals( HitHelpers.sstrIntToHexquote( x16), "%16"); 
		char x17 = 0x17;
		assertEquals( HitHelpers.sstrIntToHexquote( x17), "%17"); 
		char x18 = 0x18;
		assertEquals( HitHelpers.sstrIntToHexquote( x18), "%18"); 
		char x19 = 0x19; 
		assertEquals( HitHelpers.sstrIntToHexquote( x19), "%19"); 
		char x1A = 0x1A; 
		assertEquals( HitHelpers.sstrIntToHexquote( x1A), "%1A"); 
		char x1B = 0x1B; //ESC!
		assertEquals( HitHelpers.sstrIntToHexquote( x1B), "%1B"); 
		char x1C = 0x1C;
		assertEquals( HitHelpers.sstrIntToHexquote( x1C), "%1C"); 
		char x1D = 0x1D;
		assertEquals( HitHelpers.sstrIntToHexquote( x1D), "%1D"); 
		char x1E = 0x1E;
		assertEquals( HitHelpers.sstrIntToHexquote( x1E), "%1E"); 
		char x1F = 0x1F;
		assertEquals( HitHelpers.sstrIntToHexquote( x1F), "%1F"); 
		char x20 = 0x20; //Leerzeichen
		assertEquals( HitHelpers.sstrIntToHexquote( x20), "%20"); 
		char x7F = 0x7F; 
		assertEquals( HitHelpers.sstrIntToHexquote( x7F), "%7F"); 
		char x80 = (char) 0x80;
		assertEquals( HitHelpers.sstrIntToHexquote( x80), "%80"); 
		char x81 = (char) 0x81;
		assertEquals( HitHelpers.sstrIntToHexquote( x81), "%81"); 
		char xFE = (char) 0xFE;
		assertEquals( HitHelpers.sstrIntToHexquote( xFE), "%FE"); 
		char xFF = (char) 0xFF;
		assertEquals( HitHelpers.sstrIntToHexquote( xFF), "%FF");

		//Über 0xFF passt nicht in zwei Hex-Stellen:
		char x100 = (char) 0x100;
		// Values above 0xFF cannot fit in two digits, so the result is "%??" instead of being
		// truncated.
		assertEquals( HitHelpers.sstrIntToHexquote( x100), "%??");

		char xe282ac = (char) 0x20AC; //Euro-Zeichen
		assertEquals( HitHelpers.sstrIntToHexquote( xe282ac), "%??");

		// The four-digit variant covers the whole char range. For example 0x100 gives "%0100" and
		// 0x20AC gives "%20AC".
		assertEquals( HitHelpers.sstrIntToHexquote4( x100), "%0100");
		assertEquals( HitHelpers.sstrIntToHexquote4( xe282ac), "%20AC");
	}


	/**
	 * testSchrNumToHex
	 */
	public void testSchrNumToHex() {
		assertEquals( HitHelpers.schrNumToHex( (char) 0x00), '0');
		assertEquals( HitHelpers.schrNumToHex( (char) 0x01), '1'); 
		assertEquals( HitHelpers.schrNumToHex( (char) 0x02), '2'); 
		assertEquals( HitHelpers.schrNumToHex( (char) 0x09), '9'); 
		assertEquals( HitHelpers.schrNumToHex( (char) 0x0A), 'A'); 
		assertEquals( HitHelpers.schrNumToHex( (char) 0x0B), 'B'); 
		assertEquals( HitHelpers.schrNumToHex( (char) 0x0F), 'F'); 
		// Unlike schrIntToHexchar, this method does not throw when the value is out of range. It
		// returns '?' for anything above 0x0F.
		assertEquals( HitHelpers.schrNumToHex( (char) 0x10), '?'); 
		assertEquals( HitHelpers.schrNumToHex( (char) 0xFF), '?'); 
	}


	/**
	 * testSblnIsBnr15DummyString()-Test
	 */
	@SuppressWarnings("nls")
	public void testSblnIsBnr15DummyString() {
		
		try {
			// Any exception is turned into a test failure, so null and malformed input must return
			// false without throwing. Among the 15-digit values, those with only zeros after the
			// fifth digit count as true, and a single non-zero digit later makes it false.
			assertEquals( HitHelpers.sblnIsBnr15Dummy( "276000000000000"), true);
			assertEquals( HitHelpers.sblnIsBnr15Dummy( "276010000000000"), true);
			assertEquals( HitHelpers.sblnIsBnr15Dummy( "276160000000000"), true);
			assertEquals( HitHelpers.sblnIsBnr15Dummy( "276010000000001"), false);
			assertEquals( HitHelpers.sblnIsBnr15Dummy( "040010000000000"), true);
			
			// The length must be exactly 15: both 16 digits and 14 digits give false.
			assertEquals( HitHelpers.sblnIsBnr15Dummy( "2761600000000000"), false);
			assertEquals( HitHelpers.sblnIsBnr15Dummy( "27616000000000"), false);
			assertEquals( HitHelpers.sblnIsBnr15Dummy( "xxx"), false);
			assertEquals( HitHelpers.sblnIsBnr15Dummy( ""), false);
			assertEquals( HitHelpers.sblnIsBnr15Dummy( (String) null), false);
			
		} catch (Exception e) {
			fail( e.toString());
		}
		
	}

	/**
	 * testSintGetBLandFromLom-Test
	 */
	@SuppressWarnings("nls")
	public void testSintGetBLandFromLom() {
		// The value is taken from the digits after the first three, and only 1 to 16 is accepted.
		// "2760001..." gives 1 and "2760016..." gives 16. "2760017..." gives 0, and "27616..."
		// gives 0 because there the field reads 1600. A first group other than 276 always gives 0,
		// and null gives -1.
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("276000000000000")), 0);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("276000100000000")), 1);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("276001600000000")), 16);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("276001700000000")), 0);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("276160000000000")), 0);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("040001600000000")), 0);
		assertEquals( HitHelpers.sintGetBLandFromLom( null), -1);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal( "27616000000000")), 0);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("2761600000000000")), 0);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("279160000000000")), 0);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("276000000000000")), 0);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("276170000000000")), 0);
	}




	/**
	 * testSintGetBLand
	 */
	@SuppressWarnings("nls")
	public void testSintGetBLand() {
		// Here the field is the two digits after "276". "27601..." gives 1, "27616..." gives 16,
		// and "27617..." gives 0, because only 1 to 16 is accepted. Digits further right do not
		// affect the result.
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276000000000000")), 0); //Deutschland
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276010000000000")), 1);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276160000000000")), 16);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276170000000000")), 0);

		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276011230000000")), 1);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276165550000000")), 16);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276179990000000")), 0);

		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276001600000000")), 0);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("040160000000000")), 0); //Österreich
		// These checks call sintGetBLandFromLom rather than sintGetBLand.
		assertEquals( HitHelpers.sintGetBLandFromLom( null), -1);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("27600160000000")), 0);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("2760016000000000")), 0);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("279001600000000")), 0);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("276000000000000")), 0);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("276001700000000")), 0);
	}


	/**
	 * testSintGetRegbez
	 */
	@SuppressWarnings("nls")
	public void testSintGetRegbez() {
		//Basis...:		
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276161230000000")), 16100);
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276000000000000")), 0);
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276010000000000")), 1000);
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276160000000000")), 16000);
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276170000000000")), 0);
		
		//Regbez dreistellig alle 10er:
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276011000000000")), 1100);
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276011230000000")), 1100);
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276011999999999")), 1100);
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276165550000000")), 16500);
		
		//Regbez dreistellig alle 10er:
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276161000000000")), 16100);
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276161230000000")), 16100);
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276161999999999")), 16100);
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276179990000000")), 0);

		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276001600000000")), 0);
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("040160000000000")), 0); //Österreich
	}

	/**
	 * testSintGetKreis-Test
	 */
	@SuppressWarnings("nls")
	public void testSintGetKreis() {
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("276000000000000")), 0);
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("276010000000000")), 0);
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("276160000000000")), 0);
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("276170000000000")), 0);

		// The three digits after the two-digit field are returned: "27601123..." gives 123 and
		// "27616555..." gives 555. When the two-digit field is not 1 to 16, or the first group is
		// not 276, the result is 0. Null gives -1.
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("276011230000000")), 123);
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("276165550000000")), 555);
		assertEquals( HitHelpers.sintGetKreis( null), -1);

		assertEquals( HitHelpers.sintGetKreis( new BigDecimal( "27600160000000")), 0);
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("2760016000000000")), 0);
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("279001600000000")), 0);
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("276000000000000")), 0);
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("276001700000000")), 0);
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("276179990000000")), 0);
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("276001611111111")), 0);
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("040161111111111")), 0);
	}


	/**
	 * testSintGetILand-Test
	 */
	@SuppressWarnings("nls")
	public void testSintGetILand() {
		// The result is the value's integer part divided by 10^12. Since a BigDecimal drops
		// leading zeros, "040..." and the 14-digit "40..." both give 40. A 14-digit "27600..."
		// gives 27.
		assertEquals( HitHelpers.sintGetILand( new BigDecimal("276000000000000")), 276);
		assertEquals( HitHelpers.sintGetILand( new BigDecimal("276010000000000")), 276);
		assertEquals( HitHelpers.sintGetILand( new BigDecimal("276160000000000")), 276);
		assertEquals( HitHelpers.sintGetILand( new BigDecimal("276170000000000")), 276);

		assertEquals( HitHelpers.sintGetILand( new BigDecimal("279001600000000")), 279);
		assertEquals( HitHelpers.sintGetILand( new BigDecimal("528011230000000")), 528);
		assertEquals( HitHelpers.sintGetILand( new BigDecimal("040165550000000")), 40);
		assertEquals( HitHelpers.sintGetILand( new BigDecimal( "40165550000000")), 40);
		assertEquals( HitHelpers.sintGetILand( null), -1);

		assertEquals( HitHelpers.sintGetILand( new BigDecimal( "27600160000000")), 27);
		// A value with 16 digits, i.e. at least 10^15, gives -1, the same as null.
		assertEquals( HitHelpers.sintGetILand( new BigDecimal("2760016000000000")), -1);
	}



	/**
	 * sblnIsBLand-Test
	 */
	@SuppressWarnings("nls")
	public void testSblnIsBLand() {
		// This method tests sintGetBLand, not a method named sblnIsBLand. Null gives -1, and every
		// value without a valid 276 prefix and field gives 0.
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276000000000000")), 0);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276010000000000")), 1);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276160000000000")), 16);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276170000000000")), 0);

		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276011230000000")), 1);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276165550000000")), 16);
		assertEquals( HitHelpers.sintGetBLand( null), -1);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal( "27600160000000")), 0);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("2760016000000000")), 0);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("279001600000000")), 0);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276000000000000")), 0);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276001700000000")), 0);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276179990000000")), 0);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276001611111111")), 0);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("040161111111111")), 0);
	}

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
