/*
 * Dagger member injector for BindPhoneActivity: injectMembers takes a presenter from the provider
 * on every call and writes it into the package-private presenter field; a null activity throws
 * NullPointerException before the provider is asked.
 */
package com.app.shanghai.metro.ui.user.bind;

import dagger.MembersInjector;

/**
 * Fills BindPhoneActivity's presenter field from the provider.
 */
public final class BindPhoneActivity_MembersInjector implements MembersInjector<BindPhoneActivity> {
  private final javax.inject.Provider<BindPhonePresenter> presenterProvider;

  public BindPhoneActivity_MembersInjector(javax.inject.Provider<BindPhonePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BindPhoneActivity> create(
      javax.inject.Provider<BindPhonePresenter> presenterProvider) {
    return new BindPhoneActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BindPhoneActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
