/*
 * Builds CardPackageDataPresenter instances for Dagger. Each get call creates a new presenter from
 * the DataService provider and runs the members injector on it. create is a static shortcut for
 * the constructor.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard;

import com.app.shanghai.metro.data.DataService;

public final class CardPackagePresenterFactory implements dagger.internal.Factory<CardPackageDataPresenter> {
  /**
   * Applied to every new presenter inside get, after construction.
   */
  private final dagger.MembersInjector<CardPackageDataPresenter> membersInjector;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  /**
   * Both arguments are stored as given, and nothing is resolved until get is called.
   */
  public CardPackagePresenterFactory(dagger.MembersInjector<CardPackageDataPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public CardPackageDataPresenter get() {
    // A DataService is taken from its provider for each presenter. The presenter then goes with
    // the members injector to MembersInjectors.injectMembers before being returned.
    CardPackageDataPresenter presenter = new CardPackageDataPresenter(dataServiceProvider.get());
    dagger.internal.MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static dagger.internal.Factory<CardPackageDataPresenter> create(
      dagger.MembersInjector<CardPackageDataPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new CardPackagePresenterFactory(membersInjector, dataServiceProvider);
  }
}
