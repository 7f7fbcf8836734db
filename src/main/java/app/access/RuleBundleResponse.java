/*
 * Gson target for a response whose "result" object decodes into a RuleBundle, with status fields
 * inherited.
 */
package app.access;

import com.google.gson.annotations.SerializedName;

public class RuleBundleResponse extends ApiResponse2 {

   @SerializedName(value = "result")
   RuleBundle result;


    public RuleBundle getResult() {
        return result;
    }
}
