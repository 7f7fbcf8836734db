/*
 * Callbacks the sign-up presenter uses to push data into the screen: the channel list, the
 * agreement text (a URL or HTML), and the org info that triggers loading the list.
 */
package com.app.shanghai.metro.ui.payset.other.alipaysign;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;

import java.util.List;

public interface AliPaySignPayListView extends BaseView {
    void showPayList(List<PayBean> payBeans);

    void showContent(String string);

    void showOrgInfo(OrgBean orgBean);

}
