/*
 * The presenter calls showPassages once per search, and passes an empty list when the search finds
 * nothing or fails.
 */
package com.app.shanghai.metro.ui.enterpassage;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.EnterPassageModel;

import java.util.ArrayList;

/**
 * Receives the entrances and exits found for a station, grouped by the station they belong to.
 */
public interface EnterPassageInfoView extends BaseView {

    void showPassages(ArrayList<EnterPassageModel> passages);
}
