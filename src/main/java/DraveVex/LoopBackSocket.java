/*
 * Socket subclass that answers locally instead of over the network: lines written through its
 * output stream queue their command names, and its input stream reads replies built from that
 * queue, which starts with the entry 0. Reply severities come in turn from the strSchwere list,
 * and the last one repeats once the list runs out. After the first reply, a HitRandom seeded with
 * 12345 decides how many reply lines each queued entry gets.
 */
package DraveVex;

import OblaLor.CsvTokenizer;
import OblaLor.HitRandom;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Vector;

class LoopBackSocket extends Socket
{	Vector objThisLoopbackVector = new Vector();
	HitRandom objThisHitRandom;
	int intThisAntMin;
	int intThisAntMax;
	CsvTokenizer objThisLoopbackTokenizer;
	String strThisLastSchwere;

	public LoopBackSocket(String strSchwere, int intAntMin, int intAntMax)
	{	objThisLoopbackVector.addElement("0");
		objThisLoopbackTokenizer = new CsvTokenizer(strSchwere);
		objThisHitRandom = null;
		intThisAntMin = intAntMin;
		intThisAntMax = intAntMax;
	}

	/**
	 * Returns null if the list had no token from the start.
	 */
	public String strGetNextSchwere()
	{	if (objThisLoopbackTokenizer.boolHasMoreTokens())
		{	strThisLastSchwere = objThisLoopbackTokenizer.strNextToken();
		}
		return strThisLastSchwere;
	}

  public InputStream getInputStream()
	{ return new LoopBackInputStream(this);
	}
  public OutputStream getOutputStream()
	{ return new LoopBackOutputStream(this);
	}
	/**
	 * Nothing is held open, so close does nothing.
	 */
	public void close()
	{}

	/**
	 * Queues the first ':' token minus its first character, e.g. a written line XBF:TAB:1 queues
	 * BF.
	 */
	public void voidAddLine(String strLine)
	{ CsvTokenizer objTokenizer = new CsvTokenizer(strLine,':');
	  objThisLoopbackVector.addElement(objTokenizer.boolHasMoreTokens()?objTokenizer.strNextToken().substring(1):"??No-more-line");
	}
	/**
	 * Uses repeat count 1 on the first call, otherwise intNextI. Count 0 drops the head entry and
	 * recurses; 1 gives one reply, e.g. queue 0 with list 2 gives =0:2/0::; larger counts give
	 * that many CRLF-joined lines numbered %1, %2 and so on, where only the last has severity 0. A
	 * leading '%' means more entries wait, '=' marks the last; an empty queue gives null.
	 */
	public String strGetLine()
	{ 
	  int intMehrfach;
	  if (null == objThisHitRandom)
      { objThisHitRandom = new HitRandom(12345L,intThisAntMin,intThisAntMax);
		intMehrfach = 1;
      }
	  else
	  { 
		intMehrfach = objThisHitRandom.intNextI();
      }
	  // A zero count on the last entry becomes 1, so that entry is answered rather than dropped.
	  if (0 == intMehrfach && objThisLoopbackVector.size() <= 1) intMehrfach = 1;
	  String strZeile=null;
	  if (!objThisLoopbackVector.isEmpty())
	  { 
		if (intMehrfach == 0)
		{	objThisLoopbackVector.removeElementAt(0);
			strZeile = strGetLine();
		}
		else
		{ if (intMehrfach == 1)
		  { strZeile = (objThisLoopbackVector.size() > 1 ? "%" : "=")+
						(String)objThisLoopbackVector.firstElement()+
						":"+strGetNextSchwere()+"/0::";
			objThisLoopbackVector.removeElementAt(0);
   	  	  }
		  else
		  { strZeile = "";
            String strFirst = (String)objThisLoopbackVector.firstElement();
			for (int intZaehlerI = 1;intZaehlerI<=intMehrfach;intZaehlerI++)
			{ 
				if (intZaehlerI < intMehrfach)
				{   strZeile+=  "%"+strFirst+"%"+intZaehlerI+":"+
				                   strGetNextSchwere()+"/0::"+
				                   '\r'+'\n';
				}
				else
				{   strZeile+= ((objThisLoopbackVector.size() > 1) ? "%" : "=")+
				                   strFirst+"%"+intZaehlerI+":0/0::";
				}
			}
		    objThisLoopbackVector.removeElementAt(0);
	      }
		}
 	  }
	  return strZeile;
	}
}
