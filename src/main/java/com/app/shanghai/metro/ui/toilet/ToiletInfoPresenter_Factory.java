/*
 * Dagger factory for ToiletPresenter: get constructs one with a DataService from the provider,
 * applies the members injector and returns the injected instance. create only wraps the two
 * arguments.
 */
package com.app.shanghai.metro.ui.toilet;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds the toilet presenter (shared by the toilet and level diagram screens) with a DataService
 * from the provider, then runs members injection on it.
 */
public final class ToiletInfoPresenter_Factory implements Factory<ToiletPresenter> {
  private final MembersInjector<ToiletPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public ToiletInfoPresenter_Factory(
      MembersInjector<ToiletPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ToiletPresenter get() {
    // Every get call builds a new presenter and pulls from dataServiceProvider again; injection
    // comes after the constructor has run.
    return MembersInjectors.injectMembers(
        membersInjector, new ToiletPresenter(dataServiceProvider.get()));
  }

  /**
   * Equivalent to calling the constructor with the same two arguments.
   */
  public static Factory<ToiletPresenter> create(
      MembersInjector<ToiletPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new ToiletInfoPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
