package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history;

import java.util.Objects;

/**
 * Fills the presenter field of the history screen from its provider each time injectMembers runs.
 */
public final class ElectronicInvoiceHistoryActivity_MembersInjector
    implements abc.wa.a<ElectronicInvoiceHistoryActivity> {
  private final abc.za.a<ElectronicInvoiceHistoryPresenter> presenterProvider;

  public ElectronicInvoiceHistoryActivity_MembersInjector(abc.za.a<ElectronicInvoiceHistoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static abc.wa.a<ElectronicInvoiceHistoryActivity> create(abc.za.a<ElectronicInvoiceHistoryPresenter> presenterProvider) {
    return new ElectronicInvoiceHistoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ElectronicInvoiceHistoryActivity instance) {
    // A null instance fails here with a message, before any field is touched.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
