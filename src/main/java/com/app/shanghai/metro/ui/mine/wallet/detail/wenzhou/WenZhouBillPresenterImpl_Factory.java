package com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou;

import com.app.shanghai.metro.data.DataService;

public final class WenZhouBillPresenterImpl_Factory implements abc.xa.b<WenZhouBillPresenterImpl> {
  private final abc.wa.a<WenZhouBillPresenterImpl> membersInjector;

  private final abc.za.a<DataService> dataServiceProvider;

  public WenZhouBillPresenterImpl_Factory(
      abc.wa.a<WenZhouBillPresenterImpl> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  /**
   * Each call builds a new WenZhouBillPresenterImpl with the DataService from dataServiceProvider.
   * It then passes that instance to abc.xa.c.a together with membersInjector.
   */
  @Override
  public WenZhouBillPresenterImpl get() {
    return abc.xa.c.a(membersInjector, new WenZhouBillPresenterImpl(dataServiceProvider.get()));
  }

  public static abc.xa.b<WenZhouBillPresenterImpl> create(
      abc.wa.a<WenZhouBillPresenterImpl> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    return new WenZhouBillPresenterImpl_Factory(membersInjector, dataServiceProvider);
  }
}
