/*
 * Dagger members injector that gives the activity's presenter field whatever the provider returns.
 */
package com.app.shanghai.metro.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

/**
 * Sets presenter on H5ActivitiesActivity; setPresenter depends on this having run first.
 */
public final class H5ActivitiesActivity_MembersInjector implements MembersInjector<H5ActivitiesActivity> {
  private final Provider<H5ActivitiesPresenter> presenterProvider;

  public H5ActivitiesActivity_MembersInjector(Provider<H5ActivitiesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<H5ActivitiesActivity> create(Provider<H5ActivitiesPresenter> presenterProvider) {
    return new H5ActivitiesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(H5ActivitiesActivity instance) {
    // A null activity fails here with that message before the provider is asked for anything.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The provider is asked on every injection, and its scope decides whether the instance is new
    // or shared.
    instance.presenter = presenterProvider.get();
  }
}
