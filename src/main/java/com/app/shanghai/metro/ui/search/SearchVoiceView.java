/*
 * Callbacks that SearchVoicePresenter drives: setLocationTip with a Tip titled my_location, and,
 * for each keyword search, exactly one of showPoiResult or showNoResult.
 */
package com.app.shanghai.metro.ui.search;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.app.shanghai.metro.base.BaseView;

import java.util.ArrayList;

/**
 * What the voice search screen shows: the current location and the places found for the spoken
 * words.
 */
public interface SearchVoiceView extends BaseView {

    void setLocationTip(Tip currentLocation);

    void showPoiResult(String keyword, ArrayList<PoiItem> pois);

    void showNoResult(String keyword);
}
