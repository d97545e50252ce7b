/*
 * Checks the three defuzzify methods of FuzzySet over x bounds, the exceptions they throw for bad
 * bounds, empty sets or sets with no area, and confineToXBounds, which clips a set to bounds while
 * the membership at each bound carries on to it.
 */
package nrc.fuzzy;

import static nrc.fuzzy.FuzzySetTest.assertPoints;
import static nrc.fuzzy.FuzzySetTest.set;
import static org.junit.Assert.*;

import org.junit.Test;

public class DefuzzifyTest {

  @Test
  public void defuzzifiesOverBounds() throws Exception {
    // Rising over 0..2 gives area 1 at centroid 4/3, flat at 1 over 2..4 gives area 2 at 3,
    // falling over 4..10 gives area 3 at 6, so the total area is 6.
    FuzzySet f = set( 0, 0, 2, 1, 4, 1, 10, 0);
    // moments of the rising triangle, the plateau and the falling triangle over their area
    assertEquals( ( 1 * 4.0 / 3 + 2 * 3 + 3 * 6) / 6, f.momentDefuzzify( 0, 10), 1e-9);
    // Membership peaks at 1 from x 2 to 4, and both this method and the weighted average return 3,
    // the middle of that plateau.
    assertEquals( 3.0, f.maximumDefuzzify( 0, 10), 1e-9);
    assertEquals( 3.0, f.weightedAverageDefuzzify( 0, 10), 1e-9);
    // membership beyond the last point counts up to the high bound
    assertEquals( ( 2 * 8.0 / 3 + 4 * 6) / 6, set( 0, 0, 4, 1).momentDefuzzify( 0, 8), 1e-9);
  }

  @Test
  public void defuzzifyRejectsBadBoundsAndEmptySets() throws Exception {
    FuzzySet f = set( 0, 0, 5, 1, 10, 0);
    // Methods 0, 1 and 2 select moment, maximum and weighted average through the defuzzify helper
    // below.
    for( int method= 0; method < 3; method++) {
      try {
        // Equal bounds are rejected too, so lowX must lie strictly below highX.
        defuzzify( f, method, 5, 5);
        fail( "lowX >= highX");
      } catch( XValuesOutOfOrderException expected) { }
      try {
        defuzzify( new FuzzySet(), method, 0, 10);
        fail( "no points");
      } catch( InvalidDefuzzifyException expected) { }
    }
    // A single point at membership 0 has no area, so moment and weighted average throw, while
    // maximum still returns 5, the middle of the bounds 0..10.
    FuzzySet zero = set( 3, 0);
    try {
      zero.momentDefuzzify( 0, 10);
      fail( "no area");
    } catch( InvalidDefuzzifyException expected) { }
    try {
      zero.weightedAverageDefuzzify( 0, 10);
      fail( "no area");
    } catch( InvalidDefuzzifyException expected) { }
    assertEquals( 5.0, zero.maximumDefuzzify( 0, 10), 0);
    // no membership over the bounds
    try {
      set( 20, 0, 30, 1).momentDefuzzify( 0, 10);
      fail( "no area within the bounds");
    } catch( InvalidDefuzzifyException expected) { }
  }

  static double defuzzify( FuzzySet f, int method, double lowX, double highX) throws Exception {
    if( method == 0) return f.momentDefuzzify( lowX, highX);
    if( method == 1) return f.maximumDefuzzify( lowX, highX);
    return f.weightedAverageDefuzzify( lowX, highX);
  }

  @Test
  public void confinesToBoundsKeepingTheMembershipAtThem() throws Exception {
    // Confining at 0..5 adds vertical edges at both bounds; the trapezoid from 1 down to 0.5 has
    // area 3.75 and first moment 25/3, giving 20/9.
    FuzzySet ramp = set( 0, 1, 10, 0);
    FuzzySet f = new FuzzySet( ramp);
    f.confineToXBounds( 0, 5);
    assertPoints( f, 0, 0, 0, 1, 5, 0.5, 5, 0);
    assertEquals( 20.0 / 9, ramp.momentDefuzzify( 0, 5), 1e-9);
    f = new FuzzySet( ramp);
    // Confining at 5..20 adds no point past 10, since the ramp ends at membership 0 there; the
    // triangle from 0.5 at 5 down to 0 at 10 has its centroid at 5 + 5/3.
    f.confineToXBounds( 5, 20);
    assertPoints( f, 5, 0, 5, 0.5, 10, 0);
    assertEquals( 5 + 5.0 / 3, ramp.momentDefuzzify( 5, 20), 1e-9);
    // Over 6..20 the highest membership lies at the low bound 6.
    assertEquals( 6.0, set( 0, 0, 5, 1, 10, 0).maximumDefuzzify( 6, 20), 1e-9);
    // wholly right of the bounds, then wholly left
    FuzzySet right = set( 20, 1, 30, 0);
    f = new FuzzySet( right);
    f.confineToXBounds( 0, 10);
    // The first point's membership 1 carries left over the whole range 0..10, so both methods give
    // its middle, 5.
    assertPoints( f, 0, 0, 0, 1, 10, 1, 10, 0);
    assertEquals( 5.0, right.momentDefuzzify( 0, 10), 1e-9);
    assertEquals( 5.0, right.weightedAverageDefuzzify( 0, 10), 1e-9);
    f = set( -30, 0, -20, 0.6);
    f.confineToXBounds( 0, 10);
    assertPoints( f, 0, 0, 0, 0.6, 10, 0.6, 10, 0);
    try {
      f.confineToXBounds( 10, 0);
      fail( "lowX > highX");
    } catch( XValuesOutOfOrderException expected) { }
  }
}
