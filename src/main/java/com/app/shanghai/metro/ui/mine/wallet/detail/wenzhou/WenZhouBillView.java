/*
 * View contract through which the presenter delivers one page of travel records.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.WZTravelData;

import java.util.List;

public interface WenZhouBillView extends BaseView {
    void onBillsLoaded(List<WZTravelData> bills);
}
