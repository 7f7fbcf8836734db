/*
 * Dagger factory for the arrival reminder presenter that caches nothing, so each get() asks the
 * provider for a DataService again and returns a separate presenter. The static create method only
 * forwards to the constructor.
 */
package com.app.shanghai.metro.ui.arrivalreminding;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds each ArrivalRemindingPresenter with a DataService from the provider, then runs members injection on it.
 */
public final class ArrivalRemindingPresenter_Factory implements Factory<ArrivalRemindingPresenter> {
  private final MembersInjector<ArrivalRemindingPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public ArrivalRemindingPresenter_Factory(
      MembersInjector<ArrivalRemindingPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ArrivalRemindingPresenter get() {
    // The presenter is constructed first and injected second, so its constructor never sees
    // injected fields; injectMembers hands back that same instance.
    return MembersInjectors.injectMembers(
        membersInjector, new ArrivalRemindingPresenter(dataServiceProvider.get()));
  }

  public static Factory<ArrivalRemindingPresenter> create(
      MembersInjector<ArrivalRemindingPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new ArrivalRemindingPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
