/*
 * Dagger factory that creates an ElectronicInvoiceDetailPresenter from a DataService provider and
 * runs its members injector before returning it.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail;

import com.app.shanghai.metro.data.DataService;

public final class ElectronicInvoiceDetailPresenter_Factory implements dagger.internal.Factory<ElectronicInvoiceDetailPresenter> {
  private final dagger.MembersInjector<ElectronicInvoiceDetailPresenter> membersInjector;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  public ElectronicInvoiceDetailPresenter_Factory(
      dagger.MembersInjector<ElectronicInvoiceDetailPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ElectronicInvoiceDetailPresenter get() {
    // Each get() constructs a new presenter with a DataService fetched from the provider at that
    // moment. The cast restores the type returned by injectMembers.
    return (ElectronicInvoiceDetailPresenter) dagger.internal.MembersInjectors.injectMembers(membersInjector, new ElectronicInvoiceDetailPresenter(dataServiceProvider.get()));
  }

  public static dagger.internal.Factory<ElectronicInvoiceDetailPresenter> create(
      dagger.MembersInjector<ElectronicInvoiceDetailPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new ElectronicInvoiceDetailPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
