/*
 * Callbacks the presenter uses to push the channel list, WebView content and loaded org info to
 * the fragment.
 */
package com.app.shanghai.metro.ui.payset.other.xuzhou;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;

import java.util.List;

public interface XuZhouPayListView extends BaseView {

    void showPayList(List<PayBean> list);

    void loadContent(String content);

    void onOrgLoaded(OrgBean orgBean);
}
