package DraveVex;

import OblaLor.CsvTokenizer;
import OblaLor.HitException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

public class CsvOut {
  /**
   * Erweitert eine bereits bestehende CSV-Datei um weitere Spalten.<p>
   * Bsp:
   * <pre>{@code
   *   a;b
   *   1;2
   * }</pre>
   * wird mit den zwei neuen Spalten "c" und "d" zu:
   * <pre>{@code
   *   a;b;c;d
   *   1;2;%--;%--
   * }</pre>
   * @param strFilename Die Datei.
   * @param objNewColumns <code>null</code>: tu nix, sonst Liste der neuen Spaltennamen.
   * @param blnQuotedColumns true: die neuen Einträge erhalten "%--", false: sie bleiben leer.
   * @throws HitException wenn die Datei nicht gelesen, gelöscht oder umbenannt werden kann.
   */
  public static final void addColumns (String strFilename, Vector objNewColumns, boolean blnQuotedColumns) throws HitException {
    // A null file name or column list leaves the file untouched and no temporary file is created.
    if (strFilename == null || objNewColumns == null) return;

    try {
      FileReader objFileReader = new FileReader (strFilename);
      BufferedReader objBufferedReader = new BufferedReader (objFileReader);

      // The copy is written next to the original and only replaces it after all lines are through,
      // so a read error leaves the original in place.
      String strTmpFilename = new StringBuffer (strFilename).append(".§§§").toString();
      FileOutputStream objFileOutputStream = new FileOutputStream(strTmpFilename);
      PrintWriter objPrintWriter = new PrintWriter (objFileOutputStream);

      boolean blnFirst;
      String strLine;
      String strOtherColumns;
      StringBuffer objFirstLine;
      StringBuffer objOtherColumns;

      // erste Zeile: alte Spalten
      strLine = objBufferedReader.readLine();
      if (strLine == null) strLine = "";
      objFirstLine = new StringBuffer (strLine);
      objOtherColumns = new StringBuffer ("");

      // With an empty or missing header, the first new column name must not be preceded by a
      // separator.
      blnFirst = strLine.length() == 0;
      for (Enumeration objEnum = objNewColumns.elements(); objEnum.hasMoreElements();) {
        strLine = (String)objEnum.nextElement();
        if (blnFirst) blnFirst = false;
        else {
          objFirstLine.append(";");
          objOtherColumns.append(";");
        }
        objFirstLine.append (strLine);
        // Example: new columns "c","d" quoted give ";%--;%--"; unquoted they give ";", one
        // separator per new column.
        objOtherColumns.append (blnQuotedColumns ? "%--" : "");
      }
      // Built once, this suffix is appended unchanged to every data row.
      strOtherColumns = objOtherColumns.toString();
      objPrintWriter.println (objFirstLine.toString());

      // alle anderen Daten
      while((strLine = objBufferedReader.readLine()) != null) {
        // The row is written as-is and the suffix follows directly, since the suffix already
        // starts with its own separator.
        objPrintWriter.print (strLine);
        objPrintWriter.println (strOtherColumns);
      }

      objPrintWriter.flush();
      objPrintWriter.close();
      objBufferedReader.close();
      if (objPrintWriter.checkError()) {
        (new File (strTmpFilename)).delete();
        throw new HitException (3, "Kann Datei <" + strTmpFilename + "> nicht schreiben!");
      }

      // Deleting first is required because renameTo may fail when the target exists; between
      // delete and rename only the temporary file holds the data.
      File objFile = new File (strFilename);
      if (!objFile.delete())
        throw new HitException (3, "Kann Datei <" + strFilename + "> nicht löschen!");
      if (!(new File (strTmpFilename)).renameTo(objFile))
        throw new HitException (3, "Kann Datei <" + strTmpFilename + "> nicht umbenennen in <" + strFilename + ">!");
    } catch (IOException objEx) {
      throw new HitException (3, "Kann Datei <" + strFilename + "> nicht öffnen: " + objEx.toString());
    }
  }

  public final static String[] getFieldnames(String strFilename) throws HitException {
    try {
      FileReader objFileReader = new FileReader (strFilename);
      BufferedReader objBufferedReader = new BufferedReader (objFileReader);

      // Only the header line is read; an empty file returns null rather than an empty array.
      String strLine = objBufferedReader.readLine();
      String[] astrResult = null;
      if (strLine != null) {
        astrResult = new CsvTokenizer (strLine).astrGetStringArray();
      }
      objBufferedReader.close();
      return astrResult;
    } catch (IOException objEx) {
      throw new HitException (3, "Kann Datei <" + strFilename + "> nicht öffnen: " + objEx.toString());
    }
  }
  /**
   * Fügt die noch nicht vorhandenen neuen Spaltennamen an die bisherigen an und
   * berechnet das IndexArray des Mappings neu.<br/>
   * Bsp: bisher = "Pk","Name" NewColumns="Vk" =>  "Pk","Name","Vk".
   * @param objFieldnames Enthält die bisherigen und hinterher alle Spaltennamen.
   * @param objIndexArray Erhält die effektive Map-Information.
   * @param objNewColumns Liste der neuen Spaltennamen.
   * @return Vector Liste der neu angefügten Spalten, null wenn nicht erweitert wurde.
   */
  public final static Vector addFieldnames(Vector objFieldnames, Vector objIndexArray, Vector objNewColumns) {
    // Slots beyond the old field count hold appended columns; all start at -1, meaning no source
    // column.
    int[] intIndexArray = new int[objNewColumns.size() + objFieldnames.size()];
    int intDest = objFieldnames.size();
    int intSource = 0;
    int intIndex = 0;
    Vector objNeueSpalten = new Vector();

    for (int i = 0; i < intIndexArray.length; i++) intIndexArray[i] = -1;

    for (Enumeration objEnum = objNewColumns.elements(); objEnum.hasMoreElements();) {
      String strName = (String)objEnum.nextElement();
      boolean blnAdd = true;

      intIndex = 0;
      for (Enumeration objEnum2 = objFieldnames.elements(); objEnum2.hasMoreElements();) {
        if (((String)objEnum2.nextElement()).equals(strName)) {
          // An existing name maps its old position to the source index in objNewColumns; a name
          // listed twice keeps the later index.
          intIndexArray[intIndex] = intSource;
          blnAdd = false;
          break;
        }
        intIndex++;
      }
      if (blnAdd) {
        // Example: old "Pk","Name", new "Vk" gives index array [-1,-1,0] and returns ["Vk"].
        intIndexArray[intDest++] = intSource;
        objNeueSpalten.addElement(strName);
        objFieldnames.addElement(strName);
      }
      intSource++;
    }
    objIndexArray.removeAllElements();
    // Only intDest entries are copied, which equals the final field count.
    for (int i = 0; i < intDest; i++)
      objIndexArray.addElement (new Integer(intIndexArray[i]));
    objIndexArray.trimToSize();
    return objNeueSpalten.isEmpty() ? null : objNeueSpalten;
  } // addFieldnames
} //CsvOut
