/*
 * Supplies HangZhouPayListPresenter instances for Dagger. Each get builds a new presenter from the
 * DataService provider's value, then runs the members injector on it before returning it. create
 * is the static entry that pairs the two providers into a new factory.
 */
package com.app.shanghai.metro.ui.payset.other.hangzhou;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.app.shanghai.metro.data.DataService;

public final class HangZhouPayListPresenter_Factory implements Factory<HangZhouPayListPresenter> {
  private final MembersInjector<HangZhouPayListPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public HangZhouPayListPresenter_Factory(
      MembersInjector<HangZhouPayListPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public HangZhouPayListPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new HangZhouPayListPresenter(dataServiceProvider.get()));
  }

  public static Factory<HangZhouPayListPresenter> create(
      MembersInjector<HangZhouPayListPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new HangZhouPayListPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
