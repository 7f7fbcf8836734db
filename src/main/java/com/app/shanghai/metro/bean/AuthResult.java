/*
 * Parses the map that DataService.alipayAuth receives from authV2. The three top-level entries are
 * read first, then the pairs inside result.
 */
package com.app.shanghai.metro.bean;

import android.text.TextUtils;
import java.util.Map;

/**
 * Result of an Alipay authorisation: the SDK's map holds resultStatus, result and memo; result is a
 * "key=value&key=value" string carrying result_code and auth_code.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
        if (result == null) {
            return;
        }
        // Example: result `success=true&auth_code="A1"&result_code="200"` with removeBrackets true
        // gives authCode A1 and resultCode 200. Pairs with other names are skipped.
        for (String value : result.split("&")) {
            if (value.startsWith("result_code")) {
                resultCode = valueOf(value, removeBrackets);
            } else if (value.startsWith("auth_code")) {
                authCode = valueOf(value, removeBrackets);
            }
        }
    }

    // The text after the first "=", without the surrounding quotes when removeBrackets is set.
    private static String valueOf(String pair, boolean removeBrackets) {
        // Without an "=", indexOf gives -1, so the whole pair is returned.
        String value = pair.substring(pair.indexOf("=") + 1);
        // The length check keeps a lone quote character, which both starts and ends with a quote,
        // from being cut to an impossible range.
        if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    @Override
    public String toString() {
        // resultCode and authCode are left out of this text.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
