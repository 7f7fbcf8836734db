/*
 * Builds a single-line log text of a cert rule by joining its getters, with the user secret
 * replaced by a fixed mask.
 */
package com.torderix.sdk.core.util;

import app.auth.CertRule;

/**
 * Log text of a cert rule; the user secret is never written out.
 */
public final class CertFormatter {

    private CertFormatter() {
    }

    public static String toLogString(CertRule rule) {
        // A null rule yields the text null rather than throwing, so callers can log a value they
        // have not checked.
        if (rule == null) {
            return "null";
        }
        return "CertRule{ruleType=" + rule.getRuleType()
                + ", criterionType=" + rule.getCriterionType()
                + ", criterionVersion=" + rule.getCriterionVersion()
                + ", signAlgorithms=" + rule.getSignAlgorithms()
                + ", serviceScope=" + rule.getServiceScope()
                + ", certNo=" + rule.getCertNo()
                + ", cityId=" + rule.getCityId()
                + ", qrcodeFormat=" + rule.getQrcodeFormat()
                + ", authExpireTime=" + rule.getAuthExpireTime()
                + ", userSecret=***}";
    }
}
