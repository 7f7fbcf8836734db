/*
 * Dagger factory that builds a new BomPresenter on each get, using the DataService from its
 * provider, then runs the members injector on it.
 */
package com.app.shanghai.metro.ui.bom;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class BomPresenter_Factory implements Factory<BomPresenter> {
  private final MembersInjector<BomPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public BomPresenter_Factory(
      MembersInjector<BomPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public BomPresenter get() {
    // Construction comes first and member injection second, so any injected fields are set only
    // after the constructor has run and must not be used inside it.
    return MembersInjectors.injectMembers(
        membersInjector, new BomPresenter(dataServiceProvider.get()));
  }

  /**
   * Static entry point for building the factory; it does the same as the constructor and adds
   * nothing else.
   */
  public static Factory<BomPresenter> create(
      MembersInjector<BomPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
    return new BomPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
