package com.app.shanghai.metro.ui.search;

import com.amap.api.services.help.Tip;
import com.app.shanghai.metro.base.BasePresenter;

/**
 * What the point search screen asks of its presenter. The view type is fixed to StationDetailsView.
 */
public abstract class StationDetailsPresenter extends BasePresenter<StationDetailsView> {

    /** Locates the device once; the fix reaches the view as a "my location" tip. */
    abstract void requestLocation();

    /** Shows the saved search history as tags. */
    abstract void loadHistory();

    /** Shows the signed-in user's saved places (home "01", company "02"). */
    abstract void loadCollects();

    /** Looks up input tips for the keyword. */
    abstract void searchTips(String keyword);

    /** Clears the search history. */
    abstract void deleteHistory();

    /** Puts a chosen tip first in the search history. */
    abstract void saveHistory(Tip tip);
}
