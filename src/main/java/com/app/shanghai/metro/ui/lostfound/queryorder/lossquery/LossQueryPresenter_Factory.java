package com.app.shanghai.metro.ui.lostfound.queryorder.lossquery;

import com.app.shanghai.metro.data.DataService;

/**
 * Each get builds a new presenter around a DataService and then injects its members through
 * presenterProvider.
 */
public final class LossQueryPresenter_Factory implements abc.xa.b<LossQueryPresenter> {
  private final abc.wa.a<LossQueryPresenter> presenterProvider;

  private final abc.za.a<DataService> dataServiceProvider;

  public LossQueryPresenter_Factory(
      abc.wa.a<LossQueryPresenter> presenterProvider,
      abc.za.a<DataService> dataServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public LossQueryPresenter get() {
    LossQueryPresenter presenter = new LossQueryPresenter(dataServiceProvider.get());
    // Members are injected after construction, so the constructor must not rely on injected
    // fields.
    abc.xa.c.a(presenterProvider, presenter);
    return presenter;
  }

  public static abc.xa.b<LossQueryPresenter> create(
      abc.wa.a<LossQueryPresenter> presenterProvider,
      abc.za.a<DataService> dataServiceProvider) {
    return new LossQueryPresenter_Factory(presenterProvider, dataServiceProvider);
  }
}
