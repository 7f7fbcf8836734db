/*
 * Gives a RecommendRouteDetailAct its presenter. create wraps the provider in an injector, and
 * injectMembers rejects a null activity, then stores the provider's value in the activity's
 * presenter field.
 */
package com.app.shanghai.metro.ui.recommendroute;

import dagger.MembersInjector;

public final class RecommendRouteDetailActMembersInjector implements MembersInjector<RecommendRouteDetailAct> {
  private final javax.inject.Provider<RecommendRouteDetailPresenter> presenterProvider;

  public RecommendRouteDetailActMembersInjector(javax.inject.Provider<RecommendRouteDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecommendRouteDetailAct> create(
      javax.inject.Provider<RecommendRouteDetailPresenter> presenterProvider) {
    return new RecommendRouteDetailActMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RecommendRouteDetailAct instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned on every call, so injecting twice replaces the earlier presenter with
    // whatever the provider returns next.
    instance.presenter = presenterProvider.get();
  }


}
