/*
 * Dagger members injector that sets the presenter field of a LineDetailsActivity to a value taken
 * from the LineDetailsPresenter provider each time injectMembers runs; create is a static
 * shorthand for the constructor.
 */
package com.app.shanghai.metro.ui.linedetails;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LineDetailsActivity_MembersInjector implements MembersInjector<LineDetailsActivity> {
  private final Provider<LineDetailsPresenter> presenterProvider;

  public LineDetailsActivity_MembersInjector(Provider<LineDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LineDetailsActivity> create(
      Provider<LineDetailsPresenter> presenterProvider) {
    return new LineDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LineDetailsActivity instance) {
    // A null activity fails at once with NullPointerException, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
