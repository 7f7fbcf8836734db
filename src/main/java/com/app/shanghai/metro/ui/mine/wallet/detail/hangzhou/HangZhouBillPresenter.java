/*
 * Presenter injected into HangZhouBillFragment; it adds no members of its own.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.hangzhou;

import com.app.shanghai.metro.data.DataService;

public class HangZhouBillPresenter extends HangZhouBasePresenter {
    public HangZhouBillPresenter(DataService dataService) {

    }
}
