/*
 * Turns a tap on a station row into a ReasonActivity launch for result with request code 1000,
 * passing the station's two codes and name plus the activity's order type and ticket sequence. In
 * forSuprecord mode the colour and water number are also passed; otherwise, in forNpsTemp mode,
 * only the colour is. With neither flag set the tap does nothing. A station with an empty
 * bstationcode calls onMissingStationCode instead of launching.
 */
package com.melrerex.gzmetrolite.module.station;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.melrerex.gzmetrolite.module.station.bean.StationBean;

class StationItemClickListener implements AdapterView.OnItemClickListener {
  final NewStationChooseActivity activity;

  StationItemClickListener(NewStationChooseActivity activity) {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position,
                          long id) {
    // position indexes activity.stations, which LineItemClickListener refills whenever a line is
    // chosen.
    StationBean station = this.activity.stations.get(position);
    Intent intent;
    // forSuprecord is checked first, so when both flags are true the forNpsTemp extra is never
    // sent.
    if (this.activity.forSuprecord) {
      if (TextUtils.isEmpty(station.getBstationcode())) {
        this.activity.onMissingStationCode();
        return;
      }
      intent = new Intent(this.activity, ReasonActivity.class);
      intent.putExtra("forSuprecord", true);
      intent.putExtra("colorStr", this.activity.colorStr);
      intent.putExtra("waterNo", this.activity.waterNo);
    } else {
      if (!this.activity.forNpsTemp) {
        return;
      }
      if (TextUtils.isEmpty(station.getBstationcode())) {
        this.activity.onMissingStationCode();
        return;
      }
      intent = new Intent(this.activity, ReasonActivity.class);
      intent.putExtra("forNpsTemp", true);
      intent.putExtra("colorStr", this.activity.colorStr);
    }
    intent.putExtra("stationId", station.getStationcode());
    intent.putExtra("enStationId", station.getBstationcode());
    intent.putExtra("stationCN", station.getStationname());
    intent.putExtra("orderType", this.activity.orderType);
    intent.putExtra("ticketTransSeq", this.activity.ticketTransSeq);
    this.activity.startActivityForResult(intent, 1000);
  }
}
