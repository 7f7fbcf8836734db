/*
 * Dagger factory that builds a SuZhouOpenPresenter with a DataService from its provider and runs
 * the members injector on it before returning it. Each get() constructs a new presenter; create
 * only wraps the constructor.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SuZhouOpenPresenter_Factory implements Factory<SuZhouOpenPresenter> {
  private final MembersInjector<SuZhouOpenPresenter> presenterMembersInjector;
  private final Provider<DataService> dataServiceProvider;

  public SuZhouOpenPresenter_Factory(
      MembersInjector<SuZhouOpenPresenter> presenterMembersInjector, Provider<DataService> dataServiceProvider) {
    this.presenterMembersInjector = presenterMembersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SuZhouOpenPresenter get() {
    // Constructor injection happens first and field injection second, so fields are set only after
    // the presenter exists.
    return MembersInjectors.injectMembers(presenterMembersInjector, new SuZhouOpenPresenter(dataServiceProvider.get()));
  }

  public static Factory<SuZhouOpenPresenter> create(
      MembersInjector<SuZhouOpenPresenter> presenterMembersInjector, Provider<DataService> dataServiceProvider) {
    return new SuZhouOpenPresenter_Factory(presenterMembersInjector, dataServiceProvider);
  }
}
