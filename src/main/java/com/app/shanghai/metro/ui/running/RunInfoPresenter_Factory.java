/*
 * A Dagger factory for RunInfoPresenter: get builds a new presenter around a data service from the
 * provider, then hands it to the members injector before returning it.
 */
package com.app.shanghai.metro.ui.running;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds each RunInfoPresenter with a DataService from the provider, then runs members injection on it.
 */
public final class RunInfoPresenter_Factory implements Factory<RunInfoPresenter> {
  private final MembersInjector<RunInfoPresenter> membersInjector;

  /**
   * Read again on each get, so each presenter gets whatever data service the provider gives at
   * that time.
   */
  private final Provider<DataService> dataServiceProvider;

  public RunInfoPresenter_Factory(
      MembersInjector<RunInfoPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public RunInfoPresenter get() {
    // Construction comes first and injection second; the built instance is the one returned.
    return MembersInjectors.injectMembers(
        membersInjector, new RunInfoPresenter(dataServiceProvider.get()));
  }

  public static Factory<RunInfoPresenter> create(
      MembersInjector<RunInfoPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new RunInfoPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
