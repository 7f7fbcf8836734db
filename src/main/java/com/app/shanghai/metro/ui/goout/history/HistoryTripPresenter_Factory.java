/*
 * Supplies a new HistoryTripPresenter on every get. The presenter is built with the DataService
 * the provider gives at that moment, and then the members injector runs on it. create builds the
 * factory from the same two inputs.
 */
package com.app.shanghai.metro.ui.goout.history;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds a HistoryTripPresenter from the injected DataService, then performs member injection.
 */
public final class HistoryTripPresenter_Factory implements Factory<HistoryTripPresenter> {
  private final MembersInjector<HistoryTripPresenter> membersInjector;
  private final Provider<DataService> dataServiceProvider;

  public HistoryTripPresenter_Factory(MembersInjector<HistoryTripPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public HistoryTripPresenter get() {
    // The constructor is package-private, so only code in this package, such as this factory, can
    // build the presenter.
    HistoryTripPresenter presenter = new HistoryTripPresenter(dataServiceProvider.get());
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<HistoryTripPresenter> create(MembersInjector<HistoryTripPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new HistoryTripPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
