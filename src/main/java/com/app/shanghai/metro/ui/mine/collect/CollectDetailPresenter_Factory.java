/*
 * Dagger factory whose get() builds a CollectDetailPresenter from a DataService taken from its
 * provider. It then runs the members injector on that presenter before returning it.
 */
package com.app.shanghai.metro.ui.mine.collect;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.app.shanghai.metro.data.DataService;

public final class CollectDetailPresenter_Factory implements Factory<CollectDetailPresenter> {
  private final MembersInjector<CollectDetailPresenter> membersInjector;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  public CollectDetailPresenter_Factory(
      MembersInjector<CollectDetailPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public CollectDetailPresenter get() {
    // Every get() asks the provider for a DataService and builds a new presenter. Constructor
    // injection therefore finishes before members injection runs.
    CollectDetailPresenter presenter = new CollectDetailPresenter(dataServiceProvider.get());
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  /**
   * Static entry point that only stores the two providers; no presenter exists until get() is
   * called.
   */
  public static Factory<CollectDetailPresenter> create(
      MembersInjector<CollectDetailPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new CollectDetailPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
