package com.app.shanghai.metro.ui.recommendroute;

import abc.wa.a;

/**
 * Sets the detail activity's presenter from the provider.
 */
public final class RecommendRouteDetailActMembersInjector implements a<RecommendRouteDetailAct> {
  private final abc.za.a<RecommendRoutePresenter> presenterProvider;

  public RecommendRouteDetailActMembersInjector(abc.za.a<RecommendRoutePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static a<RecommendRouteDetailAct> create(
      abc.za.a<RecommendRoutePresenter> presenterProvider) {
    return new RecommendRouteDetailActMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RecommendRouteDetailAct instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }


}
