/*
 * Callbacks the presenter uses to show a channel, the open success and an unbind result.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.huhehaote;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.bean.huhehaote.PayChannelInfoModel;

public interface HuHeHaoTeOpenView extends BaseView {

    void showChannelInfo(PayChannelInfoModel item);

    void showOpenSuccess();

    void onUnbindSuccess();
}
