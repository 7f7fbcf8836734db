/*
 * Dagger factory that makes a new LineListPresenter on every get(). The constructor receives a
 * DataService from the provider, then the members injector sets injected fields, and the same
 * instance is returned.
 */
package com.app.shanghai.metro.ui.line;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds each LineListPresenter with a DataService from the provider, then runs members injection on it.
 */
public final class LineListPresenter_Factory implements Factory<LineListPresenter> {
  private final MembersInjector<LineListPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public LineListPresenter_Factory(
      MembersInjector<LineListPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public LineListPresenter get() {
    // injectMembers returns the instance it was given, and that instance is handed out directly.
    return MembersInjectors.injectMembers(
        membersInjector, new LineListPresenter(dataServiceProvider.get()));
  }

  public static Factory<LineListPresenter> create(
      MembersInjector<LineListPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    // Static form of the constructor.
    return new LineListPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
