/*
 * Dagger factory for CollectStationPresenter. Each get() builds a new presenter from a freshly
 * provided DataService and then applies the members injector, so both kinds of injection finish
 * before the caller receives the presenter.
 */
package com.app.shanghai.metro.ui.mine.collect;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.app.shanghai.metro.data.DataService;

public final class CollectStationPresenter_Factory implements Factory<CollectStationPresenter> {
  /**
   * Applied to every presenter once its constructor has run.
   */
  private final MembersInjector<CollectStationPresenter> membersInjector;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  public CollectStationPresenter_Factory(
      MembersInjector<CollectStationPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public CollectStationPresenter get() {
    CollectStationPresenter presenter = new CollectStationPresenter(dataServiceProvider.get());
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  /**
   * Static factory method that only stores the two providers; nothing is built until get().
   */
  public static Factory<CollectStationPresenter> create(
      MembersInjector<CollectStationPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new CollectStationPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
