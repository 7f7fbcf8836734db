/*
 * View contract for the line running state screen: it adds to the base view a single call that
 * receives the lines and the notices together.
 */
package com.app.shanghai.metro.ui.runtimelist;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.Notice;

import java.util.ArrayList;

/**
 * Receives the lines with the running notices in force, to show each line's running state.
 */
public interface LineListRunView extends BaseView {

    /**
     * notices is empty when the notice request failed, and the lines are then shown without
     * notices.
     */
    void showLineStates(ArrayList<Line> lines, ArrayList<Notice> notices);
}
