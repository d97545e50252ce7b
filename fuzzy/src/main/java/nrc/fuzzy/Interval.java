package nrc.fuzzy;

/**
 * An interval of x values from lowX to highX, each bound open or closed.
 */
public class Interval {
  /** Low bound of the interval. **/
  protected double lowX;
  /** True if the low bound is open (excluded). **/
  protected boolean lowOpen;
  /** High bound of the interval. **/
  protected double highX;
  /** True if the high bound is open (excluded). **/
  protected boolean highOpen;


  /**
   * Creates an interval.
   *
   * @param lowX     Low bound.
   * @param lowOpen  True if the low bound is open.
   * @param highX    High bound.
   * @param highOpen True if the high bound is open.
   */
  public Interval( double lowX, boolean lowOpen, double highX, boolean highOpen) {
    // The bounds are stored as given; nothing here checks that lowX is at most highX. With both
    // bounds closed and lowX equal to highX, the interval holds one point, as the alpha cut of a
    // single peak gives.
    this.lowX = lowX;
    this.lowOpen = lowOpen;
    this.highX = highX;
    this.highOpen = highOpen;
  } // end constructor Interval( double, boolean, double, boolean)


  /**
   * @return Low bound of the interval.
   */
  public double getLowX() { return this.lowX;}

  /**
   * @return High bound of the interval.
   */
  public double getHighX() { return this.highX;}

  /**
   * @return True if the low bound is open.
   */
  public boolean getLowOpenFlag() { return this.lowOpen;}

  /**
   * @return True if the high bound is open.
   */
  public boolean getHighOpenFlag() { return this.highOpen;}

} // end class Interval
