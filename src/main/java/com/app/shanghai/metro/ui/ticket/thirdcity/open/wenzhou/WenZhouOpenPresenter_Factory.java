/*
 * Dagger factory for WenZhouOpenPresenter. get() constructs a new presenter with a DataService
 * from the provider, then runs the members injector on it and returns it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class WenZhouOpenPresenter_Factory implements Factory<WenZhouOpenPresenter> {
  /**
   * Holds a MembersInjector that is applied to each newly constructed presenter.
   */
  private final MembersInjector<WenZhouOpenPresenter> presenterProvider;

  private final Provider<DataService> dataServiceProvider;

  public WenZhouOpenPresenter_Factory(MembersInjector<WenZhouOpenPresenter> presenterProvider, Provider<DataService> dataServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public WenZhouOpenPresenter get() {
    return MembersInjectors.injectMembers(presenterProvider, new WenZhouOpenPresenter(dataServiceProvider.get()));
  }

  public static Factory<WenZhouOpenPresenter> create(MembersInjector<WenZhouOpenPresenter> presenterProvider, Provider<DataService> dataServiceProvider) {
    return new WenZhouOpenPresenter_Factory(presenterProvider, dataServiceProvider);
  }
}
