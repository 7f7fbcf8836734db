/*
 * Sets a ShoppingFragment's presenter field from the supplied provider; create is a static
 * shortcut for the constructor.
 */
package com.app.shanghai.metro.ui.shopping;

import dagger.MembersInjector;

import java.util.Objects;

public final class ShoppingFragmentMembersInjector implements MembersInjector<ShoppingFragment> {
  private final javax.inject.Provider<ShoppingPresenter> presenterProvider;

  public ShoppingFragmentMembersInjector(javax.inject.Provider<ShoppingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShoppingFragment> create(javax.inject.Provider<ShoppingPresenter> presenterProvider) {
    return new ShoppingFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShoppingFragment instance) {
    // A null fragment fails here with a clear message before any field is touched.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each injection calls get() again, so whether fragments share a presenter depends on the
    // provider.
    instance.presenter = presenterProvider.get();
  }
}
