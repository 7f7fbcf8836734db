/*
 * Runs BwtUnicomSDK.getQRCode against a RideCodeServer on a free local port, reached through the
 * unicom.baseUrl system property. Each getQRCode call ends in one callback, which appends "code"
 * or "failed:<code>" to events and keeps any code result. await pumps the main looper until the
 * first event arrives. Server setup through addUser and failOnlineCodes decides which answer each
 * test expects.
 */
package com.torderix.unicomsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torderix.unicomsdk.yientity.IQrCodeResult;
import com.torderix.unicomsdk.yisdkinterface.OnGetQrCodeImageCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.partner.RideCodeServer;

/**
 * Chongqing ride code through BwtUnicomSDK.getQRCode against the local ride-code
 * platform: the partner address moved onto this machine, an offline code for a registered user
 * that the gate accepts, an unknown user refused, and an online code still refused after a new
 * session auth reported instead of asked for again without end.
 */
@RunWith(RobolectricTestRunner.class)
public class UnicomRideCodeServerTest {

    private RideCodeServer server;
    /**
     * Copy-on-write lists, since callbacks may append from other threads while the test thread
     * reads.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<IQrCodeResult> codes = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = (RideCodeServer) new RideCodeServer().start(0);
        // Set before init and cleared in tearDown, so the partner url in params is redirected here
        // only for these tests.
        System.setProperty("unicom.baseUrl", server.baseUrl() + "/");
        BwtUnicomSDK.init(RuntimeEnvironment.getApplication());
        // Every app-auth request is answered at once with the same order id and user id and an
        // empty third value.
        BwtUnicomSDK.getInstance().registerOnAppAuthCallBack((orderId, userId, orderJson, orderType, businessType, back) ->
                back.needAuthCallBack(orderId, userId, ""));
    }

    @After
    public void tearDown() {
        System.clearProperty("unicom.baseUrl");
        server.stop();
    }

    @Test
    public void registeredUserGetsAnOfflineCodeTheGateAccepts() {
        server.addUser("cq-user-1", "cq-scope");
        BwtUnicomSDK.getInstance().getQRCode(params("cq-user-1"), callBack());
        await();
        assertEquals("code", events.get(0));
        IQrCodeResult code = codes.get(0);
        assertTrue(code.getBitmap() != null);
        // The gate check is per user: the code matches cq-user-1 and is refused for cq-user-2.
        assertTrue(server.acceptsCode("cq-user-1", code.getQrcodeData()));
        assertTrue(!server.acceptsCode("cq-user-2", code.getQrcodeData()));
    }

    @Test
    public void unknownUserIsRefused() {
        BwtUnicomSDK.getInstance().getQRCode(params("cq-stranger"), callBack());
        await();
        assertEquals("failed:" + RideCodeServer.USER_NOT_FOUND, events.get(0));
    }

    @Test
    public void onlineCodeStillRefusedAfterSessionAuthIsReported() {
        server.addUser("cq-user-3", "cq-scope");
        // Online codes fail with 10006, and the test expects that code as the single reported
        // failure.
        server.failOnlineCodes("10006");
        BwtUnicomSDK.getInstance().getQRCode(params("cq-user-3"), callBack());
        await();
        assertEquals("failed:10006", events.get(0));
    }

    /**
     * serviceScope here matches the scope given to addUser.
     */
    private Map<String, String> params(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", "cq-app");
        params.put("apiKey", "cq-key");
        params.put("pubilckey", "cq-public-key");
        params.put("url", "https://partner.invalid/cgyx/");
        params.put("userId", userId);
        params.put("cardId", "cq-card");
        params.put("serviceScope", "cq-scope");
        params.put("cityId", "5000");
        return params;
    }

    private OnGetQrCodeImageCallBack callBack() {
        return new OnGetQrCodeImageCallBack() {
            @Override
            public void onSuccess(IQrCodeResult qrCodeResult) {
                codes.add(qrCodeResult);
                events.add("code");
            }

            @Override
            public void onFail(String errorCode, String message) {
                events.add("failed:" + errorCode);
            }
        };
    }

    /**
     * Waits only for the first event, in 20 ms steps for at most 500 rounds, about 10 seconds.
     */
    private void await() {
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (events.isEmpty()) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        assertTrue("no answer from the ride-code platform", !events.isEmpty());
    }
}
