package nrc.fuzzy;

import java.util.Arrays;
import java.util.List;

/**
 * A fuzzy rule: if the antecedent fuzzy sets hold, then the conclusion
 * fuzzy sets follow.
 */
public class FuzzyRule {
  /** Fuzzy sets of the if part of the rule. **/
  protected FuzzySet[] antecedents;
  /** Fuzzy sets of the then part of the rule. **/
  protected FuzzySet[] conclusions;


  /**
   * Creates a rule from its antecedents and conclusions.
   *
   * @param antecedents Fuzzy sets of the if part.
   * @param conclusions Fuzzy sets of the then part.
   */
  public FuzzyRule( FuzzySet[] antecedents, FuzzySet[] conclusions) {
    // The arrays are kept as passed, not copied, so later changes to them show in the rule. The
    // getters return fixed-size list views backed by these arrays.
    this.antecedents = antecedents;
    this.conclusions = conclusions;
  } // end constructor FuzzyRule( FuzzySet[] antecedents, FuzzySet[] conclusions)


  /**
   * @return The antecedent fuzzy sets, in order.
   */
  public List<FuzzySet> getAntecedents() { return Arrays.asList( this.antecedents);}

  /**
   * @return The conclusion fuzzy sets, in order.
   */
  public List<FuzzySet> getConclusions() { return Arrays.asList( this.conclusions);}

} // end class FuzzyRule
