/*
 * Supplies OutActivity with its presenter. injectMembers takes a value from the provider and
 * stores it in the presenter field, and rejects a null activity with a NullPointerException before
 * touching anything.
 */
package com.app.shanghai.metro.ui.bom.outStation;

import dagger.MembersInjector;

public final class OutActivityMembersInjector implements MembersInjector<OutActivity> {
  private final javax.inject.Provider<OutPresenter> presenterProvider;

  public OutActivityMembersInjector(javax.inject.Provider<OutPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OutActivity> create(javax.inject.Provider<OutPresenter> presenterProvider) {
    return new OutActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OutActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
