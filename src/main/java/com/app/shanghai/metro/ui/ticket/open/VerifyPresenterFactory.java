/*
 * Dagger factory that produces VerifyPresenter instances. Each get builds a new presenter around a
 * DataService from its provider, then runs the members injector on it.
 */
package com.app.shanghai.metro.ui.ticket.open;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class VerifyPresenterFactory implements Factory<VerifyPresenter> {


  private final MembersInjector<VerifyPresenter> membersInjector;
  private final Provider<DataService> dataServiceProvider;

  public VerifyPresenterFactory(MembersInjector<VerifyPresenter> membersInjector, Provider<DataService> dataServiceProvider) {

    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }


  @Override
  public VerifyPresenter get() {
    // This factory can call the package-private constructor because it is in the same package.
    // Field injection follows construction, and the same object is returned.
    return MembersInjectors.injectMembers(membersInjector, new VerifyPresenter(dataServiceProvider.get()));
  }

  public static Factory<VerifyPresenter> create(MembersInjector<VerifyPresenter> membersInjector, Provider<DataService> dataServiceProvider) {

    return new VerifyPresenterFactory(membersInjector, dataServiceProvider);

  }

}
