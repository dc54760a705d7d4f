/*
 * Gives a caller outside the batch run one object that configures a ClientData from the caller's
 * connection and limits, drives a LomProcessor over one or more LOMs, and gathers a per-LOM
 * statistics text. The constructor builds the parameters and then the processor. processLom calls
 * reinit on the processor before each batch and collects the processor's statistics after each
 * LOM. cleanup releases both objects, so no other method may be called after it.
 */
package zalteto;

import zalteto.core.ZaltetoException;
import zalteto.core.vorgaenge.LomProcessor;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Entry point for the TalvaRel: wraps a LomProcessor that runs on a ClientData configured through
 * the given connection and limits.
 */
public class TalvaRelGateway
{

    private ParametersFromTalvaRel objThisParameters;
    private LomProcessor objThisProcessor;

    public TalvaRelGateway( Connection objDbCon, String strSqlQualifier, int intMinVorgnr, int intMaxVorgnr, int intStartNextVorgnr, Timestamp objConfirmLimitTimestamp, Date objVetMeldStart ) throws ZaltetoException
    {
        // Creates the parameters in mode 2 with the external connection, no commits and no
        // last-runtime handling; the setters below only fill in the caller's values.
        objThisParameters = new ParametersFromTalvaRel();
        objThisParameters.setExternalConnection( objDbCon );
        objThisParameters.setSqlQualifier( strSqlQualifier );
        objThisParameters.setMinVorgnr( intMinVorgnr );
        objThisParameters.setMaxVorgnr( intMaxVorgnr );
        objThisParameters.setStartNextVorgnr( intStartNextVorgnr );
        objThisParameters.setConfirmLimitTimestamp( objConfirmLimitTimestamp );
        objThisParameters.setVetMeldStart( objVetMeldStart );

        // Built last, so the ClientData already carries every value set above when the processor
        // receives it.
        objThisProcessor = new LomProcessor( objThisParameters.getClientData() );
    }

    public void cleanup() throws ZaltetoException
    {
    /** Processor beenden **/
        if ( objThisProcessor != null )
        {
            objThisProcessor.cleanup();
            // Must run before the processor field is set to null, because addToStatBuffer reads
            // that processor's statistics.
            addToStatBuffer( "nach Cleanup" );
            objThisProcessor = null;
        }
        objThisParameters.cleanup();
        objThisParameters = null;
    }

    public void setDebugBuffer( StringBuffer strBuffer )
    {
        objThisParameters.getClientData().getLogManager().setDumpBuffer( strBuffer );
    }

/**
 ** Verarbeitet mehrere Lebensläufe. Die Statistik jeder LOM ist danach über
 ** getStatLatestLom() lesbar.
 **/
    public void processLom( Vector strLomVector ) throws ZaltetoException
    {
        // Emptied first so the text holds only this call's lines.
        clearStatBuffer();

        objThisProcessor.reinit();

        for ( int intStep = 0; intStep < strLomVector.size(); intStep++ )
        {
            // Each element must be a BigDecimal, or the cast throws ClassCastException; a null
            // element is logged as "ohne LOM".
            BigDecimal objThisLom = (BigDecimal) strLomVector.elementAt( intStep );
            objThisProcessor.process( objThisLom );
            // For LOMs 5 and 7 the buffer becomes "LOM 5: <stat>" and "LOM 7: <stat>", joined by
            // one newline.
            addToStatBuffer( objThisLom );
        }
    }

/**
 ** Verarbeitet eine LOM. Die Statistik ist danach über getStatLatestLom() lesbar.
 **/
    public void processLom( BigDecimal objLom ) throws ZaltetoException
    {
        clearStatBuffer();

        objThisProcessor.reinit();
        objThisProcessor.process( objLom );

        addToStatBuffer( objLom );
    }

/**
 ** Statistik der zuletzt verarbeiteten LOMs.
 **/
    private StringBuffer strThisStatBuffer = new StringBuffer();
    public String getStatLatestLom()
    {
        return strThisStatBuffer.toString();
    }
    private void clearStatBuffer()
    {
        strThisStatBuffer.setLength( 0 );
    }
    private void addToStatBuffer( BigDecimal objLom )
    {
        addToStatBuffer( objLom == null ? "ohne LOM" : "LOM " + objLom );
    }
    private void addToStatBuffer( String strText )
    {
        // The newline goes only between entries, so there is no leading or trailing line break.
        if ( strThisStatBuffer.length() > 0 ) strThisStatBuffer.append( "\n" );
        strThisStatBuffer.append( strText ).append( ": " ).append( objThisProcessor.getStatLatestLom() );
    }

/**
 ** Ermittelt den sortierten Lebenslauf einer LOM.
 **
 ** @param        objLom          Lebensnummer der auszugebenden LOM
 ** @return       Vektor mit den Elementen des sortierten Lebenslaufs
 **/
    public Vector getSortierterLebenslauf( BigDecimal objLom ) throws ZaltetoException
    {
        // Copies the result into a new Vector on every call.
        Object[] objVorgs = objThisProcessor.getLebenslaufSortiert( objLom ).toArray();
        Vector strArray = new Vector();
        for ( int intStep = 0; intStep < objVorgs.length; intStep++ ) strArray.addElement( objVorgs[intStep] );

        return strArray;
    }

}
