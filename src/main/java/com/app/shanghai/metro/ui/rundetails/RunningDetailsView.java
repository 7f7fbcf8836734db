/*
 * Callback through which RunningDetailsPresenter hands one line's notices to its screen, which
 * treats null as no notices.
 */
package com.app.shanghai.metro.ui.rundetails;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.Notice;

import java.util.ArrayList;

/**
 * Receives the running notices in force on one line.
 */
public interface RunningDetailsView extends BaseView {

    void showNotices(ArrayList<Notice> notices);
}
