/*
 * Extends BaseView with showBills, the one callback the presenter uses both for loaded pages and
 * for the empty lists it sends after errors.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.changzhou;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.SzBillDetail;

import java.util.List;

/**
 * Contract for the bill list, which receives one batch of bills per load.
 */
public interface ChangZhouBillView extends BaseView {
    void showBills(List<SzBillDetail> bills);
}
