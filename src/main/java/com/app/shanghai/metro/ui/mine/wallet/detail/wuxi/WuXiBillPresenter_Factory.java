package com.app.shanghai.metro.ui.mine.wallet.detail.wuxi;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds WuXiBillPresenter instances together with their DataService dependency.
 */
public final class WuXiBillPresenter_Factory implements abc.xa.b<WuXiBillPresenter> {
  private final abc.wa.a<WuXiBillPresenter> membersInjector;
  private final abc.za.a<DataService> dataServiceProvider;

  public WuXiBillPresenter_Factory(abc.wa.a<WuXiBillPresenter> membersInjector,
abc.za.a<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  public static abc.xa.b<WuXiBillPresenter> create(
      abc.wa.a<WuXiBillPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    return new WuXiBillPresenter_Factory(membersInjector, dataServiceProvider);
  }

  @Override
  public WuXiBillPresenter get() {
    // A new presenter is created on every get, using a DataService from the provider. Nothing is
    // cached here.
    WuXiBillPresenter presenter = new WuXiBillPresenter(dataServiceProvider.get());
    abc.xa.c.a(membersInjector, presenter);
    return presenter;
  }
}
