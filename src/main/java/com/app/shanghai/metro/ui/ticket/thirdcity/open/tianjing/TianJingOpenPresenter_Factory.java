/*
 * Dagger factory that builds a TianJingOpenPresenter from a DataService provider and then applies
 * its members injector.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.tianjing;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class TianJingOpenPresenter_Factory implements Factory<TianJingOpenPresenter> {
  private final MembersInjector<TianJingOpenPresenter> membersInjectorProvider;

  private final Provider<DataService> dataServiceProvider;

  public TianJingOpenPresenter_Factory(
      MembersInjector<TianJingOpenPresenter> membersInjectorProvider,
      Provider<DataService> dataServiceProvider) {
    this.membersInjectorProvider = membersInjectorProvider;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public TianJingOpenPresenter get() {
    // Each get() constructs a new presenter with a DataService from the provider, then runs
    // members injection on it before returning it.
    TianJingOpenPresenter presenter = new TianJingOpenPresenter(dataServiceProvider.get());
    MembersInjectors.injectMembers(membersInjectorProvider, presenter);
    return presenter;
  }

  /**
   * Static entry point that generated component code can call; it only wraps the constructor.
   */
  public static Factory<TianJingOpenPresenter> create(
      MembersInjector<TianJingOpenPresenter> membersInjectorProvider,
      Provider<DataService> dataServiceProvider) {
    return new TianJingOpenPresenter_Factory(membersInjectorProvider, dataServiceProvider);
  }
}
