/*
 * Dagger factory for NingBoOpenPresenterImpl. get() builds a new presenter around the DataService
 * from its provider and then runs the members injector on it, so each call returns a separate
 * instance. create is the static entry point that wires the two inputs into a factory.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import com.app.shanghai.metro.data.DataService;

public final class NingBoOpenPresenterImpl_Factory implements Factory<NingBoOpenPresenterImpl> {
  private final MembersInjector<NingBoOpenPresenterImpl> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public NingBoOpenPresenterImpl_Factory(
      MembersInjector<NingBoOpenPresenterImpl> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public NingBoOpenPresenterImpl get() {
    // The presenter is constructed first and then passed through the members injector before it is
    // returned.
    return MembersInjectors.injectMembers(
        membersInjector, new NingBoOpenPresenterImpl(dataServiceProvider.get()));
  }

  public static Factory<NingBoOpenPresenterImpl> create(
      MembersInjector<NingBoOpenPresenterImpl> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new NingBoOpenPresenterImpl_Factory(membersInjector, dataServiceProvider);
  }
}
