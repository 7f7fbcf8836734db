package com.melrerex.gzmetrolite.module.station;

import android.widget.Toast;

import com.melrerex.gzmetrolite.http.ApiCallback;
import com.melrerex.gzmetrolite.http.ApiResponse2;

/**
 * Handles the record submission; success returns result 1002.
 */
class ReasonResultCallback extends ApiCallback {
  final ReasonActivity activity;

  ReasonResultCallback(ReasonActivity paramActivity) {
    this.activity = paramActivity;
  }

  @Override
  public void onError(int paramInt, String paramString) {
    super.onError(paramInt, paramString);
    if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing()))
      this.activity.loadingDialog.dismiss();
  }

  @Override
  public void onSuccess(ApiResponse2 paramApiResponse) {
    super.onSuccess(paramApiResponse);
    if ("OK".equals(paramApiResponse.getCode())) {
      // Result 1002 tells the caller the record was accepted, as distinct from the 1001 of a
      // reason submit.
      this.activity.setResult(1002);
      this.activity.finish();
    } else {
      Toast.makeText(this.activity.context, paramApiResponse.getMsg(), 1).show();
    }
    if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing()))
      this.activity.loadingDialog.dismiss();
  }
}
