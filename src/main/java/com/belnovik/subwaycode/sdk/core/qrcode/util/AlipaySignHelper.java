/*
 * Opens the signing page by firing an ACTION_VIEW intent at the token URI, after parking the
 * caller's callback in the shared CallbackHolder slot so a later result query can reach it.
 */
package com.belnovik.subwaycode.sdk.core.qrcode.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belnovik.subwaycode.sdk.core.lib.util.Logger;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.SignPayChannelCallBack;

/**
 * 支付宝签约：保存回调后用签约Token（支付宝签约页地址）拉起支付宝，签约结果在返回App后由
 * SubwayCodeSdk.queryPendingSignResult查询并回调给CallbackHolder.callback。
 */
public class AlipaySignHelper {

    public static void startSign(Context context, String signToken, SignPayChannelCallBack callBack) {
        // Set before the launch and left in place even when the launch fails, replacing any
        // callback still pending from an earlier call.
        CallbackHolder.callback = callBack;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(signToken));
            // Needed because the context may not be an Activity, and starting an activity from
            // another kind of context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error("启动支付宝签约失败\t" + e);
            if (callBack != null) {
                callBack.onFailure(2011, "启动支付宝签约失败，请确认已安装支付宝");
            }
        }
    }
}
