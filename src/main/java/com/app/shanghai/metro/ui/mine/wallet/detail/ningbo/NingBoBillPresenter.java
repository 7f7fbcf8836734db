/*
 * Concrete Ningbo bill presenter, built by NingBoBillPresenter_Factory with a DataService
 * argument.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.ningbo;

import com.app.shanghai.metro.data.DataService;

public class NingBoBillPresenter extends BaseNingBoPresenter {

    public NingBoBillPresenter(DataService dataService) {
        super();

    }

}
