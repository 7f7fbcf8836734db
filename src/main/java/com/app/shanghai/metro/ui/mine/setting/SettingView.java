/*
 * Callbacks the settings presenter uses to report upgrade and logout results.
 */
package com.app.shanghai.metro.ui.mine.setting;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.app.shanghai.metro.base.BaseView;

public interface SettingView extends BaseView {
  /**
   * Called only when an upgrade reply does not carry status 201.
   */
  void showUpgradeResult(ClientUpgradeRes res);

  void onLogoutSuccess();
}
