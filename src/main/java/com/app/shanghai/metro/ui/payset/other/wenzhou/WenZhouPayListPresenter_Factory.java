/*
 * Dagger factory that builds a new presenter on every get call: it constructs the presenter with
 * the DataService from its provider, then runs the members injector on it.
 */
package com.app.shanghai.metro.ui.payset.other.wenzhou;

import dagger.MembersInjector;

import com.app.shanghai.metro.data.DataService;

public final class WenZhouPayListPresenter_Factory implements dagger.internal.Factory<WenZhouPayListPresenter> {
  private final MembersInjector<WenZhouPayListPresenter> membersInjector;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  public WenZhouPayListPresenter_Factory(
      MembersInjector<WenZhouPayListPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public WenZhouPayListPresenter get() {
    // Construction happens before injection, so constructor code cannot rely on injected members;
    // the instance returned is the injected one.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new WenZhouPayListPresenter(dataServiceProvider.get()));
  }

  public static dagger.internal.Factory<WenZhouPayListPresenter> create(
      MembersInjector<WenZhouPayListPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    // Only wraps both arguments; no provider is read until get is called.
    return new WenZhouPayListPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
