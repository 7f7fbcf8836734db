/*
 * Builds a new ChooseCountryPresenter on each get call, using the DataService from the provider,
 * and applies the members injector to it before returning it. create only wraps the two
 * dependencies, and no instance is cached.
 */
package com.app.shanghai.metro.ui.user.country;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.app.shanghai.metro.data.DataService;

public final class ChooseCountryPresenter_Factory implements Factory<ChooseCountryPresenter> {
  private final MembersInjector<ChooseCountryPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public ChooseCountryPresenter_Factory(
      MembersInjector<ChooseCountryPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ChooseCountryPresenter get() {
    // Constructor injection comes first and field injection second, so the presenter is returned
    // complete.
    return MembersInjectors.injectMembers(membersInjector, new ChooseCountryPresenter(dataServiceProvider.get()));
  }

  public static Factory<ChooseCountryPresenter> create(
      MembersInjector<ChooseCountryPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new ChooseCountryPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
