package com.app.shanghai.metro.ui.mine.wallet.detail.wuhan;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds WuHanBillPresenter instances together with their DataService dependency.
 */
public final class WuHanBillPresenter_Factory implements abc.xa.b<WuHanBillPresenter> {
  private final abc.wa.a<WuHanBillPresenter> membersInjector;
  private final abc.za.a<DataService> dataServiceProvider;

  public WuHanBillPresenter_Factory(abc.wa.a<WuHanBillPresenter> membersInjector,
abc.za.a<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  public static abc.xa.b<WuHanBillPresenter> create(
      abc.wa.a<WuHanBillPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    return new WuHanBillPresenter_Factory(membersInjector, dataServiceProvider);
  }

  @Override
  public WuHanBillPresenter get() {
    // A new presenter is created on every get, using a DataService from the provider. Nothing is
    // cached here.
    WuHanBillPresenter presenter = new WuHanBillPresenter(dataServiceProvider.get());
    abc.xa.c.a(membersInjector, presenter);
    return presenter;
  }
}
