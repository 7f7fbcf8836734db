package app.access;

import abc.binding.JsonField;

/**
 * Holds the rule bundle found under "result", and the base class supplies the status fields.
 */
public class RuleBundleResponse extends ApiResponse2 {

   @JsonField(value = "result")
   RuleBundle result;


    public RuleBundle getResult() {
        return result;
    }
}
