/*
 * Callbacks the home-screen presenter uses to deliver a page of records, or to end the refresh
 * indicators without new data.
 */
package com.app.shanghai.metro.ui.lostfound.main;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.commonKeyValue;

import java.util.List;

public interface LostFindMainView extends BaseView {
    void showCommonItems(List<commonKeyValue> items);

    void stopRefreshing();
}
