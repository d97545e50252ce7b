package nrc.fuzzy;

/**
 * Parameters holds the constants shared by the classes of nrc.fuzzy.
 */
public class Parameters {
  /** Tolerance within which two real numbers are taken as equal. **/
  public static double epsilon = 1.0E-10;

} // end class Parameters
