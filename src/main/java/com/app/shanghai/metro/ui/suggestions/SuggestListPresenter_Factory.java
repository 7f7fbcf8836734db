/*
 * Dagger factory that builds a SuggestListPresenter. Each get call constructs a new presenter with
 * a DataService taken from the provider, then runs the members injector on that instance.
 */
package com.app.shanghai.metro.ui.suggestions;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class SuggestListPresenter_Factory implements Factory<SuggestListPresenter> {
  private final MembersInjector<SuggestListPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public SuggestListPresenter_Factory(MembersInjector<SuggestListPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SuggestListPresenter get() {
    SuggestListPresenter presenter = new SuggestListPresenter(dataServiceProvider.get());
    // Members injection needs an existing instance, so it runs only after constructor injection.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<SuggestListPresenter> create(MembersInjector<SuggestListPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
    return new SuggestListPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
