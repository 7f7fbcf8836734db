/*
 * Callbacks the presenter uses to show channels, report an opened channel and pass signing data
 * with its channel code.
 */
package com.app.shanghai.metro.ui.payset.other.wenzhou;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.List;

public interface WenZhouPayListView extends BaseView {

    void showChannelList(List<ChannelPayDetail> list);

    void showOpenSuccess();

    void showAlipaySign(String signInfo,String channelPay);

}
