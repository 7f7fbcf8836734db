/*
 * Presenter that fetches the QR merchant list through DataService and passes it to the attached
 * view on success. reloadMerchants shows the loading indicator, then issues the same request.
 */
package com.app.shanghai.metro.ui.payset.other;

import com.app.shanghai.metro.base.ApiCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.QrMarchant;

import java.util.List;

public class PaySetOtherPresenter extends PaySetOtherBasePresenter {
    private DataService dataService;

    public PaySetOtherPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    public void loadMerchants() {
        // view.context() is read here, so a view must already be attached when this runs. The
        // ApiCallback also receives the view.
        dataService.getQrMerchants(view.context(), new ApiCallback<List<QrMarchant>>(view){
            @Override
            protected void onSuccess(List<QrMarchant> qrMarchants) {
                // Failures are handled by ApiCallback and this screen adds no handling of its
                // own.
                view.showMerchants(qrMarchants);
            }
        });
    }

    /**
     * Package-private, so only classes in this package can trigger a reload.
     */
    void reloadMerchants() {
        view.showLoading();
        this.loadMerchants();
    }
}
