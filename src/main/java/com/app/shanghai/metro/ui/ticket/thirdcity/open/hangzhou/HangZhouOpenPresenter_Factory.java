/*
 * Dagger factory for HangZhouOpenPresenter: get builds a new presenter around a DataService taken
 * from the provider, then runs members injection on it before returning it. Every call therefore
 * makes a new presenter; create only wires the injector and provider.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class HangZhouOpenPresenter_Factory implements Factory<HangZhouOpenPresenter> {
  private final MembersInjector<HangZhouOpenPresenter> presenterInjector;

  private final Provider<DataService> dataServiceProvider;

  public HangZhouOpenPresenter_Factory(
      MembersInjector<HangZhouOpenPresenter> presenterInjector,
      Provider<DataService> dataServiceProvider) {
    this.presenterInjector = presenterInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public HangZhouOpenPresenter get() {
    return MembersInjectors.injectMembers(
        presenterInjector, new HangZhouOpenPresenter(dataServiceProvider.get()));
  }

  public static Factory<HangZhouOpenPresenter> create(
      MembersInjector<HangZhouOpenPresenter> presenterInjector,
      Provider<DataService> dataServiceProvider) {
    return new HangZhouOpenPresenter_Factory(presenterInjector, dataServiceProvider);
  }
}
