// Stand-in for mPaaS share com.alipay.android.shareassist.ui.WeiboAuthActivity (not served): the Weibo
// sign-in screen, opened for a result that carries a "weibo_token" (Oauth2AccessToken). Weibo sign-in
// is not reached from this app, so it answers at once as cancelled, with no token.
package com.alipay.android.shareassist.ui;

import android.app.Activity;
import android.os.Bundle;

public class WeiboAuthActivity extends Activity {
    public static String appKey = "";
    public static String appSecret = "";
    public static String redirectUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
