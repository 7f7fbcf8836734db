/*
 * Checks verifySign(text, sign, key) against a known HMAC-MD5 vector.
 */
package com.alipay.android.phone.inside.offlinecode.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UnifyScriptManagerTest {

    @Test
    public void theScriptSignIsTheLowerCaseHexHmacMd5OfTheTextUnderTheKey() {
        // RFC 2104 test case 2: key "Jefe", data "what do ya want for nothing?"
        String mac = "750c783e6ab0b503eaa86e310a5db738";
        assertTrue(UnifyScriptManager.verifySign("what do ya want for nothing?", mac, "Jefe"));
        // A one-character change to the text, or the right MAC in upper case, is rejected, so the
        // match is exact and case-sensitive.
        assertFalse(UnifyScriptManager.verifySign("what do ya want for nothing!", mac, "Jefe"));
        assertFalse(UnifyScriptManager.verifySign("what do ya want for nothing?", mac.toUpperCase(), "Jefe"));
    }
}
