package zalteto.core.util;

class HashEntry {
  /**
   * Non-negative, from getHashcode; the bucket is this value modulo the capacity.
   */
  int intThisHash; // stored hash, reused when rehashing
  java.lang.Object objThisKey, objThisValue;
  HashEntry objThisPrev, objThisNext;
}
