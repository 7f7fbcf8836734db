/*
 * Builds ChangZhouOpenPresenter for Dagger. get() takes a DataService from its provider,
 * constructs a new presenter with it, and then passes that instance through membersInjector. Each
 * get() call therefore yields a fresh presenter, not a shared one. create is a static shorthand
 * for the constructor.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChangZhouOpenPresenter_Factory implements Factory<ChangZhouOpenPresenter> {
  private final MembersInjector<ChangZhouOpenPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public ChangZhouOpenPresenter_Factory(
      MembersInjector<ChangZhouOpenPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ChangZhouOpenPresenter get() {
    // Construction comes first and member injection second, so the constructor can rely only on
    // dataService, not on injected members.
    return MembersInjectors.injectMembers(
        membersInjector, new ChangZhouOpenPresenter(dataServiceProvider.get()));
  }

  public static Factory<ChangZhouOpenPresenter> create(
      MembersInjector<ChangZhouOpenPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new ChangZhouOpenPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
