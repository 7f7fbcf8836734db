/*
 * Builds a new WuHanOpenPresenter on every get(), passing the DataService from its provider to the
 * constructor and then running the members injector on the result. create mirrors the constructor
 * as a static method.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wuhan;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class WuHanOpenPresenter_Factory implements Factory<WuHanOpenPresenter> {
  private final MembersInjector<WuHanOpenPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public WuHanOpenPresenter_Factory(MembersInjector<WuHanOpenPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public WuHanOpenPresenter get() {
    // The cast restores the presenter type on the object that injectMembers returns.
    return (WuHanOpenPresenter) MembersInjectors.injectMembers(membersInjector, new WuHanOpenPresenter(dataServiceProvider.get()));
  }

  public static Factory<WuHanOpenPresenter> create(
      MembersInjector<WuHanOpenPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new WuHanOpenPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
