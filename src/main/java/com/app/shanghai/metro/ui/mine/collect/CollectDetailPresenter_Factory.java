package com.app.shanghai.metro.ui.mine.collect;

import abc.wa.a;
import abc.xa.b;
import abc.xa.c;

import com.app.shanghai.metro.data.DataService;

public final class CollectDetailPresenter_Factory implements b<CollectDetailPresenter> {
  private final a<CollectDetailPresenter> membersInjector;

  private final abc.za.a<DataService> dataServiceProvider;

  public CollectDetailPresenter_Factory(
      a<CollectDetailPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public CollectDetailPresenter get() {
    // The constructor gets DataService first, and field injection runs afterwards, so the
    // constructor must not rely on injected members.
    CollectDetailPresenter presenter = new CollectDetailPresenter(dataServiceProvider.get());
    // Applies membersInjector to the new presenter before it is handed out.
    c.a(membersInjector, presenter);
    return presenter;
  }

  /**
   * A new factory per call; each get() still builds a fresh presenter.
   */
  public static b<CollectDetailPresenter> create(
      a<CollectDetailPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    return new CollectDetailPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
