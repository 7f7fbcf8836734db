/*
 * Callbacks the presenter uses to push pay lists, the authorization page, org info and open
 * success into the screen.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.cityinside;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;

import java.util.List;

public interface AliPayInsideOpenView extends BaseView {

    void showPayList(List<PayBean> list);

    void showHtml(String result);

    void showOrgInfo(OrgBean org);

    void showOpenSuccess();

}
