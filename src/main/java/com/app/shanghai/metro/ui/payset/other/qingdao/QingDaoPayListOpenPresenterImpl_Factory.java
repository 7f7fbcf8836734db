/*
 * Dagger factory that builds QingDaoPayListOpenPresenterImpl with a DataService from its provider
 * and then runs the members injector on the new instance.
 */
package com.app.shanghai.metro.ui.payset.other.qingdao;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class QingDaoPayListOpenPresenterImpl_Factory implements Factory<QingDaoPayListOpenPresenterImpl> {
  private final MembersInjector<QingDaoPayListOpenPresenterImpl> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public QingDaoPayListOpenPresenterImpl_Factory(
      MembersInjector<QingDaoPayListOpenPresenterImpl> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public QingDaoPayListOpenPresenterImpl get() {
    // A DataService is fetched on every get, and each call constructs a new presenter; whether the
    // DataService is shared depends on its provider.
    QingDaoPayListOpenPresenterImpl instance = new QingDaoPayListOpenPresenterImpl(dataServiceProvider.get());
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }

  /**
   * create only stores the injector and the provider; no presenter is built until get is called.
   */
  public static Factory<QingDaoPayListOpenPresenterImpl> create(
      MembersInjector<QingDaoPayListOpenPresenterImpl> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new QingDaoPayListOpenPresenterImpl_Factory(membersInjector, dataServiceProvider);
  }
}
