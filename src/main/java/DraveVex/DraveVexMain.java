/*
 * Runs a batch transfer between local CSV files and a HIT server, driven by a parameter file whose
 * name comes from the first argument. Global settings are read once, and then each parameter set
 * in a range is processed in turn. A set either runs a file filter, sends one command, or reads
 * input rows and sends them one at a time or in blocks. After each set a restart position is
 * recorded, so an interrupted run can continue where it stopped. The connection, the logon state,
 * the reader/writer and the protocol writer are shared across all sets through static fields and
 * local flags, and the finally block closes whatever is still open.
 */
package DraveVex;

import OblaLor.Base64;
import OblaLor.CsvHelper;
import OblaLor.CsvTokenizer;
import OblaLor.HitException;
import OblaLor.HitHelperFile;
import OblaLor.HitHelpers;
import OblaLor.HitPinIni;
import OblaLor.HitPlausi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Date;

/**  <<<< einzige Main-Einsprungstelle in DraveVex  >>>>  <br>
<b>DraveVexMain</b> ist die Main-Programm-Klasse. Sie enth&auml;lt ein globales Handling
von verschiedenen Fehlersituationen (Parameter-Fehler, etc.).<br>
Bei einer HitException mit Nummer 1 wird das Impressum ausgegeben.
<br><br><b>Aufruf von Parameter-Datei &uuml;ber Main-Aufruf:</b><br>
DraveVex &lt;Name_von_Parameter-Datei&gt;
<br><br><b>Return-Codes von DraveVex:</b>
<br>&nbsp;0 :=&nbsp; Verarbeitung ohne Fehler abgeschlossen
<br>&nbsp;1 :=&nbsp; Impressum ausgegeben, keine weitere Verarbeitung
<br>&nbsp;2 :=&nbsp; Parameter-Fehler, keine weitere Verarbeitung
<br>&nbsp;3 :=&nbsp; Lese-Fehler, Verarbeitung wegen Problemen abgebrochen
<br>&nbsp;4 :=&nbsp; Fehler in Verbindung zum HIT-Server oder System-Fehler (NullPointerException etc.)
<br>&nbsp;5 :=&nbsp; System-Fehler; Fehlertext bitte an Entwicklung melden
*/
public class DraveVexMain
    {
    /**
     * Parameters for the whole run. Each set is loaded into this same object, replacing the
     * previous set's values; it stays null until the parameter file is opened, and svoidProtokoll
     * relies on that.
     */
    private static DraveVexParms sobjDraveVexParms = null;  //das ist die Steuerdatei
    /**
     * Owns the input reader, the output writers and the server connection, and keeps the per-set
     * counters that the result protocol prints.
     */
    private static ReadOperator  sobjReadOperator = null;
    /**
     * Protocol file writer, created only when the parameters name a protocol file; while it is
     * null, protocol lines go to standard error.
     */
    private static PrintWriter sobjThisWriterProtokoll = null;

    /** <<<< einzige Main-Einsprungstelle in DraveVex  >>>>  <br>
        @param args  args[0] = Input-Parameter-Datei
    */
    public static void main( String args[] )
        {
        // The return code from intDoBatch (0 to 5, see the class comment) becomes the process exit
        // status.
        System.exit( intDoBatch( args ) );
        }

    /**
     * Processes every set in the configured range and returns the exit code; exceptions are never
     * passed to the caller. HitException number 1 prints the imprint, other HitException numbers
     * in 0..5 are returned as they are and anything else becomes 2, and any other exception gives
     * 4.
     */
    public static int intDoBatch( String args[] )
        {
        int intReturn = 0;
        int intSet = 0, intBlock=0, intInterval=0,
            intHeaderError = 0, intPopDone = 0, intConnected = 1,
            intTransferAktiv = 0, intProtoOffen = 0, intGData_Zeile = 0;
        long lngTimeStart = new Date().getTime(), lngTimeEnd;
        String strUserIDTemp = null, strPINTemp = null;
        String strMBNTemp = null, strMandantTemp = null;
        int  intCsvOutTemp=-1, intMeldewegTemp=-1;
        String strFile;

        try
            {
            String strMsgFehler = "Achtung falsche Version von OblaLor aktiv, bitte CLASSPATH auf zu dieser Version 45, 24.05.2013 16:15 passendes OblaLor.jar setzen.";
            // The check compares a library result with an expected constant; a mismatch or any
            // exception from the call is turned into a HitException carrying the version message,
            // so the run stops before any parameter is read.
            try { if ( HitPlausi.sintGetPlausiNrForConst( 17191 ) != 32767 ) throw new HitException( strMsgFehler ); }
            catch (Exception ex) { throw new HitException( strMsgFehler ); }

            // Without arguments, DraveVexMain.ini in the working directory is used.
            strFile = (args==null || args.length==0) ? "DraveVexMain.ini" : args[0];
            // The parameter file is read before the protocol writer exists, so errors raised here
            // are written to standard error.
            sobjDraveVexParms = new DraveVexParms( strFile );
            sobjDraveVexParms.voidReadGlobal( true );
            // The protocol file is appended to only when the append flag is 1; otherwise it is
            // truncated.
            if (sobjDraveVexParms.strThisProtoFile != null)
                sobjThisWriterProtokoll = new PrintWriter( new FileOutputStream(sobjDraveVexParms.strThisProtoFile, sobjDraveVexParms.intThisProtoAppend==1) );

            // A single ReadOperator serves every set; it is reset per set, not recreated.
            sobjReadOperator = new ReadOperator( sobjDraveVexParms );

/***** Set-Schleife beginnen *****************************************/

            for (int l=1,lmax=1,intSetWrapEnd=0; l<=lmax; l++)    //Schleife Uerberlauf Set
                {
                // ********************** Bearbeitungs-Initialisierung
                if (l==1 && sobjDraveVexParms.intThisWrapAround==1 && sobjDraveVexParms.intThisStartSet>1) { lmax = 2; intSetWrapEnd = sobjDraveVexParms.intThisStartSet - 1; }

                // With wrap-around on and a start set above 1, the outer loop runs twice. The
                // second pass starts again at intThisStartSet, which by then has been reset to 1
                // below. Example: start 3, count 5 gives sets 3, 4, 5 and then 1, 2, with
                // intSetWrapEnd 2. Without wrap-around only sets 3 to 5 run.
                for (intSet=sobjDraveVexParms.intThisStartSet; intSet<=(l==1 ? sobjDraveVexParms.intThisSetCount : intSetWrapEnd); intSet++) { //Schleife Set
                // Counters and the row number are per set. The result protocol and the
                // rows-per-hour figure cover only the current set.
                sobjReadOperator.voidResetCounter();
                intGData_Zeile = 0;

                /************************* SET-Beginn *********************/
                svoidProtokoll( "Bearbeite Set-" + HitHelpers.sstrToString(intSet), 1 );
                long lngTimeSet = new Date().getTime();
                // While this is 1, the finally block still prints the result protocol of a set
                // that was cut off by an exception.
                intProtoOffen = 1;  //Ergebnis-Protokoll noch nicht ausgegeben

/******** System-Parameter aus dem Parameter-Set beschicken ***********************/

                sobjDraveVexParms.voidReadSet( intSet, false );
                // The full parameter dump is written only at protocol level 3.
                svoidProtokoll( sobjDraveVexParms.toString(), 3 );

/****************************** Filter beginnen *****************************************/

                if (sobjDraveVexParms.intThisFilterArt > 0)
                    {
                    // The filter branch works only on files and never connects to the server. It
                    // returns the row count that is used for the timing line.
                    intGData_Zeile = HitFilter.sintProcess(
                        sobjDraveVexParms.intThisFilterArt,
                        sobjDraveVexParms.intThisFilterDistinct,
                        sobjDraveVexParms.intThisFilterNumeric,
                        sobjDraveVexParms.aintThisFlt_Col_Flt,
                        sobjDraveVexParms.aintThisFlt_Col_In,
                        sobjDraveVexParms.strThisFileNameIn,
                        sobjDraveVexParms.strThisFileNameFilter,
                        sobjDraveVexParms.strThisFileNameOut,
                        sobjDraveVexParms.intThisOutAppend,
                        sobjDraveVexParms.strThisFileNameLog,
                        sobjDraveVexParms.intThisLogAppend,
                        sobjDraveVexParms.strThisFileNameGood,
                        sobjDraveVexParms.intThisGoodAppend,
                        sobjDraveVexParms.strThisFileNameBad,
                        sobjDraveVexParms.intThisBadAppend,
                        sobjDraveVexParms.strThisFileNamePop );
                    }

/****************************** HIT-Transaktionen beginnen **************************************/

                else
                    {
                    // Input and output files are opened for each set before any connect or logon,
                    // and closed at the end of the set.
                    sobjReadOperator.voidOpenReaderAndWriter();

                    // Verbindungsaufbau
                    if (intConnected==1) {
                        // The connection is made only for the first set that talks to the server;
                        // later sets reuse it.
                        svoidProtokoll("Verbindungsaufbau zum Hit-Server ...", 2 );
                        svoidConnect( true );
                        intConnected=0;
                    }

                    // alle Parameter Ersetzungen
                    if (sobjDraveVexParms.strThisSetUserid != null) sobjDraveVexParms.strThisUserid = sobjDraveVexParms.strThisSetUserid;
                    // Values given in the set override the active logon values. A set that leaves
                    // them null keeps whatever is already active.
                    HitPinIni objPIN = sobjDraveVexParms.objGetSetPIN(); if (objPIN != null) sobjDraveVexParms.voidSetPIN( objPIN ); 
                    if (sobjDraveVexParms.strThisSetMBN != null) sobjDraveVexParms.strThisMBN = sobjDraveVexParms.strThisSetMBN;
                    if (sobjDraveVexParms.strThisSetMandant != null) sobjDraveVexParms.strThisMandant = sobjDraveVexParms.strThisSetMandant;
                    if (sobjDraveVexParms.intThisSetMeldeweg != -1) sobjDraveVexParms.intThisMeldeweg = sobjDraveVexParms.intThisSetMeldeweg;

                    // haben sich die Logon-Parameter seit dem letzten Logon geaendert
                    if (!HitHelpers.sblnEquals(strUserIDTemp,sobjDraveVexParms.strThisSetUserid) ||
                        !HitHelpers.sblnEquals(strPINTemp,sobjDraveVexParms.strGetSetPIN()) ||
                        !HitHelpers.sblnEquals(strMBNTemp,sobjDraveVexParms.strThisSetMBN) ||
                        !HitHelpers.sblnEquals(strMandantTemp,sobjDraveVexParms.strThisSetMandant) ||
                        intCsvOutTemp!=sobjDraveVexParms.intThisCsvOut ||
                        intMeldewegTemp!=sobjDraveVexParms.intThisMeldeweg )
                        {
                        // Logon is repeated only when a set's user id, PIN, MBN, client, CSV
                        // output mode or reporting route differs from the last logon. The
                        // remembered values start as null and -1, so the first set logs on unless
                        // every compared value equals those.
                        strUserIDTemp = sobjDraveVexParms.strThisSetUserid;
                        strPINTemp = sobjDraveVexParms.strGetSetPIN();
                        strMBNTemp = sobjDraveVexParms.strThisSetMBN;
                        strMandantTemp = sobjDraveVexParms.strThisSetMandant;
                        intCsvOutTemp=sobjDraveVexParms.intThisCsvOut;
                        intMeldewegTemp = sobjDraveVexParms.intThisMeldeweg;
                        // intPopDone records that a logoff is due before the final disconnect.
                        svoidLogon(); intPopDone = 1; //Logon erfolgt
                        }


                    // Modus Befehl Ausfuehren !
                    if (sobjDraveVexParms.strThisBefehl != null)
                        {
                        // Constant replacement applies to the command at level 1 or higher; level
                        // 2 also applies it to data rows when no input template is set.
                        if (sobjDraveVexParms.intThisReplaceConstants>=1)
                            sobjDraveVexParms.strThisBefehl =
                                DraveVexHelpers.sstrReplaceConstants( sobjDraveVexParms.strThisBefehl );
                        svoidProtokoll( "Befehl ...", 2 );
                        sobjReadOperator.voidTransferBefehl( sobjDraveVexParms.strThisBefehl );
                        // A command counts as one row in the timing line of the set.
                        intGData_Zeile = 1;
                        sobjReadOperator.voidCloseReaderAndWriter();
                        // The command protocol prints the command held in the parameters, not the
                        // argument.
                        svoidPrintErgebnisProtokoll( sobjDraveVexParms.strThisBefehl );
                        }

                    // Modus Datentransfer
                    else
                        {
                        // Templates are expanded for constants once per set, before any row is
                        // read; each row is later filled into the expanded template.
                        if (sobjDraveVexParms.strThisHeaderTemplate!=null)
                            sobjDraveVexParms.strThisHeaderTemplate = DraveVexHelpers.sstrReplaceConstants( sobjDraveVexParms.strThisHeaderTemplate );
                        if (sobjDraveVexParms.strThisInputTemplate!=null)
                            sobjDraveVexParms.strThisInputTemplate = DraveVexHelpers.sstrReplaceConstants( sobjDraveVexParms.strThisInputTemplate );
                        svoidProtokoll( "Datentransfer ...", 2 );
                        // Tells the HIT error handler that rows were being transferred, so the
                        // restart counter is corrected and written back.
                        intTransferAktiv = 1;

                        // *************************************************************** Zeilen Schleife
                        boolean blnSkipp = false;
                        // Rows are skipped while the row number is below the lines already
                        // transferred in an earlier run. The flag is computed before the
                        // increment, so with a stored value of 100 rows 1 to 100 are skipped and
                        // row 101 is the first sent.
                        while (sobjReadOperator.blnReadLine(blnSkipp=(intGData_Zeile<sobjDraveVexParms.intThisDataLinesSoFar),true))
                          {
                            String strHeader = null;
                            String strLine   = sobjReadOperator.strGetInputLine();
                            String strError  = null;
                            // The row key is passed on with the row so that the ReadOperator can
                            // mark results.
                            String strMark   = sobjReadOperator.strGetInputRowkey();
                            intGData_Zeile ++;

                            // Skipped rows are only counted and logged; no header template,
                            // constant replacement or transfer happens for them.
                            if (blnSkipp)
                                {
                                sobjReadOperator.voidSkippRow();
                                svoidProtokoll( HitHelpers.sstrToString(intGData_Zeile) + ".Satz gelesen, \u00fcbergehe alle S\u00e4tze bis " +  HitHelpers.sstrToString(sobjDraveVexParms.intThisDataLinesSoFar), 3 );
                                continue;
                                }
                            else if ((sobjDraveVexParms.strThisHeaderTemplate != null) &&
                                     (sobjDraveVexParms.intThisTemplateArt==1))
                               strHeader = CsvHelper.sstrCookWithIterator(
                                    sobjDraveVexParms.strThisHeaderTemplate,strLine);

                            // strError behaelt die urspruengliche Zeile
                            if (sobjDraveVexParms.strThisInputTemplate != null)
                               {
                               // When a row is rewritten, strError keeps the raw input row and is
                               // handed to the transfer as well. It stays null when the row is
                               // sent unchanged.
                               strError = strLine;
                               strLine = CsvHelper.sstrCookWithIterator( //mit Input Ersetzung
                                    sobjDraveVexParms.strThisInputTemplate,strError);
                               }
                            else if (sobjDraveVexParms.intThisReplaceConstants>=2)
                                {
                                strError = strLine;
                                strLine  = DraveVexHelpers.sstrReplaceConstants(strError);
                                }

                        //Wenn BLOB im Feld ersetzen
                            if ( sobjDraveVexParms.strThisBlobMarker != null)
                            if ( strLine.indexOf( sobjDraveVexParms.strThisBlobMarker ) >= 0)
                            {
                            // Any field that starts with the BLOB marker is replaced by file data.
                            // The field list is rebuilt with ';' between fields, and no field
                            // after the first is preceded by a separator.
                            CsvTokenizer objToken = new CsvTokenizer( strLine );
                            StringBuffer objBuff = new StringBuffer( 32000000 );
                            int  intCount = 0, intCountT = 0;
                            final int intMarkL = sobjDraveVexParms.strThisBlobMarker.length();
                            Base64 objBase64 = new Base64();
                            String strLineT = null;

                            while (objToken.boolHasMoreTokens())
                                {
                                String strLineTT = objToken.strNextToken();
                                intCount++;
                                if ( strLineTT.startsWith( sobjDraveVexParms.strThisBlobMarker) )
                                    {
                                    // The text after the marker is either NAME(path), DATE(path),
                                    // SIZE(path) or CONTENT(path). Any other text is taken as a
                                    // plain path whose content is Base64-encoded.
                                    String strArg = strLineTT.substring( intMarkL );
                                    try {
                                    // The path ends at the last ')' of the field, so a path that
                                    // contains ')' still works as long as the closing bracket
                                    // comes last.
                                    int intArg = strArg.lastIndexOf(')');
                                    int intI = 0;
                                    if ( strArg.startsWith("NAME(" ) )
                                        intI = 1;
                                    else if ( strArg.startsWith("DATE(" ) )
                                        intI = 2;
                                    else if ( strArg.startsWith("SIZE(" ) )
                                        intI = 3;
                                    else if ( strArg.startsWith("CONTENT(" ) )
                                        intI = 4;
                                    if (intI > 0)
                                        {
                                        if (intArg < 0)
                                            strLineT = "#ERROR Klammer zu fehlt bei BLOB-Datei";
                                        else
                                            {
                                            // The prefixes are 5 and 8 characters long. Example:
                                            // marker "@@" and field "@@SIZE(a.bin)" give strArg
                                            // "SIZE(a.bin)", ')' at index 10, and the path
                                            // substring(5,10) = "a.bin", which is replaced by its
                                            // size in decimal.
                                            strArg = strArg.substring( (intI<4?5:8), intArg);
                                            HitHelperFile objFile = new HitHelperFile( strArg );
                                            switch (intI)
                                                {
                                                case 1 :strLineT = objFile.strGetNAME(); break;
                                                case 2 :strLineT = objFile.strGetTS();   break;
                                                case 3 :strLineT = objFile.lngGetSIZE()+"";break;
                                                // CONTENT and unprefixed fields are replaced by the
                                                // whole file as Base64 text, which can make the row
                                                // very large.
                                                case 4 :strLineT = objBase64.encodeFile(strArg);break;
                                                }
                                            }
                                        }
                                    else
                                        strLineT = objBase64.encodeFile(strArg);
                                    }catch (Exception ex) {strLineT = "#ERROR in DraveVex bei BLOB-Datei "+ex.toString();}

                                    if (intCount>1) objBuff.append( ';' ); //Feldseparator mit ersetzen
                                    objBuff.append( strLineT );
                                    intCountT++;
                                    }
                                else
                                    {
                                    if (intCount>1) objBuff.append( ';' ); //z.Bsp. aus Semicolon
                                    objBuff.append( strLineTT );
                                    }
                                }
                            objToken = null;
                            // The marker can occur inside a field without starting it; then
                            // nothing was replaced and the original row is kept.
                            if (intCountT > 0)
                                strLine = objBuff.toString();

                            objBuff = null;
                            }

                            int intProtoLevel = 3;
                            // Every n-th row is logged at level 0, so it appears at any protocol
                            // level. Example: an interval of 1000 reports rows 1000, 2000 and so
                            // on, and all other rows appear only at level 3.
                            if (sobjDraveVexParms.intThisSatzIntervall > 0 && intGData_Zeile % sobjDraveVexParms.intThisSatzIntervall == 0) intProtoLevel=0;
                            svoidProtokoll( HitHelpers.sstrToString(intGData_Zeile) + ".Satz gelesen, \u00dcbertragung ...", intProtoLevel);

                            // A repeated header row is not sent. The restart position still moves
                            // past it, and intHeaderError counts it so that a rollback after an
                            // error also covers headers read since the last flush.
                            if (sobjDraveVexParms.intThisTestDoppelteHeader>=1 && sobjReadOperator.blnAktInputLineIsHeader())
                                {
                                sobjDraveVexParms.intThisDataLinesSoFar = intGData_Zeile;
                                intHeaderError++;
                                continue;
                                }
                            else
                                {
                                // The action is selected by its second character, so it needs at
                                // least two characters. The hint about star columns is added when
                                // a star was seen in the action or message column.
                                if (sobjDraveVexParms.strThisAktion==null || sobjDraveVexParms.strThisAktion.length()<2)
                                    {
                                    String strError2="";
                                    if (sobjDraveVexParms.blnThisAktionStern || sobjDraveVexParms.blnThisMeldungStern)
                                        {
                                        strError2 += ", ggf. TESTROWCOUNTER=2 f\u00fcr Sternspalten im Text";
                                        }
                                    throw new HitException( 3, "Falsche Befehls-Aktion <" +
                                        sobjDraveVexParms.strThisAktion + "> in Zeile:" +
                                        intGData_Zeile + strError2 );
                                    }

                                // Dispatch on the second character: B and T queue rows, and S
                                // sends a single row. Any other character ends the run with error
                                // 3.
                                switch (sobjDraveVexParms.strThisAktion.charAt(1))
                                    {
                                    case 'B' : // Block includes T (token)
                                    case 'T' :
                                        // The restart counter already includes queued rows that
                                        // are not yet sent; the error handler subtracts them again
                                        // if the block never goes out.
                                        sobjReadOperator.voidTransferBlockQueue( strHeader, strLine, strError, strMark );
                                        sobjDraveVexParms.intThisDataLinesSoFar = intGData_Zeile;
                                        intBlock++;
                                        // Reaching the block size sends the block and starts a new
                                        // one. Example: with a block size of 10, rows 1 to 10 are
                                        // flushed together on row 10.
                                        if (intBlock==sobjDraveVexParms.intThisBlockMax)
                                            {
                                            sobjReadOperator.voidTransferBlockFlush();
                                            intBlock=0;
                                            intHeaderError=0;
                                            }
                                        break;

                                    case 'S' :  //Satz
                                        // A pending block is sent first, so row order is kept when
                                        // a set mixes block and single-row actions.
                                        if (intBlock > 0)
                                            {
                                            sobjReadOperator.voidTransferBlockFlush();
                                            intBlock=0;
                                            intHeaderError=0;
                                            }
                                        // The first argument 0 is the same for every single-row
                                        // transfer in this method.
                                        sobjReadOperator.voidTransferLine( 0, strHeader, strLine, strError, strMark );
                                        sobjDraveVexParms.intThisDataLinesSoFar = intGData_Zeile;
                                        break;

                                    default  :
                                        throw new HitException( 3, "Falsche Befehls-Aktion <" +
                                        sobjDraveVexParms.strThisAktion + "> in Zeile:" +
                                        intGData_Zeile );
                                    } //switch
                                }

/******    MAX UMSETZUNGEN PRO VERBINDUNG nur zwischen Saetzen */
                        if (intBlock==0 && sobjDraveVexParms.intThisMaxActPerConnection > 0)
                            {
                            // Counted only when no block is open, so with blocks one count means
                            // one flushed block. Example: a maximum of 500 reconnects and logs on
                            // again on the 501st count.
                            intInterval++;
                            if (intInterval>sobjDraveVexParms.intThisMaxActPerConnection)
                                {
                                // The reconnect always logs on again, even if the set's logon
                                // values have not changed.
                                sobjReadOperator.voidDisconnect();
                                svoidConnect( false );
                                svoidLogon();
                                intPopDone = 1;
                                intInterval=0;
                                }
                            }

                    }  //while Data Rows

/******    restlichen Block am SetEnde senden */
                if (intBlock > 0)
                    {
                    // Rows left over in the last block, below the block size, are sent here;
                    // otherwise they would be lost at set end.
                    sobjReadOperator.voidTransferBlockFlush();
                    intBlock=0;
                    intHeaderError=0;
                    }
/******* Verarbeitung nachbereiten */

                intTransferAktiv = 0;
                // Files are closed before the result protocol is printed, so the counters are
                // final.
                sobjReadOperator.voidCloseReaderAndWriter();
                svoidPrintErgebnisProtokoll( sobjReadOperator );
                // Cleared here, so the finally block does not print the same protocol a second
                // time.
                intProtoOffen = 0;

                }  //if Steuerbefehl ?!
                }

/******* SetEnde nachbereiten */

            boolean blnNewFile = false;
            // Runs after every set, including filter and command sets, and acts on the set's input
            // file name. 0 keeps the file, 1 empties it, 2 deletes it and 3 renames it.
            switch (sobjDraveVexParms.intThisInputAfterSuccess)
                {
                case 0 : break;
                // Opening without append truncates the file to zero length.
                case 1 : FileOutputStream objOut = new FileOutputStream( sobjDraveVexParms.strThisFileNameIn, blnNewFile );
                         objOut.close();
                         svoidProtokoll( "Input-Datei <" + sobjDraveVexParms.strThisFileNameIn + "> geleert.", 2 );
                         break;
                case 2 : File objFile = new File( sobjDraveVexParms.strThisFileNameIn ); objFile.delete();
                         svoidProtokoll( "Input-Datei <" + sobjDraveVexParms.strThisFileNameIn + "> gel\u00f6scht.", 2 );
                         break;
                case 3 : objFile = null;                         StringBuffer objBuff = null;
                         // Looks for the first name from input.0 to input.998 that does not exist
                         // yet. Example: with in.csv.0 and in.csv.1 present, the file becomes
                         // in.csv.2.
                         for (int i=0; i < 999 && objFile==null; i ++)
                            {
                            objBuff = new StringBuffer( sobjDraveVexParms.strThisFileNameIn );
                            objBuff.append('.').append(i);
                            objFile = new File( objBuff.toString() );
                            if (objFile.exists())
                                objFile = null;
                            }
                         // When all 999 names exist, the file keeps its name and the failure is
                         // logged at level 0.
                         if (objFile != null)
                            {
                            objFile = new File( sobjDraveVexParms.strThisFileNameIn );
                            objFile.renameTo( new File( objBuff.toString()) );
                            svoidProtokoll( "Input-Datei <" + sobjDraveVexParms.strThisFileNameIn + "> in <" + objBuff.toString() + "> umbenannt.", 2 );
                            }
                         else
                            svoidProtokoll( "Input-Datei <" + sobjDraveVexParms.strThisFileNameIn + "> konnte nicht umbenannt werden.", 0 );
                         break;
                default: svoidProtokoll("Falsche Angabe in Steuerdatei f\u00fcr InputAfterSuccess.", 0 );
                }

/******* next Parameter Set definieren ***/

            sobjDraveVexParms.intThisDataLinesSoFar = 0;
            // A finished set is written back with a row count of 0, so a restart does not skip
            // rows of this set.
            if (sobjDraveVexParms.intThisWriteRestart == 1)
                sobjDraveVexParms.voidWriteSet( intSet, false );
            // The next start set follows the current one and goes back to 1 after the last set.
            // Written to the global section, it is where the next run begins.
            if (intSet < sobjDraveVexParms.intThisSetCount)
                sobjDraveVexParms.intThisStartSet++;
            else
                sobjDraveVexParms.intThisStartSet = 1;

            if (sobjDraveVexParms.intThisWriteRestart == 1)
                sobjDraveVexParms.voidWriteGlobal( true );

/** nach dem letzten Set Verbindung abbauen ***********/

                if (intSet == (l==1 ? sobjDraveVexParms.intThisSetCount : intSetWrapEnd) && l==lmax)
                    {
                // ********************** Verbindungsabbau, nur beim Ende
                    svoidProtokoll( "Verbindungsabbau ...", 2 );
                    // Logoff only if a logon happened; the disconnect runs in both cases. Both
                    // happen only after the last set of the last pass.
                    if (intPopDone==1) //Logon erfolgt ?
                        {
                        sobjReadOperator.voidLogoff();
                        intPopDone = 0;
                        }
                    sobjReadOperator.voidDisconnect();
                    }

                // Adding 500 before dividing rounds milliseconds to whole seconds. Rows per hour
                // is 3600 * rows / seconds, and it is shown as "--" below 10 seconds. Example:
                // 7200 rows in 60 s gives 432000.
                lngTimeEnd = (new Date().getTime() - lngTimeSet+500) / 1000;
                String str = (lngTimeEnd < 10) ? "--" :
                    "" + 3600L*intGData_Zeile/lngTimeEnd;
                svoidProtokoll( "Set-" + HitHelpers.sstrToString(intSet) + " beendet, Sekunden:" + lngTimeEnd + " Rows:" + intGData_Zeile + " Rows/Stunde:" + str + "\r\n", 1 );

                }

                } //Set Ueberlauf Schleife end



/** Gesamte Schleife beenden ************************************************/

            // ********************** Bearbeitungs-Abschluss
            sobjReadOperator = null;
            // Dropping the ReadOperator before finally keeps it from closing, reporting and
            // disconnecting a second time.
            svoidProtokoll( "DraveVex beendet", 1 );
            intReturn = 0;
            }

/** Fehlerehandling fuer abgefangene Fehler ****************************************************/

        catch (HitException ex) {
            // Number 1 prints only the imprint, without the error protocol, and still returns 1.
            if (ex.intToNumber()==1) {
                svoidPrintImpressum();
            } else
              {
              if (intTransferAktiv!=0)
                {
                try
                    {
                    // Queued but unsent rows and the headers counted since the last flush are
                    // taken off the restart position so that a restart sends them again. Example:
                    // position 120 with 4 queued rows and 1 header becomes 115.
                    if (intBlock>0) sobjDraveVexParms.intThisDataLinesSoFar -= (intBlock + intHeaderError);
                    if (sobjDraveVexParms.intThisWriteRestart == 1)
                        sobjDraveVexParms.voidWriteSet( intSet, true );
                    }
                catch (Exception ex2) { svoidProtokoll( "DraveVex - Schreiben von LINESSOFFAR unm\u00f6glich", 0); svoidProtokoll( ex2.toString(), 0 ); }
                }
              // The message is written at level 0 whether or not a transfer was active.
              svoidProtokoll( "DraveVex - mit Hit-Fehler beendet", 0 );
              svoidProtokoll( ex.toString(), 0 );
              }
            intReturn = ex.intToNumber();
            // Error numbers outside 0..5 are reported as 2, so the exit code always stays within
            // the documented range.
            if (intReturn < 0 || intReturn > 5) intReturn = 2;
            }
        catch (Exception ex)
            {
            // Runtime is measured from the start of the whole run, not from the current set.
            lngTimeEnd = (new Date().getTime() - lngTimeStart+500) / 1000;
            svoidProtokoll( "DraveVex - mit System-Fehler beendet, Sekunden:" + lngTimeEnd, 0 );
            svoidProtokoll( ex.toString(), 0 );
            intReturn = 4;
            }

/** Prozedur Abschluss fuer Fehler und Normalverlauf gleich *********************************/
        finally
            {
            try
                {
                // Still set only when the run ended by an exception; closes the files, prints the
                // protocol of an unfinished set and drops the connection.
                if (sobjReadOperator!=null)
                    {
                    sobjReadOperator.voidCloseReaderAndWriter();
                    if (intProtoOffen!=0)
                        svoidPrintErgebnisProtokoll( sobjReadOperator );
                    sobjReadOperator.voidDisconnect();
                    }

                // Exceptions during cleanup are swallowed so the computed return code is returned
                // unchanged.
                lngTimeEnd = (new Date().getTime() - lngTimeStart+500) / 1000;
                svoidProtokoll( "DraveVex - Returncode:" + HitHelpers.sstrToString(intReturn) + ", Sekunden:" + lngTimeEnd, 2 );
                if (sobjThisWriterProtokoll !=null) sobjThisWriterProtokoll.close();
                }
            catch (Exception ex2) {};
            }
        return intReturn;
        }

//*******************************************************************************************************
// CONNECT
//*******************************************************************************************************
    public static void svoidConnect( boolean blnVersuchReihenfolge ) throws HitException
        {
        // The ReadOperator reports which server answered. 1 is the primary, 2 the backup and 3 a
        // loopback; any other value logs nothing. The first connect passes true and a reconnect
        // passes false.
        int intServer = sobjReadOperator.intConnect( blnVersuchReihenfolge);
        switch (intServer)
            {
            case 1:
                svoidProtokoll( "Verbindung zum Primary-Server ok:" +
                    sobjDraveVexParms.strThisPrimaryServer + "/" +
                    HitHelpers.sstrToString(sobjDraveVexParms.intThisPrimaryPort), 2 );
                break;
            case 2:
                svoidProtokoll( "Verbindung zum Backup-Server ok:" +
                    sobjDraveVexParms.strThisBackupServer + "/" +
                    HitHelpers.sstrToString(sobjDraveVexParms.intThisBackupPort), 2 );
                break;
            case 3:
                svoidProtokoll( "ACHTUNG: Nur simulierte Verbindung \u00fcber Loopback !", 0 );
                break;
            }
        }

//*******************************************************************************************************
// LOGON
//*******************************************************************************************************
    public static void svoidLogon() throws HitException
        {
        // A non-null result from the logon is logged at level 1; a null result means there are no
        // notes.
        String strHinweise = sobjReadOperator.strLogon();
        if (strHinweise!=null)
            svoidProtokoll( "Hinweise zum Logon:\r\n" + strHinweise, 1 );
        }

//*******************************************************************************************************
// PRINT
//*******************************************************************************************************

    /**
    Verarbeitungs-Protokoll erzeugen.
    */
    public static void svoidProtokoll( String pstrText, int pintBereich )
        {
        // Levels at or below the configured protocol level go to the protocol file, or to standard
        // error when there is none. Before the parameters exist every message is shown.
        if (sobjDraveVexParms==null || pintBereich <= sobjDraveVexParms.intThisProtoLevel)
            {
            if (sobjThisWriterProtokoll !=null)
                {
                sobjThisWriterProtokoll.println( pstrText );
                sobjThisWriterProtokoll.flush();
                }
            else
            System.err.println( pstrText );
            }
        // With a protocol file, messages up to the screen level are also echoed to standard error,
        // so both outputs can receive the same line.
        if (sobjThisWriterProtokoll != null && sobjDraveVexParms != null)
            if (pintBereich <= sobjDraveVexParms.intThisProtoScreen)
                System.err.println( pstrText );
        }
    /**
    Protokoll f&uuml;r Befehlsverarbeitung.
    */
    private static void svoidPrintErgebnisProtokoll( String pstrText )
        {
        StringBuffer objText = new StringBuffer(600);
        objText.append( "Befehl verarbeitet : " ).append( sobjDraveVexParms.strThisBefehl ).append("\r\n");
        svoidProtokoll( objText.toString(), 1 );
        }
    /**
    Protokoll f&uuml;r Dateiverarbeitung.
    */
    private static void svoidPrintErgebnisProtokoll( ReadOperator pobjRead )
        {
        StringBuffer objText = new StringBuffer(600);

        // The skipped-row line appears only when rows were skipped. The duplicate and new header
        // lines depend on header test level 1 and 2.
        objText.append("Anzahl gelesener Zeilen (inklusive \u00dcberschriftszeile) : ").append(pobjRead.intGetRowCount()).append("\r\n");
        if (pobjRead.lngGetSkippedRow()>0)
            objText.append("Anzahl \u00fcbergangener Zeilen                            : ").
                    append(pobjRead.lngGetSkippedRow()).append("\r\n");
        if (sobjDraveVexParms.intThisTestDoppelteHeader>=1)
            objText.append("Anzahl Zeilen mit doppelten \u00dcberschriften             : ").
                append(pobjRead.lngGetDupHeads()).append("\r\n");
        if (sobjDraveVexParms.intThisTestDoppelteHeader>=2)
            objText.append("Anzahl Zeilen mit neuen \u00dcberschriften                 : ").
                append(pobjRead.lngGetNewHeads()).append("\r\n");
        objText.append("Anzahl Zeilen ohne Fehler (GOOD)                      : ").
                    append(pobjRead.lngGetGoodCount()).append("\r\n");
        objText.append("Anzahl Zeilen mit  Fehler (BAD)                       : ").
                    append(pobjRead.lngGetBadCount()).append("\r\n");
        objText.append("Anzahl Zeilen mit Antworten in der LOG-Datei          : ").
                    append(pobjRead.lngGetLogCount());
        svoidProtokoll( objText.toString(), 1 );
        }

//*******************************************************************************************************
// Impressum
//*******************************************************************************************************
    private static final String SIMPRESSUM =
"DraveVex   Herkunfts- und Informationssystem Tier\r\n" +
"           Batch-Programm zum Datenaustausch mit der Zentralen Datenbank\r\n" +
"Version:   45, 24.05.2013 16:15" + 
"\r\n\r\n" + 
"(c) 1998   Beispiel-Amt f\u00fcr Musterwesen\r\n" +
"           erstellt von Max Muster, Muster Software GmbH, Musterstadt\r\n\r\n" +
"Aufruf:    DraveVex <Parameter-Datei> \r\n\r\n" +
"Return:    0 = Verarbeitung ok, Details siehe Ergebns-Dateien\r\n" +
"           1 = Impressum ausgegeben, keine weitere Verarbeitung\r\n" +
"           2 = Parameter-Fehler, keine weitere Verarbeitung\r\n" +
"           3 = Lese-Fehler, Verarbeitung wegen Problemen abgebrochen\r\n" +
"           4 = Fehler in Verbindung zum HIT-Server, Verarbeitung abgebrochen\r\n" +
"           5 = System-Fehler, Fehlertext bitte an Entwicklung melden\r\n" +
"\r\nBei Abbruch der Verarbeitung stehen weitere Details in Ergebnis-Datei und LOG.\r\n" +
"Da der n\u00e4chste zu bearbeitende Parameter-Set und ggf. die Anzahl der dort\r\n" +
"bereits \u00fcbertragenen S\u00e4tze in der Steuerdatei protokolliert wird,\r\n" +
"kann an der Stelle des Abbruchs automatisch wieder aufgesetzt werden.\r\n\r\n";

    /**
    Impressum ausgeben
    */
    private static void svoidPrintImpressum()
        {
        // The imprint goes to standard output while all protocol messages go to standard error or
        // the protocol file.
        System.out.println( SIMPRESSUM );
        }

    }
