/*
 * Callbacks the payment presenter uses to show channel rows, report a channel opened, and pass
 * signature info onward.
 */
package com.app.shanghai.metro.ui.payset.other.ningbo;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.List;

public interface NingBoPayView extends BaseView {
    void showChannelList(List<ChannelPayDetail> paySignRsp);

    void showOpenSuccess();

    void onSignInfoReceived(String signInfo, String channelPay);
}
