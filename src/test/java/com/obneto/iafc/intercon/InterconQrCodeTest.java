package com.obneto.iafc.intercon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import abc.bridge.DeviceUtil;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.Base64;

import com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel;
import com.alipay.android.phone.inside.api.model.traffic.UnifyTrafficGenModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.buscode.BusReceiveCardCode;
import com.alipay.android.phone.inside.api.result.traffic.UnifyTrafficGenCode;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.obneto.iafc.intercon.Model.RequestResultModel;
import com.obneto.iafc.intercon.Model.ResultInterconModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubs.partner.InterconServer;

/**
 * Interconnection SDK against the local platform server and the Alipay Inside stand-in: init,
 * registration, the bound-channel rule, the unpaid default and card receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class InterconQrCodeTest {

    private static final String CITY = "lanzhou_metro";

    private InterconServer server;
    private Application app;
    private final List<String> events = new ArrayList<>();
    private final QRCode qrCode = new QRCode();

    @Before
    public void setUp() throws Exception {
        server = (InterconServer) new InterconServer().start(0);
        System.setProperty("intercon.IAFCURLTEST", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        RequestResultModel init = Comm.initSDK(app, "merchant-key", "user1", Comm.TEST);
        assertEquals(1000, init.getCode());
        qrCode.setListener(new QRCode.GetQrCodeListener() {
            @Override
            public void onError(String code, String message) {
                events.add("error:" + code);
            }

            @Override
            public void onBimap(Bitmap bitmap, String ruleDesc) {
                events.add("bitmap:" + (bitmap != null) + ":" + ruleDesc);
            }

            @Override
            public void OpenDoorSuccess(String orderNo, String routeID, int comFlag, String ruleDesc, String icType,
                                        int userType, boolean bSpendTimeInner, Date prepayTime) {
            }

            @Override
            public void onStateChange(int code) {
            }
        });
    }

    @After
    public void tearDown() {
        InsideOperationService.getInstance().answer(UnifyTrafficGenModel.class, null);
        InsideOperationService.getInstance().answer(BusReceiveCardModel.class, null);
        System.clearProperty("intercon.IAFCURLTEST");
        server.stop();
    }

    @Test
    public void qrCodeNeedsRegistrationAndABoundChannel() throws Exception {
        offMain(() -> qrCode.getQRCode(app, CITY, "", ""));
        assertEquals("error:20003", events.get(0));
        assertEquals(1000, User.startUserReg(app, CITY).getCode());
        offMain(() -> qrCode.getQRCode(app, CITY, "", ""));
        assertEquals("error:20004", events.get(1));
    }

    @Test
    public void insideAnswersUnpaidUnlessTheTestSetsIt() throws Exception {
        server.register(appId(), CITY);
        server.bind(appId(), CITY);
        offMain(() -> qrCode.getQRCode(app, CITY, "", ""));
        assertEquals("error:8000", events.get(0));

        String card = Base64.encodeToString("CARD\u0001\u00ff".getBytes(StandardCharsets.ISO_8859_1), Base64.NO_WRAP);
        InsideOperationService.getInstance().answer(UnifyTrafficGenModel.class, new OperationResult<>(
                UnifyTrafficGenCode.SUCCESS, "{\"cardCode\":\"" + card + "\",\"cardConfig\":\"rule\"}"));
        offMain(() -> qrCode.getQRCode(app, CITY, "", ""));
        assertEquals("bitmap:true:rule", events.get(1));
        assertEquals("CARD\u0001\u00ff", DeviceUtil.decodeBase64(card));
    }

    @Test
    public void insideRefusesTheMainThread() {
        server.register(appId(), CITY);
        server.bind(appId(), CITY);
        qrCode.getQRCode(app, CITY, "", "");
        assertEquals("error:80002", events.get(0));
    }

    @Test
    public void cardReceiptConfirmsTheContract() throws Exception {
        InsideOperationService.getInstance().answer(BusReceiveCardModel.class,
                new OperationResult<>(BusReceiveCardCode.SUCCESS, null));
        final ResultInterconModel[] result = new ResultInterconModel[1];
        offMain(() -> result[0] = SignPay.setPayContact(app, "token", "user1", "ALIPAY", CITY, "CARD_DEDUCT", "", "S0330100"));
        assertEquals("1000", result[0].getCode());
        RequestResultModel list = SignPay.getPayList(app, "token", CITY);
        assertTrue(list.getData().contains("\"isBind\":1"));
    }

    private String appId() {
        return app.getSharedPreferences("iafc_intercon", 0).getString("appId", "");
    }

    private static void offMain(Runnable task) throws InterruptedException {
        final Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                task.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        thread.start();
        thread.join(20000);
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
        assertNotNull(task);
    }
}
