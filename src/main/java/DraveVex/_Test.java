/*
 * Prints 100 pairs from two HitRandom objects built with the same seed and bounds, one read
 * through intNext and one through intNextI, so the two sequences can be compared side by side.
 */
package DraveVex;

import OblaLor.HitRandom;

/*
 *   Test für diverse Java-Elemente
 */

class _Test 
{
	public static void main(String[] args)
		throws Exception 
	{	try
		{
		  HitRandom A = new HitRandom(12345L,0,3);
		  HitRandom B = new HitRandom(12345L,0,3);
		  int X,Y;
		  for (int intZaehler = 0;intZaehler<100;intZaehler++)
		  { System.out.print("i=");System.out.print(intZaehler);
			System.out.print(" 1=");X = A.intNext();  System.out.print(X);
			System.out.print(" 2=");Y = B.intNextI(); System.out.println(Y);
		  }
		}
		catch(Exception e)
		{
			System.out.println("_Test - Exception"+e.toString());
		}
	}
}
