package com.app.shanghai.metro.ui.recommendroute;

import abc.wa.a;

/**
 * Sets the activity's presenter from the provider.
 */
public final class RecommendRouteActMembersInjector implements a<RecommendRouteAct> {
  private final abc.za.a<RecommendRouteActPresenter> presenterProvider;

  public RecommendRouteActMembersInjector(abc.za.a<RecommendRouteActPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static a<RecommendRouteAct> create(abc.za.a<RecommendRouteActPresenter> presenterProvider) {
    return new RecommendRouteActMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RecommendRouteAct instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
