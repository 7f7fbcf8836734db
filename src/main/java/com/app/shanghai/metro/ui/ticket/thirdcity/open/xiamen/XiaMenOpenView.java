/*
 * Callbacks the presenter uses to report city, channel and signing results to the screen, on top
 * of BaseView's loading and message methods.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.output.XmSignApplyRsp;

import java.util.List;

public interface XiaMenOpenView extends BaseView {
    void showSuccess();

    /**
     * Receives a signing response whose errCode was "9999".
     */
    void openJdPayAccount(XmSignApplyRsp response);

    void showChannelList(List<ChannelPayDetail> list);
}
