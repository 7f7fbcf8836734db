/*
 * Submit button handler that calls submitReason, submitRecord, both or neither, depending on which
 * of the activity's mode flags are set.
 */
package com.melrerex.gzmetrolite.module.station;

import android.view.View;

class ReasonSubmitClickListener implements View.OnClickListener {
  final ReasonActivity activity;

  ReasonSubmitClickListener(ReasonActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    if (this.activity.submitReasonMode)
      this.activity.submitReason();
    if (this.activity.submitRecordMode)
      this.activity.submitRecord();
  }
}
