/*
 * Dagger factory that builds BeiJingTicketPresenter. get() calls the package-private constructor
 * with a DataService from the provider, then runs the members injector on the new presenter before
 * returning it, so every call creates a separate presenter.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.beijing;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.app.shanghai.metro.data.DataService;

public final class BeiJingTicketPresenter_Factory implements Factory<BeiJingTicketPresenter> {
  private final MembersInjector<BeiJingTicketPresenter> membersInjectorProvider;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  public BeiJingTicketPresenter_Factory(
      MembersInjector<BeiJingTicketPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    this.membersInjectorProvider = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public BeiJingTicketPresenter get() {
    BeiJingTicketPresenter presenter = new BeiJingTicketPresenter(dataServiceProvider.get());
    // Injection runs after construction, so injected members are not yet set while the constructor
    // runs.
    MembersInjectors.injectMembers(membersInjectorProvider, presenter);
    return presenter;
  }

  public static Factory<BeiJingTicketPresenter> create(
      MembersInjector<BeiJingTicketPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new BeiJingTicketPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
