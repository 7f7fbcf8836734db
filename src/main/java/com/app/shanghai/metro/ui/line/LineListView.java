/*
 * View contract for the line list. showLines may receive null, which LineListActivity treats as
 * empty.
 */
package com.app.shanghai.metro.ui.line;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.Line;

import java.util.ArrayList;

/**
 * Receives the lines of the network.
 */
public interface LineListView extends BaseView {

    void showLines(ArrayList<Line> lines);
}
