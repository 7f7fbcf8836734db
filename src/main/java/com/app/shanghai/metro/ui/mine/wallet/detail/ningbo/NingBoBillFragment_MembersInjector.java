/*
 * Dagger members injector that assigns a NingBoBillFragment's presenter field from a Provider. The
 * Provider is supplied once through create or the constructor and is used on each injectMembers
 * call.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.ningbo;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NingBoBillFragment_MembersInjector implements MembersInjector<NingBoBillFragment> {
  private final Provider<NingBoBillPresenter> presenterProvider;

  public NingBoBillFragment_MembersInjector(Provider<NingBoBillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NingBoBillFragment> create(
      Provider<NingBoBillPresenter> presenterProvider) {
    return new NingBoBillFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NingBoBillFragment instance) {
    // Rejects a null target with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A value is fetched from the provider on every call; whether it is a new presenter depends on
    // that provider.
    instance.presenter = presenterProvider.get();
  }
}
