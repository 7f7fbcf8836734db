/*
 * Posted to the UI thread by StationRefreshPoster; it calls the station activity's
 * refreshStations.
 */
package com.melrerex.gzmetrolite.module.station;

class StationRefreshTask implements Runnable {
  final StationRefreshPoster poster;

  StationRefreshTask(StationRefreshPoster poster) {
    this.poster = poster;
  }

  public void run() {
    this.poster.activity.refreshStations();
  }
}
