/*
 * View contract the info-list presenter calls: showInfoList receives one page with the total page
 * count as text, and showInfoTypes receives the type list.
 */
package com.app.shanghai.metro.ui.infolist;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.Info;
import com.app.shanghai.metro.output.InfoTypeListRes;

import java.util.ArrayList;

public interface InfoListView extends BaseView {

    void showInfoList(ArrayList<Info> infoList,String totalPage);

    void showInfoTypes(InfoTypeListRes res);
}
