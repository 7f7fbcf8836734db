/*
 * Dagger factory that makes a history presenter with a DataService from its provider, then runs
 * the members injector on it. Each get call returns a new presenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history;

import com.app.shanghai.metro.data.DataService;

public final class ElectronicInvoiceHistoryPresenter_Factory implements dagger.internal.Factory<ElectronicInvoiceHistoryPresenter> {
  private final dagger.MembersInjector<ElectronicInvoiceHistoryPresenter> membersInjector;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  public ElectronicInvoiceHistoryPresenter_Factory(
      dagger.MembersInjector<ElectronicInvoiceHistoryPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ElectronicInvoiceHistoryPresenter get() {
    // The constructor gets its dependency first, and any field injection then runs on the finished
    // object before it is returned.
    ElectronicInvoiceHistoryPresenter presenter = new ElectronicInvoiceHistoryPresenter(dataServiceProvider.get());
    dagger.internal.MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static dagger.internal.Factory<ElectronicInvoiceHistoryPresenter> create(
      dagger.MembersInjector<ElectronicInvoiceHistoryPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new ElectronicInvoiceHistoryPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
