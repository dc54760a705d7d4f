package DraveVex;

import java.util.Comparator;

class SortLineTextOrderComparator implements Comparator
{
  /**
   * Orders by Key using HitFilter.sintCompare with mode 0.
   */
  public int compare(Object o1, Object o2)
  {SortLine ol1 = (SortLine)o1;
   SortLine ol2 = (SortLine)o2;
   int intCmp = HitFilter.sintCompare(ol1.Key.split("\0")[0],ol2.Key.split("\0")[0],0);
   return (intCmp != 0 || ol1.Key.indexOf('\0') < 0) ? intCmp : ol1.Nr.compareTo(ol2.Nr);
  }
}
