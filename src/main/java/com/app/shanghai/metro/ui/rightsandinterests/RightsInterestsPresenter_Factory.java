/*
 * Dagger factory for RightsInterestsPresenter: get() takes a DataService from its provider, builds
 * the presenter with it, then applies member injection before returning it.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class RightsInterestsPresenter_Factory implements Factory<RightsInterestsPresenter> {
  private final MembersInjector<RightsInterestsPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public RightsInterestsPresenter_Factory(
      MembersInjector<RightsInterestsPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public RightsInterestsPresenter get() {
    // A new presenter is built on every get(); any sharing comes from the component's scoping.
    RightsInterestsPresenter presenter = new RightsInterestsPresenter(dataServiceProvider.get());
    // Injection after construction means injected fields are set before the presenter leaves this
    // method.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<RightsInterestsPresenter> create(
      MembersInjector<RightsInterestsPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new RightsInterestsPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
