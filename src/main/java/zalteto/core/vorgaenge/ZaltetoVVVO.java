/*
 * Computes VVVO Vorgänge for one animal from its sorted life history and reconciles them with the
 * rows already stored in the VORGANG table. process() sorts the Tiermeldungen and generates the
 * Vorgänge twice: once from all messages, and once only from messages up to a cutoff ten days
 * before the start timestamp. It keeps the stable result and passes it to version 1 or version 2
 * reconciliation. Both versions read the stored Vorgänge, pair them with the computed ones, cancel
 * leftovers and insert new ones; version 2 also writes zombie rows. Each then calls commitVorgang,
 * which batches commits by count and elapsed time. Writes go to the database or, while the Vorgang
 * log is active, to that log instead; the next-number counter and commit counters are instance
 * state kept across animals, and cleanup() commits whatever is still open at the end.
 */
package zalteto.core.vorgaenge;

import OblaLor.HitHelpers;
import OblaLor.HitPlausi;
import OblaLor.HitSimpleDTS;

import zalteto.core.ZaltetoConst;
import zalteto.core.ZaltetoException;
import zalteto.core.ClientData;
import zalteto.core.ClientStatic;
import zalteto.core.meldungen.Tierdaten;
import zalteto.core.meldungen.Tiermeldung;
import zalteto.core.meldungen.TiermeldungFactory;
import zalteto.core.util.ArrayBuffer;
import zalteto.core.util.StopWatch;
import zalteto.core.util.Util;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Berechnet die VVVO-Vorgänge zu einem Tier und gleicht sie mit den gespeicherten Vorgängen ab.
 */
public class ZaltetoVVVO
    extends ClientStatic
{

    // Konstanten
    private int intThisZaltetoVersion;
    /**
     * Table qualifier taken from the database in the constructor and put in front of every table
     * name in the SQL built here (VORGANG, CONFIRM and TIERBETR).
     */
    private String strThisDatabasePrefix;

/** Sortierer für den Lebenslauf */
    private Lebenslaufsortierung objThisLebenslaufSortierer;

    // Variablen
/** Zalteto-Startzeitpunkt, aus dem {@link #objThisLatestDate} bestimmt wird */
    private Timestamp objThisZaltetoStartTS = null;

    /** Alle Meldungen, die nach diesem Datum liegen, werden als <b>noch nicht berechnungsreif / zuverlässig</b> angesehen. */
    private Date objThisLatestDate = null;

    // PLAUSI-Bereich zum Auslesen alter Vorgänge zu einem LOM
    public static final int PLAUSI_START = HitPlausi.sintGetPlausiNrForConst(5797);
    /**
     * Together with PLAUSI_START this is an inclusive range used in the BETWEEN clause of
     * getVorgaenge, so stored Vorgänge with plausi numbers outside it are never loaded, matched or
     * cancelled by this class.
     */
    public static final int PLAUSI_ENDE =  HitPlausi.sintGetPlausiNrForConst(5942);

    /** Nächste freie Vorgangsnummer */
    private int intThisNewVorgnr = -1;

    /**
     * Anzahl verbleibender Schreiboperationen, nach der ein Commit notwendig ist
     * @see zalteto.core.ZaltetoParams#getCommitSteps()
     */
    private int intThisRemainingCommitSteps = 0;

    /**
     * System-Timestamp (in Millisekunden seit 1.1.1970), ab dem ein Commit erzwungen wird.
     * @see zalteto.core.ZaltetoParams#getCommitMaxDelay()
     */
    private long longThisNextCommitTime = 0;

    /**
     * Anzahl an Änderungen, die seit dem letzten Commit auf die Datenbank geschrieben wurden.
     */
    private int intThisChangeCounter = 0;

    /**
     * When true, process() runs version 2 and then version 1 on a copy of the same list, instead
     * of choosing one version by intThisZaltetoVersion; it starts false.
     */
    private boolean boolThisTestBothZalteto = false;

    /**
     * Instanziiere Zalteto VVVO
     *
     * @param objData            Client-Daten
     * @param objToleranzTSfalls Zalteto-Startzeitpunkt, aus dem das Grenzdatum des Betrachtungszeitraums bestimmt wird
     */
    public ZaltetoVVVO( ClientData objData, Timestamp objToleranzTSfalls )
    {
        super( objData,false );
        strThisDatabasePrefix = getDatabase().getQualifier();

        // Lebenslaufsortierer
        objThisLebenslaufSortierer = new Lebenslaufsortierung();

        // Initialisiere Vorgangscommitting
        intThisRemainingCommitSteps = getParams().getCommitSteps()-1;
        // The deadline is in milliseconds like StopWatch.now(), so the configured delay in seconds
        // is multiplied by 1000. commitVorgang overwrites both this and the remaining steps on the
        // first changed call while intThisChangeCounter is 0, so these starting values mainly
        // matter for a forced commit before any change.
        longThisNextCommitTime = StopWatch.now() + 1000L*getParams().getCommitMaxDelay();
        intThisChangeCounter = 0;

        // Read once here; verarbeiteVorgaenge dispatches on it for every animal, and a value other
        // than 1 or 2 makes it process nothing.
        intThisZaltetoVersion = getParams().getZaltetoVersion();
        // The cutoff date is derived in reinit so that it can also be moved later without
        // rebuilding this object and its commit state.
        reinit( objToleranzTSfalls );
    }


        /**
         * Stores a new start timestamp and recomputes objThisLatestDate as ten days before it.
         * process() sets aside every message whose date is later than this cutoff when it builds
         * the short-window Vorgangsliste, so calling this between animals shifts which messages
         * count as still changeable.
         */
        public void reinit( Timestamp objNewToleranzTSfalls )
        {
            objThisZaltetoStartTS = objNewToleranzTSfalls;

            // subDays moves back ten days before the conversion to a Date; in process() a message
            // counts as recent only if its date value is strictly greater than this one, so a
            // message dated exactly at the cutoff stays in the short window.
            objThisLatestDate = Util.getDateFromTS( Util.subDays( objThisZaltetoStartTS,10 ));// Daten, die innerhalb dieser Zeit sind, sind *alle* veränderbar! (ergo unzuverlässig)

            getLogManager().logImportant( "Grenze Betrachtungszeitraum: "+objThisLatestDate );
        } // reinit()


/**
 * Erzwingt am Programmende den abschließenden Commit der Vorgänge.
 */
public void cleanup()
    throws ZaltetoException
{
    // Passes no LOM, so no termination check runs; with changed=false and force=true,
    // commitVorgang commits (or writes a COMMIT log record) regardless of the step and time
    // counters.
    commitVorgang( null,false,true );
} // cleanup()


/**
 * Berechne und verarbeite die Vorgänge zu den Tierdaten
 *
 * @param objTD Tierdaten mit allen Meldungen zum Tier
 * @throws ZaltetoException on error
 */
public void process( Tierdaten objTD )
    throws ZaltetoException
{
    // Logged at info level and flushed so that the LOM being processed is visible in the log even
    // if a later step aborts.
    getLogManager().logInfo( "=====> Verarbeite Zalteto VVVO für "+objTD.getLom() );
    getLogManager().flush();

    // With no messages, an empty list is reconciled, so every stored Vorgang that gets loaded for
    // this LOM remains unmatched and is cancelled; nothing is generated or written as TIERBETR
    // dummy.
    if( objTD.getAnzahlTiermeldungen() <1 ) {
        verarbeiteVorgaenge(
            objTD.getLom(),
            new ArrayBuffer( 0 )
        );
        getLogManager().logImportant( "VVVO: Keine Meldungen zum Tier LOM '"+objTD.getLom()+"' vorhanden, d.h. eventuelle Vorgänge zum Tier wurden storniert." );
        return;
    }

    boolean boolLogTimeline = getParams().hasToLogTimeline();
    if( boolLogTimeline ) getLogManager().logImportant( "########## Start process() ##########" );

   Tiermeldung objDummyTM;

    // Lade alle verfügbaren Meldungen unsortiert, dazu eine Kopie
    ArrayBuffer vecTierGesamt = objTD.getTiermeldungen();
    // Second, independent list: vecPureSort is later reduced to the messages up to the cutoff,
    // while vecTierGesamt is replaced by the fully sorted list; both must start with the same
    // messages, which the size check below enforces.
    ArrayBuffer vecPureSort   = objTD.getTiermeldungen().duplicate();

    if( boolLogTimeline ) getLogManager().logImportant( "***** Unsortiert Lebenslauf LANG" );
    // LOG
    if( boolLogTimeline )
        for( int i = 0; i < vecTierGesamt.size(); ++i ) getLogManager().logImportant( ((Tiermeldung)vecTierGesamt.get(i)).toString() );

    // Guard that the copy is complete; a mismatch aborts this animal with ZaltetoException code 4
    // before any Vorgang is computed.
    if( vecPureSort.size() != vecTierGesamt.size() )
        throw new ZaltetoException( "[ZaltetoVVVO] process("+objTD.getLom()+"): Die Anzahl der Tiermeldungen in der Kopie"
                                       +" stimmt nicht! Soll: "+vecTierGesamt.size()+", Ist: "+vecPureSort.size(),4 );


    // 1) Für die Originalliste
    // Bastle Lebenslauf
    vecTierGesamt = objThisLebenslaufSortierer.getSortiert( vecTierGesamt );
    if( boolLogTimeline ) getLogManager().logImportant( "***** SORTIERT Lebenslauf LANG" );
    // LOG
    if( boolLogTimeline )
        for( int i = 0; i < vecTierGesamt.size(); ++i ) getLogManager().logImportant( ((Tiermeldung)vecTierGesamt.get(i)).toString() );
    // The sorter must return every message it was given; if the count changes, the animal is
    // aborted rather than computing Vorgänge from a truncated life history.
    if( vecPureSort.size() != vecTierGesamt.size() )
        throw new ZaltetoException( "[ZaltetoVVVO] process("+objTD.getLom()+"): Die Anzahl der sortierten Tiermeldungen"
                                       +" stimmt nicht! Soll: "+vecPureSort.size()+", Ist: "+vecTierGesamt.size(),4 );

    // Berechne die Vorgänge
    ArrayBuffer vecUnc = new ArrayBuffer();
    // vecUnc is passed to both generator runs below and collects messages with an unclear
    // reporting-deadline situation; it is written as TIERBETR dummies after both runs, even when
    // the full list is empty.
    ArrayBuffer vecVgGesamt = erzeugeVorgaenge( vecTierGesamt,vecUnc );
    getLogManager().logInfo( vecVgGesamt.size()+" Vorgänge [alle] generiert." );
    // Default result; it is replaced by the short-window list whenever the full computation found
    // at least one Vorgang, so it survives only when vecVgGesamt is empty.
    ArrayBuffer vecVgZuBewegen = vecVgGesamt;

    // 2) Berechne die Vorgangsliste alternativ mit einem kürzeren Zeitfenster
    if( vecVgGesamt.size()>0 ) {
        // Collects the messages dated after objThisLatestDate; they are removed from vecPureSort
        // and only used for TIERBETR dummies if the two windows disagree.
        ArrayBuffer vecTierSumpf = new ArrayBuffer();
        // Meldungen nach dem Grenzdatum aussortieren
        for( int i=vecPureSort.size()-1; i>=0; --i ) {
            objDummyTM = (Tiermeldung)vecPureSort.get(i);
            // The loop runs from the end so that remove(i) shifts only elements already visited.
            // Example: with the cutoff on day 10 and messages dated day 5, day 11 and day 12, the
            // two later ones move to vecTierSumpf and only the day-5 message is sorted and
            // evaluated again.
            if( objThisLatestDate.getTime() < objDummyTM.getDate().getTime() ) {
                vecTierSumpf.add( objDummyTM );
                vecPureSort.remove(i);
            }
        }
        // Both lists have their final contents here; trimToSize only shrinks their capacity.
        vecTierSumpf.trimToSize();
        vecPureSort.trimToSize();

        if( boolLogTimeline ) getLogManager().logImportant( "***** Unsortiert Lebenslauf KURZ" );
        // LOG
        if( boolLogTimeline )
        for( int i = 0; i < vecPureSort.size(); ++i ) getLogManager().logImportant( ((Tiermeldung)vecPureSort.get(i)).toString() );
        // LOG

        if( boolLogTimeline ) getLogManager().logImportant( "----- neuere" );
        // LOG
        if( boolLogTimeline )
        for( int i = 0; i < vecTierSumpf.size(); ++i ) getLogManager().logImportant( ((Tiermeldung)vecTierSumpf.get(i)).toString() );
        // LOG

        ArrayBuffer vecTierBewegen = objThisLebenslaufSortierer.getSortiert( vecPureSort );

        if( boolLogTimeline ) getLogManager().logImportant( "***** SORTIERT Lebenslauf KURZ" );
        // LOG
        if( boolLogTimeline )
        for( int i = 0; i < vecTierBewegen.size(); ++i ) getLogManager().logImportant( ((Tiermeldung)vecTierBewegen.get(i)).toString() );
        // LOG

        ArrayBuffer vecVgBewegen = erzeugeVorgaenge( vecTierBewegen,vecUnc );
        // Logs the cutoff date used so that the short-window count can be compared with the full
        // count logged above.
        getLogManager().logInfo( vecVgBewegen.size()+" Vorgänge [bis "+objThisLatestDate+"] generiert." );
// Teste nach Änderungen
        boolean boolChanges = false;
        // Change test: the windows agree only if both lists have the same size and every
        // full-window Vorgang is found by indexOf, i.e. by the equality of Vorgang. Example: full
        // {A,B} and short {A,C} have equal size but B is missing, so boolChanges is true; full {A}
        // and short {A,B} differ in size and are also a change.
        if( vecVgBewegen.size() == vecVgGesamt.size() ) {
            for( int i=0; i<vecVgGesamt.size(); ++i ) {
                if( vecVgBewegen.indexOf( vecVgGesamt.get(i) ) == -1 ) {
                    boolChanges = true;
                    break;
                }
            }
        } else {
            boolChanges = true;
        }

// IF CHANGES
        if( boolChanges ) {
          // nur bei einem Unterschied hier schreiben!
            getLogManager().logInfo( "Schreibt für Lom "+objTD.getLom()+" TIERBETR-Dummies wegen unterschiedlicher Vorgangslisten." );
            // Only the messages after the cutoff are written as TIERBETR dummies here, because
            // they are the ones whose inclusion changed the result.
            writeDummyTierbetr( vecTierSumpf );

            // Entferne aus der kurzen Liste alle Vorgänge, die nicht auch in der vollständigen Liste auftreten
            for( int i=vecVgBewegen.size()-1; i>=0; --i ) {
                // Keeps only Vorgänge computed in both windows. Example: full {A,B} and short
                // {A,C} leave short as {A}; B depends on recent messages and C is no longer
                // produced once they are included, so neither is persisted in this run.
                if( vecVgGesamt.indexOf( vecVgBewegen.get(i) ) == -1 ) {
                    vecVgBewegen.remove(i);
                }
            }
            vecVgBewegen.trimToSize();
        }  // IF CHANGES

        // Whenever the full list is non-empty, the short-window list is persisted; without changes
        // it holds the same Vorgänge as the full list, with changes it is the intersection built
        // above.
        vecVgZuBewegen = vecVgBewegen;
    } // IF (Ursprungs-Vorgangsliste >0)

    // Written independently of the window comparison, so unclear deadline situations found by
    // either generator run always produce TIERBETR dummies.
    if( vecUnc.size()>0 ) {
        getLogManager().logInfo( "Schreibt für Lom "+objTD.getLom()+" TIERBETR-Dummies wegen unklarer Situation bzgl Meldefristen." );
        writeDummyTierbetr( vecUnc );
    }

    if( boolLogTimeline ) getLogManager().logImportant( "***** Vorgänge:" );
    // LOG
    if( boolLogTimeline )
        for( int i=0; i<vecVgZuBewegen.size(); ++i ) getLogManager().logImportant( ((Vorgang)vecVgZuBewegen.get(i)).toString() );

    if( boolLogTimeline ) getLogManager().logImportant( "########## Ende process() ##########" );

    // Logge GOOD/BADLOM
    if( vecVgZuBewegen.isEmpty() ) {
        // GOODLOM means no Vorgang remains to persist; the reconciliation still runs afterwards so
        // that stored Vorgänge of this LOM can be cancelled.
        getLogManager().logImportant( "GOODLOM: "+objTD.getLom() );
    } else {
        // Every LOM with at least one Vorgang to persist is counted as bad in the statistics and
        // logged with the number of Vorgänge.
        getStatistik().incBadLom();
        getLogManager().logImportant( "BADLOM: " + objTD.getLom() + " (" + vecVgZuBewegen.size() + " Vorgänge errechnet)" );
    }

    // Normal path: the configured version alone reconciles the result list.
    if( !boolThisTestBothZalteto ) {
        verarbeiteVorgaenge( objTD.getLom(),vecVgZuBewegen );
    } else {
        getLogManager().logImportant( "==========> RUN ZALTETO v2 <==========" );
        // Version 1 removes entries from the list it receives, so it gets its own list object;
        // version 2 runs first on the original.
        ArrayBuffer vecDummyClone = vecVgZuBewegen.duplicate();

        verarbeiteVorgaengeV2( objTD.getLom(),vecVgZuBewegen );

        getLogManager().logImportant( "==========> RUN ZALTETO v1 <==========" );
        verarbeiteVorgaengeV1( objTD.getLom(),vecDummyClone );

        getLogManager().logImportant( "==========> ZALTETO VERSIONS DONE <==========" );
    }

} // process()


/**
 * Erzeuge die Vorgangsliste aus den Tierdaten-Meldungen
 *
 * @param  vecTierGesamt   INPUT, sortierte Liste der Meldungen
 * @param  vecUnc          OUTPUT, Meldungen mit unklarer Situation, für die TIERBETR-Dummies geschrieben werden
 * @return Liste an berechneten Vorgängen
 * @throws ZaltetoException on error
 */
private ArrayBuffer erzeugeVorgaenge( ArrayBuffer vecTierGesamt,ArrayBuffer vecUnc )
    throws ZaltetoException
{
    Tiermeldung objDummyTM;

    // The generator is built over the whole sorted list and then fed one message at a time in list
    // order, with setPos giving it the index of the current message before verifyTiermeldung;
    // forgetDummies and pruefeLoms run after all messages and before the result is read.
    VorgangGenerator objVlUrgestein = new VorgangGenerator( vecTierGesamt,getClientData() );
    for( int i = 0,j=vecTierGesamt.size(); i < j; ++i ) {
        objDummyTM = (Tiermeldung)vecTierGesamt.get(i);
        objVlUrgestein.setPos(i);
        objVlUrgestein.verifyTiermeldung( objDummyTM );
    }
    objVlUrgestein.forgetDummies();
    objVlUrgestein.pruefeLoms();
    // The result is taken before dummyTierbetrSchreiben, which receives the caller's vecUnc list
    // (null when called from hasLebenslauffehler).
    ArrayBuffer vecVgGesamt = objVlUrgestein.getBerechneteVorgaenge();

    objVlUrgestein.dummyTierbetrSchreiben( vecUnc );
    return vecVgGesamt;
} // erzeugeVorgaenge()


/**
 * Prüfe, ob der Lebenslauf mind. einen Lebenslauffehler beinhaltet.
 *
 * @param  vecLebenslauf Liste mit zu prüfenden Meldungen ({@link Tiermeldung})
 * @return Boolean-Info, ob es mind. 1 Lebenslauffehler gab
 * @throws ZaltetoException on error
 */
public boolean hasLebenslauffehler( ArrayBuffer vecLebenslauf )
    throws ZaltetoException
{
   // Uses the list as given; unlike process() it does not sort first, so callers pass an already
   // ordered life history.
   ArrayBuffer vecVorgaenge;
   vecVorgaenge = erzeugeVorgaenge( vecLebenslauf,null );
   // Any computed Vorgang at all counts as a life-history error; nothing is reconciled or written
   // to VORGANG here.
   return vecVorgaenge.size()>0;
} // hasLebenslauffehler()


/**
 * Wähle die Zalteto-Version für die Verarbeitung der Vorgänge aus
 */
private void verarbeiteVorgaenge( BigDecimal objLom,ArrayBuffer vecVorgaenge )
    throws ZaltetoException
{
    // Dispatch on the version read in the constructor; only 1 and 2 have a case, so any other
    // version leaves the stored Vorgänge untouched.
    switch( intThisZaltetoVersion ) {
        case 1 : verarbeiteVorgaengeV1( objLom,vecVorgaenge );
                 break;
        case 2 : verarbeiteVorgaengeV2( objLom,vecVorgaenge );
                 break;
    }
}


/**
 * Zalteto-Stornierung - alte Vorgänge lesen und mit den neu berechneten abgleichen
 *
 * @param  objLom LOM des Tieres
 * @param  vecNeueVorgaenge ArrayBuffer mit errechneten (NEUEN) Vorgängen zu diesem LOM
 * @throws ZaltetoException on error
 */
private void verarbeiteVorgaengeV1( BigDecimal objLom,ArrayBuffer vecNeueVorgaenge )
    throws ZaltetoException
{
    Vorgang    objVorgang;
    TierMeldRef objTMref;

    // Both SQLException and ClassNotFoundException from reading or writing are wrapped below into
    // ZaltetoException with code 2.
    try {
        //
        // Statistik der berechneten Vorgänge
        //
        for( int i=0; i<vecNeueVorgaenge.size(); ++i ) {
            // The calculated-statistics count every TierMeldRef of every computed Vorgang by its
            // plausi number, before any matching changes the list.
            objVorgang = (Vorgang) vecNeueVorgaenge.get(i);
            for( int j=0; j<objVorgang.getAnzTierMeldRef(); ++j ) {
                objTMref   = objVorgang.getTierMeldRef(j);
                getStatistik().incVvvoCalculated( objTMref.getPlausiNr() );
            }
        }

        // Stored Vorgänge are read when the parameters demand it, and also whenever no Vorgang
        // file name is configured; otherwise every computed Vorgang is inserted without
        // comparison.
        boolean boolVorgaengeLaden = getParams().hasToReadVorgaenge();
        if( !getParams().hasVorgangFilename() ) boolVorgaengeLaden = true;

        ArrayBuffer vecAlteVorgaenge;
        boolean boolSaved = false;
        int intCni;
        if( boolVorgaengeLaden ) {
            //
            // Fülle Vektoren für Abgleich alter und neuer Vorgänge
            //
            vecAlteVorgaenge = getVorgaengeV1( objLom );

            // LOG
            intCni = vecNeueVorgaenge.size();
            // Sizes are captured for logging only; the matching loop below changes both lists.
            int intCal = vecAlteVorgaenge.size();
            getLogManager().logInfo( intCni+" berechnete Vorgänge." );
            for( int i=0; i<intCni; ++i ) getLogManager().logDebug( "NEU: " + vecNeueVorgaenge.get(i).toString() );
            // LOG
            getLogManager().logInfo( intCal+" alte Vorgänge." );
            for( int i=0; i<intCal; ++i ) getLogManager().logDebug( "ALT: " + vecAlteVorgaenge.get(i).toString() );

            //
            // Statistik der DB2-Vorgänge
            //
            for( int i=0; i<vecAlteVorgaenge.size(); ++i ) {
                objVorgang = (Vorgang) vecAlteVorgaenge.get(i);
                for( int j=0; j<objVorgang.getAnzTierMeldRef(); ++j ) {
                    objTMref   = objVorgang.getTierMeldRef(j);
                    getStatistik().incVvvoOld( objTMref.getPlausiNr() );
                }
            }

            //
            // Abgleich alt vs. neu
            //
            for( int i=0; i<intCni; ++i ) {
                objVorgang    = (Vorgang)vecNeueVorgaenge.get(i);
                // Matching relies on the equality of Vorgang as used by indexOf; the first equal
                // stored Vorgang is taken.
                int    intIndex     = vecAlteVorgaenge.indexOf(objVorgang);
                getLogManager().logDebug( "Vergleich berechneter Vorgang '"+objVorgang.toStringCompact()+"' mit alten: "+ ((intIndex==-1)?"nicht gefunden":"an Position "+intIndex) );

                if( intIndex != -1 ) {
                    // VORGANG EXISTIERT BEREITS IN ALTEN DB2-VORGÄNGEN - hole eine Referenz darauf...
                    Vorgang objOldVorgang = (Vorgang) vecAlteVorgaenge.get(intIndex);

                    // The computed Vorgang takes the stored number, and below the lfdNr of each
                    // TierMeldRef that also occurs in the stored one.
                    objVorgang.setNr( objOldVorgang.getNr() );  // Uebernimm alte Vorgangsnummer
                    // Übernimm die laufenden Nummern der alten Meldungsreferenzen
                    for( short l=0; l<objOldVorgang.getAnzTierMeldRef(); ++l ) {
                        TierMeldRef objAltTMR       = objOldVorgang.getTierMeldRef( l );
                        // TierMeldRefs are located by indexOf on the computed Vorgang. Example:
                        // stored ref with lfdNr 2 matches a computed ref with lfdNr 1, so the
                        // computed ref is set to 2; refs only present on one side keep their own
                        // numbers.
                        int         intNeuTMRindex  = objVorgang.indexOf( objAltTMR );
                        if( intNeuTMRindex != -1 ) {
                            TierMeldRef objNeuTMR   = objVorgang.getTierMeldRef(intNeuTMRindex);
                            // Check LfdNr
                            short shortAltLfdNr = objAltTMR.getLfdNr();
                            short shortNeuLfdNr = objNeuTMR.getLfdNr();
                            if( shortAltLfdNr == shortNeuLfdNr ) {
                                getLogManager().logDebug( "UNVERÄNDERT: Vorgang #"+objVorgang.getNr()+"/"+shortNeuLfdNr );
                            } else {
                                /* veränderte LfdNr an Meldungsreferenz übernehmen */
                                objNeuTMR.setLfdNr( shortAltLfdNr );
                                getLogManager().logDebug( "ANGEPASST: Vorgang #"+objVorgang.getNr()+"/"+shortAltLfdNr );
                            }
                        }
                    }

                    // ENTFERNE auf BEIDEN SEITEN
                    vecNeueVorgaenge.remove(i);
                    // Removing the pair from both lists means this Vorgang is neither cancelled
                    // nor inserted, so the stored rows stay as they are.
                    vecAlteVorgaenge.remove(intIndex);

                    // LOG
                    getLogManager().logDebug( "VORGANG EXISTIERT BEREITS: "+objVorgang);

                    // For a Vorgang with forced Tiermeldungen, removeForcedTiermeld yields a
                    // separate Vorgang; if it has references it is added to the stored list and
                    // therefore cancelled in the ROT step below.
                    if( objVorgang.hasForcedTiermeld() ) {
                        Vorgang objVorgangAustritt = objVorgang.removeForcedTiermeld();
                        if(objVorgangAustritt.getAnzTierMeldRef()>0) {
                            vecAlteVorgaenge.add(objVorgangAustritt);
                        	getLogManager().logDebug( "STORNO: VORGANG MIT BESTÄTIGTEN MELDUNGEN: "+objVorgangAustritt);
                        }
                    }
                    // aktualisiere die Gesamtliste
                    i=-1;
                    // After a removal all later indices shift, so the scan restarts: i becomes -1,
                    // the loop increment makes it 0, and the bound is refreshed to the new list
                    // size.
                    intCni=vecNeueVorgaenge.size();
                } else {
                    // Forced but not stored: the variant without forced Tiermeldungen is looked
                    // up; if stored, it is kept by removing it from the cancel list, otherwise
                    // (when it has references) it is appended to the computed list and examined in
                    // a later pass.
                    if( objVorgang.hasForcedTiermeld() ) {
                        Vorgang objAlterVorgang = objVorgang.getVorgangOhneForced();
                        int intAltIndex = vecAlteVorgaenge.indexOf( objAlterVorgang );
                        if( intAltIndex != -1) {
                        	vecAlteVorgaenge.remove(intAltIndex);
                        	getLogManager().logDebug( "VORGANG ohne Forced BLEIBT: "+objAlterVorgang);
                        }
                        else if(objAlterVorgang.getAnzTierMeldRef()>0) {
                        	vecNeueVorgaenge.add(objAlterVorgang);
                        	getLogManager().logDebug( "VORGANG ohne Forced ERGÄNZT: "+objAlterVorgang);
                        }
                    // In both cases the forced Vorgang itself is dropped from the insert list, and
                    // the scan restarts because the list changed.
                    vecNeueVorgaenge.remove(i);
                    // aktualisiere die Gesamtliste
                    i=-1;
                    intCni=vecNeueVorgaenge.size();
                    } else
                        // LOG
                        getLogManager().logDebug( "NEUER VORGANG: "+objVorgang );
                } // else
            } // for();

            //
            // REST = ROT - Generiere ggf. Stornos
            //
            intCni = vecAlteVorgaenge.size();
            // What remains in the stored list matched no computed Vorgang and is cancelled below.
            getLogManager().logInfo( intCni+" alte Vorgänge zum echten Stornieren." );
            for( int i=0; i<intCni; ++i ) getLogManager().logDebug( "ALT: " + vecAlteVorgaenge.get(i).toString() );

            // Each leftover stored Vorgang is cancelled with mode 1, counted per TierMeldRef and
            // marks that something was written.
            for( int i=0; i<vecAlteVorgaenge.size(); ++i ) {
                objVorgang    = (Vorgang)vecAlteVorgaenge.get(i);
                storniereVorgangV1( objVorgang );

                // Stornostatistik
                for( int j=0; j<objVorgang.getAnzTierMeldRef(); ++j ) {
                    objTMref   = objVorgang.getTierMeldRef(j);
                    getStatistik().incVvvoStornoV1( objTMref.getPlausiNr() );
                }
                boolSaved = true;
            }

        } else {
            getLogManager().logImportant( "Ohne Abgleich mit alten Vorgängen!" );
        }


        //
        // GRÜN - Generiere die neuen Vorgänge
        //
        intCni = vecNeueVorgaenge.size();
        getLogManager().logInfo( intCni+" berechnete Vorgänge zum Einfügen" );
        for( int i=0; i<intCni; ++i ) getLogManager().logDebug( "NEU: " + vecNeueVorgaenge.get(i).toString() );
        // Every remaining computed Vorgang is inserted; fuegeVorgangEinV1 assigns a fresh number,
        // so numbers copied onto Vorgänge during matching do not reach these inserts.
        for( int i=0; i<vecNeueVorgaenge.size(); ++i ) {
            objVorgang    = (Vorgang)vecNeueVorgaenge.get(i);
            fuegeVorgangEinV1( objVorgang );

            // Insertstatistik
            for( int j=0; j<objVorgang.getAnzTierMeldRef(); ++j ) {
                objTMref   = objVorgang.getTierMeldRef(j);
                getStatistik().incVvvoInsert( objTMref.getPlausiNr() );
            }
            boolSaved = true;
        }


        // boolSaved tells commitVorgang whether this LOM wrote anything; the LOM is passed so that
        // the termination check can run after a commit.
        commitVorgang( objLom,boolSaved,false );

    } catch( SQLException ex ) {
        // SQL errors from reading or writing are wrapped with code 2, keeping the LOM and the
        // number of computed Vorgänge in the message.
        throw new ZaltetoException( "[ZaltetoVVVO] verarbeiteVorgaengeV1("+objLom+", "+vecNeueVorgaenge.size()+" Vorgänge)"
                                     +" SQLException: "+"$MESSAGE$",ex,2 );
    } catch( ClassNotFoundException ex ) {
        throw new ZaltetoException( "[ZaltetoVVVO] verarbeiteVorgaengeV1("+objLom+", "+vecNeueVorgaenge.size()+" Vorgänge)"
                                     +" ClassNotFoundException: "+"$MESSAGE$",ex,2 );
    }
} // verarbeiteVorgaengeV1()


/**
 * Zalteto-Stornierung - alte Vorgänge lesen und mit den neu berechneten abgleichen.
 * Die Vorgänge werden dazu in Einzelvorgänge mit je einer Meldungsreferenz aufgesplittet
 * und nach dem Abgleich wieder zusammengefügt.
 *
 * @param  objLom LOM des Tieres
 * @param  vecBerechneteVorgaenge ArrayBuffer mit errechneten (NEUEN) Vorgängen zu diesem LOM
 * @throws ZaltetoException on error
 */
private void verarbeiteVorgaengeV2( BigDecimal objLom,ArrayBuffer vecBerechneteVorgaenge )
    throws ZaltetoException
{
    Vorgang    objVorgang;
    TierMeldRef objTMref;

    try {
        // Same loading rule as in version 1: read when configured, or always when no Vorgang file
        // name is set.
        boolean boolVorgaengeLaden = getParams().hasToReadVorgaenge();
        if( !getParams().hasVorgangFilename() ) boolVorgaengeLaden = true;

        ArrayBuffer vecAlteVorgaengeOrigin_TEMPSPLIT;
        // Without loading, the stored side is empty, so every computed slice is treated as new and
        // nothing is cancelled.
        vecAlteVorgaengeOrigin_TEMPSPLIT =
            boolVorgaengeLaden
                ? splitVorgaenge( getVorgaengeV2(objLom) )
                : new ArrayBuffer();

        //
        // Teilstationen der alten Vorgänge
        //
        ArrayBuffer vecAlteVorgaenge    = vecAlteVorgaengeOrigin_TEMPSPLIT;
        // Collects slices that are to be written as zombies: stored ones that receive the stored
        // number and new ones that keep their negative slice number.
        ArrayBuffer vecAlteMeldrefZombies = new ArrayBuffer();
        // Computed Vorgänge normally carry no number yet, so their slices get negative numbers
        // from splitVorgaenge, which lets joinVorgaenge regroup them later.
        ArrayBuffer vecNeueVorgaenge    = splitVorgaenge( vecBerechneteVorgaenge );

        //
        // Vorgangsinformationen ausgeben
        //
        int intCni = vecNeueVorgaenge.size();
        int intCal = vecAlteVorgaenge.size();

        // LOG
        getLogManager().logInfo( intCni+" berechnete Vorgänge." );
        for( int i=0; i<intCni; ++i ) getLogManager().logInfo( "NEU: " + vecNeueVorgaenge.get(i).toString() );
        // LOG
        getLogManager().logImportant( intCal+" alte Vorgänge inklusive "+getAnzahlTierMeldRefZombies(vecAlteVorgaenge)+" Zombies." );
        for( int i=0; i<intCal; ++i ) getLogManager().logInfo( "ALT: " + vecAlteVorgaenge.get(i).toString() );
        getLogManager().logDebug( "----- Abgleich folgt" );

        //
        // Statistik
        //
        for( int i=0; i<vecNeueVorgaenge.size(); ++i ) {
            objVorgang  = (Vorgang)vecNeueVorgaenge.get(i);
            for( int j=0; j<objVorgang.getAnzTierMeldRef(); ++j ) {
                objTMref   = objVorgang.getTierMeldRef(j);
                getStatistik().incVvvoCalculated( objTMref.getPlausiNr() );
            }
        }

        //
        // Statistik der DB2-Vorgänge
        //
        for( int i=0; i<vecAlteVorgaenge.size(); ++i ) {
            objVorgang = (Vorgang)vecAlteVorgaenge.get(i);
            for( int j=0; j<objVorgang.getAnzTierMeldRef(); ++j ) {
                objTMref     = objVorgang.getTierMeldRef(j);
                getStatistik().incVvvoOld( objTMref.getPlausiNr() );
            }
        }

        //
        // Abgleich alt vs. neu
        //

        // STUFE 1 - bestätigte Vorgänge gegen das Bestätigungsdatum prüfen
        getLogManager().logDebug( "-- STUFE 1" );
        // Stufe 1 runs over all computed slices before Stufe 2 removes any, so its index lookups
        // see the complete lists. Its only change is setNotReallyForced on some computed
        // references.
        for( int i=0; i<intCni; ++i ) {
            objVorgang    = (Vorgang)vecNeueVorgaenge.get(i);
            if( objVorgang.hasForcedTiermeld() )
            {
                // Captured before the stored side is examined; an uncollectible slice is only
                // logged in this stage.
                boolean boolNichtWirklichBestaetigt = objVorgang.hasUncollectibles();

                // Gib Position des Vorgangs im alten Set aus
                int    intIndex     = vecAlteVorgaenge.indexOf(objVorgang);
                if( intIndex != -1 ) {
                    // VORGANG EXISTIERT BEREITS IN ALTEN DB2-VORGÄNGEN - hole eine Referenz darauf...
                    Vorgang objOldVorgang = (Vorgang) vecAlteVorgaenge.get(intIndex);

                    // Each slice holds exactly one TierMeldRef, so index 0 is the only reference.
                    TierMeldRef objAltTMR        = objOldVorgang.getTierMeldRef(0);
                    short       shortPlausiAlt   = objAltTMR.getPlausiNr();
                    // Only stored slices with one of these ten plausi numbers are checked against
                    // the confirmation date; slices with any other plausi number are left
                    // unchanged in this stage.
                    if( shortPlausiAlt == (short)HitPlausi.sintGetPlausiNrForConst(5818)
                            || shortPlausiAlt == (short)HitPlausi.sintGetPlausiNrForConst(5808)
                            || shortPlausiAlt == (short)HitPlausi.sintGetPlausiNrForConst(5804)
                            || shortPlausiAlt == (short)HitPlausi.sintGetPlausiNrForConst(5850)
                            || shortPlausiAlt == (short)HitPlausi.sintGetPlausiNrForConst(5856)
                            || shortPlausiAlt == (short)HitPlausi.sintGetPlausiNrForConst(5813)
                            || shortPlausiAlt == (short)HitPlausi.sintGetPlausiNrForConst(5812)
                            || shortPlausiAlt == (short)HitPlausi.sintGetPlausiNrForConst(5809)
                            || shortPlausiAlt == (short)HitPlausi.sintGetPlausiNrForConst(5819)
                            || shortPlausiAlt == (short)HitPlausi.sintGetPlausiNrForConst(5823)
                    ){
                        boolean boolGenommen = true;
                        // For this one plausi number the check is skipped when a computed slice
                        // with the same Vorgang number carries the plausi number obtained for
                        // constant 5814; the inner loop looks at all slices and does not stop at
                        // the first hit.
                        if( shortPlausiAlt == (short)HitPlausi.sintGetPlausiNrForConst(5813) ) {
                            int     intVorgangsnr     = objVorgang.getNr();
                            Vorgang objNewGenuine;
                            for( int k=0; k<vecNeueVorgaenge.size(); ++k ) {
                                objNewGenuine = (Vorgang)vecNeueVorgaenge.get(k);
                                if( objNewGenuine.getNr()==intVorgangsnr
                                        && objNewGenuine.getTierMeldRef(0).getPlausiNr() == (short)HitPlausi.sintGetPlausiNrForConst(5814) ) {
                                    getLogManager().logInfo( "9016/9017 gefunden bei "+objNewGenuine+", wird ignoriert." );
                                    boolGenommen = false;
                                }
                            }

                        }

                        if( boolGenommen ) {
                          // Uncollectible slices are only logged; no confirmation lookup is done
                          // for them.
                          if( boolNichtWirklichBestaetigt ) {
                            getLogManager().logImportant( "\tist UNEINBRINGBAR: "+ objVorgang );

                          }
                          else {
                            // Bestätigungsdatum gegen den alten Vorgang prüfen
                            Timestamp objSetality        = getConfirmTimestampFor( objOldVorgang,objAltTMR.getLfdNr() );
                            getLogManager().logImportant( "VORGANG (alt) "+objOldVorgang+" bestätigt am: "+objSetality );
                            // If the newest confirmation lies before the SYS_VON of the stored
                            // row, the row was written after the confirmation, and the computed
                            // reference is marked as not really forced. Example: confirmed at t1
                            // and stored at t2 > t1 gives not really confirmed; without any
                            // CONFIRM row the configured confirm limit is compared instead.
                            if( objSetality.before( objAltTMR.getSysVon() ) ) {
                                // Bestätigung liegt vor dem alten Vorgang
                                objVorgang.getTierMeldRef(0).setNotReallyForced();
                                getLogManager().logImportant( "\twurde nicht WIRKLICH CONFIRMED: "+ objVorgang );
                            } else {
                                getLogManager().logImportant( "\twurde WIRKLICH CONFIRMED: "+ objVorgang );
                            }

                          }
                        } // if( boolGenommen )

                    }

                } // if objOldVorgang )

            }

        } // FOR Neue Vorgänge: STUFE 1


        // STUFE 2 - Abgleich und Zombie-Ermittlung
        getLogManager().logDebug( "-- STUFE 2" );

        // Stufe 2 decides for each computed slice whether it is kept as stored, inserted,
        // cancelled or written as zombie; every removal restarts the scan from index 0.
        for( int i=0; i<intCni; ++i ) {
            objVorgang    = (Vorgang)vecNeueVorgaenge.get(i);

            if( objVorgang.hasForcedTiermeld() ) {
                // Gib Position des Vorgangs im alten Set aus
                int    intIndex     = vecAlteVorgaenge.indexOf(objVorgang);
                // A forced slice that is already stored is removed from both sides, so the stored
                // row is not cancelled.
                if( intIndex != -1 ) {
                    // ENTFERNE auf BEIDEN SEITEN
                    vecNeueVorgaenge.remove(i);
                    Vorgang objDB2Vorgang = (Vorgang)vecAlteVorgaenge.get(intIndex);

                    getLogManager().logInfo( "VORGANG (bestätigt) EXISTIERT BEREITS: "+objVorgang );
                    getLogManager().logInfo( "VORGANG NICHT STORNIEREN: "+objDB2Vorgang );

                    vecAlteVorgaenge.remove(intIndex);
                    getLogManager().logDebug( "ZOMBIE check: has #"+objDB2Vorgang.getTierMeldRef(0).getSysClust() );
                    // Noch kein Zombie in der Datenbank
                    if( objDB2Vorgang.getTierMeldRef(0).getSysClust() != 8 && objDB2Vorgang.getTierMeldRef(0).getSysClust() != 9 ) {
                        // Beziehe die alte Vorgangsnummer auf den Zombie
                        objVorgang.setNr( objDB2Vorgang.getNr() );
                        // The slice takes the stored number and lfdNr, so zombieVorgangV2 later
                        // sees a number of zero or more and updates the stored row instead of
                        // inserting one.
                        objVorgang.setLfdNrAusVorgang( objDB2Vorgang );
                        getLogManager().logInfo( "VORGANG (bestätigt&vorhanden) wird ZOMBIE: "+objVorgang );
                        vecAlteMeldrefZombies.add( objVorgang );
                    }
                    // aktualisiere die Gesamtliste
                    i=-1;
                    // Restart after removing from the list, as in version 1.
                    intCni=vecNeueVorgaenge.size();
                } else {
                    // A forced slice with uncollectibles and no stored match becomes a zombie
                    // immediately; it keeps its negative number, so zombieVorgangV2 inserts it
                    // with a fresh number.
                    if( objVorgang.hasUncollectibles() ) {
                        vecAlteMeldrefZombies.add( objVorgang );
                        getLogManager().logImportant( "Neuer Vorgang wird sofort ZOMBIE: "+objVorgang );
                        vecNeueVorgaenge.remove(i);
                        // aktualisiere die Gesamtliste
                        i=-1;
                        intCni=vecNeueVorgaenge.size();
                    } else getLogManager().logInfo("NEUER VORGANG (obwohl bestätigt): "+objVorgang);
                }
            } // IF HAS FORCED

            else {
                // Gib Position des Vorgangs im alten Set aus
                int    intIndex     = vecAlteVorgaenge.indexOf(objVorgang);
                // Not forced: a stored match is looked up the same way.
                if( intIndex != -1 ) {
                    // VORGANG EXISTIERT BEREITS IN ALTEN DB2-VORGÄNGEN - hole eine Referenz darauf...
                    Vorgang objOldVorgang = (Vorgang) vecAlteVorgaenge.get(intIndex);

                    // If the stored slice is already cancelled, both stay in their lists: the
                    // stored one is cancelled again in the ROT step and the computed one is
                    // inserted as new.
                    if(objOldVorgang.getTierMeldRef(0).isStorniert()) {
                        getLogManager().logInfo( "ZOMBIE-VORGANG (unbestätigt) STORNIEREN: "+objOldVorgang );
                        getLogManager().logInfo( "NEU-VORGANG (unbestätigt) EINFÜGEN: "+objVorgang );
                    } else {
                        getLogManager().logInfo( "VORGANG EXISTIERT BEREITS: "+objVorgang );
                        getLogManager().logInfo( "VORGANG NICHT STORNIEREN: "+objOldVorgang );
                        // ENTFERNE auf BEIDEN SEITEN
                        vecNeueVorgaenge.remove(i);
                        // Active stored match: both sides are removed, so the stored row stays
                        // untouched.
                        vecAlteVorgaenge.remove(intIndex);

                        // aktualisiere die Gesamtliste
                        i=-1;
                        intCni=vecNeueVorgaenge.size();
                    }
                } else {
                    // LOG
                    getLogManager().logInfo( "NEUER VORGANG: "+objVorgang );
                }
            } // else
          // LOG //
          getLogManager().logDebug( "~~~~~" );
        } // for();

        // Slices are regrouped by Vorgang number: computed ones by their negative slice numbers,
        // stored ones and zombies by the stored number.
        ArrayBuffer vecGruenVorgaenge         = joinVorgaenge( vecNeueVorgaenge );
        ArrayBuffer vecRotVorgaenge           = joinVorgaenge( vecAlteVorgaenge );
        ArrayBuffer vecFachfremdeVorgaenge = joinVorgaenge( vecAlteMeldrefZombies );
        getLogManager().logDebug( "----- Abgleich beendet" );

        //
        // Ausgabe wartender Vorgänge
        //
        intCni = vecGruenVorgaenge.size();
        getLogManager().logInfo( intCni+" berechnete Vorgänge zum Einfügen" );
        for( int i=0; i<intCni; ++i ) getLogManager().logDebug( "NEU: " + vecGruenVorgaenge.get(i).toString() );
        intCni = vecRotVorgaenge.size();
        getLogManager().logInfo( intCni+" alte Vorgänge zum echten Stornieren." );
        for( int i=0; i<intCni; ++i ) getLogManager().logDebug( "ALT: " + vecRotVorgaenge.get(i).toString() );
        intCni = vecFachfremdeVorgaenge.size();
        getLogManager().logInfo( intCni+" neue Zombies." );
        for( int i=0; i<intCni; ++i ) getLogManager().logDebug( "ALT: " + vecFachfremdeVorgaenge.get(i).toString() );


        //
        // Transaktionskern
        //
        boolean boolSaved = false;
        // ROT
        for( int i=0; i<vecRotVorgaenge.size(); ++i ) {
            // Write order is cancellations, then inserts, then zombies; all three mark boolSaved
            // so the commit logic counts this LOM as a change.
            objVorgang = (Vorgang) vecRotVorgaenge.get(i);
            storniereVorgangV2( objVorgang );

            // Stornostatistik
            for( int j=0; j<objVorgang.getAnzTierMeldRef(); ++j ) {
                objTMref   = objVorgang.getTierMeldRef(j);
                getStatistik().incVvvoStornoV1( objTMref.getPlausiNr() );
            }
            boolSaved = true;
        }
        // GRÜN
        for( int i=0; i<vecGruenVorgaenge.size(); ++i ) {
            objVorgang    = (Vorgang)vecGruenVorgaenge.get(i);
            // Inserted with a fresh number and SYS_CLUST 1 (NEU) on every row.
            fuegeVorgangEinV2( objVorgang );

            // Insertstatistik
            for( int j=0; j<objVorgang.getAnzTierMeldRef(); ++j ) {
                objTMref   = objVorgang.getTierMeldRef(j);
                getStatistik().incVvvoInsert( objTMref.getPlausiNr() );
            }
            boolSaved = true;
        }
        // Zombies schreiben
        for( int i=0; i<vecFachfremdeVorgaenge.size(); ++i ) {
            objVorgang    = (Vorgang)vecFachfremdeVorgaenge.get(i);
            // Zombies with negative numbers are inserted, those with stored numbers are updated.
            zombieVorgangV2( objVorgang );

            // Zombiestatistik
            for( int j=0; j<objVorgang.getAnzTierMeldRef(); ++j ) {
                objTMref   = objVorgang.getTierMeldRef(j);
                getStatistik().incVvvoZombie( objTMref.getPlausiNr() );
            }
            boolSaved = true;
        }


        // Commit handling is the same as in version 1.
        commitVorgang( objLom,boolSaved,false );

    } catch( SQLException ex ) {
        throw new ZaltetoException( "[ZaltetoVVVO] verarbeiteVorgaengeV2("+objLom+", "+vecBerechneteVorgaenge.size()+" Vorgänge)"
                                     +" SQLException: "+"$MESSAGE$",ex,2 );
    } catch( ClassNotFoundException ex ) {
        throw new ZaltetoException( "[ZaltetoVVVO] verarbeiteVorgaengeV2("+objLom+", "+vecBerechneteVorgaenge.size()+" Vorgänge)"
                                     +" ClassNotFoundException: "+"$MESSAGE$",ex,2 );
    }

} // verarbeiteVorgaengeV2()


/**
 * Splitte die übergebenen Vorgänge so auf, dass jeder Vorgang nur eine Meldungsreferenz enthält.
 *
 * @param  vecOldDB2Vorgaenge Vorgänge, die in ihrem Meldungs-Set 1..x Meldungen beinhalten
 * @return Splitset. Vorgänge ohne Nummer erhalten negative Vorgangsnummern.
 */
private ArrayBuffer splitVorgaenge( ArrayBuffer vecOldDB2Vorgaenge ) {
    // Example: computed A with two refs and B with one, both numbered -1, become slices (-1,a1),
    // (-1,a2), (-2,b); a stored Vorgang 70 with two refs becomes two slices numbered 70.
    ArrayBuffer vecReturn = new ArrayBuffer();
    Vorgang    objVorgang;
    Vorgang    objSliceVg;
    // Starts at -1 and decreases once per source Vorgang, so the k-th source Vorgang without a
    // number (counting from 0) gets -(k+1), even when earlier ones had their own numbers.
    int        intSliceVgnr = -1;   // negative Vorgangsnummern für Vorgänge ohne Nummer

    for( int i=0; i<vecOldDB2Vorgaenge.size(); ++i ) {
        objVorgang = (Vorgang)vecOldDB2Vorgaenge.get(i);

        for( int j=0; j<objVorgang.getAnzTierMeldRef(); ++j ) {
            objSliceVg = new Vorgang( getClientData() );
            // A number of -1 means the Vorgang has none yet; a stored number is kept so that
            // slices can be matched and regrouped under it.
            objSliceVg.setNr( (objVorgang.getNr()!=-1) ? objVorgang.getNr() : intSliceVgnr );  // übernehme alte Vorgangsnummer
            objSliceVg.addTierMeldRef( objVorgang.getTierMeldRef(j) );
            vecReturn .add( objSliceVg );
        }

        // Decremented for every source Vorgang, so no two unnumbered sources share a negative
        // number.
        --intSliceVgnr;
    }
    return vecReturn;
} // splitVorgaenge()


    /**
     * Füge aufgesplittete Vorgänge mit gleicher Vorgangsnummer wieder zu einem Vorgang zusammen.
     *
     * @param  vgBlankes Vorgänge mit je einer Meldungsreferenz
     */
    private ArrayBuffer joinVorgaenge( ArrayBuffer vgBlankes )
    {
        // Works on a copy so that the caller's list is not emptied by the removals below.
        ArrayBuffer vgJungfernblut        = vgBlankes.duplicate();
        ArrayBuffer vgUebergeschwindig = new ArrayBuffer();
        while( vgJungfernblut.size() > 0 ) {
            Vorgang     objSum;
            Vorgang     objDummymodium;
            // The group key is the number of the first slice still left; all slices with that
            // number are gathered into one Vorgang, and the loop ends when the copy is empty.
            int         intLfdNr = ((Vorgang)vgJungfernblut.get(0)).getNr();

            objSum = new Vorgang( getClientData() );
            objSum.setNr(intLfdNr);
            // Scanning backwards keeps remove(i) from skipping slices but adds references in
            // reverse list order. Example: [(-1,a),(-1,b),(-2,c)] gives Vorgang -1 with b then a,
            // then Vorgang -2 with c; fuegeVorgangEin renumbers lfdNr by this order.
            for( int i=vgJungfernblut.size()-1; i>=0; --i ) {
                objDummymodium = (Vorgang)vgJungfernblut.get(i);
                if( intLfdNr == objDummymodium.getNr() ) {
                    objSum.addTierMeldRef( objDummymodium.getTierMeldRef(0) );
                    vgJungfernblut.remove(i);
                } // if
            } // for
            vgUebergeschwindig.add( objSum );
        } // while
        return vgUebergeschwindig;
    } // joinVorgaenge()

    /**
     * Lese die gültigen Vorgänge zum LOM (Version 1, über SYS_BIS)
     *
     * @param  objLom LOM, dessen Vorgänge gelesen werden
     * @return Liste der gespeicherten Vorgänge
     */
    private ArrayBuffer getVorgaengeV1( BigDecimal objLom )
    throws SQLException, ClassNotFoundException, ZaltetoException
    {
        // Mode 1 reads only rows whose SYS_BIS holds the fixed open-end value in the first
        // statement.
        return getVorgaenge( objLom, 1);
    }

    private ArrayBuffer getVorgaengeV2( BigDecimal objLom )
        throws SQLException, ClassNotFoundException, ZaltetoException
    {
        // Mode 2 reads every row whose SYS_CLUST is not 2 (STORNO), including closed ones, and
        // stores SYS_CLUST on each reference.
        return getVorgaenge( objLom, 2);
    }


    /**
     * Lese die gespeicherten Vorgänge zum LOM
     *
     * @param  objLom LOM, dessen Vorgänge gelesen werden
     * @param  mode Lesemodus: 1 = nur gültige über SYS_BIS, 2 = alle nicht stornierten über SYS_CLUST (inkl. SYS_CLUST)
     * @return Liste der gespeicherten Vorgänge
     */
    private ArrayBuffer getVorgaenge( BigDecimal objLom,int mode )
        throws SQLException, ClassNotFoundException, ZaltetoException
    {
        // Mode-1 query: only rows with the literal open-end SYS_BIS value, ordered by number and
        // lfdNr so that the rows of one Vorgang arrive together.
        String strSelect1v1 = "select VORGNR,VORGLFN,SYS_BIS,PLAUSINR,SCHWERE,ENTITY"
            +",LOM,BNR15,DATUM,DATA_VON,SYS_CLUST,SYS_VON"
            +" from "+strThisDatabasePrefix+"VORGANG where lom = ? "
            +"and PLAUSINR between "+PLAUSI_START+" AND "+PLAUSI_ENDE
        +" and SYS_BIS = '" + "2100-12-31-00.00.00.00000" + "' "
        +"order by VORGNR,VORGLFN for fetch only";

        // Mode-2 query: same columns and order, filtered on SYS_CLUST instead of SYS_BIS.
        String strSelect2v1 = "select VORGNR,VORGLFN,SYS_BIS,PLAUSINR,SCHWERE,ENTITY"
                    +",LOM,BNR15,DATUM,DATA_VON,SYS_CLUST,SYS_VON"
                    +" from "+strThisDatabasePrefix+"VORGANG where lom = ? "
                    +"and PLAUSINR between "+PLAUSI_START+" AND "+PLAUSI_ENDE
                    +" and SYS_CLUST <> " + 2 + " "
                    +"order by VORGNR,VORGLFN for fetch only";

        // SYS_CLUST is copied onto the references only in mode 2; mode-1 references keep whatever
        // default TierMeldRef has.
        boolean boolMCR = false;
        PreparedStatement objPSPM;
        String strStatement = null;
        // Only modes 1 and 2 choose a statement; the two wrapper methods pass nothing else.
        switch (mode) {
            case 1: strStatement = strSelect1v1; break;
            case 2: strStatement = strSelect2v1;
                boolMCR = true;
                break;
        }
        getLogManager().logDebug( "getVorgaenge() SELECT: "+strStatement );
        objPSPM = getDatabase().getPreparedStatement( "CON_VORGANG",strStatement );

        // Only the LOM is a bind parameter; the plausi bounds and the SYS_BIS or SYS_CLUST filter
        // are part of the SQL text.
        objPSPM.setBigDecimal( 1, objLom );
        ResultSet objRS = getDatabase().executeProfiledQuery( objPSPM,strStatement );

        // RS auswerten
        Vorgang           objVorgang  = null;
        TierMeldRef        objMeldref;
        Tiermeldung       objTM;
        ArrayBuffer     vecReturn   = new ArrayBuffer(0);
        // Starts at -1 so the first row always opens a Vorgang. Example: rows (5,1), (5,2), (7,1)
        // give Vorgang 5 with two references and Vorgang 7 with one, because only a change of
        // VORGNR between consecutive rows starts a new Vorgang.
        int  intCompareVorgnr       = -1,intActualVorgnr = -1;

        while( getDatabase().getProfiledNextResult(objRS,"getVorgaenge("+objLom+")") ) {
            intCompareVorgnr    = intActualVorgnr;
            intActualVorgnr     = objRS.getInt(1);
            getLogManager().logDebug( "getVorgaenge() read VORGNR: " + intActualVorgnr + "/old="+intCompareVorgnr );

            if( intCompareVorgnr != intActualVorgnr ) { // neue Vorgangsnummer beginnt einen neuen Vorgang
                objVorgang = new Vorgang( getClientData() );
                vecReturn.add( objVorgang );
                objVorgang.setNr( intActualVorgnr );
            }

            // ENTITY is trimmed before it is mapped to a type id.
            int intEden =  TiermeldungFactory.getTypID( objRS.getString(6).trim() );
            // 8, 9 and 10 match the positions of BNR15, DATUM and DATA_VON in the select list.
            objTM = TiermeldungFactory.createFromResultSet( intEden,objRS,objLom,8,9,-1,10,-1,-1,getClientData() );
            // PLAUSINR and SCHWERE come from columns 4 and 5, and the stored VORGLFN is set right
            // after.
            objMeldref = objVorgang.addTierMeldRef( objRS.getShort(4),objRS.getShort(5),objTM );
            objMeldref.setLfdNr(objRS.getShort(2));

            // SYS_VON (column 12) and SYS_BIS (column 3) are kept on the reference; Stufe 1 of
            // version 2 compares SYS_VON with the confirmation time.
            objMeldref.setSysVon( objRS.getTimestamp(12) );
            objMeldref.setSysBis( objRS.getTimestamp(3) );

            if( boolMCR )
            objMeldref.setSysClust(objRS.getShort(11));
        }// while-DO
        // Closed after all rows have been grouped.
        objRS.close();

        getDatabase().addstat( 13,vecReturn.size() );
        // Reports the number of Vorgänge, not of rows.
        getLogManager().logDebug( "getVorgaenge(): "+vecReturn.size()+" Stück" );
        return vecReturn;

    } // getVorgaenge()


    /**
     * Zähle alle Meldungsreferenzen der Vorgänge im übergebenen Set, die einen SysClust <> 1 und <> 2 besitzen
     */
    private int getAnzahlTierMeldRefZombies( ArrayBuffer vecVorgaenge )
    {
        // Example: references with SYS_CLUST 1, 2, 8 and 0 count 2, since everything except 1 and
        // 2 is counted.
        int intCni=0;
        for( int i=0; i < vecVorgaenge.size(); ++i )
            for( int j=0,k=((Vorgang)vecVorgaenge.get(i)).getAnzTierMeldRef(); j<k; ++j )
                switch( ((Vorgang)vecVorgaenge.get(i)).getTierMeldRef(j).getSysClust() ) {
                    case 1: case 2: break;
                    default: ++intCni; break;
                }
        return intCni;
    } // getAnzahlTierMeldRefZombies()

  private void fuegeVorgangEinV1( Vorgang objVorgang )
      throws ZaltetoException
  {
      // Mode 1 takes SYS_CLUST from the LOM via HitHelpers.
      fuegeVorgangEin( objVorgang, 1 );
  }

  private void fuegeVorgangEinV2( Vorgang objVorgang )
    throws ZaltetoException
  {
      // Mode 2 writes SYS_CLUST 1 (NEU) on every row.
      fuegeVorgangEin( objVorgang, 2 );
    }

  /**
   * Füge einen Vorgang mit neuer Vorgangsnummer in die Datenbank ein bzw. schreibe ihn ins Vorgangslog
   */
  private void fuegeVorgangEin( Vorgang  objVorgang,int mode )
      throws ZaltetoException
  {
      // One row per TierMeldRef; all of them share the Vorgang number and differ in VORGLFN.
      String      strInsert = "insert into "+strThisDatabasePrefix+"VORGANG(VORGNR,VORGLFN,SYS_BIS,PLAUSINR,SCHWERE,ENTITY"
          +",LOM,BNR15,DATUM,DATA_VON,SYS_CLUST) values(?,?,?,?,?,?,?,?,?,?,?)";

      try {
          PreparedStatement objPSPM =  getDatabase().getPreparedStatement( "CON_VORGANG",strInsert );

          // A fresh number is fetched once per Vorgang, before any row is written.
          objVorgang.setNr( getNaechsteVorgnr() );
          Tiermeldung objTM;
          TierMeldRef objMeldref;
          int intSysClust = 0;

          for( short i=0; i<objVorgang.getAnzTierMeldRef(); ++i ) {
                objMeldref = objVorgang.getTierMeldRef(i);
                // lfdNr is renumbered 1..n in reference order, overwriting values copied during
                // matching.
                objMeldref.setLfdNr( (short)(i+1) );
                objTM = objMeldref.getTiermeldung();

                switch( mode ) {
                    case 1:
                          // The cluster is computed per message LOM; in mode 2 the reference
                          // itself is set to 1 and that value is written.
                          intSysClust = HitHelpers.sintSysClusterFromLom( 0,objTM.getLom() );
                          break;

                       case 2:
                          objMeldref.setSysClust((short)1);
                          intSysClust = objMeldref.getSysClust();
                          break;
                }
                // LOG
                if( !getVorgangLog().isLogging() ) {
                    // Bind order follows the column list of the insert; SYS_BIS gets the constant
                    // ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP.
                    objPSPM.setInt      ( 1, objVorgang.getNr() );
                    objPSPM.setShort    ( 2, objMeldref.getLfdNr() );
                    objPSPM.setTimestamp( 3, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP );
                    objPSPM.setShort    ( 4, objMeldref.getPlausiNr() );
                    objPSPM.setShort    ( 5, objMeldref.getSchwere() );
                    objPSPM.setString   ( 6, objTM.getEntity() );
                    objPSPM.setBigDecimal( 7,objTM.getLom() );
                    objPSPM.setBigDecimal( 8, objTM.getBnr() );
                    objPSPM.setDate     ( 9, objTM.getDate() );
                    objPSPM.setTimestamp(10, objTM.getSysVon() );
                    objPSPM.setShort    (11, (short)intSysClust );
                    // Parameter 1 is VORGNR; on a duplicate key the Vorgang receives a new number,
                    // and later rows of the same Vorgang bind that new number because they read
                    // getNr() when binding.
                    updateVorgnrDuplicateSafe( objPSPM,strInsert,objVorgang,1 );
                    getDatabase().addstat(15,1);
                } else {
                  // LOG START
                  getVorgangLog().fill( 0, "INSERT" );
                  // Log record fields 1 to 10 follow the insert columns, with SYS_BIS omitted;
                  // field 0 names the action.
                  getVorgangLog().fill( 1, Integer.toString(objVorgang.getNr()) );
                  getVorgangLog().fill( 2, Short.toString(objMeldref.getLfdNr()) );
                  getVorgangLog().fill( 3, Short.toString(objMeldref.getPlausiNr()) );
                  getVorgangLog().fill( 4, Short.toString(objMeldref.getSchwere()) );
                  getVorgangLog().fill( 5, objTM.getEntity() );
                  getVorgangLog().fill( 6, objTM.getLom().toString() );
                  getVorgangLog().fill( 7, objTM.getBnr().toString() );
                  getVorgangLog().fill( 8, HitSimpleDTS.sstrToDb2String(objTM.getDate()) );
                  getVorgangLog().fill( 9, HitSimpleDTS.sstrToDb2String(objTM.getSysVon()) );
                  getVorgangLog().fill(10, Short.toString((short)intSysClust) );
                  getVorgangLog().flush();
                  // LOG ENDE
                }
            } // FOR

          // LOG
          getLogManager().logImportant( "DB2 VORGANG EINGEFÜGT [v"+mode+"]: "+objVorgang );
      } catch( SQLException ex ) {
          // SQL errors and any other exception are both wrapped with code 2 and the compact
          // Vorgang text.
          throw new ZaltetoException( "[ZaltetoVVVO] fuegeVorgangEin("
                                       +objVorgang.toStringCompact()+") SQLException: "+"$MESSAGE$"
                                     ,ex,2
                                    );
      } catch( Exception ex ) {
          throw new ZaltetoException( "[ZaltetoVVVO] fuegeVorgangEin("+objVorgang.toStringCompact()+") "
                                       +"Exception: "+"$MESSAGE$"
                                     ,ex,2
                                    );

      }
  } // fuegeVorgangEin()


/**
 * Führe das Statement aus; bei doppeltem Schlüssel (SQLCODE -803) wird bis zu fünfmal
 * mit einer neuen Vorgangsnummer wiederholt.
 *
 * @param intIndexPos Parameterposition der Vorgangsnummer im Statement
 */
private void updateVorgnrDuplicateSafe( PreparedStatement objPSPM,String strStatement,Vorgang objVorgang,int intIndexPos )
    throws SQLException, ZaltetoException
{
    // Five retries after the first attempt, so the statement runs at most six times before the
    // last -803 is rethrown.
    int intVersuche = 5;
    while( true ) {
        try {
            getDatabase().executeProfiledUpdate( objPSPM,strStatement );
            return;
        } catch( SQLException ex ) {
            // Only error code -803 is retried; every other SQLException goes straight to the
            // caller.
            if( ex.getErrorCode() != -803 ) throw ex;
            if( intVersuche == 0 ) throw ex;
            --intVersuche;
            StringBuffer strMeldung = new StringBuffer( "DUPLICATE KEY: " );
            strMeldung.append( "Vorgang mit #"+objVorgang.getNr()+" konnte nicht angelegt werden, " );
            // A fresh number is fetched and rebound at intIndexPos, and the retry is logged with
            // the old and new number.
            objVorgang.setNr( getNaechsteVorgnr() );
            objPSPM.setInt( intIndexPos, objVorgang.getNr() );
            strMeldung.append( "neu versuchen mit #"+objVorgang.getNr()+"." );
            getLogManager().logAlways( strMeldung.toString() );
            getLogManager().flush();
        }
    }
} // updateVorgnrDuplicateSafe()


/**
 * Storniere den Vorgang in der Datenbank
 */
private void storniereVorgangV1( Vorgang objVorgang )
    throws ZaltetoException
{
    // Mode 1 closes rows by setting SYS_BIS only.
    storniereVorgang( objVorgang, 1 );
}

private void storniereVorgangV2( Vorgang objVorgang )
    throws ZaltetoException
{
    // Mode 2 also sets SYS_CLUST 2 (STORNO).
    storniereVorgang( objVorgang, 2 );
    }


/**
 * Cancels each row of the Vorgang, one update per TierMeldRef keyed by VORGNR and VORGLFN, or
 * writes a STORNO record to the Vorgang log; each reference is counted as a real or a zombie
 * cancellation depending on isOffen.
 */
private void storniereVorgang( Vorgang objVorgang, int mode )
    throws ZaltetoException
{
    // Mode 1: only the end timestamp is set.
    String      strUpdate = "update "+strThisDatabasePrefix+"VORGANG "
                            +"set SYS_BIS = CURRENT TIMESTAMP "
                            +"where VORGNR=? and VORGLFN=?";

    // Mode 2 for open references: end timestamp and SYS_CLUST together.
    String      strUpdate2 = "update "+strThisDatabasePrefix+"VORGANG "
                           +"set SYS_BIS = CURRENT TIMESTAMP, SYS_CLUST = ? "
                           +"where VORGNR=? and VORGLFN=?";

    // Mode 2 for references that are not open: only SYS_CLUST changes and SYS_BIS keeps its stored
    // value.
    String      strUpdate3 = "update "+strThisDatabasePrefix+"VORGANG "
                           +"set SYS_CLUST = ? "
                           +"where VORGNR=? and VORGLFN=?";

    try {
        PreparedStatement objPSPM 			= null;
				PreparedStatement objPSPM_Stornos 	= null;
				PreparedStatement objPSPM_Zombies 	= null;
		// Abhaengigkeit zur Einstellung des Programms V1 oder V2
        switch (mode) {
        	// Mode 1 prepares one statement; mode 2 prepares both variants and picks one per
        	// reference.
        	case 1:
        		objPSPM = getDatabase().getPreparedStatement( "CON_VORGANG",strUpdate );
        		break;
            case 2:
            	objPSPM_Zombies = getDatabase().getPreparedStatement( "CON_VORGANG",strUpdate2 );
            	objPSPM_Stornos = getDatabase().getPreparedStatement( "CON_VORGANG",strUpdate3 );
                break;
        }

        for( short i=0; i<objVorgang.getAnzTierMeldRef(); ++i ) {
            TierMeldRef objMeldref  = objVorgang.getTierMeldRef(i);
            if( !getVorgangLog().isLogging() ) {
            	switch (mode) {
	                case 1:
	                    objPSPM.setInt  ( 1, objVorgang.getNr() );
	                    objPSPM.setShort( 2, objMeldref.getLfdNr() );
	                    getDatabase().executeProfiledUpdate( objPSPM,strUpdate );
	                    break;
	                case 2:
						// offene Meldungen werden zusätzlich beendet (SYS_BIS)
	                	objMeldref.setSysClust((short)2);
	                	// isOffen selects the variant, and strUpdate is reassigned so that the
	                	// profiled update receives the text of the statement actually executed.
	                	if (objMeldref.isOffen()) {
	                		objPSPM = objPSPM_Zombies;
	                		strUpdate = strUpdate2;
	                	}
	                	else {
	                		objPSPM = objPSPM_Stornos;
		                	strUpdate = strUpdate3;
	                	}
	                	// Parameter 1 is the new SYS_CLUST (2); the row is addressed by number and
	                	// lfdNr.
	                	objPSPM.setShort( 1, objMeldref.getSysClust() );
	                	objPSPM.setInt  ( 2, objVorgang.getNr() );
		                objPSPM.setShort( 3, objMeldref.getLfdNr() );
		                getDatabase().executeProfiledUpdate( objPSPM,strUpdate );
	                	break;
            	}
                getDatabase().addstat( 17,1 );
            } else {
                // LOG NEU
                Tiermeldung objTM = objMeldref.getTiermeldung();
                // The log branch writes the same fields as an insert record, with SYS_CLUST as the
                // reference currently holds it.
                getVorgangLog().fill( 0, "STORNO" );
                getVorgangLog().fill( 1, Integer.toString(objVorgang.getNr()) );
                getVorgangLog().fill( 2, Short.toString(objMeldref.getLfdNr()) );
                getVorgangLog().fill( 3, Short.toString(objMeldref.getPlausiNr()) );
                getVorgangLog().fill( 4, Short.toString(objMeldref.getSchwere()) );
                getVorgangLog().fill( 5, objTM.getEntity() );
                getVorgangLog().fill( 6, objTM.getLom().toString() );
                getVorgangLog().fill( 7, objTM.getBnr().toString() );
                getVorgangLog().fill( 8, HitSimpleDTS.sstrToDb2String(objTM.getDate()) );
                getVorgangLog().fill( 9, HitSimpleDTS.sstrToDb2String(objTM.getSysVon()) );
                getVorgangLog().fill(10, Short.toString(objMeldref.getSysClust()) );
                getVorgangLog().flush();
                // LOG ENDE
            }
      // Counted for both modes and both outputs: open references as real cancellations, others as
      // zombie cancellations.
      if( objMeldref.isOffen() ) {
        getStatistik().incVvvoStornoEcht( objMeldref.getPlausiNr() );
      } else {
        getStatistik().incVvvoStornoZombie( objMeldref.getPlausiNr() );
            }
        }
        getLogManager().logImportant( "DB2 VORGANG STORNIERT [v"+mode+"]: "+objVorgang );
    } catch( SQLException ex ) {
        throw new ZaltetoException( "[ZaltetoVVVO] storniereVorgang("+objVorgang.toStringCompact()+") SQLException: "
                                       +"$MESSAGE$",ex,2 );
    } catch( Exception ex ) {
        // Only this generic branch attempts a rollback of CON_VORGANG; a failing rollback is
        // ignored so that the original cause is rethrown.
        try { getDatabase().profiledRollback( "CON_VORGANG" ); } catch( Exception ignored ) {}
        throw new ZaltetoException( "[ZaltetoVVVO] storniereVorgang("+objVorgang.toStringCompact()+") Exception: "
                                       +"$MESSAGE$",ex,2 );
    }
} // storniereVorgang()



/**
 * Schreibe einen Vorgang als Zombie: neue Vorgänge (negative Nummer) werden eingefügt,
 * vorhandene werden in Zombies umgewandelt.
 */
private void zombieVorgangV2( Vorgang objVorgang )
    throws ZaltetoException
{
  // For stored references that are still open: set SYS_CLUST and close SYS_BIS.
  String      strZombie =  // offene Vorgänge
     "update "+strThisDatabasePrefix+"VORGANG "
                            +"set SYS_CLUST = ?, SYS_BIS = CURRENT TIMESTAMP "
                            +"where VORGNR=? and VORGLFN=?";

  // For stored references that are not open: only SYS_CLUST changes.
  String      strUpdate =
     "update "+strThisDatabasePrefix+"VORGANG "
                            +"set SYS_CLUST = ? "
                            +"where VORGNR=? and VORGLFN=?";

  // New zombies are inserted with SYS_BIS set to the current timestamp, so they are closed from
  // the moment they are written.
  String      strInsert = // neue Vorgänge
     "insert into "+strThisDatabasePrefix+"VORGANG(VORGNR,VORGLFN,SYS_BIS,PLAUSINR,SCHWERE,ENTITY"
                            +",LOM,BNR15,DATUM,DATA_VON,SYS_CLUST) values(?,?,CURRENT TIMESTAMP,?,?,?,?,?,?,?,?)";

  boolean boolNeu = false;
  // A negative number comes from splitVorgaenge and marks a slice with no stored row; it gets a
  // fresh number before any row is written.
  if( objVorgang.getNr() < 0 ) {  // negative Vorgangsnummer = neu anzulegen
    objVorgang.setNr( getNaechsteVorgnr() );
    boolNeu = true;
  }
  try {
    PreparedStatement objPSPM_Zombie  	= getDatabase().getPreparedStatement( "CON_VORGANG",strZombie );
    PreparedStatement objPSPM_Loaded    = getDatabase().getPreparedStatement( "CON_VORGANG",strUpdate );
    PreparedStatement objPSPM_New       = getDatabase().getPreparedStatement( "CON_VORGANG",strInsert );
	TierMeldRef        objMeldref;
    Tiermeldung        objTM;
    for( short i=0; i<objVorgang.getAnzTierMeldRef(); ++i ) {
      objMeldref  = objVorgang.getTierMeldRef(i);
      if( boolNeu ) {
        // Only new zombies are renumbered 1..n; stored ones keep the lfdNr taken over from the
        // stored Vorgang so that the update hits the right rows.
        objMeldref.setLfdNr( (short)(i+1) );
      }
      objTM       = objMeldref.getTiermeldung();
      int intSysClust = 0;
      // SYS_CLUST comes from the message's SysStat: 8 and 9 are passed through, and every other
      // value becomes 0.
      switch (objTM.getSysStat()) {
          case 8:
              intSysClust = 8;
              break;
          case 9:
              intSysClust = 9;
              break;
      }

      if( boolNeu ) {
          if( !getVorgangLog().isLogging() ) {
				// Bind positions are one lower than in fuegeVorgangEin because SYS_BIS is a
				// literal in this insert.
				objPSPM_New.setInt      ( 1, objVorgang.getNr() );
				objPSPM_New.setShort    ( 2, objMeldref.getLfdNr() );
				objPSPM_New.setShort    ( 3, objMeldref.getPlausiNr() );
				objPSPM_New.setShort    ( 4, objMeldref.getSchwere() );
				objPSPM_New.setString   ( 5, objTM.getEntity() );
				objPSPM_New.setBigDecimal(6,objTM.getLom() );
				objPSPM_New.setBigDecimal(7, objTM.getBnr() );
				objPSPM_New.setDate     ( 8, objTM.getDate() );
				objPSPM_New.setTimestamp(9, objTM.getSysVon() );
				objPSPM_New.setShort    (10, (short)intSysClust );
				// Duplicate keys are retried with a new number, as for normal inserts.
				updateVorgnrDuplicateSafe( objPSPM_New,strInsert,objVorgang,1 );
                getDatabase().addstat(15,1);
          } else {
                    // LOG NEU
                    getVorgangLog().fill( 0, "INSERT_ZOMBIE" );
                    getVorgangLog().fill( 1, Integer.toString(objVorgang.getNr()) );
                    getVorgangLog().fill( 2, Short.toString(objMeldref.getLfdNr()) );
                    getVorgangLog().fill( 3, Short.toString(objMeldref.getPlausiNr()) );
                    getVorgangLog().fill( 4, Short.toString(objMeldref.getSchwere()) );
                    getVorgangLog().fill( 5, objTM.getEntity() );
                    getVorgangLog().fill( 6, objTM.getLom().toString() );
                    getVorgangLog().fill( 7, objTM.getBnr().toString() );
                    getVorgangLog().fill( 8, HitSimpleDTS.sstrToDb2String(objTM.getDate()) );
                    getVorgangLog().fill( 9, HitSimpleDTS.sstrToDb2String(objTM.getSysVon()) );
                    getVorgangLog().fill(10, Short.toString((short)intSysClust) );
                    getVorgangLog().flush();
                    // LOG ENDE
          }
      } else if( !getVorgangLog().isLogging() ) {
          // The reference takes the new SYS_CLUST before isOffen chooses between closing and only
          // relabelling the row.
          objMeldref.setSysClust( (short)intSysClust );
          PreparedStatement objPSPM;
          String            strRefStatement;
          if( objMeldref.isOffen() ) {
              objPSPM = objPSPM_Zombie;
              strRefStatement = strZombie;
          } else {
              objPSPM = objPSPM_Loaded;
              strRefStatement = strUpdate;
          }
          objPSPM.setShort( 1, objMeldref.getSysClust() );
          objPSPM.setInt  ( 2, objVorgang.getNr() );
          objPSPM.setShort( 3, objMeldref.getLfdNr() );
          getDatabase().executeProfiledUpdate( objPSPM,strRefStatement );
          getDatabase().addstat( 17,1 );
      } else {
                    // LOG NEU
                    getVorgangLog().fill( 0, "UPDATE_ZOMBIE" );
                    getVorgangLog().fill( 1, Integer.toString(objVorgang.getNr()) );
                    getVorgangLog().fill( 2, Short.toString(objMeldref.getLfdNr()) );
                    getVorgangLog().fill( 3, Short.toString(objMeldref.getPlausiNr()) );
                    getVorgangLog().fill( 4, Short.toString(objMeldref.getSchwere()) );
                    getVorgangLog().fill( 5, objTM.getEntity() );
                    getVorgangLog().fill( 6, objTM.getLom().toString() );
                    getVorgangLog().fill( 7, objTM.getBnr().toString() );
                    getVorgangLog().fill( 8, HitSimpleDTS.sstrToDb2String(objTM.getDate()) );
                    getVorgangLog().fill( 9, HitSimpleDTS.sstrToDb2String(objTM.getSysVon()) );
                    getVorgangLog().fill(10, Short.toString((short)intSysClust) );
                    getVorgangLog().flush();
                    // LOG ENDE
      }
    }
        // The log shows intThisZaltetoVersion, which differs from 2 when both versions are tested.
        getLogManager().logImportant( "DB2 "+(boolNeu?"ZOMBIE EINGEFÜGT":"IN ZOMBIE VERWANDELT")
                                                                  +" [v"+intThisZaltetoVersion+"]: "+objVorgang );
    } catch( SQLException ex ) {
        throw new ZaltetoException( "[ZaltetoVVVO] zombieVorgangV2("+objVorgang.toStringCompact()+") SQLException: "
                                       +"$MESSAGE$",ex,2 );
    } catch( Exception ex ) {
        try { getDatabase().profiledRollback( "CON_VORGANG" ); } catch( Exception ignored ) {}
        throw new ZaltetoException( "[ZaltetoVVVO] zombieVorgangV2("+objVorgang.toStringCompact()+") Exception: "
                                       +"$MESSAGE$",ex,2 );
    }
} // zombieVorgangV2()


/**
 * Ermittle den letzten Bestätigungszeitpunkt (CONFIRM) zur Meldung des Vorgangs
 *
 * @param objLastVorgang Vorgang, dessen Meldung geprüft wird
 * @param shortLfdNr     laufende Nummer der Meldungsreferenz im Vorgang
 * @return Bestätigungszeitpunkt oder das konfigurierte Confirm-Limit, wenn keine Bestätigung vorliegt
 */
private Timestamp getConfirmTimestampFor( Vorgang objLastVorgang,short shortLfdNr )
    throws ZaltetoException
{
    // Three lookups of the newest CONFIRM row, narrowed by BNR15 and DATUM, by BNR15 only, or by
    // entity and LOM only.
    String strSelectBnr15       =
        "select SYS_VON from "+strThisDatabasePrefix+"CONFIRM "
        +"where ENTITY = ? and LOM = ? and BNR15 = ? and DATUM = ? "
        +"order by SYS_VON desc for fetch only";

    String strSelectBnr15Historie=
        "select SYS_VON from "+strThisDatabasePrefix+"CONFIRM "
        +"where ENTITY = ? and LOM = ? and BNR15 = ? "
        +"order by SYS_VON desc for fetch only";

    String strSelectDatum       =
        "select SYS_VON from "+strThisDatabasePrefix+"CONFIRM "
        +"where ENTITY = ? and LOM = ? "
        +"order by SYS_VON desc for fetch only";

    // Returned when no CONFIRM row matches, so Stufe 1 then compares the stored SYS_VON with this
    // configured limit.
    Timestamp objReverseSetality    = getParams().getConfirmLimit();
    try {
        // The reference is looked up by lfdNr within the stored Vorgang, which in Stufe 1 is a
        // single-reference slice.
        Tiermeldung objEldum        = objLastVorgang.getTierMeldRefForLfdNr(shortLfdNr).getTiermeldung();
        int intEntityCode = objEldum.getEntityCode();
        String strReferenzSelect;
        // Entity codes 1 and 2 use ENTITY and LOM only, 9 adds BNR15, and every other code adds
        // BNR15 and DATUM.
        switch (intEntityCode){
            case 1:
            case 2:
                strReferenzSelect = strSelectDatum;
                break;
            case 9:
                strReferenzSelect = strSelectBnr15Historie;
                break;
            default:
                strReferenzSelect = strSelectBnr15;
                break;
        }
        PreparedStatement objPSPM = getDatabase().getPreparedStatement( "CON_TIMESTAMP",strReferenzSelect );
        objPSPM.setString   ( 1,objEldum.getEntity() );
        objPSPM.setBigDecimal( 2,objEldum.getLom() );
        // Bind calls must match the chosen statement: BNR15 is bound unless the code is 1 or 2,
        // and DATUM only when the code is none of 1, 2 and 9.
        if( intEntityCode != 1 && intEntityCode != 2 ) {
            objPSPM.setBigDecimal( 3, objEldum.getBnr() );
        }
        if( intEntityCode != 1 && intEntityCode != 2 && intEntityCode != 9 ) {
            objPSPM.setDate( 4, objEldum.getDate() );
        }

        ResultSet objRS = getDatabase().executeProfiledQuery(objPSPM,strReferenzSelect);
        Timestamp objReturn;
        // Rows are ordered by SYS_VON descending, so the first row is the newest confirmation.
        if( getDatabase().getProfiledNextResult(objRS,"ZaltetoVVVO.getConfirmTimestampFor()")) {
            objReturn = objRS.getTimestamp(1);
            getLogManager().logImportant( "CONFIRMED: "+objReturn+" für Vorgang "+objLastVorgang );
        } else {
            objReturn = objReverseSetality;
        }
        objRS.close();
        return objReturn;
    } catch( SQLException ex ) {
        throw new ZaltetoException( "[ZaltetoVVVO] getConfirmTimestampFor() SQLException: $MESSAGE$",ex,2 );
    } catch( Exception ex ) {
        throw new ZaltetoException( "[ZaltetoVVVO] getConfirmTimestampFor() Exception: $MESSAGE$",ex,2 );
    }
} // getConfirmTimestampFor()


    /**
     * @return  Liest die nächste verfügbare Vorgangsnr. aus der Datenbank & inkrementiert sie
     * @throws ZaltetoException on error
     */
    private int getNaechsteVorgnr()
        throws ZaltetoException
    {
        // While the Vorgang log is active no database is asked; numbers count up from 0 within
        // this instance.
        if( getVorgangLog().isLogging() ) {
            if (intThisNewVorgnr == -1) {
                intThisNewVorgnr=0;
            }
            return intThisNewVorgnr++;
        }

        String strNaechsteVorgnr = "select max(VORGNR) from " + strThisDatabasePrefix + "VORGANG "
                                       + "where VORGNR between ? and ? for fetch only";

        try {
            int intVorgnr = getParams().getStartNextVorgnr();
            // After the first call the last number handed out replaces the configured start value
            // as the lower search bound.
            if (intThisNewVorgnr != -1) intVorgnr = intThisNewVorgnr;

            int intAbgrenzung;

            // With real commits the lower bound is the larger of that value and the configured
            // minimum; otherwise the search always starts at the minimum.
            if (getParams().doesRealCommit()) intAbgrenzung = Math.max(intVorgnr, getParams().getMinVorgnr());
                                                  else intAbgrenzung = getParams().getMinVorgnr();
            PreparedStatement objPSPM = getDatabase().getPreparedStatement( "CON_VORGANG",strNaechsteVorgnr );
            objPSPM.setInt( 1, intAbgrenzung );
            objPSPM.setInt( 2, getParams().getMaxVorgnr() );
            getLogManager().logInfo( "Suche max(vorgnr) between "+intAbgrenzung+" and "+getParams().getMaxVorgnr() );

			ResultSet objRS = getDatabase().executeProfiledQuery( objPSPM, strNaechsteVorgnr );
			if( getDatabase().getProfiledNextResult( objRS,"ZaltetoVVVO.getNaechsteVorgnr()") ) {
            intThisNewVorgnr = objRS.getInt( 1 );
            // A NULL maximum means no row in the range, so the configured start value is used.
            // Example: range 1000..1999, start 1500 and no rows give 1500; a found maximum of 1500
            // gives 1501.
            if( objRS.wasNull() ) {
                getLogManager().logWarning( "max(VORGNR) between "+intAbgrenzung+" and "
                                            +getParams().getMaxVorgnr()+" war nicht feststellbar, daher ab gespeichertem Startwert beginnen." );
                intThisNewVorgnr = getParams().getStartNextVorgnr()-1;
            }
            ++intThisNewVorgnr;

            //zum checken der Vorgangsnrgrenze
            if( intThisNewVorgnr > getParams().getMaxVorgnr() ) {
                // Going past the configured maximum aborts with an SQLException, which the catch
                // below wraps into a ZaltetoException.
                throw new SQLException( "Vorgangsnummernbereich "+getParams().getMinVorgnr()+" mit "+
                                        getParams().getMaxVorgnr()+" ist bereits ausgeschöpft!" );
            }
            getLogManager().logInfo( "Neue Vorgangsnummer: "+intThisNewVorgnr    );
        	} else
					throw new SQLException( "MAX(vorgnr) lieferte keinen Wert oder Vorgangsnummernbereich "
						+getParams().getMinVorgnr()+" mit "+getParams().getMaxVorgnr()+" ist bereits ausgeschöpft!" );
		    // Closed only on the success path; both failure paths throw before reaching it.
		    objRS.close();
        }
        catch( SQLException ex ) {
            throw new ZaltetoException("[ZaltetoVVVO] getNaechsteVorgnr() SQLException: $MESSAGE$",ex,2);
        }
        catch( Exception ex ) {
            throw new ZaltetoException("[ZaltetoVVVO] getNaechsteVorgnr() Exception: $MESSAGE$",ex,2);
        }

        // The number is also kept in intThisNewVorgnr and becomes the lower bound of the next
        // lookup.
        return intThisNewVorgnr;
    } // getNaechsteVorgnr()



    /**
     * Führe entsprechend den Commit-Parametern einen Commit auf die Datenbank durch
     *
     * @param vgParameter          LOM für die Prüfung auf Programmabbruch (oder null)
     * @param boolEsWurdeGeaendert ob Vorgänge geschrieben wurden
     * @param boolForceCommit      Commit erzwingen
     * @throws ZaltetoException on error
     */
    private void commitVorgang(BigDecimal vgParameter, boolean boolEsWurdeGeaendert, boolean boolForceCommit)
        throws ZaltetoException
    {
        // Commit logic shared by both versions and cleanup. Trace with getCommitSteps()=3: the
        // first changed call opens the window (steps 3, decremented to 2), the next two bring it
        // to 0, and the fourth changed call commits; every commitSteps+1 changed calls commit, or
        // earlier once the time deadline has passed.
        long longNow = StopWatch.now();

        // Initialize
        if( intThisChangeCounter == 0 && !boolForceCommit ) {
            // First change since the last commit: a new step count and deadline start here; calls
            // without a change and with nothing pending return at once.
            if( boolEsWurdeGeaendert ) {
                intThisRemainingCommitSteps = getParams().getCommitSteps();
                longThisNextCommitTime = longNow + 1000L*getParams().getCommitMaxDelay();
            } else {
                // aktuell kein Update, also keine Commit-pruefung
                return;
            }
        }
        if( boolEsWurdeGeaendert ) ++intThisChangeCounter;

        // Nothing changed, not forced and the deadline not yet reached: no commit and no
        // decrement.
        if( !boolForceCommit && !boolEsWurdeGeaendert && longThisNextCommitTime >= longNow ) {
          return;
        }

        // A commit happens when the steps are used up, the deadline has passed or it is forced; a
        // passed deadline alone also commits pending changes on a call that changed nothing.
        if( intThisRemainingCommitSteps == 0 || longThisNextCommitTime < longNow || boolForceCommit ) {
            if( !getVorgangLog().isLogging() ) {
                try {
                    // Commits the CON_VORGANG connection; a failure is wrapped with code 4.
                    getDatabase().profiledCommit("CON_VORGANG");
                    getLogManager().logDebug("VORGANG committed.");
                    getLogManager().flush();
                    getDatabase().addstat(19,1);
                } catch( SQLException ex ) {
                    throw new ZaltetoException("[ZaltetoVVVO] Vorgangs-Commit fehlgeschlagen.", ex, 4);
                }
            } else {
                // LOG START
                getVorgangLog().fill(0, "COMMIT") ;
                getVorgangLog().fill(5, "VORGANG") ;
                getVorgangLog().flush();
                // LOG ENDE
            }

            // Extend the commit window
            intThisRemainingCommitSteps = getParams().getCommitSteps();
            longThisNextCommitTime      = longNow + 1000L*getParams().getCommitMaxDelay();
            // The window is reset after each commit, and only then, with a LOM given, does the
            // termination check run, so stopping happens only right after a commit.
            intThisChangeCounter        = 0;

            // TEST ob Zalteto beendet werden soll
            if( ( vgParameter != null ) && Util.shouldTerminate(vgParameter, getClientData()) )
                throw new ZaltetoException( "Zalteto terminated.",3 );
        }
        // Reached by every call that did not return early, including forced ones and those that
        // just committed, so a window opened by a commit starts one step lower.
        --intThisRemainingCommitSteps;
    } // commitVorgang()

    /**
     * Lege einen Dummy-Datensatz in der TIERBETR-Tabelle an bzw. aktualisiere ihn.
     * Verwendet werden LOM, die BNR15 (Betriebsteil genullt) der neuesten Meldung und
     * deren Datum plus 11 Tage als DATA_VON.
     *
     * @param vecTierGesamt   Tiermeldungen
     * @throws ZaltetoException on error
     */
    protected void writeDummyTierbetr( ArrayBuffer vecTierGesamt )
        throws ZaltetoException
    {
        Tiermeldung objTM;
        // Existing rows for the LOM and zeroed BNR15, newest DATA_VON first; only the first row is
        // examined.
        String strTierbetrSelect = "select DATA_VON from "+strThisDatabasePrefix+"TIERBETR where LOM = ? and BNR15 = ? order by DATA_VON desc";
        String strTierbetrInsert = "insert into "+strThisDatabasePrefix+"TIERBETR(BNR15,LOM,DATA_VON,SYS_CLUST) VALUES (?,?,?,?)";
        String strTierbetrUpdate = "update "+strThisDatabasePrefix+"TIERBETR set DATA_VON = ? where LOM = ? and BNR15 = ?";

        try {
            PreparedStatement objTierbetrUpdate =
								getDatabase().getPreparedStatement( "CON_TIERBETR",strTierbetrUpdate );

            PreparedStatement objTierbetrInsert =
								getDatabase().getPreparedStatement( "CON_TIERBETR",strTierbetrInsert );

            PreparedStatement objTierbetrSelect =
								getDatabase().getPreparedStatement( "CON_TIERBETR",strTierbetrSelect );
						// Start values: time zero as DATA_VON and a fixed BNR15 used only if no
						// message has a later timestamp.
						Timestamp objNeustesDatum = new Timestamp(0);
						BigDecimal objNeusteBnr15 = new BigDecimal( "276009999999990" );
            Timestamp objFreeze       = null;
            Timestamp objUpdateFreeze = null;
            int       intClust	= 0;
						BigDecimal objLom 		= null;
            // Neueste Meldung bestimmen
            for( int i=0; i < vecTierGesamt.size(); ++i )
            {
                objTM               = (Tiermeldung)vecTierGesamt.get(i);
                if( objLom == null )
                    objLom = objTM.getLom();
								BigDecimal objBnr   = objTM.getBnr();
                // The timestamp is built from the message date with the loop index as last
                // argument; a message replaces the current newest only if strictly later.
                objFreeze           = Util.getTSfromDate( objTM.getDate(),0,0,0,i );
								if( objFreeze.after( objNeustesDatum )){
										objNeustesDatum = objFreeze;
										objNeusteBnr15 = objBnr;
								}
            }
						// DATA_VON is the newest message time plus 11 days.
						objNeustesDatum = Util.addDays( objNeustesDatum, 11 );
						// The cluster is derived from the full BNR15 of the newest message, before
						// its trailing digits are zeroed.
						intClust = HitHelpers.sintSysClusterFromBnr( 0, objNeusteBnr15 );
						// Keeps the first five digits and zeroes the other ten. Example:
						// 123456789012345 becomes 123450000000000.
						BigDecimal objFakeBnr15 = new BigDecimal( objNeusteBnr15.toString().substring(0,5)+"0000000000" );

            // Errors are collected in e instead of thrown, so a failed select, update or insert
            // ends up in the failed log below and does not abort the animal.
            Exception e = null;
            String strFailedMitsch = "???";

            // ---- Update --or-- if not present Insert ----- TIERBETR -------
            ResultSet objRS = null;
            boolean boolEsWurdeGeaendert = false;

						objTierbetrSelect.setBigDecimal(1,objLom);
						objTierbetrSelect.setBigDecimal(2,objFakeBnr15);
            try {
                objRS = getDatabase().executeProfiledQuery(objTierbetrSelect,strTierbetrSelect);
                // Label for the final log line; it is replaced after each step with that step's
                // outcome.
                strFailedMitsch = "BEREITS VORHANDEN";
            } catch( SQLException ex ) { strFailedMitsch = "[FAILED] SELECT from"; e = ex; }

            if( e == null ) {
             if( objRS.next() ) {
              // nur aktualisieren, wenn das neue Datum später liegt
              if( objNeustesDatum.after( objRS.getTimestamp(1) ) ) {
                // An existing row is updated only when the new DATA_VON lies after its stored one;
                // otherwise nothing is written and no commit follows.
                objUpdateFreeze = objNeustesDatum;

                if( !getVorgangLog().isLogging() ) {
									objTierbetrUpdate.setTimestamp(1,objUpdateFreeze); // DATA_VON
									objTierbetrUpdate.setBigDecimal(2,objLom);
									objTierbetrUpdate.setBigDecimal(3,objFakeBnr15);
                  try {
                    int intMire = getDatabase().executeProfiledUpdate( objTierbetrUpdate,strTierbetrUpdate );
                    // The update matches on LOM and BNR15, so several rows can change; that case
                    // is only logged as an error.
                    if( intMire > 1 ) {
                        getLogManager().logError( "ACHTUNG!!! Mehr als ein Eintrag aus TIERBETR zu LOM "
                                                      +objLom+" und BNR15 "+objFakeBnr15+" aktualisiert." );
                    }
                    strFailedMitsch = "UPDATE of";

                  } catch( SQLException ex ) {
                    strFailedMitsch = "[FAILED] UPDATE of"; e = ex;
                  }
                } else {
                  // LOG START
                  getVorgangLog().fill( 0, "UPDATE" ) ;
                  getVorgangLog().fill( 5, "TIERBETR" ) ;
                  getVorgangLog().fill( 6, objLom.toString() );
                  getVorgangLog().fill( 7, objFakeBnr15.toString() );
                  getVorgangLog().fill( 9, HitSimpleDTS.sstrToDb2String(objUpdateFreeze) );
                  getVorgangLog().fill(10, Short.toString((short)intClust) );
                  getVorgangLog().flush();
                  // LOG ENDE
                }
                boolEsWurdeGeaendert = true;
              }
             } else {
              // No row exists: a new one is inserted with the zeroed BNR15, DATA_VON and cluster.
              if( !getVorgangLog().isLogging() ) {
                objTierbetrInsert.setBigDecimal( 1, objFakeBnr15 );
                objTierbetrInsert.setBigDecimal( 2, objLom );
                objTierbetrInsert.setTimestamp ( 3, objNeustesDatum );
                objTierbetrInsert.setShort     ( 4, (short)intClust );

                try {
                  getDatabase().executeProfiledUpdate( objTierbetrInsert,strTierbetrInsert );
                  strFailedMitsch = "INSERT into";
                } catch( SQLException ex ) {
                  strFailedMitsch = "[FAILED] INSERT into"; e = ex;
                }
              } else {
                // LOG START
                getVorgangLog().fill( 0, "INSERT" ) ;
                getVorgangLog().fill( 5, "TIERBETR" ) ;
                getVorgangLog().fill( 6, objLom.toString() );
                getVorgangLog().fill( 7, objFakeBnr15.toString() );
                getVorgangLog().fill( 9, HitSimpleDTS.sstrToDb2String(objNeustesDatum) );
                getVorgangLog().fill(10, Short.toString((short)intClust) );
                getVorgangLog().flush();
                // LOG ENDE
              }
              boolEsWurdeGeaendert = true;
             }
            }

            // The select runs against the database even while the Vorgang log is active.
            if( objRS      != null ) { objRS.close(); }
            // Any collected error writes LOM, BNR15, cluster and DATA_VON to the TIERBETR failed
            // log and logs a warning.
            if( e != null ) {
                getTierbetrFailedLog().fill(0,objLom.toString() );
                getTierbetrFailedLog().fill(1,objFakeBnr15.toString() );
                getTierbetrFailedLog().fill(2,Integer.toString(intClust) );
                getTierbetrFailedLog().fill(3,HitSimpleDTS.sstrToDb2String(objNeustesDatum) );
                getTierbetrFailedLog().flush();
                getLogManager().logWarning( "TIERBETR LOM="+objLom+",BNR15="+objFakeBnr15+",DATA_VON="+objNeustesDatum+" in Datei wegen: "+e.getMessage() );
            }

            // The change flag is set before the outcome of the update or insert is known, so a
            // commit (or COMMIT log record) follows even after a failed write.
            if( boolEsWurdeGeaendert )
            {
              if( !getVorgangLog().isLogging() ) {
                getDatabase().profiledCommit("CON_TIERBETR");
                getLogManager().logDebug( "TIERBETR commited." );
              } else {
                // LOG START
                getVorgangLog().fill(0, "COMMIT") ;
                getVorgangLog().fill(5, "TIERBETR") ;
                getVorgangLog().flush();
                // LOG ENDE
              }
            } // Commit-Ende

            // LOG
            getLogManager().logImportant( strFailedMitsch+" TIERBETR: LOM="+objLom+",BNR15="+objFakeBnr15+",DATA_VON="+objNeustesDatum  );
        } catch( SQLException ex ) {
          // Unexpected errors roll back CON_TIERBETR, ignore a failing rollback and rethrow
          // wrapped with code 2.
          try { getDatabase().profiledRollback("CON_TIERBETR"); } catch( Exception e2 ) {}
          throw new ZaltetoException( "[ZaltetoVVVO] writeDummyTierbetr() SQLException: $MESSAGE$",ex,2 );
        } catch( Exception ex ) {
          try { getDatabase().profiledRollback("CON_TIERBETR"); } catch( Exception e2 ) {}
          throw new ZaltetoException( "[ZaltetoVVVO] writeDummyTierbetr() Exception: $MESSAGE$",ex,2 );
        }

    } // writeDummyTierbetr()


  // Debug-Formatierer
/** gibt den Namen des Sys-Clusters zurück */
  public String getSysClustName( short shortSysClust ) {
    // Debug names for the SYS_CLUST values used here (1, 2, 8 and 9); every other value is shown
    // as "???".
    String strReturn = "???";
    switch( shortSysClust ) {
        case 1:                       strReturn = "NEU";                      break;
        case 2:                       strReturn = "STORNO";                   break;
        case 8:                       strReturn = "ZOMBIE_UNEINBRINGBAR";     break;
        case 9:                       strReturn = "ZOMBIE_BESTAETIGT";        break;
    }
    return strReturn;
  }

} // ZaltetoVVVO
