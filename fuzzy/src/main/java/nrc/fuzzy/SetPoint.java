package nrc.fuzzy;

import java.io.Serializable;

/**
 * SetPoint is one point (x, y) of a FuzzySet, where y is the membership
 * value at x.
 */
public class SetPoint implements Serializable {
  /** X value of the point. **/
  public double x;
  /** Y (membership) value of the point. **/
  public double y;


  /**
   * Creates a SetPoint at the given x and y values.
   *
   * @param x X value.
   * @param y Y value.
   */
  public SetPoint( double x, double y) {
    this.x = x;
    this.y = y;
  } // end constructor SetPoint( double x, double y)


  /**
   * Copy constructor.
   *
   * @param point SetPoint to copy.
   */
  public SetPoint( SetPoint point) {
    // The two doubles are copied, so later changes to point leave this one as it is.
    this( point.x, point.y);
  } // end constructor SetPoint( SetPoint point)


  /**
   * Compares two SetPoints for equality within the tolerance Parameters.epsilon.
   *
   * @param point SetPoint to compare to this one.
   * @return True if both x and y values are equal.
   */
  public boolean equals( SetPoint point) {
    // This overloads rather than overrides Object.equals, so collections and other Object-typed
    // calls compare references. The tolerance also means equality is not transitive.
    return inVerticalAlignment( point) && inHorizontalAlignment( point);
  } // end method equals( SetPoint point)


  /**
   * Tests whether the two points lie on one vertical line.
   *
   * @param point SetPoint to compare to this one.
   * @return True if the x values are equal.
   */
  public boolean inVerticalAlignment( SetPoint point) {
    // Only x is compared; the y values may differ.
    return FuzzySet.fuzzyEqual( this.x, point.x);
  } // end method inVerticalAlignment( SetPoint point)


  /**
   * Tests whether the two points lie on one horizontal line.
   *
   * @param point SetPoint to compare to this one.
   * @return True if the y values are equal.
   */
  public boolean inHorizontalAlignment( SetPoint point) {
    return FuzzySet.fuzzyEqual( this.y, point.y);
  } // end method inHorizontalAlignment( SetPoint point)

} // end class SetPoint
