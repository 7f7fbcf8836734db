/*
 * Callbacks the Lanzhou presenter uses to deliver the pay list, web content (URL or HTML) and org
 * info.
 */
package com.app.shanghai.metro.ui.payset.other.lanzhou;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;

import java.util.List;

public interface LanZhouPayListView extends BaseView {


    void showPayList(List<PayBean> payBeans);

    void showContent(String url);

    void showOrgInfo(OrgBean orgBean);
}
