package com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou;

import com.app.shanghai.metro.data.DataService;

/**
 * Supplies GuangZhouDanBianPresenter instances built from the DataService provider.
 */
public final class GuangZhouDanBianPresenter_Factory implements abc.xa.b<GuangZhouDanBianPresenter> {
  private final abc.wa.a<GuangZhouDanBianPresenter> membersInjector;

  private final abc.za.a<DataService> dataServiceProvider;

  public GuangZhouDanBianPresenter_Factory(
      abc.wa.a<GuangZhouDanBianPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GuangZhouDanBianPresenter get() {
    // Each get() builds a new presenter, passes it with the members injector to abc.xa.c.a and
    // casts the result.
    return (GuangZhouDanBianPresenter)
        abc.xa.c.a(
            membersInjector, new GuangZhouDanBianPresenter(dataServiceProvider.get()));
  }

  public static abc.xa.b<GuangZhouDanBianPresenter> create(
      abc.wa.a<GuangZhouDanBianPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    return new GuangZhouDanBianPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
