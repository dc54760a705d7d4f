package HitStub;

import java.io.File;
import java.net.ConnectException;
import java.net.Socket;

/**
 * Startet den Stand-in-Server für die Tests im Prozess (Daemon-Thread) und wartet, bis er Verbindungen annimmt.
 */
public class HitStubStart {

    public static void voidStarte(final int intpPort, final File objpOrdner) throws Exception {
        Thread objServer = new Thread() {
            public void run() {
                try { HitStubServer.main(new String[] { "" + intpPort, objpOrdner.getPath() }); }
                catch (Exception e) { e.printStackTrace(); }
            }
        };
        objServer.setDaemon(true);
        objServer.start();
        // Makes up to 102 tries, 100 ms apart; the ConnectException from the 102nd try is
        // rethrown.
        for (int i = 0; ; i++) {
            try { new Socket("127.0.0.1", intpPort).close(); return; }
            catch (ConnectException e) { if (i > 100) throw e; Thread.sleep(100); }
        }
    }
}
