// Stand-in for mPaaS share com.alipay.android.shareassist.ui.QQCallbackActivity (not served): the
// screen ShareAssistApp opens for a QQ (512) or QZone (256) share. It runs the share through
// QQShareApi or QZoneShare, which report the outcome through CallBackUtils, and closes.
package com.alipay.android.shareassist.ui;

import android.os.Bundle;

import com.alipay.android.shareassist.api.QQShareApi;
import com.alipay.android.shareassist.api.QZoneShare;

public class QQCallbackActivity extends BaseCallbackActivity {

    @Override
    protected boolean parseIntent() {
        return getIntent() != null && readShareExtras(getIntent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindShareService();
        defaultShareType = 512;
        if (parseIntent()) {
            if (shareType == 256) {
                new QZoneShare().share(this, shareContent);
            } else {
                new QQShareApi().share(this, shareContent);
            }
        }
        finish();
    }
}
