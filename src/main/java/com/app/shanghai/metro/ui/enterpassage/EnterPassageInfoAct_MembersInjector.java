/*
 * Assigns EnterPassageInfoAct's presenter field from a provider, so the activity gets its
 * presenter without building it.
 */
package com.app.shanghai.metro.ui.enterpassage;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the presenter field on a EnterPassageInfoAct from the provider.
 */
public final class EnterPassageInfoAct_MembersInjector implements MembersInjector<EnterPassageInfoAct> {
  private final Provider<EnterPassageInfoPresenter> presenterProvider;

  public EnterPassageInfoAct_MembersInjector(Provider<EnterPassageInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EnterPassageInfoAct> create(Provider<EnterPassageInfoPresenter> presenterProvider) {
    return new EnterPassageInfoAct_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EnterPassageInfoAct instance) {
    // A null target fails at once, before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field gets whatever the provider returns at this call, and a second injection replaces
    // it.
    instance.presenter = presenterProvider.get();
  }
}
