/*
 * Supplies WenZhouBillPresenterImpl instances for injection: each request builds a new presenter
 * from a fresh DataService lookup and then runs the members injector on it. Both collaborators are
 * fixed when the factory is constructed.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou;

import com.app.shanghai.metro.data.DataService;

public final class WenZhouBillPresenterImpl_Factory implements dagger.internal.Factory<WenZhouBillPresenterImpl> {
  private final dagger.MembersInjector<WenZhouBillPresenterImpl> membersInjector;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  public WenZhouBillPresenterImpl_Factory(
      dagger.MembersInjector<WenZhouBillPresenterImpl> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  /**
   * Each call builds a new WenZhouBillPresenterImpl with the DataService from dataServiceProvider.
   * It then passes that instance to MembersInjectors.injectMembers together with membersInjector.
   */
  @Override
  public WenZhouBillPresenterImpl get() {
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new WenZhouBillPresenterImpl(dataServiceProvider.get()));
  }

  /**
   * Static entry point that wraps both providers in a new factory without calling either of them
   * yet.
   */
  public static dagger.internal.Factory<WenZhouBillPresenterImpl> create(
      dagger.MembersInjector<WenZhouBillPresenterImpl> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new WenZhouBillPresenterImpl_Factory(membersInjector, dataServiceProvider);
  }
}
