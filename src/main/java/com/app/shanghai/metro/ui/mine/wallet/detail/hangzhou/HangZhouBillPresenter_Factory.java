package com.app.shanghai.metro.ui.mine.wallet.detail.hangzhou;

import com.app.shanghai.metro.data.DataService;

/**
 * Supplies HangZhouBillPresenter instances built from the DataService provider.
 */
public final class HangZhouBillPresenter_Factory implements abc.xa.b<HangZhouBillPresenter> {
  private final abc.wa.a<HangZhouBillPresenter> membersInjector;

  private final abc.za.a<DataService> dataServiceProvider;

  public HangZhouBillPresenter_Factory(
      abc.wa.a<HangZhouBillPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public HangZhouBillPresenter get() {
    // Each get() builds a new presenter, passes it with the members injector to abc.xa.c.a and
    // casts the result.
    return (HangZhouBillPresenter)
        abc.xa.c.a(
            membersInjector, new HangZhouBillPresenter(dataServiceProvider.get()));
  }

  public static abc.xa.b<HangZhouBillPresenter> create(
      abc.wa.a<HangZhouBillPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    return new HangZhouBillPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
