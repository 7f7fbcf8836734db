/*
 * Dagger members injector for the line running state screen: injectMembers fills the activity's
 * presenter field with a fresh get() from the provider that was given to the constructor or to
 * create.
 */
package com.app.shanghai.metro.ui.runtimelist;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the presenter field on a LineListRunActivity from the provider.
 */
public final class LineListRunActivity_MembersInjector implements MembersInjector<LineListRunActivity> {
  private final Provider<LineListRunPresenter> presenterProvider;

  public LineListRunActivity_MembersInjector(Provider<LineListRunPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LineListRunActivity> create(Provider<LineListRunPresenter> presenterProvider) {
    return new LineListRunActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LineListRunActivity instance) {
    // A null activity fails at once with a NullPointerException, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether presenters are shared is up to that
    // provider.
    instance.presenter = presenterProvider.get();
  }
}
