/*
 * Handles the reply to a request sent from the reason screen. An OK code sets result 1002 and
 * closes the screen, and any other code shows the server message in a long toast. After a reply or
 * a request error, the loading dialog is dismissed if it is still showing.
 */
package com.melrerex.gzmetrolite.module.station;

import android.widget.Toast;

import com.melrerex.gzmetrolite.http.ApiCallback;
import com.melrerex.gzmetrolite.http.ApiResponse2;

class ReasonResultCallback extends ApiCallback {
  final ReasonActivity activity;

  ReasonResultCallback(ReasonActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(int errno, String err) {
    super.onError(errno, err);
    if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing()))
      this.activity.loadingDialog.dismiss();
  }

  @Override
  public void onSuccess(ApiResponse2 response) {
    super.onSuccess(response);
    if ("OK".equals(response.getCode())) {
      this.activity.setResult(1002);
      this.activity.finish();
    } else {
      Toast.makeText(this.activity.context, response.getMsg(), Toast.LENGTH_LONG).show();
    }
    if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing()))
      this.activity.loadingDialog.dismiss();
  }
}
