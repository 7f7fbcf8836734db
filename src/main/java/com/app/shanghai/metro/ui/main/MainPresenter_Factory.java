/*
 * Produces a fresh MainPresenter on every get. It takes a DataService from its provider, passes it
 * to the constructor, then lets the members injector fill any injectable fields on the new
 * instance. Member injection needs an existing object, so construction always comes first.
 */
package com.app.shanghai.metro.ui.main;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds MainPresenter through its constructor, then runs member injection on it.
 */
public final class MainPresenter_Factory implements dagger.internal.Factory<MainPresenter> {

  private final dagger.MembersInjector<MainPresenter> presenterMembersInjector;
  private final javax.inject.Provider<DataService> dataServiceProvider;

  public MainPresenter_Factory(dagger.MembersInjector<MainPresenter> presenterMembersInjector,
                               javax.inject.Provider<DataService> dataServiceProvider) {
    this.presenterMembersInjector = presenterMembersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public MainPresenter get() {
    MainPresenter presenter = new MainPresenter(dataServiceProvider.get());
    // Runs only after the constructor has finished, so field injection sees a fully built
    // presenter.
    dagger.internal.MembersInjectors.injectMembers(presenterMembersInjector, presenter);
    return presenter;
  }

  public static dagger.internal.Factory<MainPresenter> create(
      dagger.MembersInjector<MainPresenter> presenterMembersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new MainPresenter_Factory(presenterMembersInjector, dataServiceProvider);
  }
}
