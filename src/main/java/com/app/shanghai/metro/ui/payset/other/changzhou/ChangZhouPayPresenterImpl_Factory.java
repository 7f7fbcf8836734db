/*
 * Creates ChangZhouPayPresenterImpl for Dagger. get() calls the constructor with a DataService
 * from the provider, then runs the members injector on the new instance, so constructor arguments
 * come before any field injection. Every get() call returns a new presenter. The static create
 * method wraps the two inputs in a factory.
 */
package com.app.shanghai.metro.ui.payset.other.changzhou;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class ChangZhouPayPresenterImpl_Factory implements Factory<ChangZhouPayPresenterImpl> {
  private final MembersInjector<ChangZhouPayPresenterImpl> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public ChangZhouPayPresenterImpl_Factory(
      MembersInjector<ChangZhouPayPresenterImpl> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ChangZhouPayPresenterImpl get() {
    ChangZhouPayPresenterImpl instance = new ChangZhouPayPresenterImpl(dataServiceProvider.get());
    // Runs after construction, so fields it injects can override anything the constructor set.
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }

  public static Factory<ChangZhouPayPresenterImpl> create(
      MembersInjector<ChangZhouPayPresenterImpl> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new ChangZhouPayPresenterImpl_Factory(membersInjector, dataServiceProvider);
  }
}
