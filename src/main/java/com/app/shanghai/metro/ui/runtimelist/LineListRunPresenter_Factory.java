/*
 * Dagger factory for LineListRunPresenter. Every get() builds a new presenter through its
 * constructor, using a DataService taken from the provider at that moment, then passes it through
 * the members injector and returns the result.
 */
package com.app.shanghai.metro.ui.runtimelist;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds each LineListRunPresenter with a DataService from the provider, then runs members injection on it.
 */
public final class LineListRunPresenter_Factory implements Factory<LineListRunPresenter> {
  private final MembersInjector<LineListRunPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public LineListRunPresenter_Factory(
      MembersInjector<LineListRunPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public LineListRunPresenter get() {
    // The object has to be constructed before members injection, because the injector works on an
    // instance that already exists.
    return MembersInjectors.injectMembers(
        membersInjector, new LineListRunPresenter(dataServiceProvider.get()));
  }

  /**
   * This only wraps the two providers; nothing is resolved until get is called.
   */
  public static Factory<LineListRunPresenter> create(
      MembersInjector<LineListRunPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new LineListRunPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
