/*
 * A Dagger factory for DalianTicketPresenter. Each call to get() builds a new presenter from a
 * DataService taken from the provider, then runs member injection on it before returning it.
 * create wraps the two dependencies in a new factory.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.dalian;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class DalianTicketPresenter_Factory implements Factory<DalianTicketPresenter> {
  private final MembersInjector<DalianTicketPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public DalianTicketPresenter_Factory(
      MembersInjector<DalianTicketPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public DalianTicketPresenter get() {
    // Constructor injection comes first. Injected members are set only afterwards, so the
    // constructor cannot rely on them.
    DalianTicketPresenter presenter = new DalianTicketPresenter(dataServiceProvider.get());
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<DalianTicketPresenter> create(
      MembersInjector<DalianTicketPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new DalianTicketPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
