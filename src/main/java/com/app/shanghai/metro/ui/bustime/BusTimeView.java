/*
 * Contract the presenter calls back when planning details load.
 */
package com.app.shanghai.metro.ui.bustime;

import com.app.shanghai.metro.base.BaseView;

public interface BusTimeView extends BaseView {

    void onTimesLoaded();

}
