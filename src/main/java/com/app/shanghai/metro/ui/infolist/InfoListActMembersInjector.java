package com.app.shanghai.metro.ui.infolist;

import abc.wa.a;

public final class InfoListActMembersInjector implements a<InfoListAct> {
  private final abc.za.a<InfoListPresenter> provider;

  public InfoListActMembersInjector(abc.za.a<InfoListPresenter> provider) {
    this.provider = provider;
  }

  public static a<InfoListAct> create(abc.za.a<InfoListPresenter> provider) {
    return new InfoListActMembersInjector(provider);
  }

  @Override
  public void injectMembers(InfoListAct instance) {
    // A null instance is rejected explicitly rather than failing on field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes a fresh value from the provider, so the presenter scope is decided by
    // that provider.
    instance.presenter = provider.get();
  }
}
