/*
 * Dagger members injector for the alighting-station picker screen; it writes only the
 * package-visible presenter field and asks the provider again on each call.
 */
package com.app.shanghai.metro.ui.arrivalreminding;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the presenter field on a SelectDownStationActivity from the provider.
 */
public final class SelectDownStationActivity_MembersInjector implements MembersInjector<SelectDownStationActivity> {
  private final Provider<SelectDownStationPresenter> presenterProvider;

  public SelectDownStationActivity_MembersInjector(Provider<SelectDownStationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectDownStationActivity> create(Provider<SelectDownStationPresenter> presenterProvider) {
    return new SelectDownStationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectDownStationActivity instance) {
    // A null screen fails here with an explicit message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // There is no check for a presenter that is already set, so each call overwrites it.
    instance.presenter = presenterProvider.get();
  }
}
