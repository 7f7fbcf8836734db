/*
 * Builds a new GuangZhouTicketPresenter on every get call. The constructor takes the DataService
 * from its provider, and the members injector then runs on the finished instance before it is
 * returned. Nothing is cached here, so reuse of one presenter has to come from whatever wraps this
 * factory.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.guangzhou;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class GuangZhouTicketPresenter_Factory implements Factory<GuangZhouTicketPresenter> {
  private final MembersInjector<GuangZhouTicketPresenter> presenterInjector;

  private final Provider<DataService> dataServiceProvider;

  public GuangZhouTicketPresenter_Factory(
      MembersInjector<GuangZhouTicketPresenter> presenterInjector,
      Provider<DataService> dataServiceProvider) {
    this.presenterInjector = presenterInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GuangZhouTicketPresenter get() {
    GuangZhouTicketPresenter presenter = new GuangZhouTicketPresenter(dataServiceProvider.get());
    // Injection runs after construction, so injected members are not yet set inside the
    // constructor.
    MembersInjectors.injectMembers(presenterInjector, presenter);
    return presenter;
  }

  public static Factory<GuangZhouTicketPresenter> create(
      MembersInjector<GuangZhouTicketPresenter> presenterInjector,
      Provider<DataService> dataServiceProvider) {
    return new GuangZhouTicketPresenter_Factory(presenterInjector, dataServiceProvider);
  }
}
