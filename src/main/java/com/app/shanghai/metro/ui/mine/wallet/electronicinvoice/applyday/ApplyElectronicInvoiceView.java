/*
 * Callbacks the presenter uses to push results to the invoice application screen: the submission
 * result, title suggestions, a chosen title's details and the Alipay authorization state.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.applyday;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.InvoiceTitleDetailResp;

import java.util.List;

public interface ApplyElectronicInvoiceView extends BaseView {

    void onApplyFinished(String msg);

    void showTitleSuggestions(List<String> titleList);

    void fillInvoiceTitle(InvoiceTitleDetailResp detail);

    void showAuthStatus(boolean authorized, String aliUid);
}
