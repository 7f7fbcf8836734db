/*
 * Turns intents delivered to an activity into share results. receive() lazily creates and
 * registers an IWXAPI for APP_ID, then hands the activity's intent to it with a handler whose
 * onResp passes any non-null response to handleShare and finishes the activity in every case.
 * handleShare first logs the outcome through logShare and then reports it to ShareService's
 * ShareActionListener under type 8. APP_ID is static and is read only on the first receive() of a
 * helper instance.
 */
package com.alipay.android.shareassist;

import android.app.Activity;
import android.util.Log;

import com.alipay.mobile.common.logging.api.BizType;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ShareService;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WeixinResponseHelper {
    public static String APP_ID = "";

    /**
     * Created once per helper instance and reused by later receive() calls.
     */
    private IWXAPI mApi;

    /**
     * Logging happens before the service lookup, so the result is logged even when no service or
     * listener is there to receive it.
     */
    private void handleShare(BaseResp baseResp) {
        logShare(baseResp);
        ShareService service = (ShareService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().
                getExtServiceByInterface(ShareService.class.getName());
        if (service == null) {
            return;
        }
        ShareService.ShareActionListener listener = service.getShareActionListener();
        if (listener == null) {
            return;
        }
        // User cancel maps to ShareException code 1001, auth denied to 1002 and success to
        // onComplete(8); every other errCode maps to 1003.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                listener.onException(8, new ShareException("取消", 1001));
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                listener.onException(8, new ShareException("认证异常", 1002));
                break;
            case BaseResp.ErrCode.ERR_OK:
                listener.onComplete(8);
                break;
            default:
                listener.onException(8, new ShareException("分享异常", 1003));
                break;
        }
    }

    private void logShare(BaseResp resp) {
        Behavor behavor = new Behavor();
        behavor.setParam1("weixin");
        BizType appType = BizType.SHARE;
        behavor.setBehaviourPro(appType.getDesc());
        Map<String, String> extParams = new HashMap<>();
        behavor.setExtParam(extParams);
        int errCode = resp.errCode;
        // Uses the same 1001, 1002 and 1003 codes as handleShare, but its own errorMsg strings;
        // success adds no extra params.
        if (errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            behavor.setSeedID("Share_Failure");
            //认证异常
            extParams.put("errorCode", "1002");
            extParams.put("errorMsg", "鉴权失败");
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            behavor.setSeedID("Share_Failure");
            extParams.put("errorCode", "1001");
            extParams.put("errorMsg", "取消分享");
        } else if (errCode == BaseResp.ErrCode.ERR_OK) {
            behavor.setSeedID("Share_Success");
        } else {
            behavor.setSeedID("Share_Failure");
            // 未知错误
            extParams.put("errorCode", "1003");
            extParams.put("errorMsg", "未知错误");
        }
        LoggerFactory.getMpaasLogger().behavior(behavor, appType, null);
    }

    public void receive(final Activity activity) {
        if (mApi == null) {
            mApi = WXAPIFactory.createWXAPI(activity, APP_ID, false);
            mApi.registerApp(APP_ID);
        }
        mApi.handleIntent(activity.getIntent(), new IWXAPIEventHandler() {
            @Override
            public final void onReq(BaseReq req) {
                Log.d("WXEntryActivity", "onReq");
            }

            @Override
            public final void onResp(BaseResp resp) {
                // activity.finish() runs even for a null response, so the receiving activity
                // always closes after a response callback.
                if (resp != null) {
                    handleShare(resp);
                }
                activity.finish();
            }
        });
    }
}
