/*
 * Builds QingDaoOpenPresenter for dependency injection: each get() constructs one with a
 * DataService from its provider, then runs the members injector on it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class QingDaoOpenPresenter_Factory implements Factory<QingDaoOpenPresenter> {
  private final MembersInjector<QingDaoOpenPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;


  public QingDaoOpenPresenter_Factory(
      MembersInjector<QingDaoOpenPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public QingDaoOpenPresenter get() {
    QingDaoOpenPresenter presenter = new QingDaoOpenPresenter(dataServiceProvider.get());
    // Members are injected after construction, so the constructor-set DataService is already in
    // place.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<QingDaoOpenPresenter> create(
      MembersInjector<QingDaoOpenPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    // Only wraps both arguments; no presenter is built until get() is called.
    return new QingDaoOpenPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
