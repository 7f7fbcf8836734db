/*
 * Dagger members injector that fills the fragment's package-visible presenter field from a
 * provider. injectMembers throws NullPointerException for a null fragment. Otherwise it calls the
 * provider once per injection, so whether fragments share a presenter depends on that provider.
 */
package com.app.shanghai.metro.ui.payset.other.hefei;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HeFeiPayListOpenFragment_MembersInjector implements MembersInjector<HeFeiPayListOpenFragment> {
  private final Provider<HeFeiPayListPresenter> presenterProvider;

  public HeFeiPayListOpenFragment_MembersInjector(Provider<HeFeiPayListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HeFeiPayListOpenFragment> create(Provider<HeFeiPayListPresenter> presenterProvider) {
    return new HeFeiPayListOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HeFeiPayListOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
