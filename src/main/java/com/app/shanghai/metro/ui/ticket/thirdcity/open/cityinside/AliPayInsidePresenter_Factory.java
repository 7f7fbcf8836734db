/*
 * Builds an AliPayInsidePresenter for injection: the constructor receives a DataService from its
 * provider, and the members injector then runs on the new instance. Every get call creates a new
 * presenter, so sharing one instance depends on how this factory is scoped.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.cityinside;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class AliPayInsidePresenter_Factory implements Factory<AliPayInsidePresenter> {
  private final MembersInjector<AliPayInsidePresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public AliPayInsidePresenter_Factory(
      MembersInjector<AliPayInsidePresenter> membersInjector, Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public AliPayInsidePresenter get() {
    // injectMembers returns the same presenter it was given after running the injector, so
    // construction and member injection finish before anything receives the object.
    return MembersInjectors.injectMembers(membersInjector, new AliPayInsidePresenter(dataServiceProvider.get()));
  }

  public static Factory<AliPayInsidePresenter> create(
      MembersInjector<AliPayInsidePresenter> membersInjector, Provider<DataService> dataServiceProvider) {
    return new AliPayInsidePresenter_Factory(membersInjector, dataServiceProvider);
  }
}
