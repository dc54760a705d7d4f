package zalteto.core.util;

/**
  * Replacement for java.util.Vector based on java.util.ArrayList that also
  * counts the sets, gets and removes of all buffers.
  * Don't mix this class with java.util.Vector!
  * No thread-safety.
  */

public class ArrayBuffer extends java.util.ArrayList
{
    /** ArrayList already implements Serializable, so this ArrayBuffer
     * implements it also.
     */
    private static final long serialVersionUID = 639254309669077658L;

    /** holds the number of object sets, gets, removes and created buffers since start */
    private static long longSetCounter = 0;
    /**
     * Static and shared by every buffer, so the counts cover all instances, and unsynchronized
     * updates from several threads can lose increments.
     */
    private static long longGetCounter = 0;
    private static long longRemCounter = 0;
    private static long longObjCounter = 0;

    /**
     * Reads the shared counters without locking; the numbers are a snapshot that may already be
     * stale.
     */
    public static String getAccessStats() {
        return "ArrayBuffer["+longObjCounter+" buffers with "+longSetCounter+" sets, "+longGetCounter+" gets and "+
          longRemCounter+" removes]";
    }

    // SORTING
    public static final boolean SORT_ASCENDING = true;
    public static final boolean SORT_DESCENDING = false;

    public static final int SORT_EQUAL_CASE = 0; // case-sensitive comparison (default)
    public static final int SORT_IGNORE_CASE = 1; // treat "big" and "small" ASCII letters equal
    public static final int SORT_NUMERIC = 2; // sort as numbers
    public static final int SORT_HASHVALUE = 3; // sort by hashvalue


    /* (non-javadoc)
      * Creates an empty buffer.
      */
    public ArrayBuffer() {
        super();
        longObjCounter ++;
    }


    /** Creates a buffer with a predefined initial size.
      *
      * @param intInitialCapacity the initial size (capacity)
      */
    public ArrayBuffer(int intInitialCapacity) {
        super(intInitialCapacity);
        longObjCounter ++;
    }


    /** Copy constructor.
      *
      * @param collection - the buffer to load into this new buffer
      */
    public ArrayBuffer(java.util.Collection collection) {
        super(collection);
        longObjCounter ++;
    }


    // ############ OVERWRITE ##################################################
    // for the sake of statistics (gets and sets as well as removes)


    public void add(int index, Object element) {
        super.add(index, element);
        longSetCounter ++;
    }


    /**
     * The inherited bulk methods such as addAll or clear do not go through these overrides and are
     * not counted.
     */
    public boolean add(Object o) {
        boolean boolTemp = super.add(o);
        longSetCounter ++;
        return boolTemp;
    }


    public Object get(int index) {
        Object objTemp = super.get(index);
        longGetCounter ++;
        return objTemp;
    }


    public Object remove(int index) {
        Object objTemp = super.remove(index);
        longRemCounter ++;
        return objTemp;
    }


    /**
     * Counted as a remove even when nothing matched and false is returned.
     */
    public boolean remove(Object o) {
        boolean boolTemp = super.remove(o);
        longRemCounter ++;
        return boolTemp;
    }


    public Object set(int index, Object element) {
        Object objTemp = super.set(index, element);
        longSetCounter ++;
        return objTemp;
    }


    // ############ NEW METHODS ################################################

    /** Vector-style alias for add(int, Object). */
    public final void insertElementAt(Object objAdd, int index) {
        add(index, objAdd);
    }


    /** Vector-style alias for set(int, Object). */
    public final void setElementAt(Object objAdd, int index) {
        set(index, objAdd);
    }


    /** Simply returns the first element of this list object.
      * @return First element from list
      */
    public Object getFirst() {
        // Checked first so an empty buffer gives NoSuchElementException rather than an index error
        // from get.
        if (size() < 1) throw new java.util.NoSuchElementException("ArrayBuffer is empty.");
        return get(0);
    }


    /** Vector-style alias for getFirst().
      * @return First element from list
      */
    public final Object firstElement() {
        return getFirst();
    }


    /** Simply returns the last element of this ArrayBuffer.
      * @return Last element from list
      */
    public Object getLast() {
        if (size() < 1) throw new java.util.NoSuchElementException("ArrayBuffer is empty.");
        return get(size()-1);
    }


    /** Vector-style alias for getLast().
      * @return Last element from list
      */
    public final Object lastElement() {
        return getLast();
    }


    /** Returns a shallow copy of this ArrayBuffer.
      *
      * @return A duplicate of this ArrayBuffer object
      */
    public ArrayBuffer duplicate() {
        // clone bypasses the constructors, so the copy is not counted in longObjCounter; the
        // elements are shared.
        return (ArrayBuffer)super.clone();
    }


    /** Return all elements separated by given string.
     *
     * @param strSep
     * @return A String, all elements concated
     */
    public String toCSV(String strSep) {
        StringBuffer sbBuffer = new StringBuffer();

        for (int a = 0; a < size(); a++) {
            Object objValue = get(a);
            if (a > 0) sbBuffer.append(strSep);
            if (objValue == null)
                sbBuffer.append("null");
            else
                sbBuffer.append(objValue.toString());
        }

        return sbBuffer.toString();
    }


    /** Calls toCSV(String strSep) with ";" as default separator.
      * @return String of stringed objects
      */
    public String toCSV() {
        return toCSV(";");
    }


    // ############ SORT METHODS ###############################################


    public final ArrayBuffer sort() {
        // Static constants reached through this; the sort always returns a new buffer.
        return sort(this.SORT_ASCENDING, this.SORT_EQUAL_CASE);
    }


    public final ArrayBuffer sort(boolean boolAscending) {
        return sort(boolAscending, this.SORT_EQUAL_CASE);
    }


    public final ArrayBuffer sort(int intSortingMode) {
        return sort(this.SORT_ASCENDING, intSortingMode);
    }


    /** Sorts the ArrayBuffer's content and returns a new and sorted ArrayBuffer.
      *
      * @param boolAscending
      * @param intSortingMode
      */
    public final ArrayBuffer sort(boolean boolAscending, int intSortingMode) {
        // toArray copies the elements, so the sort never reorders this buffer; only the returned
        // one is sorted.
        Object[] aobjValues = toArray();

        quickSort(aobjValues, boolAscending, intSortingMode);

        // The new ArrayBuffer raises the shared buffer count, and Arrays.asList wraps the sorted
        // array without copying it again.
        return new ArrayBuffer(java.util.Arrays.asList(aobjValues));
    }


    /** Sorts the whole given array in place.
      */
    private void quickSort(Object[] aobjValues, boolean boolAscending, int intSortingMode) {
        quickSort(aobjValues, (int)0, aobjValues.length-1, boolAscending, intSortingMode);
    }


    /** Recursive quicksort of the range intTempLeft..intTempRight.
      */
    private void quickSort(Object[] aobjValues, int intTempLeft, int intTempRight,
      boolean boolAscending, int intSortingMode) {

        int i = intTempLeft,
          j = intTempRight;

        if (intTempRight > intTempLeft) {
            Object objPivot = null;
            // Middle element as pivot; with left=2, right=7 this is index 4.
            objPivot = aobjValues[(intTempLeft+intTempRight)/2];

            // Now wee use common QuickSort: the pivot is known, start checking
            // from the left and right to call swap on the items.
            while (i <= j) {
                // The bound checks keep the scan inside the range even when the comparison is
                // inconsistent, for example with unparsable numbers.
                while (i < intTempRight && sortCompare(aobjValues[i], objPivot, boolAscending, intSortingMode) < 0)
                    i++;
                while (j > intTempLeft && sortCompare(aobjValues[j], objPivot, boolAscending, intSortingMode) > 0)
                    j--;
                // Swapping also when i == j steps both indices past the pivot slot, so the loop
                // always ends.
                if (i <= j) {
                    Object objBuffer = aobjValues[i];
                    aobjValues[i] = aobjValues[j];
                    aobjValues[j] = objBuffer;
                    i++;
                    j--;
                }          
            }

            if (intTempLeft < j)
                quickSort(aobjValues, intTempLeft, j, boolAscending, intSortingMode);
            if (i < intTempRight)
                quickSort(aobjValues, i, intTempRight, boolAscending, intSortingMode);
        }

    } // void quicksort()


    /** (negative): value1 < value2 */
    private int sortCompare(Object objString1, Object objString2, boolean boolAscending, int intSortingMode) {
        int intReturn = 0;

        // Any unknown mode falls to default and returns 0, leaving the array order to the
        // partitioning alone.
        switch (intSortingMode) {
            case 0:
                // Calls toString() on both elements, so a null element throws NullPointerException
                // in every mode.
                intReturn = objString1.toString().compareTo(objString2.toString());
                break;
            case 1:
                intReturn = objString1.toString().toLowerCase().compareTo(objString2.toString().toLowerCase());
                break;
            case 2: // Integer
                try {
                    // Subtraction can overflow for operands of opposite sign far apart, flipping
                    // the order; a value that does not parse leaves the result 0, so it compares
                    // equal to everything.
                    intReturn = Integer.parseInt(objString1.toString()) - Integer.parseInt(objString2.toString());
                } catch (java.lang.NumberFormatException nfe) {}
                break;
            case 3: // Hashvalue
                // Raw hashCode subtraction can overflow the same way, so the resulting order
                // follows the wrapped difference.
                intReturn = objString1.hashCode() - objString2.hashCode();
                break;
            default:
                break;
        }

        // Descending just negates the result; with a result of 0 both directions treat the pair as
        // equal.
        if (boolAscending)
            return intReturn;
        else
            return -intReturn;
    }


} // class
