package Javatest.tests;
import OblaLor.HitHelpers;
import OblaLor.HitTrnHelpers;
import OblaLor.InputCooking;

import Javatest.ServerTestCase;

import java.math.BigDecimal;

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

}
