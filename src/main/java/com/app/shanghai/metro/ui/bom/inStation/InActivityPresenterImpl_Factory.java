/*
 * Dagger factory that builds a new InActivityPresenterImpl on every get(). It passes the
 * DataService from its provider to the constructor, then runs the members injector on the new
 * object. The field named presenterProvider holds that members injector and is not a presenter
 * provider.
 */
package com.app.shanghai.metro.ui.bom.inStation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class InActivityPresenterImpl_Factory implements Factory<InActivityPresenterImpl> {
  private final MembersInjector<InActivityPresenterImpl> presenterProvider;

  private final Provider<DataService> dataServiceProvider;

  public InActivityPresenterImpl_Factory(
      MembersInjector<InActivityPresenterImpl> presenterProvider,
      Provider<DataService> dataServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public InActivityPresenterImpl get() {
    // Constructor injection comes first; field injection then runs on the finished object, and
    // that object is returned.
    return MembersInjectors.injectMembers(
        presenterProvider, new InActivityPresenterImpl(dataServiceProvider.get()));
  }

  public static Factory<InActivityPresenterImpl> create(
      MembersInjector<InActivityPresenterImpl> presenterProvider,
      Provider<DataService> dataServiceProvider) {
    return new InActivityPresenterImpl_Factory(presenterProvider, dataServiceProvider);
  }
}
