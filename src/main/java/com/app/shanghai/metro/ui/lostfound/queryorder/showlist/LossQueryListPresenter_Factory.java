package com.app.shanghai.metro.ui.lostfound.queryorder.showlist;

import com.app.shanghai.metro.data.DataService;

/**
 * Each get makes a new presenter with a DataService from the provider and then injects its
 * members.
 */
public final class LossQueryListPresenter_Factory implements abc.xa.b<LossQueryListPresenter> {
  private final abc.wa.a<LossQueryListPresenter> presenterProvider;

  private final abc.za.a<DataService> dataServiceProvider;

  public LossQueryListPresenter_Factory(
      abc.wa.a<LossQueryListPresenter> presenterProvider,
      abc.za.a<DataService> dataServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public LossQueryListPresenter get() {
    LossQueryListPresenter presenter = new LossQueryListPresenter(dataServiceProvider.get());
    // Members are injected after construction, so the constructor must not rely on injected
    // fields.
    abc.xa.c.a(presenterProvider, presenter);
    return presenter;
  }

  public static abc.xa.b<LossQueryListPresenter> create(
      abc.wa.a<LossQueryListPresenter> presenterProvider,
      abc.za.a<DataService> dataServiceProvider) {
    return new LossQueryListPresenter_Factory(presenterProvider, dataServiceProvider);
  }
}
