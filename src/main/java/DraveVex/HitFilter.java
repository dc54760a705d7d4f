/*
 * Filters or joins a semicolon-separated input file against a filter file by key columns, writing
 * result rows to an output file and, when named, matched input lines to a hit file and unmatched
 * ones to a miss file. sintProcess checks the required names, optionally sorts both files first,
 * opens the streams, logs its parameters and then runs one of three paths: a single-pass merge of
 * two sorted files, a join that holds the whole filter file in memory, or a plain sort. The merge
 * and the join take their keys from sstrGetCol and order them with sintCompare, which places a
 * null key after every other key so an exhausted file stops advancing. It returns a row count and
 * closes the streams in its finally block.
 */
package DraveVex;

import OblaLor.CsvTokenizer;
import OblaLor.HitException;
import OblaLor.HitHelpers;
import OblaLor.HitPop;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * HitFilter = Filter ueber ein Datendateien (CSV)
 */
public class HitFilter
{
	/**
	 * Filtert bzw. verknuepft Eingabedatei und Filterdatei je nach FilterArt:
	 * 1-7 Abgleich sortierter Dateien, 8-11 Verknuepfung ueber Filterspalten,
	 * 20 nur Sortieren, 21-32 wie 1-12 nach vorherigem Sortieren beider Dateien.
	 */
	public static int sintProcess(
		int filterArt, 
		int filterDistinct, 
		int compareType, 
		int fltCols[], 
		int inCols[],
		String inFile, 
		String filterFile,
		String outFile,
		int outAppend,
		String logFile,
		int logAppend,
		String hitFile,
		int hitAppend,
		String missFile,
		int missAppend,
		String popFile
		) throws HitException
	{   
		// rc counts written data rows and is the return value; header lines are never counted, and
		// for mode 20 it is the sort's own result.
		int rc=0;
		// boolFirst is only handed to the sort, and only filterDistinct 1 sets it; values above 1
		// change only the duplicate skipping in the merge.
		boolean boolFirst  = false;
		if (filterDistinct ==1)
		{
			boolFirst=true;
		}       
		
		BufferedReader readerInput = null;
		BufferedReader readerFilter = null;
		HitPopWriter writerOu = null;

		PrintWriter writerLog = null;
		PrintWriter writerHit = null;
		PrintWriter writerMiss = null;
		
		String outBuffer = null;
	
		// Input, output and log names are required; filter, hit, miss and pop names may be null,
		// in which case the matching stream stays null and each write to hit or miss below is
		// guarded.
		if(inFile==null)
		{
			throw new HitException(3, "Fehler Input-Datei (INFILE) nicht angegeben");
		}
		if(outFile==null)
		{
			throw new HitException(3, "Fehler Output-Datei (OUFILE) nicht angegeben");
		}
		if(logFile==null)
		{
			throw new HitException(3, "Fehler Log-Datei (LOGFILE) nicht angegeben");
		}	
		// Modes 21 to 32 sort each file by its own key columns, passing the same name as source
		// and target, then drop by 20 so 23 runs as 3.
		if (filterArt>=21 && filterArt <=32)
		{
			//Dateien vorher sortieren
			try
			{
				HitSortFile.sintSortFile (
					inFile, 
					inFile,  
					inCols,
					compareType, 
					boolFirst);
			}
			catch(Exception ex)
			{
				throw new HitException(3, "Fehler beim Sortieren INFILE:"+ex.toString());
			}
			if (filterFile != null)
			{
				try
				{
					HitSortFile.sintSortFile (
						filterFile, 
						filterFile,  
						fltCols,
						compareType, 
						boolFirst);
				}
				catch(Exception ex)
				{
					throw new HitException(3, "Fehler beim Sortieren FILTERFILE:"+ex.toString());
				}		
			}				
			filterArt-=20;
		}
		//--- Start
		//Input File
		readerInput = sobjOpenBufferedReader(inFile);

		//Filter File
		readerFilter = sobjOpenBufferedReader(filterFile);

		//Output File
		writerOu = sobjOpenHitPopWriter(outFile, (outAppend==1), HitPop.sobjVectReadPopFile(popFile, null));

		//Log File
		writerLog = sobjOpenPrintWriter(logFile, (logAppend==1));

		//Hit File
		writerHit = sobjOpenPrintWriter(hitFile, (hitAppend==1));

		//Miss File
		writerMiss = sobjOpenPrintWriter(missFile, (missAppend==1));

		try
		{	
			//Log File
			StringBuffer sobjBuffer = new StringBuffer(); 
			sobjBuffer
			.append("Filter: FilterArt=").append(filterArt)
			.append(", FilterDistinct=").append(filterDistinct)
			.append(", Flt_Col_Flt=")
			.append ((fltCols == null)? "NULL" :HitHelpers.sstrToString(fltCols))
			.append(", Flt_Col_In=")
			.append ( (inCols ==null) ? "NULL" :HitHelpers.sstrToString(inCols))
			.append(", Infile=").append(inFile)
			.append(", Filter=").append(filterFile)
			.append(", Outfile=").append(outFile);
			// The logged FilterArt is already reduced, so a call with 23 logs 3.
			writerLog.println(sobjBuffer.toString());
			
			//Verarbeitung
			if (filterArt >=1 && filterArt <=7)
			{
				// A null reader yields a null line, which sstrGetCol turns into a null key.
				String inLine = ( readerInput==null )?null:readerInput.readLine();
				String filterLine = ( readerFilter==null )?null:readerFilter.readLine();
			
				//Ersten Satz (Kopfzeile) behandeln
				if (inLine != null)
				{
					// Both first lines are headers; the input header reaches the output for modes
					// 1, 2, 4, 5 and 7, the filter header for 3 and 6.
					switch(filterArt)
					{
						case 1:
						case 2:
						case 4:
						case 5:
						case 7:
							writerOu.println(inLine);
							break;
						default:
							break;
					}
					inLine = readerInput.readLine(); 
				}

				if (filterLine != null)
				{
					switch(filterArt)
					{
						case 3:
						case 6:
							writerOu.println(filterLine);
							break;
						default:
							break;
					}
					filterLine = readerFilter.readLine(); 
				}

				String lastInKey = null;
				String inKey = null;
				String fltKey = null;
				// The loop runs until both files are exhausted; each pass compares the current
				// keys, where negative means the input key has no filter partner yet, positive
				// means the filter key has no input partner, and zero means a match. For mode 1
				// fltKey stays null, so sintDiff is -1 for each input line and only the input
				// advances.
				while (inLine != null || filterLine != null)
				{
					if (filterArt >= 1)
					{
						lastInKey = inKey;
						inKey = sstrGetCol(inLine, inCols);
					}
					// Sort order is checked only from mode 2 on; a descending pair, such as 5
					// after 7 with compareType 1, aborts with code 3 instead of producing a wrong
					// merge. On passes where the input did not advance lastInKey equals inKey,
					// which compares as 0 and passes.
					if (filterArt >= 2)
					{
						String lastFltKey = fltKey;
						fltKey = sstrGetCol(filterLine, fltCols);
						//Prüfung auf Sortierung
						if (lastInKey != null && sintCompare(lastInKey, inKey, compareType) > 0)
						{
							throw new HitException(3, "Fehler In-Datei <" + inFile + "> Sortierung für Filter nicht korrekt Akt="
															+ inKey + ", Last=" + lastInKey + ";");
						}
						if (lastFltKey != null && sintCompare(lastFltKey, fltKey, compareType) > 0)
						{
							throw new HitException(3, "Fehler Filter-Datei <" + filterFile + "> Sortierung für Filter nicht korrekt Akt="
															+ fltKey + ", Last=" + lastFltKey + ";");
						}
					}
					// sintDiff decides both what is written and which side advances: with input
					// keys 1, 3 and filter keys 2, 3, 1 vs 2 gives -1 and the input moves to 3, 3
					// vs 2 gives 1 and the filter moves to 3, 3 vs 3 gives 0 and both move.
					int sintDiff = sintCompare(inKey, fltKey, compareType);	
					if (filterArt==1 && inLine != null)
					{
						//Nur Eingabe, kein Filter
						rc++;
						writerOu.println(inLine);
						if(writerHit != null) writerHit.println(inLine);
					}
					else if (filterArt==2 ||filterArt==3)
					{
						// Modes 2 and 3 keep only keys present on both sides; 2 writes the input
						// line, 3 the filter line, the hit file gets the input line in both cases
						// and the miss file gets unmatched input lines.
						if (sintDiff<0)
						{
							//Filtersatz fehlt zum In-Satz
							if(writerMiss != null) writerMiss.println(inLine);
						}
						else  if (sintDiff>0)
						{
							//In-Satz fehlt zum Filtersatz
						}
						else
						{
							//Sätze sind gleich
							rc++;
							if (filterArt==2)
							{
								writerOu.println(inLine);
								if(writerHit != null) writerHit.println(inLine);
							}
							else
							{	//Filtersatz ausgeben
								writerOu.println(filterLine);
								if(writerHit != null) writerHit.println(inLine);
							}
						}
					}	
					else if (filterArt==4)
					{
						// Mode 4 keeps input lines whose key is absent from the filter; matched
						// input lines go to the miss file instead.
						if (sintDiff<0)
						{
							//Filtersatz fehlt zum In-Satz
							rc++;
							writerOu.println(inLine);
							if(writerHit != null) writerHit.println(inLine);
						}
						else  if (sintDiff>0)
						{
							//In-Satz fehlt zum Filtersatz
						}
						else 
						{
							//Sätze sind gleich
							if (writerMiss != null) writerMiss.println(inLine); 
						}
					}
					else if (filterArt==5)
					{
						// Mode 5 writes each key from either side, preferring the input line on a
						// match; unmatched filter lines reach the output but not the hit file.
						if (sintDiff<0)
						{
							//Filtersatz fehlt zum In-Satz
							rc++;
							writerOu.println(inLine);
							if(writerHit != null) writerHit.println(inLine);
						}
						else if (sintDiff>0)
						{
							//In-Satz fehlt zum Filtersatz
							rc++;
							writerOu.println(filterLine);
						}
						else
						{
							//Sätze sind gleich
							rc++;
							writerOu.println(inLine);
							if(writerHit != null) writerHit.println(inLine);
						}
					}
					else if (filterArt==6)
					{
						// Mode 6 is the same union but writes the filter line on a match.
						if (sintDiff<0)
						{
							//Filtersatz fehlt zum In-Satz
							rc++;
							writerOu.println(inLine);
							if(writerHit != null) writerHit.println(inLine);
						}
						else if (sintDiff>0)
						{
							//In-Satz fehlt zum Filtersatz
							rc++;
							writerOu.println(filterLine);
						}
						else
						{
							//Sätze sind gleich
							rc++;
							writerOu.println(filterLine);
							if(writerHit != null) writerHit.println(inLine);
						}
					}
					else if (filterArt==7)
					{
						// Mode 7 writes only lines whose key is on one side, and sends matched
						// input lines to the miss file.
						if (sintDiff<0)
						{
							//Filtersatz fehlt zum In-Satz
							rc++;
							writerOu.println(inLine);
							if(writerHit != null) writerHit.println(inLine);
						}
						else if (sintDiff>0)
						{
							//In-Satz fehlt zum Filtersatz
							rc++;
							writerOu.println(filterLine);
						}
						else
						{
							//Sätze sind gleich
							if (writerMiss != null) writerMiss.println(inLine);
						}
					}
					
					//Naechste Saetze lesen
					if (sintDiff <= 0)
					{
						// On a tie both sides advance, so with input keys A, A and filter key A
						// the second A meets the next filter key and counts as unmatched unless
						// filterDistinct above 0 skips it here. Skipping uses plain equals, not
						// compareType, so with numeric comparison "1" and "1.0" are not treated as
						// duplicates.
						inLine = readerInput.readLine();
						if (filterDistinct > 0)
						{
							//Folgesaetze mit gleichem Schluessel ueberspringen
							String nextKey = sstrGetCol(inLine, inCols); 
							while (nextKey != null && nextKey.equals(inKey))
							{
								inLine = readerInput.readLine();
								nextKey = sstrGetCol(inLine, inCols); 
							}
						}
					}

					if (sintDiff >= 0)
					{      
						// Filter duplicates are skipped only when filterDistinct is above 1;
						// otherwise a repeated filter key left after its match is treated as
						// having no input partner.
						filterLine = readerFilter.readLine();
						if (filterDistinct > 1)
						{
							//Folgesaetze mit gleichem Schluessel ueberspringen
							String nextKey = sstrGetCol(filterLine, fltCols);
							while (nextKey != null && nextKey.equals(fltKey))
							{
								filterLine = readerFilter.readLine();
								nextKey = sstrGetCol(filterLine, fltCols);
							}
						}						
					}
				}
				writerLog.println("Beendet: Rows=" + rc);
				// Returning from inside the try still runs the finally block that closes the
				// streams.
				return rc;
			}
			else if (filterArt>=8 && filterArt <=11)
			{
				String inLine = ( readerInput==null )?null:readerInput.readLine();
				String filterLine = ( readerFilter==null )?null:readerFilter.readLine();
				
				//Tokens zaehlen, Leerspalten fuer fehlende Seite aufbauen
				CsvTokenizer zaehlLineParse = new CsvTokenizer (inLine, ';',CsvTokenizer.scachrTrenn_D_HK, false, true);
				int inTokenCount = zaehlLineParse.intCountTokens(); 
				zaehlLineParse = new CsvTokenizer (filterLine, ';',CsvTokenizer.scachrTrenn_D_HK, false, true);
				int filterTokenCount = zaehlLineParse.intCountTokens(); 
				// Each pad string is an empty row with its header's field count, built as count
				// minus one semicolons: with 3 input and 2 filter fields, padStringFilter becomes
				// ";" and padStringIn ";;". A count of zero leaves that pad string null.
				int padTokenCount = (inTokenCount > filterTokenCount) ? inTokenCount:filterTokenCount;    
				String padStringIn = null;
				String padStringFilter = null;
				StringBuffer sobjBuffPad = new StringBuffer(padTokenCount);
				for (int padCount=1; padCount<=padTokenCount; padCount++)
				{
					if (padCount == inTokenCount)
					{
						padStringIn = sobjBuffPad.toString();
					}
					if (padCount == filterTokenCount)
					{
						padStringFilter = sobjBuffPad.toString();
					}
					sobjBuffPad.append(';');
				}

				// Without both headers nothing is joined and rc stays 0; the joined header is the
				// input header, a semicolon, then the filter header.
				if (inLine != null && filterLine != null)
				{
					writerOu.print(inLine);
					writerOu.print(";");
					writerOu.println(filterLine);

					//Filterdatei komplett in den Container lesen
					Vector filterContainerLine = new Vector();	
					// The two vectors stay index-aligned: element i of filterContainerKey is the
					// key of filter line i.
					Vector filterContainerKey=new Vector();	
					// endCompare stays true only while no filter key is below its predecessor; a
					// single descent makes the scan below check every filter line for each input
					// line, so sorting is not required here.
					boolean endCompare=true;

					String last_flt_key=null;
					String akt_flt_key=null;
					filterLine = readerFilter.readLine();
					while(filterLine != null )
					{
						filterContainerLine.addElement(filterLine);
						last_flt_key = akt_flt_key;
						akt_flt_key = HitFilter.sstrGetCol (filterLine, fltCols);
						filterContainerKey.addElement(akt_flt_key);

						//Prüfung auf Sortierung
						if (endCompare && last_flt_key != null && sintCompare (last_flt_key, akt_flt_key, compareType) > 0)
						{
							endCompare=false;
						}
						filterLine = readerFilter.readLine();
					}

					int containerLength = filterContainerLine.size();
					// Marks filter lines that matched at least one input line, read by modes 10
					// and 11.
					boolean[] filterContainerFound = new boolean[containerLength];
					for (int countF=0;countF<containerLength;countF++)
					{
						filterContainerFound[countF]=false;
					}
					
					//Startposition im Container, nur bei sortiertem Filter genutzt
					int containerStart=0;
					String inKey = null;
					
					inLine = readerInput.readLine();
					while (inLine != null)
					{
						inKey = HitFilter.sstrGetCol (inLine, inCols);

						int foundCount=0;
						// containerStart holds the first index that matched the previous input
						// key; if the current key is not below the key there, the scan starts
						// there, otherwise at 0. With sorted keys A, A, B, C and input B first
						// matching at 2, the next input C starts at 2. The length check covers an
						// empty filter file.
						int containerSatz=(containerStart<containerLength
							&& sintCompare(inKey, (String) filterContainerKey.elementAt(containerStart), compareType) >= 0)
							? containerStart : 0;
						// -1 marks that this input line has not matched yet.
						containerStart=-1;
						
						while (containerSatz<containerLength)
						{
							int sintDiff = sintCompare(inKey, (String) filterContainerKey.elementAt(containerSatz), compareType);
							
							// In a sorted container the first larger key ends the scan; in an
							// unsorted one every entry is checked and non-matching entries are
							// simply passed.
							if(sintDiff<0)
							{
								//Sortierter Filter: keine weiteren Treffer moeglich
								if (endCompare)
								{
									break;
								}
							}
							else if (sintDiff==0)
							{
								if (containerStart<0)
								{
									containerStart=containerSatz;
								}
								String other = (String) filterContainerLine.elementAt(containerSatz);
								foundCount++;
								writerOu.print(inLine);
								writerOu.print(";");
								writerOu.println(other);
								filterContainerFound[containerSatz]=true;
							}
							containerSatz++;
						}
						// Without sorting, or when this line matched nothing, the next line scans
						// from index 0.
						if (!endCompare || containerStart<0)
						{
							containerStart=0;
						}
						
						if (foundCount == 0)
						{
							// Modes 9 and 11 keep unmatched input lines, padded with an empty
							// filter row; the line still goes to the miss file.
							if (filterArt == 9 || filterArt == 11)
							{
								foundCount++;
								writerOu.print(inLine);
								writerOu.print(";");
								writerOu.println(padStringFilter);
							}
							if (writerMiss != null) writerMiss.println(inLine);
						}
						else
						{
							if (writerHit != null) writerHit.println(inLine);
						}
						// rc grows by the number of joined rows, so an input line matching three
						// filter lines adds 3.
						rc=rc+foundCount;
						inLine = readerInput.readLine();
					}

					//Nicht getroffene Filtersaetze
					if (filterArt == 10 || filterArt == 11)
					{
						// Modes 10 and 11 append every filter line that never matched, prefixed by
						// an empty input row, after all input-driven rows and in filter-file
						// order.
						for (int counterFilter = 0;counterFilter<containerLength; counterFilter++)
						{
							if (!filterContainerFound[counterFilter])
							{
								String other = (String) filterContainerLine.elementAt(counterFilter);
								rc++;
								writerOu.print(padStringIn);
								writerOu.print(";");
								writerOu.println(other);
							}
						}
					}
				}
				writerLog.println("Beendet: Rows=" + rc);
			}
			else if (filterArt==20)
			{	
				//Nur Sortieren
				try
				{
					// Mode 20 only sorts inFile into outFile by inCols.
					rc = HitSortFile.sintSortFile (
						inFile, 
						outFile,  
						inCols,
						compareType, 
						boolFirst);
				}
				catch(Exception ex)
				{
					throw new HitException(3, "Fehler beim Sortieren INFILE"+ex.toString());
				}

				writerLog.println("Beendet: Rows=" + rc);
			}	
			else
			{
				// Any mode not handled above, such as 0 or 12, writes the message to the output
				// file before throwing.
				outBuffer = "FilterArt " + filterArt
													+" noch nicht fertig, bitte neue Version instalieren "
													+"oder Systembetreiebr benachrichtigen";
				
				writerOu.println("Fehler: " + outBuffer);
			
				throw new HitException(outBuffer);		
			}
		} //try
		catch(HitException ex)
		{
			// HitException passes through unchanged so its code survives; any other exception,
			// such as an IOException from readLine, is wrapped with code 3 and the input name.
			throw ex;
		}
		catch (Exception ex)
		{
			throw new HitException(3, "Fehler In-Datei <" + inFile + "> Exception: "+ex.toString());
		}
		finally
		{
			try
			{
			// Readers close first, then each writer is flushed before closing; an exception here
			// is reported only as a hint on standard error and does not replace the result or a
			// pending exception.
			if (readerInput != null)		{	readerInput.close(); readerInput = null;}
			if (readerFilter != null)		{	readerFilter.close(); readerFilter = null;}
			if (writerOu != null)			{	writerOu.flush(); writerOu.close(); 	writerOu = null;	}
			if (writerLog != null)			{	writerLog.flush(); writerLog.close(); 	writerLog = null;	}
			if (writerHit != null)			{	writerHit.flush(); writerHit.close(); 	writerHit = null;	}
			if (writerMiss != null)			{	writerMiss.flush(); writerMiss.close(); 	writerMiss = null;	}
			}
			catch (Exception ex)
			{
				System.err.println("Internal Hint HitFilter");
			}
		} 
		return rc;
	} //sintProcess

	// Vergleichsmethode für Strings, compare_Type 1 = numerisch
	public static int sintCompare(String primAkt, String scndAkt, int compare_Type)
	{
		// A null key sorts after any non-null key and two nulls are equal, which lets the merge
		// drain the remaining file once one side ends. compareType 1 compares decimal values: "10"
		// vs "9" gives 1 where string order gives -1, and "1.0" equals "1.00". If either value is
		// not a number, string order is used, so "abc" vs "9" compares as text.
		int sintCompare=0;
		if (primAkt == null && scndAkt == null)
		{
			sintCompare=0;
		}
		else if (scndAkt == null)
		{
			sintCompare=-1;
		}
		else if (primAkt == null)
		{
			sintCompare=1;
		}
		else if (compare_Type == 1)
		{
			try
			{
				sintCompare = (new BigDecimal(primAkt).compareTo(new BigDecimal(scndAkt)));
			}
			catch (Exception ex)
			{                                                     
				// Fallback
				sintCompare = primAkt.compareTo(scndAkt);
			}
		}                                         
		else
		{
			sintCompare = primAkt.compareTo(scndAkt);
		}
		return sintCompare;
	} // sintCompare(String

	/**
	 * A null line gives null; a null or empty column array, or the single column 0, gives the
	 * whole line; one column gives that field; several are joined with ';'. Columns count from 1:
	 * for "a;b;c" the array {3,1} gives "c;a". A column past the end, or 0 in a longer array,
	 * raises an index error reported as code 3.
	 */
	public static String sstrGetCol(String line, int[] inTree)
			throws HitException
	{
		String result = null;

		if (line != null)
		{
			if(inTree != null && inTree.length != 0)
			{
				if(inTree.length==1 && inTree[0] == 0)
				{
					result= line;
				}
				else
				{
					CsvTokenizer	lineParse = new CsvTokenizer (line, 
						';',
						CsvTokenizer.scachrTrenn_D_HK, 
						false, 
						true);
					try
					{
						int filterTreeLen = inTree.length;
						String[] tokens = lineParse.aobjGetStringVector();

						if(filterTreeLen == 1)
						{
							 result = tokens[inTree[0]-1];
						}
						else
						{
							//Concat Strings
							StringBuffer stringBuf = new StringBuffer();
							for(int i=0; i<filterTreeLen; i++)
							{
								if (i>0) stringBuf.append(';');
								stringBuf.append(tokens[inTree[i]-1]);
							}
							result = stringBuf.toString();
						}
					}
					catch(Exception ex)
					{
						throw new HitException(3, "Kann Filterspalte(n) "
							+HitHelpers.sstrToString(inTree) + " in Zeile <"+line+"> nicht finden."); 
					}
				}
			}
			else
			{
				result=line;
			}
		}
		return result;
	}

	/** 
	 * Hint if filename = null return null
	 */
	private static BufferedReader sobjOpenBufferedReader(String filename)
		throws HitException
	{
		// Returns null for a null name; a missing file becomes code 3 with "nicht finden", any
		// other opening error code 3 with its text.
		BufferedReader obj = null;
		try
		{
			if(filename != null)
			{
				obj = new BufferedReader(new FileReader(filename));
			}
		}
		catch(FileNotFoundException ex)
		{
			throw new HitException(3, "Kann Datei <"+filename+"> nicht finden.");
		}
		catch(Exception ex)
		{
			throw new HitException(3, "Kann Datei <"+filename+"> nicht öffnen. "+ex.toString());
		}
		return obj;
	}

	/** 
	 * Hint if filename = null return null
	 */
	private static HitPopWriter sobjOpenHitPopWriter(String filename, boolean append, Vector popArray)
		throws HitException
	{
		// Returns null for a null name; otherwise the stream appends when append is true and
		// truncates the file when false, and the pop vector and flag go to HitPopWriter.
		HitPopWriter obj = null;
		try
		{
			if(filename != null)
			{
			  obj = new HitPopWriter(popArray, new FileOutputStream(filename, append), append);
			}
		}
		catch(Exception ex)
		{
			throw new HitException(3, "Kann Datei <"+filename+"> nicht öffnen: "+ex.toString());
		}
		return obj;
	}

	/** 
	 * Hint if filename = null return null
	 */
	private static PrintWriter sobjOpenPrintWriter(String filename, boolean append)
		throws HitException
	{
		// The append flag doubles as PrintWriter's autoFlush, so appended files are flushed on
		// each println while new files rely on the final flush.
		PrintWriter obj = null;
		try
		{
			if(filename != null)
			{
			  obj = new PrintWriter(new FileOutputStream(filename, append), append);
			}
		}
		catch(Exception ex)
		{
			throw new HitException(3, "Kann Datei <"+filename+"> nicht öffnen: "+ex.toString());
		}
		return obj;
	}
} //class
