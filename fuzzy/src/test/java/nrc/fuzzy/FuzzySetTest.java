/*
 * Tests building, editing, copying, reading, reshaping and plotting FuzzySets through two helpers:
 * set builds a set from alternating x and y values, and assertPoints compares a set's points with
 * such values, printing the set on failure. The cases show that construction simplifies repeated
 * and collinear points and rejects descending x and y outside 0 to 1, and that a copy is
 * independent of its original.
 */
package nrc.fuzzy;

import static org.junit.Assert.*;

import org.junit.Test;

public class FuzzySetTest {

  /**
   * xy holds x0, y0, x1, y1 and so on; integer halving drops an odd trailing value.
   */
  static FuzzySet set( double... xy) throws Exception {
    double[] x = new double[ xy.length / 2];
    double[] y = new double[ xy.length / 2];
    for( int i= 0; i < x.length; i++) {
      x[ i] = xy[ 2 * i];
      y[ i] = xy[ 2 * i + 1];
    }
    return new FuzzySet( x, y, x.length);
  }

  static void assertPoints( FuzzySet f, double... xy) {
    // The counts are compared first, so the loop never reads past either list.
    assertEquals( f.toString(), xy.length / 2, f.size());
    for( int i= 0; i < f.size(); i++) {
      assertEquals( f.toString(), xy[ 2 * i], f.getX( i), 1e-9);
      assertEquals( f.toString(), xy[ 2 * i + 1], f.getY( i), 1e-9);
    }
  }

  @Test( timeout = 10000)
  public void buildsAndEditsSets() throws Exception {
    // the flat middle point and the repeated point are simplified away
    FuzzySet a = set( 0, 0, 4, 1, 4, 1, 6, 1, 8, 1, 10, 0);
    assertPoints( a, 0, 0, 4, 1, 8, 1, 10, 0);
    FuzzySet b = new FuzzySet( new SetPoint[] { new SetPoint( 0, 0), new SetPoint( 4, 1),
                                                new SetPoint( 8, 1), new SetPoint( 10, 0)}, 4);
    assertTrue( a.equals( b));
    FuzzySet copy = new FuzzySet( a);
    // Points stay in x order: 2 lands between 0 and 4, and 11, appended after 12, still comes
    // before it.
    copy.insertSetPoint( 2, 0.2);
    copy.appendSetPoint( 12, 0.5);
    copy.appendSetPoint( 11, 0.3);
    assertPoints( copy, 0, 0, 2, 0.2, 4, 1, 8, 1, 10, 0, 11, 0.3, 12, 0.5);
    // removeSetPoint reports whether a matching point was found, so the second call finds none.
    assertTrue( copy.removeSetPoint( 11, 0.3));
    assertFalse( copy.removeSetPoint( 11, 0.3));
    assertPoints( a, 0, 0, 4, 1, 8, 1, 10, 0);
    assertFalse( a.equals( copy));
    FuzzySet built = new FuzzySet();
    built.appendSetPoint( 0, 1);
    built.appendSetPoint( 5, 1);
    built.appendSetPoint( 10, 1);
    assertPoints( built.copyFuzzySet(), 0, 1, 5, 1, 10, 1);
    // A copy taken before this keeps all three flat points; simplifying leaves only the last, 10
    // at 1.
    built.simplifySet();
    assertPoints( built, 10, 1);
    assertTrue( a.equals( a.copyFuzzySet()));
    // a copy owns its points and makes its own tools, so editing or combining it leaves the original
    FuzzySet warm = set( 0, 0, 4, 1, 8, 0);
    FuzzySet hot = set( 2, 0, 6, 1, 10, 0);
    warm.copyFuzzySet().removeSetPoint( 4, 1);
    hot.copyFuzzySet().confineToXBounds( 3, 7);
    warm.fuzzyUnion( hot);
    FuzzySet longer = warm.copyFuzzySet();
    longer.appendSetPoint( 12, 0.5);
    // Past 8 longer rises as (x-8)/8 while hot falls as 1-(x-6)/4; these meet at x 28/3 with y
    // 1/6, and the union then ends on longer's 12 at 0.5.
    assertPoints( longer.fuzzyUnion( hot), 0, 0, 4, 1, 5, 0.75, 6, 1, 28 / 3.0, 1 / 6.0, 12, 0.5);
    assertPoints( warm, 0, 0, 4, 1, 8, 0);
    assertPoints( hot, 2, 0, 6, 1, 10, 0);
  }

  @Test
  public void constructorsRejectPointsOutOfRange() throws Exception {
    try {
      set( 0, 0, 5, 1, 4, 0);
      fail( "x out of order");
    } catch( XValuesOutOfOrderException expected) { }
    try {
      new FuzzySet( new SetPoint[] { new SetPoint( 0, 0), new SetPoint( 1, 1.5)}, 2);
      fail( "y above 1");
    } catch( YValueOutOfRangeException expected) { }
    try {
      set( 0, -0.1, 1, 1);
      fail( "y below 0");
    } catch( YValueOutOfRangeException expected) { }
  }

  @Test
  public void readsASet() throws Exception {
    // A vertical step at x 6 from 0.4 to 0.8.
    FuzzySet f = set( 2, 0.2, 4, 1, 6, 0.4, 6, 0.8);
    // Below the first x the first point's membership 0.2 holds; at x 3, halfway from 0.2 to 1, it
    // is 0.6.
    assertEquals( 0.2, f.getMembership( -5), 0);
    assertEquals( 0.6, f.getMembership( 3), 1e-9);
    // At the step itself the later point, 0.8, is read.
    assertEquals( 0.8, f.getMembership( 6), 0);
    assertEquals( 0.8, f.getMembership( 9), 0);
    assertEquals( -1.0, new FuzzySet().getMembership( 1), 0);
    assertEquals( 4, f.size());
    assertEquals( 1.0, f.getPoint( 1).y, 0);
    assertEquals( 0.2, f.getMinY(), 0);
    assertEquals( 1.0, f.getMaxY(), 0);
    assertTrue( new FuzzySet().isEmpty());
    assertFalse( f.isEmpty());
    assertTrue( f.isNormal());
    // The membership falls to 0.4 and rises again to 0.8, so the set is not convex.
    assertFalse( f.isConvex());
    assertTrue( set( 0, 0, 2, 1, 3, 1, 5, 0).isConvex());
    assertFalse( set( 0, 0, 2, 0.5).isNormal());
    // The precision is static, so the finally block sets it back to 2 even when the assertion
    // fails.
    FuzzySet.setToStringPrecision( 1);
    try {
      assertEquals( "{ 0.2/2 1/4 0.4/6 0.8/6 }", f.toString());
    } finally {
      FuzzySet.setToStringPrecision( 2);
    }
  }

  @Test
  public void reshapesASet() throws Exception {
    FuzzySet f = set( 0, 0, 4, 0.5, 8, 0.25);
    // Normalizing divides by the peak 0.5; scale 0.25 halves each y, scale 0.9 leaves the points
    // as they are, and scale 0 leaves the single point 0 at 0.
    assertPoints( f.fuzzyNormalize(), 0, 0, 4, 1, 8, 0.5);
    assertPoints( f.fuzzyScale( 0.25), 0, 0, 4, 0.25, 8, 0.125);
    assertPoints( f.fuzzyScale( 0.9), 0, 0, 4, 0.5, 8, 0.25);
    assertPoints( f.fuzzyScale( 0), 0, 0);
    assertPoints( f.fuzzyComplement(), 0, 1, 4, 0.5, 8, 0.75);
    // The set reaches 0.3 at x 2.4 on its rise and at 7.2 on its fall from 0.5 to 0.25;
    // horizontalUnion keeps the part above 0.3 between them, horizontalIntersection caps the set
    // at 0.3 there.
    assertPoints( f.horizontalUnion( 0.3), 2.4, 0.3, 4, 0.5, 7.2, 0.3);
    assertPoints( f.horizontalIntersection( 0.3), 0, 0, 2.4, 0.3, 7.2, 0.3, 8, 0.25);
  }

  @Test
  public void plotsSetsWithTheTitleCharacters() throws Exception {
    FuzzySet peak = set( 0, 0, 5, 1, 10, 0);
    FuzzySet flat = set( 0, 0.5, 10, 0.5);
    String[] lines = FuzzySet.plotFuzzySets( "pf", 0, 10, new FuzzySet[] { peak, flat}).split( "\n");
    // the peak's top in the middle column, its feet at both ends; the later set is drawn over it
    assertEquals( "1.00p", lines[ 1].replace( " ", ""));
    // After a five-character label, x 0 to 10 spans 51 columns, so x 5 lands in column 25.
    assertEquals( 'p', lines[ 1].charAt( 5 + 25));
    assertEquals( " 0.50" + new String( new char[ 51]).replace( '\0', 'f'), lines[ 11]);
    assertEquals( "0.00pp", lines[ 21].replace( " ", ""));
    assertEquals( 'p', lines[ 21].charAt( 5 + 50));
    assertTrue( lines[ 23].trim().startsWith( "0.00"));
    assertTrue( lines[ 23].trim().endsWith( "10.00"));
    assertEquals( peak.plotFuzzySet( "x", 0, 10).replace( 'x', 'p'),
                  FuzzySet.plotFuzzySets( "p", 0, 10, new FuzzySet[] { peak}));
    // past the title's characters the sets are drawn with '*'
    assertEquals( FuzzySet.plotFuzzySets( "pf", 0, 10, new FuzzySet[] { peak, flat}).replace( 'f', '*'),
                  FuzzySet.plotFuzzySets( "p", 0, 10, new FuzzySet[] { peak, flat}));
  }
}
