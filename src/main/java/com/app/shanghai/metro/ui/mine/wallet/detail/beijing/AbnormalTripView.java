/*
 * Screen contract for the abnormal trip list; the presenter calls showAbnormalTrips with the
 * records the SDK returns.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.beijing;

import com.app.shanghai.metro.base.BaseView;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPAbnormalTripRecordResBean;

import java.util.List;

public interface AbnormalTripView extends BaseView {
    void showAbnormalTrips(List<RPAbnormalTripRecordResBean> tripList);
}
