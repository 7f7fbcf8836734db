/*
 * Dagger members injector for InStationNavigationActivity: create wraps a presenter provider, and
 * each injectMembers call sets the activity's presenter field to whatever the provider's get()
 * returns, so it has to run before the activity touches presenter.
 */
package com.app.shanghai.metro.ui.arrivalreminding.instation;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the presenter field on a InStationNavigationActivity from the provider.
 */
public final class InStationNavigationActivity_MembersInjector implements MembersInjector<InStationNavigationActivity> {
  private final Provider<StationArrivalPresenter> presenterProvider;

  public InStationNavigationActivity_MembersInjector(Provider<StationArrivalPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InStationNavigationActivity> create(Provider<StationArrivalPresenter> presenterProvider) {
    return new InStationNavigationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InStationNavigationActivity instance) {
    // A null activity fails at once with a NullPointerException instead of silently leaving a
    // presenter unset.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
