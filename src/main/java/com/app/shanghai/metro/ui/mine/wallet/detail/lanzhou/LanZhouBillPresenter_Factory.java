/*
 * Builds a new LanZhouBillPresenter on each get call. The presenter gets the DataService from its
 * provider and then has member injection run on it before it is returned. The static create method
 * wraps both inputs in a new factory.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.lanzhou;

import com.app.shanghai.metro.data.DataService;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LanZhouBillPresenter_Factory implements Factory<LanZhouBillPresenter> {
  private final MembersInjector<LanZhouBillPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public LanZhouBillPresenter_Factory(
      MembersInjector<LanZhouBillPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public LanZhouBillPresenter get() {
    // The presenter is constructed first, and member injection runs on that instance afterwards.
    return MembersInjectors.injectMembers(
        membersInjector, new LanZhouBillPresenter(dataServiceProvider.get()));
  }

  public static Factory<LanZhouBillPresenter> create(
      MembersInjector<LanZhouBillPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new LanZhouBillPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
