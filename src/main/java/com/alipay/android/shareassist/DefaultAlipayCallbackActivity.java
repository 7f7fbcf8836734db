/*
 * Receives result intents from a share SDK and turns them into ShareService callbacks. onCreate
 * and onNewIntent each pass the current intent, with this activity as the IAPAPIEventHandler, to
 * the IAPApi returned by getApi(). The callback a(BaseResp) then records a behaviour log and
 * reports the outcome to the ShareActionListener, finishing the activity on every path. appId is
 * static and is read only when getApi() first builds the API for an instance, so it must be set
 * before the activity starts.
 */
package com.alipay.android.shareassist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.mobile.common.logging.api.BizType;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ShareService;
import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.BaseResp;
import com.alipay.share.sdk.openapi.IAPAPIEventHandler;
import com.alipay.share.sdk.openapi.IAPApi;

import java.util.HashMap;
import java.util.Map;

public class DefaultAlipayCallbackActivity extends Activity implements  IAPAPIEventHandler {
    public static String appId = "";

    /**
     * Built lazily by getApi() and reused for later intents delivered to the same activity
     * instance.
     */
    private IAPApi iapApi;

    private IAPApi getApi() {
        if (iapApi == null) {
            iapApi = APAPIFactory.a(this, appId);
        }
        return iapApi;
    }

    private static void logShare(BaseResp resp) {
        Behavor behavor = new Behavor();
        behavor.setParam1("alp");
        BizType appType = BizType.SHARE;
        behavor.setBehaviourPro(appType.getDesc());
        Map<String, String> extParams = new HashMap<>();
        behavor.setExtParam(extParams);
        int errCode = resp.a;
        // errCode 0 is logged as Share_Success, -2 as Share_Failure with errorCode 1001, and any
        // other value as Share_Failure with 1003; extParams is attached before it is filled, so
        // the later puts still reach the logged behaviour.
        if (errCode == 0) {
            behavor.setSeedID("Share_Success");
        } else if (errCode == -2) {
            behavor.setSeedID("Share_Failure");
            extParams.put("errorCode", "1001");
            extParams.put("errorMsg", "用户取消");
        } else {
            behavor.setSeedID("Share_Failure");
            // 未知错误
            extParams.put("errorCode", "1003");
            extParams.put("errorMsg", "未知错误");
        }
        LoggerFactory.getMpaasLogger().behavior(behavor, appType, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        getApi().a(intent, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent() returns the new one instead of the launch
        // intent.
        setIntent(intent);
        getApi().a(intent, this);
    }

    @Override
    public final void a(BaseResp resp) {
        logShare(resp);
        ShareService service = (ShareService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().
                getExtServiceByInterface(ShareService.class.getName());
        // finish() is called on each return path, so every handled response closes the activity
        // even when there is no one to notify.
        if (service == null) {
            finish();
            return;
        }

        ShareService.ShareActionListener listener = service.getShareActionListener();
        if (listener == null) {
            finish();
            return;
        }
        int errCode = resp.a;

        // The outcome is always reported under type 16384; for example, errCode 5 gives
        // onException(16384, ShareException("error code = 5, error message = ..., transaction =
        // ...", 1003)), built from resp.a, resp.b and resp.c.
        if (errCode == 0) {
            listener.onComplete(16384);
        } else if (errCode == -2) {
            listener.onException(16384, new ShareException("取消", 1001));
        } else {
            listener.onException(16384, new ShareException("error code = " + resp.a + ", error message = " + resp.b + ", transaction = " + resp.c, 1003));
        }
        finish();
    }
}
