package zalteto.core;

import zalteto.core.db.Database;
import zalteto.core.output.LogManager;
import zalteto.core.output.ScreenDump;
import zalteto.core.output.TierbetrFailedLog;
import zalteto.core.output.VetVorgLog;
import zalteto.core.output.VorgangLog;
import zalteto.core.param.ZaltetoParameters;
import zalteto.core.util.Statistik;

public abstract class ClientStatic {

    /**
     * Provides access to the client's objects
     */
    private ClientData            objThisClient;

    /**
     * If pdThrowOnInternalError is false, a null ClientData is swallowed, and every accessor later
     * fails with NullPointerException. If it is true, the failure is rethrown unchecked, wrapping
     * the ZaltetoException.
     */
    public ClientStatic(ClientData pcClientData, boolean pdThrowOnInternalError) {
        try {
            initData(pcClientData);
        } catch (Exception ex) {
            if (pdThrowOnInternalError) { // else only indirectly through null pointer
                throw new IllegalArgumentException(ex);
            }
        }
    }

    public ClientStatic(ClientData pcClientData) throws ZaltetoException {
        initData(pcClientData);
    }

    /**
     * Called by constructor
     */
    private void initData(ClientData pcClientData) throws ZaltetoException {
        // A null argument is fatal. The ZaltetoException thrown here also runs the message and
        // stack trace capture.
        if (pcClientData == null) {
            throw new ZaltetoException("ClientData fehlt?", ZaltetoConst.EXITCODE_FATAL);
        }
        objThisClient = pcClientData;
    }

    /**
     * Returns the client data
     */
    public ClientData getClientData() {
        return objThisClient;
    }

    /**
     * Access zalteto parameters
     */
    public ZaltetoParameters getParams() {
        // All accessors delegate to the shared ClientData, so subclasses built on the same client
        // see the same database, logs and statistics.
        return objThisClient.getParams();
    }

    /**
     * Creates the database worker, if not yet present
     */
    public void createDatabase() throws ZaltetoException {
        objThisClient.createDatabase();
    }

    /**
     * Access the database worker
     */
    public Database getDatabase() {
        return objThisClient.getDatabase();
    }

    /**
     * Drops the database worker so that a new one can be created
     */
    public void discardDatabase() throws ZaltetoException {
        // Affects every object that shares this ClientData, not just this one.
        objThisClient.discardDatabase();
    }

    /**
     * Singleton screen dump
     */
    public ScreenDump getScreenDump() {
        return objThisClient.getScreenDump();
    }

    /**
     * Summary logs
     */
    public TierbetrFailedLog getTierbetrFailedLog() throws ZaltetoException {
        return objThisClient.getTierbetrFailedLog();
    }

    public VorgangLog getVorgangLog() throws ZaltetoException {
        return objThisClient.getVorgangLog();
    }

    public VetVorgLog getVetVorgLog() throws ZaltetoException {
        return objThisClient.getVetVorgLog();
    }

    /**
     * Statistics singleton
     */
    public Statistik getStatistik() {
        return objThisClient.getStatistik();
    }

    /**
     * Log manager singleton
     */
    public LogManager getLogManager() {
        return objThisClient.getLogManager();
    }

}
