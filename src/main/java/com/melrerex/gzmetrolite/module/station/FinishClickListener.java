/*
 * Click handler that closes the station-choosing activity it was built with, by calling finish on
 * it.
 */
package com.melrerex.gzmetrolite.module.station;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
  final NewStationChooseActivity activity;

  FinishClickListener(NewStationChooseActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    this.activity.finish();
  }
}
