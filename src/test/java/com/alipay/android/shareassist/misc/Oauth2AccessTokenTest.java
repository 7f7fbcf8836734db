/*
 * Checks when Oauth2AccessToken counts a session as valid and how its JSON constructor fills the
 * fields.
 */
package com.alipay.android.shareassist.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Oauth2AccessTokenTest {

    @Test
    public void aSessionNeedsUidAndTokenAndAnExpiryOfZeroNeverExpires() {
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.setAccessToken("tok");
        // A token without a uid is not a session. With both set and the expiry left at its
        // default, the session is valid, so an expiry of 0 means no expiry.
        assertFalse(token.isSessionValid());
        token.setUid("42");
        assertTrue(token.isSessionValid());

        // The expiry is an absolute time in milliseconds: one second in the past invalidates the
        // session, and one minute ahead restores it.
        token.setExpiresTime(System.currentTimeMillis() - 1000);
        assertFalse(token.isSessionValid());
        token.setExpiresTime(System.currentTimeMillis() + 60000);
        assertTrue(token.isSessionValid());
    }

    @Test
    public void jsonIsReadAndExpiresInBecomesAnAbsoluteTime() {
        long before = System.currentTimeMillis();
        Oauth2AccessToken token = new Oauth2AccessToken(
                "{\"access_token\":\"abc\",\"expires_in\":\"7200\",\"refresh_token\":\"r\",\"uid\":\"9\"}");
        assertEquals("abc", token.getAccessToken());
        assertEquals("r", token.getRefreshToken());
        assertEquals("9", token.getUid());
        // expires_in arrives as a string of seconds and becomes now plus 7200 × 1000 ms. The bound
        // uses the time read before construction, so it holds however long parsing takes.
        assertTrue(token.getExpiresTime() >= before + 7200 * 1000L);
        assertTrue(token.isSessionValid());

        // "0" leaves the expiry as it was; text without "{" is not parsed at all
        token.setExpiresIn("0");
        assertTrue(token.getExpiresTime() >= before + 7200 * 1000L);
        // Text that is not JSON leaves the token as the empty string, not null.
        assertEquals("", new Oauth2AccessToken("access_token=abc").getAccessToken());
    }
}
