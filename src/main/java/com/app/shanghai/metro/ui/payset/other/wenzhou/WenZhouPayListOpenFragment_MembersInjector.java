package com.app.shanghai.metro.ui.payset.other.wenzhou;

import abc.wa.a;

/**
 * Fills the fragment's presenter field from the provider and rejects a null instance.
 */
public final class WenZhouPayListOpenFragment_MembersInjector implements a<WenZhouPayListOpenFragment> {
  private final abc.za.a<WenZhouPayListPresenter> presenterProvider;

  public WenZhouPayListOpenFragment_MembersInjector(abc.za.a<WenZhouPayListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static a<WenZhouPayListOpenFragment> create(abc.za.a<WenZhouPayListPresenter> presenterProvider) {
    return new WenZhouPayListOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WenZhouPayListOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection gets whatever presenterProvider.get() returns.
    instance.presenter = presenterProvider.get();
  }
}
