/*
 * Runs the settings screen's two network actions, the upgrade check and logout, against
 * DataService. Each action shows the view's loading state and registers its subscriber through
 * addSubscription. It then reports back to SettingView on success or failure. Every callback
 * checks the view first, because the reply arrives later and the view may no longer be attached.
 */
package com.app.shanghai.metro.ui.mine.setting;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.LogoutRes;
import com.app.shanghai.metro.utils.ServiceErrorHandel;

import io.reactivex.subscribers.DisposableSubscriber;

public class SettingPresenter extends BaseSettingPresenter {

  private DataService dataService;

  public SettingPresenter(DataService dataService) {
    this.dataService = dataService;
  }

  void checkUpdate() {
    // Loading is shown before the request starts, and hideLoading runs on both the success and the
    // error path so the spinner is always cleared.
    view.showLoading();
    addSubscription(dataService.checkUpgrade(new DisposableSubscriber<ClientUpgradeRes>() {
          @Override public void onNext(ClientUpgradeRes res) {
            if (view != null) {
              view.hideLoading();
              // status 201 means there is no newer version
              if (res.resultStatus != 201) {
                view.showUpgradeResult(res);
              } else {
                // The "no new version" text comes from the view's context, so this relies on the
                // view still being present, which the check above ensures.
                view.showMsg(view.context().getString(R.string.no_new_version));
              }
            }
          }

          @Override public void onError(Throwable t) {
            if (view != null) {
              view.hideLoading();
              // Raw errors are turned into a user-facing message by ServiceErrorHandel before
              // being shown.
              view.showMsg(ServiceErrorHandel.dealError(t));
            }
          }

          @Override public void onComplete() {

          }
        }));
  }

  void logout() {
    view.showLoading();
    addSubscription(dataService.logout(new ResponseCallbackWithToast<LogoutRes>(view.context()) {
      // Success only hides loading and tells the view; what logout means locally is left to the
      // view.
      @Override protected void next(LogoutRes res) {
        if (view != null) {
          view.hideLoading();
          view.onLogoutSuccess();
        }
      }

      // The error code is ignored; only the message reaches the view.
      @Override protected void onError(String code, String msg) {
        if (view != null) {
          view.hideLoading();
          view.onError(msg);
        }
      }
    }));
  }
}
