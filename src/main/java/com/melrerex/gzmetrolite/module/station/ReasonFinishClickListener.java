/*
 * Click handler that closes the reason activity it was built with, by calling finish on it.
 */
package com.melrerex.gzmetrolite.module.station;

import android.view.View;

class ReasonFinishClickListener implements View.OnClickListener {
  final ReasonActivity activity;

  ReasonFinishClickListener(ReasonActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    this.activity.finish();
  }
}
