/*
 * Singleton that reads the rule bundle for ids through SdkUtils and returns the first rule's type,
 * or null when anything is missing.
 */
package abc.cert;

import app.access.RuleBundle;
import app.access.RuleConfig;

import com.torderix.go.go.qd.SdkUtils;

import java.util.List;

/**
 * Rule type of the stored rules of a user, card and voucher ("01" offline code, "02" online code).
 */
public final class RuleTypeManager {

    private static final RuleTypeManager INSTANCE = new RuleTypeManager();

    private RuleTypeManager() {
    }

    public static RuleTypeManager getInstance() {
        return INSTANCE;
    }

    /**
     * The type of the first stored rule, null when no rule is stored.
     */
    public String getRuleType(String ids) {
        RuleBundle bundle = SdkUtils.getRuleBundle(ids);
        if (bundle == null) {
            return null;
        }
        // Only index 0 is inspected; a null first element returns null even when later rules
        // exist.
        List<RuleConfig> rules = bundle.getCertList();
        if (rules == null || rules.isEmpty() || rules.get(0) == null) {
            return null;
        }
        return rules.get(0).getRuleType();
    }
}
