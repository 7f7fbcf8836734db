/*
 * Launches an Alipay sign link with an ACTION_VIEW intent and reports only failures through
 * SignResultCallBack. buildParams flattens the page JSON into a string map. A successful launch
 * produces no callback at all.
 */
package com.torderix.unicomsdk.sign.go;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torderix.unicomsdk.sign.SignChannel;
import com.torderix.unicomsdk.sign.SignErrorType;
import com.torderix.unicomsdk.sign.SignResultCallBack;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 支付宝签约：以签约串拉起支付宝（需集成支付宝SDK）。签约结果由H5向服务端查询，这里只回调失败。
 */
public class AliSignChannel implements SignChannel {

    /**
     * isInstalled passes this SDK class name to supports rather than an app package name.
     */
    public static final String ALIPAY_SDK_CLASS = "com.alipay.sdk.app.PayTask";

    @Override
    public boolean isInstalled() {
        return supports(ALIPAY_SDK_CLASS);
    }

    @Override
    public Map<String, String> buildParams(JSONObject paramsJson) {
        Map<String, String> params = new HashMap<>();
        Iterator<String> keys = paramsJson.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString turns every value into text, so {count: 2} becomes count mapped to the
            // string 2, and a nested object becomes its JSON text.
            params.put(key, paramsJson.optString(key));
        }
        return params;
    }

    /**
     * @param signForm 支付宝签约地址（alipays://或https://）
     */
    @Override
    public void pay(Context context, Activity activity, String signForm, Map<String, String> paramsMap, SignResultCallBack resultCallBack) {
        if (signForm == null || signForm.isEmpty()) {
            resultCallBack.onResult(SignErrorType.PARAMS_ERROR, "签约参数为空");
            return;
        }
        try {
            // Any app registered for the link's scheme may open it; when none can, startActivity
            // throws ActivityNotFoundException, which is reported as APP_NOT_INSTALLED.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(signForm)));
        } catch (ActivityNotFoundException e) {
            resultCallBack.onResult(SignErrorType.APP_NOT_INSTALLED, "未安装支付宝");
        }
    }
}
