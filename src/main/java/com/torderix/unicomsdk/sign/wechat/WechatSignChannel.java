/*
 * Opens the WeChat sign page through the WeChat open SDK. buildParams flattens the page JSON into
 * strings. pay then checks the appid, registers it, checks that the app is installed, and sends an
 * open-business webview request. Only failures are reported here.
 */
package com.torderix.unicomsdk.sign.wechat;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torderix.unicomsdk.sign.SignChannel;
import com.torderix.unicomsdk.sign.SignErrorType;
import com.torderix.unicomsdk.sign.SignResultCallBack;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 微信签约（免密支付）：以参数（须含appid）打开微信签约页，结果经微信回调页返回。
 */
public class WechatSignChannel implements SignChannel {

    /**
     * isInstalled passes this SDK class name to supports; whether WeChat itself is installed is
     * checked later, in pay.
     */
    public static final String WECHAT_SDK_CLASS = "com.tencent.mm.opensdk.openapi.WXAPIFactory";

    /**
     * 微信开放业务：签约
     */
    public static final int BUSINESS_TYPE_SIGN = 12;

    @Override
    public boolean isInstalled() {
        return supports(WECHAT_SDK_CLASS);
    }

    @Override
    public Map<String, String> buildParams(JSONObject paramsJson) {
        Map<String, String> params = new HashMap<>();
        Iterator<String> keys = paramsJson.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.put(key, paramsJson.optString(key));
        }
        return params;
    }

    @Override
    public void pay(Context context, Activity activity, String signForm, Map<String, String> paramsMap, SignResultCallBack resultCallBack) {
        // Looked up by the exact lower-case key appid, so params that carry only appId fail with
        // KEY_ERROR.
        String appId = paramsMap.get("appid");
        if (appId == null || appId.isEmpty()) {
            resultCallBack.onResult(SignErrorType.KEY_ERROR, "微信AppId为空");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, false);
        // The app id is registered on the API before the API is queried or used to send.
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            resultCallBack.onResult(SignErrorType.APP_NOT_INSTALLED, "请先安装微信客户端");
            return;
        }
        WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
        req.businessType = BUSINESS_TYPE_SIGN;
        // A copy of every param, appid included, becomes the query info, so later changes to
        // paramsMap do not alter the request.
        req.queryInfo = new HashMap<>(paramsMap);
        // If sendReq returns true, the method ends here without any callback.
        if (!api.sendReq(req)) {
            resultCallBack.onResult(SignErrorType.FAILED, "启动微信签约失败");
        }
    }
}
