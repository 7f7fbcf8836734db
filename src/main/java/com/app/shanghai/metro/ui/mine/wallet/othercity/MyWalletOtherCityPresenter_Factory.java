package com.app.shanghai.metro.ui.mine.wallet.othercity;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds the presenter with a DataService from its provider, then runs member injection before
 * returning it.
 */
public final class MyWalletOtherCityPresenter_Factory implements abc.xa.b<MyWalletOtherCityPresenter> {
  private final abc.wa.a<MyWalletOtherCityPresenter> membersInjector;

  private final abc.za.a<DataService> dataServiceProvider;

  public MyWalletOtherCityPresenter_Factory(
      abc.wa.a<MyWalletOtherCityPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public MyWalletOtherCityPresenter get() {
    // Constructor injection happens first and member injection second, so injected fields are not
    // yet set while the constructor runs.
    MyWalletOtherCityPresenter presenter = new MyWalletOtherCityPresenter(dataServiceProvider.get());
    abc.xa.c.a(membersInjector, presenter);
    return presenter;
  }

  public static abc.xa.b<MyWalletOtherCityPresenter> create(
      abc.wa.a<MyWalletOtherCityPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    return new MyWalletOtherCityPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
