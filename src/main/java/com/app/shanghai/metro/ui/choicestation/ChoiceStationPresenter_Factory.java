/*
 * Builds a ChoiceStationPresenter for Dagger. Each get passes a DataService from its provider to
 * the package-private constructor, then runs the members injector on the result, so each call
 * yields a new instance.
 */
package com.app.shanghai.metro.ui.choicestation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class ChoiceStationPresenter_Factory implements Factory<ChoiceStationPresenter> {
  private final MembersInjector<ChoiceStationPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public ChoiceStationPresenter_Factory(
      MembersInjector<ChoiceStationPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ChoiceStationPresenter get() {
    ChoiceStationPresenter presenter = new ChoiceStationPresenter(dataServiceProvider.get());
    // Runs after construction, so injected members are unset while the constructor runs.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<ChoiceStationPresenter> create(
      MembersInjector<ChoiceStationPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new ChoiceStationPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
