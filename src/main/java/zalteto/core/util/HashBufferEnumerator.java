package zalteto.core.util;

/** The HashBufferEnumerator helps to retrieve all the keys and again all the
 * elements of a HashBuffer.
 */

class HashBufferEnumerator implements java.util.Enumeration {
  private HashEntry[] objThisEntries;
  private HashEntry objThisNextEntry;
  private boolean boolThisEnumerateKeys;
  private int intThisIndex;

  /** Walks the buckets from the last one down to the first.
    *
    * @param oTHashEntries all the entries
    * @param boolEnumerateKeys true=keys, false=elements
  */
  public HashBufferEnumerator(HashEntry[] oTHashEntries, boolean boolEnumerateKeys) {
    // Holds the table array given at creation; a later rehash replaces the table, so this one no
    // longer matches the map.
    objThisEntries = oTHashEntries;

    boolThisEnumerateKeys = boolEnumerateKeys;

    // Starts past the end; walks the buckets from last to first, each from front to back.
    intThisIndex = objThisEntries.length;
    objThisNextEntry = null;
  }


  public boolean hasMoreElements() {
    if (objThisNextEntry != null) return true;

    // The post-decrement makes intThisIndex point to the bucket just checked.
    while (intThisIndex-- > 0) // intThisIndex = ... minus one
      if ((objThisNextEntry = objThisEntries[intThisIndex]) != null) return true;

    return false;
  }


  public java.lang.Object nextElement() {
    if (objThisNextEntry == null) // else: current one
      while ((intThisIndex-- > 0) && ((objThisNextEntry = objThisEntries[intThisIndex]) == null));

    if (objThisNextEntry != null) {
      HashEntry objResult = objThisNextEntry;
      objThisNextEntry = objThisNextEntry.objThisNext;

      return (boolThisEnumerateKeys ? objResult.objThisKey : objResult.objThisValue);
    }

    throw new java.util.NoSuchElementException("HashBufferEnumerator failed: nextElement() after end.");
  }
}
