/*
 * Wraps a FuzzyRule in a public field so it prints as readable "if antecedents then conclusions"
 * text.
 */
package myClasses;

import nrc.fuzzy.FuzzyRule;

public class FuzzyRuleHolder {
	public FuzzyRule value;

	public FuzzyRuleHolder(FuzzyRule value) {
		this.value = value;
	}
	
	public String toString() {
		// A null rule prints as the literal "null" instead of throwing.
		if(value!= null)
			return  "if " + value.getAntecedents().toString()+" then "+value.getConclusions().toString() ;
		else
			return "null";
	}
	
}
