/*
 * Runs the two server calls of the auth flow through DataService and reports to a HangzhouView.
 * requestAuth fetches signed auth data, and fetchAuthBasic trades an auth code for credentials.
 * Both show loading and hide it on every outcome. Each passes the result to the view only when
 * errCode is 9999 and otherwise shows errMsg.
 */
package com.app.shanghai.metro.ui.citymetro.hangzhou;

import android.text.TextUtils;

import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.RidingCodeAuthBasicRsp;
import com.app.shanghai.metro.output.RidingCodeAuthRsp;

/**
 * 杭州互联互通
 */
public class HangzhouPresenter extends HangzhouBasePresenter {

  private DataService dataService;

  public HangzhouPresenter(DataService dataService) {
    this.dataService = dataService;
  }

  public void requestAuth() {
    view.showLoading();
    // view comes from BasePresenter and has to be attached before this call. A failure sends the
    // server's message to onError.
    dataService.getRidingCodeAuth(new ResponseCallback<RidingCodeAuthRsp>(view) {
      @Override
      protected void onFailure(String errorCode, String errorMessage) {
        view.onError(errorMessage);
        view.hideLoading();
      }

      @Override
      protected void onSuccess(RidingCodeAuthRsp result) {
        view.hideLoading();
        if (TextUtils.equals("9999", result.getErrCode())) {
          view.onAuthLoaded(result);
        } else {
          view.showMsg(result.errMsg);
        }
      }
    });
  }

  public void fetchAuthBasic(String authCode) {
    view.showLoading();
    // authCode may be null when the activity found no auth_code; it is passed through unchanged.
    dataService.getRidingCodeAuthBasic(authCode, new ResponseCallback<RidingCodeAuthBasicRsp>(view) {
      @Override
      protected void onFailure(String errorCode, String errorMessage) {
        view.onError(errorMessage);
        view.hideLoading();
      }

      @Override
      protected void onSuccess(RidingCodeAuthBasicRsp result) {
        view.hideLoading();
        if (TextUtils.equals("9999", result.getErrCode())) {
          view.onAuthBasicLoaded(result);
        } else {
          view.showMsg(result.errMsg);
        }
      }
    });
  }
}
