/*
 * Dagger members injector for the station search screen: injectMembers assigns a presenter
 * obtained from the provider given to the constructor or to create.
 */
package com.app.shanghai.metro.ui.search;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets SearchStationActivity's presenter from the provider.
 */
public final class SearchStationActivity_MembersInjector implements MembersInjector<SearchStationActivity> {
  private final Provider<SearchStationPresenter> presenterProvider;

  public SearchStationActivity_MembersInjector(Provider<SearchStationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchStationActivity> create(Provider<SearchStationPresenter> presenterProvider) {
    return new SearchStationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchStationActivity instance) {
    // A null activity is refused with a NullPointerException before anything is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again; whether presenters are shared is decided by the provider.
    instance.presenter = presenterProvider.get();
  }
}
