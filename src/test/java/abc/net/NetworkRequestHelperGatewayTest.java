/*
 * Starts a local gateway, points the static ApiEndpoints.GATEWAY_URL at its mgw.htm path, and
 * sends one known and one unknown operation through NetworkRequestHelper. It then checks the error
 * code of each answer the handler receives. The setting is saved before each test and restored
 * afterwards, so other tests see the original value.
 */
package abc.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.station.ApiEndpoints;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.partner.GatewayServer;

/**
 * The ride-code library's gateway requests go to the gateway address setting, here the
 * local gateway that answers from the metro server stand-in: a known operation answers, an unknown
 * one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkRequestHelperGatewayTest {

    private GatewayServer server;
    private String setting;
    /**
     * Copy-on-write list, so reads in the polling loop never meet an append from the handler.
     */
    private final List<JSONObject> answers = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl reports the port chosen.
        server = (GatewayServer) new GatewayServer().start(0);
        // Saved so that tearDown can put the static setting back.
        setting = ApiEndpoints.GATEWAY_URL;
        ApiEndpoints.GATEWAY_URL = server.baseUrl() + "/mgw.htm";
    }

    @After
    public void tearDown() {
        ApiEndpoints.GATEWAY_URL = setting;
        server.stop();
    }

    @Test
    public void operationsAreAnsweredByTheMetroServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Each answer is the JSONObject carried in msg.obj, appended in arrival order.
                answers.add((JSONObject) msg.obj);
            }
        };
        NetworkRequestHelper.getInstance().sendPostRequest(app, "com.bangdao.metro.travel.station.getLines.get",
                new HashMap<>(), handler);
        // Waiting for the first answer before sending the second fixes the order: index 0 is the
        // known operation and index 1 the unknown one.
        await(1);
        NetworkRequestHelper.getInstance().sendGetRequest(app, "no.such.operation", handler);
        await(2);
        // The codes are compared as strings read from the errCode field of each answer.
        assertEquals("9999", answers.get(0).getString("errCode"));
        assertEquals("9001", answers.get(1).getString("errCode"));
    }

    private void await(int count) throws InterruptedException {
        // Polls up to 500 times with a 20 ms sleep, about 10 seconds in all, idling the main
        // looper each time so queued messages reach handleMessage.
        for (int i = 0; i < 500 && answers.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails with a clear message rather than an index error when the gateway never answers.
        assertTrue("no answer from the gateway", answers.size() >= count);
    }
}
