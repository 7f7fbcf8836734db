/*
 * Builds a presenter from a DataService taken from its provider, then runs the members injector on
 * it. Each get call creates a new presenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wuhan;

import com.app.shanghai.metro.data.DataService;

public final class WuHanBillPresenter_Factory implements dagger.internal.Factory<WuHanBillPresenter> {
  private final dagger.MembersInjector<WuHanBillPresenter> membersInjector;
  private final javax.inject.Provider<DataService> dataServiceProvider;

  public WuHanBillPresenter_Factory(dagger.MembersInjector<WuHanBillPresenter> membersInjector,
javax.inject.Provider<DataService> dataServiceProvider) {
    // Both dependencies are only stored here and are used later, in get.
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  public static dagger.internal.Factory<WuHanBillPresenter> create(
      dagger.MembersInjector<WuHanBillPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new WuHanBillPresenter_Factory(membersInjector, dataServiceProvider);
  }

  @Override
  public WuHanBillPresenter get() {
    WuHanBillPresenter presenter = new WuHanBillPresenter(dataServiceProvider.get());
    // Members injection runs after construction, so injected fields are not available inside the
    // constructor.
    dagger.internal.MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }
}
