/*
 * Builds a ChongQingTicketPresenter for Dagger: get creates the presenter from the supplied
 * DataService and then runs the members injector on it. Each get call yields a new presenter, and
 * create only wraps the two inputs.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.chongqing;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class ChongQingTicketPresenter_Factory implements Factory<ChongQingTicketPresenter> {
  private final MembersInjector<ChongQingTicketPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public ChongQingTicketPresenter_Factory(
      MembersInjector<ChongQingTicketPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  /**
   * Construction comes before member injection, so injected fields are not yet set inside the
   * presenter's constructor.
   */
  @Override
  public ChongQingTicketPresenter get() {
    ChongQingTicketPresenter presenter = new ChongQingTicketPresenter(dataServiceProvider.get());
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<ChongQingTicketPresenter> create(
      MembersInjector<ChongQingTicketPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new ChongQingTicketPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
