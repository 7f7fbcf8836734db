/*
 * Dagger factory for ChangZhouBillPresenter. get builds a presenter from the DataService provider,
 * runs the members injector over it, and returns it. Both dependencies are fixed when the factory
 * is made, through create or the constructor.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.changzhou;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds ChangZhouBillPresenter instances together with their DataService dependency.
 */
public final class ChangZhouBillPresenter_Factory implements dagger.internal.Factory<ChangZhouBillPresenter> {
  /**
   * Applied after the constructor has run, so it acts on a fully constructed presenter.
   */
  private final dagger.MembersInjector<ChangZhouBillPresenter> membersInjector;
  private final javax.inject.Provider<DataService> dataServiceProvider;

  public ChangZhouBillPresenter_Factory(dagger.MembersInjector<ChangZhouBillPresenter> membersInjector,
javax.inject.Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  public static dagger.internal.Factory<ChangZhouBillPresenter> create(
      dagger.MembersInjector<ChangZhouBillPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new ChangZhouBillPresenter_Factory(membersInjector, dataServiceProvider);
  }

  @Override
  public ChangZhouBillPresenter get() {
    // A new presenter is created on every get, using a DataService from the provider. Nothing is
    // cached here.
    ChangZhouBillPresenter presenter = new ChangZhouBillPresenter(dataServiceProvider.get());
    // The return value of injectMembers is ignored, and the same presenter object is returned.
    dagger.internal.MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }
}
