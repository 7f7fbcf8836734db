/*
 * Dagger factory for NingboQrCodePresenter: each get() builds a new presenter from a fresh
 * DataService taken from the provider, then runs the members injector on it before returning it.
 * create only wraps its two arguments in a new factory, so the same providers are reused for every
 * presenter.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.ningbo;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class NingboQrCodePresenter_Factory implements Factory<NingboQrCodePresenter> {
  private final MembersInjector<NingboQrCodePresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public NingboQrCodePresenter_Factory(
      MembersInjector<NingboQrCodePresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public NingboQrCodePresenter get() {
    // Construction comes first and member injection second, so injected fields are not set yet
    // while the constructor runs.
    return
        MembersInjectors.injectMembers(
            membersInjector, new NingboQrCodePresenter(dataServiceProvider.get()));
  }

  public static Factory<NingboQrCodePresenter> create(
      MembersInjector<NingboQrCodePresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new NingboQrCodePresenter_Factory(membersInjector, dataServiceProvider);
  }
}
