/*
 * Fills ChangZhouOpenFragment.presenter from a Provider for Dagger, which is why that field is
 * package-private. injectMembers rejects a null fragment with NullPointerException; otherwise it
 * takes one presenter from the provider on each call and assigns it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangZhouOpenFragment_MembersInjector implements MembersInjector<ChangZhouOpenFragment> {
  private final Provider<ChangZhouOpenPresenter> presenterProvider;

  public ChangZhouOpenFragment_MembersInjector(Provider<ChangZhouOpenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangZhouOpenFragment> create(Provider<ChangZhouOpenPresenter> presenterProvider) {
    return new ChangZhouOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangZhouOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
