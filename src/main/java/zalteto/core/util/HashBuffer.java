package zalteto.core.util;

/**
  * Hash table with chained buckets, based on java.util.Dictionary.
  * Missing keys are reported with the NOT_FOUND marker.
  */

public class HashBuffer extends java.util.Dictionary
{
    HashEntry[] aobjThisEntries = null;
    private int intThisCapacity = 0;
    private float floatThisLoadFactor = 0;
    private int intThisThreshold = 0;
    private int intThisCount = 0; // = number of stored key-values
    /**
     * The key must be compared by reference (==), as exists and isNotFound do, since a stored
     * equal string value would not be told apart with equals.
     */
    public static final java.lang.Object NOT_FOUND = "<NOT\u00A0FOUND>";


    // CONSTRUCTORS

    public HashBuffer() {
        this(64, 0.75F);
    }


    public HashBuffer(int intThisSize) {
        this(intThisSize, 0.75F);
    }


    /**
     * @param intThisCapacity initial number of buckets, > 0
     * @param floatThisLoadFactor 0.0 < x <= 1.0
     */
    public HashBuffer(int intThisCapacity, float floatThisLoadFactor)
    {
        if (intThisCapacity <= 0)
            throw new java.lang.IllegalArgumentException("Capacity too small.");
        if ((floatThisLoadFactor <= 0) || (floatThisLoadFactor > 1))
            throw new java.lang.IllegalArgumentException("Load factor out of range '0.0 < x <= 1.0'.");

        this.intThisCapacity = intThisCapacity;
        this.floatThisLoadFactor = floatThisLoadFactor;

        aobjThisEntries = new HashEntry[intThisCapacity];
        // Growth happens when the count reaches this; with 64 buckets and 0.75 it is 48.
        intThisThreshold = (int)(intThisCapacity * floatThisLoadFactor);
        intThisCount = 0;
    }


    /** Adds the given key-value. If the key already exists, the value will be overwritten.
     *
     * @param objThisKey
     * @param objThisValue
     * @return the previous value, or null if the key was new
     */
    public java.lang.Object put(java.lang.Object objThisKey, java.lang.Object objThisValue) {
        int intHash = getHashcode(objThisKey);

        // new keys go to the front of their bucket; the table is rehashed
        // first once the threshold is reached
        int intTemp = getIndex(intHash);

        HashEntry objEntry = getEntryForKey(objThisKey);
        if (objEntry == null) {
            // The check is only for new keys; replacing a value never grows the table.
            if (intThisCount >= intThisThreshold) {
                rehash();

                // After rehashing, the call repeats so the bucket index is taken from the new
                // capacity; the index from before is stale.
                return put(objThisKey, objThisValue);
            }

            objEntry = new HashEntry();

            objEntry.intThisHash = intHash;
            objEntry.objThisKey = objThisKey;
            objEntry.objThisValue = objThisValue;
            objEntry.objThisPrev = null;
            // New entries go to the front of the bucket, linked both ways so a removal can unlink
            // in place.
            objEntry.objThisNext = aobjThisEntries[intTemp];

            if (objEntry.objThisNext != null)
                objEntry.objThisNext.objThisPrev = objEntry;

            aobjThisEntries[intTemp] = objEntry;

            intThisCount += 1;

            return null;
        } else {
            java.lang.Object objTemp = objEntry.objThisValue;

            objEntry.objThisValue = objThisValue;

            return objTemp;
        }
    }


    public void rehash() {
        int intOld = intThisCapacity;
        HashEntry[] aobjOldEntries = aobjThisEntries;

        // Capacity grows to 2n+1, e.g. 64 -> 129 -> 259, keeping it odd for the modulo.
        intThisCapacity = 2*intThisCapacity + 1;
        aobjThisEntries = new HashEntry[intThisCapacity];
        intThisThreshold = (int)(intThisCapacity * floatThisLoadFactor);

        // each bin
        for (int a = 0; a < intOld; a++) {
            // each item: relink it into the new table using its stored hash
            for (HashEntry obRehash = aobjOldEntries[a]; obRehash != null;) {
                HashEntry obPostRehash = obRehash;
                obRehash = obRehash.objThisNext;
                // Uses the stored hash so keys are not asked for hashCode again.
                int intIndex = getIndex(obPostRehash.intThisHash);
                obPostRehash.objThisPrev = null;
                obPostRehash.objThisNext = aobjThisEntries[intIndex];
                if (obPostRehash.objThisNext != null)
                    obPostRehash.objThisNext.objThisPrev = obPostRehash;
                aobjThisEntries[intIndex] = obPostRehash;
            }
        }
    }


    /** Gets the object according to the key. If the object does not exist: result = HashBuffer.NOT_FOUND.
    * @param objThisKey
    * @return java.lang.Object
    */
    public java.lang.Object get(java.lang.Object objThisKey) {
        return get(objThisKey, HashBuffer.NOT_FOUND);
    }


    /** Gets the object according to the key. If the object does not exist: result = objSubstitute.
     * @param objThisKey
     * @return java.lang.Object
     */
    public java.lang.Object get(java.lang.Object objThisKey, java.lang.Object objSubstitute) {
        HashEntry objEntry = getEntryForKey(objThisKey);

        return (objEntry != null ? objEntry.objThisValue : objSubstitute);
    }


    public boolean exists(java.lang.Object objThisKey) {
        // Returns false for a key mapped to the NOT_FOUND object itself, since that compares the
        // same by reference.
        if (get(objThisKey, HashBuffer.NOT_FOUND) == HashBuffer.NOT_FOUND)
            return false;
        else
            return true;
    }


    /** If an element was removed, it is returned.
     * If it was _not_ contained, the NOT_FOUND void-item is returned. So any
     * returned null _always_ is a null-value and not null caused by no keys.
     *
     * @param objThisKey
     * */
    public java.lang.Object remove(java.lang.Object objThisKey) {
        HashEntry objEntry = getEntryForKey(objThisKey);
        if (objEntry == null)
            return HashBuffer.NOT_FOUND;

        // Bucket index from the key's hash; it matches the stored hash only while the key's
        // hashCode stays unchanged.
        if (objEntry.objThisPrev == null && objEntry.objThisNext == null)
            aobjThisEntries[getIndex(objThisKey)] = null;

        else if (objEntry.objThisPrev == null) { // update first
            aobjThisEntries[getIndex(objThisKey)] = objEntry.objThisNext;
            objEntry.objThisNext.objThisPrev = null; // reset the up-reference
        }

        else if (objEntry.objThisNext == null) // update last
            objEntry.objThisPrev.objThisNext = null; // reset the down-reference

        else { // update mid
            objEntry.objThisNext.objThisPrev = objEntry.objThisPrev;
            objEntry.objThisPrev.objThisNext = objEntry.objThisNext;
        }

        intThisCount -= 1;

        return objEntry.objThisValue;
    }


    public void removeAll() {
        for (int a = 0; a < aobjThisEntries.length; a++)
            aobjThisEntries[a] = null;

        // Keeps the current capacity and threshold; the table does not shrink back.
        aobjThisEntries = new HashEntry[intThisCapacity];
        intThisCount = 0;
    }


    /** Returns the count of stored key-value pairs.
     */
    public int size() {
        return intThisCount;
    }


    /** Returns true if no key-value pairs are stored.
     */
    public boolean isEmpty() {
        return (intThisCount == 0);
    }


    /** Returns true if the given object is the NOT_FOUND marker.
     * @param objThisKey
     * @return boolean
     */
    public boolean isNotFound(java.lang.Object objThisKey) {
        return (objThisKey == HashBuffer.NOT_FOUND);
    }


    public java.util.Enumeration keys() {
        return new HashBufferEnumerator(aobjThisEntries, true);
    }


    public java.util.Enumeration elements() {
        return new HashBufferEnumerator(aobjThisEntries, false);
    }


    /**
     * @return List of the stored keys
     */
    public zalteto.core.util.ArrayBuffer getKeys() {
        zalteto.core.util.ArrayBuffer allGets = new zalteto.core.util.ArrayBuffer(intThisCount);

        for (int a = 0; a < aobjThisEntries.length; a++)
            for (HashEntry objEntry = aobjThisEntries[a]; objEntry != null; objEntry = objEntry.objThisNext)
                allGets.add(objEntry.objThisKey);

        return allGets;       
    }


    /**
     * @return List of the stored values
     */
    public zalteto.core.util.ArrayBuffer getValues() {
        zalteto.core.util.ArrayBuffer allGets = new zalteto.core.util.ArrayBuffer(intThisCount);

        for (int a = 0; a < aobjThisEntries.length; a++)
            for (HashEntry objEntry = aobjThisEntries[a]; objEntry != null; objEntry = objEntry.objThisNext)
                allGets.add(objEntry.objThisValue);

        return allGets;       
    }


    /** Non-negative hashcode of the key, 0 for null. */
    private int getHashcode(java.lang.Object objThisKey) {
        if (objThisKey == null) return 0;
        // Masking the sign bit keeps the modulo index non-negative; Integer.MIN_VALUE becomes 0.
        return (objThisKey.hashCode() & 0x7FFFFFFF);
    }


    private int getIndex(java.lang.Object objThisKey) {
        return (getHashcode(objThisKey) % intThisCapacity);
    }


    private int getIndex(int intHash) {
        return (intHash % intThisCapacity);
    }


    private HashEntry getEntryForKey(java.lang.Object objThisKey) {
        for (HashEntry objEntry = aobjThisEntries[getIndex(objThisKey)]; objEntry != null; objEntry = objEntry.objThisNext) {
            // A null key only matches a stored null key; equals is not called on null.
            if (objThisKey == null) {
                if (objEntry.objThisKey == objThisKey)
                    return objEntry;
            } else {
                if (objThisKey.equals(objEntry.objThisKey))
                    return objEntry;
            }
        }

        return null;
    }


    public String toString() {
        StringBuffer sbTemp = new StringBuffer(getClass().getName());

        sbTemp.append("[").append("size=").append(size()).append(";").append(toCSV(";")).append("]");

        return sbTemp.toString();
    } // toString()


    /** Output like Hashtable
     * 
     * @param strSep separator string
     * @return Concated string
     */
    public String toCSV(String strSep) {
        StringBuffer sbTemp = new StringBuffer("");

        java.util.Enumeration enmTemp = keys();

        while (enmTemp.hasMoreElements()) {
            // add a separator
            if (sbTemp.length() > 0) sbTemp.append(strSep);

            // print the key:
            java.lang.Object objKey = enmTemp.nextElement();
            if (objKey == null)
                sbTemp.append("null");
            else
                sbTemp.append(objKey.toString());

            // print the value:
            sbTemp.append(" => ");

            // Each value is looked up again by key, so output lists each key-value pair once in
            // the enumerator's order.
            java.lang.Object objGet = get(objKey);

            if (objGet == null)
                sbTemp.append("null");
            else if (objGet == HashBuffer.NOT_FOUND) // should not happen for keys from keys()
                sbTemp.append("<NOT_FOUND>");
            else
                sbTemp.append(objGet.toString());
        }

        return sbTemp.toString();
    } // toCSV()


    /** calls toCSV(";") per default.
     */
    public String toCSV() {
        return toCSV(";");
    }

}
