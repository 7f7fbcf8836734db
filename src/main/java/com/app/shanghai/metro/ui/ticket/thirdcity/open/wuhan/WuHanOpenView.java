/*
 * Callbacks WuHanOpenPresenter makes on the fragment: list channels, show the opened state, and
 * hand over sign info with its pay code.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wuhan;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.List;

public interface WuHanOpenView extends BaseView {

    void showChannelPays(List<ChannelPayDetail> list);

    void showSuccess();

    void showPayInfo(String info, String payCode);
}
