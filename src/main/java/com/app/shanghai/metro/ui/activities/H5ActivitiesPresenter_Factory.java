/*
 * Each get() builds a new presenter from the current values of both providers, then runs the
 * members injector on it and returns it.
 */
package com.app.shanghai.metro.ui.activities;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.MetroDataRepository;

/**
 * Builds an H5ActivitiesPresenter from the data service and the local store, then runs member
 * injection on it.
 */
public final class H5ActivitiesPresenter_Factory implements Factory<H5ActivitiesPresenter> {
  /**
   * Runs after construction on every presenter that get() builds.
   */
  private final MembersInjector<H5ActivitiesPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<MetroDataRepository> dataStoreProvider;

  public H5ActivitiesPresenter_Factory(MembersInjector<H5ActivitiesPresenter> membersInjector,
      Provider<DataService> dataServiceProvider, Provider<MetroDataRepository> dataStoreProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public H5ActivitiesPresenter get() {
    // The presenter is constructed first and then passed through the members injector, which
    // returns the same instance after injecting it.
    return MembersInjectors.injectMembers(membersInjector,
        new H5ActivitiesPresenter(dataServiceProvider.get(), dataStoreProvider.get()));
  }

  public static Factory<H5ActivitiesPresenter> create(MembersInjector<H5ActivitiesPresenter> membersInjector,
      Provider<DataService> dataServiceProvider, Provider<MetroDataRepository> dataStoreProvider) {
    // Static entry point used in place of the constructor. It just keeps the three arguments for
    // later get() calls.
    return new H5ActivitiesPresenter_Factory(membersInjector, dataServiceProvider, dataStoreProvider);
  }
}
