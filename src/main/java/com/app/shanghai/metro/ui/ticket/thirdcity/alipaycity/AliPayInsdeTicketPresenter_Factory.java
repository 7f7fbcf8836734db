/*
 * Builds a new presenter on every get: it takes a DataService from its provider and passes it to
 * the constructor. It then runs the members injector on that instance and returns the result, so
 * callers receive separate presenters unless something above this factory caches them.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.alipaycity;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class AliPayInsdeTicketPresenter_Factory implements Factory<AliPayInsdeTicketPresenter> {
  private final MembersInjector<AliPayInsdeTicketPresenter> membersInjector;
  private final Provider<DataService> dataServiceProvider;

  public AliPayInsdeTicketPresenter_Factory(
      MembersInjector<AliPayInsdeTicketPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public AliPayInsdeTicketPresenter get() {
    // Construction has to come first because the injector works on an existing instance, and the
    // value returned by MembersInjectors.injectMembers is what the caller receives.
    return MembersInjectors.injectMembers(membersInjector, new AliPayInsdeTicketPresenter(dataServiceProvider.get()));
  }

  public static Factory<AliPayInsdeTicketPresenter> create(
      MembersInjector<AliPayInsdeTicketPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new AliPayInsdeTicketPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
