/*
 * Sets the fragment's presenter field for Dagger. injectMembers throws NullPointerException on a
 * null fragment and otherwise asks the provider for a presenter on every call.
 */
package com.app.shanghai.metro.ui.payset.other.wuhan;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WuHanPayListOpenListFragment_MembersInjector implements
        MembersInjector<WuHanPayListOpenListFragment> {
  /**
   * Supplies the presenter that injectMembers writes into the fragment's package-visible field.
   */
  private final Provider<WuHanPayListPresenter> presenterProvider;

  public WuHanPayListOpenListFragment_MembersInjector(
      Provider<WuHanPayListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WuHanPayListOpenListFragment> create(
      Provider<WuHanPayListPresenter> presenterProvider) {
    return new WuHanPayListOpenListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WuHanPayListOpenListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
