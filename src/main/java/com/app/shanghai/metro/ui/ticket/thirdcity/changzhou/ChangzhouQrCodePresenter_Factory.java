/*
 * Dagger factory for ChangzhouQrCodePresenter: each get builds a new presenter from a DataService
 * taken from the provider and runs member injection on it before returning it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.changzhou;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ChangzhouQrCodePresenter_Factory implements Factory<ChangzhouQrCodePresenter> {
  private final MembersInjector<ChangzhouQrCodePresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public ChangzhouQrCodePresenter_Factory(
      MembersInjector<ChangzhouQrCodePresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ChangzhouQrCodePresenter get() {
    // Construction comes before member injection, so dataService is passed to the superclass
    // before any injected member is set.
    return
        MembersInjectors.injectMembers(
            membersInjector, new ChangzhouQrCodePresenter(dataServiceProvider.get()));
  }

  public static Factory<ChangzhouQrCodePresenter> create(
      MembersInjector<ChangzhouQrCodePresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new ChangzhouQrCodePresenter_Factory(membersInjector, dataServiceProvider);
  }
}
