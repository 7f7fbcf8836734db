/*
 * Abstract presenter base that fixes the view type to ApplyElectronicInvoiceView and adds nothing
 * else.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.applyday;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class ApplyElectronicInvoiceBasePresenter extends BasePresenter<ApplyElectronicInvoiceView> {

}
