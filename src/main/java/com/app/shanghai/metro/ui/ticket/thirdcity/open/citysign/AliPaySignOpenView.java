/*
 * Callbacks the presenter uses to update the screen: the pay list, the opening page as HTML or a
 * URL, the organization info and bind success, besides BaseView's loading and message calls.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.citysign;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;

import java.util.List;

public interface AliPaySignOpenView extends BaseView {

    void showPayList(List<PayBean> payBeanList);

    void showWebView(String html);

    void showOrgInfo(OrgBean orgBean);

    void showOpenSuccess();


}
