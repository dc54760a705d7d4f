/*
 * Serves the files of a folder over HTTP on the loopback address, with args[0] as the port and
 * args[1] as the folder. Each request path is resolved inside that folder and answered as
 * text/html.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Kleiner HTTP-Server für das Beispiel (#HTTP_GET, #FORM_FROM_HTML): liefert die Dateien eines
 * Ordners als text/html auf 127.0.0.1. Aufruf: java WebServer.java &lt;port&gt; &lt;ordner&gt;
 */
public class WebServer
   {
   public static void main(String[] args) throws Exception
      {
      final File objOrdner = new File(args[1]);
      HttpServer objServer = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
      objServer.createContext("/", objAustausch ->
         {
         File objDatei = new File(objOrdner, objAustausch.getRequestURI().getPath());
         byte[] abytInhalt = objDatei.isFile() ? Files.readAllBytes(objDatei.toPath()) : "<html><body>nicht gefunden</body></html>".getBytes();
         objAustausch.getResponseHeaders().set("Content-Type", "text/html");
         objAustausch.sendResponseHeaders(objDatei.isFile() ? 200 : 404, abytInhalt.length);
         objAustausch.getResponseBody().write(abytInhalt);
         // Closing the exchange ends the response; the body length was already fixed by
         // sendResponseHeaders.
         objAustausch.close();
         });
      objServer.start();
      System.out.println("WebServer auf 127.0.0.1:" + args[0] + " mit " + objOrdner.getAbsolutePath());
      }
   }
