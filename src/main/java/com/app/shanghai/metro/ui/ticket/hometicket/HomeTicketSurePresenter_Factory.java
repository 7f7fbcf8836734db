/*
 * Builds HomeTicketSurePresenter instances for Dagger. Each get() pulls a DataService from its
 * provider, constructs a new presenter with it, and then runs the members injector on the result.
 * create and the constructor only keep the two arguments.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import com.app.shanghai.metro.data.DataService;

public final class HomeTicketSurePresenter_Factory implements dagger.internal.Factory<HomeTicketSurePresenter> {
  private final dagger.MembersInjector<HomeTicketSurePresenter> membersInjector;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  public HomeTicketSurePresenter_Factory(
      dagger.MembersInjector<HomeTicketSurePresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public HomeTicketSurePresenter get() {
    // A new presenter is built on every call; sharing depends on a scope applied above this
    // factory.
    HomeTicketSurePresenter presenter = new HomeTicketSurePresenter(dataServiceProvider.get());
    // Member injection has to follow construction, because it needs an existing instance to fill.
    dagger.internal.MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static dagger.internal.Factory<HomeTicketSurePresenter> create(
      dagger.MembersInjector<HomeTicketSurePresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new HomeTicketSurePresenter_Factory(membersInjector, dataServiceProvider);
  }
}
