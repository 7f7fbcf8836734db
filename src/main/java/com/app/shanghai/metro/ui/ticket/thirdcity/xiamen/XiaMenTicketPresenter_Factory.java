/*
 * Builds XiaMenTicketPresenter for Dagger: get() constructs it with the DataService taken from
 * dataServiceProvider, then lets membersInjector fill any injectable members, so each get call
 * yields a new presenter instance.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.xiamen;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class XiaMenTicketPresenter_Factory implements Factory<XiaMenTicketPresenter> {
  private final MembersInjector<XiaMenTicketPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public XiaMenTicketPresenter_Factory(
      MembersInjector<XiaMenTicketPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public XiaMenTicketPresenter get() {
    XiaMenTicketPresenter presenter = new XiaMenTicketPresenter(dataServiceProvider.get());
    // Member injection runs after the constructor, so injected members are not yet set while the
    // constructor executes.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  /**
   * Same as calling the constructor; both providers are stored and are used only when get runs.
   */
  public static Factory<XiaMenTicketPresenter> create(
      MembersInjector<XiaMenTicketPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new XiaMenTicketPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
