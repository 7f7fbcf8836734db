/*
 * Dagger factory that builds XiaMenOpenPresenter with a DataService from its provider, then runs
 * the presenter's members injector on the new instance before returning it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class XiaMenOpenPresenter_Factory implements Factory<XiaMenOpenPresenter> {
  private final MembersInjector<XiaMenOpenPresenter> presenterProvider;

  private final Provider<DataService> dataServiceProvider;

  public XiaMenOpenPresenter_Factory(
      MembersInjector<XiaMenOpenPresenter> presenterProvider,
      Provider<DataService> dataServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public XiaMenOpenPresenter get() {
    // Each get() constructs a new presenter.
    return MembersInjectors.injectMembers(
        presenterProvider, new XiaMenOpenPresenter(dataServiceProvider.get()));
  }

  public static Factory<XiaMenOpenPresenter> create(
      MembersInjector<XiaMenOpenPresenter> presenterProvider,
      Provider<DataService> dataServiceProvider) {
    return new XiaMenOpenPresenter_Factory(presenterProvider, dataServiceProvider);
  }
}
