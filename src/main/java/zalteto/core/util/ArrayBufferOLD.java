package zalteto.core.util;

/**
  * Array based replacement for java.util.Vector that counts the sets and gets
  * of all buffers.
  * Don't mix this class with java.util.Vector!
  * No thread-safety.
  */

public class ArrayBufferOLD
{
    private static int intSetCounter = 0; // holds the number of object sets since start
    private static int intGetCounter = 0; // holds the number of object gets since start
    private static int intObjCounter = 0; // holds the number of created ArrayBuffer-objects

    public static String getAccessStats() {
        return "ArrayBuffer["+intObjCounter+" buffers with "+intSetCounter+" sets and "+intGetCounter+" gets]";
    }

  // BUFFER AND INDEX CONTROL
  protected Object aobjThisArray[] = null; // array of the objects
  /**
   * Invariant: 0 <= intThisIndex <= aobjThisArray.length; slots from intThisIndex on are unused.
   */
  protected int intThisIndex =  0; // points to the next empty element = total count of set elements
  /**
   * 0 means double the capacity on each growth.
   */
  protected int intThisIncrease =  0; // each time when our buffer is full we increase this number of elements
  public static final int DEFAULT_SIZE = 10; // our initial number of elements
  public static final int DEFAULT_INCREASE = 10; // step width while resizing our buffer

  // SORTING
  public static final boolean SORT_ASCENDING = true;
  public static final boolean SORT_DESCENDING = false;

  public static final int SORT_EQUAL_CASE = 0; // case-sensitive comparison (default)
  public static final int SORT_IGNORE_CASE = 1; // treat big and small ASCII letters equal
  public static final int SORT_NUMERIC = 2; // sort as numbers
  public static final int SORT_HASHVALUE = 3; // sort by hashvalue


  // CONSTRUCTORS

  /** Creates the buffer with default size and increase.
   */
  public ArrayBufferOLD()
  {
    // Default values are valid, so init cannot throw here; the catch only hides exceptions.
    try { init(DEFAULT_SIZE, DEFAULT_INCREASE); } catch (Exception E) {}
  }


  /** Creates the buffer with the given initial capacity, growing by the same
    * number of elements (by DEFAULT_SIZE if the capacity is 0).
    * !Might throw an IllegalArgumentException!
    *
    * @param intSize : initial capacity
    */
  public ArrayBufferOLD(int intSize) throws IllegalArgumentException
  {
    // With intSize 0 the buffer starts empty and grows by DEFAULT_SIZE; with 20 it starts at 20
    // and grows by 20.
    init(intSize, (intSize == 0 ? DEFAULT_SIZE : intSize));
  }


  /**
    * !Might throw an IllegalArgumentException!
    *
    * @param intSize : 0, >0 = initial capacity
    * @param intIncrease : 0 (doubling buffer), >0 = step width
  */
  public ArrayBufferOLD(int intSize, int intIncrease) throws IllegalArgumentException
  {
    init(intSize, intIncrease);
  }


  /** Constructs the buffer with initial capacity and a step width.
   *
   * @param intSize
   * @param intIncrease
   */
  private void init(int intSize, int intIncrease) throws IllegalArgumentException
  {
    if (intSize < 0)
      throw new IllegalArgumentException("Initial size must be at least 0.");
    if (intIncrease < 0)
      throw new IllegalArgumentException("Increase value must be at least 0.");

    aobjThisArray = new Object[intSize];

    intThisIncrease = intIncrease;

    // Counts every construction, including those made inside duplicate() and sort().
    intObjCounter += 1; // so the counter var will always have the latest ArrayBuffer object count
  }




  // ############ APPENDING ##################################################


  /** Pushs a given object to our array. If nessecary dynamic resizing this
    * array.
    *
    * @param objToAdd
    * @return this ArrayBuffer
    */
  public ArrayBufferOLD push(Object objToAdd) {
    // Must run before the write below so the slot at intThisIndex exists.
    expandIfNeeded();

    aobjThisArray[intThisIndex++] = objToAdd;

    intSetCounter += 1;

    return this;
  }


  /** Vector-style alias for push(Object). */
  public final void addElement(Object objAdd) {
    push(objAdd);
  }


  /** Appends all elements of another ArrayBuffer. The elements themselves are
    * shared, not copied.
    *
    * @param old
    */
  public void merge(ArrayBufferOLD old) {
    if (old == null) // exit if nothing to do
      return;

    for (int a = 0, n = old.size(); a < n; a ++)
      push(old.get(a));
  }


  /** Removes the last element + decreases size.
   *
   * @return Object
   */
  public Object pop()  throws ArrayIndexOutOfBoundsException {
    // Counted before the size check, so a pop on an empty buffer still increases the get count.
    intGetCounter += 1;

    // The popped slot keeps its reference; only the count goes down.
    if (intThisIndex > 0)
      return aobjThisArray[--intThisIndex];
    else
      throw new ArrayIndexOutOfBoundsException("Array is empty.");
  }


  // ############ INSERTING ##################################################


  /** Inserts the given object at the given position, moving all greater objects
   * one position up and increasing the size of our buffer by one element (!)
   *
   * Nothing gets overwritten. Throws if the index is out of range.
   *
   * @param intPos : 0 <= pos <= #elements
   */
  public void insert(int intPos, Object objToAdd)
    throws ArrayIndexOutOfBoundsException
  {
    if ((intPos < 0) || (intPos > intThisIndex))
      throw new ArrayIndexOutOfBoundsException("Index '"+intPos+"' out of range: 0 <= pos <= "+intThisIndex);

    // Appending at the end goes through push, which counts the set there.
    if (intPos == intThisIndex) { // simply append it
      push(objToAdd);
      return;
    } else { // insert it
      // Growth must happen before the shift so the copy has room for one more element.
      expandIfNeeded();

      try {
        // Overlapping arraycopy is defined to act as if through a temporary copy, so shifting up
        // by one is correct; for pos 1 of 4 elements, indices 1..3 move to 2..4.
        System.arraycopy(aobjThisArray, intPos, aobjThisArray, (intPos + 1), (intThisIndex - intPos));
      } catch (Exception EErr) {}

      aobjThisArray[intPos] = objToAdd;
      intThisIndex ++;

      intSetCounter += 1;
    }
  }


  /** Vector-style alias for insert(int, Object). */
  public final void insertElementAt(Object objAdd, int index) {
    insert(index, objAdd);
  }




  // ############ REMOVING ###################################################


  /** Removes the element at the given position and moves all following
    * elements one position down. The capacity of the array is not reduced.
    * Throws if the index is out of range.
    *
    * @param intPos
    * @return the removed Object
    */
  public Object remove(int intPos) throws ArrayIndexOutOfBoundsException {
    if ((intPos < 0) || (intPos >= intThisIndex))
      throw new ArrayIndexOutOfBoundsException("Index '"+intPos+"' out of range: 0 <= pos < "+intThisIndex);

    if (intPos == (intThisIndex - 1)) {
      // The last element is removed with pop, which counts a get; other positions count nothing.
      return pop();
    } else {
      Object objTemp = aobjThisArray[intPos];

      try {
        // Shifts the tail down over the removed slot; the old last slot keeps a duplicate
        // reference.
        System.arraycopy(aobjThisArray, (intPos + 1), aobjThisArray, intPos, (intThisIndex - intPos - 1));
      } catch (Exception EErr) {}
      intThisIndex --;

      return objTemp;
    }
  }


  /** Vector-style alias for remove(int). */
  public final void removeElementAt(int index) {
    remove(index);
  }


  /** Removes the first element equal to the given object.
    *
    * @param objToRemove
    */
  public boolean remove(Object objToRemove) {
    return remove(objToRemove, true);
  }


  /** Removes elements equal to the given object (null matches null).
    *
    * @param objToRemove
    * @param boolAllDuplicates true = stop after the first match, false = remove every match
    * @return true if anything was removed
    */
  public boolean remove(Object objToRemove, boolean boolAllDuplicates) {
    int intRemoves = 0;

    int a = 0;
    while (a < intThisIndex) {
      if (objToRemove == null) {
        if (aobjThisArray[a] == null) {
          remove(a); // removes and decreases the buffer size!

          intRemoves += 1;
          if (boolAllDuplicates) break;

          // After a removal the scan restarts from index 0 (a becomes 0 after the increment), so
          // each match costs a full rescan.
          a = -1; // restart
        }
      } else {
        if (objToRemove.equals(aobjThisArray[a])) {
          remove(a); // removes and decreases the buffer size!

          intRemoves += 1;
          if (boolAllDuplicates) break;

          a = -1; // restart
        }
      }

      a ++; // next element
    }

    if (intRemoves > 0) return true; else return false;
  }


  /** Vector-style alias for remove(Object).
    * @return true if an element was removed
    */
  public final boolean removeElement(Object objToRemove) {
    return remove(objToRemove);
  }


  // ############ GETTING ####################################################


  /** Simply returns the element at the given position of this list. No iteration
    * needed for this.
    *
    * @param intPos : 0 <= pos < #elements
    * @return Object
    */
  public Object get(int intPos) throws ArrayIndexOutOfBoundsException {
    if ((intPos < 0) || (intPos >= intThisIndex))
      throw new ArrayIndexOutOfBoundsException("Index '"+intPos+"' out of range: 0 <= pos < "+intThisIndex);

    intGetCounter += 1;

    return aobjThisArray[intPos];
  } // get()


  /** Vector-style alias for get(int). */
  public final Object elementAt(int index) {
    return get(index);
  }


  /** Returns the first element of this ArrayBuffer.
    * Compare with Vector.firstElement().
    */
  public Object getFirst() {
    if (size() <= 0) throw new java.util.NoSuchElementException("ArrayBuffer is empty.");

    intGetCounter += 1;

    return aobjThisArray[0];
  }


  /** Vector-style alias for getFirst().
    * @return First element from list
    */
  public final Object firstElement() {
    return getFirst();
  }


  /** Simply returns the last element of this ArrayBuffer (last added,
   * last in = first out!)
   * Note that this equals pop(), but the last one is _not_ removed from this
   * ArrayBuffer.
   *
   * @return Object
   */
  public Object getLast() {
    if (size() <= 0) throw new java.util.NoSuchElementException("ArrayBuffer is empty.");

    intGetCounter += 1;

    return aobjThisArray[intThisIndex-1];
  }

  /** Vector-style alias for getLast().
    * @return Last element from list
    */
  public final Object lastElement() {
    return getLast();
  }


  // ############ SETTING AND MANIPULATING ###################################

  /** Simply overwrites the element at the given position with the given object.
    * Only items until the last are overwritable.
    *
    * @param intPos : 0 <= pos < #elements
    * @param obj
    */
  public void set(int intPos, Object obj)  throws ArrayIndexOutOfBoundsException {
    if ((intPos < 0) || (intPos >= intThisIndex))
      throw new ArrayIndexOutOfBoundsException("Index '"+intPos+"' out of range: 0 <= pos < "+intThisIndex);

    intSetCounter += 1;

    aobjThisArray[intPos] = obj;
  } // set()


  /** Vector-style alias for set(int, Object). */
  public final void setElementAt(Object objAdd, int index) {
    set(index, objAdd);
  }


  /** Used for enlarging (with null elements) or cropping. Note: the capacity
    * of the buffer is not reduced.
    *
    * @param intSize >= 0
    */
  public void setSize(int intSize)  throws ArrayIndexOutOfBoundsException {
    if (intSize < 0)
      throw new ArrayIndexOutOfBoundsException("Size '"+intSize+"' must be greater equal than zero.");

    if (intSize == intThisIndex) return;

    int intTemp = intThisIndex;

    // increase
    if (intSize > intTemp) {
      // Pushing null counts one set per added slot.
      for (int a = intTemp; a < intSize; a ++)
        push(null);
      return;
    }
    // decrease
    else {
      // Shrinking pops one by one, so each dropped element counts as a get.
      for (int a = intSize; a < intTemp; a ++)
        pop();
      return;
    }
  }


  /** Returns the index of the first element equal to the given object, or -1.
    *
    * @param objToFind
    * @return int
    */
  public int indexOf(java.lang.Object objToFind) {
    for (int a = 0; a < intThisIndex; a ++) {
      if (aobjThisArray[a] == null ? objToFind == null : aobjThisArray[a].equals(objToFind)) return a;
    }

    return -1;
  }

  /** Returns true if an element equal to the given object is contained.
    *
    * @param objToFind : this object will be searched within buffer
    */
  public boolean contains(java.lang.Object objToFind) {
    return (indexOf(objToFind) != -1);
  }


  /** After calling this method the size of the buffer will be the same as our
    * number of elements in the buffer according to push() / pop().
    */
  public void compress() {
    // Also skips when there is no spare capacity; after compressing to 0 the next growth with
    // increase 0 uses Math.max(1, ...), giving 1.
    if (intThisIndex == aobjThisArray.length)
      return;

    Object[] aobjCompressed = new Object[intThisIndex];

    try {
      System.arraycopy(aobjThisArray, 0, aobjCompressed, 0, intThisIndex);
    } catch (Exception EErr) {}

    aobjThisArray = aobjCompressed;
  }


  /** Vector-style alias for compress(). */
  public final void trimToSize() {
    compress();
  }


  public int size() {
    return intThisIndex;
  }


  public boolean isEmpty() {
    if (intThisIndex == 0)
      return true;
    else
      return false;
  } // empty


  /** Returns a copy of the used part of the buffer.
    *
    * @return Object[]
    */
  public Object[] getArray()
  {
    Object[] aobjBuffer = new Object[intThisIndex];

    try {
      System.arraycopy(aobjThisArray, 0, aobjBuffer, 0, intThisIndex);
    } catch (Exception EErr) {}

    return aobjBuffer;
  }


  /** Grows the array by intThisIncrease elements, or doubles it if the
    * increase is 0.
    */
  private void expandIfNeeded()
  {
    // Only growth at a full array is needed, since callers add at most one element at a time.
    if (intThisIndex >= aobjThisArray.length) { // exactly: when == -> increase!
      // Either adds the fixed step or doubles; Math.max keeps a zero-length array from staying at
      // size 0, e.g. 0 gives 1, then 2, 4.
      Object[] aobjAtMax = new Object[((intThisIncrease > 0) ? aobjThisArray.length + intThisIncrease : Math.max(1, aobjThisArray.length * 2))];

      try {
        // On failure the old array is kept, and the following write would go out of bounds.
        System.arraycopy(aobjThisArray, 0, aobjAtMax, 0, aobjThisArray.length);
        aobjThisArray = aobjAtMax;
      } catch (Exception EErr) {}
    }
  } // expandIfNeeded()




  // ############ ANDERE ######################################################


  /** Returns the class name, the size and all elements as CSV string.
    *
    * @return String
    */
  public String toString()
  {
    StringBuffer sbTemp = new StringBuffer(getClass().getName());

    sbTemp.append("[").append("size=").append(intThisIndex).append(";").append(toCSV(";")).append("]");

    return sbTemp.toString();
  } // toString()


  /** Return all elements separated by given string.
   *
   * @param strSep
   * @return A String, all elements concated
   */
  public String toCSV(String strSep) {
    StringBuffer sbBuffer = new StringBuffer();

    for (int a = 0; a < this.size(); a++) {
      Object objValue = aobjThisArray[a];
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


  /** Returns a duplicate of this object with its own array; the elements
    * themselves are shared.
    *
    * @return ArrayBufferOLD
    */
  public ArrayBufferOLD duplicate()
  {
    // Created through the default constructor, so it is counted, and its default-size array is
    // replaced below.
    ArrayBufferOLD obAtNew = new ArrayBufferOLD();

    obAtNew.intThisIndex = this.intThisIndex;
    obAtNew.intThisIncrease = this.intThisIncrease;

    // The copy has no spare capacity; its first push grows it by intThisIncrease or by doubling.
    Object[] aobjXD = new Object[intThisIndex];

    try {
      System.arraycopy(aobjThisArray, 0, aobjXD, 0, intThisIndex);
    } catch (Exception EErr) {}

    obAtNew.aobjThisArray = aobjXD;

    return obAtNew;
  }


  /** Enumeration is not supported; always throws.
    */
  public final java.util.Enumeration elements() throws NoSuchMethodException
  {
    // Declared to return an Enumeration but always throws the checked exception.
    throw new NoSuchMethodException("ArrayBuffer will never ever support Enumeration!");
  } // elements()




  // #########################################################################
  // ############ SORT METHODS ###############################################
  // #########################################################################


  public final ArrayBufferOLD sort() {
    return sort(this.SORT_ASCENDING, this.SORT_EQUAL_CASE);
  }


  public final ArrayBufferOLD sort(boolean boolAscending) {
    return sort(boolAscending, this.SORT_EQUAL_CASE);
  }


  public final ArrayBufferOLD sort(int intSortingMode) {
    return sort(this.SORT_ASCENDING, intSortingMode);
  }


  /** Sorts the ArrayBuffer's content and returns a new and sorted ArrayBuffer.
    *
    * @param boolAscending
    * @param intSortingMode
    */
  public final ArrayBufferOLD sort(boolean boolAscending, int intSortingMode)
  {
    // Sorting works on the duplicate's array, whose length equals the element count, so no unused
    // slots get sorted.
    ArrayBufferOLD obNew = duplicate();

    quickSort(obNew.aobjThisArray, boolAscending, intSortingMode);

    return obNew;
  }


  /** Sorts the whole given array in place.
    */
  private void quickSort(Object[] aobjValues, boolean boolAscending, int intSortingMode)
  {
    // For an empty array the right bound is -1, and the range check stops at once.
    quickSort(aobjValues, (int)0, aobjValues.length-1, boolAscending, intSortingMode);
  }


  /** Recursive quicksort of the range intTempLeft..intTempRight.
    */
  private void quickSort(Object[] aobjValues, int intTempLeft, int intTempRight, boolean boolAscending, int intSortingMode)
  {
    int i = intTempLeft;
    int j = intTempRight;

    if (intTempRight > intTempLeft) {
      Object objPivot = aobjValues[(intTempLeft+intTempRight)/2];

      // Now wee use common QuickSort: the pivot is known, start chekings from
      // the left and right to call swap on the items.
       while (i <= j) {
         while (i < intTempRight && sortCompare(aobjValues[i], objPivot, boolAscending, intSortingMode) < 0) i++;
         while (j > intTempLeft && sortCompare(aobjValues[j], objPivot, boolAscending, intSortingMode) > 0) j--;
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
  private int sortCompare(Object objString1, Object objString2, boolean boolAscending, int intSortingMode)
  {
    int intReturn = 0;

    // Unknown modes return 0, treating every pair as equal.
    switch (intSortingMode) {
      case 0:
        intReturn = objString1.toString().compareTo(objString2.toString());
        break;
      case 1:
        intReturn = objString1.toString().toLowerCase().compareTo(objString2.toString().toLowerCase());
        break;
      case 2: // Integer
        try {
          // Overflowing subtraction can invert the order; an unparsable value leaves 0, meaning
          // equal.
          intReturn = Integer.parseInt(objString1.toString()) - Integer.parseInt(objString2.toString());
        } catch (java.lang.NumberFormatException nfe) {}
        break;
      case 3: // Hashvalue
        // hashCode subtraction may overflow and wrap.
        intReturn = objString1.hashCode() - objString2.hashCode();
        break;
      default:
        break;
    }

    if (boolAscending)
      return intReturn;
    else
      return -intReturn;
  }


} // class
