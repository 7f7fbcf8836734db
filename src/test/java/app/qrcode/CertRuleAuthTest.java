/*
 * Checks how AuthStore picks the next step for a user and card pair from saved cert rules and
 * their refresh times. It also checks how QrCertParser derives an issue time from a rule, how
 * AuthTracker classifies error codes and numbers requests, and how QrCodeSyncManager reports a
 * rule sync that never completes. Rules are built from JSON through Gson. Times are formatted
 * relative to the current clock, so they fall in the future or past whenever the test runs. Each
 * test uses its own user and card ids.
 */
package app.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import abc.api.NetworkClient;
import abc.callback.SyncCallback;
import abc.cert.CertRuleRepository;
import abc.cert.QrCertParser;
import abc.result.AuthCheckResult;
import app.auth.CertRule;
import app.auth.RefreshInfo;
import app.status.ErrorCode;
import app.storage.AppStorage;

import com.google.gson.Gson;
import com.torderix.sdk.core.util.RideCodeCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Cert rules and stored auth: which step a code request takes next, and the issue time a rule
 * gives.
 */
@RunWith(RobolectricTestRunner.class)
public class CertRuleAuthTest {

    /**
     * Formats now plus the offset as yyyyMMddHHmmss; an offset of 3600_000 gives a time one hour
     * ahead and -1000 one second back.
     */
    private static String time(long offsetMillis) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    /**
     * Builds a refresh answer with a single cert rule of rule type "01" for the given service
     * scope, so a saved answer covers that scope only.
     */
    private static RefreshInfo rules(String authRefresh, String ruleRefresh, String scope) {
        String json = "{\"auth_refresh_time\":\"" + authRefresh + "\",\"rule_refresh_time\":\"" + ruleRefresh
                + "\",\"cert_list\":[{\"rule_type\":\"01\",\"service_scope\":\"" + scope + "\",\"criterion_type\":\"01\"}]}";
        return new Gson().fromJson(json, RefreshInfo.class);
    }

    @Before
    public void setUp() {
        AppStorage.initStorageMode();
    }

    @Test
    public void missingParametersFailWithParameterError() {
        // An empty card id alone is enough to be reported as a parameter error.
        AuthCheckResult result = AuthStore.checkAuthState("u1", "", "scope");
        assertTrue(result.hasError);
        assertEquals(ErrorCode.PARAMETER_ERROR.getCode(), result.errorCode);
    }

    @Test
    public void withoutRulesAQrCodeAuthIsNeeded() {
        // Nothing is saved for u2 and c2, so the answer is neither success nor error but a request
        // for session auth.
        AuthCheckResult result = AuthStore.checkAuthState("u2", "c2", "scope");
        assertFalse(result.success);
        assertFalse(result.hasError);
        assertTrue(result.needSessionAuth);
    }

    @Test
    public void savedRulesForTheScopeAreUsableUntilTheirRefreshTimes() {
        assertTrue(AuthStore.checkAndSaveAuth("u3", "c3", System.currentTimeMillis(), "scope",
                rules(time(3600_000), time(3600_000), "scope")));

        assertTrue(AuthStore.checkAuthState("u3", "c3", "scope").success);
        // checkAuth's first value agrees with checkAuthState's success here; its third value is
        // the one asserted below for a scope that has no rule.
        assertTrue(AuthStore.checkAuth("u3", "c3", "scope").first);
        assertEquals("01", CertRuleRepository.getInstance().getRuleTypeFor("u3", "c3"));
        assertNotNull(RideCodeCore.getCertRule("u3", "c3", "scope"));
        // another scope has no rule: a QR-code auth would not help
        assertTrue(AuthStore.checkAuth("u3", "c3", "other").third);
    }

    @Test
    public void passedRuleRefreshMeansSyncAndPassedAuthRefreshMeansAuth() {
        // Auth refresh is an hour ahead but rule refresh one second past. All three flags false is
        // the state that calls for a rule sync.
        AuthStore.checkAndSaveAuth("u4", "c4", System.currentTimeMillis(), "scope", rules(time(3600_000), time(-1000), "scope"));
        AuthCheckResult sync = AuthStore.checkAuthState("u4", "c4", "scope");
        assertFalse(sync.success || sync.hasError || sync.needSessionAuth);

        // Saving again for the same user and card replaces the rules, now with auth refresh past
        // and rule refresh ahead, which turns the answer into a session auth request.
        AuthStore.checkAndSaveAuth("u4", "c4", System.currentTimeMillis(), "scope", rules(time(-1000), time(3600_000), "scope"));
        assertTrue(AuthStore.checkAuthState("u4", "c4", "scope").needSessionAuth);
        assertFalse(AuthStore.checkAuth("u4", "c4", "scope").first);
    }

    @Test
    public void answerWithoutRulesIsNotSaved() {
        // An answer with no cert list, or no answer at all, is refused and reported as false.
        assertFalse(AuthStore.checkAndSaveAuth("u5", "c5", 0, "scope", new RefreshInfo()));
        assertFalse(AuthStore.checkAndSaveAuth("u5", "c5", 0, "scope", null));
    }

    @Test
    public void issueTimeFollowsThePlatformClockAndStopsAtAuthExpiry() {
        long platformAhead = 10 * 60_000;
        // terminal_time puts the platform's clock ten minutes ahead of the device. With the load
        // time set to now, the issue time must land within three seconds of now plus ten minutes.
        CertRule rule = new Gson().fromJson("{\"terminal_time\":\"" + time(platformAhead)
                + "\",\"auth_expire_time\":\"" + time(3600_000) + "\"}", CertRule.class);
        rule.setLoadTime(System.currentTimeMillis());
        Date issued = new QrCertParser(rule).getDate();
        assertNotNull(issued);
        assertTrue(Math.abs(issued.getTime() - System.currentTimeMillis() - platformAhead) < 3000);

        CertRule expired = new Gson().fromJson("{\"auth_expire_time\":\"" + time(-1000) + "\"}", CertRule.class);
        // Once auth_expire_time has passed, no issue time is given at all.
        assertNull(new QrCertParser(expired).getDate());
    }

    @Test
    public void onlySessionAuthFailureCountsAsExpiredAuth() {
        assertTrue(AuthTracker.checkAuthExpired(ErrorCode.SESSIONAUTH_FAIL.getCode()));
        assertFalse(AuthTracker.checkAuthExpired(ErrorCode.NET_ERROR.getCode()));
        // Two request ids taken one after the other increase.
        assertTrue(AuthTracker.newRequestId() < AuthTracker.newRequestId());
    }

    @Test
    public void ruleSyncWithNoAnswerFailsAfterTenSeconds() throws Exception {
        // The platform sends headers, then one body byte a second, so the request never ends.
        ServerSocket server = new ServerSocket(0);
        // Port 0 lets the system pick a free port. The writer loop ends within a second of the
        // test closing the server socket, or earlier when a write to the closed connection throws.
        Thread platform = new Thread(() -> {
            try (Socket socket = server.accept()) {
                OutputStream out = socket.getOutputStream();
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n".getBytes());
                while (!server.isClosed()) {
                    out.write('x');
                    out.flush();
                    Thread.sleep(1000);
                }
            } catch (Exception ignored) {
                // socket closed by the test
            }
        });
        // As a daemon, the writer thread cannot keep the JVM alive while it sleeps.
        platform.setDaemon(true);
        platform.start();
        NetworkClient.setBaseUrl("http://127.0.0.1:" + server.getLocalPort());
        // The callback may run on another thread, so its error is kept in a final array, and the
        // latch signals that one of the three outcomes arrived.
        final String[] failure = new String[2];
        final CountDownLatch done = new CountDownLatch(1);
        try {
            QrCodeSyncManager.getInstance().requestSync("u6", "c6", "city6", "tag", new SyncCallback() {
                @Override public void onSuccess() { done.countDown(); }
                @Override public void onNeedSessionAuth() { done.countDown(); }
                @Override public void onFail(String errorCode, String errorMsg) {
                    failure[0] = errorCode;
                    failure[1] = errorMsg;
                    done.countDown();
                }
            });
            // Twenty seconds leaves room above the ten-second timeout. Success or session auth
            // would also count down, but they leave failure[0] null, which fails the next check.
            assertTrue(done.await(20, TimeUnit.SECONDS));
            assertEquals(ErrorCode.RULE_FAIL.getCode(), failure[0]);
            assertEquals("请求超时", failure[1]);
        } finally {
            // Clears the base URL set above, and closing the server stops the writer loop.
            NetworkClient.setBaseUrl(null);
            server.close();
        }
    }
}
