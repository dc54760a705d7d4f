/*
 * An Error that records where in the script it was raised: the reader's file name, line number and
 * last line text. toString appends these location details to the message, but only when a line
 * text was captured. A static counter shared by all instances means only the first exception ever
 * built gets variables and constants resolved in its reported line.
 */
package Javatest.hitscript;

public class HitScriptException extends Error
{
	private static final long serialVersionUID = -7890579736220355660L;


	private String strThisFile;
	private int    intThisLine;
	private String strThisLineContent;
	private String strThisMessage;

	private static int sintFailCounter = 0;


	public HitScriptException( String pstrMessage, HitScript pobjScript )
	{
		super( pstrMessage );
		getBreadcrumbs( pstrMessage, pobjScript );
	}

	private void getBreadcrumbs( String pstrMessage, HitScript pobjScript )
	{
		if( pobjScript == null ) throw new IllegalArgumentException( "Null script?!" );
		// Any failure while collecting the location is swallowed, including the explicit
		// NullPointerException, so the message is still stored without location.
		try
		{
			// Check whether there was a script:
			if( pobjScript.getScriptReader() == null ) throw new NullPointerException( "No ScriptReader anymore (in " + pobjScript + ")?!" );
			strThisFile = pobjScript.getScriptReader().getFilename();
			strThisLineContent = pobjScript.getScriptReader().getLastLine();
			intThisLine = pobjScript.getScriptReader().getLinenumber();
			// The counter grows even for later exceptions, so none after the first resolves
			// placeholders.
			if( ++sintFailCounter == 1 )
			{
				// Only for the first failure: resolve variables
				// and constants in the reported line.
				strThisLineContent = pobjScript.replaceVariables( strThisLineContent );
				strThisLineContent = pobjScript.replaceConstants( strThisLineContent );
			}
		}
		catch( Exception someException )
		{
			// Location details are optional.
		}
		strThisMessage = pstrMessage;
	} // getBreadcrumbs()

	public void setCause( Throwable pobjEx )
	{
		super.initCause( pobjEx );
	}

	public String toString()
	{
		String strMessage = strThisMessage;
		if( strThisLineContent != null )
		{
			strMessage += "\nZeile " + intThisLine + " in " + strThisFile + ":\n" + strThisLineContent;
		}
		return strMessage;
	}

} // Class HitScriptException
