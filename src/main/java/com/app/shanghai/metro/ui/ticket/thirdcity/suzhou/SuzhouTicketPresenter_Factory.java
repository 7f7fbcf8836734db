/*
 * Builds SuzhouTicketPresenter instances for Dagger. Each get() call pulls a DataService from its
 * provider, constructs a new presenter with it, runs the members injector on that presenter and
 * returns it. The static create method is the entry point that wires the injector and the provider
 * into a factory.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.suzhou;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class SuzhouTicketPresenter_Factory implements Factory<SuzhouTicketPresenter> {
  private final MembersInjector<SuzhouTicketPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public SuzhouTicketPresenter_Factory(
      MembersInjector<SuzhouTicketPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SuzhouTicketPresenter get() {
    MembersInjector<SuzhouTicketPresenter> injector = membersInjector;
    SuzhouTicketPresenter presenter = new SuzhouTicketPresenter(dataServiceProvider.get());
    // Member injection runs only after construction, so injected members are still unset while the
    // constructor runs.
    MembersInjectors.injectMembers(injector, presenter);
    return presenter;
  }

  public static Factory<SuzhouTicketPresenter> create(
      MembersInjector<SuzhouTicketPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new SuzhouTicketPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
