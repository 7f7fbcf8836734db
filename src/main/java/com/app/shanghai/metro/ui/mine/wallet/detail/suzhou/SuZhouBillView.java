/*
 * View contract for the Suzhou bill list: BaseView plus delivery of a page of SzBillDetail rows.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.suzhou;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.SzBillDetail;

import java.util.List;

public interface SuZhouBillView extends BaseView {
    void showBills(List<SzBillDetail> bills);
}
