/*
 * Dagger members injector that fills WenZhouOpenFragment's presenter field from a Provider; it
 * must run before the fragment's createPresenter uses that field.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WenZhouOpenFragment_MembersInjector implements MembersInjector<WenZhouOpenFragment> {
  private final Provider<WenZhouOpenPresenter> presenterProvider;

  public WenZhouOpenFragment_MembersInjector(Provider<WenZhouOpenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WenZhouOpenFragment> create(Provider<WenZhouOpenPresenter> presenterProvider) {
    return new WenZhouOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WenZhouOpenFragment instance) {
    // A null fragment is rejected with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
