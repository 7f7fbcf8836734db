/*
 * Builds a presenter from a DataService taken from its provider, then runs the members injector on
 * it. Each get call creates a new presenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wuxi;

import com.app.shanghai.metro.data.DataService;

public final class WuXiBillPresenter_Factory implements dagger.internal.Factory<WuXiBillPresenter> {
  private final dagger.MembersInjector<WuXiBillPresenter> membersInjector;
  private final javax.inject.Provider<DataService> dataServiceProvider;

  public WuXiBillPresenter_Factory(dagger.MembersInjector<WuXiBillPresenter> membersInjector,
javax.inject.Provider<DataService> dataServiceProvider) {
    // Both dependencies are only stored here and are used later, in get.
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  public static dagger.internal.Factory<WuXiBillPresenter> create(
      dagger.MembersInjector<WuXiBillPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new WuXiBillPresenter_Factory(membersInjector, dataServiceProvider);
  }

  @Override
  public WuXiBillPresenter get() {
    WuXiBillPresenter presenter = new WuXiBillPresenter(dataServiceProvider.get());
    // Members injection runs after construction, so injected fields are not available inside the
    // constructor.
    dagger.internal.MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }
}
