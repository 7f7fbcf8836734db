package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds the presenter with a fresh DataService from the provider, then runs member injection on
 * the finished instance.
 */
public final class ElectronicInvoiceHistoryPresenter_Factory implements abc.xa.b<ElectronicInvoiceHistoryPresenter> {
  private final abc.wa.a<ElectronicInvoiceHistoryPresenter> membersInjector;

  private final abc.za.a<DataService> dataServiceProvider;

  public ElectronicInvoiceHistoryPresenter_Factory(
      abc.wa.a<ElectronicInvoiceHistoryPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ElectronicInvoiceHistoryPresenter get() {
    ElectronicInvoiceHistoryPresenter presenter = new ElectronicInvoiceHistoryPresenter(dataServiceProvider.get());
    // Member injection runs after the constructor, so injected fields are not yet set while the
    // constructor runs.
    abc.xa.c.a(membersInjector, presenter);
    return presenter;
  }

  public static abc.xa.b<ElectronicInvoiceHistoryPresenter> create(
      abc.wa.a<ElectronicInvoiceHistoryPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    return new ElectronicInvoiceHistoryPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
