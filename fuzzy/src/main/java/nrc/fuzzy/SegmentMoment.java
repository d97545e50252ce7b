package nrc.fuzzy;

/**
 * The moment of one segment of a FuzzySet, filled by
 * FuzzySet.segmentMoment: its centroid x value and its area.
 */
class SegmentMoment {
  /** Centroid x value of the segment. **/
  double centroidX;
  /** Area under the segment. **/
  double area;

} // end class SegmentMoment
