/*
 * Dagger members injector for ForgotPwdActivity. It holds a provider of ForgotPwdPresenter, and
 * injectMembers stores the provider's value in the activity's package-private presenter field. A
 * null activity is rejected with NullPointerException before anything is assigned.
 */
package com.app.shanghai.metro.ui.user.password;

import dagger.MembersInjector;

public final class ForgotPwdActivity_MembersInjector implements MembersInjector<ForgotPwdActivity> {
  private final javax.inject.Provider<ForgotPwdPresenter> presenterProvider;

  public ForgotPwdActivity_MembersInjector(javax.inject.Provider<ForgotPwdPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgotPwdActivity> create(
      javax.inject.Provider<ForgotPwdPresenter> presenterProvider) {
    return new ForgotPwdActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgotPwdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
