package com.app.shanghai.metro.ui.shopping;

import abc.wa.a;

import java.util.Objects;

public final class ShoppingFragmentMembersInjector implements a<ShoppingFragment> {
  private final abc.za.a<ShoppingPresenter> presenterProvider;

  public ShoppingFragmentMembersInjector(abc.za.a<ShoppingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static a<ShoppingFragment> create(abc.za.a<ShoppingPresenter> presenterProvider) {
    return new ShoppingFragmentMembersInjector(presenterProvider);
  }

  /**
   * Replaces presenter with presenterProvider.get() on every call. A null fragment throws
   * NullPointerException before the provider is asked.
   */
  @Override
  public void injectMembers(ShoppingFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
