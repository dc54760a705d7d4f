/*
 * Runs CsvOut.addColumns once on a fixed file, appending columns NAME and BNR15 with "%--" in each
 * data row.
 */
package DraveVex;

import OblaLor.HitException;

import java.util.Vector;

public class CsvTest {
  private static final String strFilename = "P:\\Projekt\\HIT\\HitBatch\\csvout.test";
  public static void main(String args[]) throws HitException {
    Vector objColumns = new Vector();
    objColumns.addElement("NAME");
    objColumns.addElement("BNR15");
    // Any read, write, delete or rename failure surfaces as a HitException thrown out of main.
    CsvOut.addColumns (CsvTest.strFilename, objColumns, true);
  }
}
