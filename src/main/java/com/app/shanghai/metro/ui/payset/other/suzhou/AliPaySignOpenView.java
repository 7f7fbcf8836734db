/*
 * Actions AliPaySignOpenPresenterImpl calls on its screen to show results, pages, dialogs and open
 * status.
 */
package com.app.shanghai.metro.ui.payset.other.suzhou;

import com.app.shanghai.metro.base.BaseView;

public interface AliPaySignOpenView extends BaseView {

    void showOpenSuccess(); //展示开通成功的页面

    void openUnionPage(String url); //打开域网闪付h5页面

    void showThirdCityCommonOpenSure(); //跳转到开通确认页面

    void showMessageDialog(String message); //显示提醒dialog

    void setOpenStatus();//设置开通状态
}
