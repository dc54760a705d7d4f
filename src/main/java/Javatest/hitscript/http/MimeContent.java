package Javatest.hitscript.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Hilfsklasse zum Verwalten der Inhalte in einer Multipart-MIME-Nachricht.
 * 
 * @see Javatest.hitscript.http.MimeMessage MimeMessage
 */
public class MimeContent {

   // Typ für Feldnamen
   public static final int FORM_FIELD = 1;
   // Typ für Attachments
   public static final int FORM_FILE = 2;
   // Typ für nicht weiter klassifizierte Anlage
   public static final int ATTACHMENT = 11;
   // Typ für Sub-Message
   public static final int MESSAGE = 12;

   // Mime-Inhaltstyp
   private int intThisType;
   // Http-Header für diesen Inhalt
   private HttpHeaders objThisHeaders;
   // Name des Inhalts
   private String strThisName;
   // Bei Inhalt Feldname: Wert des Feldes
   private String strThisValue;

   // Bei Inhalt MESSAGE: Inhalt des Submessage
   private MimeMessage objThisInnerMessage;


   /**
    * Konstruktor für Formularfelder.
    * 
    * @param intThisType
    *            Folgende Konstanten sind erlaubt, andere führen zu einer IllegalArgumentException:
    *            <br>
    *            <ul>
    *            <li>FORM_FIELD : strThisValue ist als Inhalt eines Formularfeldes mit Name fieldName </li>
    *            <li>FORM_FILE : strThisValue ist als Dateiname anzusehen und der Inhalt dieser Datei wird als Value für das
    *            Form-Feld fieldName eingetragen </li>
    *            <li>ATTACHMENT : strThisValue ist als Dateiname anzusehen und der Inhalt dieser Datei wird als
    *            Anlage eingetragen </li>
    *            </ul>
    * @param fieldName
    *            Name des Formularfeldes
    * @param strThisValue
    *            Wert des Feldes
    */
   public MimeContent(int intThisType, String fieldName, String strThisValue) {
      // Invalid type and value combinations throw IllegalArgumentException from setup.
      setup(intThisType, fieldName, strThisValue);
   } // MimeContent(intThisType,fieldName,Object)


   /**
    * Konstruktor für eine MimeMessage als Feldeinhalt.
    * 
    * @param fieldName
    *            Name des Feldes, das die Subnachricht als Inhalt bekommen soll.
    * @param objThisMessage
    *            Inhalt des Feldes - eine andere MimeMessage
    */
   public MimeContent(String fieldName, MimeMessage objThisMessage) {
      // The nested message becomes a part that has its own boundary.
      setup(MESSAGE, fieldName, objThisMessage);
   } // MimeContent(fieldName,objThisMessage)


   /**
    * Intitialisiert das Objekt.
    */
   private void setup(int intThisType, String fieldName, Object objThisVal) {

      // A fresh header set is created before the type check, so each setup starts without headers.
      this.objThisHeaders = new HttpHeaders();

      // Typen prüfen
      switch (intThisType) {
         case FORM_FIELD:
            if (objThisVal instanceof String) {
               setupField(fieldName, (String) objThisVal);
            } else {
               throw new IllegalArgumentException("Illegal MimeContent value for type FORM_FIELD.");
            }
            break;
         case FORM_FILE:
            if (objThisVal instanceof String) {
               setupFile(fieldName, (String) objThisVal);
            } else {
               throw new IllegalArgumentException("Illegal MimeContent value for type FORM_FILE.");
            }
            break;
         case ATTACHMENT:
            if (objThisVal instanceof String) {
               setupAttachment((String) objThisVal);
            } else {
               throw new IllegalArgumentException("Illegal MimeContent value for type ATTACHMENT.");
            }
            break;
         case MESSAGE:
            if (objThisVal instanceof MimeMessage) {
               setupMessage(fieldName, (MimeMessage) objThisVal);
            } else {
               throw new IllegalArgumentException("Illegal MimeContent value for type MESSAGE.");
            }
            break;
         default:
            // Type values other than the four constants are rejected.
            throw new IllegalArgumentException("Illegal MimeContent type.");
      } // switch
   } // setup(intThisType,fieldName,objThisVal)


   private void setupField(String fieldName, String strThisValue) {
      // Name und Wert dürfen nicht null sein
      if (fieldName == null || strThisValue == null) {
         throw new IllegalArgumentException("Name or value is null.");
      }
      // Name darf nicht leer sein
      if (fieldName.length() == 0) {
         throw new IllegalArgumentException("Name may not be empty.");
      }

      // Felder setzen
      this.intThisType = FORM_FIELD;
      this.strThisName = fieldName;
      this.strThisValue = strThisValue;
      // The field name is encoded into the quoted Content-Disposition name.
      this.objThisHeaders.set("Content-Disposition", "form-data; name=\""
            + HttpHelpers.httpencode(fieldName) + "\"");
   } // setupField(fieldName,strThisValue)


   private void setupFile(String fieldName, String filePath) {
      // Name und Filename dürfen nicht null sein
      if (fieldName == null || filePath == null) {
         throw new IllegalArgumentException("Name or filename is null.");
      }
      // Name darf nicht leer sein
      if (fieldName.length() == 0) {
         throw new IllegalArgumentException("Name may not be empty.");
      }

      // Datei öffnen
      File objThisFile = testFile(filePath);
      // Felder setzen
      this.intThisType = FORM_FILE;
      this.strThisName = fieldName;
      // The whole file is read into memory as a String. The part body is these characters and not
      // the raw bytes.
      this.strThisValue = getFileContents(filePath);
      // A read error yields null, which is turned into an IllegalArgumentException.
      if (strThisValue == null) {
         throw new IllegalArgumentException("Read error for file \"" + filePath + "\".");
      }

      this.objThisHeaders.set("Content-Disposition",
            "form-data; name=\"" + HttpHelpers.httpencode(fieldName) + "\"; "
                  + "filename=\"" + HttpHelpers.httpencode(objThisFile.getName()) + "\"");
      this.objThisHeaders.set("Content-Type", MimeTypes.getFor(objThisFile));
      this.objThisHeaders.set("Content-Transfer-Encoding", "binary");
      // This is the length of the decoded string in characters.
      this.objThisHeaders.set("Content-Length", "" + strThisValue.length());
   } // setupFile(fieldName,filePath)


   private void setupAttachment(String filePath) {
      // Filename darf nicht null sein
      if (filePath == null) {
         throw new IllegalArgumentException("Filename is null.");
      }

      // Datei öffnen
      File objThisFile = testFile(filePath);
      // Felder setzen
      this.intThisType = ATTACHMENT;
      // An attachment has no name, so MimeMessage.remove can never find it.
      this.strThisName = null;
      this.strThisValue = getFileContents(filePath);
      if (strThisValue == null) {
         throw new IllegalArgumentException("Read error for file \"" + filePath + "\".");
      }

      this.objThisHeaders.set("Content-Disposition", "attachment; filename"
            + "=\"" + HttpHelpers.httpencode(objThisFile.getName()) + "\"");
      this.objThisHeaders.set("Content-Type", MimeTypes.getFor(objThisFile));
      this.objThisHeaders.set("Content-Transfer-Encoding", "binary");
      this.objThisHeaders.set("Content-Length", "" + strThisValue.length());
   } // setupAttachment(filePath)


   private void setupMessage(String fieldName, MimeMessage objThisMessage) {
      // Name und Nachricht dürfen nicht null sein
      if (fieldName == null || objThisMessage == null) {
         throw new IllegalArgumentException("Name or message is null.");
      }
      // Name darf nicht leer sein
      if (fieldName.length() == 0) {
         throw new IllegalArgumentException("Name may not be empty.");
      }

      // Felder setzen
      this.intThisType = MESSAGE;
      this.strThisName = fieldName;
      this.strThisValue = null;
      this.objThisInnerMessage = objThisMessage;

      this.objThisHeaders.set("Content-Disposition", "form-data; name=\""
            + HttpHelpers.httpencode(fieldName) + "\"");
      // The nested message's own boundary is announced here, so it must be final before the part
      // is written.
      this.objThisHeaders.set("Content-Type", "multipart/mixed; boundary="
            + objThisInnerMessage.getBoundary());

   } // setupMessage(fieldName,objThisMessage)


   /**
    * Testet, ob die Datei zu öffnen/lesen ist. Liefert das Dateiobjekt.
    */
   private File testFile(String filePath) {

      File objThisFile = new File(filePath);
      try {
         // The canonical path is used only to detect an invalid path early. The field is
         // overwritten afterwards by the caller.
         strThisValue = objThisFile.getCanonicalPath();
      } catch (IOException ioe) {
         throw new IllegalArgumentException("Invalid file \"" + objThisFile.toString() + "\": " + ioe.toString());
      }
      // An unreadable file is rejected before any read is attempted.
      if (!objThisFile.canRead()) {
         throw new IllegalArgumentException("Cannot read from file \"" + strThisValue + "\"!");
      }
      return objThisFile;
   } // testFile(filePath)


   public MimeMessage getInnerMessage() {
      if (this.intThisType == MESSAGE) {
         return this.objThisInnerMessage;
      } else {
         // Every type other than MESSAGE returns null, which ends the recursion in boundaryExists.
         return null;
      }
   } // getInnerMessage


   public String getName() {
      return this.strThisName;
   } // getName


   /**
    * Macht toString-Aufrufe ohne Separator unmöglich
    */
   @Override
   public String toString() {
      // The plain toString always throws, because a part cannot be rendered without its boundary.
      // Use toString(sep) instead.
      throw new RuntimeException("Invalid method call.");
   } // toString


   /**
    * Liefert die gesamte Nachricht formatiert unter Beachtung des angegebenen Separators.
    */
   public String toString(String sep) {

      StringBuffer buf = new StringBuffer();
      // The part layout is "--sep CRLF", then the headers, then a blank CRLF, then the body, then
      // a final CRLF.
      buf.append("--").append(sep).append("\r\n");
      buf.append(objThisHeaders.getHeaders());
      buf.append("\r\n");

      switch (intThisType) {
         case FORM_FIELD:
         case FORM_FILE:
         case ATTACHMENT:
            buf.append(this.strThisValue);
            break;
         case MESSAGE:
            buf.append(objThisInnerMessage.getMessage());
            break;
      } // switch
      buf.append("\r\n");
      return buf.toString();
   } // toString(sep)


   /**
    * Öffnet eine Datei und liefert deren Inhalt als String zurück
    */
   private String getFileContents(String fileName) {

      File objThisFile = new File(fileName);
      StringBuffer fileContentsBuf = new StringBuffer();
      InputStream fileIn = null;
      try {
         fileIn = new FileInputStream(objThisFile);

         // Datei lesen
         byte[] fileContents = new byte[16384];
         ByteArrayOutputStream fileBytes = new ByteArrayOutputStream();
         // The file is read in 16384-byte chunks until the end of the stream (-1), and empty reads
         // are skipped.
         for (int intThisRead = -1; (intThisRead = fileIn.read(fileContents)) != -1;) {
            if (intThisRead != 0) {
               fileBytes.write(fileContents, 0, intThisRead);
            }
         } // for intThisRead
         fileContentsBuf.append(new String(fileBytes.toByteArray()));
      } catch (IOException ioe) {
         // Fehler erkannt
         fileContentsBuf = null;
      } finally {
         // The stream is closed on every path, and errors while closing are ignored.
         if (fileIn != null) {
            try {
               fileIn.close();
            } catch (IOException ioe) {
            }
            fileIn = null;
         } // if fileIn
      } // try...finally
      // Null means a read error occurred and never means an empty file, which yields "".
      return (fileContentsBuf == null) ? null : fileContentsBuf.toString();
   } // getFileContents

} // n MimeContent
