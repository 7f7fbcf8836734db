/*
 * Stand-in for the mPaaS verify-identity result
 * com.alipay.mobile.verifyidentity.data.VerifyIdentityResult (not served by any registry): the code
 * ("1000" verified) and message of one verification.
 */
package com.alipay.mobile.verifyidentity.data;

public class VerifyIdentityResult {

    private final String code;
    private final String message;

    public VerifyIdentityResult(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
