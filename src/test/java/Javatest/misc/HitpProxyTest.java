/*
 * Runs HitpProxy on a daemon thread between a loopback client and a one-shot echo server, then
 * checks that the reply is relayed and that the log file gets a SEND and a RECV entry for the
 * session. A second proxy then points at a host that cannot resolve. Two clients in a row must
 * each see their connection closed without data, which shows that a failed remote connect ends
 * only that session.
 */
package Javatest.misc;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import junit.framework.TestCase;

/**
 * HitpProxy leitet eine Zeile in jede Richtung weiter und protokolliert beide; ein unbekannter
 * entfernter Rechner beendet nur die eine Sitzung.
 */
public class HitpProxyTest extends TestCase {

    public void testRelayAndLog() throws Exception {
        final ServerSocket objServer = new ServerSocket(0, 5, java.net.InetAddress.getByName("127.0.0.1"));
        Thread objEcho = new Thread() {
            public void run() {
                try {
                    Socket objSocket = objServer.accept();
                    BufferedReader objIn = new BufferedReader(new InputStreamReader(objSocket.getInputStream()));
                    PrintStream objOut = new PrintStream(objSocket.getOutputStream(), true);
                    objOut.println("ECHO:" + objIn.readLine());
                    // This second read blocks until the proxy sends more or closes, so the echo
                    // side does not close before the client has read its reply.
                    objIn.readLine();
                    objSocket.close();
                } catch (Exception e) { }
            }
        };
        // As a daemon, the thread cannot keep the JVM alive if accept never returns.
        objEcho.setDaemon(true);
        objEcho.start();

        // Opening and closing a ServerSocket on port 0 is how an unused port number is picked for
        // the proxy to listen on.
        ServerSocket objFree = new ServerSocket(0);
        final int intProxyPort = objFree.getLocalPort();
        objFree.close();
        File objLog = File.createTempFile("hitpproxy", ".log");
        // Arguments in order: listen port, target host, target port, log file path.
        final String[] astrArgs = { "" + intProxyPort, "127.0.0.1", "" + objServer.getLocalPort(), objLog.getPath() };
        Thread objProxy = new Thread() {
            public void run() { HitpProxy.main(astrArgs); }
        };
        objProxy.setDaemon(true);
        objProxy.start();

        Socket objClient = null;
        // Retries are 100 ms apart while the proxy thread starts listening; the ConnectException
        // is rethrown once i exceeds 50, about five seconds.
        for (int i = 0; objClient == null; i++) {
            try { objClient = new Socket("127.0.0.1", intProxyPort); }
            catch (java.net.ConnectException e) { if (i > 50) throw e; Thread.sleep(100); }
        }
        // The 10-second timeout makes a missing reply fail the test instead of hanging it.
        objClient.setSoTimeout(10000);
        PrintStream objOut = new PrintStream(objClient.getOutputStream(), true);
        BufferedReader objIn = new BufferedReader(new InputStreamReader(objClient.getInputStream()));
        objOut.println("hallo");
        assertEquals("ECHO:hallo", objIn.readLine());
        objClient.close();

        String strLog = "";
        // The log is polled up to 50 times, 100 ms apart, until the RECV entry shows up, because
        // it is written by the proxy thread.
        for (int i = 0; i < 50 && strLog.indexOf("RECV[   1] ECHO:hallo") < 0; i++) {
            Thread.sleep(100);
            strLog = new String(Files.readAllBytes(objLog.toPath()));
        }
        assertTrue(strLog, strLog.indexOf("SEND[   1] hallo") >= 0);
        assertTrue(strLog, strLog.indexOf("RECV[   1] ECHO:hallo") >= 0);
        objLog.delete();
        objServer.close();

        // Ein unbekannter entfernter Rechner beendet nur die Sitzung, der Proxy nimmt weitere Clients an
        objFree = new ServerSocket(0);
        final int intProxyPort2 = objFree.getLocalPort();
        objFree.close();
        objProxy = new Thread() {
            // No log-file argument here; the .invalid top-level domain never resolves.
            public void run() { HitpProxy.main(new String[] { "" + intProxyPort2, "nosuchhost.invalid", "2223" }); }
        };
        objProxy.setDaemon(true);
        objProxy.start();
        for (int intClient = 0; intClient < 2; intClient++) {
            objClient = null;
            for (int i = 0; objClient == null; i++) {
                try { objClient = new Socket("127.0.0.1", intProxyPort2); }
                catch (java.net.ConnectException e) { if (i > 50) throw e; Thread.sleep(100); }
            }
            objClient.setSoTimeout(10000);
            // A read of -1 means end of stream: the proxy closed the client connection without
            // sending anything.
            assertEquals(-1, objClient.getInputStream().read());
            objClient.close();
        }
    }
}
