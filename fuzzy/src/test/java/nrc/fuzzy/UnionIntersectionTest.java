/*
 * Checks fuzzyUnion, fuzzyIntersection and maximumOfIntersection, in instance and static form,
 * against the pointwise maximum and minimum of membership, on sets that cross, nest, step
 * vertically, span different x ranges or do not meet.
 */
package nrc.fuzzy;

import static nrc.fuzzy.FuzzySetTest.set;
import static org.junit.Assert.*;

import org.junit.Test;

public class UnionIntersectionTest {

  // union is the higher membership and intersection the lower, at every x off the vertices
  static void assertMaxMin( FuzzySet a, FuzzySet b) {
    FuzzySet union = a.fuzzyUnion( b);
    FuzzySet intersection = FuzzySet.fuzzyIntersection( a, b);
    // The odd start and 0.1 step keep most samples off the vertices; those within 1e-6 of any
    // vertex of the four sets are skipped, since at a vertical step the membership read depends on
    // which point is taken.
    for( double x = -3.0123; x < 15; x += 0.1) {
      if( vertex( x, a) || vertex( x, b) || vertex( x, union) || vertex( x, intersection)) continue;
      double ya = a.getMembership( x), yb = b.getMembership( x);
      assertEquals( "union at " + x, Math.max( ya, yb), union.getMembership( x), 1e-9);
      assertEquals( "intersection at " + x, Math.min( ya, yb), intersection.getMembership( x), 1e-9);
    }
    assertTrue( union.equals( FuzzySet.fuzzyUnion( a, b)));
    assertTrue( intersection.equals( a.fuzzyIntersection( b)));
    // The highest point of the intersection is its maximum.
    assertEquals( intersection.getMaxY(), FuzzySet.maximumOfIntersection( a, b), 1e-9);
  }

  static boolean vertex( double x, FuzzySet f) {
    for( int i= 0; i < f.size(); i++) {
      if( Math.abs( f.getX( i) - x) < 1e-6) return true;
    }
    return false;
  }

  @Test
  public void combinesTwoSets() throws Exception {
    FuzzySet a = set( 0, 0, 4, 1, 8, 0);
    FuzzySet b = set( 2, 0, 6, 1, 10, 0);
    // At x 3 a is 0.75 and b 0.25, giving union 0.75 and intersection 0.25; the sets cross at x 5,
    // both at 0.75, which is also the maximum of their intersection.
    assertEquals( 0.75, a.fuzzyUnion( b).getMembership( 3), 1e-9);
    assertEquals( 0.75, a.fuzzyUnion( b).getMembership( 5), 1e-9);
    assertEquals( 0.25, a.fuzzyIntersection( b).getMembership( 3), 1e-9);
    assertEquals( 0.75, a.maximumOfIntersection( b), 1e-9);
    assertMaxMin( a, b);
  }

  @Test
  public void followsTheHigherAndLowerSetWhereTheyCrossOrStep() throws Exception {
    FuzzySet zigzag = set( 0, 0, 2, 1, 4, 0, 6, 1, 8, 0);
    assertMaxMin( zigzag, set( 0, 0.2, 8, 0.8));
    assertMaxMin( set( 0, 0.2, 8, 0.8), zigzag);
    // a vertical step against a slope, and steps against steps
    FuzzySet block = set( 3, 0, 3, 1, 7, 1, 7, 0.4);
    assertMaxMin( block, set( 0, 0, 10, 1));
    assertMaxMin( set( 0, 0, 10, 1), block);
    assertMaxMin( block, set( 1, 0.7, 3, 0.7, 3, 0.2, 7, 0.2, 7, 0.9, 9, 0.1));
    assertEquals( 0.9, block.maximumOfIntersection( set( 0, 0.2, 5, 0.2, 5, 0.9, 9, 0.9)), 1e-9);
    // a slope that ends on the other set, where rounding puts the crossing off the end point
    assertMaxMin( set( 5.21, 0, 7.49, 0.06), set( -2.01, 1, -0.11, 0, -0.11, 0.75, 2.28, 1));
    assertMaxMin( set( -2.64, 0, -2.64, 1, -2.15, 0.75, -2.15, 0), set( 4.53, 0.75, 6.53, 0));
  }

  @Test
  public void combinesNestedAndShiftedSets() throws Exception {
    FuzzySet outer = set( 0, 0, 5, 1, 10, 0);
    FuzzySet inner = set( 3, 0, 5, 0.5, 7, 0);
    assertMaxMin( outer, inner);
    // Inner lies under outer everywhere, for example 0.25 against 0.8 at x 4, so the union is
    // outer and the intersection inner.
    assertTrue( outer.fuzzyUnion( inner).equals( outer));
    assertTrue( inner.fuzzyIntersection( outer).equals( inner));
    // different x ranges: membership beyond the ends is the end y
    FuzzySet early = set( 0, 0.3, 4, 0.9);
    FuzzySet late = set( 2, 0.6, 12, 0.1);
    assertMaxMin( early, late);
    // Past x 4 early stays at 0.9 and beyond x 12 late at 0.1, so the union at 14 is 0.9; at -1
    // early is 0.3 and late 0.6, so the intersection is 0.3.
    assertEquals( 0.9, early.fuzzyUnion( late).getMembership( 14), 1e-9);
    assertEquals( 0.3, early.fuzzyIntersection( late).getMembership( -1), 1e-9);
    // Early climbs through 0.6 at x 2, where late starts falling from 0.6, so the lower of the two
    // peaks there.
    assertEquals( 0.6, early.maximumOfIntersection( late), 1e-9);
  }

  @Test
  public void setsThatDoNotMeet() throws Exception {
    FuzzySet a = set( 0, 0, 2, 1, 4, 0);
    FuzzySet b = set( 6, 0, 8, 1, 10, 0);
    // A falls to 0 at x 4 and b starts at 6, so their supports share no x, while a set starting at
    // 3 overlaps a.
    assertTrue( a.noIntersectionTest( b));
    assertFalse( a.noIntersectionTest( set( 3, 0, 8, 1, 10, 0)));
    assertEquals( 0.0, a.maximumOfIntersection( b), 0);
    assertEquals( 0.0, a.fuzzyIntersection( b).getMaxY(), 0);
    assertMaxMin( a, b);
  }
}
