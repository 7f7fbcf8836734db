/*
 * Gives a RecommendRouteAct its presenter. create wraps a provider in an injector, and
 * injectMembers rejects a null activity, then assigns the provider's value to the activity's
 * presenter field.
 */
package com.app.shanghai.metro.ui.recommendroute;

import dagger.MembersInjector;

public final class RecommendRouteActMembersInjector implements MembersInjector<RecommendRouteAct> {
  private final javax.inject.Provider<RecommendRoutePresenter> presenterProvider;

  public RecommendRouteActMembersInjector(javax.inject.Provider<RecommendRoutePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecommendRouteAct> create(javax.inject.Provider<RecommendRoutePresenter> presenterProvider) {
    return new RecommendRouteActMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RecommendRouteAct instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called again on every injection; whether the same presenter instance comes back
    // depends on the provider.
    instance.presenter = presenterProvider.get();
  }
}
