/*
 * Turns a cert rule's server timestamps into a corrected issue time for new codes, and serializes
 * the rule.
 */
package abc.cert;

import app.auth.CertRule;

import android.text.TextUtils;

import com.torderix.sdk.core.util.JsonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the time rules of a cert rule. The platform's clock at delivery (terminal_time) against the
 * local time the rule was loaded gives the clock offset; the issue time of a code is now plus that
 * offset, and there is none once the auth has expired (auth_expire_time).
 * Times are "yyyyMMddHHmmss".
 */
public class QrCertParser {

    private static final String TIME_FORMAT = "yyyyMMddHHmmss";

    private final CertRule rule;

    public QrCertParser(CertRule rule) {
        this.rule = rule;
    }

    /**
     * The issue time for a new code, or null when the rule's auth has expired or a time of the rule
     * cannot be read.
     */
    public Date getDate() {
        if (rule == null) {
            return null;
        }
        // With no terminal_time the offset stays 0 and the device clock is used unchanged.
        long offset = 0;
        if (!TextUtils.isEmpty(rule.getTerminalTime())) {
            Date terminal = parse(rule.getTerminalTime());
            if (terminal == null) {
                return null;
            }
            // loadTime is used when it is positive; otherwise createdAt serves as the local load
            // moment.
            long loaded = rule.getLoadTime() > 0 ? rule.getLoadTime() : rule.getCreatedAt();
            // Example: terminal_time parses to 10:00:00 and the rule loaded at local 09:59:50, so
            // the offset is +10 s; a call at local 10:05:00 issues 10:05:10.
            offset = terminal.getTime() - loaded;
        }
        Date issue = new Date(System.currentTimeMillis() + offset);
        if (!TextUtils.isEmpty(rule.getAuthExpireTime())) {
            Date expire = parse(rule.getAuthExpireTime());
            // before is strict, so an issue time equal to the expiry already counts as expired; an
            // unreadable expiry ends the same way.
            if (expire == null || !issue.before(expire)) {
                return null;
            }
        }
        return issue;
    }

    /**
     * The rule as JSON for the script generator; null when the rule has no criterion script.
     */
    public String getCertJson() {
        if (rule == null || TextUtils.isEmpty(rule.getCriterionScript())) {
            return null;
        }
        return JsonUtil.toJson(rule);
    }

    private static Date parse(String time) {
        try {
            // A new formatter per call, because SimpleDateFormat instances must not be shared
            // across threads; the text is read in the device's default time zone.
            return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
