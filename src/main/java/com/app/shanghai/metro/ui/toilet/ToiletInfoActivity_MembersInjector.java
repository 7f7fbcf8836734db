/*
 * Dagger members injector for ToiletInfoActivity. injectMembers rejects a null activity, then
 * assigns presenterProvider.get() to its presenter field, which must stay non-private for this
 * assignment to compile.
 */
package com.app.shanghai.metro.ui.toilet;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the presenter field on a ToiletInfoActivity from the provider.
 */
public final class ToiletInfoActivity_MembersInjector implements MembersInjector<ToiletInfoActivity> {
  private final Provider<ToiletPresenter> presenterProvider;

  public ToiletInfoActivity_MembersInjector(Provider<ToiletPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ToiletInfoActivity> create(Provider<ToiletPresenter> presenterProvider) {
    return new ToiletInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ToiletInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; its scope decides whether the instance is shared.
    instance.presenter = presenterProvider.get();
  }
}
