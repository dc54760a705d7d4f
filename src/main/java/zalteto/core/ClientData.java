package zalteto.core;

import zalteto.core.db.Database;
import zalteto.core.output.LogManager;
import zalteto.core.output.ScreenDump;
import zalteto.core.output.TierbetrFailedLog;
import zalteto.core.output.VetVorgLog;
import zalteto.core.output.VorgangLog;
import zalteto.core.param.ZaltetoParameters;
import zalteto.core.util.Statistik;

/**
 * Contains all data that is core to zalteto and is associated with a client, i.e. with a program instance. It is
 * provided to the classes that need it.
 */
public final class ClientData {
    
    private ZaltetoParameters objThisParams;

    private Database objThisDatabase = null;

    private ScreenDump objThisScreenDump = null;

    private TierbetrFailedLog objThisTierbetrFailedLog = null;

    private VorgangLog objThisVorgangLog = null;

    private VetVorgLog objThisVetVorgLog = null;

    private Statistik objThisStatistik = null;

    private LogManager objThisLogManager = null;

    /**
     * Constructor: ClientData requires parameters
     */
    public ClientData(ZaltetoParameters pcParams) throws ZaltetoException {
        // Parameters are required from the start and never replaced, so getParams is non-null on a
        // constructed instance.
        if (pcParams == null) {
            throw new ZaltetoException("ZaltetoParameters fehlt?", ZaltetoConst.EXITCODE_FATAL);
        }
        objThisParams = pcParams;

    }

    /**
     * Returns the parameters
     */
    public ZaltetoParameters getParams() {
        return objThisParams;
    }

    /**
     * Creates the database worker, if not yet present
     */
    public void createDatabase() throws ZaltetoException {
        // Calling this again while a worker exists is a no-op. Call discardDatabase first to get a
        // fresh worker.
        if (objThisDatabase != null) {
            return;
        }
        objThisDatabase = new Database(this);
    }

    /**
     * Returns the database worker, null if not yet created
     */
    public Database getDatabase() {
        return objThisDatabase;
    }

    /**
     * Drops the database worker so that a new one can be created
     */
    public void discardDatabase() throws ZaltetoException {
        // Only drops the reference. The old worker is not closed here.
        objThisDatabase = null;
    }

    /**
     * Returns Screen Dump
     */
    public ScreenDump getScreenDump() {
        // Each helper is created lazily and then reused for the lifetime of this ClientData. There
        // is no synchronization, so concurrent first calls may create two instances.
        if (objThisScreenDump == null) {
            objThisScreenDump = new ScreenDump(this);
        }
        return objThisScreenDump;
    }

    /**
     * Created on first use
     */
    public TierbetrFailedLog getTierbetrFailedLog() throws ZaltetoException {
        if (objThisTierbetrFailedLog == null) {
            objThisTierbetrFailedLog = new TierbetrFailedLog(this);
        }
        return objThisTierbetrFailedLog;
    }

    /**
     * Created on first use
     */
    public VorgangLog getVorgangLog() throws ZaltetoException {
        if (objThisVorgangLog == null) {
            objThisVorgangLog = new VorgangLog(this);
        }
        return objThisVorgangLog;
    }

    /**
     * Created on first use
     */
    public VetVorgLog getVetVorgLog() throws ZaltetoException {
        if (objThisVetVorgLog == null) {
            objThisVetVorgLog = new VetVorgLog(this);
        }
        return objThisVetVorgLog;
    }

    /**
     * Statistic singleton
     */
    public Statistik getStatistik() {
        if (objThisStatistik == null) {
            objThisStatistik = new Statistik(this);
        }
        return objThisStatistik;
    }

    /**
     * Log manager singleton
     */
    public LogManager getLogManager() {
        if (objThisLogManager == null) {
            objThisLogManager = new LogManager(this);
        }
        return objThisLogManager;
    }

}
