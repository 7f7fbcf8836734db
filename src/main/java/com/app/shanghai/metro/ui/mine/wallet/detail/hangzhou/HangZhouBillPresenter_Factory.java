/*
 * Dagger factory that produces a new HangZhouBillPresenter on each get call from the DataService
 * provider, then runs the members injector on it before returning it.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.hangzhou;

import com.app.shanghai.metro.data.DataService;

public final class HangZhouBillPresenter_Factory implements dagger.internal.Factory<HangZhouBillPresenter> {
  /**
   * Runs on every presenter that get builds, before the cast result is returned.
   */
  private final dagger.MembersInjector<HangZhouBillPresenter> membersInjector;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  public HangZhouBillPresenter_Factory(
      dagger.MembersInjector<HangZhouBillPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public HangZhouBillPresenter get() {
    // Each get() builds a new presenter, passes it with the members injector to MembersInjectors.injectMembers and
    // casts the result.
    return (HangZhouBillPresenter)
        dagger.internal.MembersInjectors.injectMembers(
            membersInjector, new HangZhouBillPresenter(dataServiceProvider.get()));
  }

  /**
   * Static way for the component to build the factory; it just forwards both dependencies to the
   * constructor.
   */
  public static dagger.internal.Factory<HangZhouBillPresenter> create(
      dagger.MembersInjector<HangZhouBillPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new HangZhouBillPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
