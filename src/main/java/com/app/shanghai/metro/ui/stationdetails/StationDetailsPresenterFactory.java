/*
 * Dagger factory that, on every get() call, asks the provider for a DataService, constructs a new
 * presenter with it and then runs member injection, so each call returns a distinct, fully
 * injected presenter and nothing is cached.
 */
package com.app.shanghai.metro.ui.stationdetails;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds StationDetailsPresenterImpl with its DataService, then performs member injection.
 */
public final class StationDetailsPresenterFactory
    implements Factory<StationDetailsPresenterImpl> {
  private final MembersInjector<StationDetailsPresenterImpl> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public StationDetailsPresenterFactory(
      MembersInjector<StationDetailsPresenterImpl> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public StationDetailsPresenterImpl get() {
    StationDetailsPresenterImpl presenter =
        new StationDetailsPresenterImpl(dataServiceProvider.get());
    // Member injection needs an existing instance, so it must come after the constructor;
    // reversing the order is impossible.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  /**
   * Static entry point that returns the same factory behind the Factory interface.
   */
  public static Factory<StationDetailsPresenterImpl> create(
      MembersInjector<StationDetailsPresenterImpl> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new StationDetailsPresenterFactory(membersInjector, dataServiceProvider);
  }
}
