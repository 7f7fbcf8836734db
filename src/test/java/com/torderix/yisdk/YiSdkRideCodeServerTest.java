/*
 * Runs BwtSYXSdk against a RideCodeServer on a free local port, reached through the
 * ridecode.baseUrl system property. Each code request ends in one callback, which appends "code"
 * or "failed:<code>" to events and keeps any result. await pumps the main looper until the first
 * event arrives. What each test expects follows from how the server is set up: a registered user,
 * no user, or failing online codes.
 */
package com.torderix.yisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.sdk.SdkEntry;

import com.torderix.yisdk.yientity.IQrCodeResult;
import com.torderix.yisdk.yisdkinterface.OnGetQrCodeImageCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.partner.RideCodeServer;

/**
 * Suzhou / Wuxi / Dalian / Changzhou ride code through BwtSYXSdk against the local
 * ride-code platform: the partner domain moved onto this machine, an offline code for a registered
 * user that the gate accepts, an unknown user refused, and an online code still refused after a
 * new session auth reported instead of asked for again without end.
 */
@RunWith(RobolectricTestRunner.class)
public class YiSdkRideCodeServerTest {

    private RideCodeServer server;
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<IQrCodeResult> codes = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = (RideCodeServer) new RideCodeServer().start(0);
        // Set before the SDK is set up and cleared in tearDown, so the domain set below is
        // redirected here only for these tests.
        System.setProperty("ridecode.baseUrl", server.baseUrl() + "/");
        Application app = RuntimeEnvironment.getApplication();
        // SdkEntry is initialised before the ride SDK is given its domain and app id.
        SdkEntry.init(app);
        BwtSYXSdk.getInstance().setDomain("https://partner.invalid/sz/");
        BwtSYXSdk.getInstance().initRideSdk(app, "sz-app", "1.0", "01");
    }

    @After
    public void tearDown() {
        System.clearProperty("ridecode.baseUrl");
        server.stop();
    }

    @Test
    public void registeredUserGetsAnOfflineCodeTheGateAccepts() {
        server.addUser("sz-card-1", "default");
        // The first argument is the user the server must know, and the code must pass the gate
        // check for that user.
        BwtSYXSdk.getInstance().getQRCodeImageWithUserId("sz-card-1", "token-1", "13900000003", "", "", callBack());
        await();
        assertEquals("code", events.get(0));
        assertTrue(codes.get(0).getBitmap() != null);
        assertTrue(server.acceptsCode("sz-card-1", codes.get(0).getQrcodeData()));
    }

    @Test
    public void unknownUserIsRefused() {
        // There is no addUser here, so the server answers with its USER_NOT_FOUND code.
        BwtSYXSdk.getInstance().getQRCodeImageWithUserId("sz-stranger", "token-2", "13900000004", "", "", callBack());
        await();
        assertEquals("failed:" + RideCodeServer.USER_NOT_FOUND, events.get(0));
    }

    @Test
    public void onlineCodeStillRefusedAfterSessionAuthIsReported() {
        server.addUser("sz-card-3", "default");
        // With online codes failing with 10006, that failure must be the one reported.
        server.failOnlineCodes("10006");
        BwtSYXSdk.getInstance().getQRCodeImageWithUserId("sz-card-3", "token-3", "13900000005", "", "", callBack());
        await();
        assertEquals("failed:10006", events.get(0));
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
