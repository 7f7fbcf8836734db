package com.app.shanghai.metro.ui.mine.wallet.detail.hefei;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds the presenter with a DataService from its provider, then runs members injection on the
 * new instance.
 */
public final class HeFeiBillPresenter_Factory implements abc.xa.b<HeFeiBillPresenter> {
  private final abc.wa.a<HeFeiBillPresenter> membersInjector;

  private final abc.za.a<DataService> dataServiceProvider;

  public HeFeiBillPresenter_Factory(
      abc.wa.a<HeFeiBillPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public HeFeiBillPresenter get() {
    // Member injection runs after construction, so the constructor cannot rely on injected fields.
    HeFeiBillPresenter presenter = new HeFeiBillPresenter(dataServiceProvider.get());
    abc.xa.c.a(membersInjector, presenter);
    return presenter;
  }

  public static abc.xa.b<HeFeiBillPresenter> create(
      abc.wa.a<HeFeiBillPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    return new HeFeiBillPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
