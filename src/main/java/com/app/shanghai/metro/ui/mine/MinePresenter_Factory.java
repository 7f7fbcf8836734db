/*
 * Dagger factory that builds a new MinePresenter on every get(). The constructor receives a
 * DataService from the provider, and then the members injector runs on the finished instance.
 * create only wraps the two arguments.
 */
package com.app.shanghai.metro.ui.mine;

import com.app.shanghai.metro.data.DataService;

public final class MinePresenter_Factory implements dagger.internal.Factory<MinePresenter> {

  private final dagger.MembersInjector<MinePresenter> presenterMembersInjector;
  private final javax.inject.Provider<DataService> dataServiceProvider;

  public MinePresenter_Factory(dagger.MembersInjector<MinePresenter> presenterMembersInjector,
                               javax.inject.Provider<DataService> dataServiceProvider) {
    this.presenterMembersInjector = presenterMembersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public MinePresenter get() {
    MinePresenter presenter = new MinePresenter(dataServiceProvider.get());
    // Member injection runs after construction, so injected fields are not yet set while the
    // constructor runs.
    dagger.internal.MembersInjectors.injectMembers(presenterMembersInjector, presenter);
    return presenter;
  }

  public static dagger.internal.Factory<MinePresenter> create(
      dagger.MembersInjector<MinePresenter> presenterMembersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new MinePresenter_Factory(presenterMembersInjector, dataServiceProvider);
  }
}
