/*
 * Dagger factory for RecommendRouteDetailPresenter; each get builds a new presenter on the
 * DataService the provider supplies.
 */
package com.app.shanghai.metro.ui.recommendroute;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds a RecommendRouteDetailPresenter from the injected DataService, then performs member injection.
 */
public final class RecommendRouteDetailPresenter_Factory implements Factory<RecommendRouteDetailPresenter> {
  private final MembersInjector<RecommendRouteDetailPresenter> membersInjector;
  private final Provider<DataService> dataServiceProvider;

  public RecommendRouteDetailPresenter_Factory(MembersInjector<RecommendRouteDetailPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public RecommendRouteDetailPresenter get() {
    // The constructor is package-private, so only code in this package, such as this factory, can
    // build the presenter.
    RecommendRouteDetailPresenter presenter = new RecommendRouteDetailPresenter(dataServiceProvider.get());
    // The return value of the injection is not used; the same presenter built above is returned.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  /**
   * Static way to build the factory from both providers.
   */
  public static Factory<RecommendRouteDetailPresenter> create(MembersInjector<RecommendRouteDetailPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new RecommendRouteDetailPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
