/*
 * Callbacks the presenter uses to show channels, pass a pay sign with its channel code, and report
 * a successful opening.
 */
package com.app.shanghai.metro.ui.payset.other.hefei;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.List;

public interface HeFeiPayListView extends BaseView {
    void showChannels(List<ChannelPayDetail> channelPayDetails);
    void onPaySign(String channelPay, String channel);
    void showOpenSuccess();
}
