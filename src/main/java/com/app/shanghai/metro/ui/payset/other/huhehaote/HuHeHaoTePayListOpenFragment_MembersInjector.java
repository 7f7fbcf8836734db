/*
 * Fills the fragment's presenter field from a Dagger Provider. create wraps the provider, and
 * injectMembers assigns presenterProvider.get() to the given instance, throwing
 * NullPointerException with a message when that instance is null.
 */
package com.app.shanghai.metro.ui.payset.other.huhehaote;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.app.shanghai.metro.ui.ticket.thirdcity.open.huhehaote.HuHeHaoTeOpenPresenter;

import java.util.Objects;

public final class HuHeHaoTePayListOpenFragment_MembersInjector implements MembersInjector<HuHeHaoTePayListOpenFragment> {
  private final Provider<HuHeHaoTeOpenPresenter> presenterProvider;

  public HuHeHaoTePayListOpenFragment_MembersInjector(
      Provider<HuHeHaoTeOpenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HuHeHaoTePayListOpenFragment> create(
      Provider<HuHeHaoTeOpenPresenter> presenterProvider) {
    return new HuHeHaoTePayListOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HuHeHaoTePayListOpenFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Calls get() once per injection; whether instances are shared depends on the provider's
    // binding.
    instance.presenter = presenterProvider.get();
  }
}
