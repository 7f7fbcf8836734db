/*
 * Builds DayTicketPresenter instances. Each get call constructs a new presenter with a DataService
 * taken from its provider, then runs it through the members injector before returning it. create
 * and the constructor only store the two dependencies.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import com.app.shanghai.metro.data.DataService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DayTicketPresenter_Factory implements dagger.internal.Factory<DayTicketPresenter> {
  private final dagger.MembersInjector<DayTicketPresenter> membersInjector;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  public DayTicketPresenter_Factory(dagger.MembersInjector<DayTicketPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public DayTicketPresenter get() {
    // The cast gives back the presenter type, since injectMembers returns a generic value.
    return (DayTicketPresenter) dagger.internal.MembersInjectors.injectMembers(membersInjector, new DayTicketPresenter(dataServiceProvider.get()));
  }

  public static dagger.internal.Factory<DayTicketPresenter> create(
      dagger.MembersInjector<DayTicketPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new DayTicketPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
