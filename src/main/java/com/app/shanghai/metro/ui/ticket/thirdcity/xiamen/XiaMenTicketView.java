package com.app.shanghai.metro.ui.ticket.thirdcity.xiamen;

import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;

/**
 * 厦门本地交通
 */
public interface XiaMenTicketView extends ThirdCityOpenView {

    /**
     * SDK初始化成功
     */
    void onSdkInitialized();

    /**
     * 厦门apptoken
     */
    void onAppTokenReceived(String appToken);
}
