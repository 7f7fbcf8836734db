/*
 * Dagger members injector for LineListActivity: each injectMembers call takes a presenter from the
 * provider and writes it to the activity's package-private field.
 */
package com.app.shanghai.metro.ui.line;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the presenter field on a LineListActivity from the provider.
 */
public final class LineListActivity_MembersInjector implements MembersInjector<LineListActivity> {
  private final Provider<LineListPresenter> presenterProvider;

  public LineListActivity_MembersInjector(Provider<LineListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LineListActivity> create(Provider<LineListPresenter> presenterProvider) {
    return new LineListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LineListActivity instance) {
    // A null activity fails at once with a clear message, instead of failing later on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
