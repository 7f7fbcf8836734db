/*
 * Supplies AbnormalTripPresenter instances to Dagger. Each get call builds a new presenter with a
 * DataService taken from the provider, then lets the members injector fill its injectable fields
 * before returning it.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.beijing;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class AbnormalTripPresenter_Factory implements Factory<AbnormalTripPresenter> {
  private final MembersInjector<AbnormalTripPresenter> abnormalTripPresenterMembersInjector;

  private final Provider<DataService> dataServiceProvider;

  public AbnormalTripPresenter_Factory(
      MembersInjector<AbnormalTripPresenter> abnormalTripPresenterMembersInjector,
      Provider<DataService> dataServiceProvider) {
    this.abnormalTripPresenterMembersInjector = abnormalTripPresenterMembersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public AbnormalTripPresenter get() {
    // Construction comes first and field injection second, so members are set on an object that
    // already holds its DataService.
    return (AbnormalTripPresenter)
        MembersInjectors.injectMembers(
            abnormalTripPresenterMembersInjector,
            new AbnormalTripPresenter(dataServiceProvider.get()));
  }

  /**
   * Only stores the two dependencies; no presenter is built until get is called.
   */
  public static Factory<AbnormalTripPresenter> create(
      MembersInjector<AbnormalTripPresenter> abnormalTripPresenterMembersInjector,
      Provider<DataService> dataServiceProvider) {
    return new AbnormalTripPresenter_Factory(
        abnormalTripPresenterMembersInjector, dataServiceProvider);
  }
}
