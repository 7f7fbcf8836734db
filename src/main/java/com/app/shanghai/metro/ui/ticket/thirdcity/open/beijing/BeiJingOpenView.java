/*
 * Callbacks the Beijing open presenter makes on its screen: the merged channel list, then success.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.beijing;

import com.app.shanghai.metro.base.BaseView;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPPayChannelBean;

import java.util.ArrayList;

public interface BeiJingOpenView extends BaseView {
    void showPayChannels(ArrayList<RPPayChannelBean> payChannelsList);

    void showSuccessView();
}
