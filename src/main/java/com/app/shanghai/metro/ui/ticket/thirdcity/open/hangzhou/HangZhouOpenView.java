/*
 * Callbacks through which HangZhouOpenPresenter updates the Hangzhou opening screen, on top of
 * BaseView's loading and message calls.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;

import java.util.List;

public interface HangZhouOpenView extends BaseView {
    void showPayList(List<PayBean> list);

    void showWebContent(String content);

    /**
     * Besides showing the org, the fragment's implementation uses it to load the channel list.
     */
    void showOrg(OrgBean orgBean);

    void showOpenSuccess();
}
