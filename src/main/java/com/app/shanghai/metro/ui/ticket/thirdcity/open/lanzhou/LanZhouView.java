/*
 * Callbacks the LanZhou presenter uses to show HTML content, pay channels, the chosen organization
 * and opening success.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;

import java.util.List;

public interface LanZhouView extends BaseView {
    void showH5Content(String url);

    void showPayList(List<PayBean> payBeans);

    void onOrgSelected(OrgBean orgBean);

    void showOpenSuccess();
}
