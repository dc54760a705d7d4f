package OblaLor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
  * Hilfsroutinen zum Testen: interaktive Eingabe über die Konsole.
  */
public class HitHelpersDebug {

    /**
     * One reader serves all calls, so characters it has already buffered from System.in are not
     * lost between prompts.
     */
    private static BufferedReader sobjConsole = null;

    /**
      * Zeigt den Prompt und liest eine Zeile von der Konsole.
      * @return gelesene Zeile, null bei Dateiende oder Lesefehler
      */
    public static String sstrReadEntry (String strpPrompt) {
	System.out.print (strpPrompt + ": ");
	// print writes no line end, so flush is needed for the prompt to show before readLine blocks.
	System.out.flush ();
	try {
	    if (sobjConsole == null) sobjConsole = new BufferedReader (new InputStreamReader (System.in));
	    return sobjConsole.readLine ();
	} catch (IOException objEx) {
	    return null;
	}
    }
}
