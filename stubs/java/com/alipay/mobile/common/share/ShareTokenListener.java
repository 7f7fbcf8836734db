// Stand-in for mPaaS share com.alipay.mobile.common.share.ShareTokenListener (not served): may take a
// share over before it is dispatched; true means it was handled and the share stops.
package com.alipay.mobile.common.share;

import android.os.Bundle;

public interface ShareTokenListener {
    boolean isFilter(int channel, ShareContent content, String biz, Bundle extra);
}
