/*
 * Dagger members injector that fills the fragment's presenter field from its provider. Each
 * injectMembers call takes a new get() from the provider, so the provider's scope decides whether
 * fragments share a presenter. A null fragment throws NullPointerException.
 */
package com.app.shanghai.metro.ui.payset.other.changzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChangZhouPayListOpenFragment_MembersInjector implements MembersInjector<ChangZhouPayListOpenFragment> {
  private final Provider<ChangZhouPayPresenterImpl> presenterProvider;

  public ChangZhouPayListOpenFragment_MembersInjector(
      Provider<ChangZhouPayPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangZhouPayListOpenFragment> create(
      Provider<ChangZhouPayPresenterImpl> presenterProvider) {
    return new ChangZhouPayListOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangZhouPayListOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Assigns the package-private field directly; the fragment's createPresenter relies on this
      // having happened.
      instance.presenter = presenterProvider.get();
    }
  }
}
