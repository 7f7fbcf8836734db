/*
 * Fills the fragment's presenter field from a Dagger Provider of LanzhouPayPresenter.
 * injectMembers throws NullPointerException with a message for a null instance, and create is a
 * factory around the provider.
 */
package com.app.shanghai.metro.ui.payset.other.lanzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class LanZhouPayListOpenFragment_MembersInjector implements MembersInjector<LanZhouPayListOpenFragment> {
  private final Provider<LanzhouPayPresenter> presenterProvider;

  public LanZhouPayListOpenFragment_MembersInjector(
      Provider<LanzhouPayPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LanZhouPayListOpenFragment> create(
      Provider<LanzhouPayPresenter> presenterProvider) {
    return new LanZhouPayListOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LanZhouPayListOpenFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // One get() per injection; sharing depends on the provider's binding.
    instance.presenter = presenterProvider.get();
  }
}
