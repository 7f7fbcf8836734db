/*
 * Callbacks the presenter makes into the activity: the line list, stations fetched for one line, a
 * successful cloud BOM answer and an errCode 0099 message.
 */
package com.app.shanghai.metro.ui.bom.inStation;

import route.model.LineWithStations;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.CloudBomInfoRes;
import com.app.shanghai.metro.output.Station;

import java.util.ArrayList;
import java.util.List;

public interface InActivityView extends BaseView {
    void showLines(List<? extends LineWithStations> lines);
    void showStations(String lineNo, ArrayList<Station> stations);
    void handleCloudBomResult(CloudBomInfoRes cloudBomInfoRes);
    void showAttentionDialog(String message);
}
