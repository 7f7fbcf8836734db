/*
 * Runs on the UI thread after ReasonRefreshPoster posts it, and calls the activity's refreshViews.
 */
package com.melrerex.gzmetrolite.module.station;

class ReasonRefreshTask implements Runnable {
  final ReasonRefreshPoster poster;

  ReasonRefreshTask(ReasonRefreshPoster poster) {
    this.poster = poster;
  }

  public void run() {
    this.poster.activity.refreshViews();
  }
}
