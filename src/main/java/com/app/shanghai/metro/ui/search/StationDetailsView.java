/*
 * Display calls, on top of BaseView, that a presenter typed on StationDetailsView uses to fill the
 * point search screen. Each takes data the caller has already prepared: LabelTag history items,
 * stationCollect entries, a location Tip, a Tip list, or nothing for the status call.
 */
package com.app.shanghai.metro.ui.search;

import com.amap.api.services.help.Tip;
import com.app.shanghai.library.widget.tag.LabelTag;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.stationCollect;

import java.util.ArrayList;
import java.util.List;

/**
 * What the point search screen shows: the search history, the saved home and company addresses,
 * the current location, the input tips for a keyword or the "nothing found" status.
 */
public interface StationDetailsView extends BaseView {

    void showHistoryTags(ArrayList<LabelTag> historyTags);

    void showCollects(ArrayList<stationCollect> locCollectList);

    void setLocationTip(Tip currentLocation);

    void showTips(List<Tip> tipList);

    void showSearchStatus();
}
