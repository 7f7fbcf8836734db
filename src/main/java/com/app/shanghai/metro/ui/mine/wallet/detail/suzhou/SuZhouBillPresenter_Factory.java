/*
 * Dagger factory for SuZhouBillPresenter. get builds a new presenter from the DataService provider
 * and then runs the members injector on it, so each call yields a separate instance. create is the
 * static entry point that pairs an injector with the provider.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.suzhou;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SuZhouBillPresenter_Factory implements Factory<SuZhouBillPresenter> {
  private final MembersInjector<SuZhouBillPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public SuZhouBillPresenter_Factory(
      MembersInjector<SuZhouBillPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SuZhouBillPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new SuZhouBillPresenter(dataServiceProvider.get()));
  }

  public static Factory<SuZhouBillPresenter> create(
      MembersInjector<SuZhouBillPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new SuZhouBillPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
