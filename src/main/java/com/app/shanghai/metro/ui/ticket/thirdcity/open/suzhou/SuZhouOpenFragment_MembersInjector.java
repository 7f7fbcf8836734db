/*
 * Dagger members injector that sets SuZhouOpenFragment's presenter field from the provider it was
 * built with; a null fragment throws NullPointerException before the provider is asked.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuZhouOpenFragment_MembersInjector implements MembersInjector<SuZhouOpenFragment> {

  private final Provider<SuZhouOpenPresenter> presenterProvider;

  public SuZhouOpenFragment_MembersInjector(Provider<SuZhouOpenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SuZhouOpenFragment> create(Provider<SuZhouOpenPresenter> presenterProvider) {
    return new SuZhouOpenFragment_MembersInjector(presenterProvider);
  }

  @Override public void injectMembers(SuZhouOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again; whether that yields a new presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
