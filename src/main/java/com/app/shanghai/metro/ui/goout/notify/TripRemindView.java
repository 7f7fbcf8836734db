/*
 * The presenter calls showRemindList only on success, with an empty list rather than null when
 * there are no reminders.
 */
package com.app.shanghai.metro.ui.goout.notify;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.lineCollect;

import java.util.ArrayList;

/**
 * 出行提醒: the routes the user asked to be reminded of.
 */
public interface TripRemindView extends BaseView {

    void showRemindList(ArrayList<lineCollect> remindList);
}
