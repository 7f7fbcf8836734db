/*
 * Assigns HomeFragmentNew's presenter field from a provider, so the fragment gets its presenter
 * without building it.
 */
package com.app.shanghai.metro.ui.home;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets HomeFragmentNew's presenter from the provider.
 */
public final class HomeFragmentNew_MembersInjector implements MembersInjector<HomeFragmentNew> {
  private final Provider<HomePresenter> presenterProvider;

  public HomeFragmentNew_MembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragmentNew> create(Provider<HomePresenter> presenterProvider) {
    return new HomeFragmentNew_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeFragmentNew instance) {
    // A null fragment fails here with NullPointerException, before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes whatever the provider gives now and overwrites the field.
    instance.presenter = presenterProvider.get();
  }
}
