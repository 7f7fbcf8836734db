/*
 * Dagger factory that builds a LossPresenter: get() creates it with the DataService from
 * dataServiceProvider, then passes it through membersInjector before returning it. create() is the
 * static entry point that builds such a factory from the two providers.
 */
package com.app.shanghai.metro.ui.lostfound.loss;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class LossPresenter_Factory implements Factory<LossPresenter> {
  private final MembersInjector<LossPresenter> membersInjector;
  private final Provider<DataService> dataServiceProvider;

  public LossPresenter_Factory(
      MembersInjector<LossPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public LossPresenter get() {
    // Constructor injection happens first and member injection second, so injected fields are set
    // on an already constructed instance.
    return MembersInjectors.injectMembers(
        membersInjector, new LossPresenter(dataServiceProvider.get()));
  }

  public static Factory<LossPresenter> create(
      MembersInjector<LossPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
    return new LossPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
