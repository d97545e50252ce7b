/*
 * Checks the text FuzzyRuleHolder renders for rules with one or two antecedent sets, and for a
 * null rule.
 */
package myClasses;

import static org.junit.Assert.assertEquals;

import nrc.fuzzy.FuzzyRule;
import nrc.fuzzy.FuzzySet;
import org.junit.Test;

public class FuzzyRuleHolderTest {

  @Test
  public void rendersTheRuleItHolds() throws Exception {
    // Each set takes x values, membership values and a point count; the expected text writes each
    // point as membership/x, so low renders as "{ 0/0 1/5 }".
    FuzzySet low = new FuzzySet( new double[] { 0, 5}, new double[] { 0, 1}, 2);
    FuzzySet mid = new FuzzySet( new double[] { 2, 4, 6}, new double[] { 0, 1, 0}, 3);
    FuzzySet high = new FuzzySet( new double[] { 10, 20}, new double[] { 1, 0}, 2);
    FuzzySet[] then = { high};
    assertEquals( "if [{ 0/0 1/5 }] then [{ 1/10 0/20 }]",
                  new FuzzyRuleHolder( new FuzzyRule( new FuzzySet[] { low}, then)).toString());
    assertEquals( "if [{ 0/0 1/5 }, { 0/2 1/4 0/6 }] then [{ 1/10 0/20 }]",
                  new FuzzyRuleHolder( new FuzzyRule( new FuzzySet[] { low, mid}, then)).toString());
    // A holder given null renders as the plain string "null" instead of throwing.
    assertEquals( "null", new FuzzyRuleHolder( null).toString());
  }
}
