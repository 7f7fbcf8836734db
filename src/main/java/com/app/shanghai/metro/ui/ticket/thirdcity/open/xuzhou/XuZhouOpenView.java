/*
 * Callbacks the presenter uses to show the channel list, the open page, the chosen org and the
 * success state.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;

import java.util.List;

public interface XuZhouOpenView extends BaseView {
    void showPayList(List<PayBean> payBeanS);

    void showPage(String data);

    void onOrgSelected(OrgBean org);

    void showOpenSuccess();
}
