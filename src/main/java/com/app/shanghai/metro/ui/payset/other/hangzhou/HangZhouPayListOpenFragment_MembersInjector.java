/*
 * Fills the presenter field of HangZhouPayListOpenFragment for Dagger. injectMembers assigns the
 * value taken from the presenter provider on each call and throws NullPointerException for a null
 * fragment; create wraps a provider in a new injector.
 */
package com.app.shanghai.metro.ui.payset.other.hangzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HangZhouPayListOpenFragment_MembersInjector implements MembersInjector<HangZhouPayListOpenFragment> {
  private final Provider<HangZhouPayListPresenter> presenterProvider;

  public HangZhouPayListOpenFragment_MembersInjector(Provider<HangZhouPayListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HangZhouPayListOpenFragment> create(Provider<HangZhouPayListPresenter> presenterProvider) {
    return new HangZhouPayListOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HangZhouPayListOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
