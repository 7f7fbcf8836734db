/*
 * Screen contract through which the detail presenter delivers a loaded collect-detail response.
 */
package com.app.shanghai.metro.ui.mine.collect;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.lineCollectDetailRes;

public interface CollectDetailView extends BaseView {
    void showCollectDetail(lineCollectDetailRes resp);

}
