/*
 * Fills the presenter field of a RunInfoActivity; the field is package-private, which is why this
 * class sits in the same package.
 */
package com.app.shanghai.metro.ui.running;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the presenter field on a RunInfoActivity from the provider.
 */
public final class RunInfoActivity_MembersInjector implements MembersInjector<RunInfoActivity> {
  private final Provider<RunInfoPresenter> presenterProvider;

  public RunInfoActivity_MembersInjector(Provider<RunInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RunInfoActivity> create(Provider<RunInfoPresenter> presenterProvider) {
    return new RunInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RunInfoActivity instance) {
    // A null activity fails at once with a NullPointerException, before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call; whether the presenter is a new one depends on that
    // provider.
    instance.presenter = presenterProvider.get();
  }
}
