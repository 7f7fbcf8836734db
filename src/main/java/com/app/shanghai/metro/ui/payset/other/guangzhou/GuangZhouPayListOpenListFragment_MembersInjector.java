/*
 * Dagger members injector that fills the fragment's presenter field from a provider. create wraps
 * the provider. injectMembers rejects a null fragment with a NullPointerException; otherwise it
 * asks the provider for a presenter on every call. It must run before createPresenter reads that
 * field.
 */
package com.app.shanghai.metro.ui.payset.other.guangzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GuangZhouPayListOpenListFragment_MembersInjector
    implements MembersInjector<GuangZhouPayListOpenListFragment> {
  private final Provider<GuangZhouPayListPresenter> presenterProvider;

  public GuangZhouPayListOpenListFragment_MembersInjector(
      Provider<GuangZhouPayListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GuangZhouPayListOpenListFragment> create(
      Provider<GuangZhouPayListPresenter> presenterProvider) {
    return new GuangZhouPayListOpenListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GuangZhouPayListOpenListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
