/*
 * Dagger factory for BeiJingOpenPresenter: each get() builds a new presenter from a fresh
 * DataService taken from the provider, then runs the members injector on it before returning it.
 * create only wraps its two arguments in a new factory, so the same providers are reused for every
 * presenter.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.beijing;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class BeiJingOpenPresenter_Factory implements Factory<BeiJingOpenPresenter> {
  private final MembersInjector<BeiJingOpenPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public BeiJingOpenPresenter_Factory(
      MembersInjector<BeiJingOpenPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public BeiJingOpenPresenter get() {
    // Construction comes first and member injection second, so injected fields are not set yet
    // while the constructor runs.
    return
        MembersInjectors.injectMembers(
            membersInjector, new BeiJingOpenPresenter(dataServiceProvider.get()));
  }

  public static Factory<BeiJingOpenPresenter> create(
      MembersInjector<BeiJingOpenPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new BeiJingOpenPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
