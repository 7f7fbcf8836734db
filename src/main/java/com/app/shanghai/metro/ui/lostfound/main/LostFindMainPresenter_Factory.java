/*
 * Dagger factory for LostFindMainPresenter: get() constructs a presenter with the DataService
 * taken from dataServiceProvider, runs membersInjector on it and returns the result. create()
 * builds the factory from both providers.
 */
package com.app.shanghai.metro.ui.lostfound.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class LostFindMainPresenter_Factory implements Factory<LostFindMainPresenter> {
  private final MembersInjector<LostFindMainPresenter> membersInjector;
  private final Provider<DataService> dataServiceProvider;

  public LostFindMainPresenter_Factory(
      MembersInjector<LostFindMainPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public LostFindMainPresenter get() {
    // Member injection runs on the instance after its constructor, so any injected members are set
    // on top of the DataService supplied to the constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new LostFindMainPresenter(dataServiceProvider.get()));
  }

  public static Factory<LostFindMainPresenter> create(
      MembersInjector<LostFindMainPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new LostFindMainPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
