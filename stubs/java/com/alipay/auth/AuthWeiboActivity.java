// Stand-in for mPaaS share com.alipay.auth.AuthWeiboActivity (not served): the Weibo sign-in screen
// ShareService.AuthWeibo opens when no valid session is stored. Weibo sign-in is not reached from
// this app, so it closes at once as cancelled and the AuthWeiboListener is not called.
package com.alipay.auth;

import android.app.Activity;
import android.os.Bundle;

public class AuthWeiboActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
