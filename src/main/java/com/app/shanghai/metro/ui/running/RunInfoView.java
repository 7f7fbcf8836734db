/*
 * Callback through which RunInfoPresenter hands the notice list to its screen, which treats null
 * as no notices.
 */
package com.app.shanghai.metro.ui.running;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.Notice;

import java.util.ArrayList;

/**
 * Receives the running notices in force on the whole network.
 */
public interface RunInfoView extends BaseView {

    void showNotices(ArrayList<Notice> notices);
}
