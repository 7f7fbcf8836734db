/*
 * Dagger factory that builds an InterfaceDisplayPresenter from a DataService provider and then
 * runs the members injector on it. Every get() call builds a new presenter instance instead of
 * reusing one.
 */
package com.app.shanghai.metro.ui.mine.page;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class InterfaceDisplayPresenterFactory implements Factory<InterfaceDisplayPresenter> {
  private final MembersInjector<InterfaceDisplayPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public InterfaceDisplayPresenterFactory(MembersInjector<InterfaceDisplayPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public InterfaceDisplayPresenter get() {
    // The constructor argument is taken from the provider first; member injection runs on the new
    // object, which is then returned.
    return MembersInjectors.injectMembers(membersInjector, new InterfaceDisplayPresenter(dataServiceProvider.get()));
  }

  /**
   * Static entry point that wires the two dependencies into a new factory.
   */
  public static Factory<InterfaceDisplayPresenter> create(MembersInjector<InterfaceDisplayPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
      return new InterfaceDisplayPresenterFactory(membersInjector, dataServiceProvider);
  }
}
