package nrc.fuzzy;

import java.io.Serializable;

/**
 * The union and intersection (UI) tools of a FuzzySet: the walk over its
 * points, one line segment at a time, that
 * FuzzySet.fuzzyIntersectionUnion runs beside the walk over a second set to
 * build their union or intersection, or to find the maximum of their
 * intersection.
 *<p>
 * Both walks start at one x and end at one x: where the other set starts
 * earlier or ends later, the walk runs flat at this set's end membership to
 * the other set's end x. Each step moves both walks to the next x where a
 * segment ends or the two segments cross, and returns the point of the
 * result at that x.
 */
public class UITools implements Serializable {
  /** Start of the segment the walk stands on. **/
  protected SetPoint previous;
  /** End of the segment the walk stands on. **/
  protected SetPoint current;
  /** The FuzzySet walked over. **/
  protected FuzzySet fs;
  /** Points of the walk: the points of fs with the flat start and end. **/
  protected SetPoint[] walk;
  /** Position of current in walk; walk.length once the walk has ended. **/
  protected int position;


  /**
   * Creates the tools for a FuzzySet. The walk reads the set's points when
   * it starts, so changes to the set between operations are seen.
   *
   * @param fs FuzzySet to walk over.
   */
  public UITools( FuzzySet fs) {
    this.fs = fs;
  } // end constructor UITools( FuzzySet fs)



  /**
   * Starts a walk on the first segment, extended flat to the first and last
   * x values of the other set where these lie beyond this set's.
   *
   * @param otherFirst First point of the other set.
   * @param otherLast  Last point of the other set.
   */
  protected void initializeStartingPoint( SetPoint otherFirst, SetPoint otherLast) {
    // The set needs at least one point, since fs.set[ numPoints- 1] is read.
    SetPoint first = fs.set[ 0];
    SetPoint last = fs.set[ fs.numPoints- 1];
    // Example: this set spans x 2 to 6 and the other 0 to 8; start is 1, a flat (0, first.y) leads
    // the walk, another (8, last.y) ends it, and length is numPoints + 2.
    int start = (otherFirst.x < first.x)? 1: 0;
    int length = start + fs.numPoints + ((otherLast.x > last.x)? 1: 0);

    this.walk = new SetPoint[ length];
    if( start == 1) {
      this.walk[ 0] = new SetPoint( otherFirst.x, first.y);
    }
    // The walk shares the set's SetPoint objects; later steps replace previous or current rather
    // than change these points, so the set keeps its points.
    for( int i= 0; i < fs.numPoints; i++) {
      this.walk[ start+ i] = fs.set[ i];
    }
    if( length > start + fs.numPoints) {
      this.walk[ length- 1] = new SetPoint( otherLast.x, last.y);
    }
    // Position 0 holds the first point; nextSegment makes it previous and walk[1] current. For a
    // walk of one point the walk has already ended, with previous and current both that point.
    this.position = 0;
    this.current = this.walk[ 0];
    nextSegment();
  } // end method initializeStartingPoint( SetPoint otherFirst, SetPoint otherLast)



  /**
   * @return True once the walk has no segment left.
   */
  protected boolean endOfSet() {
    // Once this is true, previous and current both stay at the last walk point, which
    // addFinalPoint reads.
    return this.position >= this.walk.length;
  } // end method endOfSet()



  /**
   * Finds where the segment of this walk meets the segment of the other.
   *
   * @param other Tools of the other set.
   * @return The SetPoint where the two segments meet in a single point;
   *         else FuzzySet.BTRUE (COLLINEAR_OR_PARALLEL) where they are
   *         collinear or parallel, FuzzySet.BFALSE (NO_INTERSECTION) where
   *         they do not meet.
   */
  protected Object lineSegmentIntersection( UITools other) {
    double rx = this.current.x - this.previous.x;
    double ry = this.current.y - this.previous.y;
    double sx = other.current.x - other.previous.x;
    double sy = other.current.y - other.previous.y;
    // This is the cross product of the two direction vectors; it is zero for parallel or collinear
    // segments and for a segment of zero length.
    double denominator = rx * sy - ry * sx;

    // The test is exact, not within epsilon: nearly parallel segments go on, and the range test
    // below rejects a t or u that falls outside 0 to 1.
    if( denominator == 0.0) { return FuzzySet.BTRUE;}
    double qx = other.previous.x - this.previous.x;
    double qy = other.previous.y - this.previous.y;
    // t and u run from 0 to 1 along this segment and the other.
    double t = (qx * sy - qy * sx) / denominator;
    double u = (qx * ry - qy * rx) / denominator;
    // The bounds are inclusive, so segments that touch at an end point count as meeting.
    if( t < 0.0 || t > 1.0 || u < 0.0 || u > 1.0) { return FuzzySet.BFALSE;}
    SetPoint P = new SetPoint( this.previous.x + t * rx, this.previous.y + t * ry);
    // Where the segments meet at the end of one, that end point is taken as it is, so rounding
    // cannot put P past it.
    if( P.equals( this.current)) { return this.current;}
    // This is checked after this.current, so where both end points coincide this walk's point is
    // returned.
    if( P.equals( other.current)) { return other.current;}
    return P;
  } // end method lineSegmentIntersection( UITools other)



  /**
   * Type 1: both segments start at one point and end at one x.
   *
   * @param other Tools of the other set.
   * @param op    UNION, INTERSECTION or MAXMIN.
   * @return Point of the result at the x where the segments end.
   */
  protected SetPoint handleType1( UITools other, int op) {
    // The shared start is already in the result, and both segments end at one x, so the step is
    // that of type 5.
    return handleType5( other, op);
  } // end method handleType1( UITools other, int op)



  /**
   * Type 2: both segments start at one point and end at different x values.
   *
   * @param other Tools of the other set.
   * @param op    UNION, INTERSECTION or MAXMIN.
   * @return Point of the result where the first segment ends, or null.
   * @see UITools#handleType6(UITools other, int op)
   */
  protected SetPoint handleType2( UITools other, int op) {
    // Whichever walk's segment ends first takes the type 6 step; where the x values are equal, the
    // other walk takes it.
    if( this.current.x < other.current.x) {
      return this.handleType6( other, op);
    }
    return other.handleType6( this, op);
  } // end method handleType2( UITools other, int op)



  /**
   * Type 3: both segments end at one point.
   *
   * @param other Tools of the other set.
   * @param op    UNION, INTERSECTION or MAXMIN.
   * @return That end point.
   */
  protected SetPoint handleType3( UITools other, int op) {
    return handleType5( other, op);
  } // end method handleType3( UITools other, int op)



  /**
   * Type 4: the segments cross at P. Each walk moves to P: past its segment
   * where that ends at P, else onto the part of it from P on.
   *
   * @param other Tools of the other set.
   * @param P     Point where the segments cross.
   * @param op    UNION, INTERSECTION or MAXMIN.
   * @return P, the point of the result at its x.
   */
  protected SetPoint handleType4( UITools other, SetPoint P, int op) {
    // op plays no part here: at a crossing both segments have P.y, so every op gives P.
    this.walkTo( P);
    other.walkTo( P);
    return P;
  } // end method handleType4( UITools other, SetPoint P, int op)



  /**
   * Type 5: both segments end at one x without crossing. Both walks move
   * past their segments.
   *
   * @param other Tools of the other set.
   * @param op    UNION, INTERSECTION or MAXMIN.
   * @return Point of the result at that x.
   */
  protected SetPoint handleType5( UITools other, int op) {
    // The result point is taken before the walks move, since nextSegment replaces current.
    SetPoint P = resultPoint( this.current.x, this.current.y, other.current.y, op);
    this.nextSegment();
    other.nextSegment();
    return P;
  } // end method handleType5( UITools other, int op)



  /**
   * Type 6: the segment of this walk ends before the other's, without
   * crossing it. This walk moves past its segment, and the other takes its
   * own point at that x as its new previous point.
   *
   * @param other Tools of the other set.
   * @param op    UNION, INTERSECTION or MAXMIN.
   * @return Point of the result at the x where this segment ends, or null
   *         where the result there lies on the other's segment, which goes
   *         on, and so adds no point.
   */
  protected SetPoint handleType6( UITools other, int op) {
    double x = this.current.x;
    double y = this.current.y;
    // This is linear interpolation on the other segment at this x. Example: other from (0, 0) to
    // (4, 1) and x = 1 gives otherY 0.25.
    double otherY = other.previous.y + (x - other.previous.x) *
                    (other.current.y - other.previous.y) / (other.current.x - other.previous.x);
    SetPoint P = resultPoint( x, y, otherY, op);

    // The other segment is cut at x so both walks next start from one x. The point is new, so fs's
    // own points are unchanged.
    other.previous = new SetPoint( x, otherY);
    this.nextSegment();
    // Where the result takes the other's y and the y values differ, the point lies inside a result
    // segment still running. Equal y values within epsilon keep P.
    return (P.y == otherY && !FuzzySet.fuzzyEqual( otherY, y))? null: P;
  } // end method handleType6( UITools other, int op)



  /**
   * Adds to C the point of the result where both walks end, so that C
   * closes on it; simplifySet drops it where C already ends there.
   *
   * @param other Tools of the other set.
   * @param C     Result set being built.
   * @param op    UNION or INTERSECTION.
   */
  protected void addFinalPoint( UITools other, FuzzySet C, int op) {
    // This runs once both walks have ended; previous and current then stay at each walk's last
    // point, which both lie at one x.
    C.appendSetPoint( resultPoint( this.current.x, this.current.y, other.current.y, op));
  } // end method addFinalPoint( UITools other, FuzzySet C, int op)



  // Moves the walk to its next segment; past the last one, previous and current both stay at the
  // last point.
  private void nextSegment() {
    // position may reach walk.length, which endOfSet tests with >=.
    this.position++;
    this.previous = this.current;
    if( this.position < this.walk.length) {
      this.current = this.walk[ this.position];
    }
  } // end method nextSegment()



  // Moves the walk to P on its segment: past the segment where it ends at P, else onto the part
  // of it from P on.
  private void walkTo( SetPoint P) {
    if( this.current.equals( P)) {
      nextSegment();
    } else {
      // P lies inside the segment and becomes its new start; the set's own points are not changed.
      this.previous = P;
    }
  } // end method walkTo( SetPoint P)



  // The point of the result at x: the higher of the two y values for UNION, the lower for
  // INTERSECTION and MAXMIN.
  private static SetPoint resultPoint( double x, double y1, double y2, int op) {
    // Any op other than UNION, MAXMIN included, takes the lower value.
    if( op == FuzzySet.UNION) {
      return new SetPoint( x, y1 > y2? y1: y2);
    }
    return new SetPoint( x, y1 < y2? y1: y2);
  } // end method resultPoint( double x, double y1, double y2, int op)

} // end class UITools
