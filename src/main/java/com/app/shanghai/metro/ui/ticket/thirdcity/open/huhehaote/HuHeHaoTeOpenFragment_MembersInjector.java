/*
 * Dagger members injector that sets the fragment's presenter field from a provider.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.huhehaote;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class HuHeHaoTeOpenFragment_MembersInjector
    implements MembersInjector<HuHeHaoTeOpenFragment> {
  private final Provider<HuHeHaoTeOpenPresenter> presenterProvider;

  public HuHeHaoTeOpenFragment_MembersInjector(
      Provider<HuHeHaoTeOpenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HuHeHaoTeOpenFragment> create(
      Provider<HuHeHaoTeOpenPresenter> presenterProvider) {
    return new HuHeHaoTeOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HuHeHaoTeOpenFragment instance) {
    // A null fragment fails here with this message. Each call takes the value of
    // presenterProvider.get(), so whether the presenter is new depends on that provider.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
