/*
 * Callbacks the presenter uses to push the channel list and a confirmed payment to the screen.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.chongqing;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.List;

public interface ChongQingView extends BaseView {
    void showPayChannels(List<ChannelPayDetail> payList);

    void showPaySuccess();
}
