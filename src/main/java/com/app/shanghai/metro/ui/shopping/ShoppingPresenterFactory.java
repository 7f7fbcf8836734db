/*
 * Builds ShoppingPresenter instances for dependency injection. get creates a presenter from a
 * DataService and a MetroDataRepository taken from their providers, then runs the members injector
 * on it before returning it. Each get call constructs a new presenter; create is a static shortcut
 * for the constructor.
 */
package com.app.shanghai.metro.ui.shopping;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.MetroDataRepository;

public final class ShoppingPresenterFactory implements Factory<ShoppingPresenter> {
  private final MembersInjector<ShoppingPresenter> presenterMembersInjector;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  private final javax.inject.Provider<MetroDataRepository> localStoreProvider;

  public ShoppingPresenterFactory(MembersInjector<ShoppingPresenter> presenterMembersInjector, javax.inject.Provider<DataService> dataServiceProvider, javax.inject.Provider<MetroDataRepository> localStoreProvider) {
    this.presenterMembersInjector = presenterMembersInjector;
    this.dataServiceProvider = dataServiceProvider;
    this.localStoreProvider = localStoreProvider;
  }

  public static Factory<ShoppingPresenter> create(MembersInjector<ShoppingPresenter> presenterMembersInjector, javax.inject.Provider<DataService> dataServiceProvider, javax.inject.Provider<MetroDataRepository> localStoreProvider) {
    return new ShoppingPresenterFactory(presenterMembersInjector, dataServiceProvider, localStoreProvider);
  }

  @Override
  public ShoppingPresenter get() {
    ShoppingPresenter presenter = new ShoppingPresenter(dataServiceProvider.get(), localStoreProvider.get());
    // Members injection runs only after the constructor has finished, so injected fields are not
    // yet set while the constructor runs.
    MembersInjectors.injectMembers(presenterMembersInjector, presenter);
    return presenter;
  }
}
