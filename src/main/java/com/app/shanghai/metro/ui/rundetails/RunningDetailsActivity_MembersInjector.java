/*
 * Fills the presenter field of a RunningDetailsActivity; the field is package-private, which is
 * why this class sits in the same package.
 */
package com.app.shanghai.metro.ui.rundetails;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the presenter field on a RunningDetailsActivity from the provider.
 */
public final class RunningDetailsActivity_MembersInjector implements MembersInjector<RunningDetailsActivity> {
  private final Provider<RunningDetailsPresenter> presenterProvider;

  public RunningDetailsActivity_MembersInjector(Provider<RunningDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RunningDetailsActivity> create(Provider<RunningDetailsPresenter> presenterProvider) {
    return new RunningDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RunningDetailsActivity instance) {
    // A null activity fails at once with a NullPointerException, before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call; whether the presenter is a new one depends on that
    // provider.
    instance.presenter = presenterProvider.get();
  }
}
