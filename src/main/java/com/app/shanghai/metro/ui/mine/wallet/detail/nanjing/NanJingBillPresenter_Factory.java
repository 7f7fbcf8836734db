/*
 * Builds a new NanJingBillPresenter on each get call. The presenter gets the DataService from its
 * provider and then has member injection run on it before it is returned. The static create method
 * wraps both inputs in a new factory.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.nanjing;

import com.app.shanghai.metro.data.DataService;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class NanJingBillPresenter_Factory implements Factory<NanJingBillPresenter> {
  private final MembersInjector<NanJingBillPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public NanJingBillPresenter_Factory(
      MembersInjector<NanJingBillPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public NanJingBillPresenter get() {
    // The presenter is constructed first, and member injection runs on that instance afterwards.
    return MembersInjectors.injectMembers(
        membersInjector, new NanJingBillPresenter(dataServiceProvider.get()));
  }

  public static Factory<NanJingBillPresenter> create(
      MembersInjector<NanJingBillPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new NanJingBillPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
