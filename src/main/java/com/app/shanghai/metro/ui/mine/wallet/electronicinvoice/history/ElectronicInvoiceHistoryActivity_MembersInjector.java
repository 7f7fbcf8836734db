/*
 * Dagger uses this injector to fill the activity's presenter field with a new value from the
 * provider each time injectMembers runs.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history;

import java.util.Objects;

public final class ElectronicInvoiceHistoryActivity_MembersInjector
    implements dagger.MembersInjector<ElectronicInvoiceHistoryActivity> {
  private final javax.inject.Provider<ElectronicInvoiceHistoryPresenter> presenterProvider;

  public ElectronicInvoiceHistoryActivity_MembersInjector(javax.inject.Provider<ElectronicInvoiceHistoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<ElectronicInvoiceHistoryActivity> create(javax.inject.Provider<ElectronicInvoiceHistoryPresenter> presenterProvider) {
    return new ElectronicInvoiceHistoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ElectronicInvoiceHistoryActivity instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // A null instance fails above before the provider is asked for a presenter.
    instance.presenter = presenterProvider.get();
  }
}
