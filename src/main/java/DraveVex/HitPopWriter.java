package DraveVex;

import OblaLor.HitException;
import OblaLor.HitPop;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Vector;

// Schickt Zeilen durch diverse HitPop-Filterstufen,
// bevor sie ausgegeben werden
public class HitPopWriter extends PrintWriter
{
	private Vector objThisPopVect = null;
	// mit print geschriebene Teile der Zeile, bis println
	private StringBuffer objThisTeile = new StringBuffer();

	public HitPopWriter(Vector avect, FileOutputStream outs, boolean aauto_flush)
	{
		super(outs, aauto_flush);

		objThisPopVect = avect;
    } // HitPopWriter
	
	public void print(String s) { objThisTeile.append(s); }
	public void print(char c) { objThisTeile.append(c); }
	public void print(int i) { objThisTeile.append(i); }

	// ersetzt PrintWriter.println, die Filter sehen die ganze Zeile
	public void println(String s)
	{
		s = objThisTeile.append(s).toString();
		objThisTeile.setLength(0);
		try
		{
			// sehr häufig durchlaufen wg. vieler Zeilen
			if (objThisPopVect != null)
			{				
				int i = 0;
				int xmax = objThisPopVect.size();
				// Each filter gets the previous filter's result; once a filter returns null, the
				// line is dropped and the remaining filters are skipped.
				while(s != null && i < xmax)
					s = ((HitPop) objThisPopVect.elementAt(i++)).strCookString(s);
			}

			// Nur ausgeben, wenn die Zeile nicht verworfen wurde
			if (s != null) { write(s); println(); }
		}
		catch (HitException e)
		{
			// Fehler eines HitPop ausgeben
			write(e.toString()); println();
		}
	}
} // HitPopWriter
