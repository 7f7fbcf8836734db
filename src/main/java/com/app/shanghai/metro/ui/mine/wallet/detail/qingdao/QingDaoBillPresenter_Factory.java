/*
 * Dagger factory that constructs a QingDaoBillPresenter from the DataService provider, then
 * applies the members injector before returning it. The static create method bundles both
 * dependencies into a new factory.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.qingdao;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class QingDaoBillPresenter_Factory implements Factory<QingDaoBillPresenter> {
  private final MembersInjector<QingDaoBillPresenter> membersInjector;
  private final Provider<DataService> dataServiceProvider;

  public QingDaoBillPresenter_Factory(
      MembersInjector<QingDaoBillPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public QingDaoBillPresenter get() {
    // Construction comes first and member injection second, so the constructor can use only the
    // DataService it receives.
    return MembersInjectors.injectMembers(membersInjector, new QingDaoBillPresenter(dataServiceProvider.get()));
  }

  public static Factory<QingDaoBillPresenter> create(
      MembersInjector<QingDaoBillPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new QingDaoBillPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
