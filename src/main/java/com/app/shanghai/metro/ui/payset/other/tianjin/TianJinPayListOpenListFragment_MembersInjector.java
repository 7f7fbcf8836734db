/*
 * Sets TianJinPayListOpenListFragment's presenter field from a provider; injectMembers rejects a
 * null fragment with a NullPointerException.
 */
package com.app.shanghai.metro.ui.payset.other.tianjin;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TianJinPayListOpenListFragment_MembersInjector implements MembersInjector<TianJinPayListOpenListFragment> {
  private final Provider<TianJinPayListPresenter> presenterProvider;

  public TianJinPayListOpenListFragment_MembersInjector(
      Provider<TianJinPayListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TianJinPayListOpenListFragment> create(
      Provider<TianJinPayListPresenter> presenterProvider) {
    return new TianJinPayListOpenListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TianJinPayListOpenListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so the fragment gets whatever instance the provider
    // returns.
    instance.presenter = presenterProvider.get();
  }
}
