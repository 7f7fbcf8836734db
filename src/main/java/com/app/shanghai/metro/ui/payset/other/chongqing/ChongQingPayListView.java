/*
 * Contract the pay-list presenter uses to push a channel list into its screen, on top of BaseView.
 */
package com.app.shanghai.metro.ui.payset.other.chongqing;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.List;

public interface ChongQingPayListView extends BaseView {

    void showPayChannels(List<ChannelPayDetail> payChannels);
}
