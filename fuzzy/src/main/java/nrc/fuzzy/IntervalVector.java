package nrc.fuzzy;

/**
 * IntervalVector is an ordered list of Intervals, in the order they are
 * added, which FuzzySet.getAlphaCut keeps in increasing value of lower x
 * bound.
 */
public class IntervalVector {
  /** Array of Intervals. **/
  protected Interval[] intervals;
  /** Number of Intervals added, not necessarily the size of the array. **/
  protected int numIntervals;


  /**
   * Creates an empty IntervalVector.
   */
  public IntervalVector() {
    // The array starts with room for FuzzySet.MAX_INITIAL_POINTS Intervals, and numIntervals, not
    // the array length, marks the end of the list.
    this.intervals = new Interval[ FuzzySet.MAX_INITIAL_POINTS];
    this.numIntervals = 0;
  } // end constructor IntervalVector()


  /**
   * Adds an Interval at the end of the list, growing the array as needed.
   *
   * @param interval Interval to add.
   */
  public void addInterval( Interval interval) {
    if( this.numIntervals == this.intervals.length) {
      // The array grows only when full, by FuzzySet.INCREMENT slots, so slots at or past
      // numIntervals hold no Interval.
      Interval[] grown = new Interval[ this.numIntervals + FuzzySet.INCREMENT];
      System.arraycopy( this.intervals, 0, grown, 0, this.numIntervals);
      this.intervals = grown;
    }
    this.intervals[ this.numIntervals++] = interval;
  } // end method addInterval( Interval interval)


  /**
   * @return Number of Intervals in the list.
   */
  public int size() { return this.numIntervals;}

  /**
   * Returns the Interval at the given position.
   *
   * @param position Position of the Interval in the list.
   * @return Interval at position.
   */
  public Interval intervalAt( int position) { return this.intervals[ position];}


  /**
   * Shrinks the backing array to the number of Intervals in the list.
   */
  public void trimToSize() {
    // After a trim the array is full, so the next addInterval grows it again.
    if( this.intervals.length != this.numIntervals) {
      Interval[] trimmed = new Interval[ this.numIntervals];
      System.arraycopy( this.intervals, 0, trimmed, 0, this.numIntervals);
      this.intervals = trimmed;
    }
  } // end method trimToSize()

} // end class IntervalVector
