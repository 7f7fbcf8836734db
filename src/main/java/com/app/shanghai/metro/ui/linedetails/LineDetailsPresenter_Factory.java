/*
 * Dagger factory that builds a new LineDetailsPresenter on every get call: it passes the
 * DataService from its provider to the constructor and then runs the members injector on the new
 * instance before returning it. create is a static shorthand for the constructor.
 */
package com.app.shanghai.metro.ui.linedetails;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class LineDetailsPresenter_Factory implements Factory<LineDetailsPresenter> {
  private final MembersInjector<LineDetailsPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public LineDetailsPresenter_Factory(
      MembersInjector<LineDetailsPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public LineDetailsPresenter get() {
    // MembersInjectors.injectMembers hands back the same instance it was given, after injection.
    return MembersInjectors.injectMembers(
        membersInjector, new LineDetailsPresenter(dataServiceProvider.get()));
  }

  public static Factory<LineDetailsPresenter> create(
      MembersInjector<LineDetailsPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new LineDetailsPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
