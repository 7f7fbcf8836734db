/*
 * Builds MyWalletOtherCityPresenter instances for dependency injection. Each get call takes a
 * DataService from its provider, constructs a new presenter with it, and runs the members injector
 * on that presenter before returning it. Every request therefore yields a separate, fully injected
 * instance. create is a static shortcut for the constructor.
 */
package com.app.shanghai.metro.ui.mine.wallet.othercity;

import com.app.shanghai.metro.data.DataService;

public final class MyWalletOtherCityPresenter_Factory implements dagger.internal.Factory<MyWalletOtherCityPresenter> {
  private final dagger.MembersInjector<MyWalletOtherCityPresenter> membersInjector;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  public MyWalletOtherCityPresenter_Factory(
      dagger.MembersInjector<MyWalletOtherCityPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public MyWalletOtherCityPresenter get() {
    // Constructor injection comes first, because member injection needs an existing object.
    MyWalletOtherCityPresenter presenter = new MyWalletOtherCityPresenter(dataServiceProvider.get());
    dagger.internal.MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static dagger.internal.Factory<MyWalletOtherCityPresenter> create(
      dagger.MembersInjector<MyWalletOtherCityPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new MyWalletOtherCityPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
