package Javatest.hitscript.http;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Hilfsklasse zum Aufbauen von Multipart-Mime-Nachrichten.
 * 
 * @see Javatest.hitscript.http.MimeContent MimeContent
 */
public class MimeMessage {
   // Http-Header der Nachricht - der Multipart-Boundary wird vom Konstruktor gesetzt
   private HttpHeaders objThisHeaders = new HttpHeaders();
   // Liste von MimeContent
   private ArrayList objThisContents = new ArrayList();
   // Multipart-Boundary der Nachricht
   private String strThisBoundary;


   /**
    * Standardkonstruktor.
    */
   public MimeMessage() {
      // A boundary exists from construction onward, so the headers are always complete.
      changeBoundary();
   } // MimeMessage


   // /////////////////////////////////////////////////////////////////////////
   // debug + private
   // =========================================================================

   /**
    * Prüft rekursiv, ob der Boundary bereits in der Nachricht benutzt wird. Liefert true, falls ja, andernfalls false.
    */
   public boolean boundaryExists(String boundary) {

      boolean blnThisFound = false;
      // This searches only nested messages, recursively. This message's own boundary is not
      // compared.
      for (Iterator it = objThisContents.iterator(); !blnThisFound && it.hasNext();) {

         MimeMessage objThisMessage = ((MimeContent) it.next()).getInnerMessage();
         blnThisFound = (objThisMessage == null) ? false : objThisMessage.boundaryExists(boundary);
      } // for

      return blnThisFound;
   } // boundaryExists


   /**
    * Erzeugt einen neuen Boundary nach dem Schema:
    * 
    * <PRE>
    * -------[aaabbbccc]
    * </PRE>
    * 
    * Der Teil [aaabbbccc] ist ein hexadezimal dargestellter Zufallswert.
    * 
    * @param objThisNode
    *            Instanz des Objekts, für das der Boundary gültig sein soll
    */
   public static String generateBoundary(Object objThisNode) {

      if (objThisNode == null) {
         throw new IllegalArgumentException("Null value!");
      }

      // Seven dashes followed by up to 16 lowercase hex digits. The argument is only checked for
      // null.
      return "-------"
            + Long.toHexString((long) (((double) Long.MAX_VALUE) * Math.random())).toLowerCase();
   } // generateBoundary


   /**
    * Setzt einen neuen eindeutigen Boundary.
    */
   private void changeBoundary() {

      String objThisNewBoundary = null;

      // A new boundary is drawn until none of the nested messages uses it.
      do {
         objThisNewBoundary = generateBoundary(this);

      } while (boundaryExists(objThisNewBoundary));

      // Boundary in Instanzvariable übernehmen
      this.strThisBoundary = objThisNewBoundary;

      // Im Http-Header setzen
      this.objThisHeaders.set("Content-Type", "multipart/form-data, boundary="
            + this.strThisBoundary);
   } // changeBoundary


   // /////////////////////////////////////////////////////////////////////////
   // öffentliche Funktionen
   // =========================================================================

   /**
    * Fügt eine weiteren Inhalt in die Nachricht ein. Durch den Rückgabewert werden aufeinanderfolgende add-Aufrufe
    * erleichtert:
    * 
    * <pre>
    * MimeMessage message = new MimeMessage();
    * message.add(field1).add(field2).add(field3);
    * </pre>
    * 
    * @param objThisContent
    *            Nachrichtinhalt, der eingefügt werden soll.
    * @return Diese Instanz.
    * @see #add(String,MimeMessage)
    */
   public MimeMessage add(MimeContent objThisContent) {
      this.objThisContents.add(objThisContent);
      return this;

   } // add(mimecontent)


   /**
    * Fügt eine Submessage in die Nachricht ein. Falls der Boundary dieser Message bereits von der übergeordneten
    * benutzt wird, erfolgt ein Boundary-Wechsel der eingefügten Nachricht.
    */
   public MimeMessage add(String fieldname, MimeMessage objThisMimeMessage) {

      // The inserted message's boundary is changed in place until it is unused in this message's
      // nested messages.
      while (boundaryExists(objThisMimeMessage.getBoundary())) {
         objThisMimeMessage.changeBoundary();
      } // while

      // Neue MimeContent anlegen und in die Liste aufnehmen
      MimeContent objThisContent = new MimeContent(fieldname, objThisMimeMessage);
      return this.add(objThisContent);

   } // add(messagename,MimeMessage)


   /**
    * Löscht einen Feld mit angegebenen Namen aus der Liste der Inhalte. Wenn es das Feld nicht gibt, wird null
    * zurückgegeben, andernfalls der Inhalt.
    */
   public MimeContent remove(String fieldname) {

      // Wenn Name null ist, brauchen wir nichts zu tun...
      if (fieldname == null) {
         return null;
      }

      MimeContent objThisRemoved = null;

      // Entsprechenden Inhalt suchen
      for (Iterator it = objThisContents.iterator(); it.hasNext();) {

         MimeContent objThisContent = (MimeContent) it.next();
         // Only the first part with that name is removed, and unnamed attachments never match.
         if (fieldname.equals(objThisContent.getName())) {
            // Gefunden, also merken
            objThisRemoved = objThisContent;
            break;
         } // if
      } // for

      // Wenn nix gefunden wurde, Ende...
      if (objThisRemoved == null) {
         return null;
      }

      // Inhalt entfernen
      this.objThisContents.remove(objThisRemoved);
      // Inhalt zurückgeben
      return objThisRemoved;

   } // remove(fieldname)


   /**
    * Liefert den Boundary der Nachricht.
    */
   public String getBoundary() {
      return this.strThisBoundary;
   } // getBoundary


   /**
    * Überträgt die Http-Header der Multipart-MIME-Nachricht (Content-Type: multipart/form-data, boundary=[aaabbbccc])
    * in die angegebenen Headers.
    * 
    * @see #getHeaders()
    */
   public void fillHeadersInto(HttpHeaders objThisHeaderDest) {

      // This copies this message's Content-Type header, including the boundary, into the target.
      objThisHeaderDest.set(this.objThisHeaders);
   } // fillHeadersInto(destheaders)


   /**
    * Generiert die MIME-Nachricht.
    */
   public String getMessage() {

      // Nur wenn Inhalte zur Verfügung stehen...
      StringBuffer objThisMessage = new StringBuffer();
      // An empty message yields "", without even the closing boundary.
      if (objThisContents.size() > 0) {
         // Alle Inhalte hinzufügen
         for (Iterator it = objThisContents.iterator(); it.hasNext();) {
            // Der MimeContent enthält seine vollständige Beschreibung, separator wird übergeben
            objThisMessage.append(((MimeContent) it.next()).toString(this.strThisBoundary));
         } // for

         // abschließend Boundary anhängen
         objThisMessage.append("--" + this.strThisBoundary + "--").append("\r\n");
      } // if
      return objThisMessage.toString();

   } // getMessage


   /**
    * Liefert die derzeitigen Headers.
    */
   public String getHeaders() {
      return this.objThisHeaders.getHeaders();
   } // getHeaders

} // n MimeMessage
