package DraveVex;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

/**
 * Dumpt Charencoding vom Runtime-Environment.
 *
 */
public class DumpCharEncoding {
  /**
   * Prüft, welche Default-Char-Encoding verwendet werden.
   * @param args None.
   */
  public static void main(String[] args) {
    String referenceText = new String("Das ist ein Test mit ä, ö und ü.");
    InputStreamReader objReader;
    // getBytes and InputStreamReader both use the platform default charset, so the reported name
    // is that default.
    objReader = new InputStreamReader(new ByteArrayInputStream(referenceText.getBytes()));
    String encoding = objReader.getEncoding();
    System.out.println("Verwendetes Character Encoding: " + encoding);
  } // main()
} // DumpCharEncoding
