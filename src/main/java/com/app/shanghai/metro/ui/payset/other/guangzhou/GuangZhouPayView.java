/*
 * Callbacks the presenter uses to pass results to the pay list screen, on top of BaseView: the
 * channel list, notice messages and an agreement page url.
 */
package com.app.shanghai.metro.ui.payset.other.guangzhou;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.GuangZhouPayBean;

import java.util.List;

public interface GuangZhouPayView extends BaseView {

    void showPayList(List<GuangZhouPayBean> guangZhouPayBeans);

    void showNotice(String message);

    void openAgreementPage(String resultString);
}
