/*
 * Callbacks the pay list presenter makes to its view: the channel list, open success, and sign
 * info with its pay code.
 */
package com.app.shanghai.metro.ui.payset.other.hangzhou;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.List;

public interface HangZhouPayListView extends BaseView {

    void showChannels(List<ChannelPayDetail> channles);

    void showOpenSuccess();

    void onSignInfo(String payInfo, String payCode);
}
