/*
 * Robolectric walk through the way back from WeChat during login, run against a metro server reset
 * for this test. The test opens the login screen, then plays WeChat's part twice with
 * returnFromWeChat: first with an authorisation answer, then, once the login screen's loading
 * dialog has closed, with a mini-program answer. Each answer is started into WXEntryActivity as
 * WeChat's SDK channel would start it. The last step expects the login screen to have started
 * BindPhoneActivity with the server's key and the type "wechat" in its "PARCELABLE" bundle.
 */
package com.app.shanghai.metro.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.user.bind.BindPhoneActivity;
import com.app.shanghai.metro.ui.user.login.UserLoginActivity;
import com.app.shanghai.library.widget.LoadingDialog;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.metroserver.MetroServer;

/**
 * Return from WeChat: WeChat hands the login screen's authorisation back through the app's
 * WXEntryActivity; a WeChat account not yet bound to a phone goes through the binding mini program,
 * and its answer opens the phone binding with the server's login key.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatReturnTest {

    /**
     * The application context is the one the SDK channel starts the entry activity from, and whose
     * started activities are read back.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void anUnboundWeChatLoginLeadsToThePhoneBinding() {
        MetroServer.reset();
        // The flag is stored before navigating, so that openLoginOrPhonePermission opens
        // UserLoginActivity, which the next lines expect.
        SharePreferenceUtils.putBoolean("isRequestPhoneState", true);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openLoginOrPhonePermission(from);
        UserLoginActivity login = Screens.next(from, UserLoginActivity.class);
        // WeChat, asked from the login screen, answers with the user's authorisation.
        SendAuth.Resp auth = new SendAuth.Resp();
        // ERR_OK marks the authorisation as granted, and the code goes with it to the login
        // screen.
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = "wx-auth-7";
        returnFromWeChat(auth);
        // The server's answer names the binding mini program, which the login screen asks WeChat
        // to run; WeChat answers once it has run.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog
                && !ShadowDialog.getLatestDialog().isShowing());
        // The mini-program answer also reports ERR_OK, which lets the flow go on to the phone
        // binding.
        WXLaunchMiniProgram.Resp miniProgram = new WXLaunchMiniProgram.Resp();
        miniProgram.errCode = BaseResp.ErrCode.ERR_OK;
        returnFromWeChat(miniProgram);

        // The binding screen is expected among the activities started by the login activity, not
        // by WXEntryActivity.
        Intent binding = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), binding.getComponent().getClassName());
        Bundle bundle = binding.getBundleExtra("PARCELABLE");
        // "wechat-1" is the login key the server gives for this unbound account, and it is passed
        // on so the binding can use it.
        assertEquals("wechat-1", bundle.getString("KEY"));
        assertEquals("wechat", bundle.getString("TYPE"));
    }

    /** What WeChat does: starts the app's entry screen with its answer, as its SDK channel builds it. */
    private void returnFromWeChat(BaseResp resp) {
        Bundle answer = new Bundle();
        // toBundle writes the response's fields into the bundle, the same form in which the entry
        // activity reads them back.
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The content uses WeChat's sendresp form, which marks the bundle as an answer to an
        // earlier request.
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = answer;
        args.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        // send returns true once it has started the activity. Robolectric only records started
        // intents, so the intent is read back from the application and used to build
        // WXEntryActivity by hand.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }
}
