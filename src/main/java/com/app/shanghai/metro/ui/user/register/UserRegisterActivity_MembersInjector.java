/*
 * Dagger members injector for UserRegisterActivity: each injectMembers call pulls a presenter from
 * the provider and writes it into the activity's presenter field, which this class can reach only
 * because that field is package-visible and the two classes share a package.
 */
package com.app.shanghai.metro.ui.user.register;

import dagger.MembersInjector;

/**
 * Fills UserRegisterActivity's presenter field from the provider.
 */
public final class UserRegisterActivity_MembersInjector implements MembersInjector<UserRegisterActivity> {
  private final javax.inject.Provider<UserRegisterPresenter> presenterProvider;

  public UserRegisterActivity_MembersInjector(javax.inject.Provider<UserRegisterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserRegisterActivity> create(
      javax.inject.Provider<UserRegisterPresenter> presenterProvider) {
    return new UserRegisterActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserRegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so whether a presenter is reused depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
