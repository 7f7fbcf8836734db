/*
 * A Dagger factory for RunningDetailsPresenter: get builds a new presenter around a data service
 * from the provider, then hands it to the members injector before returning it.
 */
package com.app.shanghai.metro.ui.rundetails;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds each RunningDetailsPresenter with a DataService from the provider, then runs members injection on it.
 */
public final class RunningDetailsPresenter_Factory implements Factory<RunningDetailsPresenter> {
  private final MembersInjector<RunningDetailsPresenter> membersInjector;

  /**
   * Read again on each get, so each presenter gets whatever data service the provider gives at
   * that time.
   */
  private final Provider<DataService> dataServiceProvider;

  public RunningDetailsPresenter_Factory(
      MembersInjector<RunningDetailsPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public RunningDetailsPresenter get() {
    // Construction comes first and injection second, so injected members are set only after the
    // constructor has run; the built instance is the one returned.
    return MembersInjectors.injectMembers(
        membersInjector, new RunningDetailsPresenter(dataServiceProvider.get()));
  }

  public static Factory<RunningDetailsPresenter> create(
      MembersInjector<RunningDetailsPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new RunningDetailsPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
