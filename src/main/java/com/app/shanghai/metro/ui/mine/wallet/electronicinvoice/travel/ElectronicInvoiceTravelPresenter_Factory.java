/*
 * Dagger factory for the presenter. Each get builds a new instance with a DataService taken from
 * its provider, then runs the members injector on it before returning it.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ElectronicInvoiceTravelPresenter_Factory implements Factory<ElectronicInvoiceTravelPresenter> {
  private final MembersInjector<ElectronicInvoiceTravelPresenter> presenterMembersInjector;

  private final Provider<DataService> dataServiceProvider;

  public ElectronicInvoiceTravelPresenter_Factory(
      MembersInjector<ElectronicInvoiceTravelPresenter> presenterMembersInjector,
      Provider<DataService> dataServiceProvider) {
    this.presenterMembersInjector = presenterMembersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ElectronicInvoiceTravelPresenter get() {
    // The presenter is constructed first, then injected, and the injected instance is returned.
    return MembersInjectors.injectMembers(presenterMembersInjector, new ElectronicInvoiceTravelPresenter(dataServiceProvider.get()));
  }

  public static Factory<ElectronicInvoiceTravelPresenter> create(
      MembersInjector<ElectronicInvoiceTravelPresenter> presenterMembersInjector,
      Provider<DataService> dataServiceProvider) {
    return new ElectronicInvoiceTravelPresenter_Factory(presenterMembersInjector, dataServiceProvider);
  }
}
