/*
 * Runnable that can run on any thread and queues a ReasonRefreshTask onto the reason activity's UI
 * thread.
 */
package com.melrerex.gzmetrolite.module.station;

class ReasonRefreshPoster implements Runnable {
  final ReasonActivity activity;

  ReasonRefreshPoster(ReasonActivity activity) {
    this.activity = activity;
  }

  public void run() {
    this.activity.runOnUiThread(new ReasonRefreshTask(this));
  }
}
