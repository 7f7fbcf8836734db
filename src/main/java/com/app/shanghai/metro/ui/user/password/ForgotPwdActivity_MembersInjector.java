package com.app.shanghai.metro.ui.user.password;

import abc.wa.a;

/**
 * Fills ForgotPwdActivity's presenter field from the provider.
 */
public final class ForgotPwdActivity_MembersInjector implements a<ForgotPwdActivity> {
  private final abc.za.a<ForgotPwdPresenter> presenterProvider;

  public ForgotPwdActivity_MembersInjector(abc.za.a<ForgotPwdPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static a<ForgotPwdActivity> create(
      abc.za.a<ForgotPwdPresenter> presenterProvider) {
    return new ForgotPwdActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgotPwdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new presenter is taken from the provider on every injection.
    instance.presenter = presenterProvider.get();
  }
}
