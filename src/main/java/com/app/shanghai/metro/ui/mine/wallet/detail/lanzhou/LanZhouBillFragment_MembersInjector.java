/*
 * Fills LanZhouBillFragment's presenter field from a provider, which is how the fragment gets the
 * presenter that createPresenter later attaches.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.lanzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LanZhouBillFragment_MembersInjector implements MembersInjector<LanZhouBillFragment> {
  private final Provider<LanZhouBillPresenter> presenterProvider;

  public LanZhouBillFragment_MembersInjector(Provider<LanZhouBillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LanZhouBillFragment> create(
      Provider<LanZhouBillPresenter> presenterProvider) {
    return new LanZhouBillFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LanZhouBillFragment instance) {
    // A null fragment fails at once with a NullPointerException instead of failing later at the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
