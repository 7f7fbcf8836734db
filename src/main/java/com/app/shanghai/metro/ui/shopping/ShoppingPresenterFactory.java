package com.app.shanghai.metro.ui.shopping;

import abc.wa.a;
import abc.xa.b;
import abc.xa.c;

import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.MetroDataRepository;

public final class ShoppingPresenterFactory implements b<ShoppingPresenter> {
  private final a<ShoppingPresenter> presenterMembersInjector;

  private final abc.za.a<DataService> dataServiceProvider;

  private final abc.za.a<MetroDataRepository> localStoreProvider;

  public ShoppingPresenterFactory(a<ShoppingPresenter> presenterMembersInjector, abc.za.a<DataService> dataServiceProvider, abc.za.a<MetroDataRepository> localStoreProvider) {
    this.presenterMembersInjector = presenterMembersInjector;
    this.dataServiceProvider = dataServiceProvider;
    this.localStoreProvider = localStoreProvider;
  }

  public static b<ShoppingPresenter> create(a<ShoppingPresenter> presenterMembersInjector, abc.za.a<DataService> dataServiceProvider, abc.za.a<MetroDataRepository> localStoreProvider) {
    return new ShoppingPresenterFactory(presenterMembersInjector, dataServiceProvider, localStoreProvider);
  }

  /**
   * Builds a new ShoppingPresenter on every call from the two providers, in constructor order
   * (dataService, then localStore), and caches nothing. The presenter goes through c.a with
   * presenterMembersInjector before it is returned.
   */
  @Override
  public ShoppingPresenter get() {
    ShoppingPresenter presenter = new ShoppingPresenter(dataServiceProvider.get(), localStoreProvider.get());
    c.a(presenterMembersInjector, presenter);
    return presenter;
  }
}
