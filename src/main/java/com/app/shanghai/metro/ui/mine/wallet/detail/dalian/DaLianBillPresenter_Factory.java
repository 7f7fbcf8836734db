/*
 * Dagger factory for DaLianBillPresenter. Each get call builds a new presenter from the
 * DataService the provider returns, then runs the members injector on it before returning it.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.dalian;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DaLianBillPresenter_Factory implements Factory<DaLianBillPresenter> {
  private final MembersInjector<DaLianBillPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public DaLianBillPresenter_Factory(
      MembersInjector<DaLianBillPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public DaLianBillPresenter get() {
    DaLianBillPresenter instance = new DaLianBillPresenter(dataServiceProvider.get());
    // Members are injected into an already constructed presenter, after the constructor has stored
    // dataService.
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }

  /**
   * Static entry point that only stores the two arguments.
   */
  public static Factory<DaLianBillPresenter> create(
      MembersInjector<DaLianBillPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new DaLianBillPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
