/*
 * Builds a StationFacilityPresenter from a DataService provider and then lets a members injector
 * fill any injected fields. Every get call makes a new presenter.
 */
package com.app.shanghai.metro.ui.stationfacility;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StationFacilityPresenter_Factory implements Factory<StationFacilityPresenter> {
  private final MembersInjector<StationFacilityPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public StationFacilityPresenter_Factory(MembersInjector<StationFacilityPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public StationFacilityPresenter get() {
    // The presenter is constructed with its data service before member injection runs on it, and
    // the injected instance is what gets returned.
    return MembersInjectors.injectMembers(membersInjector, new StationFacilityPresenter(dataServiceProvider.get()));
  }

  /**
   * Static entry point that the injection component uses to obtain this factory.
   */
  public static Factory<StationFacilityPresenter> create(MembersInjector<StationFacilityPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
    return new StationFacilityPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
