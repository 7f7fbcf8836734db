// Stand-in for mPaaS share com.alipay.android.shareassist.misc.WeiboAuthListener (not served): the
// outcome of Weibo single sign-on.
package com.alipay.android.shareassist.misc;

import android.os.Bundle;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onError();

    void onCancel();

    void onSsoFailed();
}
