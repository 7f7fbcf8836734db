package com.app.shanghai.metro.ui.bom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.MyApp;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.input.CloudBomInfoReq;
import com.app.shanghai.metro.output.CloudBomInfoRes;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.TravelRecordModel;
import com.app.shanghai.metro.ui.RecordingViews;
import com.app.shanghai.metro.ui.bom.outStation.OutActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.shmetro.library.MetroCore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import abc.travel.DayTickGuard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * Fixing a missing entry or exit at the cloud ticket office: the request BomPresenter sends,
 * the branches of its answer, and how MetroCore reads the fixed ride code into a travel record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class CloudBomTest {

    /** 2026-01-01 10:00:00 in Shanghai, as seconds of the UTC+8 clock the code keeps. */
    private static final long ENTRY_SECONDS = 1767232800L + 28800;

    /** SYSTEM_CODE. */
    private static final String SYSTEM_CODE = "systemsubw";

    private RecordingViews<BomView> views;
    private BomPresenter presenter;

    @Before
    public void setUp() {
        MetroServer.reset();
        views = RecordingViews.of(BomView.class);
        presenter = new BomPresenter(new DataService(RuntimeEnvironment.getApplication()));
        presenter.attachView(views.view);
    }

    @Test
    public void anExitFixWritesTheExitOnACodeWithAnOpenEntry() {
        presenter.requestCloudBom(request(code("01180001", ENTRY_SECONDS), "0121", "20260101103000", "1"));
        views.waitFor("handleCloudBomResult");
        CloudBomInfoRes res = views.arg("handleCloudBomResult", 0);

        HashMap<String, String> trip = MetroCore.parseQrcodeData(RuntimeEnvironment.getApplication(), res.qrcodeData,
                2, "13800000001", 2, SYSTEM_CODE);
        assertEquals("徐家汇", trip.get("inStationName"));
        assertEquals("0118", trip.get("inStationNo"));
        assertEquals("0001", trip.get("inGateNo"));
        assertEquals("2026-01-01 10:00:00", trip.get("inTime"));
        assertEquals("陕西南路", trip.get("outStationName"));
        assertEquals("0121", trip.get("outStationNo"));
        assertEquals("0000", trip.get("outGateNo"));
        assertEquals("2026-01-01 10:30:00", trip.get("outTime"));
        assertEquals("2", trip.get("cardType"));
    }

    /** The screen's messages need the app's own application. */
    @Test
    @Config(application = MyApp.class)
    public void theExitFixIsRecordedWithoutStoragePermission() {
        String login = MetroServer.get().handle("com.bangdao.metro.travel.user.login.post",
                "[{\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
        AppUserInfoUitl.getInstance().saveAuthToken(JSON.parseObject(login).getString("authToken"));
        AppUserInfoUitl.getInstance().saveUserInfo(JSON.parseObject(MetroServer.get()
                .handle("com.bangdao.metro.travel.user.getUserInfo.get", "[]"), GetUserInfoRes.class));
        presenter.requestCloudBom(request(code("01180001", ENTRY_SECONDS), "0121", "20260101103000", "1"));
        views.waitFor("handleCloudBomResult");
        OutActivity out = Robolectric.buildActivity(OutActivity.class).setup().get();

        out.handleCloudBomResult(views.arg("handleCloudBomResult", 0));

        assertTrue(out.isFinishing());
        List<TravelRecordModel> records = DayTickGuard.queryRecords(out).blockingFirst();
        assertEquals(1, records.size());
        assertEquals(DayTickGuard.MARK_OUT, records.get(0).getMark());
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void direction1ReadsOnlyTheEntry() {
        HashMap<String, String> trip = MetroCore.parseQrcodeData(RuntimeEnvironment.getApplication(),
                code("01180001", ENTRY_SECONDS), 1, "13800000001", 1, SYSTEM_CODE);
        assertEquals("0118", trip.get("inStationNo"));
        assertFalse(trip.containsKey("outStationNo"));
        assertEquals("1", trip.get("cardType"));
    }

    @Test
    public void anEntryFixOnACodeWhoseEntryIsOpenIsRefusedInADialog() {
        presenter.requestCloudBom(request(code("01180001", ENTRY_SECONDS), "0121", "20260101103000", "2"));
        views.waitFor("showAttentionDialog");
        assertFalse(views.calls.contains("handleCloudBomResult"));
    }

    @Test
    public void anEntryFixOnACodeWithNoEntryWritesTheEntry() {
        presenter.requestCloudBom(request(code("00000000", 0), "0112", "20260102080000", "2"));
        views.waitFor("handleCloudBomResult");
        CloudBomInfoRes res = views.arg("handleCloudBomResult", 0);
        HashMap<String, String> trip = MetroCore.parseQrcodeData(RuntimeEnvironment.getApplication(), res.qrcodeData,
                1, "13800000001", 1, SYSTEM_CODE);
        assertEquals("外环路", trip.get("inStationName"));
        assertEquals("2026-01-02 08:00:00", trip.get("inTime"));
    }

    @Test
    public void aMalformedRequestIsShownAsAMessage() {
        presenter.requestCloudBom(request("1234", "0121", "20260101103000", "1"));
        views.waitFor("showMsg");
        String msg = views.arg("showMsg", 0);
        assertTrue(msg.contains("qrcodeStr"));
    }

    private static CloudBomInfoReq request(String code, String stationCode, String updateTime, String updateType) {
        CloudBomInfoReq req = new CloudBomInfoReq();
        req.qrcodeStr = code;
        req.stationCode = stationCode;
        req.updateTime = updateTime;
        req.updateType = updateType;
        return req;
    }

    /** A 128-byte ride code (hex) with the entry terminal and time given and no exit. */
    private static String code(String entryTerminal, long entrySeconds) {
        char[] zeros = new char[256];
        Arrays.fill(zeros, '0');
        StringBuilder hex = new StringBuilder(new String(zeros));
        hex.replace(58, 66, entryTerminal);
        hex.replace(66, 74, String.format("%08X", entrySeconds));
        return hex.toString();
    }
}
