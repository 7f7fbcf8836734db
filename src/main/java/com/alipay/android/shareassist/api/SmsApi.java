/*
 * Hands text to the device's default SMS app through a send intent and records a behaviour event.
 * send delegates to the static sendSms. sendSms joins the content and the URL into one message,
 * finds the default SMS package through reflection, starts the activity through the micro
 * application context, and reports completion as soon as the activity starts. Separately, the
 * lazily created singleton registers two broadcast receivers on the application context; their
 * handler reports send results to the instance's listener field. The static send path never
 * touches the singleton and uses the listener passed to it.
 */
package com.alipay.android.shareassist.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.android.shareassist.utils.LoggerUtils;
import com.alipay.mobile.common.logging.api.BizType;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.framework.service.ShareService;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 第三方分享(短信)
 *
 */
public class SmsApi {
    /**
     * Created once by getInstance under the class lock; the first creation also registers the
     * receivers.
     */
    private static SmsApi instance = null;

    /**
     * Read by MyServiceReceiver; the static send path uses its own listener parameter instead.
     */
    private ShareService.ShareActionListener listener;

    private SmsApi() {
        registerReceivers();
    }

    public static synchronized SmsApi getInstance() {
        if (null == instance) {
            instance = new SmsApi();
        }

        return instance;
    }

    public static void send(final Context context, final MicroApplication microApplication, final ShareContent shareContent,
                            final ShareService.ShareActionListener listener,final String shareType) {
        sendSms(context, microApplication, shareContent, listener,shareType);
    }

    private static void sendSms(final Context context, final MicroApplication microApplication, final ShareContent shareContent,
                                final ShareService.ShareActionListener listener,final String shareType) {

        LoggerUtils.logShare(2,shareType);

        final Uri uri = Uri.parse("mms://");
        Intent shareIntent = new Intent(Intent.ACTION_SEND, uri);
        // Lets the activity start from a context that is not an Activity.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String msg = "";
        if (shareContent.getContent() != null) {
            msg += shareContent.getContent();
        }
        if (shareContent.getUrl() != null) {
            msg += " ";
            msg += shareContent.getUrl();
        }
        if (TextUtils.isEmpty(msg)) {
            LoggerFactory.getTraceLogger().info("share", "msg is empty!");
            return;
        }

        // Calls Telephony.Sms.getDefaultSmsPackage through reflection. Any failure keeps the
        // "com.android.mms" fallback. A null result leaves the intent without a package
        // restriction.
        String defaultSmsApl = "com.android.mms";
        try {
            final Class<?> smsClass = Class.forName("android.provider.Telephony$Sms");
            final Method method = smsClass.getDeclaredMethod("getDefaultSmsPackage", Context.class);
            defaultSmsApl = (String) method.invoke(null, context);
        } catch (Throwable throwable) {
        }
        shareIntent.setPackage(defaultSmsApl);
        // The message goes into both the standard text extra and sms_body, so apps that read
        // either key receive it.
        shareIntent.putExtra("android.intent.extra.TEXT", msg);
        shareIntent.putExtra("sms_body", msg);
        shareIntent.setType("text/plain");

        //埋点
        Behavor behavor = new Behavor();
        behavor.setParam1("sms");
        behavor.setParam2(shareContent.getContentType());
        behavor.setBehaviourPro(BizType.SHARE.getDesc());
        Map<String, String> extParam = new HashMap<String, String>();
        behavor.setExtParam(extParam);

        try {
            // If no activity can handle the intent, the method returns without a behaviour log or
            // a listener call.
            if (shareIntent.resolveActivity(context.getPackageManager()) == null) {
                return;
            }

            // Success is logged and onComplete(2) is called once the activity starts, not when a
            // message is actually sent.
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().startExtActivity(microApplication, shareIntent);
            //分享埋点
            behavor.setSeedID("Share_Success");
            LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
            if (listener != null) {
                listener.onComplete(2);
            }
        } catch (ActivityNotFoundException e) {
            //错误、异常信息埋点
            behavor.setSeedID("Share_Failure");
            extParam.put("errorCode", "1003");
            extParam.put("errorMsg", "未知错误");
            LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
        }
    }

    /**
     * Both receivers are MyServiceReceiver instances registered on the application context, one
     * for the send action and one for the delivered action.
     */
    private void registerReceivers() {
        IntentFilter sendFilter = new IntentFilter("com.mpaas.share.SMS_SEND_ACTON");
        //注册接受sendSms动作的广播器
        sendReceiver = new MyServiceReceiver();
        LauncherApplicationAgent.getInstance().getApplicationContext().registerReceiver(sendReceiver, sendFilter);

        IntentFilter deliveredFilter = new IntentFilter("com.mpaas.share.SMS_DELIVERED_ACTION");
        //注册接受短信送达动作的广播器
        deliveredReceiver = new MyServiceReceiver();
        LauncherApplicationAgent.getInstance().getApplicationContext().registerReceiver(deliveredReceiver, deliveredFilter);
    }

    private BroadcastReceiver sendReceiver;
    private BroadcastReceiver deliveredReceiver;
    /**
     * An inner class, so each receiver reads the enclosing instance's listener.
     */
    public class MyServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                // A result code of RESULT_OK (-1) calls onComplete(2). Any other code calls
                // onException with 1003 and puts the code in the message. Broadcasts for the
                // delivered action match no branch and produce no callback.
                int resultCode = getResultCode();
                if (("com.mpaas.share.SMS_SEND_ACTON").equals(action)) {
                    if (resultCode == Activity.RESULT_OK) {//结果码-1表示短信发送成功
                        if (listener != null) {
                            listener.onComplete(2);
                        }
                    } else {
                        if (listener != null) {
                            listener.onException(2, new ShareException("sms error code = " + resultCode, 1003));
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions raised while handling a broadcast are discarded.
                e.getStackTrace();
            }
        }

    }
}
