/*
 * Dagger factory: get builds a XuZhouTicketPresenter from a DataService taken from the provider,
 * runs the members injector on it and returns it. Each get call therefore yields a new presenter.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class XuZhouTicketPresenter_Factory implements Factory<XuZhouTicketPresenter> {
  private final MembersInjector<XuZhouTicketPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public XuZhouTicketPresenter_Factory(
      MembersInjector<XuZhouTicketPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public XuZhouTicketPresenter get() {
    // The constructor receives the DataService, and members injection runs only after
    // construction, so injected fields are still unset inside the constructor.
    return
        MembersInjectors.injectMembers(
            membersInjector, new XuZhouTicketPresenter(dataServiceProvider.get()));
  }

  public static Factory<XuZhouTicketPresenter> create(
      MembersInjector<XuZhouTicketPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new XuZhouTicketPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
