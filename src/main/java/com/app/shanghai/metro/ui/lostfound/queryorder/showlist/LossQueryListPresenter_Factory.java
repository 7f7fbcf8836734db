/*
 * Dagger factory for LossQueryListPresenter. get constructs a new presenter with a DataService
 * from its provider, then applies the members injector before returning it. Any inherited
 * injectable members are therefore set only after the constructor has run. create pairs the two
 * dependencies into a factory.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.showlist;

import com.app.shanghai.metro.data.DataService;

public final class LossQueryListPresenter_Factory implements dagger.internal.Factory<LossQueryListPresenter> {
  private final dagger.MembersInjector<LossQueryListPresenter> presenterProvider;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  public LossQueryListPresenter_Factory(
      dagger.MembersInjector<LossQueryListPresenter> presenterProvider,
      javax.inject.Provider<DataService> dataServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public LossQueryListPresenter get() {
    // Each call makes a separate presenter; nothing in this class caches it.
    LossQueryListPresenter presenter = new LossQueryListPresenter(dataServiceProvider.get());
    dagger.internal.MembersInjectors.injectMembers(presenterProvider, presenter);
    return presenter;
  }

  public static dagger.internal.Factory<LossQueryListPresenter> create(
      dagger.MembersInjector<LossQueryListPresenter> presenterProvider,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new LossQueryListPresenter_Factory(presenterProvider, dataServiceProvider);
  }
}
