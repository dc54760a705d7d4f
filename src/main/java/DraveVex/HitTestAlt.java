/*
 * Command-line driver that reads a parameter file, opens one server connection through HzTestAlt,
 * then replays a data file of commands against it line by line. Each line that is not empty and
 * does not start with ';' is split at ':' into a command, a table part and content, and the table
 * part is split again at '/' into table and optional columns. The second character of the command
 * chooses field-by-field or whole-string transfer. HitException and other exceptions end the run
 * with a printed message instead of leaving main.
 */
package DraveVex;

import OblaLor.CsvTokenizer;
import OblaLor.HitException;

import java.io.BufferedReader;
import java.io.FileReader;

/*
 * Hit-TESTCLient für die Testen der HIT-ZENTRALE.
 */

class HitTestAlt
{
	/**
	 * Shared with HzTestAlt, whose constructor reads it, so main must fill it before creating
	 * HzTestAlt.
	 */
	public static HitTestParms sobjHitTestParms = null;

	public static void main(String[] args)
		throws Exception 
	{	
		try
		{	
			// With no arguments the parameter file defaults to HitTest.ini, resolved against the
			// working directory.
			if (null == args || args.length == 0)
			{	args = new String[1];
				args[0] = "HitTest.ini";
			}
			System.out.println("HitTest - 0 Parmfile=<"+args[0]+">");

			sobjHitTestParms = new HitTestParms(args[0]);
			// voidReadGlobal(true) creates the ini reader and voidReadSet(false) reuses it, which
			// is why this call order is needed; only section Set-1 is read.
			sobjHitTestParms.voidReadGlobal( true);
			sobjHitTestParms.voidReadSet( 1, false);

			String strThisFileNameIn = sobjHitTestParms.strThisFileNameIn;
			System.out.println("HitTest - 1 Datafile=<"+strThisFileNameIn+">");
			
			// The constructor connects and throws if the answer is too severe, so a failed connect
			// ends the run before the data file is opened.
			HzTestAlt HzTestObj = new HzTestAlt();
		
			System.out.println("HitTest - 2");
			BufferedReader objEingabe = new BufferedReader(new FileReader(strThisFileNameIn));

			String strEinsatz = null;
			String strBefehl = null;	// "BS" oder "BF" (Batch Field oder Batchstring)
			String strTabelle = null;
			String strSpalten = null;
			String strInhalt = null;

			while( (strEinsatz = objEingabe.readLine()) != null )
			{	System.out.println("HitTest - <"+strEinsatz+">");
				// Empty lines are skipped, and lines starting with ';' count as comments.
				if( strEinsatz.length() > 0 )
				{	if( strEinsatz.charAt(0) == ';' ) continue;
						
					try
					{
						CsvTokenizer objEinsatzZerlegt;
						CsvTokenizer objBefehl;

						// Example: the line BF:TAB/COLS:DATA gives command BF, table TAB, columns
						// COLS and content DATA; without a '/' the columns become empty.
						objEinsatzZerlegt = new CsvTokenizer(strEinsatz,':'); 
						strBefehl = objEinsatzZerlegt.strNextToken() ;

						objBefehl = new CsvTokenizer(objEinsatzZerlegt.strNextToken(),'/');
						strTabelle = objBefehl.strNextToken();
						
						if( objBefehl.boolHasMoreTokens() )
							strSpalten = objBefehl.strNextToken();
						else
							strSpalten = "";
						
						strInhalt = objEinsatzZerlegt.strNextToken();
					}
					catch(Exception e)
					{	
						// The rethrown exception reaches the outer handler, so one malformed line
						// ends the whole run rather than being skipped.
						System.out.println("Falscher Inputsatz");
						throw e;
					}
					
					// Only the second character counts, e.g. BF goes field by field and BS sends
					// one string; a one-character command throws here and ends the run through the
					// outer catch.
					switch (strBefehl.charAt(1))
					{	case 'F':	// Batch Field Verarbeitung
							HzTestObj.voidTransferRecordByField( strBefehl,strTabelle,strSpalten, strInhalt, null);
							break;	
						case 'S':	// Batch String Verarbeitung
							HzTestObj.voidTransferRecordByLine( strBefehl,strTabelle,strSpalten, strInhalt, null);
							break;	
						
						default:
							System.out.println("Falscher Befehl");
							break;	
					}

				}
			}
			objEingabe.close();
	
			// Closes the server connection once the data file has been read to its end.
			HzTestObj.voidClose();
		}
		catch(HitException e)
		{
			System.out.println("HitTest - HitException"+e.toString());
		}
		catch(Exception e)
		{
			System.out.println("HitTest - Exception"+e.toString());
		}
	}
}
