/*
 * Dagger injector for VerificationLoginActivity: create wraps a presenter provider, and every
 * injectMembers call asks that provider for a presenter. Whether activities share one presenter
 * therefore depends on the provider passed in, not on this class.
 */
package com.app.shanghai.metro.ui.user.verification;

import dagger.MembersInjector;

/**
 * Fills VerificationLoginActivity's presenter field from the provider.
 */
public final class VerificationLoginActivity_MembersInjector implements MembersInjector<VerificationLoginActivity> {
  private final javax.inject.Provider<VerificationLoginPresenter> presenterProvider;

  public VerificationLoginActivity_MembersInjector(javax.inject.Provider<VerificationLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerificationLoginActivity> create(
      javax.inject.Provider<VerificationLoginPresenter> presenterProvider) {
    return new VerificationLoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VerificationLoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This runs after the null check, so a null activity never reaches the provider. The field is
    // written directly, so presenter stays null until injectMembers has run.
    instance.presenter = presenterProvider.get();
  }
}
