package Javatest.hitscript;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Encapsules the real opening and line-by-line-recovery of
 * our script file, including going back to a given line.
 */
public class ScriptReader
{
	/**
	 * Only blank plus underscore at the very end continues a line; a bare "_" does not.
	 */
	static final String LINE_CONTINUE = " _"; // Blank.Underscore-String => Line continued in next line!

	private String strThisFilename;
	private BufferedReader objThisReader;
	private String strThisLastReadLine;
	private int intThisLineNumStart;
	private int intThisLineNumNext;


	public ScriptReader( String pstrFilename ) throws IOException
	{
		this( pstrFilename, null );
	}

	public ScriptReader( String pstrFilename, String pstrRelativeTo ) throws IOException
	{
		strThisFilename = prepareFilename( pstrFilename, pstrRelativeTo );
		open();
	}


	public static String prepareFilename( String pstrFilename, String pstrRelativeTo ) throws IOException
	{
		if( pstrRelativeTo == null ) return pstrFilename;
		File objTarget = new File( pstrFilename );
		// Absolute paths are kept; relative ones resolve against the reference file's directory.
		if( !objTarget.isAbsolute() ) // Else, trust the user...
		{
			// Resolve relative to the directory of the reference file:
			File objRelative = new File( pstrRelativeTo );
			objTarget = new File( objRelative.getParentFile(), pstrFilename );
		}
		return objTarget.getCanonicalPath();
	}

	/**
	 * Reads a line, with eventually <i>continued</i> lines, if
	 * lines end with " _" (blank underscore).
	 */
	public String readLine() throws IOException
	{
		strThisLastReadLine = objThisReader.readLine();
		if( strThisLastReadLine == null ) return null; // EOF reached.
		int intReadLines = 1;
		// Start is the first physical line of the logical line; joining lines 1 to 3 gives start 1
		// and next 4.
		intThisLineNumStart = intThisLineNumNext;

		while( strThisLastReadLine.endsWith( LINE_CONTINUE ) )
		{
			// Remove the underscore:
			strThisLastReadLine = strThisLastReadLine.substring( 0, strThisLastReadLine.length() - LINE_CONTINUE.length() );
			String strNext = objThisReader.readLine();
			// A trailing " _" on the last line just ends the logical line, with the marker already
			// removed.
			if( strNext == null )
			{
				// File ends with " _".
				break;
			}
			// Cut off excess blanks and tabs:
			while( (strNext.length() > 0) && Character.isWhitespace( strNext.charAt( 0) ) ) strNext = strNext.substring( 1);
			strThisLastReadLine += strNext;
			++intReadLines;
		}
		intThisLineNumNext += intReadLines;

		// Comment lines: cut off leading blanks and tabs before "#".
		int intSize = strThisLastReadLine.length();
		int intRecheckPos = 0;
		while( (intSize > 0) && (intRecheckPos >= 0) )
		{
			switch( strThisLastReadLine.charAt( intRecheckPos) )
			{
			case ' ':
			case '\t':
				++intRecheckPos;
				break;

			case '#':
				// Cut off and leave:
				strThisLastReadLine = strThisLastReadLine.substring( intRecheckPos);
				intRecheckPos = -1; // To leave. No further termination test!
				break;

			default: // No comment line. Exit!
				intRecheckPos = -1;
				break;
			} // switch()

			// End of line reached without a comment.
			if( intRecheckPos >= intSize ) intRecheckPos = -1;
		} // while( Characters, valid position )

		return strThisLastReadLine;
	} // readLine()

	/**
	 * Line numbers refer to logical line starts; going back rereads the file from the top.
	 */
	public void gotoLine( int pintLineNumber ) throws IOException
	{
		if( pintLineNumber == intThisLineNumStart ) return;
		if( pintLineNumber < intThisLineNumStart ) reopen(); // Going back: start again from the beginning.
		while( pintLineNumber > intThisLineNumStart && readLine() != null ); // Stops at EOF.
	}


	/**
	 * Gets the current line from the script itself.
	 * @return
	 */
	public String getLastLine()
	{
		return strThisLastReadLine;
	}

	public int getLinenumber()
	{
		return intThisLineNumStart;
	}

	public int getNextLinenumber()
	{
		return intThisLineNumNext;
	}


	private void open() throws IOException
	{
		if( objThisReader != null ) close(); // "open again" makes "reopen".
		objThisReader = new BufferedReader( new FileReader( strThisFilename ) );
		// Start 0 and next 1 make the first readLine() report line 1.
		intThisLineNumStart = 0; // For reaching line one!
		intThisLineNumNext = 1; // Reaching one on calling readLine()!
		strThisLastReadLine = null;
	}

	public void close() throws IOException
	{
		objThisReader.close();
		objThisReader = null;
		intThisLineNumStart = 0;
		intThisLineNumNext = 1;
		strThisLastReadLine = null;
	}

	private void reopen() throws IOException
	{
		close();
		open();
	}


	public String getFilename()
	{
		return strThisFilename;
	}

} // Class ScriptReader
