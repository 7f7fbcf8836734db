/*
 * Supplies a RecommendRoutePresenter to the dependency graph: get() builds a new presenter around
 * a DataService taken from dataServiceProvider, then hands it to membersInjector so its injected
 * fields are set before it is returned.
 */
package com.app.shanghai.metro.ui.recommendroute;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds a RecommendRoutePresenter from the injected DataService, then performs member injection.
 */
public final class RecommendRoutePresenter_Factory implements Factory<RecommendRoutePresenter> {
  private final MembersInjector<RecommendRoutePresenter> membersInjector;
  private final Provider<DataService> dataServiceProvider;

  public RecommendRoutePresenter_Factory(MembersInjector<RecommendRoutePresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public RecommendRoutePresenter get() {
    // Constructor injection comes first, so the DataService is in place before any member
    // injection runs; every call builds a new presenter.
    RecommendRoutePresenter presenter = new RecommendRoutePresenter(dataServiceProvider.get());
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  /**
   * Static entry point used to wire this factory; it only stores the two arguments.
   */
  public static Factory<RecommendRoutePresenter> create(MembersInjector<RecommendRoutePresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new RecommendRoutePresenter_Factory(membersInjector, dataServiceProvider);
  }
}
