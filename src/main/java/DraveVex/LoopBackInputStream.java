/*
 * Turns LoopBackSocket's reply lines into bytes: read() fetches one line through strGetLine,
 * returns its characters one by one, then returns -1 at the end of that line and fetches a new
 * line on the next call. A null line counts as empty, giving -1 at once.
 */
package DraveVex;

import java.io.IOException;
import java.io.InputStream;

class LoopBackInputStream extends InputStream
{	LoopBackSocket objThisLoopBackSocket;

	public LoopBackInputStream(LoopBackSocket objLoopBackSocket)
	{	objThisLoopBackSocket = objLoopBackSocket;
	}

    public String readLine() 
	{   
	   return objThisLoopBackSocket.strGetLine();
	}

	String strThisReadLine = null;
	int intThisReadIndex;
	int intThisReadLen;

	public int read() throws IOException
	{
		if (null == strThisReadLine)
		{	strThisReadLine = readLine();
			intThisReadIndex = 0;
			intThisReadLen = strThisReadLine == null ? 0 : strThisReadLine.length();	
		}	
		if (intThisReadIndex < intThisReadLen)
		{	return strThisReadLine.charAt(intThisReadIndex++);
		}
		strThisReadLine = null;
		return -1;
	}
}
