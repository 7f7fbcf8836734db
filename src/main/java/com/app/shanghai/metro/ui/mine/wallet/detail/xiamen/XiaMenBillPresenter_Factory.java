/*
 * Builds a presenter by calling its constructor with a DataService taken from the provider, then
 * runs the members injector over the new object. Each get() creates a new presenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.xiamen;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class XiaMenBillPresenter_Factory implements Factory<XiaMenBillPresenter> {
  private final MembersInjector<XiaMenBillPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public XiaMenBillPresenter_Factory(
      MembersInjector<XiaMenBillPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public XiaMenBillPresenter get() {
    // The DataService is fetched from its provider on every call, and member injection runs after
    // construction.
    return MembersInjectors.injectMembers(membersInjector, new XiaMenBillPresenter(dataServiceProvider.get()));
  }

  /**
   * Static entry point that wraps the two dependencies in a new factory.
   */
  public static Factory<XiaMenBillPresenter> create(
      MembersInjector<XiaMenBillPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new XiaMenBillPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
