package com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi;

import com.app.shanghai.metro.data.DataService;

public final class WuXiOpenPresenterImpl_Factory implements abc.xa.b<WuXiOpenPresenterImpl> {
  private final abc.wa.a<WuXiOpenPresenterImpl> presenterProvider;

  private final abc.za.a<DataService> dataServiceProvider;

  public WuXiOpenPresenterImpl_Factory(
      abc.wa.a<WuXiOpenPresenterImpl> presenterProvider,
      abc.za.a<DataService> dataServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public WuXiOpenPresenterImpl get() {
    // Builds the presenter with its DataService, then runs member injection on it before returning
    // it.
    WuXiOpenPresenterImpl presenter = new WuXiOpenPresenterImpl(dataServiceProvider.get());
    abc.xa.c.a(presenterProvider, presenter);
    return presenter;
  }

  public static abc.xa.b<WuXiOpenPresenterImpl> create(
      abc.wa.a<WuXiOpenPresenterImpl> presenterProvider,
      abc.za.a<DataService> dataServiceProvider) {
    return new WuXiOpenPresenterImpl_Factory(presenterProvider, dataServiceProvider);
  }
}
