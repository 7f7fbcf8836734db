/*
 * Dagger factory that builds an ApplyDayPresenter from a provided DataService and runs the members
 * injector on it before returning it.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.applyday;

import com.app.shanghai.metro.data.DataService;

public final class ApplyDayPresenter_Factory implements dagger.internal.Factory<ApplyDayPresenter> {
  private final dagger.MembersInjector<ApplyDayPresenter> membersInjector;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  public ApplyDayPresenter_Factory(
      dagger.MembersInjector<ApplyDayPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ApplyDayPresenter get() {
    // Each get() constructs a new presenter with a DataService fetched from the provider at that
    // moment. The cast restores the type returned by injectMembers.
    return (ApplyDayPresenter)
        dagger.internal.MembersInjectors.injectMembers(membersInjector, new ApplyDayPresenter(dataServiceProvider.get()));
  }

  public static dagger.internal.Factory<ApplyDayPresenter> create(
      dagger.MembersInjector<ApplyDayPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new ApplyDayPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
