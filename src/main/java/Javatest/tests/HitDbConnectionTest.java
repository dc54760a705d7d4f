/*
 * Drives PrisaRio.HitConnection against a service on localhost and a test configuration. setUp
 * creates a HitDbConnectionTestRun, and testWorking uses its connection to check that two
 * overloads of intBetrdExistSysAkt agree. testWorking then checks HitHelpers padding and uses a
 * fresh HitConnection for timestamp text conversion and for a session of open, logon, query, row
 * export and close. The exported rows are written to one file per output mode and compared with
 * stored .expect files through the test script. tearDown closes the run's connection.
 */
package Javatest.tests;

import PrisaRio.HitConnection;

import OblaLor.HitHelpers;

import Javatest.ServerTestCase;
import Javatest.misc.HitDbConnectionTestRun;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.sql.Date;

/** @@NL_Beschreibung
 *  PrisaRio.HitConnection
 */
public class HitDbConnectionTest extends ServerTestCase {
    /**
     * Created anew in every setUp. Its public connection field is the one that testWorking queries
     * and tearDown closes.
     */
    HitDbConnectionTestRun objThisHitDbConnectionTestRun = null;

    protected void setUp() throws Exception {
        super.setUp();
        objThisHitDbConnectionTestRun = new HitDbConnectionTestRun();
        // testWorking dereferences objThisHitDbConnection without a null check, so this call must
        // have set it.
        objThisHitDbConnectionTestRun.voidDoitSuper("HitDbConnectionTest", "27.08.2004", new String[]{"Javatest\\HitDbConnectionTest.ini"});
    }

    protected void tearDown() throws Exception {
        // The connection is closed and cleared only when one is set, so super.tearDown is still
        // reached when setup left it null.
        if (objThisHitDbConnectionTestRun.objThisHitDbConnection != null) {
            objThisHitDbConnectionTestRun.objThisHitDbConnection.voidCloseConnection();
            objThisHitDbConnectionTestRun.objThisHitDbConnection = null;
        }
        super.tearDown();
    }

    public void testWorking() {
        try {
            // The three ids differ only in their last digit. Each one is parsed to a long and then
            // wrapped in a BigDecimal, which is the type intBetrdExistSysAkt takes.
            String strExistsysSys = "276091311300001";
            String strExistsysSys02 = "276091311300002";
            String strExistsysSys03 = "276091311300003";
            long[] alngExistsysSys = {
                    Long.parseLong(strExistsysSys),
                    Long.parseLong(strExistsysSys02),
                    Long.parseLong(strExistsysSys03)
            };
            // The deprecated java.sql.Date constructor counts years from 1900 and months from
            // zero, so these values lie on both sides of two century changes. The leading null
            // covers a call made without a date.
            Date[] adtExistsysAkt = {
                    null,
                    new Date(98, 11, 31),
                    new Date(99, 11, 31),
                    new Date(100, 0, 1),
                    new Date(100, 0, 2),
                    new Date(199, 11, 31),
                    new Date(200, 11, 31)
            };
            for (int i03 = 0; i03 < alngExistsysSys.length; i03++) {
                BigDecimal dezExistsysSys = new BigDecimal(alngExistsysSys[i03]);
                // 3 ids times 7 dates give 21 pairs. For each pair, the short overload and the
                // overload that takes 5 and a StringBuffer must return the same int; the buffer
                // text is only printed.
                for (int i04 = 0; i04 < adtExistsysAkt.length; i04++) {
                    StringBuffer sbuBetrdNummerNeu = new StringBuffer(200);
                    Date dtExistsysAkt = adtExistsysAkt[i04];
                    int intExistsysInternal = objThisHitDbConnectionTestRun.objThisHitDbConnection.intBetrdExistSysAkt(dezExistsysSys, dtExistsysAkt);
                    int intExistsysExternal = objThisHitDbConnectionTestRun.objThisHitDbConnection.intBetrdExistSysAkt(dezExistsysSys, dtExistsysAkt, 5, sbuBetrdNummerNeu);
                    System.out.println(dezExistsysSys + "/" + dtExistsysAkt + "/" + intExistsysInternal + "/" + intExistsysExternal + "/" + sbuBetrdNummerNeu.toString());
                    assertEquals(intExistsysInternal, intExistsysExternal);
                }
            }
            //---Paddingtest: Rechts
            assertEquals(HitHelpers.sstrPad("1234", 8, ' ', 2), "1234    ");
            // Mode 2 pads on the right up to the given width. A width equal to or below the input
            // length returns the input unchanged, so a width of 3 does not cut "1234".
            assertEquals(HitHelpers.sstrPad("1234", 4, ' ', 2), "1234");
            assertEquals(HitHelpers.sstrPad("1234", 3, ' ', 2), "1234");
            //---Paddingtest: Links
            assertEquals(HitHelpers.sstrPad("1234", 8, ' ', 1), "    1234");
            // Mode 1 pads on the left and follows the same no-truncation rule for widths 4 and 3.
            assertEquals(HitHelpers.sstrPad("1234", 4, ' ', 1), "1234");
            assertEquals(HitHelpers.sstrPad("1234", 3, ' ', 1), "1234");
            // Column 0 is the input. Columns 1 to 5 are the expected texts for U1O2 = 1 with Cut 0
            // to 4, and columns 6 to 10 are the same for U1O2 = 2. Under U1O2 = 2, a bare date
            // becomes 24.00 of that day and 00.00 becomes 24.00 of the previous day. Under U1O2 =
            // 1, 24.00 becomes 00.00 of the next day, and other times keep their day.
            String[][] astrTestSets = new String[][]{
                    //---0: Eingabe, 1-5: U1O2=1 Cut 0-4, 6-10: U1O2=2 Cut 0-4
                    new String[]{"31.12.2011", "31.12.2011/00.00.00.000000", "31.12.2011/00.00", "31.12.2011/00.00", "31.12.2011/00.00.00", "31.12.2011/00.00.00", "31.12.2011/24.00.00.000000", "31.12.2011/24.00", "31.12.2011/24.00", "31.12.2011/24.00.00", "31.12.2011/24.00.00"},
                    new String[]{"31.12.2011/00.00", "31.12.2011/00.00.00.000000", "31.12.2011/00.00", "31.12.2011/00.00", "31.12.2011/00.00.00", "31.12.2011/00.00.00", "30.12.2011/24.00.00.000000", "30.12.2011/24.00", "30.12.2011/24.00", "30.12.2011/24.00.00", "30.12.2011/24.00.00"},
                    new String[]{"31.12.2011/12.34", "31.12.2011/12.34.00.000000", "31.12.2011/12.34", "31.12.2011/12.34", "31.12.2011/12.34.00", "31.12.2011/12.34.00", "31.12.2011/12.34.00.000000", "31.12.2011/12.34", "31.12.2011/12.34", "31.12.2011/12.34.00", "31.12.2011/12.34.00"},
                    new String[]{"31.12.2011/12.34.56", "31.12.2011/12.34.56.000000", "31.12.2011/12.34.56", "31.12.2011/12.34", "31.12.2011/12.34.56", "31.12.2011/12.34.56", "31.12.2011/12.34.56.000000", "31.12.2011/12.34.56", "31.12.2011/12.34", "31.12.2011/12.34.56", "31.12.2011/12.34.56"},
                    new String[]{"31.12.2011/12.34.56.123456", "31.12.2011/12.34.56.123456", "31.12.2011/12.34.56.123456", "31.12.2011/12.34", "31.12.2011/12.34.56.123456", "31.12.2011/12.34.56", "31.12.2011/12.34.56.123456", "31.12.2011/12.34.56.123456", "31.12.2011/12.34", "31.12.2011/12.34.56.123456", "31.12.2011/12.34.56"},
                    new String[]{"31.12.2011/24.00", "01.01.2012/00.00.00.000000", "01.01.2012/00.00", "01.01.2012/00.00", "01.01.2012/00.00.00", "01.01.2012/00.00.00", "31.12.2011/24.00.00.000000", "31.12.2011/24.00", "31.12.2011/24.00", "31.12.2011/24.00.00", "31.12.2011/24.00.00"}
            };
            HitConnection objHitConnection = new HitConnection();
            for (int i = 0; i < astrTestSets.length; i++) {
                String[] astrResponses = astrTestSets[i];
                // Across the rows, Cut 0 always yields microseconds, Cut 2 minutes and Cut 4
                // seconds. Cut 1 gives at least minutes and Cut 3 at least seconds, and both keep
                // any further digits the input carries.
                main_ts24_test(astrResponses, objHitConnection);
            }
            main_conn_test(objHitConnection);
        }
        catch (Exception E) {
            E.printStackTrace(System.out);
            fail(E.toString());
        }
    }

    /**
     * @@NL-Beschreibung: main_ts24_test
     */
    private void main_ts24_test(String[] astrTss, HitConnection objHitConnection) {
        int i = 0;
        // i walks the row from left to right: the input first, then one expected text per pass.
        // The U1O2 loop must therefore stay outer and the Cut loop inner to match the column order
        // of the table.
        String strInput = astrTss[i++];
        for (int intU1O2 = 1; intU1O2 <= 2; intU1O2++) {
            for (int intOpt = 0; intOpt <= 4; intOpt++) {
                String strExpect = astrTss[i++];
                String strOut = objHitConnection.strString2TsOut(strInput, intU1O2, intOpt);
                System.out.print("U1O2: " + intU1O2);
                System.out.print(", Cut:" + intOpt);
                // The output is padded on the right to 30 characters so that the printed inputs
                // line up in one column.
                System.out.print(", Out:" + HitHelpers.sstrPad(strOut, 30, ' ', 2));
                System.out.println(", In: " + strInput);
            }
        }
    }

    /**
     * @@NL-Beschreibung: main_conn_test
     */
    private void main_conn_test(HitConnection objHitConnection) throws Exception {
        String strNodename = "localhost";
        int intPortnumber = 2223;
        // intOpen4 gets the same host and port for both of its address pairs. Its return code and
        // the error state are only printed, so a failed open does not stop the test here.
        int intRc = objHitConnection.intOpen4(strNodename, intPortnumber, strNodename, intPortnumber);
        System.out.println("intOpen: Result:" + intRc);
        System.out.println("GetError : Result:" + objHitConnection.intGetError() + ", Pls:" + objHitConnection.strGetPlausinummern() + ", Schwere:" + objHitConnection.strGetFehlerschweren() + ", Text:" + objHitConnection.strGetError());
        //---
        String strReq = "XS";
        String strCommand = "LOGON";
        String strSelect = "BNR15;PIN;MELD_WG";
        String strValues = "276090000000098;900098;3";
        // LOGON passes three field names and three values in the same semicolon-separated order.
        intRc = objHitConnection.intExcecute(strReq, strCommand, strSelect, strValues);
        System.out.println("intExcecute: Result:" + intRc);
        System.out.println("GetError : Result:" + objHitConnection.intGetError() + ", Pls:" + objHitConnection.strGetPlausinummern() + ", Schwere:" + objHitConnection.strGetFehlerschweren() + ", Text:" + objHitConnection.strGetError());
        //---
        strReq = "RS/C;V1";
        strCommand = "BTR_D";
        strSelect = "BNR15;DBET_VON;NAME;NAME2;STR_NR;PLZ;ORT";
        strValues = "BNR15;BW;276091441001000;276091441001099;ORDER;BNR15";
        // The BTR_D request selects seven columns, and all output modes below read its rows.
        intRc = objHitConnection.intExcecute(strReq, strCommand, strSelect, strValues);
        System.out.println("intExcecute: Result:" + intRc);
        System.out.println("GetError : Result:" + objHitConnection.intGetError() + ", Pls:" + objHitConnection.strGetPlausinummern() + ", Schwere:" + objHitConnection.strGetFehlerschweren() + ", Text:" + objHitConnection.strGetError());
        //---
        System.out.println("intExcecute: Result:" + intRc);
        System.out.println("GetError : Result:" + objHitConnection.intGetError() + ", Pls:" + objHitConnection.strGetPlausinummern() + ", Schwere:" + objHitConnection.strGetFehlerschweren() + ", Text:" + objHitConnection.strGetError());
        //---
        boolean blnHeaderStrip = true;
        // Header stripping is set once before the mode loop, and the loop does not change it.
        objHitConnection.voidSetHeaderStrip(blnHeaderStrip);
        for (int intMode = -6; intMode <= 4; intMode++) {
            // blnAsHTML is false for every negative mode. It is used only at the
            // voidSetColDataAsHTML call, which runs only for modes -3 and -4, so that call always
            // passes false.
            boolean blnAsHTML = 0 <= intMode;
            int intAnsTyp = 1;
            int intNullFormat = 1;
            // Only modes -1 to -4 call a column-data setter: -1 and -2 pass answer type 2 to
            // voidSetColDataAsHTML2, and -3 and -4 pass false to voidSetColDataAsHTML.
            if (intMode == -1 || intMode == -2) {
                intAnsTyp = 2;
                objHitConnection.voidSetColDataAsHTML2(intAnsTyp);
            } else if (intMode == -3 || intMode == -4)
                objHitConnection.voidSetColDataAsHTML(blnAsHTML);
            //---Ergebnis je Modus in eine eigene Datei schreiben
            PrintWriter pwoOut = new PrintWriter(new FileOutputStream("./JavaTest/tests/DraveVex/HitDbConnectionTest_RS01_Form" + intMode + ".out", false), true);
            // Each mode writes to its own Form<mode>.out file, which is overwritten rather than
            // appended to. Rows are read while intMoveNext returns 0. Whenever blnResultObjChanged
            // reports a new result, the column names are written first as a semicolon-separated
            // header.
            while (objHitConnection.intMoveNext() == 0) {
                if (objHitConnection.blnResultObjChanged()) {
                    String strColNamesWDelimiters = objHitConnection.strGetColNameAll(';');
                    pwoOut.println(strColNamesWDelimiters);
                }
                String strLine;
                // Modes -1 and -3 use strGetColData_All. Modes -2 and -4 use strGetColDataX_All
                // with null format 1 and the "--(null)--" marker. Modes -6, -5 and 0 to 4 pass the
                // mode itself to strGetColDataOpt_All.
                if (intMode == -1 || intMode == -3) {
                    strLine = objHitConnection.strGetColData_All(';');
                } else if (intMode == -2 || intMode == -4) {
                    strLine = objHitConnection.strGetColDataX_All(';', intNullFormat, "--(null)--");
                } else {
                    strLine = objHitConnection.strGetColDataOpt_All(intMode, ';');
                }
                pwoOut.println(strLine);
            }
            // The position is set to -1 after each pass, before the intMoveNext loop of the next
            // mode reads the same result again.
            objHitConnection.intSetPosition(-1);
            pwoOut.flush();
            pwoOut.close();
        }
        //---File Compare
        for (int intMode = -4; intMode <= 3; intMode++) {
            // Only modes -4 to 3 are compared. The argument holds the .expect path and the .out
            // path, separated by one space.
            String strFileCompare = "./JavaTest/tests/DraveVex/HitDbConnectionTest_RS01_Form" + intMode + ".expect ./JavaTest/tests/DraveVex/HitDbConnectionTest_RS01_Form" + intMode + ".out";
            System.out.println("#FILE_COMP " + strFileCompare);
            getScript().svoidFileCompare(strFileCompare);
            // Severity 0 is asserted right after each compare, so the first mode whose output
            // differs ends the test.
            getScript().assertSchwere(0);
        }
        //---
        intRc = objHitConnection.intClose();
        System.out.println("intClose: Result:" + intRc);
        System.out.println("GetError : Result:" + objHitConnection.intGetError() + ", Pls:" + objHitConnection.strGetPlausinummern() + ", Schwere:" + objHitConnection.strGetFehlerschweren() + ", Text:" + objHitConnection.strGetError());
    }

}
