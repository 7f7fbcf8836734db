package com.app.shanghai.metro.ui.mine.collect;

import abc.wa.a;
import abc.xa.b;
import abc.xa.c;

import com.app.shanghai.metro.data.DataService;

public final class CollectStationPresenter_Factory implements b<CollectStationPresenter> {
  private final a<CollectStationPresenter> membersInjector;

  private final abc.za.a<DataService> dataServiceProvider;

  public CollectStationPresenter_Factory(
      a<CollectStationPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public CollectStationPresenter get() {
    CollectStationPresenter presenter = new CollectStationPresenter(dataServiceProvider.get());
    c.a(membersInjector, presenter);
    return presenter;
  }

  public static b<CollectStationPresenter> create(
      a<CollectStationPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    return new CollectStationPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
