/*
 * Copies an input file line by line into an output file through HitPopWriter, with settings read
 * from an ini file. main reads the global section and section Set-1 into HitPopParms, loads the
 * pop data named there, opens the output and an optional log, copies, then logs the elapsed time
 * and closes both streams. The static fields hold the parameters and streams for the run; log
 * lines go to standard error unless a log file is named.
 */
package DraveVex;

import OblaLor.HitException;
import OblaLor.HitPop;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintStream;
import java.util.Date;
import java.util.Vector;

/**
 * Kopiert die Eingabedatei zeilenweise ueber den HitPopWriter in die Ausgabedatei.
 */
class HitPopMain
{
	public static HitPopParms		sobjHitPopParms=null;
	public static PrintStream		sobjPrintLog=System.err;
	public static BufferedReader	sobjReaderIn=null;
	public static HitPopWriter 		sobjWriterOut=null;

	private static Vector 			sobjPopVect=null;

	public static void main(String[] args) throws Exception
	{ 
		long	timeNow=new Date().getTime();
		long	timeStart=timeNow;
		long	timeLastStepGet = timeNow;
		try
		{
			// Without arguments the ini file name defaults to HitPop.ini in the working directory.
			if(args == null || args.length==0)
			{
				args = new String[1];
				args[0]= "HitPop.ini";
			}
			sobjHitPopParms=new HitPopParms(args[0]);

			sobjHitPopParms.voidReadGlobal(true);
			sobjHitPopParms.voidReadSet(1, false);
			
			// The pop data must be loaded first because the writer receives it at construction.
			sobjPopVect=HitPop.sobjVectReadPopFile(sobjHitPopParms.strThisFileNamePop,sobjPopVect);
			
			//Output File
			if(sobjHitPopParms.strThisFileNameOut != null)
			{
				sobjWriterOut = new HitPopWriter (
					sobjPopVect, 
			    new FileOutputStream (sobjHitPopParms.strThisFileNameOut ,sobjHitPopParms.intThisOutAppend==1), true);
			}
		  //Log File
		  if(sobjHitPopParms.strThisFileNameLog != null)
		  {
		  	sobjPrintLog = new PrintStream(
				new FileOutputStream(sobjHitPopParms.strThisFileNameLog, sobjHitPopParms.intThisLogAppend==1), true);
		  }					
			//Eingabedatei in die Ausgabe kopieren
			try
			{
				// Errors while copying go to standard error rather than the log, and do not stop
				// the timing line and the closing steps below.
				BufferedReader reader=new BufferedReader(new FileReader(sobjHitPopParms.strThisFileNameIn));
			  String strLine=null;
			  while ( (strLine = reader.readLine())!=null)
				{
					sobjWriterOut.println(strLine);
				}
				reader.close();
				reader=null;
				if (sobjWriterOut != null) sobjWriterOut.flush();
				if (sobjPrintLog != null) sobjPrintLog.flush();
			}
			catch(Exception ex)
			{
				System.err.println("Read  <"+sobjHitPopParms.strThisFileNameIn+">");
				System.err.println("Error <"+ex.toString()+">");
			}
		} //try
		catch(HitException ex)
		{
			sobjPrintLog.println("HitException"+ex.toString());
		}
		catch(Exception ex)
		{
				 sobjPrintLog.println("Exception"+ex.toString());	
		}
	  
		// All three times start equal, so after this rotation both printed durations measure from
		// the start of main, in seconds with fractions because of the division by 1000.
		timeNow=timeStart;
		timeStart=timeLastStepGet;
		timeLastStepGet=timeNow;
		timeNow=new Date().getTime();
		sobjPrintLog.println( "END======= "+(timeNow-timeStart)/1000.+"s (Gesamt: "+(timeNow-timeLastStepGet)/1000.+"s)");
		
		//Output File Close
		if(sobjWriterOut != null) 
		{
			sobjWriterOut.flush();
	    sobjWriterOut.close(); 
	    sobjWriterOut = null; 
		}

		//Log File Close
		if(sobjPrintLog != null)
		{
			sobjPrintLog.flush();
			sobjPrintLog.close(); 
			sobjPrintLog = null; 
		}
	}//main
} //class
