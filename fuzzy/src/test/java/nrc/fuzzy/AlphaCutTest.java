package nrc.fuzzy;

import static nrc.fuzzy.FuzzySetTest.set;
import static org.junit.Assert.*;

import org.junit.Test;

public class AlphaCutTest {

  // each interval as "[low, high]", with ( or ) for an open bound
  static String cut( IntervalVector iv) {
    if( iv == null) return null;
    // Doubles are appended in Java's own form, so bounds print as 2.0, not 2.
    StringBuffer s = new StringBuffer();
    for( int i= 0; i < iv.size(); i++) {
      Interval in = iv.intervalAt( i);
      s.append( in.getLowOpenFlag()? "(": "[").append( in.getLowX()).append( ", ")
       .append( in.getHighX()).append( in.getHighOpenFlag()? ")": "]");
    }
    return s.toString();
  }

  @Test
  public void cutsASet() throws Exception {
    FuzzySet f = set( 0, 0, 4, 1, 8, 0);
    assertEquals( "[2.0, 6.0]", cut( f.getAlphaCut( true, 0.5, -10, 10)));
    assertEquals( "(2.0, 6.0)", cut( f.getAlphaCut( false, 0.5, -10, 10)));
    // With alpha 0 and the bounds passed high first, the cut still runs from -10 to 10.
    assertEquals( "[-10.0, 10.0]", cut( f.getAlphaCut( true, 0.0, 10, -10)));
    // two peaks with the dip between them at alpha
    FuzzySet m = set( 0, 0, 2, 1, 4, 0.5, 6, 1, 8, 0);
    // The strict cut at 0.5 leaves out the dip point (4, 0.5) and splits in two; the non-strict
    // cut keeps it and gives one interval.
    assertEquals( "(1.0, 4.0)(4.0, 7.0)", cut( m.getAlphaCut( false, 0.5, -10, 10)));
    assertEquals( "[1.0, 7.0]", cut( m.getAlphaCut( true, 0.5, -10, 10)));
  }

  @Test
  public void strictCutsKeepAlphaAndCloseBounds() throws Exception {
    FuzzySet peak = set( 0, 0, 4, 1, 8, 0);
    assertEquals( "[4.0, 4.0]", cut( peak.getAlphaCut( true, 1.0, 0, 8)));
    // A strict cut at the peak value is empty and gives null, not an empty vector.
    assertNull( peak.getAlphaCut( false, 1.0, 0, 8));
    // a slope up to 1 and a vertical step down at 6: the bound on the step stays closed
    FuzzySet step = set( 0, 0, 2, 1, 6, 1, 6, 0);
    // The step reaches 1 at x 6 from the left, so that bound stays closed even in the strict cut.
    assertEquals( "(1.0, 6.0]", cut( step.getAlphaCut( false, 0.5, 0, 10)));
    assertEquals( "[1.0, 6.0]", cut( step.getAlphaCut( true, 0.5, 0, 10)));
    // membership beyond the end points reaches the bounds, which are closed
    assertEquals( "[0.0, 3.0)", cut( set( 1, 1, 5, 0).getAlphaCut( false, 0.5, 0, 10)));
    // Null comes back for a set below alpha, a set with no points, and a single point below alpha.
    assertNull( set( 0, 0, 5, 0.4).getAlphaCut( true, 0.5, 0, 10));
    assertNull( new FuzzySet().getAlphaCut( true, 0.5, 0, 10));
    assertNull( set( 3, 0.4).getAlphaCut( true, 0.5, 0, 10));
  }

  @Test
  public void setsMeetWhereTheirSupportsShareAPoint() throws Exception {
    FuzzySet left = set( 0, 0, 4, 1, 5, 0);
    // Supports that touch only at x 5, where both have membership 0, do not intersect; the overlap
    // from 4 to 5 does.
    assertTrue( left.nonIntersectionTest( set( 5, 0, 6, 1, 7, 0)));
    assertFalse( left.nonIntersectionTest( set( 4, 0, 6, 1, 7, 0)));
    // closed bounds at a vertical step on both sides
    FuzzySet block = set( 0, 0, 0, 1, 5, 1, 5, 0);
    assertFalse( block.nonIntersectionTest( set( 5, 0, 5, 1, 7, 1, 7, 0)));
    assertTrue( block.nonIntersectionTest( set( 6, 0, 6, 1, 7, 1, 7, 0)));
  }
}
