/*
 * Dagger factory that builds a new LanZhouPresenter on every get(). It passes the DataService from
 * its provider into the constructor, then runs the members injector on that instance before
 * returning it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LanZhouPresenter_Factory implements Factory<LanZhouPresenter> {
  private final MembersInjector<LanZhouPresenter> presenterInjector;

  private final Provider<DataService> dataServiceProvider;

  public LanZhouPresenter_Factory(MembersInjector<LanZhouPresenter> presenterInjector,
      Provider<DataService> dataServiceProvider) {
    this.presenterInjector = presenterInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public LanZhouPresenter get() {
    // Construction happens before member injection, so the constructor can rely only on the
    // DataService argument.
    return MembersInjectors.injectMembers(presenterInjector, new LanZhouPresenter(dataServiceProvider.get()));
  }

  public static Factory<LanZhouPresenter> create(
      MembersInjector<LanZhouPresenter> presenterInjector, Provider<DataService> dataServiceProvider) {
    return new LanZhouPresenter_Factory(presenterInjector, dataServiceProvider);
  }
}
