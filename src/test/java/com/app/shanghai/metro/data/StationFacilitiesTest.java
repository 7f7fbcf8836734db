/*
 * Checks how the station path reports failures: DataService.getStationBaseInfo and a direct
 * RpcService proxy both reach MetroServer, which answers an unknown station or operation with an
 * errCode and errMsg instead of throwing. The RpcService is looked up through
 * LauncherApplicationAgent's micro application context, and its proxy sends the operation named in
 * @OperationType. The facilities helper idles the main looper until the DataService callback has
 * run.
 */
package com.app.shanghai.metro.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.common.RpcService;
import com.app.shanghai.metro.base.BaseResponse2;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.output.StationBaseRes;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * A station's facilities: DataService.getStationBaseInfo goes through the RpcService stand-in
 * (request and answer as JSON) to the metro server stand-in, which answers from its seeded state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class StationFacilitiesTest {

    /** An operation the metro server does not know. */
    interface UnknownApi {
        /**
         * The server does not recognise this operation name, and its answer names the operation in
         * errMsg.
         */
        @OperationType("com.bangdao.metro.travel.station.noSuchOperation")
        BaseResponse2 noSuchOperation();
    }

    private DataService dataService;

    @Before
    public void setUp() {
        // The reset gives each test the seeded state; no login is made here.
        MetroServer.reset();
        dataService = new DataService(RuntimeEnvironment.getApplication());
    }

    @Test
    public void unknownStationAnswersAFailure() {
        // Type "1" with a station the seed lacks must still reach onSuccess, carrying a
        // non-success errCode, a non-empty errMsg and no facility list; an onFailure would fail
        // the test inside facilities.
        StationBaseRes res = facilities("1", "No Such Station");
        assertNotEquals("9999", res.errCode);
        assertNotNull(res.errCode);
        assertFalse(res.errMsg == null || res.errMsg.isEmpty());
        assertNull(res.facilityList);
    }

    @Test
    public void unknownOperationAnswersAFailure() {
        // The service is found by the interface's class name, and the proxy call returns its
        // answer directly, with no callback or looper.
        RpcService rpcService = (RpcService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(RpcService.class.getName());
        BaseResponse2 res = rpcService.getRpcProxy(UnknownApi.class).noSuchOperation();
        assertNotEquals("9999", res.errCode);
        assertNotNull(res.errCode);
        assertTrue(res.errMsg, res.errMsg.contains("noSuchOperation"));
    }

    /** Calls getStationBaseInfo and waits for the answer the callback gets on the main thread. */
    private StationBaseRes facilities(String type, String stationName) {
        final List<StationBaseRes> answers = new ArrayList<>();
        final List<String> failures = new ArrayList<>();
        // The callback is built with a null constructor argument; answers and failures record
        // which of its two methods ran.
        dataService.getStationBaseInfo(type, stationName, new ResponseCallback<StationBaseRes>(null) {
            @Override
            protected void onSuccess(StationBaseRes res) {
                answers.add(res);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                failures.add(errMsg);
            }
        });
        // Waits up to 10 seconds, idling the main looper so the posted callback runs and sleeping
        // 10 ms between turns; an interrupt restores the flag and stops waiting.
        long deadline = System.currentTimeMillis() + 10000;
        while (answers.isEmpty() && failures.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        // Any onFailure fails the test with its messages, so a server error must arrive through
        // onSuccess with its errCode; exactly one answer is required.
        assertEquals("call failed: " + failures, 0, failures.size());
        assertEquals(1, answers.size());
        return answers.get(0);
    }
}
