/*
 * Contract the charge-back presenter uses to pass a channel list to its screen, on top of
 * BaseView.
 */
package com.app.shanghai.metro.ui.payset.other.chongqing;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.List;

public interface ChargeBackChongQingView extends BaseView {

    void showPayChannels(List<ChannelPayDetail> payChannels);
}
