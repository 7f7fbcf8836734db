/*
 * Dagger members injector for HangZhouOpenFragment: injectMembers fills the fragment's presenter
 * field from the provider and rejects a null fragment with a NullPointerException. Whether each
 * call gets a new presenter depends on the provider it was created with.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HangZhouOpenFragment_MembersInjector implements MembersInjector<HangZhouOpenFragment> {
  private final Provider<HangZhouOpenPresenter> presenterProvider;

  public HangZhouOpenFragment_MembersInjector(Provider<HangZhouOpenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HangZhouOpenFragment> create(
      Provider<HangZhouOpenPresenter> presenterProvider) {
    return new HangZhouOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HangZhouOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
