package nrc.fuzzy;

/**
 * Thrown where a membership (y) value lies outside the range 0 to 1.
 */
public class YValueOutOfRangeException extends Exception {

  /**
   * @param y The y value out of range.
   */
  public YValueOutOfRangeException( double y) {
    super( "Y value out of range [0, 1]: " + y);
  } // end constructor YValueOutOfRangeException( double y)

} // end class YValueOutOfRangeException
