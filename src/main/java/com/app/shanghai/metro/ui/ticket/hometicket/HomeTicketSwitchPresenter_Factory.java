/*
 * Builds HomeTicketSwitchPresenter instances for Dagger. Each get() takes a DataService from its
 * provider, constructs a new presenter and then runs the members injector on it. create and the
 * constructor only store the two arguments.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import com.app.shanghai.metro.data.DataService;

public final class HomeTicketSwitchPresenter_Factory implements dagger.internal.Factory<HomeTicketSwitchPresenter> {
  private final dagger.MembersInjector<HomeTicketSwitchPresenter> membersInjector;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  public HomeTicketSwitchPresenter_Factory(
      dagger.MembersInjector<HomeTicketSwitchPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public HomeTicketSwitchPresenter get() {
    // A new presenter is built on every call; sharing depends on a scope applied above this
    // factory.
    HomeTicketSwitchPresenter presenter = new HomeTicketSwitchPresenter(dataServiceProvider.get());
    // Member injection runs after construction, because it needs an instance to fill.
    dagger.internal.MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static dagger.internal.Factory<HomeTicketSwitchPresenter> create(
      dagger.MembersInjector<HomeTicketSwitchPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new HomeTicketSwitchPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
