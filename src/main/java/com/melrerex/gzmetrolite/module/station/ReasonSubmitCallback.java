/*
 * Handles the reply to a reason submission built from paramMap. An OK code records a self-help
 * count, sets result 1001 and closes the screen. A request error also closes the screen with
 * result 1001, after saving the parameters for offline use and recording the count.
 */
package com.melrerex.gzmetrolite.module.station;

import android.widget.Toast;

import com.melrerex.gzmetrolite.http.ApiCallback;
import com.melrerex.gzmetrolite.http.ApiResponse2;
import com.melrerex.gzmetrolite.utils.OfflineDataUtils;

import java.util.Map;

class ReasonSubmitCallback extends ApiCallback {
  final ReasonActivity activity;
  final Map paramMap;

  ReasonSubmitCallback(ReasonActivity activity, Map paramMap) {
    this.activity = activity;
    this.paramMap = paramMap;
  }

  @Override
  public void onError(int errno, String err) {
    super.onError(errno, err);
    // Offline saving and closing happen only while the loading dialog is still showing, so an
    // error that arrives after the dialog is gone gets only the base handling.
    if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing())) {
      this.activity.loadingDialog.dismiss();
      OfflineDataUtils.saveOfflineData(this.activity.context, this.paramMap);
      OfflineDataUtils.recordSelfHelpCount(this.activity.context);
      this.activity.setResult(1001);
      this.activity.finish();
    }
  }

  @Override
  public void onSuccess(ApiResponse2 response) {
    super.onSuccess(response);
    if ("OK".equals(response.getCode())) {
      OfflineDataUtils.recordSelfHelpCount(this.activity.context);
      this.activity.setResult(1001);
      this.activity.finish();
    } else {
      // The screen stays open so the user can retry.
      Toast.makeText(this.activity.context, response.getMsg(), Toast.LENGTH_LONG).show();
    }
    if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing()))
      this.activity.loadingDialog.dismiss();
  }
}
