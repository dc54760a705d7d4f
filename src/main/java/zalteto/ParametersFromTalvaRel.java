package zalteto;

import zalteto.core.ZaltetoException;
import zalteto.core.ClientData;
import zalteto.core.param.ZaltetoParameters;

import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;

/**
 ** Verwaltung aller Parameter, die zum Betrieb des Zalteto-V2-Programms notwendig und vom nutzenden TalvaRel übergeben werden
 ** müssen.
 **/
public class ParametersFromTalvaRel
{
    /**
     * Each instance builds its own ClientData in mode 2; the setters below write their values into
     * its parameters.
     */
    private ClientData objThisUserClientData = null;

    public ParametersFromTalvaRel() throws ZaltetoException
    {
    /** Parameter initialisieren **/
        ZaltetoParameters objParams;

        // The ClientData must exist before initZaltetoModus, because the mode is set on the
        // ClientData that wraps these same parameters.
        objParams = new ZaltetoParameters();

    /** Client-Data initialisieren **/
        objThisUserClientData = new ClientData( objParams );

    /** nun auch Parameter-Module initialisieren (Modus 2 = TalvaRel) **/
        objParams.initZaltetoModus( 2, objThisUserClientData );

    /** Externe Connection wird genutzt, daher kein Connection-Refresh **/
        objParams.initConnectionRefresh( 0 );

    /** Keine Commits **/
        objParams.initCommitSteps( -1 );
        // 4294967295 is the largest unsigned 32-bit value, used here together with commit steps
        // -1.
        objParams.initCommitMaxDelay( 4294967295L );

    /** Suchkriterien **/
        objParams.initReadLastRuntime( false );
        // No last runtime is read or written, so a TalvaRel call leaves no run state behind.
        objParams.initWriteLastRuntime( false );
        objParams.initReadVorgaenge( true );  // Vorgänge einlesen
        objParams.initReadVetVorgs( true );
        objParams.initProcessVorgaenge( true );
        objParams.initProcessVetVorgs( true );

    /** Protokollarien **/
        objParams.initLogTimeline( false );
        objParams.initDatabaseProfiling( false );

    /** Ersterfassung eingeschränkt **/
        objParams.initErsterfLimited( true );

    /** Keine LOM-Prüfung **/
        objParams.initLomCheck( false );

    /** Keine echten Commits **/
        objParams.initRealCommit( false );

    }

    public void setSqlQualifier( String strSqlQualifier )
    {
        objThisUserClientData.getParams().initSqlQualifier( strSqlQualifier );
    }

    public void setStartNextVorgnr( int intStartNextVorgnr )
    {
        objThisUserClientData.getParams().initStartNextVorgnr( intStartNextVorgnr );
    }

    public void setMinVorgnr( int intMinVorgnr )
    {
        objThisUserClientData.getParams().initMinVorgnr( intMinVorgnr );
    }

    public void setMaxVorgnr( int intMaxVorgnr )
    {
        objThisUserClientData.getParams().initMaxVorgnr( intMaxVorgnr );
    }

    public void setConfirmLimitTimestamp( Timestamp objConfirmLimit )
    {
        objThisUserClientData.getParams().initConfirmLimit( objConfirmLimit );
    }

    public void setVetMeldStart( Date objVetMeldStart )
    {
        objThisUserClientData.getParams().initVetMeldStart( objVetMeldStart );
    }

    public void setExternalConnection( Connection objDbCon )
    {
        objThisUserClientData.getParams().initExternalConnection( objDbCon );
    }

    public ClientData getClientData()
    {
        return objThisUserClientData;
    }

    public void cleanup()
    {
    }

}
