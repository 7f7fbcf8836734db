/*
 * View contract for route details: it shows TInfo data, a message string or an empty state.
 */
package com.app.shanghai.metro.ui.recommendroute;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.TInfo;

public interface RouteView extends BaseView {

    void showTInfo(TInfo TInfo);

    void showMessage(String msg);

    void showEmpty();

}
