package nrc.fuzzy;

import java.io.Serializable;
import java.text.FieldPosition;
import java.text.NumberFormat;

/**********************************************************************/
/* FUZZYSET.JAVA                                                      */
/*                                                                    */
/* FuzzySet is a container class for a set of SetPoints.              */
/*                                                                    */
/**********************************************************************/
/**
 * FuzzySet is a container class for a list of SetPoints.
 */
public class FuzzySet implements Cloneable, Serializable {
  /** Flag for specifying union operation **/
  protected static final int UNION = 1;
  /** Flag for specifying intersection operation **/
  protected static final int INTERSECTION = 2;
  /** Flag for specifying maxmin operation **/
  protected static final int MAXMIN = 3;
  /** Return value that signifies the two segments are collinear or parallel **/
  protected static final boolean COLLINEAR_OR_PARALLEL = true;
  /** Return value that signifies there is no intersection of the two segments **/
  protected static final boolean NO_INTERSECTION = false;
  /** Initial array size of FuzzySet **/
  protected static final int MAX_INITIAL_POINTS = 8;
  /** Amount array size is incremented when needed **/
  protected static final int INCREMENT = 5;
  /** Variable used by toString() to set number of digits to display **/
  protected static int toStringPrecision = 2;
  /**
   * Tools used in calculations
   */
  protected UITools tool;
  /**
   * Array of SetPoints.
   */
  protected SetPoint[] set;
  /**
   * Number of points inserted into the array, not necessarily the size of the 
   * array. 
   */
  protected int numPoints;
  /** Shared Boolean false value. **/
  protected static final Boolean BFALSE = new Boolean(false);
  /** Shared Boolean true value. **/
  protected static final Boolean BTRUE = new Boolean(true);

  private static final int PLOT_ROWS = 20;
  private static final int PLOT_COLUMNS = 50;
  private static final int PLOT_STEP = 5;


  /**
   * No-arg constructor creates a FuzzySet with an array of 
   * MAX_INITIAL_POINTS SetPoints. numPoints = 0.
   */
  public FuzzySet() {
    this.numPoints = 0;
    this.set = new SetPoint[FuzzySet.MAX_INITIAL_POINTS];
    this.tool = null;
  } // end constructor FuzzySet()



  /**
   * Creates a FuzzySet with an array of the size specified, numPoints = 0.
   *
   * @param size  Size to make the backing array.
   */
  public FuzzySet(int size) {
    this.numPoints = 0;
    this.set = new SetPoint[size];
    this.tool = null;
  } // end constructor FuzzySet(int size)



  /**
   * Converts two arrays of double values into a single array of SetPoints.
   *
   * @param x - X values
   * @param y - Y values
   * @param numValues - number of x,y pairs 
   * @throws XValuesOutOfOrderException
   * @throws YValueOutOfRangeException
   */
  public FuzzySet(double[] x, double[] y, int numValues)
      throws XValuesOutOfOrderException, YValueOutOfRangeException {

    this.numPoints = numValues;
    this.tool = null;
    this.set = new SetPoint[numValues];
    for (int i = 0; i < numValues; i++) {
      this.set[i] = new SetPoint(x[i], y[i]);
    } 
    // Order is checked before range and simplification, since simplification assumes x values
    // already ascend.
    this.checkXValueOrder();
    this.checkYValueRange();
    this.simplifySet();
  } // end constructor FuzzySet(double[] x, double[] y, int numValues)



  /**
   * Creates a FuzzySet from an input array of SetPoints. 
   *
   * @param newSet - input SetPoint[] array.
   * @param size - length of the input array.
   * @throws XValuesOutOfOrderException
   * @throws YValueOutOfRangeException
   */
  public FuzzySet(SetPoint[] newSet, int size)
      throws XValuesOutOfOrderException, YValueOutOfRangeException {

    this.numPoints = size;
    this.tool = null;
    this.set = new SetPoint[size];
    for (int i = 0; i < size; i++) {
      this.set[i] = new SetPoint(newSet[i]);
    } 
    this.checkXValueOrder();
    this.checkYValueRange();
    this.simplifySet();
  } // end constructor



  /**
   * Copy constructor. Copies each SetPoint of the input FuzzySet, so the
   * input FuzzySet is not altered by changes to the copy.
   *
   * @param newSet  FuzzySet to copy.
   */
  public FuzzySet(FuzzySet newSet) {
    this.numPoints = newSet.numPoints;
    this.tool = null;
    this.set = new SetPoint[this.numPoints];
    for (int i = 0; i < this.numPoints; i++)
      this.set[i] = new SetPoint(newSet.set[i]);
    // Simplifying the copy can drop points, so the copy may hold fewer points than the source.
    this.simplifySet();
  } // end copy constructor FuzzySet(FuzzySet newSet)


  /**
   * Compares two FuzzySets for equality of size and of contents.
   *
   * @param newSet  The second FuzzySet to compare to this one. 
   * @return    True if the two FuzzySets are equal.
   */
  public boolean equals(FuzzySet newSet) {
    // Point by point comparison, so sets of the same shape stored with different redundant points
    // compare unequal.
    if (this.numPoints != newSet.numPoints) {
      return false;
    } 
    for (int i = 0; i < this.numPoints; i++) {

      if (!((newSet.set[i]).equals(this.set[i]))) {
        return false;
      } 
    } 
    return true;
  } // end method equals(FuzzySet newSet)



  /**
   * This function returns a fuzzy set normalized so that the height equals 1.0
   * (the maximum membership value is 1.0).
   *
   * Members are reassigned as follows:<br>
   * (new members) = old members/ max( old members)<br>
   * The result is one or more members have a value 1.0.
   *
   * @return    Normalized version of this FuzzySet.
   */
  public FuzzySet fuzzyNormalize() {
    // set[0] is read without a check, so this needs at least one point; an all zero set divides by
    // zero here.
    double normalizer = set[0].y;
    FuzzySet normalSet = new FuzzySet(numPoints);
    normalSet.numPoints = numPoints;

    for (int i = 0; i < numPoints; i++) {
      if (set[i].y > normalizer) {
        normalizer = set[i].y;
      } 
    } 
    // Scaling by the reciprocal of the height, e.g. height .5 doubles every y.
    normalizer = 1.0 / normalizer;
    for (int i = 0; i < numPoints; i++) {
      normalSet.set[i] = new SetPoint(set[i].x, (normalizer * set[i].y) );
    } 
    return normalSet;
  } // end method fuzzyNormalize()



  /**
   * Returns a fuzzy set whose y values are scaled proportionally so that the
   * maximum y value equals alpha. If alpha >= max(this.y), the result
   * duplicates this set. An alpha above 1.0 is treated as 1.0; an alpha of
   * 0.0 or less gives a one point set with membership 0.0.
   *
   * @param alpha Value to scale the maximum membership to.
   * @return      New <code>FuzzySet</code> scaled to alpha.
   */
  public FuzzySet fuzzyScale(double alpha) {
    double factor = set[0].y;
    FuzzySet scaledSet;
    if (alpha > 1.0) {
      alpha = 1.0;
    } 
    // alpha at or below zero collapses the set to a single zero point at the first x.
    if (alpha <= 0.0) {
      scaledSet = new FuzzySet(1);
      scaledSet.numPoints = 1;
      scaledSet.set[0] = new SetPoint(set[0].x, 0.0);
      return scaledSet;
    } 
    for (int i = 1; i < numPoints; i++) {
      if (set[i].y > factor) {
        factor = set[i].y;
      }
    }
    // The height is already within alpha, so the set is copied unchanged.
    if (factor <= alpha) {
      scaledSet = new FuzzySet(this);
    } 
    else {
      scaledSet = new FuzzySet(this.numPoints);
      scaledSet.numPoints = this.numPoints;
      // Proportional scaling, e.g. height .8 with alpha .4 halves every y.
      factor = alpha / factor;
      for (int i = 0; i < numPoints; i++) {
        scaledSet.set[i] = new SetPoint(set[i].x, factor * set[i].y);
      }
    }
    return scaledSet;
  } // end method fuzzyScale( double alpha)



  /**
   * Returns the fuzzy complement of a fuzzy set.
   *
   * A' = {1.0 - f(x) | x in X}<br>
   *
   * <dl>
   * Given fuzzy set A in domain of X, with membership function a(x) in [0,1],
   * then B, the complement of A is:<br>
   * b(x) = 1.0 - a(x)<br>
   *
   * <dt>Example: y values (y/x)
   * <dd>Original fuzzy set: {.3/.7, .1/.2, .5/.4, .9/.5} maps to:
   * <dd>Complement: {.7/.7, .9/.2, .5/.4, .1/.5} 
   * </dl>
   *
   * @return  Complement of this fuzzy set.
   */

  public FuzzySet fuzzyComplement() {
    FuzzySet complement = new FuzzySet(numPoints);

    complement.numPoints = numPoints;

    for (int i = 0; i < numPoints; i++) {
      complement.set[i] = new SetPoint(set[i].x, 1.0 - set[i].y);
    }
    return complement;
  } // end method fuzzyComplement()


  
  /**
   * If performing one of several operations on a fuzzy set, no point in
   * creating a new tool for each operation.
   * 
   * @return The tools of this fuzzy set, created on first use.
   */
  protected UITools getUITools() {
    if (this.tool == null) {
      this.tool = new UITools(this);
    }
    return this.tool;
  } // end of getUITools()


  
  /**
   * This function takes another fuzzy set as an input and calculates the
   * maximum value of the intersection of this fuzzy set and the input fuzzy
   * set.
   * 
   * <p>The height of the intersection of fuzzy sets A and B is the degree to
   *     which A and B overlap (the highest membership value in the
   *     intersection).
   *
   * @param B         The second Fuzzy Set which to calculate the maxmin
   *              intersection of this fuzzy set and.
   * @return    Maximum value of the intersection of this fuzzy set and 
   *              fuzzy set B.
   * @see FuzzySet#maximumOfIntersection(FuzzySet A, FuzzySet B)
   */
  public double maximumOfIntersection(FuzzySet B) {
    return ((Double) this.fuzzyIntersectionUnion(B, MAXMIN)).doubleValue();
  } // end method maximumOfIntersection( FuzzySet B)



  /**
   * This function takes two fuzzy sets as input and calculates the maximum
   * value of the intersection of those two fuzzy sets.
   * 
   * <p>The height of the intersection of fuzzy sets A and B is the degree to
   *     which A and B overlap (the highest membership value in the
   *     intersection).
   *
   * @param A   First FuzzySet operand for operation.
   * @param B   Second FuzzySet operand for operation.
   * @return  Maximum value of the intersection of fuzzy set A and fuzzy set B.
   * @see FuzzySet#maximumOfIntersection(FuzzySet B)
   */
  public static double maximumOfIntersection(FuzzySet A, FuzzySet B) {
    return A.maximumOfIntersection(B);
  }
    


  /**
   * This function calculates the intersection of this fuzzy set with an input
   * fuzzy set.
   *
   * <p>Fuzzy intersection is defined to be the minimum value of two
   *     membership functions.
   *
   * @param B The second FuzzySet operand.
   * @return  Intersection of this fuzzy set and fuzzy set B.
   * @see FuzzySet#fuzzyIntersection(FuzzySet A, FuzzySet B)
   */
  public FuzzySet fuzzyIntersection(FuzzySet B) {
    return (FuzzySet) this.fuzzyIntersectionUnion(B, INTERSECTION);
  } // end method fuzzyIntersection(FuzzySet B)



  /**
   * This function calculates the intersection of two input fuzzy sets.
   *
   * <p>Fuzzy intersection is defined to be the minimum value of two
   *     membership functions.
   *
   * @param A   First FuzzySet operand for operation.
   * @param B   Second FuzzySet operand for operation.
   * @return  Intersection of fuzzy set A and fuzzy set B.
   * @see FuzzySet#fuzzyIntersection(FuzzySet B)
   */
  public static FuzzySet fuzzyIntersection(FuzzySet A, FuzzySet B) {
    return A.fuzzyIntersection(B);
  } // end method fuzzyIntersection( FuzzySet A, FuzzySet B)



  /**
   * This function takes a fuzzy set as an argument and returns the union of
   * that fuzzy set and this fuzzy set.
   *
   * <p>Fuzzy union is defined to be the maximum value of two
   *     membership functions.
   *
   * @param B The second FuzzySet operand.
   * @return  Union of this fuzzy set and fuzzy set B.
   * @see FuzzySet#fuzzyUnion(FuzzySet A, FuzzySet B)
   */
  public FuzzySet fuzzyUnion(FuzzySet B) {
    return (FuzzySet) this.fuzzyIntersectionUnion(B, UNION);
  } // end method fuzzyUnion( FuzzySet B)



  /**
   * This function takes two fuzzy sets as arguments and returns the union of
   * the two fuzzy sets.
   *
   * <p>Fuzzy union is defined to be the maximum value of two
   *     membership functions.
   *
   * @param A   First FuzzySet operand for operation.
   * @param B   Second FuzzySet operand for operation.
   * @return  Union of fuzzy set A and B.
   * @see FuzzySet#fuzzyUnion(FuzzySet B)
   */

  public static FuzzySet fuzzyUnion(FuzzySet A, FuzzySet B) {
    return A.fuzzyUnion(B);
  } // end method fuzzyUnion( FuzzySet A, FuzzySet B)



  /**
   * Checks the binary fuzzy operation (intersection or union) to be performed
   * between two fuzzy set to determine which output type to return. For
   * calculating the maxmin value of the intersection of two fuzzy sets, pass
   * MAXMIN. The return value will be of class Double.
   *
   * @param B FuzzySet on which to perform operation on this FuzzySet
   * @param operation Flag to indicate the operation to be performed
   * @return  Double or FuzzySet, depending on the value of <code>operation</code>.
   */
  protected Object fuzzyIntersectionUnion(FuzzySet B, int operation) {
    FuzzySet C = null;
    double maxValue = 0.0;

    // ----------------------------------------------------------check if set with itself
    if( this == B) {
      if( operation == MAXMIN) {
        return new Double( this.getMaxY());
      } else {
        return new FuzzySet( this);
      }
    }
    // ---------------------------------------------------------check for two 1-pt sets
    if( this.numPoints == 1 && B.numPoints == 1) {
      if( operation == MAXMIN) {
        return new Double( this.set[0].y > B.set[0].y? 
                          B.set[0].y: this.set[0].y);
      }    // operation == UNION or INTERSECTION
      if( this.set[0].y < B.set[0].y) {
        C = operation == UNION?  new FuzzySet( B): new FuzzySet( this);
      } else {
        C = operation == UNION?  new FuzzySet( this): new FuzzySet( B);
      }
      return C;
    }
    // --------------------------------------------------------check for 1-pt set intersection
    
    if( this.numPoints == 1) {
      if( operation == MAXMIN) {
        for( int i= 0; i < B.numPoints; i++) {
          if( maxValue < B.set[ i].y) { maxValue = B.set[i].y;}
        }
        return new Double(( maxValue < this.set[0].y? maxValue: this.set[0].y));
      }    // operation == UNION or INTERSECTION
      if( operation == UNION) {
        C = B.horizontalUnion(this.set[0].y);
      } else {
        C = B.horizontalIntersection( this.set[0].y);
      }
      return C;
    } 
    else if( B.numPoints == 1) {
      if( operation == MAXMIN) {
        for( int i= 0; i < this.numPoints; i++) {
          if( maxValue < this.set[ i].y) { maxValue = this.set[i].y;}
        }
        return new Double(( maxValue < B.set[0].y? maxValue: B.set[0].y));
      }    // operation == UNION or INTERSECTION
      if( operation == UNION) {
        C = this.horizontalUnion( B.set[0].y);
      } else {
        C = this.horizontalIntersection( B.set[0].y);
      }
      return C;
    }
    C = new FuzzySet();
    // --------------------------------------------------------test if intersection is impossible
    if( this.noIntersectionTest( B)) {
      if( operation == MAXMIN) {
        return new Double(0.0);
      }
      if( operation == UNION) {
        C = concat(this, B);
      } else {
        C.insertSetPoint( this.set[0].x, 0.0);
      }
      C.simplifySet();
      return C;
    }
  // --------------------------------------------------------need to do real work to find C
    UITools toolsA = this.getUITools();
    UITools toolsB = B.getUITools();

    toolsA.initializeStartingPoint( B.set[0], B.set[B.numPoints-1]);
    toolsB.initializeStartingPoint( this.set[0], this.set[this.numPoints-1]);
    if( operation == MAXMIN) {
      // For MAXMIN the starting value is the lower of the two start memberships; 1.0 is the
      // highest possible, so the search stops early.
      maxValue = toolsA.previous.y < toolsB.previous.y ? toolsA.previous.y: toolsB.previous.y;
      if( maxValue== 1.0) { return new Double( 1.0);}
    } else {     // operation is UNION or INTERSECTION
      // The starting point of the result is the higher start for UNION and the lower for
      // INTERSECTION.
      if( toolsA.previous.y <= toolsB.previous.y) {
        C.insertSetPoint( (operation == UNION ? toolsB.previous: toolsA.previous ));
      } else {
        C.insertSetPoint( (operation == UNION ? toolsA.previous: toolsB.previous ));
      }
    }
    /**
     * FuzzySet intersection|union algorithm follows.
     *   Loop through all set points in the two FuzzySets.
     */
    while( !( toolsA.endOfSet() && toolsB.endOfSet())) {
      // Type 1: both cursors share the same previous point. Equal current x further splits into
      // type 1 and type 2.
      if( toolsA.previous.equals( toolsB.previous)) {         // type 1
        if( toolsA.current.x == toolsB.current.x ) {    // type 1
          SetPoint P = toolsA.handleType1( toolsB, operation);
          if( operation == MAXMIN) {
            if( maxValue < P.y) {
              maxValue = P.y;
              if( maxValue== 1.0) { return new Double( 1.0);}
            }
            continue;
          }
          C.appendSetPoint( P);
        } else {                                // type 2
          SetPoint P = toolsA.handleType2( toolsB, operation);
          if( P == null) continue;
          if( operation == MAXMIN) {
            if( maxValue < P.y) {
              maxValue = P.y;
              if( maxValue== 1.0) { return new Double( 1.0);}
            }
            continue;
          }
          C.appendSetPoint( P);
        }
        continue;
      }
        // --------------------------------------------------------------------------
      if( toolsA.current.equals( toolsB.current)) {         // type 3
        SetPoint P = toolsA.handleType3( toolsB, operation);
        if( operation == MAXMIN) {
          if( maxValue < P.y) {
            maxValue = P.y;
            if( maxValue== 1.0) { return new Double( 1.0);}
          }
          continue;
        }
        C.appendSetPoint( P);
        continue;
      }
        // --------------------------------------------------------------------------
      Object intersection = toolsA.lineSegmentIntersection( toolsB);// types 5,4,6,7,8,9,10,11
      // lineSegmentIntersection returns either a SetPoint for a single crossing or a Boolean
      // telling collinear/parallel from no intersection; anything else counts as no intersection.
      boolean bool = ((intersection instanceof Boolean) ?
              ((Boolean) intersection).booleanValue() : NO_INTERSECTION);
      SetPoint P = (intersection instanceof SetPoint) ? (SetPoint) intersection : null;
      if( P != null) { // 1 point on intersection, type 4
        toolsA.handleType4( toolsB, P, operation);
        if( operation == MAXMIN) {
          if( maxValue < P.y) {
            maxValue = P.y;
            if( maxValue== 1.0) { return new Double( 1.0);}
          }
          continue;
        }
        C.appendSetPoint( P);
        continue;
          // -----------------------------------------------------------------
      } else if( toolsA.current.x == toolsB.current.x) { // types 5,10,11

        // Overlapping collinear segments ending at the same x add their highest shared y for
        // INTERSECTION and MAXMIN; a result of -1.0 from findMaxYOverlapValue fails the > 0 test
        // and is skipped.
        if( bool == COLLINEAR_OR_PARALLEL && ( (operation == INTERSECTION) ||
                                               (operation == MAXMIN ) )) {
          double Y = findMaxYOverlapValue( toolsA.previous, toolsA.current,
                                              toolsB.previous, toolsB.current);
          if( Y > 0.0) {
            if( operation == MAXMIN) {
              maxValue = Y > maxValue ? Y:maxValue;
              if( maxValue== 1.0) { return new Double( 1.0);}
            } else {
              C.appendSetPoint( toolsA.current.x, Y);
            }
          }
        }
          // ---------------------------------------------------------------------
        SetPoint S = toolsA.handleType5( toolsB, operation);
        if( operation == MAXMIN) {
          if( maxValue < S.y) {
            maxValue = S.y;
            if( maxValue== 1.0) { return new Double( 1.0);}
          }
          continue;
        }
        // Inserted rather than appended, so the point goes in x order even if it falls before the
        // last point added.
        C.insertSetPoint( S);
        continue;
      } else if( toolsA.current.x < toolsB.current.x) {  // types 6,7,8,9, same answer all cases!
        SetPoint S = toolsA.handleType6( toolsB, operation);
        if( S == null) continue;
        if( operation == MAXMIN) {
          if( maxValue < S.y) {
            maxValue = S.y;
            if( maxValue== 1.0) { return new Double( 1.0);}
          }
          continue;
        }
        C.appendSetPoint( S);
        continue;
      } else {         // A.current.x > B.current.x, types 6,7,8,9, same answer all cases!
        SetPoint S = toolsB.handleType6( toolsA, operation);
        if( S == null) continue;
        if( operation == MAXMIN) {
          if( maxValue < S.y) {
            maxValue = S.y;
            if( maxValue== 1.0) { return new Double( 1.0);}
          }
          continue;
        }
        C.appendSetPoint( S);
      }
      continue;
    }      // end while
    // handle special cases:
    if( operation == MAXMIN) {
      return new Double( maxValue);
    }
    // The loop stops when both sets are exhausted, so the closing point is added separately before
    // simplification.
    toolsA.addFinalPoint( toolsB, C, operation);
    C.simplifySet();
    return C;
  } // end method fuzzyIntersectionUnion( FuzzySet B, int operation)



  /**
   * Returns a clone of this FuzzySet. The clone holds its own copies of the
   * SetPoints, point for point, and makes its own tools on first use.
   *
   * @return  Clone of this FuzzySet.
   * @exception CloneNotSupportedException if copy fails.
   */
  public FuzzySet copyFuzzySet() throws CloneNotSupportedException {

    FuzzySet copy = (FuzzySet) this.clone();
    copy.set = new SetPoint[ this.set.length];
    for (int i = 0; i < this.numPoints; i++)
      copy.set[ i] = new SetPoint( this.set[ i]);
    copy.tool = null;
    return copy;
  } // end copyFuzzySet method clone()

  // ----------------------------------------------------------------------------------
  // ----------------------------private and protected methods---------------------------
  // ----------------------------------------------------------------------------------



  /**
   * Removes extra set points from the <code>SetPoint</code> array. At
   * completion of this procedure, only set points that denote a change in
   * direction and end points remain in the set array.
   */
  public void simplifySet() {

    // Duplicates are removed first so the alignment tests below do not see zero length steps. i--
    // rechecks the same position after a shift.
    if( this.numPoints > 1) {      // search gets rid of adjacent duplicate points
      for( int i= 0; i < this.numPoints-1; i++) {
        if( this.set[i].equals( this.set[i+1])) {
          shiftArrayLeft( i+1);
          i--;
        }
      }
    }
    // The middle of three vertically aligned points that keep one direction adds nothing to the
    // shape, e.g. y .2, .5, .8 at one x keeps .2 and .8.
    if( this.numPoints > 2) {      // search gets rid of points in vertical alignment
      for( int i= 0; i < this.numPoints-2; i++) {
        if( numPoints > 1) {    // not loop control
          if( this.set[i].inVerticalAlignment( this.set[i+1]) &&
              this.set[ i+ 1].inVerticalAlignment( this.set[ i+ 2]) &&
              sameDirection( this.set[ i].y, this.set[ i+ 1].y,
                            this.set[ i+ 2].y)) {
            shiftArrayLeft( i+1);
            i--;
          }
        }
      }
    }
    // The middle of three horizontally aligned points is redundant on a flat run.
    if( this.numPoints > 2) {      // search gets rid of adjacent points in horizontal alignment
      for( int i= 0; i < this.numPoints-2; i++) {
        if( numPoints > 1) {    // not loop control
          if( this.set[i].inHorizontalAlignment( this.set[i+1]) &&
              this.set[ i+ 1].inHorizontalAlignment( this.set[ i+ 2]) ) {
            shiftArrayLeft( i+1);
            i--;
          }
        }
      }
    }
    // Flat ends are dropped because membership beyond the end points is already taken as constant.
    if( this.numPoints > 1) {      // check and simplify end points
      if( this.set[0].inHorizontalAlignment( this.set[1])) {
        shiftArrayLeft( 0);
      }
    }
    if( this.numPoints > 1) {
      if( this.set[this.numPoints-1].inHorizontalAlignment(
          this.set[this.numPoints-2])) {
        this.numPoints--;
      }
    }
    // The backing array is shrunk to numPoints, so the next insert always grows it again.
    this.trimToSize(); // reduces memory usage overall
  } // end method simplifySet()



  /**
   * Checks that the x values are in order from smallest to largest. Should
   * always return without error.
   *
   * @throws XValuesOutOfOrderException
   */
  protected void checkXValueOrder()
    throws XValuesOutOfOrderException {

    for( int i= 0; i < this.numPoints-1; i++) {
      if( this.set[i].x > this.set[i+1].x) {
          throw new XValuesOutOfOrderException( this.set[i].x, this.set[i+1].x);
      }
    }
  } // end method checkXValueOrder()



  /**
   * Checks that the input y values fall within the range 0 to 1.
   *
   * @throws YValueOutOfRangeException
   */
  protected void checkYValueRange()
      throws YValueOutOfRangeException {

    for( int i= 0; i < this.numPoints; i++)
    {     // epsilon used in case of rounding error
      // The range is widened by the tolerance Parameters.epsilon to allow for rounding in computed
      // y values.
      if( this.set[i].y < -Parameters.epsilon) {
        throw new YValueOutOfRangeException( this.set[i].y);
      }
      if( this.set[i].y > 1.0 + Parameters.epsilon) {
        throw new YValueOutOfRangeException( this.set[i].y);
      }
    }

  } // end method checkYValueRange()



  /**
   * Finds the membership value at the given x value. If there are multiple
   * values at this x value, the maximum y value for these points is returned.
   * Below the lowest x value the first y value is returned, above the highest
   * x value the last y value; between two points the value is interpolated
   * linearly.
   *
   * @param posX X value at which to find the membership.
   * @return Membership value at the input x value, or -1.0 if the set has
   *         no points.
   */
  public double getMembership( double posX) {
    if( numPoints < 1) { return -1.0;}
      // easy quick-check cases:
    if( set[0].x > posX)  return set[0].y;  // posX less than lowest set x value
    if( set[ numPoints-1].x < posX)  return set[ numPoints- 1].y;
    int i= 0;
    // The quick checks above guarantee some set[i].x >= posX, so this loop stays in bounds, and i
    // > 0 whenever it stops on a larger x.
    while( set[i].x < posX) { i++;}
    if( set[i].x == posX) {
      double valueAtX= set[i++].y;
      // At a vertical step several points share posX; the highest y wins.
      while( i < numPoints && set[i] != null && set[i].x == posX) {
        if( set[i].y > valueAtX) valueAtX= set[i].y;
        i++;
      }
      return valueAtX;
    }
    double deltaY= set[i].y - set[i-1].y;
    double deltaX= set[i].x - set[i-1].x;
    double deltaPosX= posX - set[i-1].x;
    // Linear interpolation, e.g. points (0,0) and (4,1) at posX 1 give 0 + 1*(1/4) = 0.25.
    return set[i-1].y + deltaPosX * (deltaY / deltaX);
  } // end method getMembership( double posX)



  /**
   * Takes an input lowX and highX value and limits this fuzzy set to these
   * bounds. Points outside the bounds are removed, and where the set has a
   * non-zero membership at a bound, points are added so the set drops to 0.0
   * at that bound. If the set lies entirely outside the bounds, it keeps its
   * membership at the bounds: a block from lowX to highX at that membership,
   * or a single point at lowX with membership 0.0 where it is 0.0.
   *
   * @param lowX  Low x bound.
   * @param highX High x bound.
   * @exception XValuesOutOfOrderException if lowX > highX.
   */
  public void confineToXBounds( double lowX, double highX)
    throws XValuesOutOfOrderException      {
    if( lowX > highX) {
        throw new XValuesOutOfOrderException( lowX, highX);
    }
    if( numPoints > 0) {
      // Already inside the bounds: nothing to trim.
      if( set[0].x >= lowX && set[numPoints-1].x <= highX) { return;}
            // -------------------------------set lies outside the bounds
      if( set[numPoints-1].x < lowX || set[0].x > highX) {
        // The membership over the bounds is the set's end y nearest to them.
        double y= this.getMembership( lowX);
        this.numPoints= 0;
        this.insertSetPoint( lowX, 0.0);
        if( y > 0.0) {
           this.appendSetPoint( lowX, y);
           this.appendSetPoint( highX, y);
           this.appendSetPoint( highX, 0.0);
        }
        this.trimToSize();
        return;
      }
            // ----------------------------trim low end
      double lastValidY= this.getMembership( lowX);
      while( set[0].x < lowX) { this.removeSetPoint( set[0]);}
      if( lastValidY != 0.0) {
        if( set[0].x != lowX) {
          // At lowX the set first drops to 0.0 and then rises to the old value, giving a vertical
          // edge at the bound.
          this.insertSetPoint( lowX, 0.0);
          this.insertSetPoint( lowX, lastValidY);
        } else if( set[0].y != 0.0) {
          // The first point already sits at lowX, so a zero point is placed before it to close the
          // edge.
          this.testArrayLength();
          this.shiftArrayRight( 0);
          set[0]= new SetPoint( lowX, 0.0);
        }
      }
            // ----------------------------trim high end
      lastValidY= this.getMembership( highX);
      int i= this.numPoints-1;
      while( set[i].x > highX) {
        set[i]= null;
        i--;
        this.numPoints--;
      }
      if( lastValidY != 0.0) {
        if( set[i].x != highX) {
          this.appendSetPoint( highX, lastValidY);
          this.appendSetPoint( highX, 0.0);
        } else if( set[i].y != 0.0) {
          this.appendSetPoint( highX, 0.0);
        }
      }
      this.trimToSize();
    }
  } // end method confineToXBounds()



  /**
   * Returns the number of SetPoints in the FuzzySet (which may be less than
   * the size of the backing array).
   *
   * @return  Size of the FuzzySet.
   */
  public int size() { return this.numPoints;}

  /**
   * Returns the x value of the SetPoint at the input position.
   * @param position Position of point in array.
   * @return x value of SetPoint at position input.
   */
  public double getX( int position) {
    return this.set[ position].x;
  } // end method getX( int position)



  /**
   * Returns the y value of the SetPoint at the input position.
   * @param position Position of point in array.
   * @return y value of SetPoint at position input.
   */
  public double getY( int position) {
    return this.set[ position].y;
  } // end method getY()



  /**
   * Returns the lowest y value in the fuzzy set. Note that the y values 
   * must be limited to between 0 and 1 in this version of FuzzySet.
   *
   * @return  Minimum y value.
   */
  public double getMinY() {
    double miny= 1.0;

    for( int i= 0; i < this.numPoints; i++) {
      miny= (this.set[i].y < miny)? this.set[i].y : miny;
      // Membership never goes below 0.0, so the search can stop at the first zero.
      if( miny == 0.0) return miny; // can't be lower than zero
    }
    // An empty set reports 0.0, not the start value 1.0.
    return (this.numPoints > 0? miny: 0.0);
  } // end method getMinY()



  /**
   * Returns the highest y value in the fuzzy set. Note that the y values
   * must be limited to between 0 and 1 in this version of FuzzySet.
   *
   * @return  Maximum y value.
   */
  public double getMaxY() {
    double maxy= 0.0;

    for( int i= 0; i < this.numPoints; i++) {
      maxy= (this.set[i].y > maxy)? this.set[i].y : maxy;
      if( maxy == 1.0) return maxy; // don't search further
    }
    return (this.numPoints > 0? maxy: 0.0);
  } // end method getMaxY()



  /**
   * Returns the SetPoint at the specified position.
   * @param position Position of point in array.
   * @return SetPoint at @param position.
   */
  public SetPoint getPoint( int position) { return this.set[ position ];}

  public static void setToStringPrecision( int digits) {
    FuzzySet.toStringPrecision = digits;
  }

  /**
   * Returns a one line String for the FuzzySet in the form:<br>
   *         { 0.5/10  0.2/15  0.7/23  0.4/25}<br>
   * where the formatting of the SetPoint x,y values is set by the
   * static method  FuzzySet.setToStringPrecision(int). The default
   * value is two precision digits.
   *
   * @return  String containing x, y values for every point in FuzzySet.
   */
  public String toString() {
    NumberFormat nf = NumberFormat.getInstance();
    nf.setMaximumFractionDigits( FuzzySet.toStringPrecision);
    StringBuffer rets = new StringBuffer( 50); // capacity optimization

    rets.append( "{ ");
    for( int i= 0; i < this.numPoints; i++) {
      rets.append( nf.format( this.set[i].y));
      rets.append( '/');
      rets.append( nf.format( this.set[i].x));
      rets.append( " ");
    }
    rets.append( "}");
    return rets.toString();
  } // end method to String

  /**
   * Compares two real numbers for equality with an error tolerance provided by 
   * class Parameters
   * 
   * @param x Value to compare.
   * @param y Value to compare.
   * @return True if input numbers are equal within error, else false.
   */
  protected static boolean fuzzyEqual( double x, double y) {
    if( Math.abs( x - y) < Parameters.epsilon) { return true; }
    return false;
  } // end method FuzzySet.fuzzyEqual( double x, double y)
  
  /**
   * Returns the support of this fuzzy set.
   *<p>
   * The support of a fuzzy set A defined on the universe X, is the crisp set 
   * of all x's of X such that A(x) > 0: supp A = {x | A(x) > 0 }.
   *<p>
   * This implementation uses the cutoff (alpha) value and the two x values
   * passed into it to return an IntervalVector, which is an ordered list of
   * 0 to <i>n</i> Intervals in increasing value of lower x bound.<br>
   * If lowX > highX, the bounds will be swapped without error.
   *
   * @param lowX Low bound of the range.
   * @param highX High bound of the range.
   * @return The IntervalVector representing the support
   */
  protected IntervalVector getSupport( double lowX, double highX) {
    return getAlphaCut( false, 0.0, lowX, highX);
  } // end method getSupport( double, double)
  
  
  /**
   * Returns the alpha cut of this fuzzy set.
   *<p>
   * This implementation uses the cutoff (alpha) value and the two x values
   * passed into it to return an IntervalVector, which is an ordered list of
   * 0 to <i>n</i> Intervals in increasing value of lower x bound.<br>
   * Bounds at lowX and highX are always closed.<br>
   * If <code>strict</code> is true, the cut holds the x values with
   * membership >= alpha and all bounds are closed. If it is false, the cut
   * holds the x values with membership > alpha and bounds on sloped
   * segments are open.
   *<p>
   * If lowX > highX, the bounds will be swapped without error.
   * @param strict Flag to determine if the cut includes alpha itself.
   * @param alpha Cutoff value.
   * @param lowX Low bound for consideration.
   * @param highX High bound for consideration.
   * @return The alpha cut of this fuzzy set, or null if it is empty.
   */
  public IntervalVector getAlphaCut( boolean strict, double alpha,
                                     double lowX, double highX) {
    
    if( this.numPoints == 0) { return null; }
    IntervalVector IV = new IntervalVector();
    // This condition can never be true, so strict is unchanged.
    if( !strict && strict) strict = true;
    if( lowX > highX) {  double temp= lowX; lowX= highX; highX= temp; }
    // Simplifying first removes redundant points so each crossing of alpha is found once.
    this.simplifySet();
    // Simple cases:
    if( strict && alpha == 0.0) {
      IV.addInterval( new Interval( lowX, false, highX, false));
      IV.trimToSize();
      return IV;
    }
    if( this.numPoints == 1) {
      if( (strict && this.set[0].y < alpha) || (!strict && this.set[0].y <= alpha)) {
        IV = null;
      } else {
        IV.addInterval( new Interval( lowX, false, highX, false));
        IV.trimToSize();
      }
      return IV;
    }
    // Process >= 2 point case:
    int pos = 0;
    int nextpos = 0;
    // create range array to hold bounds as they arise
    // length = size of set plus one end cap on each side
    boolean[] flag = new boolean[this.numPoints+2];
    double[] range = new double[this.numPoints+2];
    // find starting boundary endcap:
    if( (strict && this.set[0].y >= alpha) || (!strict && this.set[0].y > alpha)) {
      range[nextpos] = lowX;
      flag[nextpos++] = false;
    }
    // find interval sets along the way
    while( pos < this.numPoints-1) {
      if( (this.set[pos].y <= alpha && alpha <= this.set[pos+1].y) ||
         (this.set[pos].y >= alpha && alpha >= this.set[pos+1].y) )  {
        if( !strict) {
          // check link offset to next y bound on right
          if( this.set[pos].y > alpha && alpha == this.set[pos+1].y) {
            range[nextpos] = this.set[pos+1].x;
            // A flag marks an open bound; it is open only when the bound lies on a sloped segment,
            // while a vertical step gives a closed bound.
            flag[nextpos++] = (this.set[pos].x != this.set[pos+1].x);
          }
          // check link offset to next y bound on left
          if( this.set[pos].y == alpha && alpha < this.set[pos+1].y) {
            range[nextpos] = this.set[pos].x;
            flag[nextpos++] = (this.set[pos].x != this.set[pos+1].x);
          }
        } else {
          // check link offset to next y bound on right
          if( this.set[pos].y == alpha && alpha > this.set[pos+1].y) {
            range[nextpos] = this.set[pos].x;
            flag[nextpos++] = false;
          }
          // check link offset to next y bound on left
          if( this.set[pos].y < alpha && alpha == this.set[pos+1].y) {
            range[nextpos] = this.set[pos+1].x;
            flag[nextpos++] = false;
          }
        }
        // now check normal case of crossing from horizontal value
        if( (this.set[pos].y < alpha && alpha < this.set[pos+1].y) ||
            (this.set[pos].y > alpha && alpha > this.set[pos+1].y))  {
          double yDelta = alpha - this.set[pos].y;
          double xDelta = this.set[pos+1].x - this.set[pos].x;
          double yTotal = this.set[pos+1].y - this.set[pos].y;
          // Crossing x by linear interpolation, e.g. (0,0) to (4,1) at alpha .5 gives 0 + .5*4/1 =
          // 2.
          range[nextpos] = this.set[pos].x + yDelta*xDelta/yTotal;
          if( !strict) {
            flag[nextpos++] = (this.set[pos].x != this.set[pos+1].x);
          } else {
            flag[nextpos++] = false;
          }
        }
      }
      pos++;
    } // end while search through setpoints
    // add highest x value as needed
    if( (strict && this.set[this.numPoints-1].y >= alpha) 
         || (!strict && this.set[this.numPoints-1].y > alpha)) {
      range[nextpos] = highX;
      flag[nextpos++] = false;
    }
    // search and add overlaps in range
    int start, end;
    // range holds start and end pairs; pairs that meet at a bound closed on both sides join into
    // one interval.
    for( pos= 0; pos < nextpos; pos+= 2) {
      // join intervals that meet at a bound closed on both sides
      start= pos;
      while((pos+2 < nextpos) && 
            range[pos+1]==range[pos+2] && !flag[pos+1] && !flag[pos+2]) pos+= 2;
      end= pos+1;
      IV.addInterval( new Interval( range[start], flag[start],
                                    range[end], flag[end]));
    }
    IV.trimToSize();
    if( IV.size() > 0) {
      return IV;
    } 
    // An empty cut returns null, not an empty IntervalVector.
    return null;
  } // end method getAlphaCut( boolean strict, double alpha, double lowX, double highX)
  
  
  /**
   * Determines if fuzzy set is empty.
   *<p>
   * The test consists simply of checking that the set has no points.
   *
   * @return True if the fuzzy set is empty.
   */
  public boolean isEmpty() {
    if( numPoints==0) return true;
    return false;
  } // end method isEmpty()
  
  
  /**
   * Determines if this fuzzy set is normal. The height of a fuzzy set A is the
   * largest membership grade obtained by any element in that set. A fuzzy set 
   * A is normal if its height is unity.
   *<p>
   * @return True if the fuzzy set is normal, false otherwise.
   */
  public boolean isNormal() {
    for( int i= 0; i < numPoints; i++) {
      if( this.set[ i].y == 1.0) {
        return true;
      }
    }
    return false;
  } // end method isNormal()
  
  
  /**
   * A fuzzy set A is convex if and only if all its alpha-cuts are convex. A 
   * crisp set C is convex if for each pair of elements r,s of C and each real
   * k in the interval [0,1], the element kr + (1-k)s is also in C.
   *<p>
   * To test for convexity, do a linear search through the SetPoints and check
   * that the membership values never rise again once they have fallen; runs
   * of equal values are ignored.
   * @return True if the set is convex, else false.
   */
  public boolean isConvex() {
    boolean diff = false, concave = true;
    // set[0] is read without a size check, so this needs at least one point.
    double dy = this.set[0].y;
    double lastDy= 0.0;

    for( int i= 0; i < numPoints; i++) {
      // check if there is a difference in value:
      if( !sameSign( lastDy, (this.set[ i].y - dy)) && diff) {// changes sign
        concave = false;
      }
      // handles serial zero values:
      lastDy= (this.set[ i].y - dy) == 0.0 ? // == 0.0? ignore diff
                  lastDy: (this.set[ i].y - dy);
      dy = this.set[ i].y;
      if( lastDy < 0.0) { diff = true;} // membership has fallen
    }
    return concave;
  } // end method isConvex()
  
  
  
  protected boolean sameSign( double until, double now) {
    if(( until >= 0.0 && now >= 0.0) ||
       ( until <= 0.0 && now <= 0.0)) return true;
    return false;
  }
  protected boolean sameDirection( double a, double b, double c) {
    if( (a < b && b < c) || (a > b && b > c)) return true;
    return false;
  }
  protected boolean goingUp( double a, double b) {
    if( a < b) return true;
    return false;
  }
  protected boolean goingDown( double a, double b) {
    if( a > b) return true;
    return false;
  }
  
  
  /**
   * Returns the union of this fuzzy set and a horizontal line at membership
   * value y. The union is the maximum of checking the membership value of the
   * horizontal line against every membership value in the fuzzy set.
   *
   * @param y Membership value of the horizontal line.
   * @return Union of this fuzzy set and input horizontal line segment.
   */
  public FuzzySet horizontalUnion( double y) {
    return horizontalIntersectionUnion( y, UNION);
  } // end method horizontalUnion( double y)
  
  
  /**
   * Returns the intersection of this fuzzy set and a horizontal line at
   * membership value y.
   *
   * @param y Membership value of the horizontal line.
   * @return Intersection of this fuzzy set and input horizontal line segment.
   */
  public FuzzySet horizontalIntersection( double y) {
    return horizontalIntersectionUnion( y, INTERSECTION);
  } // end method horizontalIntersection( double y)
  
  
  
  protected FuzzySet horizontalIntersectionUnion( double y, int command) {
    
    FuzzySet C= null;
    
    // Intersecting with a line at 1.0 or uniting with one at 0.0 leaves the set unchanged.
    if( (command== INTERSECTION && y==1.0) || (command== UNION && y==0.0)) {
      return new FuzzySet( this);
    }
    C= new FuzzySet();
    double lastx= this.set[0].x, thisx= this.set[0].x, 
           lasty= this.set[0].y, thisy= this.set[0].y;
    for( int i= 0; i < this.numPoints; i++) {
      // update last values
      lastx= thisx;
      thisx= this.set[i].x;
      lasty= thisy;
      thisy= this.set[i].y;
      // search for crossover points
      if( (lasty < y && y < thisy) || (lasty > y && y > thisy)) {
        // E.g. (0,0) to (4,1) crossed at y .5 gives x = 0 + 4*.5/1 = 2.
        double xval= lastx + ((thisx - lastx) * (y - lasty))/(thisy - lasty);
        C.appendSetPoint( xval, y);
      }
      // add original point
      if( (command== INTERSECTION && thisy <= y) ||
          (command== UNION        && thisy >= y) ) { 
        C.appendSetPoint( thisx, thisy);
      }
    }
    // empty set test
    if( C.numPoints == 0) { 
      C.insertSetPoint( this.set[ 0].x, y);
    }
    C.simplifySet();
    return C;
  } // end method horizontalIntersectionUnion( double y, int command)
  
  
  public boolean noIntersectionTest( FuzzySet F) {
    // check x values first
    if( this.numPoints > 1 && F.numPoints > 1 &&
        (isDisjointInOrder( this, F) || isDisjointInOrder( F, this))) {
      return true;
    }
    // check y values
    boolean allZeroY= true;
    for( int i= 0; i < this.numPoints; i++) {
      if( this.set[ i].y > 0.0) {
        allZeroY= false;
        break;
      }
    }
    if( allZeroY) return true;
    for( int i= 0; i < F.numPoints; i++) {
      if( F.set[ i].y > 0.0) return false;
    }
    return true;
  } // end method noIntersectionTest( FuzzySet F)
  
  
  
  // true if E ends at zero membership before F starts at zero membership
  private boolean isDisjointInOrder( FuzzySet E, FuzzySet F) {
    boolean last0= (E.set[ E.numPoints-1].y==0.0 ? true: false);
    boolean curr0= (F.set[ 0].y==0.0 ? true: false);
    if( E.set[ E.numPoints-1].x < F.set[ 0].x &&
        last0 && curr0) {
      return true;
    }
    return false;
  }
  
  
  
  public boolean nonIntersectionTest( FuzzySet F) {
    IntervalVector IV1= this.getSupport( -Double.MAX_VALUE, Double.MAX_VALUE);
    IntervalVector IV2= F.getSupport( -Double.MAX_VALUE, Double.MAX_VALUE);
    if( IV1 == null || IV2 == null) return true; // an empty support meets nothing
    for( int i= 0; i < IV1.size(); i++) {
      for( int j= 0; j < IV2.size(); j++) {
        if( IV1.intervalAt( i).getLowX() > IV2.intervalAt( j).getHighX() ||
            IV1.intervalAt( i).getHighX() < IV2.intervalAt( j).getLowX()) {
          continue;
        }
        // Supports touching at one x meet only if both bounds there are closed.
        if( IV1.intervalAt( i).getLowX() == IV2.intervalAt( j).getHighX()) {
          if( !IV1.intervalAt( i).getLowOpenFlag() &&
              !IV2.intervalAt( j).getHighOpenFlag()) {
            return false;
          }
          continue;
        }
        if( IV1.intervalAt( i).getHighX() == IV2.intervalAt( j).getLowX()) {
          if( !IV1.intervalAt( i).getHighOpenFlag() &&
              !IV2.intervalAt( j).getLowOpenFlag()) {
            return false;
          }
          continue;
        }
        return false;
      }
    }
    return true;
  } // end method nonIntersectionTest( FuzzySet F)
  
  
  /**
   * Finds the highest y value at which the segments A-B and C-D overlap.
   * @return The overlap value, or -1.0 if the segments run in the same
   * direction or their y ranges do not overlap.
   */
  protected double findMaxYOverlapValue( SetPoint A, SetPoint B, 
                                         SetPoint C, SetPoint D) {
    double yval;
    // Segments going the same way are not handled as overlapping here.
    if( ((goingUp( A.y, B.y) && goingUp( C.y, D.y) ) ||
         (goingDown( A.y, B.y) && goingDown( C.y, D.y) )))  return -1.0;
    double Amax, Amin, Bmax, Bmin;
    Amax = A.y > B.y ? A.y: B.y;
    Amin = A.y < B.y ? A.y: B.y;
    Bmax = C.y > D.y ? C.y: D.y;
    Bmin = C.y < D.y ? C.y: D.y;
    if( Amax < Bmin || Bmax < Amin ) {
      return -1.0; // non-intersecting
    }
    // The overlap height is the lower of the two tops, e.g. ranges [.2,.6] and [.4,.9] give .6.
    yval = Amax > Bmax? Bmax: Amax;
    return yval;
  } // end method findMaxYOverlapValue( SetPoint A, SetPoint B, SetPoint C, SetPoint D)

    

  /**
   * Used to create the new working FuzzySet from the input of a user. Puts the 
   * SetPoint in the proper position in the set, set by the SetPoint's x value.
   *  If two SetPoints have the same x value, one lies above the other.
   */
  public void insertSetPoint( SetPoint s) {
    insertSetPoint( s.x, s.y);
  } // end method insertSetPoint( SetPoint s) 


/**
 * Used to create the new working FuzzySet from the input of a user. Puts the
 * SetPoint in the proper position in the set, set by the SetPoint's x value.
 * If two SetPoints have the same x value, one lies above the other.
 * @param x X value of point to append.
 * @param y Y value of point to append.
 */
public void insertSetPoint( double x, double y) {
  // The array is grown before any insert, so shiftArrayRight below always has one free slot.
  testArrayLength();
  if( numPoints == 0) {
    this.set[ this.numPoints++] = new SetPoint(x, y);
    return;
  }
  int i= 0;
  // there is non-zero length back up array of SetPoints available
  while( ( i < this.numPoints) && ( this.set[ i].x <= x) ) { i++;}
  shiftArrayRight( i);
  this.set[ i] = new SetPoint(x, y);
} // end method insertSetPoint( double x, double y)


  /**
   * Appends a SetPoint to the set.
   * @param point SetPoint to append.
   */
  public void appendSetPoint( SetPoint point) {
      appendSetPoint( point.x, point.y);
  } // end method appendSetPoint( SetPoint point)



  /**
   * Appends a point to the end of the set. If <code>xval</code> is lower
   * than the last x value, the point is inserted in x order instead.
   * @param xval X value of point to append.
   * @param yval Y value of point to append.
   */
  public void appendSetPoint( double xval, double yval)
    {
      testArrayLength();
      // Appending in order is the common case and costs no shift; out of order x falls back to a
      // sorted insert.
      if( this.numPoints == 0 ||
          (this.set[ this.numPoints-1].x <= xval) ) {
        this.set[ this.numPoints++ ] = new SetPoint( xval, yval);
        return;
      }
      int i= this.numPoints-2;
      // search back for the insert position
      while( i >= 0 && this.set[ i].x > xval) { i--;}
      // there is non-zero length back up array of SetPoints available
      shiftArrayRight( i+1);
      this.set[ i+1] = new SetPoint( xval, yval);
    } // end  method appendSetPoint( double xval, double yval)



  /**
   * Remove a value from this array of SetPoints.
   * @param point SetPoint to remove.
   * @return True if removed, else false.
   */
  public boolean removeSetPoint( SetPoint point) {
      for( int i= 0; i < this.numPoints; i++) {
        if( this.set[i].equals( point)) {
          shiftArrayLeft( i);
          return true;
        }
      }
      return false;
    } // end method removeSetPoint( SetPoint point)


  /**
   * Remove a value from this array of SetPoints.
   * @param x X value of point to remove.
   * @param y Y value of point to remove.
   * @return True if removed, else false.
   */
  public boolean removeSetPoint( double x, double y) {
    return removeSetPoint( new SetPoint(x, y) );
  }


  /**
   * This method concatenates this fuzzy set and the input fuzzy set.
   * @param F   FuzzySet to concatenate to this one.
   * @return  Concatenation of this FuzzySet and F. 
   */
  protected FuzzySet concat( FuzzySet F) {
    return concat( this, F);
  }
  
  /**
   * This method concatenates the two input fuzzy sets, the one starting at
   * the lower x value first.
   * @param C FuzzySet to concatenate.
   * @param F FuzzySet to concatenate.
   * @return  Concatenation of FuzzySets C and F. 
   */
  protected FuzzySet concat( FuzzySet C, FuzzySet F) {
    
    FuzzySet D= new FuzzySet();
    // The set with the lower first x goes first; appendSetPoint still sorts any point that comes
    // in out of order.
    if( C.set[ 0].x < F.set[ 0].x) {
      for( int i= 0; i < C.numPoints; i++) {
        D.appendSetPoint( C.set[ i]);
      }
      for( int i= 0; i < F.numPoints; i++) {
        D.appendSetPoint( F.set[ i]);
      }
      return D;
    } else {
      for( int i= 0; i < F.numPoints; i++) {
        D.appendSetPoint( F.set[ i]);
      }
      for( int i= 0; i < C.numPoints; i++) {
        D.appendSetPoint( C.set[ i]);
      }
      return D; 
    }
  }

  
  /**
   * Shrinks the backing array to the number of points in the set.
   */
  protected void trimToSize() {
    if( this.set.length != this.numPoints) {
      SetPoint[] ppoint = new SetPoint[ this.numPoints];
      for( int i= 0; i < this.numPoints; i++) {
        ppoint[ i] = this.set[ i];
      } 
      this.set= ppoint;
    } 
  } // end method trimToSize()
  
  
  /**
   * Tests the array length for needing of an increase. Length is decreased only
   * by trimToSize().
   */
  protected void testArrayLength() {
    if( this.numPoints == this.set.length) {
      incrementArrayLength();
    } 
  } // end method testArrayLength()
  

/**
 * Used by testArrayLength() to increase the length of the array by
 * INCREMENT.
 */
protected void incrementArrayLength() {
  // Growth is by INCREMENT over the count, which equals the array length when called from
  // testArrayLength.
  SetPoint[] ppoint = new SetPoint[ this.numPoints+FuzzySet.INCREMENT];
  for( int i= 0; i < this.size(); i++) {
    ppoint[ i] = this.set[ i];
  } 
  this.set= ppoint;
} // end method incrementArrayLength()


  /**
   * Sets the length of the backing array, but never below the number of
   * points in the set.
   * @param newLength Length to set the backing array to.
   */
  protected void incrementArrayLength(int newLength) {
    // The new length never falls below numPoints, so no points are lost.
    int tempSize= (this.numPoints < newLength)? newLength: this.numPoints;
    SetPoint[] ppoint = new SetPoint[tempSize];
    for( int i= 0; i < this.size(); i++) {
      ppoint[ i] = this.set[ i];
    } 
    this.set= ppoint;
  }



  /**
   * Deletes SetPoint at position <code>position</code> and shifts values to
   * the left.
   * @param position Position of the point to remove and shift.
   */
  protected void shiftArrayLeft( int position) {
    if(this.numPoints == 0) return;
    // The last slot is not cleared, so it still holds a reference beyond numPoints until
    // overwritten or trimmed.
    for( int i= position; i < this.numPoints-1; i++) {
        this.set[ i] = this.set[ i+1];
      } // end for loop
    this.numPoints--;
  } // end method shiftArrayLeft( int position)



  /**
   * Methods that use this make sure that array will never overflow.
   * It is internal to the array, so no check incorporated.
   * @param position Position of point to shift.
   */
  protected void shiftArrayRight( int position) {
    // With no points there is nothing to shift; callers then write the slot themselves.
    if(this.numPoints == 0) return;
    for( int i= numPoints- 1; i >= position; i--) {
      this.set[ i+1] = this.set[ i];
    } // end for loop
    this.numPoints++;
  } // end method shiftArrayRight( int position)
  
  
  
  public double momentDefuzzify( double lowX, double highX)
    throws InvalidDefuzzifyException, XValuesOutOfOrderException {

    double xc= 0;
    double segArea= 0.0, xSum= 0.0;
    double area= 0.0;
    double lastX, thisX, lastY, thisY;
    FuzzySet ffs= this;
    if( lowX >= highX) {
        throw new XValuesOutOfOrderException( lowX, highX);
    }
    if( this.numPoints == 0) {
        throw new InvalidDefuzzifyException( "The fuzzy set had no points");
    }
    // set minimum boundaries for calculation!
    if( lowX > this.set[0].x || highX < this.set[numPoints-1].x) {
      ffs= new FuzzySet( this);
      try {
        ffs.confineToXBounds( lowX, highX);
      } catch( XValuesOutOfOrderException XVOOOE) {
          throw XVOOOE;
      }
    }
    // handle case that there is only one point in set after 
    //   confining to boundaries:
    if( ffs.numPoints <= 1) {
      xc = (highX - lowX)* .5 + lowX;
      if( ffs.numPoints < 1 || ffs.set[0].y == 0.0) {
          throw new InvalidDefuzzifyException(
                "The area of the fuzzy set was 0 or the fuzzy set had no points");
      }
      return xc;
    }
    
    lastX = ffs.set[0].x;
    lastY = ffs.set[0].y;
    // handle low end, line segment to first point:
    if( lastY != 0.0 && lastX != lowX) {
      segArea = (lastX - lowX) * lastY;
      xSum += .5 * (lastX + lowX) * segArea;
      area += segArea;
    }
    // handle connected line segment traversal:
    for( int i= 1; i < ffs.numPoints; i++) {  
      thisX = ffs.set[i].x; 
      thisY = ffs.set[i].y;
      SegmentMoment moment = segmentMoment( lastX, lastY, thisX, thisY);
      // The segment's centroid x times its area is its first moment about x = 0.
      xSum += moment.centroidX * moment.area;
      area += moment.area;
      lastX = thisX; 
      lastY = thisY;
    }
    // handle high end, line segment from last point to highX:
    if( lastY != 0.0 && lastX < highX) {
      segArea = (highX - lastX) * lastY;
      xSum += .5 * (lastX + highX) * segArea;
      area += segArea;
    }
    // Calculate final moment
    if( area == 0.0) {
      throw new InvalidDefuzzifyException( "The area of the fuzzy set was 0");
    }
    // Centroid = total moment / total area. Area is checked above, so this never divides by zero.
    xc = xSum / area;
    return xc;
  } // end method momentDefuzzify( double lowX, double highX)


  
  // returns the centroid x value and the area of one segment
  private SegmentMoment segmentMoment( double lastX, double lastY, 
                                     double thisX, double thisY) {

      SegmentMoment moment = new SegmentMoment();
      
      // Segments with no height or no width add nothing to either sum, which also avoids dividing
      // by zero when lastY+thisY is zero in the trapezoid case.
      if( (lastY == 0.0 && thisY == 0.0) || lastX == thisX) {
        moment.centroidX = 0.0;
        moment.area = 0.0;
      } else if( lastY == thisY) {  // Calculate square moment
        moment.centroidX = .5 * (lastX + thisX);
        moment.area = (thisX - lastX) * lastY;
      } else if( lastY == 0.0 && thisY != 0.0) {
        // Rising triangle from zero: the centroid lies two thirds of the way toward the high end,
        // e.g. 0..3 gives 2.0, area .5*3*thisY.
        moment.centroidX = lastX + 2.0/3.0 * (thisX - lastX);
        moment.area = .5* (thisX - lastX) * thisY;
      } else if( thisY == 0.0 && lastY != 0.0) {
        // Falling triangle to zero: the centroid lies one third of the way from lastX, the high
        // end.
        moment.centroidX = lastX + 1.0/3.0 * (thisX - lastX); // triangle moment calc
        moment.area = .5* (thisX - lastX) * lastY;
      } else {       // otherwise trapezoid moment calc
        // Trapezoid centroid measured from lastX: (2/3)(thisX-lastX)(thisY+lastY/2)/(lastY+thisY).
        // For lastX=0, thisX=3, lastY=1, thisY=2 this gives 2*(2.5)/3 = 1.667, with area .5*3*3 =
        // 4.5.
        moment.centroidX = lastX + 2.0/3.0* (thisX-lastX) * (thisY+.5*lastY)/(lastY+thisY);
        moment.area = .5* (thisX - lastX) * (lastY + thisY);
      }
      return moment;
  } // end method segmentMoment( double lastX, double lastY,  double thisX, double thisY)

  
  
  public double maximumDefuzzify( double lowX, double highX) 
    throws XValuesOutOfOrderException, InvalidDefuzzifyException {
    
    double maxY= 0.0;
    double xc= 0.0;
    FuzzySet ffs= this;
    int numMax= 0;
    if( lowX >= highX) {
        throw new XValuesOutOfOrderException( lowX, highX);
    }
    if( this.numPoints == 0) {
        throw new InvalidDefuzzifyException( "The fuzzy set had no points");
    }
    if( lowX > this.set[0].x || highX < this.set[numPoints-1].x) {
      ffs= new FuzzySet( this);
      try { 
        ffs.confineToXBounds( lowX, highX);
      } catch( XValuesOutOfOrderException XVOOOE) {
          throw XVOOOE;
      }
    }
    for( int i=0; i< ffs.numPoints; i++) {
      if( ffs.set[i].y > maxY) { maxY= ffs.set[i].y;}
    }
    // handle degenerate cases
    if( maxY == 0.0 || ffs.numPoints == 1) return (highX-lowX)*.5+lowX;

    //handle low end:
    if( ffs.set[0].y == maxY) {
      xc += lowX;
      numMax++;
      if( (ffs.set[0].x!= lowX) && (ffs.set[ 1].y != maxY)) {
        xc += ffs.set[0].x;
        numMax++;
      }
    }
    for( int i= 1; i < ffs.numPoints-1; i++) {

      if( ffs.set[i].y == maxY) {
        // Only the ends of a plateau at the maximum are counted; interior points of a flat run are
        // skipped so long plateaus do not outweigh single peaks.
        if( ffs.set[i-1].y != maxY || ffs.set[i+1].y != maxY) {
          xc += ffs.set[i].x;
          numMax++; // include all high points
        }
      }
    }
    // handle high end:
    if( ffs.set[ffs.numPoints-1].y == maxY) { 
        if( ffs.set[ffs.numPoints-1].x!= highX && ffs.set[ffs.numPoints-2].y != maxY) {
          xc += ffs.set[ffs.numPoints-1].x;
          numMax++;
        }
        xc += highX; 
        numMax++;
    }
    // numMax is at least 1 here because maxY > 0 is reached by some point and every branch that
    // finds it counts at least one x.
    xc= xc / numMax;
    return xc;
  } // end method maximumDefuzzify( double lowX, double highX)


  
  public double weightedAverageDefuzzify( double lowX, double highX)
    throws XValuesOutOfOrderException, InvalidDefuzzifyException {
    
    double sumYs= 0.0, weightedXSum= 0.0;
    double xc= 0.0;
    FuzzySet ffs= this;
    if( lowX >= highX) {
        throw new XValuesOutOfOrderException( lowX, highX);
    }
    if( this.numPoints == 0) {
        throw new InvalidDefuzzifyException( "The fuzzy set had no points");
    }
    // set minimum boundaries for calculation
    if( lowX > this.set[0].x || highX < this.set[numPoints-1].x) {
      ffs= new FuzzySet( this);
      try { 
        ffs.confineToXBounds( lowX, highX);
      } catch( XValuesOutOfOrderException XVOOOE) {
          throw XVOOOE;
      }
    }
    for( int i= 0; i< ffs.numPoints; i++) {
      double yVal= ffs.set[i].y; 
      // Zero membership points carry no weight; if all are zero the average is undefined and an
      // exception is thrown below.
      if( yVal > 0.0) {
        sumYs += yVal;
        weightedXSum += (yVal * ffs.set[i].x);
      } 
    }
    if( sumYs == 0.0) {
        throw new InvalidDefuzzifyException(
                "The fuzzy set had no points with membership value > 0.0");
    }
    xc = weightedXSum / sumYs;
    return xc;
  } // end method weightedAverageDefuzzify( double lowX, double highX)

  
  
  public String plotFuzzySet( String title, double xLow, double xHigh) {
    FuzzySet[] arrays= new FuzzySet[1];
    arrays[0]= this;
    return plotFuzzySets( title, xLow, xHigh, arrays);
  }
  

  
  /**
   * Plots the fuzzy sets as text. The characters of <code>title</code> are
   * used as the plot symbols of the sets in turn; '*' is used when title is
   * shorter than the number of sets.
   */
  public static String plotFuzzySets( String title,
                            double xLow, double xHigh, FuzzySet[] sets) {
    FuzzySet F;
    int F_numPoints;
    int minPoints = 1;
    int last_range = 0;
    char plot_symbol= '*';
    StringBuffer[] plot = new StringBuffer[ PLOT_ROWS+1];
    StringBuffer presult = new StringBuffer( 500); // answer stored
    double scale_value = 0.0;
    double y_column_value = 0.0;
    double x1 = 0.0, y1 = 0.0, x2 = 0.0, y2 = 0.0;
    double y_bottom= 0.0;
    double y_top= 0.0;
    double x_grid_increment = 0.0;
    // The title characters serve as plot symbols, one for each set in turn.
    if( sets.length < 1) return "";
    int symbolsLength= title.length();
    for( int j= 0; j <= PLOT_ROWS; j++) {  
      plot[j] = new StringBuffer( PLOT_COLUMNS+2);
    }
    if( xLow == xHigh) {
      System.err.println( 
                   "plot low limit = high limit, no plot possible\n");
      return "";
    } else if( xLow > xHigh) {
      System.err.println( 
                   "plot low limit > high limit, interchanging values\n");
      double tempRange= xLow;
      xLow= xHigh;
      xHigh= tempRange;
    }
      
    // clear plot array to spaces
    for( int j= 0; j <= PLOT_ROWS; j++) {
      StringBuffer plotLine= plot[j];
      for( int i= 0; i < PLOT_COLUMNS+1; i++) {
          plotLine.append( ' ');
      }
      plotLine.append( '\n');
    }
    
    // Each of the PLOT_COLUMNS columns spans this width in x, e.g. 0..100 over 50 columns gives
    // 2.0.
    x_grid_increment = (xHigh - xLow) / PLOT_COLUMNS;

    //outer loop: for each fuzzy set of input array
    for( int fs_cnt = 0; fs_cnt < sets.length; fs_cnt++) {
      F = sets[ fs_cnt];
      plot_symbol= symbolsLength > fs_cnt ? title.charAt( fs_cnt): '*';
      F_numPoints = F.size(); // number of set points in the fuzzy set
      // Stops at the first empty set; later sets are not drawn.
      if( F_numPoints < minPoints) break;       
      //if no setpoint at beginning of range, set one:
      int fs2_cnt = 0;      // becomes one when a leading point is added
      // Membership before the first x and after the last is drawn as constant, so end points at
      // xLow and xHigh are added with the end y values.
      if( F.set[0].x > xLow) {
        F_numPoints++;
        fs2_cnt = 1;
      }
      if( F.set[F.size()-1].x < xHigh) {
        F_numPoints++;
      }
        // arrays to be filled from original fuzzy set
      double[] F_x = new double[F_numPoints];
      double[] F_y = new double[F_numPoints]; 
      if( F.set[0].x > xLow) { // default if no such point 
        F_x [0] = xLow;
        F_y [0] = F.set[0].y;
      }
      for( int set_cnt= 0; set_cnt < F.size(); set_cnt++) {
        F_x [fs2_cnt] = F.set[set_cnt].x;
        F_y [fs2_cnt++] = F.set[set_cnt].y;
      }
      if( F.set[F.size()-1].x < xHigh) { // default if no such point 
        F_x [F_numPoints-1] = xHigh;
        F_y [F_numPoints-1] = F_y[F_numPoints-2];
      }
      
      int current_range = 0;
      int column_value = 0;

      double prevY_column = 0.0;
      // x_value is the x value at each column
      for( double x_value = xLow; (x_value - Parameters.epsilon <= xHigh) 
                                      && (column_value <= PLOT_COLUMNS); 
           x_value += x_grid_increment, column_value++) 
      {
            // search for the segment holding this column
            for( int x1Pos= current_range; x1Pos < F_numPoints - 1; x1Pos++) {
              x1 = F_x[x1Pos];
              y1 = F_y[x1Pos];
              last_range = x1Pos;
              x2 = F_x[x1Pos + 1];
              y2 = F_y[x1Pos + 1];
              // check if current column lines up with current x values
              if( Math.abs( x_value - x1) < Parameters.epsilon) {
                y_column_value = F_y[ last_range];
                // Rows run from 0 at the bottom to PLOT_ROWS at membership 1.0, and are stored top
                // first, hence PLOT_ROWS - row.
                int column_row = (int) Math.round( y_column_value * 
                                                   PLOT_ROWS);
                plot[ PLOT_ROWS - column_row].setCharAt( column_value, plot_symbol);
                if( Math.abs( x_value - x2) >= Parameters.epsilon) {
                  break;
                }
                //adjacent x values equal (along the y axis), a vertical bar
                int bar_top = (int) Math.round( y2 * PLOT_ROWS);
                if( bar_top > column_row) {
                  for( int row_value = bar_top; 
                       row_value > column_row; row_value--) {
                    plot[ PLOT_ROWS - row_value].setCharAt( 
                                   column_value, plot_symbol);
                  } // end for loop rows
                } else { // must be less than
                  for( int row_value = bar_top;
                       row_value < column_row; row_value++) {
                    plot[ PLOT_ROWS - row_value].setCharAt( 
                                   column_value, plot_symbol);
                  } // end for loop rows
                }
              } else if( x_value > x1 && x_value < x2) {
                break; // column lies inside this segment
              }
            } // end for: search for segment
            if( x2 == x1) {
              // vertical segment, bounds from the neighbouring y values
              y_bottom = y_column_value;
              y_top = y_column_value;
              if( prevY_column < y_bottom) y_bottom = prevY_column;
              if( y2 < y_bottom) y_bottom = y2;
              if( prevY_column > y_top) y_top = prevY_column;
              if( y2 > y_top) y_top = y2;
            } else {
              // draw the line segment through this column
              y_column_value = y1 +
                 ( (x_value - x1) * (y2 - y1) / 
                   (x2 - x1) );
              plot[ PLOT_ROWS - (int) Math.round( 
                                  y_column_value * PLOT_ROWS)].setCharAt( 
                    column_value, plot_symbol);
              if( y_column_value < prevY_column) {
                y_bottom = y_column_value;
                y_top = prevY_column;
              }  else {
                y_top = y_column_value;
                y_bottom = prevY_column;
              }
            }
            // search backwards for points passed since the previous column
            //   that lie outside the y bounds
            for( int x3Pos = last_range; 
                     x3Pos > current_range && F_x[ x3Pos] >= xLow; x3Pos--) { 
              if( F_y[ x3Pos] > y_top || F_y[ x3Pos] < y_bottom) {
                int point_row = (int) Math.round( F_y[ x3Pos] * PLOT_ROWS); 
                int point_column = (int) Math.round( 
                          (F_x[ x3Pos] - xLow)/ x_grid_increment); 
                plot[ PLOT_ROWS - point_row].setCharAt( column_value, plot_symbol);
              }
              // vertical line between adjacent points with equal x values
              if( F_x[ x3Pos] == F_x[ x3Pos - 1]) {
                int point_column = (int) Math.round( 
                   (F_x[x3Pos]-xLow)/ x_grid_increment);
                int point_row = (int) Math.round( F_y[ x3Pos] * PLOT_ROWS);
                int point_row1 = (int) Math.round( F_y[x3Pos-1]*PLOT_ROWS); 
                if( point_row > point_row1) {
                  for( ; point_row > point_row1; point_row--) {
                    plot[PLOT_ROWS-point_row].setCharAt( 
                                                column_value, plot_symbol);
                  }
                } else { // must be less than
                  for( ; point_row < point_row1; point_row++) {
                    plot[PLOT_ROWS-point_row].setCharAt( 
                                                column_value, plot_symbol); 
                  }
                }
              }
            }
            current_range = last_range;
            prevY_column = y_column_value;
      } // end for: for each column
    } // end for: for each set
    NumberFormat nf = NumberFormat.getInstance();
    nf.setMaximumFractionDigits( 2);
    nf.setMinimumFractionDigits( 2);
    nf.setMinimumIntegerDigits( 1);
    nf.setMaximumIntegerDigits( 1); // one integer digit
    
    presult.append("\n");
    for( int line= 0; line <= PLOT_ROWS; line++) {
      // Axis labels run from 1.00 at the top to 0.00 at the bottom in steps of 1/PLOT_ROWS.
      scale_value = 1.0 - (((float) line)/PLOT_ROWS);
      presult.append( " " + nf.format( scale_value));
      presult.append( plot[line]); // puts in \n
    }
    presult.append( "     ");
    // print "|----|----|----|"
    for( int j= 0; j < (PLOT_COLUMNS / PLOT_STEP); j++) {
      presult.append( '|');
      for( int k= 1; k < PLOT_STEP; k++) {
        presult.append( '-');
      }
    }
    presult.append( "|\n ");
    
    // An x label every 10 columns, padded to four characters.
    for( int i= 0; i <= PLOT_COLUMNS; i+= 10) {
      nf.setMaximumIntegerDigits( 4);
      StringBuffer limit= new StringBuffer();
      FieldPosition fp= new FieldPosition( 0);
      nf.format( xLow + (i * x_grid_increment), limit, fp);
      for( int j= 0; j < 4-fp.getEndIndex(); j++) { // space padding
        presult.append( ' ');
      }
      presult.append( limit); 
      for( int j= 0; j < 3; j++) { // spacing between labels
        presult.append( ' ');                   
      }
    }
    return (presult.toString() );
  } // end method plotFuzzySets( String title, double xLow, double xHigh, FuzzySet[] sets)

  

} // end class FuzzySet
