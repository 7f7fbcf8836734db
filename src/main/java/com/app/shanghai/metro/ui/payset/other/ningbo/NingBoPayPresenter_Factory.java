/*
 * Builds NingBoPayPresenter for Dagger. Each get() takes a DataService from its provider,
 * constructs a new presenter with it, and runs the members injector on that instance before
 * returning it, so every call yields a fresh presenter. create is a static shortcut to the
 * constructor taking the same two dependencies.
 */
package com.app.shanghai.metro.ui.payset.other.ningbo;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * 宁波
 */
public final class NingBoPayPresenter_Factory implements Factory<NingBoPayPresenter> {
  private final MembersInjector<NingBoPayPresenter> presenterMembersInjector;

  private final Provider<DataService> dataServiceProvider;

  public NingBoPayPresenter_Factory(
      MembersInjector<NingBoPayPresenter> presenterMembersInjector,
      Provider<DataService> dataServiceProvider) {
    this.presenterMembersInjector = presenterMembersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public NingBoPayPresenter get() {
    return MembersInjectors.injectMembers(
        presenterMembersInjector, new NingBoPayPresenter(dataServiceProvider.get()));
  }

  public static Factory<NingBoPayPresenter> create(
      MembersInjector<NingBoPayPresenter> presenterMembersInjector,
      Provider<DataService> dataServiceProvider) {
    return new NingBoPayPresenter_Factory(presenterMembersInjector, dataServiceProvider);
  }
}
