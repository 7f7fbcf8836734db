/*
 * Callbacks the presenter uses to drive the channel-opening screen, implemented by
 * QingDaoPayListOpenFragment.
 */
package com.app.shanghai.metro.ui.payset.other.qingdao;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.List;

/**
 * 第三方城市支付宝开通首页逻辑
 */
public interface QingDaoPayListOpenView extends BaseView {
    /**
     * 显示第三方支付方式列表
     */
    void showChannelList(List<ChannelPayDetail> data);

    /**
     * Called when checkPayResult finds the channel already signed.
     */
    void showSignSuccess();

    /**
     * 显示通道签约信息
     */
    void showSignInfo(String signInfo,String payCode);

    /**
     * 显示提示对话框
     *
     * @param msg 提示信息
     */
    void showNotice(String msg);

}
