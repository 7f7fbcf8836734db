/*
 * Dagger factory for the station search presenter. Each get() constructs a new
 * SearchStationPresenter with a DataService taken from the provider at that call, runs members
 * injection on it and returns that same object. create only wraps its two arguments, and nothing
 * is resolved until get is called.
 */
package com.app.shanghai.metro.ui.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds a SearchStationPresenter from the injected DataService, then performs member injection.
 */
public final class SearchStationPresenter_Factory implements Factory<SearchStationPresenter> {
  private final MembersInjector<SearchStationPresenter> membersInjector;
  private final Provider<DataService> dataServiceProvider;

  public SearchStationPresenter_Factory(MembersInjector<SearchStationPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SearchStationPresenter get() {
    SearchStationPresenter presenter = new SearchStationPresenter(dataServiceProvider.get());
    // The return value of injectMembers is not used; the presenter built above is returned once
    // the injector has run on it.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<SearchStationPresenter> create(MembersInjector<SearchStationPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new SearchStationPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
