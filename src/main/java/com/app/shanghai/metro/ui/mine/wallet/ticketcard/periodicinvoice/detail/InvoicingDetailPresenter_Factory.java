package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds a presenter with a fresh DataService from its provider, then runs member injection on it.
 */
public final class InvoicingDetailPresenter_Factory implements abc.xa.b<InvoicingDetailPresenter> {
  private final abc.wa.a<InvoicingDetailPresenter> memberInjector;

  private final abc.za.a<DataService> dataServiceProvider;

  public InvoicingDetailPresenter_Factory(abc.wa.a<InvoicingDetailPresenter> memberInjector,
      abc.za.a<DataService> dataServiceProvider) {
    this.memberInjector = memberInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public InvoicingDetailPresenter get() {
    InvoicingDetailPresenter presenter = new InvoicingDetailPresenter(dataServiceProvider.get());
    // Injection runs after construction, so members it sets are not yet available inside the
    // constructor.
    abc.xa.c.a(memberInjector, presenter);
    return presenter;
  }

  public static abc.xa.b<InvoicingDetailPresenter> create(
      abc.wa.a<InvoicingDetailPresenter> memberInjector,
      abc.za.a<DataService> dataServiceProvider) {
    return new InvoicingDetailPresenter_Factory(memberInjector, dataServiceProvider);
  }
}
