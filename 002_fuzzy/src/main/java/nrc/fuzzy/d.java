package nrc.fuzzy;

/**
 * The moment of one segment of a FuzzySet, filled by
 * FuzzySet.segmentMoment: its centroid x value (a) and its area (b).
 */
class d {
  /** Centroid x value of the segment. **/
  double a;
  /** Area under the segment. **/
  double b;


  /**
   * Creates an empty moment for a segment of the given set.
   *
   * @param set FuzzySet whose segment is measured.
   */
  d( FuzzySet set) {
  } // end constructor d( FuzzySet set)

} // end class d
