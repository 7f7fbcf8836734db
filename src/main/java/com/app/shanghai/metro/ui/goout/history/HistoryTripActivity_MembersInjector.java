/*
 * Assigns HistoryTripActivity's presenter field from a provider. The activity relies on this
 * before it attaches itself to the presenter.
 */
package com.app.shanghai.metro.ui.goout.history;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets HistoryTripActivity's presenter from the provider.
 */
public final class HistoryTripActivity_MembersInjector implements MembersInjector<HistoryTripActivity> {
  private final Provider<HistoryTripPresenter> presenterProvider;

  public HistoryTripActivity_MembersInjector(Provider<HistoryTripPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HistoryTripActivity> create(Provider<HistoryTripPresenter> presenterProvider) {
    return new HistoryTripActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HistoryTripActivity instance) {
    // A null activity fails here with NullPointerException, before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh get from the provider and overwrites the field.
    instance.presenter = presenterProvider.get();
  }
}
