/*
 * Dagger members injector for TianJinBillFragment. Each injectMembers call assigns the provider's
 * TianJinBillPresenter to the fragment's package-private presenter field, and fails fast on a null
 * fragment.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.tianjin;

import dagger.MembersInjector;

import javax.inject.Provider;

import java.util.Objects;

public final class TianJinBillFragment_MembersInjector implements MembersInjector<TianJinBillFragment> {
  /**
   * Source of the presenter handed out on every injection.
   */
  private final Provider<TianJinBillPresenter> presenterProvider;

  public TianJinBillFragment_MembersInjector(Provider<TianJinBillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TianJinBillFragment> create(
      Provider<TianJinBillPresenter> presenterProvider) {
    return new TianJinBillFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TianJinBillFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
