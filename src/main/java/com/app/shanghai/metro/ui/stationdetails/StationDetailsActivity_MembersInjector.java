/*
 * Dagger member injector that sets the activity's presenter field from the stored provider; a
 * presenter is requested from it on every injectMembers call.
 */
package com.app.shanghai.metro.ui.stationdetails;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class StationDetailsActivity_MembersInjector implements MembersInjector<StationDetailsActivity> {
  private final Provider<StationDetailsPresenterImpl> provider;

  public StationDetailsActivity_MembersInjector(Provider<StationDetailsPresenterImpl> provider0) {
    this.provider = provider0;
  }

  public static MembersInjector<StationDetailsActivity> create(
      Provider<StationDetailsPresenterImpl> provider0) {
    return new StationDetailsActivity_MembersInjector(provider0);
  }

  @Override
  public void injectMembers(StationDetailsActivity instance) {
    // A null activity fails here with this message instead of a bare NullPointerException on the
    // field write.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = this.provider.get();
  }
}
