/*
 * Dagger members injector that fills the fragment's presenter field from a provider, with one
 * provider lookup per injection.
 */
package com.app.shanghai.metro.ui.payset.other.wenzhou;

import dagger.MembersInjector;

public final class WenZhouPayListOpenFragment_MembersInjector implements MembersInjector<WenZhouPayListOpenFragment> {
  private final javax.inject.Provider<WenZhouPayListPresenter> presenterProvider;

  public WenZhouPayListOpenFragment_MembersInjector(javax.inject.Provider<WenZhouPayListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WenZhouPayListOpenFragment> create(javax.inject.Provider<WenZhouPayListPresenter> presenterProvider) {
    return new WenZhouPayListOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WenZhouPayListOpenFragment instance) {
    // A null fragment is rejected with NullPointerException; otherwise presenter is set to
    // whatever the provider returns, replacing any earlier value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
