/*
 * Fills NingBoPayListOpenFragment's package-visible presenter field through Dagger. create only
 * wraps the provider. injectMembers throws NullPointerException for a null fragment and otherwise
 * assigns whatever the provider returns on that call.
 */
package com.app.shanghai.metro.ui.payset.other.ningbo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NingBoPayListOpenFragment_MembersInjector implements MembersInjector<NingBoPayListOpenFragment> {
  private final Provider<NingBoPayPresenter> presenterProvider;

  public NingBoPayListOpenFragment_MembersInjector(
      Provider<NingBoPayPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NingBoPayListOpenFragment> create(
      Provider<NingBoPayPresenter> presenterProvider) {
    return new NingBoPayListOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NingBoPayListOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
