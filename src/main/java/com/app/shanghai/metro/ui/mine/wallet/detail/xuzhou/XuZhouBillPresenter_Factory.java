/*
 * Builds a presenter by calling its constructor with a DataService taken from the provider, then
 * runs the members injector over the new object. Each get() creates a new presenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.xuzhou;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class XuZhouBillPresenter_Factory implements Factory<XuZhouBillPresenter> {
  private final MembersInjector<XuZhouBillPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public XuZhouBillPresenter_Factory(
      MembersInjector<XuZhouBillPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public XuZhouBillPresenter get() {
    // The DataService is fetched from its provider on every call, and member injection runs after
    // construction.
    return MembersInjectors.injectMembers(membersInjector, new XuZhouBillPresenter(dataServiceProvider.get()));
  }

  /**
   * Static entry point that wraps the two dependencies in a new factory.
   */
  public static Factory<XuZhouBillPresenter> create(
      MembersInjector<XuZhouBillPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new XuZhouBillPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
