/*
 * Collects written bytes until a '\n' and hands the finished line, newline included, to
 * LoopBackSocket.voidAddLine; bytes after the last newline stay buffered. print and println pass a
 * string straight on.
 */
package DraveVex;

import java.io.OutputStream;

class LoopBackOutputStream extends OutputStream
{	LoopBackSocket objThisLoopBackSocket;

	public LoopBackOutputStream(LoopBackSocket objLoopBackSocket)
	{	objThisLoopBackSocket = objLoopBackSocket;
	}
 
	public void print(String strLine)
	{ objThisLoopBackSocket.voidAddLine(strLine);
	}
   public void println(String strLine)
	{ objThisLoopBackSocket.voidAddLine(strLine);
	}

	StringBuffer objThisWriteBuffer = null;
	public void write(int intByte)
	{ if (null == objThisWriteBuffer) objThisWriteBuffer = new StringBuffer();
	  objThisWriteBuffer.append((char)intByte);
	  if (intByte == '\n')
	  { print( objThisWriteBuffer.toString());
		objThisWriteBuffer = null;
	  }
	}
}
