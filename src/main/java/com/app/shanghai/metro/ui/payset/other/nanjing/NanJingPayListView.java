/*
 * Callbacks NanJingPayListPresenter uses to push channel lists, opening success and received pay
 * signs to the screen.
 */
package com.app.shanghai.metro.ui.payset.other.nanjing;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.List;

public interface NanJingPayListView extends BaseView {
    void showChannels(List<ChannelPayDetail> list);

    void showOpenSuccess();

    void onSignReceived(String signInfo, String payType);
}
