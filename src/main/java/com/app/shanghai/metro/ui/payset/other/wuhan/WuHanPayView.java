/*
 * Callbacks the presenter uses to push Wuhan pay-channel results to the screen; the loading and
 * error methods it also calls come from BaseView.
 */
package com.app.shanghai.metro.ui.payset.other.wuhan;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.List;

public interface WuHanPayView extends BaseView {
    /**
     * The fragment's implementation appends to this list, so the caller must pass a mutable one.
     */
    void showPayChannels(List<ChannelPayDetail> list);

    void showSignInfo(String signInfo, String channelPay);

    void showSignSubmitted();

    void showOpenSuccess();
}
