package com.melrerex.gzmetrolite.module.station;

import android.view.View;
import android.widget.AdapterView;

import com.melrerex.gzmetrolite.module.station.bean.LineStationBean;

class LineItemClickListener implements AdapterView.OnItemClickListener {
  final NewStationChooseActivity activity;

  LineItemClickListener(NewStationChooseActivity paramActivity) {
    this.activity = paramActivity;
  }

  /**
   * The list is refilled in place rather than replaced, so the adapter that holds the stations
   * list sees the change.
   */
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt,
                          long paramLong) {
    this.activity.lineAdapter.setSelectedPosition(paramInt);
    this.activity.stations.clear();
    this.activity.stations.addAll(((LineStationBean) this.activity.lines.get(paramInt)).getChild());
    this.activity.stationAdapter.setLine((LineStationBean) this.activity.lines.get(paramInt));
    // Scrolls back to the top so the new line's first station is in view.
    this.activity.stationListView.smoothScrollToPosition(0);
  }
}
