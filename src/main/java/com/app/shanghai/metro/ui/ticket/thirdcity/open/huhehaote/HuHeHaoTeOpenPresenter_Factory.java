/*
 * Dagger factory that builds HuHeHaoTeOpenPresenter with a DataService from its provider, then
 * runs member injection on the new instance before returning it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.huhehaote;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class HuHeHaoTeOpenPresenter_Factory implements Factory<HuHeHaoTeOpenPresenter> {
  private final MembersInjector<HuHeHaoTeOpenPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public HuHeHaoTeOpenPresenter_Factory(
      MembersInjector<HuHeHaoTeOpenPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public HuHeHaoTeOpenPresenter get() {
    // Each get() constructs a new presenter around dataServiceProvider.get() and returns the
    // instance that injectMembers hands back.
    return MembersInjectors.injectMembers(
        membersInjector, new HuHeHaoTeOpenPresenter(dataServiceProvider.get()));
  }

  public static Factory<HuHeHaoTeOpenPresenter> create(
      MembersInjector<HuHeHaoTeOpenPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new HuHeHaoTeOpenPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
