/*
 * Dagger factory that builds a NingBoBillPresenter with a DataService from its provider, then runs
 * the members injector on the new object before returning it. The static create method wires both
 * dependencies into a new factory.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.ningbo;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class NingBoBillPresenter_Factory implements Factory<NingBoBillPresenter> {
  private final MembersInjector<NingBoBillPresenter> membersInjector;
  private final Provider<DataService> dataServiceProvider;

  public NingBoBillPresenter_Factory(
      MembersInjector<NingBoBillPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public NingBoBillPresenter get() {
    // Members are injected only after the constructor returns, so the constructor sees only the
    // DataService and none of the injected members.
    return MembersInjectors.injectMembers(membersInjector, new NingBoBillPresenter(dataServiceProvider.get()));
  }

  public static Factory<NingBoBillPresenter> create(
      MembersInjector<NingBoBillPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new NingBoBillPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
