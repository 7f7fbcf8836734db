/*
 * Supplies a new EnterPassageInfoPresenter on every get. The DataService comes from its provider
 * at that moment, and the members injector then runs on the new presenter before it is returned.
 * create builds the factory from the same two inputs.
 */
package com.app.shanghai.metro.ui.enterpassage;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds each EnterPassageInfoPresenter with a DataService from the provider, then runs members injection on it.
 */
public final class EnterPassageInfoPresenter_Factory implements Factory<EnterPassageInfoPresenter> {
  private final MembersInjector<EnterPassageInfoPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public EnterPassageInfoPresenter_Factory(
      MembersInjector<EnterPassageInfoPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public EnterPassageInfoPresenter get() {
    // injectMembers returns the presenter it was given, so get returns the object that was just
    // injected.
    return MembersInjectors.injectMembers(
        membersInjector, new EnterPassageInfoPresenter(dataServiceProvider.get()));
  }

  public static Factory<EnterPassageInfoPresenter> create(
      MembersInjector<EnterPassageInfoPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new EnterPassageInfoPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
