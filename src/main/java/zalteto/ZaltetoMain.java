package zalteto;

import OblaLor.HitPlausi;

import zalteto.core.ZaltetoException;
import zalteto.core.ClientData;
import zalteto.core.param.ZaltetoParameters;
import zalteto.core.util.Util;
import zalteto.core.vorgaenge.LomProcessorInterface;
import zalteto.ini.IniDataManager;
import zalteto.ini.IniFileManager;
import zalteto.main.ZaltetoLastRunComplete;
import zalteto.main.ZaltetoLomFile;
import zalteto.main.ZaltetoSelect;
import zalteto.main.ZaltetoStufenleiter;

/**
 ** Hauptklasse von ZALTETO Version 2.
 ** Diese Klasse ist für den normalen Batch-Betrieb gedacht, wobei alle
 ** Parameter in einer Ini-Datei liegen.
 **/
public class ZaltetoMain
{
    private static ClientData sobjBatchClientData = null;

/**
 ** Hauptmethode. Liest die Parameter ein und verteilt die Aufgabe an die
 ** verschiedenen Klassen.
 **
 ** @param    args            Einziges Argument kann die Angabe des Namens der
 **                           Ini-Datei sein
 **/
    public static void main( String[] args )
    {
    /** INI-Dateinamen ggf. überschreiben **/
        if ( args.length == 1 ) IniFileManager.INIFILENAME = args[0];

        // Exit code stays 0 unless an ZaltetoException is caught; whatever value it holds is passed
        // to System.exit in the finally block.
        int intFinalExitCode = 0;
        // Stays true until fillZaltetoParameters has returned, so printMessages can tell whether
        // the failure happened before the parameters were read.
        boolean boolNoZalteto = true;
        ZaltetoParameters objParams = new ZaltetoParameters();

        try
        {
      /** Vorab Parameter nötig, um Protokollierung konfigurieren zu können **/
            sobjBatchClientData = new ClientData( objParams );
            // The ClientData must already exist here, because the initializer is built on it and
            // fills the same objParams the ClientData was created with.
            IniDataManager objInitializer = new IniDataManager( sobjBatchClientData );

      /** Parameter einlesen und Client konfigurieren (Modus 1 = Batch) **/
            objInitializer.fillZaltetoParameters( objParams );
            boolNoZalteto = false;
            // The mode has to be set only after the ini values are read, and the database is
            // created only once the mode is set.
            objParams.initZaltetoModus( 1, sobjBatchClientData );
            sobjBatchClientData.createDatabase();

            sobjBatchClientData.getLogManager().logImportant( objParams.toString() );

      /** Stop-Timestamp berücksichtigen; ExitCode 3 = ohne Meldung beenden **/
            if ( Util.shouldTerminate( null, sobjBatchClientData ) )
            {
                // Exit code 3 is the quiet case: the catch block below prints no messages for it.
                throw new ZaltetoException( "Ende-Timestamp der Semaphore wurde bereits \u00fcberschritten. Zalteto wird ohne Aktion beendet.", 3 );
            }

      /** Auf richtige Version der OblaLor-JAR testen **/
            try
            {
        /** Plausi-Konstanten aus OblaLor auf korrekten Wert für V2 testen **/
                if ( HitPlausi.sintGetPlausiNrForConst( 5797 ) != 9000
                     || HitPlausi.sintGetPlausiNrForConst( 5951 ) != 9601
                     || HitPlausi.sintGetPlausiNrForConst( 17191 ) != 32767
                   )
                {
                    // Any mismatch, as well as any exception thrown by HitPlausi itself, ends up
                    // as exit code 4 through the catch below.
                    throw new Exception();
                }
            }
            catch ( Exception objE )
            {
                throw new ZaltetoException( "OblaLor-Version stimmt nicht! Plausi-Konstanten w\u00e4ren falsch!", 4 );
            }

            String strTimestamp = "Ende-Timestamp f\u00fcr Zalteto-Lauf ist " + Util.getStopTime();
            sobjBatchClientData.getLogManager().logImportant( strTimestamp );
            dump( strTimestamp );

      /** Nun entsprechende Verarbeitungsklasse ermitteln **/
            String strModus = "";
            // Exactly one processor is chosen, checked in a fixed order: SQL select, then LOM
            // file, then Stufenleiter when no last runtime is read, otherwise the LastRun run.
            LomProcessorInterface objProcessor = null;

      /** 1.Option "Select" genutzt? **/
            if ( objParams.hasSqlSelectLom() )
            {
                strModus = "Hat SQL Select -> ZaltetoSelect()";
                objProcessor = new ZaltetoSelect( sobjBatchClientData );
            }
            else
            {
      /** 2.Option "LomFile" genutzt? **/
                if ( objParams.hasLomInputFilename() )
                {
                strModus = "Hat Lomfile -> ZaltetoLomFile()";
                objProcessor = new ZaltetoLomFile( sobjBatchClientData );
                }
                else
                {
      /** 3.Option "Stufenleiter" ohne "LastRunTime" **/
                    if ( ! objParams.hasToReadLastRuntime() )
                    {
                    strModus = "Kein LastRunTime -> ZaltetoStufenleiter()";
                    objProcessor = new ZaltetoStufenleiter( sobjBatchClientData );
                    }
                    else
                    {
      /** Normaler Java-Zalteto2-Lauf mit LastRunTime **/
                        strModus = "Normaler Ablauf mit LastRunTime -> ZaltetoLastRun()";
                        objProcessor = new ZaltetoLastRunComplete( sobjBatchClientData );
                    }
                }
            }

      /** Möglichkeit gefunden. Also los mit der Verarbeitung.. **/
            if ( objProcessor != null )
            {
                sobjBatchClientData.getLogManager().logAlways( strModus );
                dump( strModus );
                // cleanup runs only after go returns normally; if go throws an ZaltetoException,
                // this processor is never cleaned up.
                objProcessor.go();
                objProcessor.cleanup();
                objProcessor = null;
            }

            objInitializer.cleanup();
        }
        catch ( ZaltetoException objAE )
        {
      /** Prozeßabbruch => ExitCode merken. Prozeß wird im finally beendet **/
            intFinalExitCode = objAE.getExitCode();
            if ( intFinalExitCode != 3 )
            {
                // Logging and screen output are forced on so the error messages show up even when
                // the parameters had them switched off.
                objParams.setLogActive();
                objParams.setScreenActive();
                objAE.printMessages( boolNoZalteto, sobjBatchClientData );
            }
        }
        finally
        {
      /** In jedem Fall muß der Prozeß hier definiert beendet werden **/
            dump( "\nZalteto2 beendet mit ExitCode " + intFinalExitCode );
            // This assumes the ClientData was built; if its constructor threw, sobjBatchClientData
            // is null here.
            sobjBatchClientData.getLogManager().cleanup();
            // The process exits here in every case, including exceptions that are not
            // ZaltetoException, which pass through the finally block unhandled.
            System.exit( intFinalExitCode );
        }
    }

    private static void dump( String strText )
    {
        // Requires sobjBatchClientData to be set; it is null until the ClientData constructor in
        // main has succeeded.
        sobjBatchClientData.getScreenDump().println( strText );
    }

}
