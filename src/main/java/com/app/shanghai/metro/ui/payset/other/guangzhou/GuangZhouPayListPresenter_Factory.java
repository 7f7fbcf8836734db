/*
 * Dagger factory that builds a GuangZhouPayListPresenter. Each get call takes a DataService from
 * its provider and constructs a new presenter with it. It then runs the members injector over that
 * presenter before returning it. create is the static entry point that wires the injector and the
 * provider together.
 */
package com.app.shanghai.metro.ui.payset.other.guangzhou;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class GuangZhouPayListPresenter_Factory implements Factory<GuangZhouPayListPresenter> {
  private final MembersInjector<GuangZhouPayListPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public GuangZhouPayListPresenter_Factory(
      MembersInjector<GuangZhouPayListPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GuangZhouPayListPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new GuangZhouPayListPresenter(dataServiceProvider.get()));
  }

  public static Factory<GuangZhouPayListPresenter> create(
      MembersInjector<GuangZhouPayListPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new GuangZhouPayListPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
