/*
 * Serializes a cert rule to JSON, but only when the rule carries a criterion script.
 */
package abc.cert;

import app.access.RuleConfig;

import android.text.TextUtils;

import com.torderix.go.go.util.JsonUtils;

/**
 * The cert rule as JSON for the script generator; null when the rule has no criterion script.
 */
public class CertJsonBuilder {

    private final RuleConfig rule;

    public CertJsonBuilder(RuleConfig rule) {
        this.rule = rule;
    }

    public String build() {
        // The check runs before serialization, so a rule without a script is never converted.
        if (rule == null || TextUtils.isEmpty(rule.getCriterionScript())) {
            return null;
        }
        return JsonUtils.toJson(rule);
    }
}
