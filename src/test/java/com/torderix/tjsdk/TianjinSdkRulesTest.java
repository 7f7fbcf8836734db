/*
 * Checks the Tianjin SDK's shared helpers without a server. These are the MD5 request signature,
 * how an ErrorCallback turns a Throwable into a code and message, and how
 * PayManager.shouldNotifyError handles an expired token. They also cover how UserInfoManager holds
 * back calls until a user with a token is set. The UserInfoManager singleton and the PayManager
 * instance carry state between tests, so each test resets what it touches.
 */
package com.torderix.tjsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import abc.common.ErrorCallback;
import abc.common.PayHelper;
import abc.data.UserInfoManager;
import app.payment.PayManager;

import com.torderix.tjsdk.api.ApiException;
import com.torderix.tjsdk.bwtinterface.OnGetInvoiceUrlCallBack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tianjin SDK: request signature, error mapping, the single token-expiry retry and replay of queued calls.
 */
@RunWith(RobolectricTestRunner.class)
public class TianjinSdkRulesTest {

    /**
     * The user manager is a process-wide singleton, so its user, its queued calls and its update
     * callback would otherwise leak into the next test.
     */
    @After
    public void clear() {
        UserInfoManager.Holder.INSTANCE.clear();
        UserInfoManager.Holder.INSTANCE.updateUserInfoCallBack = null;
    }

    @Test
    public void signIsMd5OfSortedParamsAndKey() {
        Map<String, Object> params = new HashMap<>();
        params.put("travelId", "T1");
        params.put("page", 1);
        // The null entry does not appear in the expected string, so null values are left out of
        // the signature. The remaining keys are joined in sorted order, and "&key=" plus the
        // secret is added last.
        params.put("skip", null);
        // MD5("page=1&travelId=T1&key=secret")
        assertEquals(md5("page=1&travelId=T1&key=secret"), PayHelper.sign(params, "secret"));
    }

    @Test
    public void apiErrorsKeepTheirCodeAndNetworkErrorsBecome9999() {
        final List<String> seen = new ArrayList<>();
        ErrorCallback<Throwable> callback = new ErrorCallback<Throwable>() {
            @Override
            public void onError(String code, String msg) {
                seen.add(code + ":" + msg);
            }
        };
        // An ApiException is passed on with its own code and message.
        callback.accept(new ApiException("3001", "余额不足"));
        // Any other Throwable, such as an IOException, is reported with the fixed network-error
        // code and message.
        callback.accept(new IOException("timeout"));
        assertEquals("3001:余额不足", seen.get(0));
        assertEquals(ErrorCallback.NET_ERROR_CODE + ":" + ErrorCallback.NET_ERROR_MSG, seen.get(1));
    }

    @Test
    public void expiredTokenIsRetriedOnceThenReported() {
        // A one-element array lets the lambda count calls, since a local int could not be changed
        // from inside it.
        final int[] asked = {0};
        UserInfoManager.Holder.INSTANCE.updateUserInfoCallBack = () -> asked[0]++;
        PayManager manager = PayManager.getInstance();
        // PayManager is a singleton, so the retry flag is reset to make the first TOKEN_INVALID
        // count as the first.
        manager.retried = false;
        OnGetInvoiceUrlCallBack cb = new OnGetInvoiceUrlCallBack() {
            @Override
            public void success(String url) {
            }

            @Override
            public void error(String code, String msg) {
            }
        };
        // The first TOKEN_INVALID returns false, so the error is held back. It asks the host once
        // for new user info and queues the getInvoiceUrl call with its callback for replay.
        assertFalse(PayManager.shouldNotifyError(manager, PayManager.TOKEN_INVALID, "getInvoiceUrl",
                OnGetInvoiceUrlCallBack.class, new Object[]{cb}));
        assertEquals(1, asked[0]);
        assertEquals(1, UserInfoManager.Holder.INSTANCE.pendingCallCount());
        // A second TOKEN_INVALID is reported, because the single retry has already been used.
        assertTrue(PayManager.shouldNotifyError(manager, PayManager.TOKEN_INVALID, "getInvoiceUrl",
                OnGetInvoiceUrlCallBack.class, new Object[]{cb}));
        // Codes other than TOKEN_INVALID are always reported.
        assertTrue(PayManager.shouldNotifyError(manager, "3001", "getInvoiceUrl",
                OnGetInvoiceUrlCallBack.class, new Object[]{cb}));
    }

    @Test
    public void callsWithoutUserInfoAreQueuedUntilItIsSet() {
        UserInfoManager users = UserInfoManager.Holder.INSTANCE;
        users.enqueuePendingCall("cleanUserInfo", Object.class);
        assertEquals(1, users.pendingCallCount());
        // A user without a token does not release the queue, so the call stays pending.
        users.setUserInfo("u1", "");
        assertEquals(1, users.pendingCallCount());
        // A non-empty token replays the queued calls, which empties the queue.
        users.setUserInfo("u1", "t1");
        // the replayed cleanUserInfo clears the user again
        assertEquals(0, users.pendingCallCount());
        assertEquals(null, users.getUserToken());
    }

    /**
     * Builds the expected signature: the MD5 of the UTF-8 bytes, written as two upper-case hex
     * digits per byte.
     */
    private static String md5(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure here is a broken test setup, so it is raised as an AssertionError.
            throw new AssertionError(e);
        }
    }
}
