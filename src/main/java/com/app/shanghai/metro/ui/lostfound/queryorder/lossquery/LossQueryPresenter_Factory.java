/*
 * Dagger factory that builds LossQueryPresenter. Each get call creates a new presenter from the
 * provided DataService, then runs the members injector on it before returning it. create is the
 * static entry that wires both dependencies.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossquery;

import com.app.shanghai.metro.data.DataService;

public final class LossQueryPresenter_Factory implements dagger.internal.Factory<LossQueryPresenter> {
  private final dagger.MembersInjector<LossQueryPresenter> presenterProvider;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  public LossQueryPresenter_Factory(
      dagger.MembersInjector<LossQueryPresenter> presenterProvider,
      javax.inject.Provider<DataService> dataServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public LossQueryPresenter get() {
    LossQueryPresenter presenter = new LossQueryPresenter(dataServiceProvider.get());
    // Injection happens after construction, so the constructor cannot rely on injected members.
    dagger.internal.MembersInjectors.injectMembers(presenterProvider, presenter);
    return presenter;
  }

  public static dagger.internal.Factory<LossQueryPresenter> create(
      dagger.MembersInjector<LossQueryPresenter> presenterProvider,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new LossQueryPresenter_Factory(presenterProvider, dataServiceProvider);
  }
}
