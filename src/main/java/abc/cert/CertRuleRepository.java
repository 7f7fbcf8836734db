/*
 * Singleton lookup that returns the rule type of the first cert rule stored for a user and card,
 * returning null at every missing step.
 */
package abc.cert;

import app.auth.CertRule;
import app.auth.RefreshInfo;
import app.qrcode.AuthStore;
import app.storage.AppStorage;

import java.util.List;

/**
 * Reads the synced cert rules of a user and card.
 */
public final class CertRuleRepository {

    private static final CertRuleRepository INSTANCE = new CertRuleRepository();

    private CertRuleRepository() {
    }

    public static CertRuleRepository getInstance() {
        return INSTANCE;
    }

    /**
     * The rule type ("01" offline code, "02" online code) of the first stored rule, or null when no
     * rule is stored.
     */
    public String getRuleTypeFor(String userId, String cardId) {
        // Rules are read under AuthStore.rulesKey(userId, cardId); only the first list entry is
        // consulted, so later rules never affect the answer.
        RefreshInfo info = AppStorage.getHeaderInfo(AuthStore.rulesKey(userId, cardId));
        if (info == null) {
            return null;
        }
        List<CertRule> rules = info.getCertList();
        if (rules == null || rules.isEmpty() || rules.get(0) == null) {
            return null;
        }
        return rules.get(0).getRuleType();
    }
}
