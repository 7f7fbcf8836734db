/*
 * Callbacks the apply-invoice screen offers its presenter: suggestions, a title detail,
 * authorisation status with user id, and the submitted application's id.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.InvoiceTitleDetailResp;

import java.util.List;

public interface ApplyElectronicInvoiceView extends BaseView {

    void showSuggestions(List<String> tips);
    void showInvoiceTitle(InvoiceTitleDetailResp resp);

    void showAuthStatus(boolean isAuth, String aliUserId);

    void onSubmitSuccess(String id);

}
