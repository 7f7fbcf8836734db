package com.app.shanghai.metro.ui.user.password;

import abc.wa.a;
import abc.xa.b;
import abc.xa.c;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds a presenter from the DataService provider, then runs the members injector on it.
 */
public final class ForgotPwdPresenter_Factory implements b<ForgotPwdPresenter> {
  private final a<ForgotPwdPresenter> membersInjector;

  private final abc.za.a<DataService> dataServiceProvider;

  public ForgotPwdPresenter_Factory(
      a<ForgotPwdPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ForgotPwdPresenter get() {
    // A new presenter is made on every get; nothing is cached here.
    ForgotPwdPresenter presenter = new ForgotPwdPresenter(dataServiceProvider.get());
    // Runs after construction so injected members can rely on dataService being set.
    c.a(membersInjector, presenter);
    return presenter;
  }

  public static b<ForgotPwdPresenter> create(
      a<ForgotPwdPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    return new ForgotPwdPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
