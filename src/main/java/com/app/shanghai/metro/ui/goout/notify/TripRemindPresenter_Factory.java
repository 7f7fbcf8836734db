/*
 * Supplies a new TripRemindPresenter on every get. The presenter takes the DataService the
 * provider gives at that moment, and then the members injector runs on it before it is returned.
 * create builds the factory from the same two inputs.
 */
package com.app.shanghai.metro.ui.goout.notify;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds a TripRemindPresenter from the injected DataService, then performs member injection.
 */
public final class TripRemindPresenter_Factory implements Factory<TripRemindPresenter> {
  private final MembersInjector<TripRemindPresenter> membersInjector;
  private final Provider<DataService> dataServiceProvider;

  public TripRemindPresenter_Factory(MembersInjector<TripRemindPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public TripRemindPresenter get() {
    // The constructor is package-private, so building it here keeps construction inside this
    // package.
    TripRemindPresenter presenter = new TripRemindPresenter(dataServiceProvider.get());
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<TripRemindPresenter> create(MembersInjector<TripRemindPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new TripRemindPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
