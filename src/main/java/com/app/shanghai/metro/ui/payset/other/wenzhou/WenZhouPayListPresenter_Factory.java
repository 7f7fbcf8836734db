package com.app.shanghai.metro.ui.payset.other.wenzhou;

import abc.wa.a;

import com.app.shanghai.metro.data.DataService;

public final class WenZhouPayListPresenter_Factory implements abc.xa.b<WenZhouPayListPresenter> {
  private final a<WenZhouPayListPresenter> membersInjector;

  private final abc.za.a<DataService> dataServiceProvider;

  public WenZhouPayListPresenter_Factory(
      a<WenZhouPayListPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public WenZhouPayListPresenter get() {
    return abc.xa.c.a(membersInjector, new WenZhouPayListPresenter(dataServiceProvider.get()));
  }

  public static abc.xa.b<WenZhouPayListPresenter> create(
      a<WenZhouPayListPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    return new WenZhouPayListPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
