package zalteto.statistik;

import zalteto.core.ZaltetoException;
import zalteto.core.db.Database;
import zalteto.core.util.ArrayBuffer;
import zalteto.core.util.StopWatch;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Runs one query on its own thread; the caller reads the result via waitForResult and must call
 * terminate to end the thread, which otherwise keeps looping.
 */
public class QueryThread extends Thread {
  //
  //  Eine einzelne Query in eigenem Thread ausführen.
  //
  private Database objThisDB; 
  private String strThisConname;
  private String strThisQuery;
  private Object objThisCaller;
  
  /**
   * Kept as a field so terminate() can cancel a running statement from another thread; set to null
   * after closing so terminate skips cancel.
   */
  private Statement objThisStmt = null; // hält das Statement um es bei Terminierung "canceln" zu können
  
  // für die Vorbereitung der Ergebnisse
  private Lambda objThisProcessor;

  private ArrayBuffer objThisResult = null; // wird vom Mutterthread abgerufen --- ungetypte ArrayBuffer
  private boolean boolThisResultAvailable = false; // ein Ergebnis ist vorhanden
  private ZaltetoException objThisError = null;
  private boolean boolThisRunning = true; // wird abgefragt, damit die Maschine stoppt
  
  public QueryThread(Database DB, String anfrageName, String sql, Object resultHolder) {
    this(DB, anfrageName, sql, resultHolder, null);
  } //konstruktor
  
  public QueryThread(Database DB, String anfrageName, String sql, Object resultHolder, Lambda processFunc) {
    this.objThisDB = DB;
    this.strThisConname = anfrageName;
    this.strThisQuery = sql;
    this.objThisCaller = resultHolder;
    this.objThisProcessor = processFunc;
  } //konstruktor
  
  public void run() {
    try {
      dump("Prepare and RUN statement ...");
      
      objThisStmt = objThisDB.getStatement(this.strThisConname);
      ResultSet rst = objThisDB.executeProfiledQuery(
        this.objThisStmt, 
        this.strThisQuery
      );

      dump("... fertig.");
      
      int iColumnCount = rst.getMetaData().getColumnCount();
      ArrayBuffer res = new ArrayBuffer();
      int counter = 0;
      while (objThisDB.getProfiledNextResult(rst, strThisQuery)) {
        ++counter;
        ArrayBuffer zeile = new ArrayBuffer();
        for (int col = 1; col <= iColumnCount; col++) {
          Object objValue = rst.getObject(col);
          // Normalizes SQL NULL to Java null, since getObject may return a default for some
          // drivers and types.
          if (rst.wasNull()) {
            objValue = null;
          }
          zeile.add(objValue);
        }
        // Without a processor every row is held in memory; with one, rows are handed over one by
        // one and only the processor's result is kept.
        if (this.objThisProcessor == null) {
          // kein Processor --> Liste ablegen
          res.add(zeile);
        } else { 
          // Objekte/Realdaten-Array an den Prozessor übergeben ... und in sein Ergebnis einbauen ...
          this.objThisProcessor.lambda(zeile.toArray());
          // Progress goes out every 250 rows, ending with a carriage return so the line overwrites
          // itself.
          if ((counter % 250) == 0) {
            verbose(StopWatch.getTimeString(0) + ": " + counter + " done [" + StopWatch.getSpeedPerHour(counter) + "/h]" + "   \r", false);
          }
        } 
      } //while
      rst.close();
      rst = null;
      objThisStmt.close();
      objThisStmt = null;
      
      try {
        // Anfrage abschließen ...
        objThisDB.remConnection(this.strThisConname);
      } catch (SQLException sqle) {
        dump("Close connection '" + this.strThisConname + "' failed. Skipped.");
      } 
      
      if (this.objThisProcessor == null) {
        this.objThisResult = res;
      } else {
        this.objThisResult = this.objThisProcessor.getResult();
      }
      // Set last, after objThisResult is assigned, so a reader seeing true also gets the result.
      this.boolThisResultAvailable = true;
    } catch (SQLException sqle) {
      // Any SQLException ends the query; the error is kept for waitForResult instead of being
      // thrown out of run().
      this.objThisError = new ZaltetoException(
        "SQLException [" + this.strThisConname + "]: " + "$MESSAGE$", 
        sqle, 4
      );
      dump("An error happened: " + this.objThisError);
    } catch (RuntimeException re) {
      this.objThisError = new ZaltetoException(
        "RuntimeException [" + this.strThisConname + "]: " + "$MESSAGE$", 
        re, 4
      );
      dump("An error happened: " + this.objThisError);
    } // SQLException
    // Dann warte ich auf was auch immer. Signale oder Stopp ...
    while (this.boolThisRunning) {
      // Signalisiere, dass ein Ding fertig ist.
      synchronized(this.objThisCaller) {
        // Notifies the shared caller object once per second until terminated, so a waiter on that
        // object keeps being woken even if it began waiting after the first signal.
        this.objThisCaller.notify();
      }
      // Warten, bis terminate() aufgerufen wird
      try {
        synchronized(this) { 
          // The one-second timeout lets the loop recheck boolThisRunning even if no notify
          // arrives.
          wait(1000);
        }
      } catch (InterruptedException ie) {
        // ignoriert, Schleife prüft boolThisRunning erneut
      }
    } // isRunning
  } //run
  
  public synchronized void terminate() throws ZaltetoException {
    this.boolThisRunning = false;
    try {
      // Statement muss zuerst abgebrochen werden.
      if (this.objThisStmt != null) {
        // Cancel first so a blocking query stops before its connection is removed.
        this.objThisStmt.cancel();
      }
      // Anfrage beenden
      objThisDB.remConnection(this.strThisConname);
    } catch (SQLException sqle) {
      throw new ZaltetoException(
        "terminate() SQLException [" + this.strThisConname + "]: " 
        + "$MESSAGE$", 
        sqle, 4
      );
    }
    notify();
  } //terminate
  
  public boolean hasResult() {
    return this.boolThisResultAvailable;
  }
  
  public ArrayBuffer getResult() {
    ArrayBuffer objRueckgabe = null;
    if (this.boolThisResultAvailable) {
      objRueckgabe = this.objThisResult;
    }
    return objRueckgabe;
  } //getResult
  
  public boolean hasError() {
    return (this.objThisError != null);
  }

  public ZaltetoException getError() {
    return this.objThisError;
  }
  
  public ArrayBuffer waitForResult(Object Sleepy) throws ZaltetoException {
    // The caller object may be shared by several threads, so a wakeup may come from another
    // thread; the loop rechecks this thread's own state.
    while ((! this.hasResult() ) && ( ! hasError()) ) {
      try {
        // Sobald ein Thread (wahllos) fertig ist, gibt es ein Signal auf das gewartet wird.
        synchronized(Sleepy) {
          Sleepy.wait();
        }
      } catch (InterruptedException ie) {
        // ignoriert, Schleife prüft erneut
      }
    }

    // On error the thread is terminated here, since otherwise run() keeps looping; terminate's own
    // exception may replace the stored one.
    if (this.getResult() == null && hasError()) {
      terminate();  // damit Verarbeitung abgebrochen wird
      throw this.getError();
    }

    return this.getResult();
    // Eigener Thread muss von außen beendet werden. this (Verantwortlicher) unternimmt nichts. 
  } //waitForResult
  
  private void dump(String dumpThis) {
    dump(dumpThis, this);
  } //dump(String)
  
  private void dump(String dumpThis, Object invoker) {
    verbose(StopWatch.getTimeString(0) + ": " + invoker.getClass().getName() + "[" + this.strThisConname + "]: " + dumpThis);
  } //dump(String,Object)
  
  private void verbose(String wasDran) {
    verbose(wasDran, true);
  } //verbose(String)
  
  private void verbose(String wasDran, boolean newLine) {
    System.err.print(wasDran);
    if (newLine) {
      System.err.println("");
    } //newLine
    System.err.flush();
  } //verbose(String, boolean)

} //QueryThread
