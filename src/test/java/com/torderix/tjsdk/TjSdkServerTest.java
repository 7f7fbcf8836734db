/*
 * Drives TJMetroSdk's public calls against a TjSdkServer started for each test, whose base address
 * is set as the SDK's debug domain. Each SDK callback appends a short text event to a shared list.
 * await(n) pumps the main looper until n events exist, and the tests then compare that list to the
 * expected order. The server's own methods act as the outside world between calls: confirming an
 * Alipay signing, gate entry and exit, accepting payments and renewing a token. Setup resets the
 * UserInfoManager singleton and sets user "tj-user" with "token-1", the pair registered on the
 * server.
 */
package com.torderix.tjsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import abc.data.UserInfoManager;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.torderix.tjsdk.bwtinterface.OnGetPayChannelListCallBack;
import com.torderix.tjsdk.bwtinterface.OnGetQrCodeCallBack;
import com.torderix.tjsdk.bwtinterface.OnGetTripRecordListCallBack;
import com.torderix.tjsdk.bwtinterface.OnOpenQrCodeBusinessCallBack;
import com.torderix.tjsdk.bwtinterface.OnQrCodeStatusCallBack;
import com.torderix.tjsdk.bwtinterface.OnSignPayChannelResultCallBack;
import com.torderix.tjsdk.bwtinterface.OnTripPayResultCallBack;
import com.torderix.tjsdk.entity.PayChannelEntity;
import com.torderix.tjsdk.entity.TripEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.partner.TjSdkServer;

/**
 * Tianjin ride code through TJMetroSdk's own calls against the local ride-code server:
 * signing and opening, the ride code, an unpaid trip until payment is accepted, and the refusals
 * of a stale token (replayed with the new one) and a wrong app secret.
 */
@RunWith(RobolectricTestRunner.class)
public class TjSdkServerTest {

    /**
     * Created and started fresh for every test, and stopped in tearDown.
     */
    private TjSdkServer server;
    /**
     * The SDK is a singleton, so setUp runs initRideSdk again each time with the app id and secret
     * registered on the server.
     */
    private TJMetroSdk sdk;
    /**
     * Filled in arrival order by the callback factories below; the tests check it by index or with
     * toString.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = (TjSdkServer) new TjSdkServer().start(0);
        server.addApp("tj-app", "tj-secret").addUser("tj-user", "token-1");
        sdk = TJMetroSdk.getInstance();
        // Switches out of release mode before the debug domain is set, so requests go to the local
        // server's base address.
        sdk.setRelease(false);
        sdk.setDebugDomain(server.baseUrl());
        sdk.initRideSdk((Application) RuntimeEnvironment.getApplication(), "tj-app", "tj-secret");
        UserInfoManager.Holder.INSTANCE.clear();
        UserInfoManager.Holder.INSTANCE.updateUserInfoCallBack = null;
        // Set after clear() so every test starts signed in with the token the server knows.
        UserInfoManager.Holder.INSTANCE.setUserInfo("tj-user", "token-1");
    }

    @After
    public void tearDown() {
        UserInfoManager.Holder.INSTANCE.clear();
        UserInfoManager.Holder.INSTANCE.updateUserInfoCallBack = null;
        server.stop();
    }

    @Test
    public void rideCodeAfterSigningAndOpening() {
        // Each call is followed by await with the running event total, so the next call starts
        // only once the previous answer has arrived.
        sdk.queryQrCodeStatus(statusCallBack());
        await(1);
        sdk.getQrCode(codeCallBack());
        await(2);
        sdk.openQrCodeBusiness(openCallBack());
        await(3);
        sdk.getQrCode(codeCallBack());
        await(4);
        // Before opening, the status is false and the code is refused with 2002. After opening,
        // the code is still refused, now with 2001, because no pay channel has been signed yet.
        assertEquals("[opened:false, code-error:2002, opened, code-error:2001]", events.toString());

        // Signing does not call back here; it starts an activity whose data is the server's
        // agreement page, which agreementPage() waits for.
        sdk.signPayChannel("102", "http://localhost/return", signCallBack());
        assertTrue(agreementPage().startsWith(server.baseUrl() + "/tjsdk/alipay/agreement"));
        sdk.getPayChannelList(channelsCallBack());
        await(5);
        // Until the server confirms the signing, the channel list is empty ("channels:").
        // Afterwards it lists channel 102 with state 1.
        server.confirmSigning("tj-user", "102");
        sdk.getPayChannelList(channelsCallBack());
        await(6);
        assertEquals("channels:", events.get(4));
        assertEquals("channels:102/1", events.get(5));

        sdk.getQrCode(codeCallBack());
        await(7);
        // With the business opened and a channel signed, the code arrives as a non-null bitmap.
        assertEquals("code:true", events.get(6));
    }

    @Test
    public void unpaidTripBlocksTheCodeUntilPaymentIsAccepted() {
        // The agreement page has to be collected so that its started activity does not remain
        // queued. Signing is then confirmed server-side before opening.
        sdk.signPayChannel("102", "http://localhost/return", signCallBack());
        agreementPage();
        server.confirmSigning("tj-user", "102");
        sdk.openQrCodeBusiness(openCallBack());
        await(1);
        server.enter("tj-user", "Xiaobailou");
        // Entering and exiting with an amount of 300 leaves a trip on the server; exit returns its
        // travel id.
        String trip = server.exit("tj-user", "Tianjin Station", 300);

        sdk.getTripRecordList(1, 10, tripsCallBack());
        await(2);
        sdk.getQrCode(codeCallBack());
        await(3);
        sdk.tripPay(trip, payCallBack());
        await(4);
        // The unpaid trip is listed with state 5 and an amount paid of 0. The code is refused with
        // 2003, and paying fails with 4001 while the server refuses payments.
        assertEquals("[opened, trips:" + trip + "/5/0, code-error:2003, pay-error:4001]", events.toString());

        // From here the server accepts payment, so the same trip can be paid.
        server.acceptPayments("tj-user");
        sdk.tripPay(trip, payCallBack());
        await(5);
        sdk.getTripRecordList(1, 10, tripsCallBack());
        await(6);
        sdk.getQrCode(codeCallBack());
        await(7);
        assertEquals("paid", events.get(4));
        // After payment the trip shows state 2 with the full 300 paid, and the code is issued
        // again.
        assertEquals("trips:" + trip + "/2/300", events.get(5));
        assertEquals("code:true", events.get(6));
    }

    @Test
    public void staleTokenIsReplayedWithTheNewOneAndAWrongSecretIsRefused() {
        // The server now knows only token-2, so the first status request with token-1 is refused
        // as stale.
        server.renewToken("tj-user", "token-2");
        // The host callback records that it was asked, then sets the new token. Setting it replays
        // the queued status request.
        sdk.registerUpdateUserInfoCallBack(() -> {
            events.add("asked-for-user");
            UserInfoManager.Holder.INSTANCE.setUserInfo("tj-user", "token-2");
        });
        sdk.queryQrCodeStatus(statusCallBack());
        // Two events are expected: the host being asked, then the replayed status answer.
        await(2);
        assertEquals("[asked-for-user, opened:false]", events.toString());

        // Initialising again with a secret the server does not hold makes the signature check fail
        // on the server.
        sdk.initRideSdk((Application) RuntimeEnvironment.getApplication(), "tj-app", "other-secret");
        sdk.queryQrCodeStatus(statusCallBack());
        await(3);
        assertEquals("status-error:" + TjSdkServer.BAD_SIGN, events.get(2));
    }

    /** Waits for the Alipay agreement page the SDK opens after a signing request; returns its address. */
    private String agreementPage() {
        // Up to 500 rounds of 20 ms, about ten seconds. Each round runs the main-looper work
        // first, so a startActivity posted there has happened before the check.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                // The intent's data is the page address.
                return String.valueOf(started.getData());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no agreement page opened: " + events);
    }

    private void await(int count) {
        // The same bound of 500 rounds of 20 ms. It stops as soon as the count is reached, and
        // idles the main looper so callbacks posted to it can add their events.
        for (int i = 0; i < 500 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (events.size() < count) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        // Fails with the events seen so far, which shows which step never answered.
        assertTrue("no answer from the Tianjin server: " + events, events.size() >= count);
    }

    private OnQrCodeStatusCallBack statusCallBack() {
        return new OnQrCodeStatusCallBack() {
            @Override
            public void success(boolean opened, String message) {
                events.add("opened:" + opened);
            }

            @Override
            public void error(String code, String msg) {
                events.add("status-error:" + code);
            }
        };
    }

    private OnGetQrCodeCallBack codeCallBack() {
        return new OnGetQrCodeCallBack() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // Only whether a bitmap came is recorded, as "code:true" or "code:false".
                events.add("code:" + (bitmap != null));
            }

            @Override
            public void error(String code, String msg) {
                events.add("code-error:" + code);
            }
        };
    }

    private OnOpenQrCodeBusinessCallBack openCallBack() {
        return new OnOpenQrCodeBusinessCallBack() {
            @Override
            public void success() {
                events.add("opened");
            }

            @Override
            public void error(String code, String msg) {
                events.add("open-error:" + code);
            }
        };
    }

    private OnSignPayChannelResultCallBack signCallBack() {
        return new OnSignPayChannelResultCallBack() {
            @Override
            public void success() {
                events.add("signed");
            }

            @Override
            public void error(String code, String msg) {
                events.add("sign-error:" + code);
            }
        };
    }

    private OnGetPayChannelListCallBack channelsCallBack() {
        return new OnGetPayChannelListCallBack() {
            @Override
            public void success(List<PayChannelEntity> list) {
                StringBuilder out = new StringBuilder();
                for (PayChannelEntity entity : list) {
                    // Writes "payWay/pwState" for each channel, separated by commas; an empty list
                    // gives just "channels:".
                    out.append(out.length() == 0 ? "" : ",").append(entity.payWay).append('/').append(entity.pwState);
                }
                events.add("channels:" + out);
            }

            @Override
            public void error(String code, String msg) {
                events.add("channels-error:" + code);
            }
        };
    }

    private OnGetTripRecordListCallBack tripsCallBack() {
        return new OnGetTripRecordListCallBack() {
            @Override
            public void success(List<TripEntity> list) {
                StringBuilder out = new StringBuilder();
                for (TripEntity trip : list) {
                    // Writes "travelId/state/amountPay" for each trip, separated by commas.
                    out.append(out.length() == 0 ? "" : ",").append(trip.travelId).append('/').append(trip.state)
                            .append('/').append(trip.amountPay);
                }
                events.add("trips:" + out);
            }

            @Override
            public void error(String code, String msg) {
                events.add("trips-error:" + code);
            }
        };
    }

    private OnTripPayResultCallBack payCallBack() {
        return new OnTripPayResultCallBack() {
            @Override
            public void success() {
                events.add("paid");
            }

            @Override
            public void error(String code, String msg) {
                events.add("pay-error:" + code);
            }
        };
    }
}
