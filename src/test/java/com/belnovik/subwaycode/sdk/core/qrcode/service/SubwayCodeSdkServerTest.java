/*
 * Exercises the SDK's ride-code service end to end against a SubwayCodeServer started on a free
 * local port, with the SDK's base URL pointed at it. Every callback turns its answer into a short
 * string and appends it to the shared events list. await(n) pumps the Robolectric main looper
 * until n strings exist, so assertions read events by arrival position. Tests chain SDK calls in
 * the order the service needs them: sign a channel, open the business, then ask for codes. Between
 * calls they flip server-side state with confirmSigning, recordTrip, acceptPayments or
 * issueOfflineCodes to change what the next call gets.
 */
package com.belnovik.subwaycode.sdk.core.qrcode.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.belnovik.subwaycode.sdk.common.RPSDK;
import com.belnovik.subwaycode.sdk.common.storage.PreferenceStore;
import com.belnovik.subwaycode.sdk.core.qrcode.http.HttpServiceConfig;
import com.belnovik.subwaycode.sdk.core.qrcode.util.CallbackHolder;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.GenerateTransportCodeImageCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.GetAllPayChannelListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.OpenBusinessCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryMatchedRecordsListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryQrCodeBusinessStatusCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.SignPayChannelCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.UnionPayCloudQuickPassRepaymentCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchedRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPPayChannelBean;
import com.belnovik.subwaycode.sdk.session.qrcode.service.RPQrCodeServiceImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.partner.SubwayCodeServer;

/**
 * Beijing ride code through the SDK's own calls against the local ride-code server:
 * opening with a signed channel, the ride code, an unpaid fare blocking it until repaid, and the
 * refusals of an unknown user and a wrong app secret, and a code still shown when a background
 * refresh has no token.
 */
@RunWith(RobolectricTestRunner.class)
public class SubwayCodeSdkServerTest {

    private SubwayCodeServer server;
    private RPQrCodeServiceImpl service;
    private Application app;
    /**
     * Grows through a whole test. The count passed to await is therefore the running total, not
     * the number of new answers.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl() then reports the address actually
        // bound.
        server = (SubwayCodeServer) new SubwayCodeServer().start(0);
        // initWithAppId below sends this same id and secret. The refusal test later re-initialises
        // with a different secret to get 2011.
        server.addApp("bj-app", "bj-secret");
        // Set before registration and init, so every request this test makes goes to the local
        // server.
        HttpServiceConfig.baseUrl = server.baseUrl() + "/";
        app = RuntimeEnvironment.getApplication();
        // Registration with the Robolectric application comes before getService, which hands back
        // the service the tests drive.
        RPSDK.getInstance().registerRPSDK(app);
        service = RPSDK.getInstance().getService();
        service.initWithAppId("bj-app", "bj-secret", "1101", "01");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void rideCodeNeedsAConfirmedChannelAndAnOpenBusiness() {
        server.addUser("bj-user-1", "token-1");
        // The SDK gets the same id and token the server just registered. A token that does not
        // match is refused with 2006, as the last test shows.
        service.setUserOpenId("bj-user-1", "token-1");

        // Both calls before any signing are awaited one at a time, so their answers land at
        // positions 0 and 1 in a fixed order: not open, then code error 2012.
        service.queryQrCodeBusinessStatus(statusCallBack());
        await(1);
        service.generateTransportCodeImage(codeCallBack());
        await(2);
        service.signPayChannel(app, "61", signCallBack());
        await(3);
        assertEquals("opened:false", events.get(0));
        assertEquals("code-error:2012", events.get(1));
        // The success data of signPayChannel, with the "signed:" prefix stripped, is used as the
        // order number for openQrCodeBusiness.
        String orderNum = events.get(2).substring("signed:".length());

        service.openQrCodeBusiness(orderNum, openCallBack());
        await(4);
        // Opening before the server has confirmed the signing fails. Only the prefix is checked
        // because the open callback appends the error message.
        assertTrue(events.get(3), events.get(3).startsWith("open-error:2011"));

        // Once the signing is confirmed, the same order number opens the business.
        server.confirmSigning("bj-user-1", "61");
        service.openQrCodeBusiness(orderNum, openCallBack());
        await(5);
        assertEquals("opened", events.get(4));
        service.queryQrCodeBusinessStatus(statusCallBack());
        await(6);
        service.getAllPayChannelList(channelsCallBack());
        await(7);
        assertEquals("opened:true", events.get(5));
        // Signed channels come before the bar and unsigned ones after, each as type=status. Here
        // channel 61 is signed with status 1, while 31 and 41 stay unsigned with status 0.
        assertEquals("channels:61=1|31=0,41=0", events.get(6));

        service.generateTransportCodeImage(codeCallBack());
        await(8);
        assertEquals("code:true", events.get(7));
        // Across both code requests of this test, the server must have seen exactly one signQrCode
        // call.
        assertEquals(1, server.calls("signQrCode"));
    }

    @Test
    public void unpaidFareBlocksTheCodeUntilRepaid() {
        server.addUser("bj-user-2", "token-2");
        service.setUserOpenId("bj-user-2", "token-2");
        service.signPayChannel(app, "61", signCallBack());
        await(1);
        server.confirmSigning("bj-user-2", "61");
        service.openQrCodeBusiness(events.get(0).substring("signed:".length()), openCallBack());
        await(2);

        // recordTrip returns the trip's identifier. The blocked code request reports it in its
        // params under exitHashValue, which the code callback appends, giving
        // "code-error:2013:<trip>".
        String trip = server.recordTrip("bj-user-2", "Xidan", "Guomao", 400);
        service.generateTransportCodeImage(codeCallBack());
        await(3);
        service.queryMatchedRecordsList("0", matchedCallBack());
        await(4);
        assertEquals("code-error:2013:" + trip, events.get(2));
        // While the fare is unpaid, the trip list shows the recorded journey with the server's
        // PAY_FAILED status.
        assertEquals("trips:Xidan-Guomao/" + SubwayCodeServer.PAY_FAILED, events.get(3));

        service.unionPayCloudQuickPassRepayment(trip, repayCallBack());
        await(5);
        // Repayment is refused with 2011 until the server is told to accept this user's payments.
        assertTrue(events.get(4), events.get(4).startsWith("repay-error:2011"));

        server.acceptPayments("bj-user-2");
        service.unionPayCloudQuickPassRepayment(trip, repayCallBack());
        await(6);
        assertEquals("repaid", events.get(5));
        service.queryMatchedRecordsList("0", matchedCallBack());
        await(7);
        service.generateTransportCodeImage(codeCallBack());
        await(8);
        // After repaying, the same trip reports PAID and the next code request succeeds. Events 6
        // and 7 are read only after both awaits.
        assertEquals("trips:Xidan-Guomao/" + SubwayCodeServer.PAID, events.get(6));
        assertEquals("code:true", events.get(7));
    }

    @Test
    public void noOfflineCodesAfterARefreshIsReportedOnce() {
        server.addUser("bj-user-4", "token-4");
        service.setUserOpenId("bj-user-4", "token-4");
        service.signPayChannel(app, "61", signCallBack());
        await(1);
        server.confirmSigning("bj-user-4", "61");
        service.openQrCodeBusiness(events.get(0).substring("signed:".length()), openCallBack());
        await(2);

        // With zero offline codes issued, the code request ends in one 2001 error at position 2.
        // By then the server must have answered checkQrCodeData twice.
        server.issueOfflineCodes(0);
        service.generateTransportCodeImage(codeCallBack());
        await(3);
        assertEquals("code-error:2001", events.get(2));
        assertEquals(2, server.calls("checkQrCodeData"));
    }

    @Test
    public void fifthCodeWithAnEmptyTokenIsStillShown() {
        // openUser leaves the sign and open answers at events 0 and 1. The loop's four codes
        // therefore land at positions 2 to 5, each awaited before the next request.
        openUser("bj-user-5", "token-5");
        for (int i = 1; i <= 4; i++) {
            service.generateTransportCodeImage(codeCallBack());
            await(2 + i);
        }
        // The token is cleared only on the SDK side; the server still knows this user with
        // token-5.
        service.setUserOpenId("bj-user-5", "");
        // The fifth code starts a background refresh, which has no token to send.
        service.generateTransportCodeImage(codeCallBack());
        await(7);
        // Position 6 is the fifth code, which must still succeed although the refresh it starts
        // has no token.
        assertEquals("code:true", events.get(6));
    }

    @Test
    public void codeWithAStaleSignAndAnEmptyTokenIsStillShown() {
        openUser("bj-user-6", "token-6");
        service.generateTransportCodeImage(codeCallBack());
        await(3);
        // The sign was fetched two days ago, so a fresh one is prefetched, without a token.
        PreferenceStore.putLong("bj-user-6RPSDK_QRCODE_SIGN_TIME", System.currentTimeMillis() / 1000 - 2 * 86400);
        service.setUserOpenId("bj-user-6", "");
        service.generateTransportCodeImage(codeCallBack());
        await(4);
        assertEquals("code:true", events.get(3));
    }

    @Test
    public void signStillInProgressOnReturnIsAskedAgainLater() throws Exception {
        server.addUser("bj-user-7", "token-7");
        service.setUserOpenId("bj-user-7", "token-7");
        service.signPayChannel(app, "61", signCallBack());
        await(1);
        // queryPendingSignResult reports through the static CallbackHolder.callback, so a fresh
        // sign callback is placed there first. Its answer becomes event 1, after the first signing
        // answer at 0.
        CallbackHolder.callback = signCallBack();
        SubwayCodeSdk.queryPendingSignResult();
        // A second of answers while the sign is pending, with no time passing on the app's clock.
        for (int i = 0; i < 50 && events.size() < 2; i++) {
            // idle runs only tasks already due and leaves the scheduler clock where it is. 50
            // rounds of 20 ms give about one second of real time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        server.confirmSigning("bj-user-7", "61");
        // Each idleFor moves the main looper's clock on by one second, so delayed re-queries
        // become due. At most 500 rounds are tried before the assert.
        for (int i = 0; i < 500 && events.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        // The re-query after confirmation must report success with 61 as its data.
        assertEquals("signed:61", events.get(1));
    }

    @Test
    public void unknownUserAndWrongSecretAreRefused() {
        server.addUser("bj-user-3", "token-3");
        service.setUserOpenId("bj-user-3", "stale-token");
        service.queryQrCodeBusinessStatus(statusCallBack());
        // Waits for two events because a refused status query produces both a failure and a "not
        // open" answer.
        await(2);
        // A refused status query reports the failure and then "not open".
        assertEquals("[status-error:2006, opened:false]", events.toString());

        service.setUserOpenId("bj-user-3", "token-3");
        // The app id is the same, but the secret differs from the one the server registered, so
        // the next request is refused with 2011.
        service.initWithAppId("bj-app", "other-secret", "1101", "01");
        service.queryQrCodeBusinessStatus(statusCallBack());
        await(3);
        assertTrue(events.get(2), events.get(2).startsWith("status-error:2011"));
    }

    /**
     * Expects an empty events list and leaves exactly two entries: the sign answer at 0 and the
     * open answer at 1. Channel 61 is confirmed between the two calls.
     */
    private void openUser(String openId, String token) {
        server.addUser(openId, token);
        service.setUserOpenId(openId, token);
        service.signPayChannel(app, "61", signCallBack());
        await(1);
        server.confirmSigning(openId, "61");
        service.openQrCodeBusiness(events.get(0).substring("signed:".length()), openCallBack());
        await(2);
    }

    /**
     * Waits for the running total to reach count. Each round runs the main-looper tasks that are
     * due, then sleeps 20 ms if still short, so 500 rounds allow about 10 seconds. Interruption
     * and timeout both fail the test, and a timeout lists the events gathered.
     */
    private void await(int count) {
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
        assertTrue("no answer from the ride-code server: " + events, events.size() >= count);
    }

    private QueryQrCodeBusinessStatusCallBack statusCallBack() {
        return new QueryQrCodeBusinessStatusCallBack() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                events.add("status-error:" + errorCode);
            }

            @Override
            public void onSuccess(boolean isOpenBusiness) {
                events.add("opened:" + isOpenBusiness);
            }
        };
    }

    private GenerateTransportCodeImageCallBack codeCallBack() {
        return new GenerateTransportCodeImageCallBack() {
            @Override
            public void onSuccess(Bitmap qrCodeImage, long expireMillis) {
                events.add("code:" + (qrCodeImage != null));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, Map<String, String> params) {
                // With null params only the code is recorded. Otherwise the exitHashValue entry is
                // appended after a colon, which prints "null" if the map lacks it.
                events.add("code-error:" + errorCode + (params == null ? "" : ":" + params.get("exitHashValue")));
            }
        };
    }

    private SignPayChannelCallBack signCallBack() {
        return new SignPayChannelCallBack() {
            @Override
            public void onSuccess(String data) {
                events.add("signed:" + data);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                events.add("sign-error:" + errorCode);
            }
        };
    }

    private OpenBusinessCallBack openCallBack() {
        return new OpenBusinessCallBack() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                events.add("open-error:" + errorCode + ":" + errorMsg);
            }

            @Override
            public void onSuccess() {
                events.add("opened");
            }
        };
    }

    private GetAllPayChannelListCallBack channelsCallBack() {
        return new GetAllPayChannelListCallBack() {
            @Override
            public void onSuccess(ArrayList<RPPayChannelBean> signed, ArrayList<RPPayChannelBean> unsigned) {
                events.add("channels:" + channels(signed) + "|" + channels(unsigned));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                events.add("channels-error:" + errorCode);
            }
        };
    }

    /**
     * A comma goes before every entry but the first. An empty list gives an empty string, and two
     * entries give, for example, "31=0,41=0".
     */
    private static String channels(List<RPPayChannelBean> list) {
        StringBuilder out = new StringBuilder();
        for (RPPayChannelBean bean : list) {
            out.append(out.length() == 0 ? "" : ",").append(bean.getPayChannelType()).append('=').append(bean.getStatus());
        }
        return out.toString();
    }

    private QueryMatchedRecordsListCallBack matchedCallBack() {
        return new QueryMatchedRecordsListCallBack() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                events.add("trips-error:" + errorCode);
            }

            @Override
            public void onSuccess(ArrayList<RPGetMatchedRecordResBean> dataList) {
                // Each trip becomes start-end/paymentStatus, joined by commas in the order the
                // list gives them.
                StringBuilder out = new StringBuilder();
                for (RPGetMatchedRecordResBean trip : dataList) {
                    out.append(out.length() == 0 ? "" : ",").append(trip.getStartStation()).append('-')
                            .append(trip.getEndStation()).append('/').append(trip.getPaymentStatus());
                }
                events.add("trips:" + out);
            }
        };
    }

    private UnionPayCloudQuickPassRepaymentCallBack repayCallBack() {
        return new UnionPayCloudQuickPassRepaymentCallBack() {
            @Override
            public void onSuccess() {
                events.add("repaid");
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                events.add("repay-error:" + errorCode);
            }
        };
    }
}
