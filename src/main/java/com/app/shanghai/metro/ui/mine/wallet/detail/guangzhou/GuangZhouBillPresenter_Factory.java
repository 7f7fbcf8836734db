/*
 * Dagger factory that builds a GuangZhouBillPresenter from a DataService provider and runs the
 * presenter's members injector on it. create wraps both dependencies so the component can ask get
 * for a fresh presenter each time.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou;

import com.app.shanghai.metro.data.DataService;

public final class GuangZhouBillPresenter_Factory implements dagger.internal.Factory<GuangZhouBillPresenter> {
  /**
   * Applied to every newly built presenter before get returns it.
   */
  private final dagger.MembersInjector<GuangZhouBillPresenter> membersInjector;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  public GuangZhouBillPresenter_Factory(
      dagger.MembersInjector<GuangZhouBillPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GuangZhouBillPresenter get() {
    // Each get() builds a new presenter, passes it with the members injector to MembersInjectors.injectMembers and
    // casts the result.
    return (GuangZhouBillPresenter)
        dagger.internal.MembersInjectors.injectMembers(
            membersInjector, new GuangZhouBillPresenter(dataServiceProvider.get()));
  }

  /**
   * Static entry point for the generated component; it only calls the constructor.
   */
  public static dagger.internal.Factory<GuangZhouBillPresenter> create(
      dagger.MembersInjector<GuangZhouBillPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new GuangZhouBillPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
