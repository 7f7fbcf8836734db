package com.app.shanghai.metro.ui.bom.outStation;

import abc.wa.a;
import abc.xa.b;
import abc.xa.c;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds an OutPresenter from the DataService provider, then runs member injection on it before
 * returning it.
 */
public final class OutPresenter_Factory implements b<OutPresenter> {
  private final a<OutPresenter> membersInjector;

  private final abc.za.a<DataService> dataServiceProvider;

  public OutPresenter_Factory(
      a<OutPresenter> membersInjector, abc.za.a<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public OutPresenter get() {
    OutPresenter presenter = new OutPresenter(dataServiceProvider.get());
    // Member injection must run after construction so the injected fields are set before first
    // use.
    c.a(membersInjector, presenter);
    return presenter;
  }

  public static b<OutPresenter> create(
      a<OutPresenter> membersInjector, abc.za.a<DataService> dataServiceProvider) {
    return new OutPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
