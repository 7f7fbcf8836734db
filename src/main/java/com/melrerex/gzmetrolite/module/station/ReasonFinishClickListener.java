package com.melrerex.gzmetrolite.module.station;

import android.view.View;

/**
 * Closes the reason screen without setting a result.
 */
class ReasonFinishClickListener implements View.OnClickListener {
  final ReasonActivity activity;

  ReasonFinishClickListener(ReasonActivity paramActivity) {
    this.activity = paramActivity;
  }

  public void onClick(View paramView) {
    this.activity.finish();
  }
}
