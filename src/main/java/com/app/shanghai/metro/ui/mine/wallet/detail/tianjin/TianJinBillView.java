/*
 * Callbacks that TianJinBillPresenter uses to report invoice, trip-list, trip-detail and payment
 * results to its screen.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.tianjin;

import com.app.shanghai.metro.base.BaseView;
import com.torderix.tjsdk.entity.TripDetailEntity;
import com.torderix.tjsdk.entity.TripEntity;

import java.util.List;

public interface TianJinBillView extends BaseView {

    void openInvoiceUrl(String invoiceUrl);

    void showInvoiceError(String message);

    /**
     * Receives one page of trips; the fragment appends it to its list.
     */
    void showTripList(List<TripEntity> list);

    void showTripDetail(TripDetailEntity tripDetailEntity);

    void onPayError(String message);

    void onPaySuccess();
}
