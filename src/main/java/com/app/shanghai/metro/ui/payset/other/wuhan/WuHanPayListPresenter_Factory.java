/*
 * Builds a WuHanPayListPresenter for Dagger. get() constructs a new presenter with the DataService
 * from its provider and then runs the members injector on it, so each call returns a fresh
 * instance.
 */
package com.app.shanghai.metro.ui.payset.other.wuhan;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.app.shanghai.metro.data.DataService;

public final class WuHanPayListPresenter_Factory implements Factory<WuHanPayListPresenter> {
  private final MembersInjector<WuHanPayListPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public WuHanPayListPresenter_Factory(
      MembersInjector<WuHanPayListPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public WuHanPayListPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new WuHanPayListPresenter(dataServiceProvider.get()));
  }

  public static Factory<WuHanPayListPresenter> create(
      MembersInjector<WuHanPayListPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new WuHanPayListPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
