/*
 * Callbacks, built on BaseView, through which a presenter hands line, station, category,
 * category-item and submit-result data to its view.
 */
package com.app.shanghai.metro.ui.lostfound.loss;

import route.model.LineWithStations;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.RecevingListCategory;
import com.app.shanghai.metro.output.RecevingListSubCategory;
import com.app.shanghai.metro.output.Station;

import java.util.ArrayList;
import java.util.List;

public interface LossView extends BaseView {
    void showLines(ArrayList<Line> lines);

    void showStations(String type, ArrayList<Station> stations);

    void showCategories(RecevingListCategory category);

    void showSubCategory(RecevingListSubCategory category);

    void showSubmitResult(String success, String s);

    /**
     * The wildcard lets callers pass a list of LineWithStations or of any subtype of it.
     */
    void showCategoryItems(List<? extends LineWithStations> categoryItems);

    void showCategoryName(String categoryName);
}
