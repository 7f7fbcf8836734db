/*
 * Callbacks the presenter uses to fill the channel list, show success and hand over signing info
 * with its pay channel.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.List;

public interface WenZhouOpenView extends BaseView {
    void showChannelPayList(List<ChannelPayDetail> items);

    void showPaySuccess();

    void onSignInfoReceived(String singInfor, String tradeNo);
}
