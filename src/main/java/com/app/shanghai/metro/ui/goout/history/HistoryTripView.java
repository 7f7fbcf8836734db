/*
 * The presenter calls showHistoryTrips only after a successful answer, never with null.
 */
package com.app.shanghai.metro.ui.goout.history;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.lineCollect;

import java.util.ArrayList;

/**
 * 历史行程: the reminded routes whose departure has passed.
 */
public interface HistoryTripView extends BaseView {

    void showHistoryTrips(ArrayList<lineCollect> trips);
}
