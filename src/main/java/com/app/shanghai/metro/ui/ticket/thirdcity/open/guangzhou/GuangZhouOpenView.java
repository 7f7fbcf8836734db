/*
 * Callbacks the presenter uses to push the channel list, the success state and the agreement URL
 * to the screen.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.guangzhou;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.GuangZhouPayBean;

import java.util.List;

public interface GuangZhouOpenView extends BaseView {


    void showPayList(List<GuangZhouPayBean> list);

    void showOpenSuccess();

    void openUrl(String url);
}
