/*
 * Runnable that can run on any thread and queues a StationRefreshTask, so that refreshStations
 * runs on the activity's UI thread.
 */
package com.melrerex.gzmetrolite.module.station;

class StationRefreshPoster implements Runnable {
  final NewStationChooseActivity activity;

  StationRefreshPoster(NewStationChooseActivity activity) {
    this.activity = activity;
  }

  public void run() {
    this.activity.runOnUiThread(new StationRefreshTask(this));
  }
}
