/*
 * Builds two triangular fuzzy sets on x 0 to 10, warm peaking at 4 and hot at 6, and prints each
 * set, their union and intersection, the maximum of their intersection, warm's membership at x 3,
 * its alpha cut at 0.5 and its moment over 0 to 10. It then plots both sets and prints a
 * FuzzyRuleHolder built on a rule with warm as antecedent and hot as conclusion.
 */
import myClasses.FuzzyRuleHolder;
import nrc.fuzzy.FuzzyRule;
import nrc.fuzzy.FuzzySet;
import nrc.fuzzy.IntervalVector;

/**
 * Short example: two fuzzy sets, combined, cut, defuzzified, plotted, and
 * held in a rule.
 */
public class Example {
  public static void main( String[] args) throws Exception {
    // The last argument is the number of points read from the two arrays.
    FuzzySet warm = new FuzzySet( new double[] { 0, 4, 8}, new double[] { 0, 1, 0}, 3);
    FuzzySet hot = new FuzzySet( new double[] { 2, 6, 10}, new double[] { 0, 1, 0}, 3);

    System.out.println( "warm:                    " + warm);
    System.out.println( "hot:                     " + hot);
    System.out.println( "union:                   " + warm.fuzzyUnion( hot));
    System.out.println( "intersection:            " + warm.fuzzyIntersection( hot));
    System.out.println( "maximum of intersection: " + warm.maximumOfIntersection( hot));
    System.out.println( "warm at x 3:             " + warm.getMembership( 3));
    // Warm rises from 0 at x 0 to 1 at x 4, so at 0.5 the cut is the single interval 2 to 6, with
    // closed bounds since the first argument is true.
    IntervalVector cut = warm.getAlphaCut( true, 0.5, 0, 10);
    System.out.println( "warm alpha cut at 0.5:   [" + cut.intervalAt( 0).getLowX() + ", "
                        + cut.intervalAt( 0).getHighX() + "]");
    System.out.println( "moment of warm on 0..10: " + warm.momentDefuzzify( 0, 10));
    System.out.println( FuzzySet.plotFuzzySets( "wh", 0, 10, new FuzzySet[] { warm, hot}));
    FuzzyRule rule = new FuzzyRule( new FuzzySet[] { warm}, new FuzzySet[] { hot});
    System.out.println( new FuzzyRuleHolder( rule));
  }
}
