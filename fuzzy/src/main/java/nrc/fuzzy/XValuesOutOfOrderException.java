package nrc.fuzzy;

/**
 * Thrown where two x values that must ascend do not.
 */
public class XValuesOutOfOrderException extends Exception {

  /**
   * @param lowX  The x value that should be the lower one.
   * @param highX The x value that should be the higher one.
   */
  public XValuesOutOfOrderException( double lowX, double highX) {
    super( "X values out of order: " + lowX + " comes before " + highX);
  } // end constructor XValuesOutOfOrderException( double lowX, double highX)

} // end class XValuesOutOfOrderException
