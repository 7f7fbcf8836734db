/*
 * Assigns TripRemindActivity's presenter field from a provider, which must happen before the
 * activity attaches itself to the presenter.
 */
package com.app.shanghai.metro.ui.goout.notify;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets TripRemindActivity's presenter from the provider.
 */
public final class TripRemindActivity_MembersInjector implements MembersInjector<TripRemindActivity> {
  private final Provider<TripRemindPresenter> presenterProvider;

  public TripRemindActivity_MembersInjector(Provider<TripRemindPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TripRemindActivity> create(Provider<TripRemindPresenter> presenterProvider) {
    return new TripRemindActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TripRemindActivity instance) {
    // A null activity fails here with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes whatever the provider gives now and overwrites the field.
    instance.presenter = presenterProvider.get();
  }
}
