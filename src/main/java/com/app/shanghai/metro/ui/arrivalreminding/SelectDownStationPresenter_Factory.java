/*
 * Dagger factory for the alighting-station picker presenter that keeps no instance, so each get()
 * fetches a DataService from the provider and yields a new presenter. The static create method
 * only forwards to the constructor.
 */
package com.app.shanghai.metro.ui.arrivalreminding;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds each SelectDownStationPresenter with a DataService from the provider, then runs members injection on it.
 */
public final class SelectDownStationPresenter_Factory implements Factory<SelectDownStationPresenter> {
  private final MembersInjector<SelectDownStationPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public SelectDownStationPresenter_Factory(
      MembersInjector<SelectDownStationPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SelectDownStationPresenter get() {
    // Construction comes first and members injection second, so injected fields are unset while
    // the constructor runs; the same instance is returned.
    return MembersInjectors.injectMembers(
        membersInjector, new SelectDownStationPresenter(dataServiceProvider.get()));
  }

  public static Factory<SelectDownStationPresenter> create(
      MembersInjector<SelectDownStationPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new SelectDownStationPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
