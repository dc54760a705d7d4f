/*
 * Relays text lines between TCP clients and one fixed remote host and port, optionally logging
 * every line to a file. go parses the arguments, binds the listening socket and loops in
 * listenToMe, where each accepted client gets a Transporter thread. That thread connects to the
 * remote and runs two Pipeline threads, one per direction. A Transporter waits until either
 * Pipeline ends, then terminates both, closes both sockets and logs line, character and rate
 * statistics. All these threads share the outer instance's fields and its synchronized log method,
 * and the static helpers format durations, rates and numbers for those statistics.
 */
package Javatest.misc;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HitpProxy
   {
   /**
    * Length of the queue of connections not yet accepted, passed to the ServerSocket.
    */
   private static final int LISTENER_BACKLOG = 50;
   private static final int CONNECT_TIMEOUT  = 10;
   /**
    * Used only as the accept timeout: 1800 * 1000 = 1800000 ms, so an idle listener gets a
    * SocketTimeoutException every 30 minutes, which listenToMe ignores.
    */
   private static final int TX_TIMEOUT       = 1800;   // s

   public static void main(String[] args)
      {
      new HitpProxy().go(args);
      }
   private void go(String[] cpdArgs)
      {
      // Order matters: the listener needs the parsed port, and the banner is logged only after the
      // port is bound, so a bind failure exits first with code 3.
      extractParams(cpdArgs);
      setupListener();
      log("---------- " + getTimestamp(System.currentTimeMillis(), false) + " ----------");
      logAndStderr("Ready for listening @ port " + intThisListenPort
                 + ". Will redirect to " + strThisRemoteHost + ':' + intThisRemotePort + ".");
      if (strThisLogfile == null)
         logAndStderr("Logging inactive.");
      else
         logAndStderr("Logs transfers to " + strThisLogfile + ". Terminate proxy with Ctrl+C.");
      listenToMe();
      }
   private void extractParams(String[] cpsArgs)
      {
      // usage exits the JVM, so the checks below run only with three or more arguments. A
      // non-numeric port throws NumberFormatException, which ends in usage just like the explicit
      // range checks.
      if (cpsArgs.length < 3) usage("Too few parameters.");
      if (cpsArgs.length >= 3)
         try
            {
            this.intThisListenPort = Integer.parseInt(cpsArgs[0]);
            // Listen ports below 1024 are rejected, while the remote port only has to be positive.
            if (this.intThisListenPort < 1024) throw new Exception();
            this.strThisRemoteHost = cpsArgs[1].trim();
            if (this.strThisRemoteHost.length() == 0) throw new Exception();
            this.intThisRemotePort = Integer.parseInt(cpsArgs[2]);
            if (this.intThisRemotePort < 1) throw new Exception();
            }
         catch (Exception ignore) { usage("Invalid parameter(s)."); }
      if (cpsArgs.length >= 4)
         {
         // An optional fourth argument names the log file; a blank one turns logging off, just
         // like leaving it out.
         this.strThisLogfile = cpsArgs[3].trim();
         if (this.strThisLogfile.length() == 0) this.strThisLogfile = null;
         }
      }
   private void usage(String cpsMessage)
      {
      // Exit code 4 marks bad arguments, and 3 (via failed) a listener that could not start.
      die(4, (cpsMessage == null ? "" : cpsMessage + "\n")
           + this.getClass().getName() + " <listen port> <remote host> <remote port> [logfile]");
      }
   private void failed(String cpsMessage) { die(3, cpsMessage); }
   private void die(int cpintReturnValue, String cpsMessage)
      {
      if (cpsMessage != null)
         System.err.println(cpsMessage);
      System.exit(cpintReturnValue);
      }
   private int intThisListenPort;
   private String strThisRemoteHost;
   private int intThisRemotePort;
   private static final SimpleDateFormat objThisGermanTimestamp = new SimpleDateFormat("EE dd-MMM-yyyy HH:mm:ss.SSS", Locale.GERMAN);
   private static final SimpleDateFormat objThisCompactTimestamp = new SimpleDateFormat("yyyyMMdd_HHmmss");
   /**
    * The compact form goes into session-start notes and the German form into the banner line. Both
    * formatters are shared statics.
    */
   private String getTimestamp(long cplngMS, boolean cpboolCompact)
      {
      Date o = new Date();
      o.setTime(cplngMS);
      return (cpboolCompact ? objThisCompactTimestamp : objThisGermanTimestamp).format(o);
      }
   private void setupListener()
      {
      try
         {
         this.objThisListener = new ServerSocket(this.intThisListenPort, LISTENER_BACKLOG);
         this.objThisListener.setReuseAddress(true);
         this.objThisListener.setSoTimeout(TX_TIMEOUT * 1000);
         }
      catch (IOException e) { failed("Listener could not start - port " + intThisListenPort + " already in use? [" + e.getMessage() + "]"); }
      }
   private ServerSocket objThisListener;
   private void listenToMe()
      {
      while (true)
         {
         Socket objSocket = null;
         try
            {
            // A SocketTimeoutException here means no client connected in TX_TIMEOUT or the remote
            // connection failed; any other failure, of accept or a Transporter, ends the loop.
            objSocket = objThisListener.accept();
            // The Transporter constructor connects to the remote on this thread, so the next
            // accept waits until that connect finishes or fails.
            new Transporter(objSocket).start();
            }
         catch (SocketTimeoutException e) { /* socket timeout, retry */ }
         catch (Exception e)
            {
            logAndStderr("Starting Transporter thread failed: " + e + "!");
            // Returning ends go and main; Transporter threads already running keep the JVM alive
            // until their sessions end.
            return;
            }
         }
      }
   private String strThisLogfile;
   private PrintWriter objThisLog;
   /**
    * Opens the log lazily, once, appending and flushing on each println. It returns false when no
    * log file was given. When opening fails the writer stays null, so the next call tries again.
    */
   private boolean openLog()
      {
      if (this.strThisLogfile == null)
         return false;
      if (this.objThisLog != null)
         return true;
      try { this.objThisLog = new PrintWriter(new FileOutputStream(this.strThisLogfile, true), true); }
      catch (FileNotFoundException e) { this.objThisLog = null; }
      return this.objThisLog != null;
      }
   /**
    * Synchronized on the HitpProxy instance, so lines from all Pipeline threads do not interleave
    * and openLog cannot open the file twice.
    */
   private synchronized void log(String cpsMessage)
      {
      if (! openLog()) return;
      this.objThisLog.println(cpsMessage);
      }
   private void stderr(String cpsMessage) { System.err.println(cpsMessage); }
   private void logAndStderr(String cpsMessage) { stderr(cpsMessage); log(cpsMessage); }

   // formats a duration as [h]h[m]m[s][.ms]s
   public static String strHHMMSS(long cplngMS, boolean cpboolWithMS)
      {
      // Example: 3723456 ms with milliseconds gives lngSec 3723 and lngMS 456, so hours 1 and
      // minutes 2 yield 1h02m03.456s. Without milliseconds the seconds are rounded: (59500 + 500)
      // / 1000 = 60 gives 1m00s. Leading zero units are left out, and the first shown unit is not
      // zero-padded. The sign is stripped first and prefixed again at the end.
      boolean boolNegative = cplngMS < 0;
      if (boolNegative) cplngMS = -cplngMS;
      long lngMS = cplngMS % 1000;
      long lngSec;
      if (cpboolWithMS)
         lngSec = cplngMS / 1000;
      else
         lngSec = (cplngMS + 500) / 1000;
      // lngMS is always filled, but pattern argument 3 is used only when cpboolWithMS is true.
      Long[] aValues = { new Long(lngSec / 3600), new Long(lngSec / 60 % 60), new Long(lngSec % 60), new Long(lngMS) };
      boolean boolHours = aValues[0].longValue() > 0;
      boolean boolMinutes = boolHours || aValues[1].longValue() > 0;
      String strPattern = (boolHours ? "{0,number,#}h" : "")
                        + (boolMinutes ? "{1,number," + (boolHours ? "00" : "#") + "}m" : "")
                        + "{2,number," + (boolMinutes ? "00" : "#") + "}"
                        + (cpboolWithMS ? ".{3,number,000}" : "") + "s";
      return (boolNegative ? "-" : "") + new MessageFormat(strPattern, Locale.ENGLISH).format(aValues);
      }
   public static long getSpeedTS(long cplngStart, int cpintCount)
      {
      return getSpeed(System.currentTimeMillis() - cplngStart, cpintCount);
      }
   // count per hour for a duration in ms
   public static long getSpeed(long cplngMS, int cpintCount)
      {
      // A zero duration returns Long.MAX_VALUE instead of dividing by zero. Example: 1200 chars in
      // 60000 ms gives 3600000 * 1200 / 60000 = 72000 per hour. The L suffix makes the
      // multiplication long, so counts times 3600000 do not overflow int.
      if (cplngMS == 0) return Long.MAX_VALUE;
      return 3600000L * cpintCount / cplngMS;
      }
   public static String getFormatted(long cplng) { return getFormatted(new Long(cplng)); }
   public static String getFormatted(int cpint) { return getFormatted(new Integer(cpint)); }
   private static String getFormatted(Object cpobj)
      {
      // English grouping pattern: 1234567 becomes 1,234,567.
      return new MessageFormat("{0,number,#,###}", Locale.ENGLISH).format(new Object[] { cpobj });
      }

   /**
    * Incremented by each Transporter's field initializer, so sessions are numbered from 1 in
    * accept order, including those whose constructor then fails. Only the accept thread constructs
    * Transporters.
    */
   private static int intThreadCounter = 0;
   class Transporter extends Thread
      {
      /**
       * Opens the client streams, connects to the remote, opens the remote streams and builds both
       * Pipelines without starting them; run starts them. Each failure calls shutdown to close
       * whatever is open and then rethrows, so a half-built Transporter never reaches start.
       * Readers and writers use the platform default charset.
       */
      public Transporter(Socket cposClient) throws Exception
         {
         this.objThisClient = cposClient;
         try
            {
            this.objThisClientIn = new BufferedReader(new InputStreamReader(this.objThisClient.getInputStream()));
            this.objThisClientOut = new PrintStream(this.objThisClient.getOutputStream());
            }
         catch (Exception e)
            {
            note("Could not set up streams for client. [" + e + "]");
            shutdown();
            throw e;
            }
         try
            {
            this.objThisRemote = new Socket(strThisRemoteHost, intThisRemotePort);
            }
         catch (IOException e)
            {
            note("Could not establish connection to " + strThisRemoteHost + ':' + intThisRemotePort + "! [" + e + "]");
            shutdown();
            // A connection that fails, refused or with an unknown or unreachable host, is turned
            // into a SocketTimeoutException so the accept loop keeps going; other failures stop
            // the listener.
            throw new SocketTimeoutException();
            }
         catch (Exception e)
            {
            note("Could not establish connection to " + strThisRemoteHost + ':' + intThisRemotePort + "! [" + e + "]");
            shutdown();
            throw e;
            }
         try
            {
            this.objThisRemoteIn = new BufferedReader(new InputStreamReader(this.objThisRemote.getInputStream()));
            this.objThisRemoteOut = new PrintStream(this.objThisRemote.getOutputStream());
            }
         catch (Exception e)
            {
            note("Could not set up streams for server. [" + e + "]");
            shutdown();
            throw e;
            }
         this.objThisC2R = new Pipeline(Pipeline.CLIENT_2_REMOTE, objThisClientIn, objThisRemoteOut, this);
         this.objThisR2C = new Pipeline(Pipeline.REMOTE_2_CLIENT, objThisRemoteIn, objThisClientOut, this);
         // Set last, so shutdown logs its "Was" line only for a fully built session.
         this.strThisTransportDescription = this.objThisClient.getInetAddress().getHostName() + ':' + this.objThisClient.getPort()
                               + " <-> " + this.objThisRemote.getInetAddress().getHostName() + ':' + this.objThisRemote.getPort();
         }
      /**
       * The padded number works even from the constructor, because the intThreadNo initializer
       * runs before the constructor body.
       */
      private void note(String cpsMessage) { log("    [" + getNumber(4) + "] " + cpsMessage); stderr("#" + intNumber() + ": " + cpsMessage); }
      private void logSend(String cpsMessage) { log("SEND[" + getNumber(4) + "] " + cpsMessage); }
      private void logRecv(String cpsMessage) { log("RECV[" + getNumber(4) + "] " + cpsMessage); }
      public int intNumber() { return this.intThreadNo; }
      /**
       * Right-aligns the session number with spaces: 7 with width 4 gives "   7". A number longer
       * than the width is not cut, so 12345 stays 12345, and a width below 1 throws.
       */
      public String getNumber(int cpsLen)
         {
         if (cpsLen < 1) throw new IllegalArgumentException("Length must be >= 1.");
         StringBuffer s = new StringBuffer("");
         s.append(this.intThreadNo);
         while (s.length() < cpsLen) s.insert(0, ' ');
         return s.toString();
         }
      private BufferedReader objThisClientIn;
      private PrintStream objThisClientOut;
      private BufferedReader objThisRemoteIn;
      private PrintStream objThisRemoteOut;
      private Socket objThisClient;
      private Socket objThisRemote;
      private Pipeline objThisC2R;
      private Pipeline objThisR2C;
      private String strThisTransportDescription;
      public void run()
         {
         note("Session started: " + this.strThisTransportDescription + " [" + getTimestamp(System.currentTimeMillis(), true) + "]");
         this.objThisC2R.start();
         this.objThisR2C.start();
         // wait(1000) returns early on a Pipeline's notify. Because notify is not stored, the
         // timeout also covers a notify sent while this thread was not waiting. The loop ends once
         // either direction has stopped.
         do
            {
            try { synchronized (this) { this.wait(1000); } }
            catch (Exception e) { stderr("Interrupted: " + e); }
            try { this.sleep(1000); } catch (Exception ignore) {}
            } while (this.objThisC2R.isAlive() && this.objThisR2C.isAlive());

         // Closing both Pipelines' readers and writers closes the underlying socket streams, which
         // unblocks the other direction's readLine. The resulting "socket closed" SocketException
         // is not reported.
         this.objThisC2R.terminate();
         this.objThisR2C.terminate();
         // Polls until both Pipeline threads have ended, so their counters and durations are final
         // before shutdown and getStats.
         while (this.objThisC2R.isAlive() || this.objThisR2C.isAlive())
            { try { this.sleep(100); } catch (Exception ignore) {} }

         shutdown();
         note("Client to remote: " + this.objThisC2R.getStats());
         note("Remote to client: " + this.objThisR2C.getStats());
         note("Session ended." );
         }
      /**
       * Closes the remote resources and then the client resources, nulling each field, so a second
       * call skips what is already closed. If one close throws, the remaining closes are skipped
       * and the failure is noted.
       */
      private void shutdown()
         {
         try
            {
            if (this.objThisRemoteIn != null) { this.objThisRemoteIn.close();  this.objThisRemoteIn = null; }
            if (this.objThisRemoteOut != null) { this.objThisRemoteOut.close();  this.objThisRemoteOut = null; }
            if (this.objThisRemote != null) { this.objThisRemote.close();  this.objThisRemote = null; }
            if (this.objThisClientIn != null) { this.objThisClientIn.close();  this.objThisClientIn = null; }
            if (this.objThisClientOut != null) { this.objThisClientOut.close();  this.objThisClientOut = null; }
            if (this.objThisClient != null) { this.objThisClient.close();  this.objThisClient = null; }
            }
         catch (Exception e)
            {
            note("shut down failed. [" + e + "]");
            }
         if (this.strThisTransportDescription != null)
            note("Shut down. Was " + this.strThisTransportDescription);
         }
      private int intThreadNo = ++intThreadCounter;
      /**
       * Copies one direction line by line until end of input, a read error or terminate, logging
       * each line as SEND or RECV and counting lines and characters. When it ends it wakes the
       * owning Transporter.
       */
      class Pipeline extends Thread
         {
         /**
          * True selects client to remote and SEND logging, false remote to client and RECV
          * logging.
          */
         public static final boolean CLIENT_2_REMOTE = true;
         public static final boolean REMOTE_2_CLIENT = false;
         public Pipeline(boolean cpboolDir, BufferedReader cpobjBR, PrintStream cpobjPS, Object cpobject)
            {
            this.boolThisDir = cpboolDir;
            this.objThisIn = cpobjBR;
            this.objThisOut = cpobjPS;
            this.objThisToNotify = cpobject;
            this.intThisLines = this.intThisChars = 0;
            this.boolRunning = false;
            }
         private boolean boolThisDir;
         private BufferedReader objThisIn;
         private PrintStream objThisOut;
         private Object objThisToNotify;
         private boolean boolRunning;
         private long longThisStart;
         private int intThisLines;
         private int intThisChars;
         public void run()
            {
            try
               {
               // Raises this thread's priority by one, capped at Thread.MAX_PRIORITY.
               int x = this.getPriority() + 1; if (x > Thread.MAX_PRIORITY) x = Thread.MAX_PRIORITY;
               this.setPriority(x);
               this.boolRunning = true;
               this.longThisStart = System.currentTimeMillis();
               loop: while (this.boolRunning)
                  {
                  String cpsData = null;
                  // readLine strips the line terminator and println writes the platform line
                  // separator, so line endings may change in transit, and counted chars exclude
                  // them.
                  try { cpsData = this.objThisIn.readLine(); }
                  catch (SocketTimeoutException e) { continue loop; }
                  // null means the peer closed its side, and the loop ends normally.
                  if (cpsData == null) break;
                  // PrintStream reports write errors through checkError instead of throwing, so a
                  // failing write does not end the loop.
                  this.objThisOut.println(cpsData);
                  if (this.boolThisDir)
                     logSend(cpsData);
                  else
                     logRecv(cpsData);
                  this.intThisLines ++;
                  this.intThisChars += cpsData.length();
                  }
               note("Pipeline " + (this.boolThisDir ? "client to remote" : "remote to client") + " ended.");
               }
            catch (Exception e)
               { if (! (e instanceof SocketException && e.getMessage().equals("socket closed")))
                  note("Pipeline " + (this.boolThisDir ? "client to remote" : "remote to client") + " interrupted! [" + e + "]"); }
            this.boolRunning = false;
            // From here on, longThisStart holds the elapsed milliseconds, which getStats reads
            // once boolRunning is false.
            this.longThisStart = System.currentTimeMillis() - this.longThisStart;
            // notify must run while holding the target's monitor, or it throws
            // IllegalMonitorStateException. It wakes the Transporter's wait in run.
            if (this.objThisToNotify != null)
               { synchronized (this.objThisToNotify) { this.objThisToNotify.notify(); } }
            }
         public void terminate()
            {
            this.boolRunning = false;
            try { this.objThisIn.close(); this.objThisOut.close(); }
            catch (Exception ignore) {}
            }
         public String getStats()
            {
            // Example: 10 lines of 1200 chars over 60000 ms read "10 lines (1,200 chars) in
            // 1m00.000s at 72,000 chars/h".
            long lng = (this.boolRunning ? (System.currentTimeMillis() - this.longThisStart) : this.longThisStart);
            return getFormatted(this.intThisLines) + " lines (" + getFormatted(this.intThisChars) + " chars) in " + strHHMMSS(lng, true) + " at " + getFormatted(getSpeed(lng, this.intThisChars)) + " chars/h";
            }
         }
      }
   }
