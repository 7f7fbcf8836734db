/*
 * Fills DaLianBillFragment's presenter field from a Provider. injectMembers rejects a null
 * fragment with a NullPointerException, then assigns whatever presenterProvider.get returns,
 * calling get again on every injection.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.dalian;

import java.util.Objects;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DaLianBillFragment_MembersInjector implements MembersInjector<DaLianBillFragment> {
  private final Provider<DaLianBillPresenter> presenterProvider;

  public DaLianBillFragment_MembersInjector(Provider<DaLianBillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DaLianBillFragment> create(
      Provider<DaLianBillPresenter> presenterProvider) {
    return new DaLianBillFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DaLianBillFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
