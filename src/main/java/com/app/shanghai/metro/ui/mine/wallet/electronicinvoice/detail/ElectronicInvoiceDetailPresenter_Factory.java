package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail;

import com.app.shanghai.metro.data.DataService;

/**
 * Makes a new detail presenter from the DataService provider on each get() and runs member
 * injection on it before returning it.
 */
public final class ElectronicInvoiceDetailPresenter_Factory implements abc.xa.b<ElectronicInvoiceDetailPresenter> {
  private final abc.wa.a<ElectronicInvoiceDetailPresenter> membersInjector;

  private final abc.za.a<DataService> dataServiceProvider;

  public ElectronicInvoiceDetailPresenter_Factory(
      abc.wa.a<ElectronicInvoiceDetailPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ElectronicInvoiceDetailPresenter get() {
    // The cast is needed because the injection helper's return type is not the presenter type.
    return (ElectronicInvoiceDetailPresenter) abc.xa.c.a(membersInjector, new ElectronicInvoiceDetailPresenter(dataServiceProvider.get()));
  }

  public static abc.xa.b<ElectronicInvoiceDetailPresenter> create(
      abc.wa.a<ElectronicInvoiceDetailPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    return new ElectronicInvoiceDetailPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
