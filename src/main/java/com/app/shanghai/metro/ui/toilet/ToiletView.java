package com.app.shanghai.metro.ui.toilet;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.StationBaseRes;

/**
 * What the toilet presenter hands to the station screens that show a station's base
 * information: the level diagram pictures, and the toilets.
 */
public interface ToiletView extends BaseView {

    /**
     * A successful answer whose facilityList carries each line's statPic.
     */
    void showLevelDiagrams(StationBaseRes res);

    /**
     * A successful answer whose facilityList carries each line's toiletPosition(En). Screens
     * without a toilet list (the level diagram screen) leave it out.
     */
    default void showToilets(StationBaseRes res) {
    }
}
