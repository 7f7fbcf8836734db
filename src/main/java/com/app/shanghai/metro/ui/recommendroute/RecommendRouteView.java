/*
 * Display callbacks a presenter drives on the recommended-route screen, on top of BaseView: a
 * notice list, the full notices response, and TInfo or TInfoModel data.
 */
package com.app.shanghai.metro.ui.recommendroute;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.TInfo;
import com.app.shanghai.metro.output.TInfoModel;

import java.util.ArrayList;

public interface RecommendRouteView extends BaseView {

    void showNotices(ArrayList<Notice> noticeList);

    void showTInfoModel(TInfoModel TInfoModel);

    void showNoticesResult(GetNoticesRes getNoticesRes);

    void showTInfo(TInfo TInfo);
}
