/*
 * Wraps one TCP client socket for line-oriented text. intOpen connects and builds a reader and a
 * print stream over the socket's raw streams, the read and write methods use them, and intClose
 * ends the connection. None of these methods throws: each resets and then records its outcome in
 * an error code and message. That code is 0 on success, -1 for caught IOExceptions and -2 for
 * other exceptions, and callers check it through intGetError and strGetError.
 */
package PrisaRio;

import OblaLor.HitSimpleDTS;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.sql.Date;

public class HitRawConnection
{
	public final static int cintVersion=275;
	public final static String cstrVersion="PrisaRio 2.75";
	/**
	 * Besides the connection methods, intVersion and strVersion overwrite this status with the
	 * version number 275.
	 */
	private int intThisError=0;
	private String strThisError="";
	private Socket objThisSocket=null;;
	private BufferedReader objThisServerIn=null;
	private InputStream objThisServerInRaw=null;
	private PrintStream objThisServerOut=null;
	private OutputStream objThisServerOutRaw=null;
	public HitRawConnection()
	{
	}
	/**
	 * Copies references only, so both objects drive the same socket: closing one closes it for the
	 * other, though only the closing object's field becomes null.
	 */
	public HitRawConnection(HitRawConnection fromPrisaRioConnection)
	{
		this.objThisSocket=fromPrisaRioConnection.objThisSocket;
		this.objThisServerIn=fromPrisaRioConnection.objThisServerIn;
		this.objThisServerInRaw=fromPrisaRioConnection.objThisServerInRaw;
		this.objThisServerOut=fromPrisaRioConnection.objThisServerOut;
		this.objThisServerOutRaw=fromPrisaRioConnection.objThisServerOutRaw;
	}
	/**
	 * Until the socket and stream fields are filled, reads and writes end with code -2.
	 */
	public HitRawConnection(HitConnection fromPrisaRioRoot)
	{
		fromPrisaRioRoot.objThisPrisaRioSocket.fillSocketDataInto(this);
	}
	public void fillSocketData(Socket theSocket,
							BufferedReader theServerIn,InputStream theServerInRaw,
							PrintStream theServerOut,OutputStream theServerOutRaw)
	{
		objThisSocket=theSocket;
		objThisServerIn=theServerIn;
		objThisServerInRaw=theServerInRaw;
		objThisServerOut=theServerOut;
		objThisServerOutRaw=theServerOutRaw;
	}
	public final int intVersion()
	{
		try
		{
			intThisError=HitRawConnection.cintVersion;
			strThisError=HitRawConnection.cstrVersion;
		}
		catch(Exception ex)
		{

			intThisError=(0-intThisError);
			strThisError=ex.toString();
		}

		return intThisError;
	}
	/**
	 * On failure while getting or formatting today's date, the message becomes the exception text
	 * and the stored code is negated.
	 */
	public final String strVersion()
	{
		try
		{
			Date dateToday=HitSimpleDTS.sobjSqlDateHeute();
			intThisError=HitRawConnection.cintVersion;
			strThisError=HitRawConnection.cstrVersion+", "+HitRawConnection.cstrVersion+", Heute: "+HitSimpleDTS.sstrToString(dateToday);
		}
		catch(Exception ex)
		{

			intThisError=(0-intThisError);
			strThisError=ex.toString();
		}

		return strThisError;
	}
	/**
	 * Unknown hosts and refused connections are IOExceptions (-1); a port outside 0..65535 makes
	 * Socket throw IllegalArgumentException (-2). Reader and print stream use the platform default
	 * charset.
	 */
	public final int intOpen(String strMachine,int intPort)
	{
		intThisError=0;strThisError="";
		try
		{
			objThisSocket=new Socket(strMachine,intPort);
			objThisServerInRaw=objThisSocket.getInputStream();
			objThisServerIn=new BufferedReader(
				new InputStreamReader(objThisServerInRaw));
			objThisServerOutRaw=objThisSocket.getOutputStream();
			objThisServerOut=new PrintStream(objThisServerOutRaw);;
		}
		catch(IOException ex)
		{
			intThisError=-1;strThisError="IO-Exception beim Open: "+ex.toString();
		}
		catch(Exception ex)
		{
			intThisError=-2;strThisError="Exception beim Open: "+ex.toString();
		}
		return intThisError;
	}
	public final int intClose()
	{
		intThisError=0;strThisError="";
		try
		{
			if(objThisSocket!=null)
			{
				objThisSocket.close();objThisSocket=null;
			}
		}
		catch(Exception ex)
		{
			intThisError=-2;strThisError="IO-Exception beim Close: "+ex.toString();
		}
		return intThisError;
	}
	/**
	 * PrintStream does not throw IOException, so -2 here comes from other exceptions, such as a
	 * null stream before intOpen.
	 */
	public final int intWrite(String strData)
	{
		intThisError=0;strThisError="";
		try
		{
			objThisServerOut.print(strData);
		}
		catch(Exception ex)
		{
			intThisError=-2;strThisError="Exception beim Write:"+ex.toString();
		}
		return intThisError;
	}
	/**
	 * Uses the platform line separator.
	 */
	public final int intWriteln(String strData)
	{
		intThisError=0;strThisError="";
		try
		{
			objThisServerOut.println(strData);
		}
		catch(Exception ex)
		{
			intThisError=-2;strThisError="Exception beim Writeln:"+ex.toString();
		}
		return intThisError;
	}
	/**
	 * intTimeout is in seconds, e.g. 5 becomes 5000 ms; 0 waits without limit, and a negative
	 * value keeps the current timeout. A timeout gives -1 and returns null, the same null readLine
	 * returns at end of stream, so only intGetError tells them apart.
	 */
	public final String strReadln(int intTimeout)
	{
		intThisError=0;strThisError="";
		String strRead=null;
		try
		{
			if(intTimeout>=0)
				objThisSocket.setSoTimeout(intTimeout*1000);
			strRead=objThisServerIn.readLine();
		}
		catch(IOException ex)
		{
			intThisError=-1;strThisError="IO-Exception beim Readln: "+ex.toString();
		}
		catch(Exception ex)
		{
			intThisError=-2;strThisError="Exception beim Readln:"+ex.toString();
		}
		return strRead;
	}
	/**
	 * Reads until the server closes the stream, appending strVerbindung after every line, so "a"
	 * and "b" with "\n" give "a\nb\n"; on an error it still returns what was read.
	 */
	public final String strReadall(int intTimeout,String strVerbindung)
	{
		intThisError=0;strThisError="";
		String strRead=null;
		StringBuffer sbufAll=new StringBuffer();
		try
		{
			if(intTimeout>=0)
				objThisSocket.setSoTimeout(intTimeout*1000);
			boolean blnFin=false;
			while(!blnFin)
			{
				strRead=objThisServerIn.readLine();
				if(strRead==null)
					blnFin=true;
				else
				{
					sbufAll.append(strRead);
					if(strVerbindung!=null)
						sbufAll.append(strVerbindung);
				}
			}
		}
		catch(IOException ex)
		{
			intThisError=-1;strThisError="IO-Exception beim Readall: "+ex.toString();
		}
		catch(Exception ex)
		{
			intThisError=-2;strThisError="Exception beim Readall:"+ex.toString();
		}
		return sbufAll.toString();
	}
	/**
	 * Also stops after the first line, kept in the result, that contains (0), equals (1), starts
	 * with (2) or ends with (3) strStoppt; other modes read to the end. A null strStoppt gives -2
	 * in modes 0, 2 and 3.
	 */
	public final String strReadall(int intTimeout,String strVerbindung,String strStoppt,int intModus)
	{
		intThisError=0;strThisError="";
		String strRead=null;
		StringBuffer sbufAll=new StringBuffer();
		try
		{
			if(intTimeout>=0)
				objThisSocket.setSoTimeout(intTimeout*1000);
			boolean blnFin=false;
			while(!blnFin)
			{
				strRead=objThisServerIn.readLine();
				if(strRead==null)
					blnFin=true;
				else
				{
					sbufAll.append(strRead);
					if(strVerbindung!=null)
						sbufAll.append(strVerbindung);
					switch(intModus)
					{
					case 0:
						if(strRead.indexOf(strStoppt)>=0)
							blnFin=true;
						break;
					case 1:
						if(strRead.equals(strStoppt))
							blnFin=true;
						break;
					case 2:
						if(strRead.indexOf(strStoppt)==0)
							blnFin=true;
						break;
					case 3:
						if(strRead.endsWith(strStoppt))
							blnFin=true;
						break;
					default:
						break;
					}
				}
			}
		}
		catch(IOException ex)
		{
			intThisError=-1;strThisError="IO-Exception beim Readall: "+ex.toString();
		}
		catch(Exception ex)
		{
			intThisError=-2;strThisError="Exception beim Readall:"+ex.toString();
		}
		return sbufAll.toString();
	}
	public final int intGetError()
	{
		return intThisError;
	}
	public final String strGetError()
	{
		return strThisError;
	}
}
