package com.melrerex.gzmetrolite.module.station;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.melrerex.gzmetrolite.module.station.bean.StationBean;

class StationItemClickListener implements AdapterView.OnItemClickListener {
  final NewStationChooseActivity activity;

  StationItemClickListener(NewStationChooseActivity paramActivity) {
    this.activity = paramActivity;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt,
                          long paramLong) {
    // paramInt indexes activity.stations, which LineItemClickListener refills whenever a line is
    // chosen.
    StationBean localStationBean = (StationBean) this.activity.stations.get(paramInt);
    Intent localIntent;
    // forSuprecord takes priority; if neither flag is set, the click does nothing.
    if (this.activity.forSuprecord) {
      // Both modes need bstationcode, because it is sent as enStationId; a station without it is
      // reported instead of opened.
      if (TextUtils.isEmpty(localStationBean.getBstationcode())) {
        this.activity.onMissingStationCode();
        return;
      }
      localIntent = new Intent(this.activity, ReasonActivity.class);
      localIntent.putExtra("forSuprecord", true);
      localIntent.putExtra("colorStr", this.activity.colorStr);
      // waterNo is only passed in the forSuprecord flow.
      localIntent.putExtra("waterNo", this.activity.waterNo);
    } else {
      if (!this.activity.forNpsTemp) {
        return;
      }
      if (TextUtils.isEmpty(localStationBean.getBstationcode())) {
        this.activity.onMissingStationCode();
        return;
      }
      localIntent = new Intent(this.activity, ReasonActivity.class);
      localIntent.putExtra("forNpsTemp", true);
      localIntent.putExtra("colorStr", this.activity.colorStr);
    }
    localIntent.putExtra("stationId", localStationBean.getStationcode());
    localIntent.putExtra("enStationId", localStationBean.getBstationcode());
    localIntent.putExtra("stationCN", localStationBean.getStationname());
    localIntent.putExtra("orderType", this.activity.orderType);
    localIntent.putExtra("ticketTransSeq", this.activity.ticketTransSeq);
    // Request code 1000; ReasonActivity answers with result 1001 or 1002.
    this.activity.startActivityForResult(localIntent, 1000);
  }
}
