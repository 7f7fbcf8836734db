/*
 * Gives TripFragmentNew its presenter from a Dagger Provider of GoOutStationPresenter. create only
 * wraps the provider. injectMembers throws NullPointerException for a null fragment, then assigns
 * the provider's result for that call to the package-visible presenter field.
 */
package com.app.shanghai.metro.ui.goout;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class TripFragmentNew_MembersInjector implements MembersInjector<TripFragmentNew> {
  private final Provider<GoOutStationPresenter> presenterProvider;

  public TripFragmentNew_MembersInjector(Provider<GoOutStationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TripFragmentNew> create(Provider<GoOutStationPresenter> presenterProvider) {
    return new TripFragmentNew_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TripFragmentNew instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
