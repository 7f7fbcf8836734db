/*
 * Dagger factory that gives a new ShareBikeTotalPresenter on each get. It builds the presenter
 * from dataServiceProvider.get, runs membersInjector on it and returns what
 * MembersInjectors.injectMembers returns. create is the static way to build the factory from both
 * dependencies.
 */
package com.app.shanghai.metro.ui.sharebike;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds a ShareBikeTotalPresenter with a DataService and then runs member injection on it.
 */
public final class ShareBikeTotalPresenter_Factory implements Factory<ShareBikeTotalPresenter> {
  private final MembersInjector<ShareBikeTotalPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public ShareBikeTotalPresenter_Factory(MembersInjector<ShareBikeTotalPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ShareBikeTotalPresenter get() {
    // The constructor receives the DataService before members are injected, so the constructor
    // cannot rely on injected fields.
    return MembersInjectors.injectMembers(membersInjector, new ShareBikeTotalPresenter(dataServiceProvider.get()));
  }

  public static Factory<ShareBikeTotalPresenter> create(MembersInjector<ShareBikeTotalPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new ShareBikeTotalPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
