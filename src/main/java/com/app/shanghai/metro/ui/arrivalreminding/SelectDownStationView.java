package com.app.shanghai.metro.ui.arrivalreminding;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.Station;

import java.util.ArrayList;

/**
 * Receives the stations of the line the alighting station is picked on.
 */
public interface SelectDownStationView extends BaseView {

    /**
     * The line's stations in up order.
     */
    void onStationsLoaded(ArrayList<Station> stations);
}
