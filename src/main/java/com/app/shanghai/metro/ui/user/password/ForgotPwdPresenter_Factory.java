/*
 * Dagger factory for ForgotPwdPresenter. Each call to get builds a new presenter with the
 * DataService from its provider and then runs the members injector on it, so any injected fields
 * are set only after the constructor has run. The static create method builds the factory from
 * those two inputs.
 */
package com.app.shanghai.metro.ui.user.password;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.app.shanghai.metro.data.DataService;

public final class ForgotPwdPresenter_Factory implements Factory<ForgotPwdPresenter> {
  private final MembersInjector<ForgotPwdPresenter> membersInjector;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  public ForgotPwdPresenter_Factory(
      MembersInjector<ForgotPwdPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ForgotPwdPresenter get() {
    ForgotPwdPresenter presenter = new ForgotPwdPresenter(dataServiceProvider.get());
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<ForgotPwdPresenter> create(
      MembersInjector<ForgotPwdPresenter> membersInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new ForgotPwdPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
