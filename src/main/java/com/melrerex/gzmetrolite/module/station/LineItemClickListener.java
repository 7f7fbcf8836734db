/*
 * Handles a tap on a line row: it marks that row selected, refills the activity's station list
 * with the tapped line's stations, passes the line to the station adapter and scrolls the station
 * list back to the top.
 */
package com.melrerex.gzmetrolite.module.station;

import android.view.View;
import android.widget.AdapterView;

import com.melrerex.gzmetrolite.module.station.bean.LineStationBean;

class LineItemClickListener implements AdapterView.OnItemClickListener {
  final NewStationChooseActivity activity;

  LineItemClickListener(NewStationChooseActivity activity) {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position,
                          long id) {
    this.activity.lineAdapter.setSelectedPosition(position);
    // The list is cleared and refilled in place rather than replaced, so any holder of this list
    // reference sees the new stations.
    this.activity.stations.clear();
    this.activity.stations.addAll(this.activity.lines.get(position).getChild());
    this.activity.stationAdapter.setLine(this.activity.lines.get(position));
    this.activity.stationListView.smoothScrollToPosition(0);
  }
}
