/*
 * Sets the presenter field of a SuZhouPayListOpenFragment from a provider of
 * AliPaySignOpenPresenterImpl; create only wraps the provider, and each injectMembers call takes
 * one instance from it.
 */
package com.app.shanghai.metro.ui.payset.other.suzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AliPaySignOpenFragment_MembersInjector implements MembersInjector<SuZhouPayListOpenFragment> {
  private final Provider<AliPaySignOpenPresenterImpl> presenterProvider;

  public AliPaySignOpenFragment_MembersInjector(Provider<AliPaySignOpenPresenterImpl> presenterProvider) {

    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SuZhouPayListOpenFragment> create(Provider<AliPaySignOpenPresenterImpl> presenterProvider) {
    return new AliPaySignOpenFragment_MembersInjector(
        presenterProvider);
  }

  @Override
  public void injectMembers(SuZhouPayListOpenFragment instance) {
    // A null fragment is rejected with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    instance.presenter = presenterProvider.get();
  }

}
