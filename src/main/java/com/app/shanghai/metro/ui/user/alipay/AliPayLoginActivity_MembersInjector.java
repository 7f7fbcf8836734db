/*
 * Dagger member injector for AliPayLoginActivity: each injectMembers call asks the provider for a
 * presenter and writes it straight into the activity's package-private field.
 */
package com.app.shanghai.metro.ui.user.alipay;

import dagger.MembersInjector;

/**
 * Fills AliPayLoginActivity's presenter field from the provider.
 */
public final class AliPayLoginActivity_MembersInjector implements MembersInjector<AliPayLoginActivity> {
  private final javax.inject.Provider<AliPayLoginPresenter> presenterProvider;

  public AliPayLoginActivity_MembersInjector(javax.inject.Provider<AliPayLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AliPayLoginActivity> create(
      javax.inject.Provider<AliPayLoginPresenter> presenterProvider) {
    return new AliPayLoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AliPayLoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection.
    instance.presenter = presenterProvider.get();
  }
}
