/*
 * Fills the activity's injected presenter field. Each injectMembers call asks the provider for a
 * presenter and stores it, and a null activity is rejected with an exception.
 */
package com.app.shanghai.metro.ui.stationfacility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationFacilityActivity_MembersInjector implements MembersInjector<StationFacilityActivity> {
  /**
   * Supplies the presenter on each injection; whether that is a new or a shared instance depends
   * on the provider.
   */
  private final Provider<StationFacilityPresenter> presenterProvider;

  public StationFacilityActivity_MembersInjector(Provider<StationFacilityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StationFacilityActivity> create(Provider<StationFacilityPresenter> presenterProvider) {
    return new StationFacilityActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StationFacilityActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This has to run before setPresenter, because that method calls attachView on this field.
    instance.presenter = presenterProvider.get();
  }
}
