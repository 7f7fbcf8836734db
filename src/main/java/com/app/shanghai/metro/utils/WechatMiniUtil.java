/*
 * Builds a WXLaunchMiniProgram request from the given original id and path, and sends it through
 * an IWXAPI created for the app id on every call. The H5 entry point forwards to the same method.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;

import com.app.shanghai.metro.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import abc.util.ToastUtil;

/**
 * Opens a WeChat mini program (its original id and the page path, which may carry query
 * parameters), always the release build. Without WeChat a toast is shown and nothing is sent.
 * WeChat answers through WXEntryActivity, which also reports the result to an open H5 page.
 */
public class WechatMiniUtil {

    /**
     * App id passed to WXAPIFactory each time a launch is made.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    public static void callWxMiNiProgram(Context context, String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID);
        // The install check comes before the request is built, so without WeChat nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtil.show(R.string.open_wechat_not_installed);
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 小程序原始id
        req.path = path; // 拉起小程序页面的可带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 正式版
        api.sendReq(req);
    }

    /** The H5 bridge's launch; the page gets its result from WXEntryActivity. */
    public static void callWxMiNiProgramH5(Context context, String userName, String path) {
        // Runs exactly the same launch, including the install check and the toast.
        callWxMiNiProgram(context, userName, path);
    }
}
