/*
 * Dagger factory for TianJinBillPresenter. get builds a presenter with the DataService from its
 * provider, then runs the members injector on it.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.tianjin;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class TianJinBillPresenter_Factory implements Factory<TianJinBillPresenter> {
  private final MembersInjector<TianJinBillPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public TianJinBillPresenter_Factory(MembersInjector<TianJinBillPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public TianJinBillPresenter get() {
    TianJinBillPresenter presenter = new TianJinBillPresenter(dataServiceProvider.get());
    // Member injection runs after construction, so any fields it sets are filled only once the
    // constructor has finished.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  /**
   * Static entry that wraps both providers without creating a presenter yet.
   */
  public static Factory<TianJinBillPresenter> create(
      MembersInjector<TianJinBillPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new TianJinBillPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
