// Stand-in for mPaaS share com.alipay.android.shareassist.ui.BaseCallbackActivity (not served): base of
// the screens that run a share with a client app and report the result. It reads the share request
// from the intent (extras "shareType", "ShareContent", as ShareAssistApp sends them) and takes the
// ShareService's current listener.
package com.alipay.android.shareassist.ui;

import android.app.Activity;
import android.content.Intent;

import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ShareService;

public abstract class BaseCallbackActivity extends Activity {
    protected int shareType;
    /** Used when the intent names no share type. */
    protected int defaultShareType;
    protected ShareContent shareContent;
    protected ShareService.ShareActionListener shareActionListener;

    /**
     * True when the intent held what the screen needs.
     */
    protected abstract boolean parseIntent();

    protected void bindShareService() {
        ShareService service = (ShareService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(ShareService.class.getName());
        if (service != null) {
            shareActionListener = service.getShareActionListener();
        }
    }

    /**
     * Reads the share type and content; false when no content came with the intent.
     */
    protected boolean readShareExtras(Intent intent) {
        shareType = intent.getIntExtra("shareType", defaultShareType);
        shareContent = (ShareContent) intent.getSerializableExtra("ShareContent");
        return shareContent != null;
    }
}
