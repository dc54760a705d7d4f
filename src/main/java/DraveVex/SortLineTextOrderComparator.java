/*
 * Orders SortLine objects by their whole Key through HitFilter.sintCompare in mode 0.
 */
package DraveVex;

import java.util.Comparator;

class SortLineTextOrderComparator implements Comparator
{
  public int compare(Object o1, Object o2)
  {SortLine ol1 = (SortLine)o1;
   SortLine ol2 = (SortLine)o2;
   return HitFilter.sintCompare(ol1.Key,ol2.Key,0);
  }
}
