/*
 * Dagger factory that builds an InfoListPresenter with a DataService from its provider and then
 * runs the members injector on it. Each call to get constructs a new presenter.
 */
package com.app.shanghai.metro.ui.infolist;

import dagger.MembersInjector;
import dagger.internal.Factory;

import com.app.shanghai.metro.data.DataService;

public final class InfoListPresenter_Factory implements Factory<InfoListPresenter> {
  private final MembersInjector<InfoListPresenter> membersInjector;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  public InfoListPresenter_Factory(
      MembersInjector<InfoListPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public InfoListPresenter get() {
    // The presenter constructor is package-private, so this factory must live in the same package.
    InfoListPresenter presenter = new InfoListPresenter(dataServiceProvider.get());
    // Member injection runs after construction, so the constructor cannot rely on injected fields.
    dagger.internal.MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<InfoListPresenter> create(
      MembersInjector<InfoListPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new InfoListPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
