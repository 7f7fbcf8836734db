/*
 * Supplies StationMaskActivity with its presenter. injectMembers rejects a null activity with a
 * NullPointerException, then assigns whatever the stored provider returns straight into the
 * activity's package-visible presenter field.
 */
package com.app.shanghai.metro.ui.stationmask;

import com.app.shanghai.metro.ui.stationfacility.StationFacilityPresenter;

import java.util.Objects;

public final class StationMaskActivity_MembersInjector implements dagger.MembersInjector<StationMaskActivity> {
  private final javax.inject.Provider<StationFacilityPresenter> factory;

  public StationMaskActivity_MembersInjector(javax.inject.Provider<StationFacilityPresenter> factory) {
    this.factory = factory;
  }

  public static dagger.MembersInjector<StationMaskActivity> create(
      javax.inject.Provider<StationFacilityPresenter> factory) {
    return new StationMaskActivity_MembersInjector(factory);
  }

  @Override
  public void injectMembers(StationMaskActivity instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = factory.get();
  }
}
