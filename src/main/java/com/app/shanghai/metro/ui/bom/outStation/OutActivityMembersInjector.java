package com.app.shanghai.metro.ui.bom.outStation;

import abc.wa.a;

/**
 * Injects the presenter field into OutActivity, taking a fresh value from the provider on each
 * call.
 */
public final class OutActivityMembersInjector implements a<OutActivity> {
  private final abc.za.a<OutPresenter> presenterProvider;

  public OutActivityMembersInjector(abc.za.a<OutPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static a<OutActivity> create(abc.za.a<OutPresenter> presenterProvider) {
    return new OutActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OutActivity instance) {
    // A null target fails fast instead of returning silently.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
