/*
 * Holds a line with its number and a sort key; equality, hash code and natural order all use only
 * the number, while the comparators NUM_ORDER and TEXT_ORDER order by Key. Two lines with the same
 * number are equal even if their text differs.
 */
package DraveVex;

import java.util.Comparator;

   /* Sortierkriterium für sintCompare() */
   
class SortLine implements Comparable
{	Integer Nr;	public SortLine(int intNr,String strKey, String strLine){Nr=new Integer(intNr);Key = strKey;Line=strLine;}
	String Key;
	String Line;

	public boolean equals ( Object o)
	{ boolean boolEqual = false;
	  if ( o instanceof SortLine)
	  { SortLine  o1 = ( SortLine )o;
	    boolEqual = Nr.equals(o1.Nr);
	  }
	  return boolEqual;
	}		
   public int hashCode()
   { return Nr.hashCode();
   }
	
	public static final Comparator NUM_ORDER  = new SortLineNumOrderComparator();
	public static final Comparator TEXT_ORDER = new SortLineTextOrderComparator();

	public int compareTo(Object o)
	{	SortLine  o1 = ( SortLine )o;
		return Nr.compareTo(o1.Nr);
	}
}
