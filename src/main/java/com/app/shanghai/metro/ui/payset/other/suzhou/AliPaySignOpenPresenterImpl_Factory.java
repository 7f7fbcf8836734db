/*
 * Builds AliPaySignOpenPresenterImpl instances: get takes a DataService from its provider,
 * constructs a presenter with it and runs the members injector over it before returning it. create
 * only wraps the two arguments in a new factory.
 */
package com.app.shanghai.metro.ui.payset.other.suzhou;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AliPaySignOpenPresenterImpl_Factory implements Factory<AliPaySignOpenPresenterImpl> {
  private final MembersInjector<AliPaySignOpenPresenterImpl> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public AliPaySignOpenPresenterImpl_Factory(
      MembersInjector<AliPaySignOpenPresenterImpl> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public AliPaySignOpenPresenterImpl get() {
    // Each call yields a fresh presenter; nothing is cached here.
    return MembersInjectors.injectMembers(membersInjector, new AliPaySignOpenPresenterImpl(dataServiceProvider.get()));
  }

  public static Factory<AliPaySignOpenPresenterImpl> create(
      MembersInjector<AliPaySignOpenPresenterImpl> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new AliPaySignOpenPresenterImpl_Factory(membersInjector, dataServiceProvider);
  }
}
