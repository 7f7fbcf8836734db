/*
 * Dagger factory that builds a new TianJingTicketPresenter on every get, passing a DataService
 * from its provider to the constructor and then running the members injector on the new object.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.tianjing;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class TianJingTicketPresenter_Factory implements Factory<TianJingTicketPresenter> {
  private final MembersInjector<TianJingTicketPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public TianJingTicketPresenter_Factory(
      MembersInjector<TianJingTicketPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public TianJingTicketPresenter get() {
    // Injection runs after construction, so injected members are not yet set inside the
    // constructor; injectMembers returns the same presenter it was given.
    return MembersInjectors.injectMembers(
        membersInjector, new TianJingTicketPresenter(dataServiceProvider.get()));
  }

  public static Factory<TianJingTicketPresenter> create(
      MembersInjector<TianJingTicketPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new TianJingTicketPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
