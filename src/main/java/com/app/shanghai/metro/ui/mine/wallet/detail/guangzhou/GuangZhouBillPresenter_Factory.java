package com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou;

import com.app.shanghai.metro.data.DataService;

/**
 * Supplies GuangZhouBillPresenter instances built from the DataService provider.
 */
public final class GuangZhouBillPresenter_Factory implements abc.xa.b<GuangZhouBillPresenter> {
  private final abc.wa.a<GuangZhouBillPresenter> membersInjector;

  private final abc.za.a<DataService> dataServiceProvider;

  public GuangZhouBillPresenter_Factory(
      abc.wa.a<GuangZhouBillPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GuangZhouBillPresenter get() {
    // Each get() builds a new presenter, passes it with the members injector to abc.xa.c.a and
    // casts the result.
    return (GuangZhouBillPresenter)
        abc.xa.c.a(
            membersInjector, new GuangZhouBillPresenter(dataServiceProvider.get()));
  }

  public static abc.xa.b<GuangZhouBillPresenter> create(
      abc.wa.a<GuangZhouBillPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    return new GuangZhouBillPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
