/*
 * Builds a new presenter on every get: it gives the constructor a data service from the provider,
 * then runs the members injector on the new instance.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.hefei;

import com.app.shanghai.metro.data.DataService;

public final class HeFeiBillPresenter_Factory implements dagger.internal.Factory<HeFeiBillPresenter> {
  private final dagger.MembersInjector<HeFeiBillPresenter> membersInjector;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  public HeFeiBillPresenter_Factory(
      dagger.MembersInjector<HeFeiBillPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public HeFeiBillPresenter get() {
    HeFeiBillPresenter presenter = new HeFeiBillPresenter(dataServiceProvider.get());
    // Injection runs after construction, so injected members are not available inside the
    // constructor.
    dagger.internal.MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  /**
   * Static entry point, the same as calling the constructor.
   */
  public static dagger.internal.Factory<HeFeiBillPresenter> create(
      dagger.MembersInjector<HeFeiBillPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new HeFeiBillPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
