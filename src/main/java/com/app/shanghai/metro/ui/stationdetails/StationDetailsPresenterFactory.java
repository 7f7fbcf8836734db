package com.app.shanghai.metro.ui.stationdetails;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds StationDetailsPresenter2 with its DataService, then performs member injection.
 */
public final class StationDetailsPresenterFactory
    implements Factory<StationDetailsPresenter2> {
  private final MembersInjector<StationDetailsPresenter2> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public StationDetailsPresenterFactory(
      MembersInjector<StationDetailsPresenter2> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public StationDetailsPresenter2 get() {
    StationDetailsPresenter2 presenter =
        new StationDetailsPresenter2(dataServiceProvider.get());
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<StationDetailsPresenter2> create(
      MembersInjector<StationDetailsPresenter2> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new StationDetailsPresenterFactory(membersInjector, dataServiceProvider);
  }
}
