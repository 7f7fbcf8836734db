/*
 * Dagger factory that builds a WuHanTicketPresenter. Each get call constructs a new presenter with
 * a DataService from the provider, then hands it to the members injector before returning it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wuhan;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class WuHanTicketPresenter_Factory implements Factory<WuHanTicketPresenter> {
  private final MembersInjector<WuHanTicketPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public WuHanTicketPresenter_Factory(
      MembersInjector<WuHanTicketPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public WuHanTicketPresenter get() {
    WuHanTicketPresenter presenter = new WuHanTicketPresenter(dataServiceProvider.get());
    // Injection runs after the constructor, so any member filled here is not yet set while the
    // constructor runs.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<WuHanTicketPresenter> create(
      MembersInjector<WuHanTicketPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new WuHanTicketPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
