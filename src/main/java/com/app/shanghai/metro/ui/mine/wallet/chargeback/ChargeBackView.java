/*
 * Adds the two deduction-order screen calls to BaseView. Load and save failures reach the screen
 * through the inherited onError.
 */
package com.app.shanghai.metro.ui.mine.wallet.chargeback;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.TravelTypeModel;

import java.util.List;

/**
 * What the deduction-order screen shows: the ride pay types in the order they are charged.
 */
public interface ChargeBackView extends BaseView {
    void showTravelTypes(List<TravelTypeModel> travelTypes);

    /**
     * The server kept the new order.
     */
    void onOrderSaved();
}
