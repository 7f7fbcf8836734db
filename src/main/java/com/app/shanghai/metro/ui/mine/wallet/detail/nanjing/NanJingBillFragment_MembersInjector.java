/*
 * Fills NanJingBillFragment's presenter field from a provider, which is how the fragment gets the
 * presenter that createPresenter later attaches.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.nanjing;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NanJingBillFragment_MembersInjector implements MembersInjector<NanJingBillFragment> {
  private final Provider<NanJingBillPresenter> presenterProvider;

  public NanJingBillFragment_MembersInjector(Provider<NanJingBillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NanJingBillFragment> create(
      Provider<NanJingBillPresenter> presenterProvider) {
    return new NanJingBillFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NanJingBillFragment instance) {
    // A null fragment fails at once with a NullPointerException instead of failing later at the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
