/*
 * Dagger factory that builds a new WuXiOpenPresenterImpl on every get call, passing the
 * DataService from its provider to the constructor and then handing the built instance to the
 * members injector for field injection.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi;

import com.app.shanghai.metro.data.DataService;

public final class WuXiOpenPresenterImpl_Factory implements dagger.internal.Factory<WuXiOpenPresenterImpl> {
  private final dagger.MembersInjector<WuXiOpenPresenterImpl> presenterProvider;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  public WuXiOpenPresenterImpl_Factory(
      dagger.MembersInjector<WuXiOpenPresenterImpl> presenterProvider,
      javax.inject.Provider<DataService> dataServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public WuXiOpenPresenterImpl get() {
    WuXiOpenPresenterImpl presenter = new WuXiOpenPresenterImpl(dataServiceProvider.get());
    // Members injection runs only after construction, so injected fields are not yet set while the
    // constructor runs.
    dagger.internal.MembersInjectors.injectMembers(presenterProvider, presenter);
    return presenter;
  }

  public static dagger.internal.Factory<WuXiOpenPresenterImpl> create(
      dagger.MembersInjector<WuXiOpenPresenterImpl> presenterProvider,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new WuXiOpenPresenterImpl_Factory(presenterProvider, dataServiceProvider);
  }
}
