/*
 * Dagger factory for LotteriesDetailsPresenter: get() pulls a DataService from its provider, hands
 * it to the constructor, then runs the members injector on the new object before returning it.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LotteriesDetailsPresenter_Factory implements Factory<LotteriesDetailsPresenter> {
  private final MembersInjector<LotteriesDetailsPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public LotteriesDetailsPresenter_Factory(
      MembersInjector<LotteriesDetailsPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public LotteriesDetailsPresenter get() {
    // Every get() constructs a new presenter, so sharing one instance is left to the component's
    // scoping.
    LotteriesDetailsPresenter presenter = new LotteriesDetailsPresenter(dataServiceProvider.get());
    // Member injection runs after construction, so injected fields are filled before any caller
    // sees the presenter.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<LotteriesDetailsPresenter> create(
      MembersInjector<LotteriesDetailsPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new LotteriesDetailsPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
