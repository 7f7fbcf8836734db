/*
 * Builds the presenter for dependency injection: each get() constructs it with a DataService from
 * its provider and then runs the members injector on it.
 */
package com.app.shanghai.metro.ui.payset.other.xiamen;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class XiaMenPayListPresenter_Factory implements Factory<XiaMenPayListPresenter> {
  private final MembersInjector<XiaMenPayListPresenter> memberInjector;

  private final Provider<DataService> dataServiceProvider;

  public XiaMenPayListPresenter_Factory(
      MembersInjector<XiaMenPayListPresenter> memberInjector,
      Provider<DataService> dataServiceProvider) {
    this.memberInjector = memberInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public XiaMenPayListPresenter get() {
    XiaMenPayListPresenter presenter = new XiaMenPayListPresenter(dataServiceProvider.get());
    // Members are injected after construction, so the constructor cannot rely on injected fields.
    MembersInjectors.injectMembers(memberInjector, presenter);
    return presenter;
  }

  /**
   * Wraps the two inputs in a new factory, the same as calling the constructor.
   */
  public static Factory<XiaMenPayListPresenter> create(
      MembersInjector<XiaMenPayListPresenter> memberInjector,
      Provider<DataService> dataServiceProvider) {
    return new XiaMenPayListPresenter_Factory(memberInjector, dataServiceProvider);
  }
}
