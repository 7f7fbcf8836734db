/*
 * Callbacks the presenter sends to the Hefei open screen with channels, signing payloads and
 * success.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.List;

public interface HeFeiOpenView extends BaseView {
    void onSignReceived(String signInfo, String payCode);

    void showSuccess();

    void showChannels(List<ChannelPayDetail> channels);
}
