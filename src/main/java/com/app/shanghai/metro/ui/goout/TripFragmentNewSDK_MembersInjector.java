/*
 * Fills the presenter field of TripFragmentNewSDK from a Dagger Provider of GoOutStationPresenter.
 * injectMembers rejects a null fragment with NullPointerException, then stores whatever the
 * provider returns for that call; the field is written directly, so it must stay reachable from
 * this package.
 */
package com.app.shanghai.metro.ui.goout;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class TripFragmentNewSDK_MembersInjector implements MembersInjector<TripFragmentNewSDK> {
  private final Provider<GoOutStationPresenter> presenterProvider;

  public TripFragmentNewSDK_MembersInjector(Provider<GoOutStationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TripFragmentNewSDK> create(Provider<GoOutStationPresenter> presenterProvider) {
    return new TripFragmentNewSDK_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TripFragmentNewSDK instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
