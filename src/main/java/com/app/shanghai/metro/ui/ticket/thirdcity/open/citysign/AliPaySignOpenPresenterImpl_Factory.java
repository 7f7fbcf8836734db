/*
 * A Dagger factory in which each get builds a new presenter from the DataService provider and then
 * runs the members injector on it. create only wraps the two arguments.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.citysign;

import com.app.shanghai.metro.data.DataService;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AliPaySignOpenPresenterImpl_Factory implements Factory<AliPaySignOpenPresenterImpl> {
  private final MembersInjector<AliPaySignOpenPresenterImpl> aliPaySignOpenPresenterImplMembersInjector;

  private final Provider<DataService> dataServiceProvider;

  public AliPaySignOpenPresenterImpl_Factory(
      MembersInjector<AliPaySignOpenPresenterImpl> aliPaySignOpenPresenterImplMembersInjector,
      Provider<DataService> dataServiceProvider) {
    this.aliPaySignOpenPresenterImplMembersInjector = aliPaySignOpenPresenterImplMembersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public AliPaySignOpenPresenterImpl get() {
    // The constructor dependency is supplied first, and field injection runs on the finished
    // object afterwards.
    AliPaySignOpenPresenterImpl presenter = new AliPaySignOpenPresenterImpl(dataServiceProvider.get());
    MembersInjectors.injectMembers(aliPaySignOpenPresenterImplMembersInjector, presenter);
    return presenter;
  }

  public static Factory<AliPaySignOpenPresenterImpl> create(
      MembersInjector<AliPaySignOpenPresenterImpl> aliPaySignOpenPresenterImplMembersInjector,
      Provider<DataService> dataServiceProvider) {
    return new AliPaySignOpenPresenterImpl_Factory(
        aliPaySignOpenPresenterImplMembersInjector, dataServiceProvider);
  }
}
