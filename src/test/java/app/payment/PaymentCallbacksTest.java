/*
 * Calls the app.payment result handlers directly with hand-made responses and error codes, and
 * appends what reaches each caller to seen. setUp points the debug domain at a closed local port,
 * starts TJMetroSdk with the application, and resets the PayManager singleton's retry flag and
 * parked callbacks, UserInfoManager's queue and update hook, and PayHelper.wxApi. All of these
 * outlive a single test, so they are reset each time. An expired token must be held back the first
 * time: the update hook fires, the call is queued and retried is set. A second expired token is
 * reported like any other error.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import abc.common.PayHelper;
import abc.data.DomainConfig;
import abc.data.UserInfoManager;

import com.torderix.tjsdk.TJMetroSdk;
import com.torderix.tjsdk.bwtinterface.OnGetAllPayChannelListCallBack;
import com.torderix.tjsdk.bwtinterface.OnGetQrCodeCallBack;
import com.torderix.tjsdk.bwtinterface.OnGetTripRecordListCallBack;
import com.torderix.tjsdk.bwtinterface.OnSetDefaultPayChannelResultCallBack;
import com.torderix.tjsdk.bwtinterface.OnSignPayChannelResultCallBack;
import com.torderix.tjsdk.entity.BaseResponseEntity;
import com.torderix.tjsdk.entity.PayChannelEntity;
import com.torderix.tjsdk.entity.SignPayChannelEntity;
import com.torderix.tjsdk.entity.TripEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tianjin SDK result handlers (app.payment): success data reaches the caller, errors are
 * reported except an expired token, which is held back and queued once, the ride-code error store,
 * and the signing hand-off to Alipay and WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentCallbacksTest {

    /**
     * Events in arrival order. Tests assert on its contents and order.
     */
    private final List<String> seen = new ArrayList<>();
    private PayManager manager;

    @Before
    public void setUp() {
        // The SDK needs a context for its stores; its server is never called here.
        DomainConfig.debugDomain = "http://localhost:1/";
        TJMetroSdk.getInstance().initRideSdk((Application) RuntimeEnvironment.getApplication(), "app", "key");
        manager = PayManager.getInstance();
        // If retried were left true by an earlier test, the next TOKEN_INVALID would be reported
        // instead of queued.
        manager.retried = false;
        manager.qrCodeCallBack = null;
        manager.signPayChannelCallBack = null;
        UserInfoManager.Holder.INSTANCE.clear();
        // Stands in for the host's user refresh by adding a marker, so a test can see that a
        // refresh was asked for.
        UserInfoManager.Holder.INSTANCE.updateUserInfoCallBack = () -> seen.add("update-user");
        // Cleared so that no WeChat API object from another test is seen by the signing tests.
        PayHelper.wxApi = null;
    }

    @After
    public void tearDown() {
        UserInfoManager.Holder.INSTANCE.clear();
        UserInfoManager.Holder.INSTANCE.updateUserInfoCallBack = null;
        manager.qrCodeCallBack = null;
        manager.signPayChannelCallBack = null;
    }

    /**
     * Builds a successful response with code SUCCESS carrying data, which may be null.
     */
    private <T> BaseResponseEntity<T> ok(T data) {
        BaseResponseEntity<T> entity = new BaseResponseEntity<>();
        entity.resultCode = BaseResponseEntity.SUCCESS;
        entity.resultData = data;
        return entity;
    }

    private OnGetAllPayChannelListCallBack channels() {
        return new OnGetAllPayChannelListCallBack() {
            @Override
            public void success(List<PayChannelEntity> list) {
                seen.add("channels:" + list.size());
            }

            @Override
            public void error(String code, String msg) {
                seen.add("error:" + code + ":" + msg);
            }
        };
    }

    @Test
    public void successDataIsHandedOverAsItCame() {
        // A one-element channel list must arrive as "channels:1".
        new AllPayChannelListSuccess(manager, channels()).onSuccess(ok(Collections.singletonList(new PayChannelEntity())));
        final List<List<TripEntity>> trips = new ArrayList<>();
        new TripRecordListSuccess(manager, new OnGetTripRecordListCallBack() {
            @Override
            public void success(List<TripEntity> list) {
                trips.add(list);
            }

            @Override
            public void error(String code, String msg) {
            }
        }).onSuccess(ok(null));
        assertEquals("channels:1", seen.get(0));
        assertEquals(1, trips.size());
        // Null data is passed on as null, not replaced by an empty list.
        assertNull(trips.get(0));
    }

    @Test
    public void errorsReachTheCallerButAnExpiredTokenIsQueuedOnce() {
        AllPayChannelListError error = new AllPayChannelListError(manager, channels());
        error.onError("3001", "no channel");
        // An ordinary code reaches the caller with its code and message unchanged.
        assertEquals("error:3001:no channel", seen.remove(0));

        // With retried false, this first expired token is not reported. Only the update hook
        // fires, and one call waits in the queue.
        error.onError(PayManager.TOKEN_INVALID, "token expired");
        // held back: the host is asked for a new user and the call waits in the queue
        assertEquals(Collections.singletonList("update-user"), seen);
        assertEquals(1, UserInfoManager.Holder.INSTANCE.pendingCallCount());
        assertTrue(manager.retried);

        seen.clear();
        // retried is now true, so the same code is reported. The expected text shows TOKEN_INVALID
        // is "0001".
        error.onError(PayManager.TOKEN_INVALID, "token expired");
        assertEquals(Collections.singletonList("error:0001:token expired"), seen);
    }

    @Test
    public void defaultChannelErrorIsQueuedWithItsChannel() {
        OnSetDefaultPayChannelResultCallBack callback = new OnSetDefaultPayChannelResultCallBack() {
            @Override
            public void success() {
                seen.add("set");
            }

            @Override
            public void error(String code, String msg) {
                seen.add("error:" + code);
            }
        };
        // This is the first expired token since setUp, so it is queued together with channel "102"
        // and no error is reported.
        new SetDefaultPayChannelError(manager, "102", callback).onError(PayManager.TOKEN_INVALID, "expired");
        assertFalse(seen.contains("error:0001"));
        assertEquals(1, UserInfoManager.Holder.INSTANCE.pendingCallCount());
        // An ordinary code on the same handler type goes straight to the caller.
        new SetDefaultPayChannelError(manager, "102", callback).onError("5000", "busy");
        assertTrue(seen.contains("error:5000"));
    }

    @Test
    public void rideCodeErrorsAreStoredExceptTokenAndNetworkCodes() {
        manager.qrCodeCallBack = new OnGetQrCodeCallBack() {
            @Override
            public void error(String code, String msg) {
                seen.add("qr:" + code);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
            }
        };
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Storing null clears any earlier value. A missing value then reads back as "".
        PayHelper.saveString(context, PayHelper.PAY_STORE, "QRCODETRIPERROR", null);

        // "9999" is reported to the ride-code callback but not stored.
        new QrCodeTripError(manager).onError("9999", "network");
        assertEquals("", PayHelper.getString(context, PayHelper.PAY_STORE, "QRCODETRIPERROR"));
        assertEquals("qr:9999", seen.remove(seen.size() - 1));

        // "3005" is both stored under QRCODETRIPERROR and reported.
        new QrCodeTripError(manager).onError("3005", "unpaid trip");
        String stored = PayHelper.getString(context, PayHelper.PAY_STORE, "QRCODETRIPERROR");
        assertTrue(stored, stored.contains("3005"));
        assertEquals("qr:3005", seen.remove(seen.size() - 1));

        // an expired token is not stored and not reported the first time
        new QrCodeTripError(manager).onError(PayManager.TOKEN_INVALID, "expired");
        // The expired token is neither reported nor written, so the stored "3005" survives.
        assertFalse(seen.contains("qr:0001"));
        assertTrue(PayHelper.getString(context, PayHelper.PAY_STORE, "QRCODETRIPERROR").contains("3005"));
    }

    /**
     * Records a signing success as "signed" and a failure as "sign-error:" plus its code.
     */
    private OnSignPayChannelResultCallBack sign() {
        return new OnSignPayChannelResultCallBack() {
            @Override
            public void success() {
                seen.add("signed");
            }

            @Override
            public void error(String code, String msg) {
                seen.add("sign-error:" + code);
            }
        };
    }

    @Test
    public void alipaySigningOpensTheAgreementPageAndWaits() {
        SignPayChannelEntity entity = new SignPayChannelEntity();
        entity.setAliPayData("{\"agreementPageUrl\":\"alipays://platformapi/startapp?sign=1\"}");
        // For pay type "102", the handler reads agreementPageUrl from the Alipay JSON and starts
        // an ACTION_VIEW intent on it, which Robolectric keeps as the next started activity.
        new SignPayChannelSuccess(manager, sign(), "102").onSuccess(ok(entity));
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("alipays://platformapi/startapp?sign=1", started.getDataString());
        // nothing is reported until the signing comes back: the result is not taken as signed
        assertTrue(seen.isEmpty());
        // The callback is parked on the manager until the signing result comes back.
        assertTrue(manager.signPayChannelCallBack != null);
    }

    @Test
    public void wechatSigningWithoutAnAppIdIsRefused() {
        SignPayChannelEntity entity = new SignPayChannelEntity();
        entity.setWechatData(new java.util.HashMap<>());
        // Pay type "103" with an empty WeChat data map has no app id, so it fails with "10005".
        new SignPayChannelSuccess(manager, sign(), "103").onSuccess(ok(entity));
        assertEquals(Collections.singletonList("sign-error:10005"), seen);
    }

    @Test
    public void otherPayTypesDoNothing() {
        // Pay type "106" takes neither branch: no callback fires.
        new SignPayChannelSuccess(manager, sign(), "106").onSuccess(ok(new SignPayChannelEntity()));
        assertTrue(seen.isEmpty());
    }
}
