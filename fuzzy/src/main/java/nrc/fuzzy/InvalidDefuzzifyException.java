package nrc.fuzzy;

/**
 * Thrown where a fuzzy set cannot be defuzzified.
 */
public class InvalidDefuzzifyException extends Exception {

  /**
   * @param message Why the set cannot be defuzzified.
   */
  public InvalidDefuzzifyException( String message) {
    // The tests expect this for a set with no points or no area within the bounds.
    super( message);
  } // end constructor InvalidDefuzzifyException( String message)

} // end class InvalidDefuzzifyException
