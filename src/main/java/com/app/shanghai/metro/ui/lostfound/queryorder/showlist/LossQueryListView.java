/*
 * Contract that LossQueryListActivity implements to receive the fetched report list, which may be
 * null or empty.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.showlist;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.applyInfo;

import java.util.List;

public interface LossQueryListView extends BaseView{
    void showLossList(List<applyInfo> lossList);
}
