/*
 * Receives WeChat SDK callbacks and passes their results to other screens through those screens'
 * static instance fields. onCreate creates the IWXAPI and runs the launching intent through
 * handleIntent, which calls back onReq or onResp; onNewIntent does the same for later intents.
 * Responses to a mini program launch notify the login screen and the H5 page. Other responses are
 * handled by error code, forwarding an auth code to login and recording the login outcome. Every
 * onResp path finishes the activity.
 */
package com.app.shanghai.metro.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.alipay.android.shareassist.DefaultWXEntryActivity;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.activities.H5ActivitiesActivity;
import com.app.shanghai.metro.ui.payset.other.PaySetOpenListActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;
import com.app.shanghai.metro.ui.user.login.UserLoginActivity;
import com.app.shanghai.metro.utils.LogUtil;
import com.torderix.tjsdk.TJMetroSdk;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends DefaultWXEntryActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    // 上报登录结果
    public void reportLoginResult(boolean loginSuccess) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("loginResult", loginSuccess ? "success" : "failed");
        Behavor point = new Behavor();
        point.setBehaviourPro("WeChat");
        point.setSeedID("WeChat");
        for (Map.Entry<String, String> entry : args.entrySet()) {
            point.addExtParam(entry.getKey(), entry.getValue());
        }
        LoggerFactory.getBehavorLogger().event("event", point);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // finish only schedules closing, so handleIntent below still runs and its callbacks still
        // fire in this case.
        if (ThirdCityCommonOpenActivity.instance != null || PaySetOpenListActivity.instance != null) {
            finish();
        }
        try {
            // Exceptions from handling the first intent are caught here, but the same call in
            // onNewIntent has no catch.
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtil.d("WXEntryActivity onReq");
        // Only request type 4 reaches TJMetroSdk; every other request is only logged.
        if (req.getType() == 4) {
            TJMetroSdk.getInstance().weChatPaySignSuccess();
        }
    }


    @Override
    public void onResp(BaseResp resp) {
        // 19: response from launching a WeChat mini program
        if (resp.getType() == 19) {
            // The cast relies on the type check above. extMsg is only logged.
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProResp.extMsg;
            LogUtil.d("WXEntryActivity extraData = " + extraData);
            if (UserLoginActivity.instance != null)
                UserLoginActivity.instance.onWeChatResult(new AppEvents.WeChatLoginEvent(1));
            if (H5ActivitiesActivity.activeInstance != null) {
                // An errCode of 0 maps to true; any other code reports false to the H5 page.
                if (resp.errCode != 0) {
                    H5ActivitiesActivity.activeInstance.sendSuccessResult(false);
                } else {
                    H5ActivitiesActivity.activeInstance.sendSuccessResult(true);
                }
            }
            finish();
            // Returning here keeps mini program responses out of the error-code switch below.
            return;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Successful responses that are not auth responses just finish, with no login
                // report.
                if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
                    String code = sendAuthResp.code;
                    if (UserLoginActivity.instance != null)
                        UserLoginActivity.instance.onWeChatResult(new AppEvents.WeChatLoginEvent(code));
                    reportLoginResult(true);
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                reportLoginResult(false);
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                reportLoginResult(false);
                finish();
                break;
            // Any other code, user cancellation included, finishes without reporting a login
            // result.
            default:
                finish();
                break;
        }
    }

}
