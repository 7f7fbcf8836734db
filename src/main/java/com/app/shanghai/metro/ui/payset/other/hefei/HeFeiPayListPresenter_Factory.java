/*
 * Dagger factory for the presenter. Each get() constructs a new HeFeiPayListPresenter with the
 * DataService from its provider, then runs the members injector on it before returning it. The
 * static create method assembles the factory from that injector and the provider.
 */
package com.app.shanghai.metro.ui.payset.other.hefei;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.app.shanghai.metro.data.DataService;

public final class HeFeiPayListPresenter_Factory implements Factory<HeFeiPayListPresenter> {
  private final MembersInjector<HeFeiPayListPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public HeFeiPayListPresenter_Factory(
      MembersInjector<HeFeiPayListPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public HeFeiPayListPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new HeFeiPayListPresenter(dataServiceProvider.get()));
  }

  public static Factory<HeFeiPayListPresenter> create(
      MembersInjector<HeFeiPayListPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new HeFeiPayListPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
