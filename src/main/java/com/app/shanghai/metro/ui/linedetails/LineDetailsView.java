/*
 * Callbacks the line details presenter drives: showNotices receives the response's notice list and
 * showLineStations receives the grouped station rows.
 */
package com.app.shanghai.metro.ui.linedetails;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.bean.LineStationBean;
import com.app.shanghai.metro.output.Notice;

import java.util.ArrayList;

public interface LineDetailsView extends BaseView {
    void showNotices(ArrayList<Notice> notices);

    void showLineStations(ArrayList<LineStationBean> beans);
}
