package DraveVex;

import java.util.Comparator;

class SortLineNumOrderComparator implements Comparator
{
  /**
   * Orders by the key before its first \0 using HitFilter.sintCompare with mode 1 (numeric);
   * equal keys are then ordered by the whole Key, which ends in the line number.
   */
  public int compare(Object o1, Object o2)
  {SortLine ol1 = (SortLine)o1;
   SortLine ol2 = (SortLine)o2;
   int intCmp = HitFilter.sintCompare(ol1.Key.split("\0")[0],ol2.Key.split("\0")[0],1);
   return intCmp != 0 ? intCmp : HitFilter.sintCompare(ol1.Key,ol2.Key,1);
  }
}
