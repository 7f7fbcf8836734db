/*
 * Callbacks a wallet presenter uses to push results into the wallet screen: a union page url,
 * banner ads, account info, a card number, an empty state, a second loading indicator, a batch of
 * configuration entries and the cash-pledge status.
 */
package com.app.shanghai.metro.ui.mine.wallet;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.MetroPayAccountInfo;
import com.app.shanghai.metro.output.SystemConfigModel;

import java.util.List;

public interface MyWalletView extends BaseView {

  void showUnionPage(String url);

  void showBannerAds(List<BannerAd> value);

  void showAccountInfo(MetroPayAccountInfo value);

  void showCardNumber(String value);

  void showEmptyState();

  void showLoading2();

  void hideLoading2();

  /**
   * Eight parameters share the SystemConfigModel type, so swapping two at a call site still
   * compiles; caller and implementer must agree on the order.
   */
  void showSystemConfig(SystemConfigModel alipayOrderBillDetail, SystemConfigModel DCInfo,
                        SystemConfigModel deductSwitch, SystemConfigModel applyDC, SystemConfigModel  MyWallet_Help_Link,
                        SystemConfigModel billDownloadSwitch, SystemConfigModel XmpInvoinvoice,
                        SystemConfigModel aoPullSwitch, String appVersion);

  void showCashPledgeStatus(boolean value);
}
