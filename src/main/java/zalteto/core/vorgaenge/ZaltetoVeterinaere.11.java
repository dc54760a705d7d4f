package zalteto.core.vorgaenge;

import OblaLor.HitPlausi;
import OblaLor.HitSimpleDTS;

import zalteto.core.ZaltetoConst;
import zalteto.core.ZaltetoException;
import zalteto.core.ClientStatic;
import zalteto.core.meldungen.Tiermeldung;
import zalteto.core.meldungen.TiermeldungFactory;
import zalteto.core.util.ArrayBuffer;
import zalteto.core.util.StopWatch;
import zalteto.core.util.Util;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Die Verarbeitung der "Veterinaere" besteht grundsaetzlich darin, die aktuell berechneten
 * AuswertungsVORGA"NGe mit den alten, bereits gespeicherten zu vergleichen, die neuen einzustellen
 * und veraltete alte zu stornieren.
 * (Die alten VORGA"NGe werden nicht physikalisch geloescht, sondern lediglich im Feld SYS_BIS beendet.)
 */
public class ZaltetoVeterinaere extends ClientStatic {

    /** Praefix der Tabellennamen */
    private String strThisDatabasePrefix;
    /** Anzahl der Aenderungen, die bis zum naechsten Commit noch verarbeitet werden duerfen */
    private int intThisRemainingCommitSteps=0;
    /** Zeitpunkt (ms), zu dem spaetestens wieder committet werden soll */
    private long longThisNextCommitTime=0L;
    /** Zaehlt die Aenderungen seit dem letzten Commit */
    private int intThisChangeCounter=0;

    /** Beginn des Plausinummern-Bereichs der VET_VORG-Saetze */
    public static final int PLAUSI_START=HitPlausi.sintGetPlausiNrForConst(5944);
    /** Ende des Plausinummern-Bereichs der VET_VORG-Saetze */
    public static final int PLAUSI_ENDE=HitPlausi.sintGetPlausiNrForConst(6029);

    /**
     * Gleicht die berechneten Vorgaenge der uebergebenen LOM mit den gespeicherten ab:
     * bereits vorhandene bleiben, nicht mehr berechnete alte werden storniert, neue eingefuegt.
     */
    private void verarbeiteVorgaenge(BigDecimal lom, ArrayBuffer berechneteVorgaenge) throws ZaltetoException {
        try {
            ArrayBuffer otherLoms=new ArrayBuffer(0);
            getLogManager().logInfo(berechneteVorgaenge.size() + " Vorgänge zu verarbeiten.");
            for (int i=0; i < berechneteVorgaenge.size(); i++) {
                Vet_Vorg vorg=(Vet_Vorg)berechneteVorgaenge.get(i);
                // Computed entries may belong to other LOMs; their stored entries are read too, so
                // they take part in matching and cancelling. A LOM that occurs more than once is
                // collected more than once, and its stored entries are then read repeatedly.
                if (vorg.getLom().compareTo(lom)!=0) {
                    otherLoms.add(vorg.getLom());
                }
                getLogManager().logInfo("VET_VORG: "+vorg);
                getStatistik().incVetCalculated(vorg.getPlausiNr());
            }
            // Stored entries are compared only when hasToReadVetVorgs is true or no VET_VORG file
            // name is given; otherwise every computed entry is inserted without any cancelling.
            boolean vetIgnore=getParams().hasToReadVetVorgs();
            if (!getParams().hasVetVorgFilename()) {
                vetIgnore=true;
            }
            boolean vorgangChanged=false;
            if (vetIgnore) {
                // alle alten Vorgaenge einlesen
                ArrayBuffer alteVorgaenge=getVetVorgs(lom);
                for (int i=0; i < otherLoms.size(); i++) {
                    alteVorgaenge.addAll(getVetVorgs((BigDecimal)otherLoms.get(i)));
                }
                int intELEMENTZAHL_MELDUNGS_LIST=berechneteVorgaenge.size();
                int intELEMENT_ANZAHL_DB_VORG = alteVorgaenge.size();
                for (int i=0;i < intELEMENT_ANZAHL_DB_VORG;i++) {
                    Vet_Vorg alteVorg = (Vet_Vorg)alteVorgaenge.get(i);
                    getLogManager().logInfo("ALT: "+alteVorg);
                    getStatistik().incVetOld(alteVorg.getPlausiNr());
                }
                for (int i=0; i < intELEMENTZAHL_MELDUNGS_LIST; i++) {
                    Vet_Vorg newVorg=(Vet_Vorg)berechneteVorgaenge.get(i);
                    // Matching relies on Vet_Vorg.equals; a computed entry that equals nothing
                    // stored counts as new and stays in the list for inserting.
                    int vorgPos=alteVorgaenge.indexOf(newVorg);
                    getLogManager().logDebug("Vergleich berechneter Vorgang '"+newVorg
                            +"' mit alten: "+((vorgPos==-1)?"nicht gefunden":("an Position "+vorgPos)));
                    if (vorgPos!=-1) {
                        Vet_Vorg oldVorg=(Vet_Vorg)alteVorgaenge.get(vorgPos);
                        newVorg.setLfdNr(oldVorg.getLfdNr());
                        // The matched pair is removed from both lists, so the match keeps its
                        // stored number and is neither re-inserted nor cancelled; an equal pair
                        // must not be counted twice.
                        berechneteVorgaenge.remove(i);
                        alteVorgaenge.remove(vorgPos);
                        intELEMENTZAHL_MELDUNGS_LIST=berechneteVorgaenge.size();
                        // Because an element was removed, the scan restarts at index 0 after the
                        // loop's i++; each match shrinks both lists, so the loop still ends.
                        i=-1; // Suche von vorn beginnen
                        getLogManager().logImportant("VET_VORG EXISTIERT BEREITS: "+oldVorg);
                    } else {
                        getLogManager().logInfo("NEUER VET_VORG: "+newVorg);
                    }
                }
                getLogManager().logInfo(alteVorgaenge.size()+" alte Vorgänge zum echten Stornieren.");
                for (int i=0;i<alteVorgaenge.size();i++) {
                    getLogManager().logInfo("ALT: "+alteVorgaenge.get(i).toString());
                }
                // Runs after the matching, so only entries about to be cancelled can pass their
                // status to entries about to be inserted.
                uebertrageStatiGleichartigerVorgaenge(berechneteVorgaenge,alteVorgaenge);
                // Whatever old entries are still unmatched are cancelled before the new ones are
                // inserted.
                for (int i=0; i < alteVorgaenge.size(); i++) {
                    Vet_Vorg oldVorg=(Vet_Vorg)alteVorgaenge.get(i);
                    storniereVorgang(oldVorg);
                    vorgangChanged=true;
                    getStatistik().incVetStorno(oldVorg.getPlausiNr());
                }
            } else {
                getLogManager().logImportant("LOM "+lom+" ohne Abgleich mit alten Vet_Vorgs!");
            }
            getLogManager().logInfo(berechneteVorgaenge.size()+" berechnete Vorgänge zum Einfügen");
            for (int i=0;i<berechneteVorgaenge.size();i++) {
                getLogManager().logInfo("NEU: "+berechneteVorgaenge.get(i).toString());
            }
            for (int i=0; i < berechneteVorgaenge.size(); i++) {
                Vet_Vorg newVorg=(Vet_Vorg)berechneteVorgaenge.get(i);
                fuegeVorgangEin(newVorg);
                vorgangChanged=true;
                getStatistik().incVetInsert(newVorg.getPlausiNr());
            }
            // Called on every run, even without changes, so an elapsed maximum delay can still
            // lead to a commit.
            commitVorgang(lom, vorgangChanged,false);
        } catch (SQLException sqx) {
            throw new ZaltetoException("[ZaltetoVeterinaere] verarbeiteVorgaenge("+lom+", "+berechneteVorgaenge.size()+" Vorgänge) "+
                    "SQLException: $MESSAGE$",sqx,2);
        } catch (ClassNotFoundException cnf) {
            throw new ZaltetoException("[ZaltetoVeterinaere] verarbeiteVorgaenge("+lom+", "+berechneteVorgaenge.size()+" Vorgänge) "+
                    "ClassNotFoundException: $MESSAGE$",cnf,2);
        }
    }


    /** Übertrage die Status alter Vorgänge auf gleichartige neu berechnete Vorgänge der gleichen(!) LOM
     * und BNR. Derzeit nur 6026 zu 5949.
     */
    private void uebertrageStatiGleichartigerVorgaenge(ArrayBuffer calculatedVorgs, ArrayBuffer alteVorgs) {
        class Translate {
            public int intPlausiVon;
            public int intPlausiNach;
            public Translate(int from, int to) {
                intPlausiVon=HitPlausi.sintGetPlausiNrForConst(from);
                intPlausiNach=HitPlausi.sintGetPlausiNrForConst(to);
            }
        }
        // from 6026 to 5949

        Translate[] aTranslates=new Translate[]{
                new Translate(6026, 5949)
        };
        if (aTranslates.length==0) {
            return;
        }
        
        for (int i=0; i<alteVorgs.size(); i++) {
            for (int j=0; j<calculatedVorgs.size(); j++) {
                Vet_Vorg calcVorg=(Vet_Vorg)calculatedVorgs.get(j);
                Vet_Vorg oldVorg=(Vet_Vorg)alteVorgs.get(i);
                if (calcVorg.getTiermeldung().getBnr().compareTo(oldVorg.getTiermeldung().getBnr())==0
                    && calcVorg.getLom().compareTo(oldVorg.getLom())==0) {
                        // Old entries with status 0 have nothing to pass on and are skipped.
                        if (oldVorg.getStatus()==0) continue;

                    int iTranslate=-1;
                    for (int k=0; k<aTranslates.length; k++) {
                            // A status is passed on only when the old entry and the computed one
                            // form a pair configured in aTranslates, and only within the same BNR
                            // and LOM.
                            if (aTranslates[k].intPlausiVon==oldVorg.getPlausiNr()
                                && aTranslates[k].intPlausiNach==calcVorg.getPlausiNr()) {
                                iTranslate=aTranslates[k].intPlausiNach;
                                break;
                            }
                        }

                        if (iTranslate!=-1) {
                            // Status des alten Vorgangs auf den neu berechneten uebertragen
                            if (oldVorg.isStatusWVL()) {
                            calcVorg.setStatus((short)197);
                            getLogManager().logImportant("Erhält 'war bereits wiedervorgelegt'-Status: "+calcVorg);
                            // Each break leaves only the search over computed entries; the outer
                            // loop then moves on to the next old entry.
                            break;
                        } else if (oldVorg.isStatusBearbeitet()) {
                            calcVorg.setStatus((short)297);
                            getLogManager().logImportant("Erhält 'war bereits bearbeitet'-Status: "+calcVorg);
                            break;
                        }
                    // Reached for a matching pair whose old entry is neither resubmitted nor
                    // processed; its computed partner is set back to status 0.
                    calcVorg.setStatus((short)0);
                            break;
                }
                }
            }
        }
    }

    /**
     * Holt alle gueltigen VET_VORG-Saetze der übergebenen LOM aus der Datenbank.
     */
    private ArrayBuffer getVetVorgs(BigDecimal lom) throws SQLException, ClassNotFoundException, ZaltetoException {
        String statement="select LOM,VORGLFN,PLAUSINR,SCHWERE,ENTITY,BNR15,DATUM,DATA_VON,VBEA_STAT,VBEA_KOMM,"
                          +"MELD_BNR,MELD_MBN,MELD_DAT,MELD_WG,SYS_VON,SYS_BIS,SYS_CLUST,VORGDAT "
                +"from "+strThisDatabasePrefix+"VET_VORG "
                          +"where lom = ? "
                          +"and PLAUSINR between "+PLAUSI_START+" AND "+PLAUSI_ENDE+" "
                +"and SYS_BIS = '"+"2100-12-31-00.00.00.00000"+"' "
                +"order by VORGLFN for fetch only";
        getLogManager().logDebug("ZaltetoVeterinaere.getVetVorgs() SELECT: "+statement);
        PreparedStatement pstmtSelect=getDatabase().getPreparedStatement("CON_VETVORG",statement);
        pstmtSelect.setBigDecimal(1,lom);
        ResultSet rsSelect=getDatabase().executeProfiledQuery(pstmtSelect,statement);
        Tiermeldung tiermeldung=null;
        ArrayBuffer stack=new ArrayBuffer(0);
        int rowCount=0;
        while (getDatabase().getProfiledNextResult(rsSelect,"ZaltetoVeterinaere.getVetVorgs("+lom+")")) {
            // Reads column 1 again and is only evaluated when debug logging is enabled.
            getLogManager().logDebug(("ZaltetoVeterinaere.getVetVorgs() read LOM: "+rsSelect.getBigDecimal(1)+"/lfn="+rsSelect.getShort(2)));
            BigDecimal overlom=rsSelect.getBigDecimal(1);
            // The numbers after the result set are column positions of this select list and must
            // follow any change to its column order.
            tiermeldung=TiermeldungFactory.createFromResultSet(TiermeldungFactory.getTypID(rsSelect.getString(5).trim()),
                                                               rsSelect,lom,6,7,11,8,-1,-1,getClientData());
            Vet_Vorg vorg=new Vet_Vorg(overlom);
            vorg.setTiermeldung(rsSelect.getShort(3),rsSelect.getShort(4),tiermeldung);
            vorg.setLfdNr(rsSelect.getShort(2));
            vorg.setStatus(rsSelect.getShort(9));
            vorg.setKommentar(rsSelect.getString(10));
            vorg.setMeldBnr(rsSelect.getBigDecimal(11));
            vorg.setMeldMbn(rsSelect.getShort(12));
            vorg.setMeldDat(rsSelect.getDate(13));
            vorg.setMeldWeg(rsSelect.getShort(14));
            vorg.setSysVon(rsSelect.getTimestamp(15));
            vorg.setSysBis(rsSelect.getTimestamp(16));
            vorg.setSysClust(rsSelect.getShort(17));
            vorg.setVetVorgDat(rsSelect.getDate(18));
            stack.add(vorg);
            rowCount++;
        }
        rsSelect.close();
        rsSelect=null;
        getDatabase().addstat(14,stack.size());
        // rowCount and stack.size() are counted in the same loop and only differ if adding to the
        // buffer fails.
        if (stack.size()!=rowCount) {
            throw new ZaltetoException("[ZaltetoVeterinaere] getVetVorgs("+lom+"): Die Anzahl eingelesener Vorgänge stimmt nicht (mehr)! "
                                      +"Soll: "+rowCount+", Ist: "+stack.size(),4);
        }
        getLogManager().logDebug("ZaltetoVeterinaere.getVetVorgs(): "+stack.size()+" Stück");
        return stack;
    }

    /**
     * Fuegt einen Vorgang in die Datenbank ein, sorgt dafuer, dass der Lfdnr eindeutig ist.
     */
    private void fuegeVorgangEin(Vet_Vorg vorg) throws ZaltetoException {
        String statement="insert into "+strThisDatabasePrefix+"VET_VORG("
                +"LOM,VORGLFN,PLAUSINR,SCHWERE,ENTITY,BNR15,DATUM,DATA_VON,VBEA_STAT,"
                +"MELD_BNR,MELD_MBN,MELD_DAT,MELD_WG,SYS_BIS,SYS_CLUST,VORGDAT,VBEA_KOMM) "
                +"values(?,?,?,?,?,?,?,?,?,0,0,CURRENT DATE,0,?,?,?,?)";
        Tiermeldung tiermeldung=vorg.getTiermeldung();
        try {
            // The sequence number is newly assigned on insert, even when a matched old entry
            // handed over its number beforehand.
            vorg.setLfdNr(getNaechsteLfdNr(tiermeldung.getLom()));
            // While the VET_VORG log is active nothing goes to the database; the insert is only
            // written to the log.
            if (!getVetVorgLog().isLogging()) {
                PreparedStatement pstmt=getDatabase().getPreparedStatement("CON_VETVORG",statement);
                pstmt.setBigDecimal(1,tiermeldung.getLom());
                pstmt.setShort(2,vorg.getLfdNr());
                pstmt.setShort(3,vorg.getPlausiNr());
                pstmt.setShort(4,vorg.getSchwere());
                pstmt.setBigDecimal(6,tiermeldung.getBnr());
                pstmt.setString(5,tiermeldung.getEntity());
                pstmt.setDate(7,tiermeldung.getDate());
                pstmt.setTimestamp(8,tiermeldung.getSysVon());
                pstmt.setShort(9,vorg.getStatus());
                pstmt.setTimestamp(10,ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP);
                pstmt.setInt(11,vorg.getSysClust());
                pstmt.setDate(12,vorg.getVetVorgDat());
                // Parameters 1 to 12 are set twice with the same values; the second set is enough.
                pstmt.setBigDecimal(1,tiermeldung.getLom());
                pstmt.setShort(2,vorg.getLfdNr());
                pstmt.setShort(3,vorg.getPlausiNr());
                pstmt.setShort(4,vorg.getSchwere());
                pstmt.setBigDecimal(6,tiermeldung.getBnr());
                pstmt.setString(5,tiermeldung.getEntity());
                pstmt.setDate(7,tiermeldung.getDate());
                pstmt.setTimestamp(8,tiermeldung.getSysVon());
                pstmt.setShort(9,vorg.getStatus());
                pstmt.setTimestamp(10,ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP);
                pstmt.setInt(11,vorg.getSysClust());
                pstmt.setDate(12,vorg.getVetVorgDat());
                pstmt.setString(13,vorg.getKommentar()==null ? "" : vorg.getKommentar());
                // Index 2 is the VORGLFN parameter, the one replaced when a duplicate key occurs.
                insertVorgnrDuplicateSafe(pstmt,statement,vorg,2);
                getDatabase().addstat(16,1);
            } else { 
                getVetVorgLog().fill(0,"INSERT");
                getVetVorgLog().fill(1,tiermeldung.getLom().toString());
                getVetVorgLog().fill(2,Short.toString(vorg.getLfdNr()));
                getVetVorgLog().fill(3,Short.toString(vorg.getPlausiNr()));
                getVetVorgLog().fill(5,tiermeldung.getBnr().toString());
                getVetVorgLog().fill(4,tiermeldung.getEntity());
                getVetVorgLog().fill(6,HitSimpleDTS.sstrToDb2String(tiermeldung.getDate()));
                getVetVorgLog().fill(7,HitSimpleDTS.sstrToDb2String(tiermeldung.getSysVon()));
                getVetVorgLog().fill(8,Short.toString(vorg.getStatus()));
                getVetVorgLog().fill(9,vorg.getKommentar());
                getVetVorgLog().fill(10,HitSimpleDTS.sstrToDb2String(vorg.getVetVorgDat()));
                getVetVorgLog().flush();
            }
            getLogManager().logImportant("DB2 VET_VORG EINGEFÜGT: "+vorg);
        } catch (SQLException sqx) {
                // Online, a failed insert aborts the call; in batch mode the animal report is put
                // up for resubmission and processing goes on.
                if ((getParams().isOnlineZalteto())) {
                throw new ZaltetoException("[ZaltetoVeterinaere] fuegeVorgangEin("+vorg.toString()+") SQLException: $MESSAGE$",sqx,2);
            } else {
                getLogManager().logWarning("DB2 VET_VORG INSERT fehlgeschlagen -> Wiedervorlage: "+vorg+" [" +sqx.getMessage()+ "]");
                processWiedervorlage(tiermeldung,1);
            }
        } catch (Exception x) {
            throw new ZaltetoException("[ZaltetoVeterinaere] fuegeVorgangEin("+vorg.toString()+") Exception: $MESSAGE$",x,2);
        }
    }

    
    /** Fuehrt das Insert aus; bei DUPLICATE KEY wird bis zu fuenfmal mit der naechsten
     * freien Vorgangsnummer wiederholt.
     */
    private void insertVorgnrDuplicateSafe(PreparedStatement stmtInsertVorg, String sql, Vet_Vorg vorg, int parameterIndex) throws SQLException, ZaltetoException {
        // With tries=5 there are up to six attempts, the first one plus five retries.
        int tries=5;
        while (true) {
            try {
                getDatabase().executeProfiledUpdate(stmtInsertVorg,sql);
                return;
            } catch (SQLException sqx) {
                // -803 is the DB2 SQLCODE for a duplicate key; every other SQL error is rethrown
                // at once.
                if (sqx.getErrorCode()==-803) { // DUPLICATE KEY
                    if (tries==0) {
                        throw sqx;
                    } else {
                        tries--;
                        BigDecimal lom=vorg.getTiermeldung().getLom();
                        StringBuffer remarks=new StringBuffer("DUPLICATE KEY: ");
                        remarks.append("Vorgang für LOM "+lom+" mit #"+vorg.getLfdNr()+" konnte nicht angelegt werden, ");
                        vorg.setLfdNr(getNaechsteLfdNr(lom));
                        // Only the sequence number is swapped; every other parameter of the
                        // prepared statement keeps its value.
                        stmtInsertVorg.setInt(parameterIndex,vorg.getLfdNr());
                        remarks.append("neu versuchen mit #"+vorg.getLfdNr()+".");
                        getLogManager().logAlways(remarks.toString());
                        getLogManager().flush();
                    }
                } else {
                    throw sqx;
                }
            }
        }
    }

    /** Storniert den übergebenen Vorgang, indem SYS_BIS auf den aktuellen Zeitpunkt gesetzt wird.
     */
    private void storniereVorgang(Vet_Vorg vorg) throws ZaltetoException {
        String statement="update "+strThisDatabasePrefix+"VET_VORG "
                +"set SYS_BIS = CURRENT TIMESTAMP "
                +"where LOM=? and VORGLFN=? and SYS_BIS='"+"2100-12-31-00.00.00.00000"+"'";
        Tiermeldung tiermeldung=vorg.getTiermeldung();
        try {
            if (!getVetVorgLog().isLogging()) {
                PreparedStatement pstmt=getDatabase().getPreparedStatement("CON_VETVORG",statement);
                pstmt.setBigDecimal(1,tiermeldung.getLom());
                pstmt.setShort(2,vorg.getLfdNr());
                int cnt=getDatabase().executeProfiledUpdate(pstmt,statement);
                // A count other than one is only logged as a warning, not treated as an error.
                if (cnt<1) {
                    getLogManager().logWarning("DB2 VET_VORG STORNO fehlgeschlagen -> nicht gefunden: "+vorg);
                } else if (cnt>1) {
                    getLogManager().logWarning("DB2 VET_VORG STORNO fehlgeschlagen -> zuviel(!) storniert für "+vorg);
                }
            getDatabase().addstat(18,cnt);
            } else {
                getVetVorgLog().fill(0,"STORNO");
                getVetVorgLog().fill(1,tiermeldung.getLom().toString());
                getVetVorgLog().fill(2,Short.toString(vorg.getLfdNr()));
                getVetVorgLog().fill(3,Short.toString(vorg.getPlausiNr()));
                getVetVorgLog().fill(5,tiermeldung.getBnr().toString());
                getVetVorgLog().fill(4,tiermeldung.getEntity());
                getVetVorgLog().fill(6,HitSimpleDTS.sstrToDb2String(tiermeldung.getDate()));
                getVetVorgLog().fill(7,HitSimpleDTS.sstrToDb2String(tiermeldung.getSysVon()));
                getVetVorgLog().fill(8,Short.toString(vorg.getStatus()));
                getVetVorgLog().fill(9,vorg.getKommentar());
                // getMeldBnr is used without a null check; getVetVorgs always sets it from column
                // 11.
                getVetVorgLog().fill(11,vorg.getMeldBnr().toString());
                getVetVorgLog().fill(12,Short.toString(vorg.getMeldMbn()));
                getVetVorgLog().fill(13,HitSimpleDTS.sstrToDb2String(vorg.getMeldDat()));
                getVetVorgLog().fill(14,Short.toString(vorg.getMeldWeg()));
                getVetVorgLog().flush();
            }
            getLogManager().logImportant("DB2 VET_VORG STORNIERT: "+vorg);
        } catch (SQLException sqx) {
                if ((getParams().isOnlineZalteto())) {
                    throw new ZaltetoException("[ZaltetoVVVO] storniereVorgang("+vorg+") SQLException: $MESSAGE$",sqx,2);
                } else {
                    getLogManager().logWarning("DB2 VET_VORG STORNO fehlgeschlagen -> Wiedervorlage: "+vorg+" [" +sqx.getMessage()+ "]");
                    processWiedervorlage(tiermeldung,1);
                }
        } catch (Exception x) {
            // On an unexpected error the pending VET_VORG changes are rolled back before
            // rethrowing; a failure of the rollback itself is ignored.
            try {
                getDatabase().profiledRollback("CON_VETVORG");
            } catch (Exception nx) {}
            throw new ZaltetoException("[ZaltetoVVVO] storniereVorgang("+vorg+") Exception: $MESSAGE$",x,2);
        }
    }

    /** Committet die VET_VORG-Aenderungen, sobald die Anzahl der Commit-Schritte erreicht,
     * die maximale Verzoegerung abgelaufen oder ein Commit erzwungen ist.
     */
    private void commitVorgang(BigDecimal lom, boolean vorgangChanged, boolean forceCommit) throws ZaltetoException {
        long timeNow=StopWatch.now();
        // With no open changes and no forced commit, the counter and deadline are set up only when
        // this call brings a change.
        if (intThisChangeCounter==0 && !forceCommit) {
            if (!vorgangChanged) {
                return;
            }
            intThisRemainingCommitSteps=getParams().getCommitSteps();
            // getCommitMaxDelay is given in seconds; with 30, for example, the deadline is 30000
            // ms after now.
            longThisNextCommitTime=timeNow+1000L*getParams().getCommitMaxDelay();
        }
        if (vorgangChanged) {
            intThisChangeCounter++;
        }
        if (forceCommit || vorgangChanged || longThisNextCommitTime<timeNow) {
            // A commit happens once the step count is used up, the deadline has passed, or a
            // commit is forced.
            if (intThisRemainingCommitSteps==0 || longThisNextCommitTime<timeNow || forceCommit) {
                if (!getVetVorgLog().isLogging()) {
                    try {
                        getDatabase().profiledCommit("CON_VETVORG");
                        getLogManager().logDebug("VET_VORG committed.");
                        getLogManager().flush();
                        getDatabase().addstat(20,1);
                    } catch (SQLException sqx) {
                        throw new ZaltetoException("[ZaltetoVeterinaere] Vorgangs-Commit fehlgeschlagen.", sqx, 4);
                    }
                } else {
                    getVetVorgLog().fill(0,"COMMIT");
                    getVetVorgLog().fill(4,"VET_VORG");
                    getVetVorgLog().flush();
                }
                // After a commit, step count, deadline and change counter start again.
                intThisRemainingCommitSteps=getParams().getCommitSteps();
                longThisNextCommitTime=timeNow+1000L*getParams().getCommitMaxDelay();
                intThisChangeCounter=0;
                // The stop check runs only after a commit, so termination never leaves uncommitted
                // changes behind.
                if (lom!=null && Util.shouldTerminate(lom, getClientData())) {
                    throw new ZaltetoException("Zalteto terminated.", 3);
                }
            }
            // Also counts down right after a commit, so the next commit follows after
            // getCommitSteps() further steps, not after one more step.
            intThisRemainingCommitSteps--;
        }
    }

}
