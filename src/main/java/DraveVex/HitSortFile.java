/*
 * Sorts the data lines of a text file below its unchanged first line and writes them to another
 * file. main turns the optional column list and sort mode into numbers and passes them to
 * sintSortFile. That method stores every data line in a TreeSet keyed by the selected columns,
 * then writes the header followed by the set in comparator order. All input is held in memory
 * before the output file is opened.
 */
package DraveVex;

import OblaLor.CsvTokenizer;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.TreeSet;

class HitSortFile
{
	// args[0]: infile
	// args[1]: outfile
	// args[2]: Sortspalten (optional)
	// args[3]: Sortart (optional, Standard 0)
	public static void main(String[] a)
		throws Exception
	{
		if (a != null && a.length >= 2)
		{
			//  *** Rude Checks
			int aintCol[] = aintGetArg(a, 2, null, "Sortspalte nicht numerisch");
			
			// Argument errors from these two checks leave main as exceptions, because only the
			// sort call below is wrapped in the try that prints failures.
			int ablnFirst = intGetArg(a, 3, 0, "Sortart nicht numerisch");

			try 
			{
				int azeilen = sintSortFile(a[0], a[1], aintCol, ablnFirst, false);
				System.err.println("HitSortMain beendet, Zeilen:" + azeilen);
			}
			catch (Exception oOut)
			{
				System.err.println("HitSortMain beendet, Error:" + oOut.toString());
			}
		}
		else
		{
			System.err.println("Usage: HitSortMain <infile> <outfile> [Sortspalten] [Sortart 0:normal als String / 1:möglichst als Zahl]");
		} // else-usage

	} // main

	
	// Sortiert infile nach outfile, die erste Zeile bleibt als Kopfzeile oben.
	// Verändert Zeilen also nicht.
	//  (Wenn ablnAllLines false, wird die Zeilennr an den
	//  Sortschlüssel angehängt, so dass gleiche Schlüssel erhalten bleiben)
	public static int sintSortFile(
		String ainf, 
		String aoutf, 
		int[] aintTokens, 
		int aintSortHow, 
		boolean ablnAllLines)
	    throws Exception
	{
		String ss = null;
		int iCounter = 0;
		BufferedReader busIf = null;
		TreeSet arr = null;
		
		try
		{		
			busIf = new BufferedReader(new FileReader(ainf));
			
			// Sortierreihenfolge je nach Sortart
			arr = new TreeSet(aintSortHow == 1 ? SortLine.NUM_ORDER : SortLine.TEXT_ORDER );  

			// An empty input leaves ss null, so no output file is written and 0 is returned.
			String ls = busIf.readLine();
			if (ls != null)
			{
				iCounter++;
				
				// *** Kopfzeile speichern
				ss = ls;
				
				while ((ls = busIf.readLine()) != null)
				{
					String aentry = null;
					
					// With ablnAllLines false, a NUL char and the counter are appended to the key.
					// The header already raised the counter to 1, so the first data line's key
					// ends in NUL + "1", and lines with equal columns still get distinct keys.
					if (ablnAllLines)
						aentry = HitFilter.sstrGetCol(ls, aintTokens);
					else
						// Zeilennummer anhängen, damit gleiche Schlüssel erhalten bleiben
						aentry = HitFilter.sstrGetCol(ls, aintTokens) + (char) 0 + iCounter;

					iCounter++;

    				// The SortLine gets the counter after its increment, one higher than the
    				// number in its key.
    				arr.add(new SortLine(iCounter, aentry, ls));
				} // while
			}		
		}	
		catch(Exception eIn)
		{
			throw new Exception("Kann Datei <" + ainf + "> nicht lesen: " + eIn.toString());
		}
		finally
		{
			if (busIf != null)
			{
				try { busIf.close(); } catch (IOException e) { e.printStackTrace(); }
			}
		}
		
		try
		{		
			if (ss != null)
			{
				PrintWriter pwOut = new PrintWriter(aoutf);
			
				pwOut.println(ss);
				for (SortLine curr : (TreeSet<SortLine>) arr)
				{
					pwOut.println(curr.Line);
				}
			
				pwOut.flush();
				pwOut.close();
			}
			
			// The count includes the header, so a header plus three data lines returns 4.
			return iCounter;
		}
		catch(Exception eOut)
		{
			throw new Exception("Kann Datei <" + aoutf + "> nicht schreiben: " + eOut.toString());			
		}
	} // sintSortFile
	
	
	private static int intGetArg(String[] a, int aintArgNr, int aintstandard, String aFehlertext)
		throws Exception
	{
		int aintSort = aintstandard;
		if (a.length > aintArgNr)
		{
			try
			{
				// Without this argument the default is returned; any parse failure is rethrown
				// with the caller's message.
				aintSort = (new Integer(a[aintArgNr])).intValue();
			}
			catch (Exception e)
			{
				throw new Exception(aFehlertext);
			}
		} // if
		
		return aintSort;
	} // intGetArg

	private static int[] aintGetArg(String[] a, int aintArgNr, int[] adef, String aFehlertext)
	throws Exception
	{
		int[] acols = adef;
		if (a.length > aintArgNr)
		{
			try
			{
				// Spaltenliste zerlegen
				CsvTokenizer cs = new CsvTokenizer(a[aintArgNr]);
				
				int lims = cs.intCountTokens();			
				acols = new int[lims];
				for (int cur = 0; cur < lims; cur++)
				{
					try
					{
						// nicht numerische Spaltenparameter -> unwichtig
						acols[cur] = (new Integer(cs.strNextToken().trim())).intValue();
					}
					catch (NumberFormatException f)
					{ 
						// A non-numeric entry in the column list becomes Integer.MIN_VALUE instead
						// of failing the whole argument.
						acols[cur] = Integer.MIN_VALUE;
					}
				}
			}
			catch (Exception e)
			{
				throw new Exception(aFehlertext);
			}
		} // if

		return acols;
	} // aintGetArg

} // HitSortFile
