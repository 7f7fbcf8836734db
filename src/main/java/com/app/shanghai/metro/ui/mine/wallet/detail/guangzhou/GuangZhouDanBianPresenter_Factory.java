/*
 * Dagger factory that creates a GuangZhouDanBianPresenter with a DataService from its provider,
 * runs the members injector on it and returns it. create is the static constructor the generated
 * component uses.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou;

import com.app.shanghai.metro.data.DataService;

public final class GuangZhouDanBianPresenter_Factory implements dagger.internal.Factory<GuangZhouDanBianPresenter> {
  /**
   * Runs on each presenter built by get before it is returned.
   */
  private final dagger.MembersInjector<GuangZhouDanBianPresenter> membersInjector;

  /**
   * Queried once per get call, so each presenter gets whatever DataService the provider returns at
   * that moment.
   */
  private final javax.inject.Provider<DataService> dataServiceProvider;

  public GuangZhouDanBianPresenter_Factory(
      dagger.MembersInjector<GuangZhouDanBianPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GuangZhouDanBianPresenter get() {
    // Each get() builds a new presenter, passes it with the members injector to MembersInjectors.injectMembers and
    // casts the result.
    return (GuangZhouDanBianPresenter)
        dagger.internal.MembersInjectors.injectMembers(
            membersInjector, new GuangZhouDanBianPresenter(dataServiceProvider.get()));
  }

  public static dagger.internal.Factory<GuangZhouDanBianPresenter> create(
      dagger.MembersInjector<GuangZhouDanBianPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new GuangZhouDanBianPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
