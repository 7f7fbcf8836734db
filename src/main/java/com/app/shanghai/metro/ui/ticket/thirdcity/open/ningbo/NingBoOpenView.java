/*
 * Callbacks the presenter uses to push agreement content, channel list, org info and the opened
 * state to the screen.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;

import java.util.List;

public interface NingBoOpenView extends BaseView {
    void showPayList(List<PayBean> payBeans);

    /**
     * The string may be a URL or inline HTML markup.
     */
    void showHtmlContent(String html);

    void showOrgInfo(OrgBean orgBean);

    void showOpenSuccess();
}
