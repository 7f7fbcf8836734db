/*
 * Dagger members injector that sets LanZhouOpenFragment.presenter from provider.get() on each
 * call. A null fragment is rejected with NullPointerException before the provider is used.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LanZhouOpenFragment_MembersInjector implements MembersInjector<LanZhouOpenFragment> {
  private final Provider<LanZhouPresenter> provider;

  public LanZhouOpenFragment_MembersInjector(Provider<LanZhouPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<LanZhouOpenFragment> create(
      Provider<LanZhouPresenter> provider) {
    return new LanZhouOpenFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(LanZhouOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
